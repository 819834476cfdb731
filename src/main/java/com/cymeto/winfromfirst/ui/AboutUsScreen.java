/*
 * Shows the about text, turns recognizable patterns in it into tappable links, and closes when the
 * back arrow is tapped.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class AboutUsScreen extends Activity {
	private TextView aboutTextView = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_screen);
		
		aboutTextView = (TextView)findViewById(R.id.about_textview);
		// Linkify.ALL covers web URLs, email addresses, phone numbers and map addresses found in
		// the view's text.
		Linkify.addLinks(aboutTextView, Linkify.ALL);
	}

	/**
	 * The public method with a single View parameter is the form that an android:onClick layout
	 * attribute requires.
	 */
	public void previousArrowClick(View view) {
		this.finish();
	}
}
