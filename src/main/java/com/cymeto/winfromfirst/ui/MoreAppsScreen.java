/*
 * Binds all four tiles to one click handler, which maps the tapped tile's id to a program name and
 * starts an ACTION_VIEW intent with a store search URI built from that name. A separate back
 * handler only finishes the screen.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Lists the other golf programs; a tap on a tile opens the app store's search for that program.
 */
public class MoreAppsScreen extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below, or they would find no
		// views to attach listeners to.
		setContentView(R.layout.more_apps_screen);

		findViewById(R.id.m_pp).setOnClickListener(this);
		findViewById(R.id.m_rr).setOnClickListener(this);
		findViewById(R.id.m_sg).setOnClickListener(this);
		findViewById(R.id.m_tz).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String program = null;
		if(view.getId() == R.id.m_pp) {
			program = "Perfect Putt";
		} else if(view.getId() == R.id.m_rr) {
			program = "Bad Shot Recovery";
		} else if(view.getId() == R.id.m_sg) {
			program = "Become Scratch Golfer";
		} else if(view.getId() == R.id.m_tz) {
			program = "The Zone";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(program)));
		startActivity(intent);
	}

	/**
	 * Public, taking the clicked View, which is the signature a layout's android:onClick attribute
	 * needs.
	 */
	public void previousArrowClick(View view) {
		this.finish();
	}
}
