/*
 * Main menu activity and holder of the shared menu font. On creation it opens the intro screen on
 * top and wires four buttons to exit, browse books, search or show the about page. It then applies
 * the custom font to the title and buttons and clears the saved search word. The font is loaded
 * once into a static field and reused by every later setFont call from any activity.
 */
package gartatia.application;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyTora extends Activity {

	// Variables for the custom font
	final static public String menuFont = "web/DroidSans.ttf";
	/**
	 * Lazily filled by setFont; because it is static, it outlives this activity and is shared by
	 * all callers.
	 */
	static Typeface font = null;

	private	View.OnClickListener exitButtonListener = new View.OnClickListener() {  
		public void onClick(View v) {
			// Clicked, so close app.
			finish();
		}
	};	

	private	View.OnClickListener aboutButtonListener = new View.OnClickListener() {  
		public void onClick(View v) {
			// Clicked Go to the about page
			Intent i = new Intent(MyTora.this, AboutActivity.class);
			startActivity(i);
		}
	};	
	
	private	View.OnClickListener bookButtonListener = new View.OnClickListener() {  
		public void onClick(View v) {
			// Clicked to explore, so now let the user choose the book
			Intent i = new Intent(MyTora.this, BookNavigationActivity.class);
			startActivity(i);
		}
	};	

	private	View.OnClickListener searchButtonListener = new View.OnClickListener() {  
		public void onClick(View v) {
			// Clicked to search, so now let the user enter a search word
			Intent i = new Intent(MyTora.this, SearchActivity.class);
			startActivity(i);
		}
	};	

	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The intro is started before this layout is set, so it appears over the menu and the menu
        // shows when it finishes.
        startActivity(new Intent(this, IntroActivity.class));
        setContentView(R.layout.main);
        
        // Set the Buttons to listen for events
        Button exitButton = (Button) findViewById(R.id.MenuExitButton);
        exitButton.setOnClickListener(exitButtonListener);
        Button bookButton = (Button) findViewById(R.id.MenuExploreButton);
        bookButton.setOnClickListener(bookButtonListener);
        Button searchButton = (Button) findViewById(R.id.MenuSearchButton);
        searchButton.setOnClickListener(searchButtonListener);
        Button aboutButton = (Button) findViewById(R.id.MenuAboutButton);
        aboutButton.setOnClickListener(aboutButtonListener);
        
        // Set the font on all the text views
        setFont(this, R.id.MenuTitle);
        setFont(this, R.id.MenuAboutButton);
        setFont(this, R.id.MenuExploreButton);
        setFont(this, R.id.MenuSearchButton);
        setFont(this, R.id.MenuExitButton);
	        
        /* Make sure we clear the word search from last time */
		SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("word", "");
		editor.commit();
        
    }
    
    /* Set the text font to be custom */
	static void setFont(Activity activity, int res) {
		TextView name;

		// The id must exist in the activity's current layout, so callers must already have called
		// setContentView; otherwise findViewById returns null.
		name = (TextView) activity.findViewById(res);
		if (font == null) {
			font = Typeface.createFromAsset(activity.getAssets(), menuFont);
		}
		name.setTypeface(font);
	}
}
