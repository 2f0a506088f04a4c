/*
 * Stand-in for the newsletter sign-up server that MyServer posts to (the real one cannot be had
 * here): a small HTTP server on 127.0.0.1 that answers POST /em10gjb10tx.php, records each
 * complete sign-up and answers 200, or 400 when a field is missing or empty.
 */
package signup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignUpServer {

	private static final String PATH = "/em10gjb10tx.php";
	private static final String[] FIELDS = {
			"username", "password", "client_name", "client_email", "app_name", "app_price" };

	private final HttpServer mServer;
	private final List<Map<String, String>> mSignUps = new CopyOnWriteArrayList<>();

	/** Starts the server at the port, 0 for any free one. */
	public SignUpServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext(PATH, this::handle);
		mServer.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + PATH;
	}

	public List<Map<String, String>> getSignUps() {
		return mSignUps;
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2) {
					form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
							URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
				}
			}
			status = 200;
			for (String field : FIELDS) {
				if (form.getOrDefault(field, "").isEmpty()) {
					status = 400;
				}
			}
			if (status == 200) {
				mSignUps.add(form);
				System.out.println("Sign-up: " + form);
			}
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}
}
