/*
 * Shows a fixed how-to-use layout and closes itself when previousArrowClick is invoked.
 */
package com.cymeto.winfromfirst.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class HowToUseInfoShowScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_info_screen);
	}
	
	public void previousArrowClick(View view) {
		this.finish();
	}
}
