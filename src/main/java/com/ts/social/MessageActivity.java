/*
 * Full-screen menu with Login/Logout and Signup, plus Feedback, Game Tips, FAQS and What is new
 * buttons that open MessageForm in modes 0 to 3. Login state comes from the userid and password
 * stored through usageDB. nVal is 1 only when both are non-empty, and it decides whether the
 * message buttons are enabled. onCreate registers the activity as LoginForm.loginUpdate so that
 * updateUserPassword re-reads the stored values after a login. showFirstScreen rebuilds the whole
 * layout in code each time it runs.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ts.blackjack.Utility;
import com.ts.utility.usageDB;

import java.util.Hashtable;

public class MessageActivity  extends Activity implements ILoginUpdate {
	
	public static final int MENU_ITEM_START = 1;
	public static final int MENU_ITEM_PREF = 2;

	public static Hashtable<String, Integer> imageIDs = new Hashtable<String, Integer>();
	public static boolean bcustomImages = false;
	
	 static Dialog dialogPost = null;
	 /**
	  * Copied from Utility when the class is initialised; later changes to Utility's values are
	  * not picked up here.
	  */
	 public static String dbPath = Utility.dbPath;
    private Button btLogin = null;
    private Button btCreateNewAccount;
    private Button btFeedback;
    private Button btGameTips;
    private Button btFaqs;
    private Button btNew;
    private String userid = "";
    private String password = "";
    public static String gameName = Utility.gameName;
    /**
     * 1 while stored credentials exist, 0 otherwise; the Login button's click handler branches on
     * it.
     */
    int nVal = 0;
    int fontSize = 20;
 
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        MessageForm.gameName = gameName;
        LoginForm.loginUpdate = this;
        // Runs before any button exists, so the else branch is taken and enableDisable has nothing
        // to change. showFirstScreen then recomputes nVal.
        updateUserPassword(false, "");
        this.showFirstScreen();
    }
	
	@Override
	public void updateUserPassword(boolean bValid, String pid) {
		usageDB.dbPath = dbPath;
		userid = usageDB.getValue("userid", "");
		password = usageDB.getValue("password", "");
		if(btLogin != null && userid.compareTo("") != 0 && password.compareTo("") !=0) {
			nVal = 1;
			btLogin.setText("Logout");
			enableDisable(true);
		} else {
			nVal = 0;
			enableDisable(false);
		}
	}

	/**
	 * Each button is null-checked because this can run before createFirstScreen has created the
	 * buttons.
	 */
	void enableDisable(boolean bEnable) {
		if(btFeedback != null)
			btFeedback.setEnabled(bEnable);
		if(btGameTips != null)
			btGameTips.setEnabled(bEnable);
		if(btFaqs != null)
			btFaqs.setEnabled(bEnable);
		if(btNew != null)
			btNew.setEnabled(bEnable);
	}
	
	public void showFirstScreen() {
		usageDB.dbPath = dbPath;
		userid = usageDB.getValue("userid", "");
		password = usageDB.getValue("password", "");
		// Same test as updateUserPassword, but it touches no widgets, since createFirstScreen
		// builds them next and reads nVal.
		if(!"".equals(userid) && !"".equals(password)) {
			nVal = 1;
		} else {
			nVal = 0;
		}
	    
		setContentView(createFirstScreen(this));
	}
	
	private View createFirstScreen(final MessageActivity activity) {
		//Panel - FillBoth
		LinearLayout panel2 = new LinearLayout(activity);
		LayoutUtils.Layout.WidthFill_HeightFill.applyLinearLayoutParams(panel2);
		panel2.setOrientation(LinearLayout.VERTICAL);
		panel2.setGravity(Gravity.CENTER_VERTICAL);
		panel2.setBackgroundColor(Color.rgb(184, 160, 56));
		btLogin = new Button(activity);
		btLogin.setText("Login");
		btLogin.setTextSize(fontSize);
		btLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Logout empties both stored values and disables the message buttons. Login opens
            	// LoginForm, which reaches updateUserPassword through the loginUpdate set in
            	// onCreate.
            	if(nVal == 1) {
    				usageDB.updateValue("userid", "");
    				usageDB.updateValue("password", "");
    				btLogin.setText("Login");
        			nVal = 0;
        			enableDisable(false);
            	} else {
                	LoginForm.showLoginForm(activity);
            	}
          }
        }); 
		btCreateNewAccount = new Button(activity);
		btCreateNewAccount.setText("Signup");
		btCreateNewAccount.setTextSize(fontSize);
		btCreateNewAccount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	LoginForm.showCreateForm(activity);
          }
        }); 
		btFaqs = new Button(activity);
		btFaqs.setText("FAQS");
		btFaqs.setTextSize(fontSize);
		btFaqs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// MessageForm reads the credentials and title from static fields, so they are
            	// assigned just before each call. The mode argument is 0 for feedback, 1 for tips,
            	// 2 for FAQS and 3 for what is new.
            	MessageForm.userName = userid;
            	MessageForm.password = password;
            	MessageForm.titleText = "FAQS";
            	MessageForm.showMessageScreen(activity, 2);
          }
        }); 
		btNew = new Button(activity);
		btNew.setText("What is new ?");
		btNew.setTextSize(fontSize);
		btNew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	MessageForm.userName = userid;
            	MessageForm.password = password;
            	MessageForm.titleText = "What is new ?";
            	MessageForm.showMessageScreen(activity, 3);
          }
        }); 
		// Two stretched columns place FAQS and What is new side by side.
		TableLayout table1 = new TableLayout(activity);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyViewGroupParams(table1);
		table1.setColumnStretchable(0, true);
		table1.setColumnStretchable(1, true);
		TableRow row1 = new TableRow(activity);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(btLogin);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(btCreateNewAccount);
		row1.addView(btFaqs);
		row1.addView(btNew);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableLayoutParams(row1);
		table1.addView(row1);
		
		Button btClose = new Button(activity);
		btClose.setText("Close");
		btClose.setTextSize(fontSize);
		btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	activity.finish();
          }
        }); 
		btFeedback = new Button(activity);
		btFeedback.setText("Feature request/Feedback");
		btFeedback.setTextSize(fontSize);
		btFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	MessageForm.userName = userid;
            	MessageForm.password = password;
            	MessageForm.titleText = "Feedback/Feature Request";
            	MessageForm.showMessageScreen(activity, 0);
          }
        }); 

		btGameTips = new Button(activity);
		btGameTips.setText("Game Tips & Tricks");
		btGameTips.setTextSize(fontSize);
		btGameTips.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	MessageForm.userName = userid;
            	MessageForm.password = password;
            	MessageForm.titleText = "Game Tips & Tricks";
            	MessageForm.showMessageScreen(activity, 1);
          }
        }); 
		// When logged out, the message buttons start disabled; when logged in, the first button
		// reads Logout.
		if(nVal == 0)
			enableDisable(false);
		else
			btLogin.setText("Logout");
		// Final order from top to bottom: the Login/Signup row, Feedback, Game Tips, the FAQS/What
		// is new row, then Close, all centred vertically.
		TableLayout table = new TableLayout(activity);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyViewGroupParams(table);
		table.setColumnStretchable(0, true);
		table.setColumnStretchable(1, true);
		TableRow row = new TableRow(activity);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(btLogin);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableRowParams(btCreateNewAccount);
		row.addView(btLogin);
		row.addView(btCreateNewAccount);
		LayoutUtils.Layout.WidthWrap_HeightWrap.applyTableLayoutParams(row);
		table.addView(row);
		panel2.addView(table);
		panel2.addView(btFeedback);
		panel2.addView(btGameTips);
		panel2.addView(table1);
		panel2.addView(btClose);
		return panel2;
	}

}
