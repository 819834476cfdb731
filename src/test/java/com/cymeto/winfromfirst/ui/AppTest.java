/*
 * Robolectric tests that start from a fresh MainMenuScreen built before each test and move through
 * the app with the Screens helpers. tap clicks the one control whose content description matches
 * exactly. next checks which activity the caller asked for, then builds that activity from the
 * same intent. The tests cover the splash timer and its key shortcut, the info screens and their
 * back controls, the store search from the more-apps tiles, and how Refresh resets the show-again
 * preferences.
 */
package com.cymeto.winfromfirst.ui;

import static com.cymeto.winfromfirst.ui.Screens.next;
import static com.cymeto.winfromfirst.ui.Screens.tap;
import static com.cymeto.winfromfirst.ui.Screens.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cymeto.preferences.HypnoPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private MainMenuScreen menu;

	@Before
	public void openMenu() {
		// setup() runs the activity through create, start and resume, so its views exist and can
		// take clicks.
		menu = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
	}

	@Test
	public void splashOpensMenuAfterItsTimerAndAKeyEndsItEarly() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// peekNextStartedActivity leaves the intent queued, so next below can still consume it and
		// check its target.
		assertFalse(within(1000, () -> shadow.peekNextStartedActivity() != null));
		assertTrue(within(5000, () -> shadow.peekNextStartedActivity() != null));
		next(splash, MainMenuScreen.class);
		// The timer's thread finishes the splash just after it asks for the menu.
		assertTrue(within(1000, splash::isFinishing));

		SplashScreen early = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// A center-key press should make the splash ask for the menu without waiting out its
		// timer, so a 1 s bound is enough here.
		early.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(within(1000, () -> shadowOf(early).peekNextStartedActivity() != null));
		next(early, MainMenuScreen.class);
	}

	@Test
	public void menuOpensEachInfoScreenAndBackClosesIt() {
		// The two arrays are read in parallel by index, so they must keep the same length and
		// order: "About us" pairs with AboutUsScreen.
		String[] words = { "Important", "How to use", "About us", "More apps" };
		Class<?>[] screens = { ImportantInfoShowScreen.class, HowToUseInfoShowScreen.class, AboutUsScreen.class, MoreAppsScreen.class };
		for (int i = 0; i < words.length; i++) {
			tap(menu, words[i]);
			// asSubclass is needed because the array holds Class<?> while next wants a Class of an
			// Activity.
			Activity screen = next(menu, screens[i].asSubclass(Activity.class)).get();
			if (screen instanceof AboutUsScreen) {
				// The about text must carry exactly two link spans, an http link first and a
				// mailto link second.
				URLSpan[] links = ((TextView) screen.findViewById(R.id.about_textview)).getUrls();
				assertEquals(2, links.length);
				assertTrue(links[0].getURL().startsWith("http://") && links[1].getURL().startsWith("mailto:"));
			}
			// The menu stays alive across iterations, and each pass consumes the intent it
			// started, so the next tap starts from an empty queue.
			tap(screen, "Back");
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void moreAppsTileAsksTheStoreToSearchForThatProgram() {
		tap(menu, "More apps");
		Activity screen = next(menu, MoreAppsScreen.class).get();
		// The tile is found by its exact content description, then its click builds the store
		// intent.
		tap(screen, "The Zone");
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=The%20Zone", intent.getDataString());
	}

	@Test
	public void refreshShowsAgainWhatDontShowAgainHid() {
		HypnoPreferences preferences = HypnoPreferences.getPreferences();
		tap(menu, "Part II");
		// Choosing "Don't show again" on the overview clears its flag and goes on toward the
		// player.
		tap(next(menu, OverviewScreen.class).get(), "Don't show again");
		assertFalse(preferences.isPPOverviewShow(menu));
		// Taking the player intent here empties the queue, so the assertNull at the end shows that
		// Refresh starts nothing.
		assertEquals(MediaPlayerScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// A second flag is cleared directly, to check that Refresh restores more than the one the
		// overview cleared.
		preferences.setBSGHowToUseRoutineShow(menu, false);

		tap(menu, "Refresh");
		assertTrue(preferences.isPPOverviewShow(menu));
		assertTrue(preferences.isBSGHowToUseRoutineShow(menu));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
