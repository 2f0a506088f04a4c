/*
 * Shows the about layout in a window without a title bar.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Activity for - About the application
 */
public class AcAbout extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
	}
}
