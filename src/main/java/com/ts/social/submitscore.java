/*
 * Submits the current score with the player's name, city and country, and backs up, restores and
 * syncs the player profile through the server. Each network call runs on a new thread, then posts
 * an empty message to a Handler whose code updates views through runOnUiThread by reading the
 * status and error fields of the TiddaScore1 or TiddaUser object. The player id stored under "pid"
 * in usageDB decides whether backup, restore and sync act at once or first go through a dialog and
 * LoginForm, whose loginUpdate callback carries the flow on. Opening the screen may itself send a
 * score or request a device key through scoreMain.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.heyzap.sdk.HeyzapLib;
import com.ts.blackjack.R;
import com.ts.utility.gamePlayerdb;
import com.ts.utility.usageDB;

public class submitscore extends Activity {
	Button btPassword, btRestore, btSubmit;
	EditText editName, editCity, editCountry;
	TextView editScore, status, backupStatus;
	/**
	 * Snapshot of the stored profile at load time; a submit compares the edited fields against it
	 * to decide whether to save them locally.
	 */
	String pName, pCity, pCountry;
	gamePlayerdb oScore;
	float fScore = 0;
	/**
	 * Set when a backup is activated or the backup dialog opens with a stored player id.
	 */
	boolean backupActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.submitscore);
		// The player id is read again in each click handler because backup and restore can store a
		// new one.
		scoreMain.pid = usageDB.getValue("pid", "");

		btPassword = (Button) findViewById(R.id.scorPasswd);
		btPassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scoreMain.pid = usageDB.getValue("pid", "");
				if (scoreMain.pid.compareTo("") != 0) {
					// Passing a null button makes backupScore report on this screen's status label
					// instead of the dialog's.
					backupScore(null, submitscore.this, scoreMain.pid);
				} else {
					showBackupDialog(true);
				}
			}
		});

		btRestore = (Button) findViewById(R.id.scorRestore);
		btRestore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scoreMain.pid = usageDB.getValue("pid", "");
				if (scoreMain.pid.compareTo("") != 0) {
					// false makes recoverScore write its messages to this screen's status label.
					recoverScore(submitscore.this, scoreMain.pid, false);
				} else {
					showBackupDialog(false);
				}
			}
		});

		HeyzapLib.load(this, true);
		Button btHeyzap = (Button) findViewById(R.id.scorHeyZap);
		btHeyzap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String scoreText = editScore.getText().toString();
				float score = 0;

				try {
					// Text that is not a number leaves the checked-in score at 0.
					score = Float.parseFloat(scoreText);
				} catch (Exception e) {
				}
				HeyzapLib.checkin(submitscore.this, "My score : " + score);
			}
		});

		editName = (EditText) findViewById(R.id.plName);
		editCity = (EditText) findViewById(R.id.plCity);
		editCountry = (EditText) findViewById(R.id.plCountry);
		editScore = (TextView) findViewById(R.id.plScore);
		status = (TextView) findViewById(R.id.lbStatus);

		status.setText("");

		btSubmit = (Button) findViewById(R.id.scorSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				status.setText("");

				// With no game name set the click does nothing and shows no message.
				if (scoreMain.gameName.compareTo("") != 0) {
					final TiddaScore1 score = new TiddaScore1();
					final String name = editName.getText().toString();
					final String city = editCity.getText().toString();
					final String country = editCountry.getText().toString();
					String scoreText = editScore.getText().toString();

					fScore = 0;
					try {
						// An unparsable score stays 0; it is sent as "" + fScore, so "150" goes
						// out as "150.0".
						fScore = Float.parseFloat(scoreText);
					} catch (Exception e) {
					}

					// Only the first failing check is shown: name over 32 characters, city or
					// country over 16, then an empty name.
					if (name.length() > 32)
						status.setText(getString(R.string.namesize));
					else if (city.length() > 16)
						status.setText(getString(R.string.citysize));
					else if (country.length() > 16)
						status.setText(getString(R.string.countrysize));
					else if (name.compareTo("") == 0)
						status.setText(getString(R.string.nameincorrect));
					else {
						// Re-enabled only on failure, so a successful submit cannot be repeated
						// from this screen.
						btSubmit.setEnabled(false);
						final ProgressDialog dialog = ProgressDialog.show(submitscore.this, "", getString(R.string.waitsubmit), true);
						dialog.setCancelable(true);

						final Handler handler = new Handler() {
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								runOnUiThread(new Runnable() {
									public void run() {
										dialog.dismiss();

										if (score.status.compareToIgnoreCase("success") == 0) {
											status.setText(getString(R.string.scoreupdated));
										} else {
											btSubmit.setEnabled(true);
											status.setText(getString(R.string.error) + ": " + score.error);
										}
									}
								});
							}
						};

						Thread runMethod = new Thread() {
							@Override
							public void run() {
								String data = "";
								// Extra backup data comes from the listener and is empty when no
								// listener is set.
								if (scoreMain.listner != null)
									data = scoreMain.listner.prepareBackupData();
								score.backupData(scoreMain.devKey, scoreMain.gameName, name, "" + fScore, city, country, data);
								handler.sendEmptyMessage(0);
							}
						};
						runMethod.start();

						// Update local database if player information is updated
						// by user. This information is updated only at the time
						// of updating score.
						if (city.compareToIgnoreCase(pCity) != 0 || country.compareToIgnoreCase(pCountry) != 0 || name.compareToIgnoreCase(pName) != 0) {
							oScore.name = name;
							oScore.city = city;
							oScore.country = country;
							oScore.updateScore();
						}
					}
				}
			}
		});

		Button bt = (Button) findViewById(R.id.scorCancel);
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Load player information from the local database
		oScore = new gamePlayerdb();
		// Loaded after the listeners are attached; the snapshot taken from it is what later
		// submits compare against.
		oScore.loadPlayerInfo(scoreMain.DBPath);

		pName = oScore.name;
		pCity = oScore.city;
		pCountry = oScore.country;

		editName.setText(oScore.name);
		editCity.setText(oScore.city);
		editCountry.setText(oScore.country);

		editScore.setText(scoreMain.gameScore);

		// Without a device key the backup button stays disabled.
		if (scoreMain.devKey.compareTo("") == 0) {
			btPassword.setEnabled(false);
		}

		if (scoreMain.gameScore.compareTo("") == 0) {
			btSubmit.setEnabled(false);
		} else {
			// Without a key one is requested from the server and the submit button keeps the state
			// the layout gives it; with a key an update is sent at once unless ScheduleBackup has
			// run.
			if (scoreMain.devKey.compareTo("") == 0) {
				// Retrieve the dev key from the server
				scoreMain.retrieveUniqueID();
			} else {
				// Send one online score update unless a backup is scheduled
				btSubmit.setEnabled(true);
				if (!scoreMain.bScheduleBackup)
					sendScoreUpdate(pName, pCity, pCountry);
			}
		}

		Button btSync = (Button) findViewById(R.id.sync);
		btSync.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scoreMain.pid = usageDB.getValue("pid", "");
				if (scoreMain.pid.compareTo("") != 0) {
					// With a stored id the profile is synced at once; otherwise the login form
					// runs first and its callback syncs with the id it returns.
					syncProfile(scoreMain.pid);
				} else {
					LoginForm.loginUpdate = new ILoginUpdate() {
						public void updateUserPassword(boolean bValid, String pid) {
							if (bValid) {
								syncProfile(pid);
							} else
								status.setText(getString(R.string.authFail));
						}
					};
					LoginForm.showLoginForm(submitscore.this);
				}
			}
		});

		WebView wv = (WebView) findViewById(R.id.webViewAd);
		WebSettings webSettings = wv.getSettings();
		// The ad page loads with JavaScript on even when ads are hidden below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		wv.loadUrl("http://www.ads.example/ads.aspx?type=2&id=" + scoreMain.gameName);

		if (!scoreMain.bShowAds) {
			wv.setVisibility(View.GONE);
		}
	}

	/**
	 * Static so scoreMain.ScheduleBackup can call it. It sends scoreMain.gameScore only if it
	 * parses to more than 0 and the name is not empty, so "0" or "abc" sends nothing; the result
	 * is not checked.
	 */
	public static void sendScoreUpdate(final String plName, final String city, final String country) {
		float fScore = 0;

		try {
			fScore = Float.parseFloat(scoreMain.gameScore);
		} catch (Exception e) {
		}

		if (fScore > 0 && plName.compareTo("") != 0) {
			Thread runMethod = new Thread() {
				@Override
				public void run() {
					TiddaScore1 score = new TiddaScore1();
					String data = "";
					if (scoreMain.listner != null)
						data = scoreMain.listner.prepareBackupData();
					score.backupData(scoreMain.devKey, scoreMain.gameName, plName, scoreMain.gameScore, city, country, data);
				}
			};
			runMethod.start();
		}
	}

	/**
	 * On success the fields and the stored record take the server profile, but pName, pCity and
	 * pCountry keep their load-time values.
	 */
	void syncProfile(String pid) {
		final TiddaUser user = new TiddaUser();

		final ProgressDialog dialog = ProgressDialog.show(this, "", "Retrieving info ...", true);
		dialog.setCancelable(true);

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();

						if (user.status.compareToIgnoreCase("success") == 0) {
							if (user.playerProfile != null) {
								dialog.dismiss();
								editName.setText(user.playerProfile.player);
								editCity.setText(user.playerProfile.city);
								editCountry.setText(user.playerProfile.country);

								oScore.name = user.playerProfile.player;
								oScore.city = user.playerProfile.city;
								oScore.country = user.playerProfile.country;
								oScore.updateScore();
								status.setText("Profile syncd successfully");
							} else {
								// The status label is made visible on the error paths.
								status.setVisibility(View.VISIBLE);
								status.setText("Error - Could not retrieve user profile!");
							}
						} else {
							status.setVisibility(View.VISIBLE);
							status.setText("Error - " + user.error);
						}
					}
				});
			}
		};

		Thread runMethod = new Thread() {
			@Override
			public void run() {
				user.getProfile(pid);
				handler.sendEmptyMessage(0);
			}
		};
		runMethod.start();
	}

	/**
	 * bSet true sets up backup, false restores. backupStatus is pointed at this dialog's label,
	 * which backupScore and recoverScore write to when called from here.
	 */
	void showBackupDialog(final boolean bSet) {
		final Dialog dialog = new Dialog(this);

		dialog.setContentView(R.layout.scorebackup);
		dialog.setTitle(getString(R.string.backupTitle));

		TextView tvMsg = (TextView) dialog.findViewById(R.id.textMsg);
		backupStatus = (TextView) dialog.findViewById(R.id.backupStatus);

		final Button btSet = (Button) dialog.findViewById(R.id.PasswdSet);

		if (!bSet) {
			btSet.setText(getString(R.string.scoreRestore1));
			tvMsg.setText(getString(R.string.scoreResMsg));
		} else {
			// With a stored player id the button offers deactivation instead of setup.
			if (scoreMain.pid.compareTo("") == 0) {
				btSet.setText(getString(R.string.set));
			} else {
				backupActive = true;
				btSet.setText(getString(R.string.deactiv));
			}
		}
		btSet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backupStatus.setText("");

				if (bSet) {
					// With no stored id: if backup is marked active, the id is cleared and the
					// button disabled; otherwise the user logs in and backup runs with the id the
					// login returns.
					if (scoreMain.pid.compareTo("") == 0) {
						if (backupActive) {
							backupActive = false;
							usageDB.updateValue("pid", "");
							btSet.setEnabled(false);

							backupStatus.setText(getString(R.string.bkdeactivate));
						} else {
							LoginForm.loginUpdate = new ILoginUpdate() {
								public void updateUserPassword(boolean bValid, String pid) {
									if (bValid) {
										backupScore(btSet, submitscore.this, pid);
									} else
										backupStatus.setText(getString(R.string.authFail));
								}
							};
							LoginForm.showLoginForm(submitscore.this);
						}
					} else {
						backupScore(btSet, submitscore.this, scoreMain.pid);
					}
				} else {
					// Restore needs a login first when no id is stored; either way messages go to
					// the dialog.
					if (scoreMain.pid.compareTo("") == 0) {
						LoginForm.loginUpdate = new ILoginUpdate() {
							public void updateUserPassword(boolean bValid, String pid) {
								if (bValid) {
									recoverScore(submitscore.this, pid, true);
								} else
									backupStatus.setText(getString(R.string.authFail));
							}
						};
						LoginForm.showLoginForm(submitscore.this);
					} else {
						recoverScore(submitscore.this, scoreMain.pid, true);
					}
				}
			}
		});

		Button bCancel = (Button) dialog.findViewById(R.id.passwdCancel);
		bCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * btSet null means the call came from the main screen, so messages go to its status label;
	 * otherwise they go to the dialog and the button is disabled on success. On success the id is
	 * saved under "pid" and backup is marked active.
	 */
	void backupScore(final Button btSet, final Activity activity, final String pid) {
		final ProgressDialog dialog = ProgressDialog.show(this, "", "Backup...", true);
		dialog.setCancelable(true);

		final TiddaScore1 obj = new TiddaScore1();

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				activity.runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (obj.status.compareToIgnoreCase("success") == 0) {
							usageDB.updateValue("pid", pid);
							backupActive = true;

							if (btSet != null) {
								btSet.setEnabled(false);
								backupStatus.setText("Score backup activated successfully");
							} else
								status.setText("Score backup activated successfully");
						} else {
							if (btSet != null)
								backupStatus.setText("Error - " + obj.error);
							else
								status.setText("Error - " + obj.error);
						}
					}
				});
			}
		};

		Thread runMethod = new Thread() {
			@Override
			public void run() {
				// The server call links the device key and game to the given player id.
				obj.setPID(scoreMain.devKey, scoreMain.gameName, pid);
				handler.sendEmptyMessage(0);
			}
		};
		runMethod.start();
	}

	/**
	 * The listener is handed to obj so received backup data reaches it.
	 */
	void recoverScore(final Activity activity, final String pid, final boolean bDialogShow) {
		final ProgressDialog dialog = ProgressDialog.show(this, "", "Restoring score...", true);
		dialog.setCancelable(true);

		final TiddaScore1 obj = new TiddaScore1();
		obj.listner = scoreMain.listner;

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				activity.runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (obj.status.compareToIgnoreCase("success") == 0) {
							boolean bSuccess = false;

							// With no listener bSuccess stays false, so a server success still
							// shows the retry message.
							if (scoreMain.listner != null)
								bSuccess = scoreMain.listner.dataReceived();

							if (bDialogShow) {
								if (bSuccess)
									backupStatus.setText(getString(R.string.restoreMsg));
								else
									backupStatus.setText("Could not retrive data successfully, please try after some time");
							} else {
								if (bSuccess)
									status.setText(getString(R.string.restoreMsg));
								else
									status.setText("Could not retrive data successfully, please try after some time");
							}

							// The score field is refreshed and the id saved whenever the server
							// reports success, even when dataReceived returned false.
							editScore.setText(scoreMain.gameScore);
							usageDB.updateValue("pid", pid);
						} else {
							if (bDialogShow)
								backupStatus.setText(getString(R.string.error) + "-" + obj.error);
							else
								status.setText(getString(R.string.error) + "-" + obj.error);
						}
					}
				});
			}
		};

		Thread runMethod = new Thread() {
			@Override
			public void run() {
				obj.getBackedData(scoreMain.gameName, pid);
				handler.sendEmptyMessage(0);
			}
		};
		runMethod.start();
	}

}
