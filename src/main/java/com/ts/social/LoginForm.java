/*
 * Builds one code-made dialog for both login and signup, with two fields, a red status line and OK
 * and Cancel buttons. OK checks that both fields are filled, runs the TiddaUser call on a new
 * thread, and goes back to the UI thread to read its status. On success the name and password are
 * stored through usageDB and the dialog closes. Either way the result goes to the static
 * loginUpdate, which has to be set beforehand.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.social.LayoutUtils.Layout;
import com.ts.utility.usageDB;

public class LoginForm {

	public static ILoginUpdate loginUpdate=null;

	public static void showLoginForm(Activity activity) {
		showForm(activity, "Login", false);
	}

	public static void showCreateForm(Activity activity) {
		showForm(activity, "Signup", true);
	}

	// the login and the signup forms differ only in their title and the call to the server
	private static void showForm(final Activity activity, String title, final boolean bCreate) {
		final Dialog dialog=new Dialog(activity);
		LinearLayout panel = new LinearLayout(activity);
		// The outer panel gets plain ViewGroup params because it becomes the dialog's content
		// view, not a child of a LinearLayout.
		Layout.WidthFill_HeightWrap.applyViewGroupParams(panel);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(10, 10, 10, 10);

		final EditText edtName=addField(activity, panel, "User name");
		final EditText edtPassword=addField(activity, panel, "Password");
		edtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

		final TextView tvStatus=new TextView(activity);
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(tvStatus);
		tvStatus.setTextColor(Color.RED);
		panel.addView(tvStatus);

		LinearLayout panel1 = new LinearLayout(activity);
		Layout.WidthFill_HeightWrap.applyLinearLayoutParams(panel1);

		addButton(activity, panel1, "OK", new OnClickListener() {
			@Override
			public void onClick(View view) {
				final String name=edtName.getText().toString();
				final String password=edtPassword.getText().toString();
				// Only empty fields are refused here; a name of spaces passes and is left to the
				// server.
				if(name.compareTo("")==0) {
					tvStatus.setText("Please enter the user name");
				}else if(password.compareTo("")==0) {
					tvStatus.setText("Please enter the password");
				}else {
					tvStatus.setText("Please wait ...");
					// The network call runs off the UI thread. The views and loginUpdate are
					// touched only inside runOnUiThread.
					Thread runMethod=new Thread() {
						public void run() {
							final TiddaUser usr=new TiddaUser();
							if(bCreate)
								usr.createUser(name, password);
							else
								usr.login(name, password);
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Any status other than "success", in any letter case, counts
									// as failure; this includes the "failure" that getData sets on
									// a network error.
									if(usr.status.compareToIgnoreCase("success")==0) {
										usageDB.updateValue("userid", name);
										usageDB.updateValue("password", password);
										dialog.dismiss();
										// On failure the dialog stays open and shows the error so
										// the user can retry, and loginUpdate hears false with an
										// empty pid.
										loginUpdate.updateUserPassword(true, usr.pid);
									}else {
										tvStatus.setText("Error - "+usr.error);
										loginUpdate.updateUserPassword(false, "");
									}
								}
							});
						}
					};
					runMethod.start();
				}
			}
		});
		addButton(activity, panel1, "Cancel", new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		panel.addView(panel1);

		dialog.setContentView(panel);
		dialog.setTitle(title);
		dialog.show();
	}

	// a field as wide as the form, showing its hint while empty
	static EditText addField(Activity activity, LinearLayout panel, String hint) {
		EditText edt=new EditText(activity);
		Layout.WidthFill_HeightWrap.applyLinearLayoutParams(edt);
		edt.setHint(hint);
		panel.addView(edt);
		return edt;
	}

	static void addButton(Activity activity, LinearLayout row, String text, OnClickListener listener) {
		Button but=new Button(activity);
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(but);
		but.setText(text);
		but.setOnClickListener(listener);
		row.addView(but);
	}
}
