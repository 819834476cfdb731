/*
 * Shows an introduction for the selected menu item with a warning dialog, then routes to the next
 * screen. Both forward actions go through launchAppropriateScreen. It opens HowToUseRoutineScreen
 * while that item's how-to preference is set, and MediaPlayerScreen otherwise. dontShowThisAgain
 * first turns off the overview preference for the item and then closes this screen after routing.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cymeto.preferences.HypnoPreferences;
import com.cymeto.utils.Utills;

public class OverviewScreen extends Activity {
	TextView headingText;
	TextView detailsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overview_screen);
		headingText = (TextView) findViewById(R.id.title_textview);
		detailsText = (TextView) findViewById(R.id.info_textview);
		// Only part two replaces the heading; other items keep the title set in the layout.
		if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO)
			headingText.setText("Win from the first - Part II");
		showAlert();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// MediaPlayerScreen sets this flag after the last part-one file, so returning here then
		// closes the overview as well.
		if (Utills.isFirstPartEnd) {
			this.finish();
		}
	}

	public void previousArrowClick(View view) {
		this.finish();
	}

	public void nextArrowClick(View view) {
		launchAppropriateScreen();
	}

	public void dontShowThisAgain(View view) {
		// Each menu item has its own overview preference. An item that matches none of these
		// branches stores nothing but still moves on to the next screen.
		if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE) {
			HypnoPreferences.getPreferences().setWFOverviewShow(this, false);
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO) {
			HypnoPreferences.getPreferences().setPPOverviewShow(this, false);
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.BAD_SHOT_RECOVERY) {
			HypnoPreferences.getPreferences().setBSROverviewShow(this, false);

		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.THE_ZONE) {
			HypnoPreferences.getPreferences().setTZOverviewShow(this, false);

		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.BECOME_SCRACH_GOLFER) {
			HypnoPreferences.getPreferences().setBSGOverviewShow(this, false);
		}

		launchAppropriateScreen();
		// Finishing after starting the next screen keeps the overview out of the back stack once
		// it has been turned off.
		this.finish();
	}

	private void launchAppropriateScreen() {
		if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE) {
			if (HypnoPreferences.getPreferences().isWFHowToUseRoutineShow(this)) {
				Intent intent = new Intent(this, HowToUseRoutineScreen.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MediaPlayerScreen.class);
				startActivity(intent);
			}
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO) {
			Intent intent = new Intent(this, MediaPlayerScreen.class);
			startActivity(intent);
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.BAD_SHOT_RECOVERY) {
			if (HypnoPreferences.getPreferences().isBSRHowToUseRoutineShow(this)) {
				Intent intent = new Intent(this, HowToUseRoutineScreen.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MediaPlayerScreen.class);
				startActivity(intent);
			}
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.THE_ZONE) {
			if (HypnoPreferences.getPreferences().isTZHowToUseRoutineShow(this)) {
				Intent intent = new Intent(this, HowToUseRoutineScreen.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MediaPlayerScreen.class);
				startActivity(intent);
			}
		} else if (Utills.CURRENT_SELECTED_MENUITEM == Utills.BECOME_SCRACH_GOLFER) {
			if (HypnoPreferences.getPreferences().isBSGHowToUseRoutineShow(this)) {
				Intent intent = new Intent(this, HowToUseRoutineScreen.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MediaPlayerScreen.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Builds and shows a fresh dialog on every call; onCreate calls it on every creation,
	 * regardless of the overview preferences.
	 */
	public void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("Info")
				.setMessage(
						"BEFORE LISTENING TO THIS HYPNOTIC SCRIPT please read the warnings in the section entitled Important. Please Read This and then press the screen to confirm you have done so.")
				.setNeutralButton("Ok",
						new android.content.DialogInterface.OnClickListener() {

							// The empty listener leaves the button's default dismissal as its only
							// effect.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
		builder.show();
	}

}
