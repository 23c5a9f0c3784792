/*
 * A screen where the user types a word to search for. On a button press the text goes through
 * three checks in order: empty, one character, then anything other than Hebrew letters and spaces.
 * Each failed check shows its own toast and leaves the screen as it is. A word that passes is
 * saved under `searchString` in the `pref` preferences, and `SearchResultsActivity` is started
 * with no extras.
 */
package gartatia.application;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SearchActivity extends Activity {

	private	View.OnClickListener searchButtonListener = new View.OnClickListener() {  
		public void onClick(View v) {
			// The box is read on each press, so the text current at that moment is checked.
			EditText searchBox = (EditText) findViewById(R.id.SearchBox);
			String searchString = searchBox.getText().toString();

			// Refuse a word that can not be found: the chapters hold Hebrew letters only
			if (searchString.length() == 0) {
				Toast.makeText(SearchActivity.this, R.string.search_error, Toast.LENGTH_SHORT).show();
			}
			else if (searchString.length() < 2) {
				Toast.makeText(SearchActivity.this, R.string.search_error_short, Toast.LENGTH_SHORT).show();
			}
			else if (!searchString.matches("[\u05d0-\u05ea ]+")) {
				Toast.makeText(SearchActivity.this, R.string.search_error_invalid, Toast.LENGTH_SHORT).show();
			}
			else {
				// Store the word for the search results
			    SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE); 
			    SharedPreferences.Editor editor = settings.edit(); 
			    editor.putString("searchString", searchString);
			    // `commit` writes synchronously, so the value is stored before the results screen
			    // starts.
			    editor.commit();

			    Intent i = new Intent(SearchActivity.this, SearchResultsActivity.class); 
			    startActivity(i);
			}
		}
	};	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        Button searchButton = (Button) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(searchButtonListener);

        // Set the font on all the text views
        MyTora.setFont(this, R.id.searchTextView);
        MyTora.setFont(this, R.id.searchButton);
    }
}
