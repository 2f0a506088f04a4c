/*
 * Starts the app's launcher activity in Robolectric with a local sign-up server running, renders
 * its window to a PNG and prints its texts. The labels helper that collects those texts is also
 * used by other tests to check what a screen shows.
 */
package org.pelrolor.teeth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import signup.SignUpServer;

/**
 * The start: runs the app in Robolectric as the launcher would, draws the first screen to
 * target/launch.png and prints its labels. Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		// Port 0 picks any free port; the URL property is set before the activity is built, so the
		// app finds it when it reads it.
		SignUpServer server = new SignUpServer(0);
		System.setProperty("teeth.server.url", server.getUrl());
		// The activity class is taken from the launch intent, so the test follows whichever
		// activity the manifest marks as the launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("org.pelrolor.teeth");
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		View screen = activity.getWindow().getDecorView();
		// The bitmap uses the decor view's size after setup has laid it out; a zero width or
		// height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getSimpleName() + " shows: " + labels(screen));
		server.stop();
	}

	/** The texts of every TextView in the view tree, in drawing order. */
	static List<String> labels(View view) {
		// Walks the tree depth-first: a view's own text comes before its children's, and children
		// are visited in index order.
		List<String> labels = new ArrayList<>();
		if (view instanceof TextView) {
			labels.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				labels.addAll(labels(((ViewGroup) view).getChildAt(i)));
			}
		}
		return labels;
	}
}
