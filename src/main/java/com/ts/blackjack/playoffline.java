/*
 * Full-screen screen for starting an offline game. The user picks a hand count in a radio group,
 * and Play clears Blackjack's static session fields and launches it. Close finishes the screen,
 * and both buttons play the menu tap sound when Menu.bSound is set. A WebView loads Utility.adURL
 * with JavaScript and zoom enabled.
 */
package com.ts.blackjack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ts.utility.aSounds;

public class playoffline extends Activity {
	Boolean flag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.playoffline);
        RadioButton rd = (RadioButton)findViewById(R.id.hand1);
        // Checking hand1 up front means the group always has a checked button, so the lookup in
        // the Play handler finds a view.
        rd.setChecked(true);
        final Button play = (Button)findViewById(R.id.play);
        final Button close = (Button)findViewById(R.id.close);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (Menu.bSound)
                    aSounds.playSound(Menu.MENUTAP, 1.0f);
                RadioGroup grp = (RadioGroup) findViewById(R.id.gamemode);
                int	butid = grp.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton)findViewById(butid);

                // These are Blackjack's static fields, so they are overwritten before each launch
                // to clear values left from an earlier game.
                Blackjack.gameType = 1;
                Blackjack.userid = "";
                Blackjack.pid = "";
                Blackjack.gameid = "";
                Blackjack.listPlayers = null;
                // The checked button's tag holds the hand count as text; for example, a tag of "2"
                // sets nHands to 2, and a non-numeric tag throws NumberFormatException.
                Blackjack.nHands =Integer.parseInt((rd.getTag()).toString());
                Intent it = new Intent(playoffline.this, Blackjack.class);
                startActivityForResult(it, 4);
          }
        }); 

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (Menu.bSound)
                    aSounds.playSound(Menu.MENUTAP, 1.0f);
            	finish();
          }
        }); 

		WebView wv = (WebView) this.findViewById(R.id.webViewAd);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		wv.loadUrl(Utility.adURL);
	}
		
	
    /**
     * The Blackjack result (request code 4) is received here and not acted on.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
    }

    
    /**
     * Shows a modal dialog with one Ok button; setCancelable(false) stops the back key from
     * closing it.
     */
    public void showMessage(String message) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
	       .setCancelable(false)
	       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	           }
	       });
		AlertDialog alert = builder.create();
		alert.show();
	}
}
