/*
 * Static helpers shared by the browsing, search and display screens. They turn 1-based book and
 * chapter numbers into the three-digit codes of asset names such as M005P012.HTM, read those codes
 * back out of a name, and look up display names in the book_names and chapter_names arrays.
 * chapterInBook gives each book's chapter count and has TORAMAXBOOK entries.
 */
package gartatia.application;

import android.content.Context;

public class ToraCode {

	/* number of books; used for walking through all the book files */
	static public final int TORAMAXBOOK = 39;
	
	
	/* The chapter sizes for each book */
	static public int chapterInBook[] = {50,40,27,36,34,24,21,31,24,22,25,66,52,48,
		14,4,9,1,4,7,3,3,3,2,14,3,29,36,150,42,31,4,8,12,5,10,12,10,13};


	/* Function to convert from the book index into the format we need
	 * to build a filename 1 = 001 23 = 023 etc
	 */
	static public String bookIntToCode(int number)
	{
        String result = null;
        
        // Pads to three digits: 7 gives "007", 23 gives "023", and 150 gives "150".
        if (number<10)
        {
             result="00"+number;
        }
        else if (number>=10 && number<100)
        {
             result="0"+number;
        }
        else if (number>=100)
        {
             result=""+number;
        }
        	
		return result;
	}
	

	/* Function that reverses the order of the string */
	static public String reverseIt(String source) 
	{
		int i, len = source.length();
		StringBuffer dest = new StringBuffer(len);

		// Reverses char by char; WebDisplayActivity applies it twice to the search word, which
		// restores the original order.
		for (i = (len - 1); i >= 0; i--)
		dest.append(source.charAt(i));

		return dest.toString();
	}

	/* Returns the name of the book and chapter based on HTML filename */
	static public String htmlToBookChapter(Context context, String filename)
	{
		// Pull out the book and chapter codes
		String book = filename.substring(1,4);
		// The fixed positions assume the M###P###.HTM shape: characters 1 to 3 are the book code
		// and 5 to 7 are the chapter code.
		String chapter = filename.substring(5,8);
		return bookCodeToName(context, book)+" "+chapterCodeToName(context, chapter);
	}
	

	/* Returns the book number based on HTML filename */
	static public int htmlToBookNumber(String filename)
	{
		// Pull out the book that needs to be displayed
		String book = filename.substring(1,4);
		// Returns a zero-based index, so "M005P012.HTM" gives 4; callers add 1 back before storing
		// it.
		return Integer.valueOf(book) - 1; // Subtract one since it starts at 1
	}
	/* Returns the chapter number based on HTML filename */
	static public int htmlToChapterNumber(String filename)
	{
		String chapter = filename.substring(5,8);
		return Integer.valueOf(chapter) - 1; // Subtract one since it starts at 1
	}

	/* Returns the book name based on book code */
	static public String bookCodeToName(Context context, String book)
	{
		String bookNames[] = context.getResources().getStringArray(R.array.book_names);
		// Codes are 1-based, so "005" selects bookNames[4]; the array is fetched from resources on
		// every call.
		return bookNames[Integer.valueOf(book)-1]; // codes start at 1
	}
	
	/* Returns the chapter name based on chapter code */
	static public String chapterCodeToName(Context context, String chapter)
	{
		String chapterNames[] = context.getResources().getStringArray(R.array.chapter_names);
		return chapterNames[Integer.valueOf(chapter)-1]; // codes start at 1
	}

}
