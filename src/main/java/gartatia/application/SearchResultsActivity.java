/*
 * Searches every chapter file of every book for the saved "searchString" preference and lists each
 * hit as book, chapter and verse number. As it scans, it builds two index-aligned lists: results
 * holds the display text and files holds the matching asset name. onItemClick turns a tapped row
 * back into book and chapter preferences through files. Matching compares raw file bytes against
 * the search string and the verse prefix "<p>".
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

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SearchResultsActivity extends Activity implements AdapterView.OnItemClickListener {

	private ArrayList<String> results;
	private ArrayList<String> files;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Create out array to hold results
		results = new ArrayList<String>();
		// Create our array to hold the files from results
		files = new ArrayList<String>();
		
		// Get the word we are looking for
		SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);
		String searchString = settings.getString("searchString", "none");

		// Search on the pasuk level through out the books
		for (int i=0;i<ToraCode.TORAMAXBOOK;i++) // i goes from 0 to 38, book files are numbered from 1
		{
			// j starts at 0 and includes chapterInBook[i], so book 1 tries M001P000.HTM through
			// M001P050.HTM. A name with no asset makes open throw, and the false that stringInFile
			// then returns is ignored.
			for (int j=0;j<=ToraCode.chapterInBook[i];j++) // j goes from 0 to ChapterTotal
			{
				String filename = "M"+ToraCode.bookIntToCode(i+1)+"P"+ToraCode.bookIntToCode(j)+".HTM";
				stringInFile(searchString,filename); // Search for our word in the file
			}
		}
		
		// If we didnt find anything lets make sure we let the user know this
		if (results.size()==0)
		{
			results.add(getResources().getString(R.string.no_results));
		}

		// Place the results into a fixed sized array to use with adapter
		String[] wordList = new String[results.size()];
		for (int i = 0; i < results.size(); i++) 
		{
			wordList[i] = results.get(i);
		}
        
        // Display the results
        setContentView(R.layout.slist);		
		ListView lw = (ListView) findViewById(R.id.listview1);
		lw.setAdapter(new FontableAdapter(this, R.layout.fontrow, wordList));
		lw.setBackgroundResource(R.drawable.papyrus);
		lw.setTextFilterEnabled(true);
        lw.setOnItemClickListener(this);
        lw.setCacheColorHint(Color.TRANSPARENT); // Set the Cache color to Transparent 

	}


	/** Searches through a specific file looking for instances of our word
	 *  and adds each one found to the results.
	 *  returns true if the file could be read, false otherwise */
	private boolean stringInFile(String searchString, String filename)
	{

		String pasuk = "<p>"; // prefix to pasuk we are looking at
		int hitPasuk = 0;
		int hitSearch = 0;
		int pasukNumber=0;

        byte[] searchNextString = new byte[searchString.length()];
        byte[] searchNextPasuk = new byte[pasuk.length()];

        /* Convert the strings to bytes so we can perform compare */
        byte[] forwardSearchString;
        byte[] forwardSearchPasuk;
		try 
		{
			// ISO-8859-8 maps each Hebrew letter to a single byte, so the search text can be
			// compared with the file one byte for one byte; the asset files must use the same
			// encoding.
			forwardSearchString = searchString.getBytes("iso-8859-8");
			forwardSearchPasuk = pasuk.getBytes("iso-8859-8");
		} catch (UnsupportedEncodingException e) {return false;}


        try {
                InputStream htmlDump = getAssets().open("web/"+filename);
                int fileSize = htmlDump.available();
                byte[] searchBuffer = new byte[fileSize];
                htmlDump.read(searchBuffer);
                htmlDump.close();

                // Each byte advances two independent matchers: one counts "<p>" verse openings,
                // and the other tracks how many leading bytes of the search string end at this
                // byte.
                for (int i=0;i<searchBuffer.length;i++)
                {
                	// Increment he pasuk array if this is not the first Letter
                	if (forwardSearchPasuk[hitPasuk] == searchBuffer[i])
            		{
                		hitPasuk++;
                		if (hitPasuk>=forwardSearchPasuk.length)
                		{
                			// Found ending letter of our pasuk phrase
                			hitPasuk=0;
                			// pasukNumber counts openings seen so far, so a later hit is credited
                			// to the most recent verse; a hit after the third "<p>" is reported as
                			// verse 3.
                			pasukNumber++;
                		}
            		}
                	else
                	{
                		// No match so we are not in a pasuk, reset counter
                		hitPasuk=0;
                	}
                	
                	//incrememnt the hit search array if this is not the first letter
                    if (forwardSearchString[hitSearch] == searchBuffer[i])
            		{
                    	hitSearch++;
                  	
                    	// if we are done with the length of the entire search string
                    	if (hitSearch>=forwardSearchString.length)
                    	{
                    		// Resetting to 0 keeps matches from overlapping. A hit that comes
                    		// before any "<p>" leaves pasukNumber at 0 and is dropped.
                    		hitSearch=0; //reset the hit search counter
                    		
                    	    /* we only process the result if the pasuk prefix string was captured */
                    	    if (pasukNumber != 0)
                    	    {
                    	    	// If we found an entry in an HTML file, lets now mark this item and catalog it
                    	    	results.add(ToraCode.htmlToBookChapter(this, filename)+"   "+getResources().getString(R.string.pasuk)+" "+pasukNumber+" ");
                    	    	// Several hits in one verse add rows with identical text;
                    	    	// onItemClick's indexOf resolves any of them to the first such
                    	    	// entry.
                    	    	files.add(filename);
                    	    }
                    	}
            		}
                    else
                    {
                    	// no match so restart the counter that searches for the search phrase at the earliest letter,
                    	// after the last start, from which the letters read up to this one begin the search phrase
                    	int start = i - hitSearch;
                    	// After a mismatch, hitSearch becomes the length of the longest tail of
                    	// the bytes read since start that is also a prefix of the search string.
                    	// For "aab" over "aaab": at i=2 the 'a' fails against 'b' with hitSearch 2
                    	// and start 0. Then s=1 finds "aa" as a prefix, so hitSearch is 2 again,
                    	// and the 'b' at i=3 completes the match.
                    	hitSearch = 0;
                    	for (int s = start + 1; s <= i && hitSearch == 0; s++)
                    	{
                    		int n = 0;
                    		while (s + n <= i && forwardSearchString[n] == searchBuffer[s + n]) n++;
                    		// Only a run that reaches byte i counts. n never exceeds the old
                    		// hitSearch, which is below the search length, so the index stays in
                    		// range.
                    		if (s + n > i) hitSearch = n;
                    	}
                    }
                }
                return true;
        } catch (IOException e) {}
        
        return false;  // the file could not be read

	}

	/* An item was clicked, so lets takes us to the web page and search for this word*/
	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) 
	{
		// With no hits, the only row is the no-results message and files is empty, so the tap is
		// ignored.
		if (files.size()!=0) // we must have results to process this click
		{
		    i = results.indexOf(a.getItemAtPosition(i)); // the clicked result's place before the list was filtered
		    SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE); 
		    SharedPreferences.Editor editor = settings.edit(); 
		    
		    // Grab the book and chapter from the HTML file
		    editor.putInt("book", ToraCode.htmlToBookNumber(files.get(i))+1);
		    // The helpers return zero-based numbers, so adding 1 stores the 1-based values
		    // WebDisplayActivity expects; M005P012.HTM gives book 5, chapter 12.
		    editor.putInt("chapter", ToraCode.htmlToChapterNumber(files.get(i))+1);
		    editor.putString("word", settings.getString("searchString", "none")); // retrieve the search word
		    editor.commit();
			
			/* now we're ready to display the chapter */
		    Intent i2 = new Intent(this, WebDisplayActivity.class); 
		    startActivity(i2);  
		}
	}
}
