/*
 * Stores per-category show/hide flags for the important-info, overview and how-to-use screens in
 * the app's default SharedPreferences. Each of five categories (WF, PP, BSR, TZ, BSG) has three
 * boolean flags, and each flag has a getter and a setter. The key for each flag is the text of a
 * string resource, so editing that resource text changes which stored value is read. Getters
 * default to true, so a flag that was never written means the screen is shown, and setters commit
 * at once. The class holds nothing but its single instance, so all state lives in the preferences
 * file and is shared by every caller.
 */
package com.cymeto.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cymeto.winfromfirst.ui.R;

public class HypnoPreferences {
	/**
	 * The one shared instance, null until getPreferences is first called.
	 */
	private static HypnoPreferences hypnoPreferences = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The object
	 * keeps no per-caller state, so the Context passed to each method alone decides which
	 * preferences are read or written.
	 */
	public static HypnoPreferences getPreferences() {
		if(hypnoPreferences == null) {
			hypnoPreferences = new HypnoPreferences();
		}
		return hypnoPreferences;
	}

	// WinFromFirstPreferences
	public boolean isWFImportantInfoShow(Context context) {
		// The default preferences are looked up again on each call, and getString resolves the key
		// from resources each time.
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		// A missing key returns the default true, so this flag reads as shown until something
		// stores false for it.
		return manager.getBoolean(context.getString(R.string.WF_IMPINFO), true);
	}

	/**
	 * commit() writes to storage synchronously before returning, so the next read sees the new
	 * value, but the calling thread waits for that write. Its boolean result is not used here.
	 */
	public void setWFImportantInfoShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_IMPINFO), isShow).commit();
	}

	/**
	 * MainMenuScreen reads this when the WIN_FROM_FIRST_ONE item is tapped, and true sends the
	 * user to OverviewScreen first.
	 */
	public boolean isWFOverviewShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.WF_OVERVIEW), true);
	}

	/**
	 * Example: after setWFOverviewShow(ctx, false), isWFOverviewShow(ctx) returns false until this
	 * is called with true or refreshAll runs.
	 */
	public void setWFOverviewShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_OVERVIEW), isShow).commit();
	}

	/**
	 * MainMenuScreen reads this only when the WF overview flag is false. True opens
	 * HowToUseRoutineScreen and false opens MediaPlayerScreen.
	 */
	public boolean isWFHowToUseRoutineShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.WF_HOWTOUSE), true);
	}

	/**
	 * HowToUseRoutineScreen.dontShowThisAgain calls this with false when the selected menu item is
	 * WIN_FROM_FIRST_ONE.
	 */
	public void setWFHowToUseRoutineShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_HOWTOUSE), isShow).commit();
	}

	// WinFromFirstPartTwoPreferences
	public boolean isPPImportantInfoShow(Context context) {
		// The PP flags have their own resource keys, so they change independently of the WF flags.
		// If two resources held the same text, their flags would share one stored value.
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.PP_IMPINFO), true);
	}

	public void setPPImportantInfoShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_IMPINFO), isShow).commit();
	}

	/**
	 * MainMenuScreen checks this for the WIN_FROM_FIRST_TWO item. When it is false, MainMenuScreen
	 * goes straight to MediaPlayerScreen without reading the PP how-to-use flag.
	 */
	public boolean isPPOverviewShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.PP_OVERVIEW), true);
	}

	public void setPPOverviewShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_OVERVIEW), isShow).commit();
	}

	public boolean isPPHowToUseRoutineShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.PP_HOWTOUSE), true);
	}

	/**
	 * HowToUseRoutineScreen calls this with false when the selected menu item is
	 * WIN_FROM_FIRST_TWO.
	 */
	public void setPPHowToUseRoutineShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_HOWTOUSE), isShow).commit();
	}

	// BadShotRecoveryPreferences
	public boolean isBSRImportantInfoShow(Context context) {
		// The BSR, TZ and BSG getters follow the same rule: a missing key reads as true.
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSR_IMPINFO), true);
	}

	public void setBSRImportantInfoShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_IMPINFO), isShow).commit();
	}

	public boolean isBSROverviewShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSR_OVERVIEW), true);
	}

	public void setBSROverviewShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_OVERVIEW), isShow).commit();
	}

	public boolean isBSRHowToUseRoutineShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSR_HOWTOUSE), true);
	}

	/**
	 * HowToUseRoutineScreen calls this with false when the selected menu item is
	 * BAD_SHOT_RECOVERY.
	 */
	public void setBSRHowToUseRoutineShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_HOWTOUSE), isShow).commit();
	}

	// TheZonePreferences
	public boolean isTZImportantInfoShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.TZ_IMPINFO), true);
	}

	public void setTZImportantInfoShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_IMPINFO), isShow).commit();
	}

	public boolean isTZOverviewShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.TZ_OVERVIEW), true);
	}

	public void setTZOverviewShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_OVERVIEW), isShow).commit();
	}

	public boolean isTZHowToUseRoutineShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.TZ_HOWTOUSE), true);
	}

	/**
	 * HowToUseRoutineScreen calls this with false when the selected menu item is THE_ZONE.
	 */
	public void setTZHowToUseRoutineShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_HOWTOUSE), isShow).commit();
	}

	// BecomeScratchGolferPreferences
	public boolean isBSGImportantInfoShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSG_IMPINFO), true);
	}

	public void setBSGImportantInfoShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_IMPINFO), isShow).commit();
	}

	public boolean isBSGOverviewShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSG_OVERVIEW), true);
	}

	public void setBSGOverviewShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_OVERVIEW), isShow).commit();
	}

	public boolean isBSGHowToUseRoutineShow(Context context) {
		SharedPreferences manager = PreferenceManager.getDefaultSharedPreferences(context);		
		return manager.getBoolean(context.getString(R.string.BSG_HOWTOUSE), true);
	}

	/**
	 * HowToUseRoutineScreen calls this with false when the selected menu item is
	 * BECOME_SCRACH_GOLFER.
	 */
	public void setBSGHowToUseRoutineShow(Context context, boolean isShow) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_HOWTOUSE), isShow).commit();
	}



	/**
	 * Sets all fifteen flags back to true, which reads the same as never having stored them, so
	 * every screen these flags guard is shown again. MainMenuScreen calls this from its refresh
	 * image. Each line opens its own editor and commits separately, so this makes fifteen
	 * synchronous writes, one after another.
	 */
	public void refreshAll(Context context) {
		// Win From First
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_IMPINFO), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_OVERVIEW), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.WF_HOWTOUSE), true).commit();

		// Win From First Part Two
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_IMPINFO), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_OVERVIEW), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.PP_HOWTOUSE), true).commit();

		// Bad Shot Recovery
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_IMPINFO), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_OVERVIEW), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSR_HOWTOUSE), true).commit();

		// The Zone
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_IMPINFO), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_OVERVIEW), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.TZ_HOWTOUSE), true).commit();

		// Become Scratch Golfer
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_IMPINFO), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_OVERVIEW), true).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.BSG_HOWTOUSE), true).commit();
	}
}
