/*
 * Collects a name and an email for newsletter signup. The send button validates both fields; when
 * both pass, it hands them to MyServer, stores KEY_NEWSPAPER as true and closes the screen. The
 * cancel button stores the same flag and closes without sending. Button widths are set from the
 * screen width when the views are built.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.pelrolor.teeth.interfaces.IComponentsInitialize;
import org.pelrolor.teeth.options.XMLSettings;
import org.pelrolor.teeth.server.MyServer;
import org.pelrolor.teeth.values.Extras;
import org.pelrolor.teeth.values.Validator;

/**
 * Activity for registration of new users for the Newspaper
 */
public class AcNewspaper extends Activity implements IComponentsInitialize, View.OnClickListener {

	/* Objects, variables */
	private Button mButtonSend;
	private Button mButtonCancel;
	private EditText mEditName;
	private EditText mEditEmail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newspaper);
		initComponents();
	}

	@Override
	public void initComponents() {
		mButtonSend = (Button) findViewById(R.id.b_send);
		mButtonCancel = (Button) findViewById(R.id.b_cancel);
		mEditName = (EditText) findViewById(R.id.et_name);
		mEditEmail = (EditText) findViewById(R.id.et_email);
		
		// Aligment of button depend from the size of the screen
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each button gets half the screen width minus 7 pixels. On a 480-pixel-wide screen that
		// is 240 - 7 = 233 pixels, so the pair together is 14 pixels narrower than the screen.
		mButtonSend.setLayoutParams(new LinearLayout.LayoutParams((metrics.widthPixels / 2) - 7, LinearLayout.LayoutParams.WRAP_CONTENT));
		mButtonCancel.setLayoutParams(new LinearLayout.LayoutParams((metrics.widthPixels / 2) - 7, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		mButtonSend.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
	}
	
	/**
	 * Validate and send user data to the server
	 */
	private void validateAndSend() {
		// Validate user credentials
		boolean name = Validator.validateName(mEditName.getText().toString());
		// Both checks run before any message is shown, but only the first failure is reported, so
		// a bad email is not mentioned until the name passes.
		boolean email = Validator.validateEmail(mEditEmail.getText().toString());
		// Name is wrong
		if (!name) {
			Toast.makeText(AcNewspaper.this, getString(R.string.newspaper_message_name), Toast.LENGTH_LONG).show();
		}
		// Email is wrong
		else if (!email) {
			Toast.makeText(AcNewspaper.this, getString(R.string.newspaper_message_email), Toast.LENGTH_LONG).show();
		}
		// Send user credential to server
		else if (name && email) {
			MyServer.sendUserData(AcNewspaper.this, 
					mEditName.getText().toString(), 
					mEditEmail.getText().toString());
			// The flag is saved only after the send call returns, and then the screen closes. When
			// validation fails, the screen stays open so the user can correct the input.
			XMLSettings.savePreferences(AcNewspaper.this, 
					Extras.KEY_NEWSPAPER, 
					true);
			finish();
		}
	}
	
	public void onClick(View v) {
		if (v == mButtonSend) {
			validateAndSend();
		}
		else if (v == mButtonCancel) {
			// User press cancel button, don't show the popup anymore
			XMLSettings.savePreferences(AcNewspaper.this, Extras.KEY_NEWSPAPER, true);
			finish();
		}
	}
}
