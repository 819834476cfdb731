/*
 * Explains the listening routine for the category chosen in MainMenuScreen, then moves on to
 * MediaPlayerScreen. It reads Utills.CURRENT_SELECTED_MENUITEM to know which category's how-to-use
 * flag to clear when the user opts out.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymeto.preferences.HypnoPreferences;
import com.cymeto.utils.Utills;

public class HowToUseRoutineScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_routine_screen);
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the user comes back to this screen and the shared flag is true, the screen closes
		// instead of reappearing. MainMenuScreen clears the flag on every tap.
		if(Utills.isFirstPartEnd) {
			this.finish();
		}
	}
	
	public void previousArrowClick(View view) {
		this.finish();
	}

	/**
	 * This screen does not finish here, so pressing back in the player returns to this screen.
	 */
	public void nextArrowClick(View view) {
		Intent intent = new Intent(this, MediaPlayerScreen.class);
		startActivity(intent);
	}
	
	/**
	 * Maps the selected menu id to the matching category's how-to-use flag and stores false. An id
	 * outside 1 to 5 writes nothing but still opens the player. Finishing afterwards removes this
	 * screen from the back stack.
	 */
	public void dontShowThisAgain(View view) {
		// RESET HowTouseRoutine PREFERENCE OF CURRENT CLICKED CATEGORY
		if(Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_ONE) {
			HypnoPreferences.getPreferences().setWFHowToUseRoutineShow(this, false);
		} else if(Utills.CURRENT_SELECTED_MENUITEM == Utills.WIN_FROM_FIRST_TWO) {
			HypnoPreferences.getPreferences().setPPHowToUseRoutineShow(this, false);
		} else if(Utills.CURRENT_SELECTED_MENUITEM == Utills.BAD_SHOT_RECOVERY) {
			HypnoPreferences.getPreferences().setBSRHowToUseRoutineShow(this, false);
		} else if(Utills.CURRENT_SELECTED_MENUITEM == Utills.THE_ZONE) {
			HypnoPreferences.getPreferences().setTZHowToUseRoutineShow(this, false);
		} else if(Utills.CURRENT_SELECTED_MENUITEM == Utills.BECOME_SCRACH_GOLFER) {
			HypnoPreferences.getPreferences().setBSGHowToUseRoutineShow(this, false);
		}
		
		Intent intent = new Intent(this, MediaPlayerScreen.class);
		startActivity(intent);
		this.finish();
	}
}
