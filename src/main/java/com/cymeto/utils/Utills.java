/*
 * Mutable static state shared across screens: the selected menu item id, its title text, and a
 * flag that restarting screens check.
 */
package com.cymeto.utils;

public class Utills {
	public static String PART_TEXT = "";

	public static boolean isFirstPartEnd = false;
	
	// Menu item ids
	public static final int WIN_FROM_FIRST_ONE = 1;
	public static final int WIN_FROM_FIRST_TWO = 2;
	public static final int BAD_SHOT_RECOVERY = 3;
	public static final int THE_ZONE = 4;
	public static final int BECOME_SCRACH_GOLFER = 5;
	
	
	public static int CURRENT_SELECTED_MENUITEM;
	
	
}
