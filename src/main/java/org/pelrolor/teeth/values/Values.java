package org.pelrolor.teeth.values;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import org.pelrolor.teeth.R;
import org.pelrolor.teeth.anim.Anim;

public class Values {

    // /////////////// Global Variables //////////////
    public static final String EMPTY = "";
    public static final String NEW_LINE = "\n";

    public static final String PHONE_SEPARATOR = ";";

    ////////////// URLs ///////////////////
    public static final String WEB_PAGE_URL = "http://www.app-maker.example";
    public static final String EULA = "http://app-maker.example/eula.html";
    public static final String MORE_APPS = "market://search?q=pub:\"Sample%20Publisher\"";
    /**
     * Prefix only; callers append a package name after "id=".
     */
    public static final String RATING = "http://market.android.com/details?id=";
    public static final String FACEBOOK_URL = "http://m.facebook.com/SamplePublisher";
    public static final String TWITTER_URL = "http://mobile.twitter.com/samplepublisher";

    // ////////////////////// Functions //////////////////////////
    // ///////// Core Functions //////////
    public static void webSite(Activity activity, String url, View v) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        // Anim both animates v and starts the intent; this method catches nothing itself.
        Anim.animateAndLaunch(activity, i,v);
    }

    // ///////// Application Functions //////////

	/**
     * With this function you can search for an app.
	 * Activity activity - this is current activity
	 * String url - this is the market query, example: market://search?q=pname:"com.something"
	 * View v - this is to show responsiveness on user click.
	 * */
    public static void applicationSearch(Activity activity, String url, View v) {
        // Catches any failure, such as ActivityNotFoundException when no installed app handles the
        // URI, and shows a toast instead.
        try {
            // responsiveness
            Anim.animate(activity, v);

            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
        }
    }
}
