/*
 * Reads the launcher intent from the package manager, resolves its activity class by name and
 * builds it, then waits in real time for the splash to ask for another screen. That intent's class
 * is built the same way, and its window is walked depth first, printing each view's text or
 * content description. The same window is then drawn into an ARGB bitmap. NATIVE graphics mode
 * makes Robolectric draw real pixels, so the PNG shows the rendered screen rather than a blank
 * image.
 */
package com.cymeto.winfromfirst.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start example, not part of the test run: plays the host's part. It starts the
 * manifest's launcher activity, lets the splash timer run, starts what the splash asked for, prints
 * that screen's class and texts and saves a screenshot as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// If the first screen sets up media players, they get durations from the raw tracks' WAV
		// headers.
		MediaStandIn.register(context);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The result is ignored. If nothing was asked for within 10 s, the next line gets null and
		// the run fails there.
		Screens.within(10000, () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Runs any work the screen posted during setup, so what is printed and drawn reflects it.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen: " + screen.getClass().getName());
		View decor = screen.getWindow().getDecorView();
		print(decor);
		// The bitmap matches the decor view's laid-out size, with four bytes per pixel.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and opening the file fails if the target
		// folder does not exist.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screen.png");
	}

	private static void print(View view) {
		// A TextView with empty text falls through to its content description and prints as a
		// button. A view's own line comes before its children's lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  text: " + ((TextView) view).getText());
		else if (view.getContentDescription() != null)
			System.out.println("  button: " + view.getContentDescription());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
