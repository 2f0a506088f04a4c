/*
 * Tests the AcNewspaper sign-up form against a local sign-up server on a fixed free port. The port
 * and the credentials are set as system properties before any test object exists. Clicking send
 * validates the name and email and posts on a background thread; the answer reaches the screen as
 * a toast on the main looper, which await pumps. Tests cover a recorded sign-up with all its
 * fields, rejected input, an unreachable server, a 400 reported through HttpConnection's handler,
 * and cancel marking the newspaper as done so that AcHowTo opens only the rating prompt.
 */
package org.pelrolor.teeth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.teeth.options.XMLSettings;
import org.pelrolor.teeth.server.HttpConnection;
import org.pelrolor.teeth.values.Extras;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import signup.SignUpServer;

@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {

	/** MyServer reads its URL and credentials once: a free port, where each test starts the stand-in or leaves nothing. */
	private static final int PORT;
	static {
		// Binding port 0 and then closing the socket gives a port that was free at that moment.
		try (ServerSocket free = new ServerSocket(0)) {
			PORT = free.getLocalPort();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		// These are set in the static initializer so they exist before any AcNewspaper is built in
		// a field initializer.
		System.setProperty("teeth.server.url", "http://127.0.0.1:" + PORT + "/em10gjb10tx.php");
		System.setProperty("teeth.server.username", "list-user");
		System.setProperty("teeth.server.password", "list-secret");
	}

	private final AcNewspaper screen = Robolectric.buildActivity(AcNewspaper.class).setup().get();

	private void send(String name, String email) {
		((EditText) screen.findViewById(R.id.et_name)).setText(name);
		((EditText) screen.findViewById(R.id.et_email)).setText(email);
		screen.findViewById(R.id.b_send).performClick();
	}

	/** Runs the main looper until the condition holds, for the answer from the background thread. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 1000 rounds of 10 ms, about 10 seconds; if the condition never holds it
		// returns quietly and the next assertion fails.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			// The background thread posts to a main-looper handler, so its messages run only when
			// the looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private boolean newspaperDone() {
		// The screen saves KEY_NEWSPAPER after a successful sign-up or a cancel.
		return XMLSettings.readPreferencesBool(screen, Extras.KEY_NEWSPAPER);
	}

	@Test
	public void sendPostsSignUpToServer() throws Exception {
		SignUpServer server = new SignUpServer(PORT);
		try {
			send("Ann Lee", "ann@mail.example");
			// Waits for any toast, because the answer arrives asynchronously from the background
			// thread.
			await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(screen.getString(R.string.newspaper_message), ShadowToast.getTextOfLatestToast());
			Map<String, String> signUp = server.getSignUps().get(0);
			assertEquals("Ann Lee", signUp.get("client_name"));
			assertEquals("ann@mail.example", signUp.get("client_email"));
			assertEquals("list-user", signUp.get("username"));
			assertEquals("list-secret", signUp.get("password"));
			// app_name and app_price are not typed on the form; the app supplies them.
			assertEquals("80", signUp.get("app_name"));
			assertEquals("0", signUp.get("app_price"));
			assertTrue(newspaperDone());
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void badNameOrEmailSendsNothing() {
		// A name of one space trims to empty and is rejected, and nothing is posted.
		send(" ", "ann@mail.example");
		assertEquals(screen.getString(R.string.newspaper_message_name), ShadowToast.getTextOfLatestToast());
		// The email pattern needs a dot in the domain, so "ann@mail" fails.
		send("Ann", "ann@mail");
		assertEquals(screen.getString(R.string.newspaper_message_email), ShadowToast.getTextOfLatestToast());
		assertFalse(newspaperDone());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void unreachableServerShowsError() throws Exception {
		// No server listens on PORT in this test, so the connection fails and the error toast
		// appears.
		send("Ann", "ann@mail.example");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(screen.getString(R.string.newspaper_message_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void errorStatusIsReportedWithTheStatus() throws Exception {
		SignUpServer server = new SignUpServer(PORT);
		try {
			final List<Message> messages = new ArrayList<>();
			// Each message is copied with Message.obtain because the looper recycles the original
			// after handleMessage returns.
			HttpConnection connection = new HttpConnection(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					messages.add(Message.obtain(msg));
				}
			});
			connection.addParameter("client_name", "Ann");
			// The form lacks username, password, app_name and app_price, so the server answers 400
			// and records nothing.
			connection.post(server.getUrl(), "client_email=ann%40mail.example");
			// Exactly two messages are expected: 0 at the start, then 1 with the exception.
			await(() -> messages.size() == 2);
			assertEquals(0, messages.get(0).what);
			assertEquals(1, messages.get(1).what);
			// The exception text carries the status, as in "Server answered HTTP 400 for ...".
			assertTrue(((Exception) messages.get(1).obj).getMessage().contains("400"));
			assertTrue(server.getSignUps().isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void cancelStopsHowToOpeningIt() {
		screen.findViewById(R.id.b_cancel).performClick();
		assertTrue(newspaperDone());
		assertTrue(screen.isFinishing());
		// Built with no intent; with the newspaper done, AcHowTo starts only the rating prompt and
		// nothing after it.
		AcHowTo howTo = Robolectric.buildActivity(AcHowTo.class).setup().get();
		assertEquals(AcRateMeWith5Stars.class.getName(),
				shadowOf(howTo).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(howTo).getNextStartedActivity());
	}
}
