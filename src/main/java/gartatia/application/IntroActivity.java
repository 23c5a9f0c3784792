/*
 * Splash screen that MyTora launches over the menu. It closes itself after three seconds or on a
 * tap anywhere on its layout, whichever comes first, and the menu beneath is shown.
 */
package gartatia.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

public class IntroActivity extends Activity {

	private	View.OnClickListener introClickListener = new View.OnClickListener() {  
		public void onClick(View v) {	
			finish();
		}
	};	
		
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
        
        View introView = findViewById(R.id.introLayout);
        introView.setOnClickListener(introClickListener);
        
		// take us to the main menu after 3 seconds
        new CountDownTimer(3000, 1000) {
        	@Override public void onTick(long millisUntilFinished){}

        	@Override public void onFinish(){finish();}
        }.start();

    }

}
