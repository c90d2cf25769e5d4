// Stand-in for the promoted-apps ad server, which can't be had here. It serves the files of its
// folder (ads.json, the list) and counts the taps that the app reports, printing each one.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET /NAME answers the file NAME of the folder; GET /count?package=P counts one tap on P.
 * Run alone: java adserver.AdServer PORT FOLDER.
 */
public class AdServer implements HttpHandler {
	private final File folder;
	private final HttpServer server;
	private final Map<String, Integer> taps = new ConcurrentHashMap<String, Integer>();

	public AdServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int taps(String packageName) {
		Integer count = taps.get(packageName);
		return count == null ? 0 : count;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body;
		int status = 200;
		if (path.equals("/count") && query != null && query.startsWith("package=")) {
			String packageName = URLDecoder.decode(query.substring("package=".length()), "UTF-8");
			int count = taps.merge(packageName, 1, Integer::sum);
			System.out.println("ad server: tap on " + packageName + ", " + count + " in all");
			body = String.valueOf(count).getBytes("UTF-8");
		} else {
			File file = new File(folder, path.substring(1));
			if (file.isFile() && file.getParentFile().equals(folder)) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = "not found".getBytes("UTF-8");
			}
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		new AdServer(Integer.parseInt(args[0]), new File(args[1]).getAbsoluteFile());
		System.out.println("ad server on 127.0.0.1:" + args[0]);
	}
}
