// Stand-in for the SDK server (see README), the game's server that exchanges the SDK's login token
// and makes order ids: a small HTTP server on 127.0.0.1 and a free port. It answers JSON with
// "status" "ok" or "fail".
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SdkServer {
	private final HttpServer mServer;
	private int mOrders = 0;

	public SdkServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
					String[] keyValue = pair.split("=", 2);
					if (keyValue.length == 2) {
						form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
					}
				}
				Map<String, String> reply = exchange.getRequestURI().getPath().equals("/login")
					? login(form) : order(form);
				byte[] body = new JSONObject(reply).toString().getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		};
		mServer.createContext("/login", handler);
		mServer.createContext("/order", handler);
		mServer.start();
	}

	public String getLoginUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/login";
	}

	public String getOrderUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/order";
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The user of an SDK login: refused without a token. */
	private Map<String, String> login(Map<String, String> form) {
		Map<String, String> reply = new HashMap<String, String>();
		String token = form.get("r_token");
		if (token == null || token.isEmpty()) {
			reply.put("status", "fail");
			return reply;
		}
		reply.put("status", "ok");
		reply.put("pid", form.get("r_pid"));
		reply.put("pid_prefix", form.get("r_sdkserver_name") + "_");
		reply.put("user_type", form.get("r_userType"));
		return reply;
	}

	/** A new order for the posted product and player: refused without a price. */
	private synchronized Map<String, String> order(Map<String, String> form) {
		Map<String, String> reply = new HashMap<String, String>();
		String price = form.get("product_price");
		if (price == null || price.isEmpty()) {
			reply.put("status", "fail");
			return reply;
		}
		mOrders++;
		reply.put("status", "ok");
		reply.put("order_id", form.get("server_id") + "-" + form.get("user_id") + "-"
			+ form.get("product_id") + "-" + mOrders);
		return reply;
	}
}
