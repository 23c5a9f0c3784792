/*
 * Robolectric tests that walk the app screen by screen. `menu` builds the main activity and drops
 * the splash intent it queued. `click` and `tap` act on a view, then `next` checks the intent that
 * was queued and builds the target activity from it, so each screen starts with the extras the app
 * gave it. `pref` reads the same preferences the app writes. The explore and search tests also
 * read the chapter pages stored under `web/`.
 */
package gartatia.application;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/* Each use of the app, from MyTora on, as a user goes through the screens */
@RunWith(RobolectricTestRunner.class)
public class MyToraTest {

	/**
	 * Same name and mode as the app uses, so the test sees what `SearchActivity` stored.
	 */
	static SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	/* The menu, with the splash it opened taken off the list of started activities */
	static MyTora menu() {
		MyTora menu = Robolectric.buildActivity(MyTora.class).setup().get();
		// Setup queues the splash intent; taking it off here means the next
		// `getNextStartedActivity` returns what a later click started.
		shadowOf(menu).getNextStartedActivity();
		return menu;
	}

	/* Checks that the last step in "from" started "type", and shows it */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the oldest queued intent off the list, so each call checks a new start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T click(Activity from, int button, Class<T> type) {
		from.findViewById(button).performClick();
		return next(from, type);
	}

	static <T extends Activity> T tap(Activity from, int item, Class<T> type) {
		// Called with a null view and with position and id both set to `item`; `item` is 0-based.
		list(from).performItemClick(null, item, item);
		return next(from, type);
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview1);
	}

	static String lastUrl(WebDisplayActivity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void startShowsTheMenuInItsFontAndTheSplashClosesOnATapOrAfterThreeSeconds() {
		// "word" is stored before startup so the test can check the menu clears it to the empty
		// string.
		pref().edit().putString("word", "שלום").commit();
		MyTora menu = Robolectric.buildActivity(MyTora.class).setup().get();
		assertEquals("", pref().getString("word", null));
		assertNotNull(MyTora.font);
		for (int id : new int[] {R.id.MenuTitle, R.id.MenuExploreButton, R.id.MenuSearchButton, R.id.MenuAboutButton,
				R.id.MenuExitButton}) {
			assertSame(MyTora.font, ((TextView) menu.findViewById(id)).getTypeface());
		}

		Intent intro = shadowOf(menu).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		IntroActivity tapped = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		tapped.findViewById(R.id.introLayout).performClick();
		assertTrue(tapped.isFinishing());

		IntroActivity waited = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		// Idling 2900 ms and then 200 ms brackets a 3000 ms delay: not finished just before it,
		// finished just after.
		ShadowLooper.idleMainLooper(2900, MILLISECONDS);
		assertFalse(waited.isFinishing());
		ShadowLooper.idleMainLooper(200, MILLISECONDS);
		assertTrue(waited.isFinishing());
	}

	@Test
	public void exitClosesTheMenu() {
		MyTora menu = menu();
		menu.findViewById(R.id.MenuExitButton).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutOpensAndItsMenuButtonGoesBack() {
		AboutActivity about = click(menu(), R.id.MenuAboutButton, AboutActivity.class);
		assertSame(MyTora.font, ((TextView) about.findViewById(R.id.TextView02)).getTypeface());
		about.findViewById(R.id.mMenuButton).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void searchRefusesABadWordAndHandsOnAGoodOne() {
		SearchActivity search = click(menu(), R.id.MenuSearchButton, SearchActivity.class);
		EditText box = (EditText) search.findViewById(R.id.SearchBox);
		// Each word fails exactly one check, in order: empty, one letter, Latin letters.
		String[] words = {"", "א", "abc"};
		int[] errors = {R.string.search_error, R.string.search_error_short, R.string.search_error_invalid};
		for (int i = 0; i < words.length; i++) {
			box.setText(words[i]);
			search.findViewById(R.id.searchButton).performClick();
			assertEquals(search.getString(errors[i]), ShadowToast.getTextOfLatestToast());
			// A null intent shows that a refused word started no screen.
			assertNull(shadowOf(search).getNextStartedActivity());
		}
		box.setText("שלום עליכם");
		search.findViewById(R.id.searchButton).performClick();
		assertEquals("שלום עליכם", pref().getString("searchString", null));
		assertEquals(SearchResultsActivity.class.getName(),
			shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exploreOpensTheChosenChapterOfTheChosenBook() throws Exception {
		BookNavigationActivity books = click(menu(), R.id.MenuExploreButton, BookNavigationActivity.class);
		assertEquals(39, list(books).getCount());
		// Position 28 is the 29th book, "Ps" in the chapter generator's list.
		ChapterNavigationActivity chapters = tap(books, 28, ChapterNavigationActivity.class); // Psalms
		assertEquals(150, list(chapters).getCount());
		// Position 22 is chapter 23, which gives the page name `M029P023.HTM`.
		WebDisplayActivity page = tap(chapters, 22, WebDisplayActivity.class);
		assertEquals("file:///android_asset/web/M029P023.HTM", lastUrl(page));

		InputStream in = page.getAssets().open("web/M029P023.HTM");
		String html = new String(in.readAllBytes(), "ISO-8859-8");
		// Splitting on "<p>" gives one piece more than there are paragraphs, so 7 pieces means 6
		// verses.
		assertEquals(6, html.split("<p>").length - 1);
		// The expected verse has consonants only, single spaces, and a colon where the sof pasuq
		// replaced the last space.
		assertTrue(html.contains("<p>מזמור לדוד יהוה רעי לא אחסר:</p>"));
	}

	/**
	 * Opens a fresh menu for every search, so no intent left over from an earlier search is read.
	 */
	static SearchResultsActivity search(String word) {
		SearchActivity search = click(menu(), R.id.MenuSearchButton, SearchActivity.class);
		((EditText) search.findViewById(R.id.SearchBox)).setText(word);
		search.findViewById(R.id.searchButton).performClick();
		return next(search, SearchResultsActivity.class);
	}

	@Test
	public void searchListsEachVerseOfTheWordAndOpensItWithTheWordMarked() {
		// in the first verse the word follows its own first letter: ותתפשהו
		SearchResultsActivity results = search("תפשהו");
		// Each row holds the book name, the chapter letters and the verse number, with a trailing
		// space.
		assertEquals(2, list(results).getCount());
		assertEquals("בראשית לט   פסוק 12 ", list(results).getItemAtPosition(0));
		assertEquals("מלכים א יג   פסוק 4 ", list(results).getItemAtPosition(1));

		WebDisplayActivity page = tap(results, 1, WebDisplayActivity.class);
		assertEquals("file:///android_asset/web/M010P013.HTM", lastUrl(page));
		WebView web = (WebView) page.findViewById(R.id.webview);
		// Robolectric loads no page, so the page-finished callback is called by hand; the client
		// then loads a `javascript:` URL with the word, and that becomes the last loaded URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(page));
		assertEquals("javascript:(function() { highlightSearchTerms('תפשהו');})()", lastUrl(page));

		// here it follows a part of itself: יפיפית
		assertEquals("תהלים מה   פסוק 3 ", list(search("יפית")).getItemAtPosition(0));

		// One added letter matches no verse, so the list holds a single no-results row, and
		// tapping that row starts nothing.
		SearchResultsActivity none = search("תפשהוו");
		assertEquals(1, list(none).getCount());
		assertEquals(none.getString(R.string.no_results), list(none).getItemAtPosition(0));
		list(none).performItemClick(null, 0, 0);
		assertNull(shadowOf(none).getNextStartedActivity());
	}
}
