/*
 * Shows the messages of one type for gameName in a scrolling dialog, loaded from the server on a
 * background thread as soon as the form is built. Only type 0 adds a text field and a Send button,
 * which posts the text with the static userName and password. Both background calls return to the
 * UI thread through runOnUiThread and report errors on the shared red status line. The static
 * strings are read when the requests run, so they have to be set before the call.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ts.social.LayoutUtils.Layout;

public class MessageForm {

	public static String gameName="";
	public static String userName="";
	public static String password="";
	public static String titleText="";

	// type: 0 feedback, 1 tips, 2 FAQS, 3 what's new
	public static void showMessageScreen(final Activity activity, final int type) {
		final Dialog dialog=new Dialog(activity);
		LinearLayout panel = new LinearLayout(activity);
		Layout.WidthFill_HeightWrap.applyViewGroupParams(panel);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(10, 10, 10, 10);

		ScrollView scroll=new ScrollView(activity);
		// the list takes what is left of the dialog's height, so the buttons stay in view
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		final LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		panel.addView(scroll);

		final TextView tvStatus=new TextView(activity);
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(tvStatus);
		tvStatus.setTextColor(Color.RED);
		panel.addView(tvStatus);

		LinearLayout panel1 = new LinearLayout(activity);
		Layout.WidthFill_HeightWrap.applyLinearLayoutParams(panel1);
		// For type 0 the feedback field is added to panel below the status line, and Send goes
		// into the button row ahead of Close.
		if(type==0) {
			final EditText edtText=LoginForm.addField(activity, panel, "Your feedback");
			LoginForm.addButton(activity, panel1, "Send", new OnClickListener() {
				@Override
				public void onClick(View view) {
					final String text=edtText.getText().toString();
					if(text.compareTo("")==0) {
						tvStatus.setText("Please enter your message");
						return;
					}
					tvStatus.setText("Sending ...");
					Thread runMethod=new Thread() {
						public void run() {
							final TiddaUser usr=new TiddaUser();
							usr.postMessage(userName, password, gameName, type, text);
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(usr.status.compareToIgnoreCase("success")==0) {
										// The field is cleared only on success, so a message that
										// failed can be sent again as it is.
										edtText.setText("");
										tvStatus.setText("Thank you, your message is sent");
									}else {
										tvStatus.setText("Error - "+usr.error);
									}
								}
							});
						}
					};
					runMethod.start();
				}
			});
		}

		LoginForm.addButton(activity, panel1, "Close", new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		panel.addView(panel1);

		// The load starts before the dialog is shown. Its results are added to list later, on the
		// UI thread, as one padded TextView per message in the order received.
		Thread runMethod=new Thread() {
			public void run() {
				final TiddaUser usr=new TiddaUser();
				usr.getMessages(gameName, type);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(usr.status.compareToIgnoreCase("success")==0) {
							for(String message : usr.messages) {
								TextView tvMessage=new TextView(activity);
								tvMessage.setText(message);
								tvMessage.setPadding(3, 3, 3, 3);
								list.addView(tvMessage);
							}
						}else {
							// On failure the list stays empty and the reason shows on the status
							// line.
							tvStatus.setText("Error - "+usr.error);
						}
					}
				});
			}
		};
		runMethod.start();

		dialog.setContentView(panel);
		dialog.setTitle(titleText);
		dialog.show();
	}
}
