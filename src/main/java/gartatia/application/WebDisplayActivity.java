/*
 * Shows one chapter file in a WebView and highlights the saved search word in it. Book, chapter
 * and word come from the shared preferences that the list screens write. Book 5, chapter 12 loads
 * web/M005P012.HTM. The word goes to the page-load client, which calls the page's
 * highlightSearchTerms script once loading ends. JavaScript is enabled for that call, and script
 * alerts go to the log instead of a dialog.
 */
package gartatia.application;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebDisplayActivity extends Activity
{
  private WebView mWebView;
  private static final String LOG_TAG = "WebViewDemo";
  
  @Override
  public void onCreate(Bundle icicle) 
  {
    super.onCreate(icicle);
    
    // View Setup
    setContentView(R.layout.web);    
    mWebView = (WebView) findViewById(R.id.webview);

   // Read in the books and chapter preferences
    SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE); 
	int bookNumber = settings.getInt("book", 1);
	int chapterNumber = settings.getInt("chapter", 1);
	// The word is reversed here and reversed back in onPageFinished, so the script receives it in
	// stored order: "abc" becomes "cba" and then "abc" again.
	String sWord = ToraCode.reverseIt(settings.getString("word", "")); /* reverse it because we are now dealing with Hebrew */

    // Configure the webview
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setSavePassword(false);
    webSettings.setSaveFormData(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setUseDoubleTree(false);
    mWebView.getSettings().setBuiltInZoomControls(true);
    mWebView.setWebViewClient(new MyWebviewClient(mWebView, sWord));
    WebChromeClient cClient = new MyWebChromeClient();
    mWebView.setWebChromeClient(cClient);
    
    // display correct book and chapter
    mWebView.loadUrl("file:///android_asset/web/M"+ToraCode.bookIntToCode(bookNumber)+"P"+ToraCode.bookIntToCode(chapterNumber)+".HTM");

    // Set zoom to 80%
    mWebView.setInitialScale(80);

  }
  
  // Monitors for JS Alerts
  final class MyWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.d(LOG_TAG, message);
        // Confirming the result and returning true marks the alert as handled, so no dialog
        // appears and the page script continues.
        result.confirm();
        return true;
    }
  }

  // Highlights search term automatically when the web page has finished loading
  final class MyWebviewClient extends WebViewClient {
	  WebView mWebView;
	  String mSearchWord;
      
      public MyWebviewClient(WebView webView, String searchWord) {
    	  mWebView = webView;
    	  mSearchWord = searchWord;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
          // An empty word, as stored by the menu and chapter screens, skips highlighting.
          if (mSearchWord.length()>0)
          {
        	  // escape the word so it stays inside the JavaScript string literal
        	  String escapedWord = ToraCode.reverseIt(mSearchWord).replace("\\", "\\\\").replace("'", "\\'");
        	  // Backslashes are escaped before quotes so that the backslashes added for quotes are
        	  // not doubled; the word then fits inside the single-quoted script argument, so O'k
        	  // becomes O\'k.
        	  mWebView.loadUrl("javascript:(function() { "+
        			  "highlightSearchTerms('"+escapedWord+"');"+
        			  "})()");
          }
      }

  }
}
