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
import org.pelrolor.teeth.values.Values;

/**
 * Activity responsable for user rating of application <br>
 * http://market.android.com/details?id= + applicationID <br>
 */
public class AcRateMeWith5Stars extends Activity implements IComponentsInitialize, View.OnClickListener {

	/* Objects, variables */
	private Button mTextDontShow;
	private Button mTextStartRateMe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_me_5_stars);
		initComponents();
	}

	@Override
	public void initComponents() {
		mTextDontShow = (Button) findViewById(R.id.b_vote_dont_show);
		mTextStartRateMe = (Button) findViewById(R.id.b_vote_rate);
		mTextDontShow.setOnClickListener(this);
		mTextStartRateMe.setOnClickListener(this);
		// Both buttons animate as the screen opens and again when clicked.
		Anim.animate(this, mTextStartRateMe);
		Anim.animate(this, mTextDontShow);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key down returns false without calling super, so the screen stays open and the
		// user must pick one of the two buttons.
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
		if (v == mTextStartRateMe) {
			Anim.animate(this, mTextStartRateMe);
			// Both buttons store the don't-show flag before leaving, so choosing either one ends
			// the rating prompt.
			XMLSettings.savePreferences(this, 
					"EXTRA_RATE_ME_DONT_SHOW", 
					true);
			// Open Android Market with the specific release
			Values.applicationSearch(this, 
					"http://market.android.com/details?id=" + getPackageName(), 
					mTextStartRateMe);
			finish();
		} else if (v == mTextDontShow) {
			Anim.animate(this, mTextDontShow);
			XMLSettings.savePreferences(this, 
					"EXTRA_RATE_ME_DONT_SHOW", 
					true);
			finish();
		}
	}
}
