/*
 * Full-screen activity that shows the help layout and closes itself when its OK button is pressed.
 */
package com.ts.blackjack;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class help extends Activity {
	
	private static final int NEW_TEXT_REQUEST = 1;
	public static final int MENU_ITEM_START = 1;
	public static final int MENU_ITEM_PREF = 2;
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.help);
        
        Button bt1 = (Button) findViewById(R.id.ok);
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// finish returns to the activity that opened help.
            	finish();
          }
        }); 
    }
	
}
