package com.cymeto.winfromfirst.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the host's part between screens: taps what a person taps and opens what was asked for. */
final class Screens {
	/** Checks that {@code from} asked for {@code screen}, then creates and shows that screen. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity also removes the intent, so a later call sees the one after it.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The intent is passed on so the new screen receives its extras.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Taps the one control whose description is {@code word}. */
	static void tap(Activity activity, String word) {
		// The search matches parts of words too, so "Part I" also finds "Part II".
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		found.removeIf(view -> !word.contentEquals(view.getContentDescription()));
		// Exactly one control must match; none or several means the word is missing or ambiguous.
		assertEquals(word, 1, found.size());
		// performClick returns false when no listener is set, so this also proves the control
		// reacts.
		assertTrue(found.get(0).performClick());
		// Runs the tap's queued work before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to {@code millis} of real time for another thread to make {@code condition} true. */
	static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms and returns false on timeout instead of failing, so callers can assert
		// either way.
		for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(20))
			if (System.currentTimeMillis() > end)
				return false;
		return true;
	}
}
