/*
 * Sends a user's name and email, together with fixed credential and app fields, in a POST and
 * reports the result through log lines and toasts. sendUserData builds a Handler, gives it to
 * HttpConnection, adds six parameters, then calls post with an empty string. The Handler reacts to
 * whatever messages HttpConnection sends: what 0 only logs, 2 shows the success toast, and 1 logs
 * the error and shows the error toast. Because the no-argument Handler binds to the calling
 * thread's Looper, sendUserData must be called on a thread that has one, such as the UI thread,
 * and the toasts run there.
 */
package org.pelrolor.teeth.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.pelrolor.teeth.R;
import org.pelrolor.teeth.values.Values;

/**
 * Posts the user's name and email, along with the server credentials and app fields, to a single URL.
 */
public class MyServer {

	// /////// Global Variables //////

	public static final String TAG = "MyServer";

	/**
	 * The URL and both credentials read JVM system properties first and use the literal defaults
	 * when a property is unset.
	 */
	private static final String HTTP_URL = System.getProperty("teeth.server.url", "https://app-server.example/em10gjb10tx.php");

	private static final String USERNAME = System.getProperty("teeth.server.username", "YOUR_USERNAME");
	private static final String PASSWORD = System.getProperty("teeth.server.password", "YOUR_PASSWORD");
	private static final String PARAMETER_USERNAME = "username";
	private static final String PARAMETER_PASSWORD = "password";

	private static final String PARAMETER_CLIENT_NAME = "client_name";
	private static final String PARAMETER_CLIENT_EMAIL = "client_email";

	private static final String PARAMETER_APP_NAME = "app_name";
	private static final String PARAMETER_APP_PRICE = "app_price";
	private static final String APP_NAME = "80";
	private static final String APP_PRICE = "0";

	// ////// Functions //////
	public static void sendUserData(final Activity activity, String name, String email) {
		/**
		 * Handles the server response
		 */
		Handler handle = new Handler() {

			// Override handle Message to Do you UI updates
			@Override
			public void handleMessage(Message msg) {

				// Check message type: 0 = started, 1 = error, 2 = succeeded
				switch (msg.what) {
					case 0: {
						Log.d(TAG, "Starting Connection");
						break;
					}
					case 2: {
						Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message), Toast.LENGTH_LONG).show();
						break;
					}
					case 1: {
						// The error case requires msg.obj to hold an Exception; any other object
						// type would throw ClassCastException here.
						Exception e = (Exception) msg.obj;
						// String.valueOf turns a null localized message into the text "null", so
						// Log.e always gets a string.
						Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
						Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message_error), Toast.LENGTH_LONG).show();
						break;
					}
				}
			}

		};

		// Create Http Connection
		HttpConnection httpConnection = new HttpConnection(handle);

		// add parameters
		httpConnection.addParameter(PARAMETER_USERNAME, USERNAME);
		httpConnection.addParameter(PARAMETER_PASSWORD, PASSWORD);

		// name and email are passed on as given, with no null or empty check in this method.
		httpConnection.addParameter(PARAMETER_CLIENT_NAME, name);
		httpConnection.addParameter(PARAMETER_CLIENT_EMAIL, email);

		httpConnection.addParameter(PARAMETER_APP_NAME, APP_NAME);
		httpConnection.addParameter(PARAMETER_APP_PRICE, APP_PRICE);

		// Make network request
		httpConnection.post(HTTP_URL, Values.EMPTY);

	}

}
