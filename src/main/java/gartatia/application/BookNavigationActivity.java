/*
 * Shows the list of book names as the first step of browsing. A tap saves the chosen book, counted
 * from 1, under the shared "book" preference and then opens the chapter list, which reads that
 * preference back to decide how many chapters to show.
 */
package gartatia.application;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class BookNavigationActivity extends Activity implements AdapterView.OnItemClickListener 
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slist);
		
		/* Grab the listview and load it with the names of the books */
		ListView lw = (ListView) findViewById(R.id.listview1);
		String bookNames[] = getResources().getStringArray(R.array.book_names);
		// Items appear in resource order, so list position i always maps to book number i+1
		// wherever the preference is read.
		lw.setAdapter(new FontableAdapter(this, R.layout.fontrow, bookNames));
		lw.setBackgroundResource(R.drawable.papyrus);
		lw.setOnItemClickListener(this);
		lw.setCacheColorHint(Color.TRANSPARENT); // Set the Cache color to Transparent 
	}

	/* when a user clicks on an item, store the book number in the preferences */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) 
	{
	    SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE); 
	    SharedPreferences.Editor editor = settings.edit(); 
	    editor.putInt("book", i+1);
	    // commit writes synchronously, so the value is stored before the next activity reads it.
	    editor.commit();
		
		/* now we're ready to go to the ChapterNavigationActivity */
	    Intent i2 = new Intent(this, ChapterNavigationActivity.class); 
	    startActivity(i2);  	
	}
}
