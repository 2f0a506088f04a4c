/*
 * Shows the home screen of tiles and routes each tap to another screen or an outside page.
 * onCreate builds the views, registers this activity as the click listener of every tile, then
 * sets up two third-party SDKs. onClick matches the clicked view by reference against the stored
 * fields. The guide and timer tiles open the same AcHowTo activity and differ only in the
 * EXTRA_TIMER flag they pass.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.airpush.android.Airpush;
import com.apperhand.device.android.AndroidSDKProvider;

import org.pelrolor.teeth.anim.Anim;
import org.pelrolor.teeth.interfaces.IComponentsInitialize;
import org.pelrolor.teeth.values.Extras;
import org.pelrolor.teeth.values.Values;

/**
 * Main activity, make a differences between timer, how to brush teeth, and key components
 */
public class AcMain extends Activity implements IComponentsInitialize, View.OnClickListener {

	/* Objects, variables */
	private TextView mButtonHowToBrushYourTeeth;
	private TextView mButtonTimer;
	private TextView mButtonAbout;
	private TextView mButtonNewspaper;
	private TextView mButtonFacebook;
	private TextView mButtonTwitter;
	private TextView mButtonApps;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		initComponents();
		
        // Any Exception thrown during SDK setup is caught and ignored, so creation of the activity
        // still completes.
        try {
        	//Airpush SDK
        	new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY", false, true, false);
    		//Apperhand
        	AndroidSDKProvider.initSDK(this);
        }catch(Exception e){}
		
	}

	@Override
	public void initComponents() {
		mButtonHowToBrushYourTeeth = (TextView) findViewById(R.id.tv_square_how_to_brush);
		mButtonTimer = (TextView) findViewById(R.id.tv_square_timer);
		mButtonAbout = (TextView) findViewById(R.id.tv_square_about);
		mButtonNewspaper = (TextView) findViewById(R.id.tv_square_newspaper);
		mButtonFacebook = (TextView) findViewById(R.id.tv_square_facebook);
		mButtonTwitter = (TextView) findViewById(R.id.tv_square_twitter);
		mButtonApps = (TextView) findViewById(R.id.tv_square_apps);

		// All seven tiles share this activity as their listener, so onClick has to tell them apart
		// by view identity.
		mButtonHowToBrushYourTeeth.setOnClickListener(this);
		mButtonTimer.setOnClickListener(this);
		mButtonAbout.setOnClickListener(this);
		mButtonNewspaper.setOnClickListener(this);
		mButtonFacebook.setOnClickListener(this);
		mButtonTwitter.setOnClickListener(this);
		mButtonApps.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Comparing by reference works because each field holds the exact view instance registered
		// in initComponents.
		if (v == mButtonHowToBrushYourTeeth) {
			// Pass EXTRA_TIMER = false
			// Launch with animation
			Intent iHowTo = new Intent(this, AcHowTo.class);
			iHowTo.putExtra(Extras.EXTRA_TIMER, false);
			Anim.animateAndLaunch(this, iHowTo, mButtonHowToBrushYourTeeth);
		} 
		else if (v == mButtonTimer) {
			// Pass EXTRA_TIMER = true
			// Launch with animation
			Intent iTimer = new Intent(this, AcHowTo.class);
			iTimer.putExtra(Extras.EXTRA_TIMER, true);
			Anim.animateAndLaunch(this, iTimer, mButtonTimer);
		}
		else if (v == mButtonAbout) {
			Intent iAbout = new Intent(this, AcAbout.class);
			Anim.animateAndLaunch(this, iAbout, mButtonAbout);
		} 
		else if (v == mButtonNewspaper) {
			// Only animate, different than others, because disapper after launch
			Anim.animate(this, mButtonNewspaper);
			// AcNewspaper finishes itself after send or cancel, which returns the user to this
			// screen.
			Intent intent = new Intent(this, AcNewspaper.class);
			startActivity(intent);
		}
		else if (v == mButtonFacebook) {
			// Both social tiles go through Values.webSite and differ only in the address and the
			// tile view passed in.
			Values.webSite(this, "http://m.facebook.com/sample.developer", mButtonFacebook);
		} else if (v == mButtonTwitter) {
			Values.webSite(this, "http://mobile.twitter.com/sampledeveloper", mButtonTwitter);
		}
		else if (v == mButtonApps) {
			// The market: scheme search lists apps by the quoted publisher name, with %20 encoding
			// the space.
			Values.applicationSearch(this, "market://search?q=pub:\"Sample%20Developer\"", mButtonApps);
		}
	}
}
