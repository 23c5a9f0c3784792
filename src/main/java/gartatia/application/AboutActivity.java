/*
 * Shows the about screen, gives its two text views and its button the app's font, and closes when
 * that button is pressed.
 */
package gartatia.application;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends Activity {

	private	View.OnClickListener menuButtonListener = new View.OnClickListener() {  
		// `finish` starts no new screen, so whichever activity opened this one shows again.
		public void onClick(View v) {
			// Clicked, so go back to the main menu
			finish();
		}
	};	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        // The listener is attached after `setContentView`, because `findViewById` needs the
        // inflated layout.
        Button menuButton = (Button) findViewById(R.id.mMenuButton);
        menuButton.setOnClickListener(menuButtonListener);

        // Set the font on all the text views
        MyTora.setFont(this, R.id.TextView01);
        MyTora.setFont(this, R.id.TextView02);
        MyTora.setFont(this, R.id.mMenuButton);
    }
}
