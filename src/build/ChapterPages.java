/*
 * Generates one HTML page per chapter. It first reads book and chapter names from the first two
 * string-arrays of a DOM-parsed XML file. It then SAX-parses each book's XML in `BOOKS` order,
 * using a fresh handler whose `book` is 1-based. Opening and closing tags drive the buffers: a
 * chapter tag opens the page and a verse tag opens the verse. Inside `w` elements only Hebrew
 * letters are kept, and nesting depth shuts out words inside notes. Each verse is added as a
 * paragraph, and each closing chapter tag writes its page. The names and output folder are static
 * and shared by every book; `chapter`, `noteDepth` and the buffers belong to one book's parse.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/* Build step: writes the chapter pages web/M<book>P<chapter>.HTM, in ISO-8859-8, from the Open Scriptures
 * Hebrew Bible files (Westminster Leningrad Codex).
 * Arguments: the folder of those files, res/values/arrays.xml (for the names), the folder of the pages. */
public class ChapterPages extends DefaultHandler {

	/* The books' files, in the order of ToraCode.chapterInBook */
	static final String BOOKS[] = {"Gen", "Exod", "Lev", "Num", "Deut", "Josh", "Judg", "1Sam", "2Sam", "1Kgs",
		"2Kgs", "Isa", "Jer", "Ezek", "Hos", "Joel", "Amos", "Obad", "Jonah", "Mic", "Nah", "Hab", "Zeph", "Hag",
		"Zech", "Mal", "1Chr", "2Chr", "Ps", "Job", "Prov", "Ruth", "Song", "Eccl", "Lam", "Esth", "Dan", "Ezra", "Neh"};

	static final String HEAD = "<html dir=\"rtl\"><head><meta http-equiv=\"Content-Type\" "
		+ "content=\"text/html; charset=iso-8859-8-i\"><script src=\"highlight.js\"></script></head><body>\n";

	/**
	 * `bookNames` is read at `book - 1` and `chapterNames` at `chapter - 1`, so the second array
	 * needs an entry for every chapter of the longest book.
	 */
	static String bookNames[], chapterNames[];
	static String outDir;

	/**
	 * `chapter` starts at 0 and is raised on each opening chapter tag, so the first chapter is 1;
	 * `noteDepth` counts notes still open around the current position.
	 */
	int book, chapter, noteDepth;
	boolean inWord;
	StringBuilder page, verse;

	public static void main(String[] args) throws Exception {
		// Only the first two string-array elements in document order are used: the first holds
		// book names, the second chapter names.
		NodeList arrays = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[1]))
			.getElementsByTagName("string-array");
		bookNames = items((Element) arrays.item(0));
		chapterNames = items((Element) arrays.item(1));
		outDir = args[2];
		// `Files.write` does not create missing folders, so the output folder must exist before
		// the first chapter closes.
		new File(outDir).mkdirs();
		for (int b = 0; b < BOOKS.length; b++) {
			// A new handler per book restarts `chapter` and `noteDepth` at zero.
			ChapterPages pages = new ChapterPages();
			pages.book = b + 1;
			SAXParserFactory.newInstance().newSAXParser().parse(new File(args[0], BOOKS[b] + ".xml"), pages);
		}
	}

	static String[] items(Element array) {
		NodeList items = array.getElementsByTagName("item");
		String names[] = new String[items.getLength()];
		for (int i = 0; i < names.length; i++) names[i] = items.item(i).getTextContent();
		return names;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		if (name.equals("chapter")) {
			chapter++;
			// Example: for Psalms, `b` is 28 and `book` is 29; on chapter 23 the heading uses
			// `bookNames[28]` and `chapterNames[22]`.
			page = new StringBuilder(HEAD + "<h1>" + bookNames[book - 1] + " " + chapterNames[chapter - 1] + "</h1>\n");
		} else if (name.equals("verse")) {
			verse = new StringBuilder();
		} else if (name.equals("note")) {
			noteDepth++; // variant readings are left out
		} else if (name.equals("w")) {
			// A word inside a note leaves `inWord` false, so its text is ignored and no space
			// follows it.
			inWord = noteDepth == 0;
		} else if (name.equals("seg") && noteDepth == 0 && !inWord) {
			String type = attributes.getValue("type");
			// maqaf and sof pasuq take the place of the space after the word before them
			if (type.equals("x-maqqef")) verse.setCharAt(verse.length() - 1, '-');
			if (type.equals("x-sof-pasuq")) verse.setCharAt(verse.length() - 1, ':');
		}
	}

	/* Only the consonants: vowels, accents and the '/' morpheme marks are left out */
	@Override
	public void characters(char[] ch, int start, int length) {
		// The text of one word may arrive over several calls, and each call appends its letters;
		// the range alef to tav leaves out every point and mark.
		for (int i = start; inWord && i < start + length; i++)
			if (ch[i] >= '\u05d0' && ch[i] <= '\u05ea') verse.append(ch[i]);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Checking `inWord` keeps a word that ended inside a note from adding a space.
		if (name.equals("w") && inWord) {
			verse.append(' ');
			inWord = false;
		} else if (name.equals("note")) {
			noteDepth--;
		} else if (name.equals("verse")) {
			// `trim` removes the space after the last word; after a sof pasuq the colon has
			// already replaced it.
			page.append("<p>").append(verse.toString().trim()).append("</p>\n");
		} else if (name.equals("chapter")) {
			page.append("</body></html>\n");
			try {
				// Example: book 29, chapter 23 gives `M029P023.HTM`; each Hebrew letter takes one
				// byte in ISO-8859-8.
				Files.write(Paths.get(outDir, String.format("M%03dP%03d.HTM", book, chapter)),
					page.toString().getBytes("ISO-8859-8"));
			} catch (IOException e) {
				// `endElement` may only throw `SAXException`, so the write failure is wrapped;
				// this stops the parse and `main`.
				throw new SAXException(e);
			}
		}
	}
}
