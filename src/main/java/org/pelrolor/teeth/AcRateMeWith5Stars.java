/*
 * Asks the user to rate the app, with one button that opens the app's store page and one that
 * declines. Both buttons store EXTRA_RATE_ME_DONT_SHOW as true and close the screen. The back key
 * is swallowed, so leaving takes a button press rather than back.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.pelrolor.teeth.anim.Anim;
import org.pelrolor.teeth.interfaces.IComponentsInitialize;
import org.pelrolor.teeth.options.XMLSettings;
import org.pelrolor.teeth.values.Extras;
import org.pelrolor.teeth.values.Values;

/**
 * Activity responsable for user rating of application <br>
 * http://market.android.com/details?id= + applicationID <br>
 */
public class AcRateMeWith5Stars extends Activity implements IComponentsInitialize, View.OnClickListener {

	/* Objects, variables */
	private Button mButtonDontShow;
	private Button mButtonStartRateMe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_me_5_stars);
		initComponents();
	}

	@Override
	public void initComponents() {
		mButtonDontShow = (Button) findViewById(R.id.b_vote_dont_show);
		mButtonStartRateMe = (Button) findViewById(R.id.b_vote_rate);
		mButtonDontShow.setOnClickListener(this);
		mButtonStartRateMe.setOnClickListener(this);
		// Both buttons are animated once when the screen opens, and each is animated again when
		// pressed.
		Anim.animate(this, mButtonStartRateMe);
		Anim.animate(this, mButtonDontShow);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a back key-down, returning false without calling super skips the activity's default
		// back handling. Other keys, and other actions, fall through to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			// Back button does not close this 'rate me' screen
			case KeyEvent.KEYCODE_BACK:
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		if (v == mButtonStartRateMe) {
			Anim.animate(this, mButtonStartRateMe);
			// The flag is saved before the store page opens. The store address is built from
			// Values.RATING plus this app's own package name.
			XMLSettings.savePreferences(this, 
					Extras.EXTRA_RATE_ME_DONT_SHOW, 
					true);
			// Open Android Market with the specific release
			Values.applicationSearch(this, 
					Values.RATING + getPackageName(), 
					mButtonStartRateMe);
			finish();
		} else if (v == mButtonDontShow) {
			Anim.animate(this, mButtonDontShow);
			XMLSettings.savePreferences(this, 
					Extras.EXTRA_RATE_ME_DONT_SHOW, 
					true);
			finish();
		}
	}
}
