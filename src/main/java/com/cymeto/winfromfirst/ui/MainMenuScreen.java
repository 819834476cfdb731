package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cymeto.preferences.HypnoPreferences;
import com.cymeto.utils.Utills;

/**
 * A single click listener serves all seven views, and onClick tells them apart by comparing object
 * identity.
 */
public class MainMenuScreen extends Activity implements View.OnClickListener {
	private ImageButton important = null;
	private ImageButton howToUseCymeto = null;
	private ImageButton winFromFirstOne = null;
	private ImageButton winFromFirstTwo = null;
	private ImageButton aboutUs = null;
	private ImageButton moreApps = null;
	
	private ImageView refreshButton = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_screen);

		refreshButton = (ImageView)findViewById(R.id.refresh_image);
		important = (ImageButton) findViewById(R.id.important);
		howToUseCymeto = (ImageButton) findViewById(R.id.howtouse_cymeto);
		winFromFirstOne = (ImageButton) findViewById(R.id.win_from_first1);
		winFromFirstTwo = (ImageButton) findViewById(R.id.win_from_first2);
		moreApps = (ImageButton) findViewById(R.id.more_apps);
		aboutUs = (ImageButton) findViewById(R.id.about_us);

		refreshButton.setOnClickListener(this);
		important.setOnClickListener(this);
		howToUseCymeto.setOnClickListener(this);
		winFromFirstOne.setOnClickListener(this);
		winFromFirstTwo.setOnClickListener(this);
		aboutUs.setOnClickListener(this);
		moreApps.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Cleared on every tap, so a HowToUseRoutineScreen opened from this tap does not close
		// itself on restart unless something sets the flag again.
		Utills.isFirstPartEnd = false;
		if(view == refreshButton) {
			// Only the stored flags change here, and no screen is opened.
			HypnoPreferences.getPreferences().refreshAll(this);
		} else if(view == important) {
			Intent intent = new Intent(this, ImportantInfoShowScreen.class);
			startActivity(intent);
		} else if(view == howToUseCymeto) {
			Intent intent = new Intent(this, HowToUseInfoShowScreen.class);
			startActivity(intent);
		} else if(view == winFromFirstOne) {
			Utills.PART_TEXT = "Win From The First - Part I";
			Utills.CURRENT_SELECTED_MENUITEM = Utills.WIN_FROM_FIRST_ONE;
			if(HypnoPreferences.getPreferences().isWFOverviewShow(this)) {
				Intent intent = new Intent(this, OverviewScreen.class);
				startActivity(intent);
			} else {
				if(HypnoPreferences.getPreferences().isWFHowToUseRoutineShow(this)) {
					Intent intent = new Intent(this, HowToUseRoutineScreen.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, MediaPlayerScreen.class);
					startActivity(intent);
				}
			}
		} else if(view == winFromFirstTwo) {
			Utills.PART_TEXT = "Win From The First - Part II";
			Utills.CURRENT_SELECTED_MENUITEM = Utills.WIN_FROM_FIRST_TWO;
			// Part II checks only its overview flag. The PP how-to-use flag is not read on this
			// path.
			if(HypnoPreferences.getPreferences().isPPOverviewShow(this)) {
				Intent intent = new Intent(this, OverviewScreen.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MediaPlayerScreen.class);
				startActivity(intent);
			}
		} else if(view == aboutUs) {
			Intent intent = new Intent(this, AboutUsScreen.class);						
			startActivity(intent);
		} else if(view == moreApps) {
			Intent intent = new Intent(this, MoreAppsScreen.class);						
			startActivity(intent);
		}
	}
}
