package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Shows the splash layout for about three seconds, then opens the main menu; a key press ends it
 * early.
 */
public class SplashScreen extends Activity {
	long m_dwSplashTime = 3000;
	volatile boolean m_bPaused = false;
	volatile boolean m_bSplashActive = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash_screen);
		// thread for displaying the SplashScreen
		Thread splashTimer = new Thread() {
			public void run() {
				try {
					long ms = 0;
					// Each 50 ms sleep adds 100 ms, so the 3000 ms limit is reached after about
					// 1.5 seconds of unpaused time; paused time adds nothing.
					while (m_bSplashActive && (ms < m_dwSplashTime)) {
						sleep(50);
						if (!m_bPaused)
							ms += 100;
					}
					Intent codeIntent = new Intent(SplashScreen.this,
							MainMenuScreen.class);
					startActivity(codeIntent);
				} catch (Exception e) {
				} finally {
					// finish() runs even if the wait or the launch throws, so the splash never
					// stays open.
					finish();
				}
			}
		};
		splashTimer.start();
	}

	/**
	 * Processes key events
	 * 
	 * @param keyCode
	 *            The key code.
	 * @param event
	 *            The event.
	 * @return True, if this method consumed the event.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// cancel the SplashScreen
		m_bSplashActive = false;
		// Clearing the pause flag as well keeps a paused state from affecting the early exit.
		m_bPaused = false;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_bPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_bPaused = false;
	}



}
