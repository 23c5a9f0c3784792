/*
 * Lists the chapters of the book chosen earlier and, on a tap, stores the chapter and opens the
 * text. The book comes from the "book" preference, defaulting to 1, and sets how many of the
 * shared chapter names to show. The chosen chapter and an empty search word go back into
 * preferences for WebDisplayActivity to read.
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

public class ChapterNavigationActivity extends Activity implements AdapterView.OnItemClickListener 
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slist);
	
		/* Read in the book preference to know which book we are dealing with */
		SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);
		int bookNumber = settings.getInt("book", 1);

		/* Grab all of the chapter names and add as many as the book has to the array */
		String chapterNames[] = getResources().getStringArray(R.array.chapter_names);
		// The array length is this book's chapter count, so chapter_names must hold at least as
		// many entries as the largest value in ToraCode.chapterInBook; for book 1 the count is 50.
		String chapterNamesFormatted[] = new String[ToraCode.chapterInBook[bookNumber-1]];
		
		// Set the format of the chapters 
		for (int i=0;i<ToraCode.chapterInBook[bookNumber-1];i++)
		{
			// Padding only changes the shown text; taps are mapped by list position, never by
			// name.
			chapterNamesFormatted[i]= "  "+ chapterNames[i] + " ";	
		}	
	
		// Add each chapter to the list Adapter
		ListView lw = (ListView) findViewById(R.id.listview1);
		lw.setAdapter(new FontableAdapter(this, R.layout.fontrow, chapterNamesFormatted));
		lw.setBackgroundResource(R.drawable.papyrus);
		lw.setOnItemClickListener(this);
		lw.setCacheColorHint(Color.TRANSPARENT); // Set the Cache color to Transparent 

	}

	/* when a user clicks on an item, store the chapter in the preferences and also clear the keyword search */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) 
	{
		
		SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE); 
	    SharedPreferences.Editor editor = settings.edit(); 
	    editor.putInt("chapter", i+1);  // start at 1 since we are dealing with chapters
	    editor.putString("word", ""); /* Make sure we clear the word search from last time */
	    editor.commit();
		
		/* now we're ready to display the chapter */
	    Intent i2 = new Intent(this, WebDisplayActivity.class); 
	    startActivity(i2);  	
	}
}
