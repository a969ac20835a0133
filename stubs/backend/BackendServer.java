// Stand-in for the app's web back end (PHP under /quizdoapp/ on quiz-backend.example,
// quizgo-data.example and quizapp.example, which can't be had here): an HTTP (port 80) and HTTPS
// (port 443) server on 127.0.0.1 that answers each endpoint from a JSON data file, an object whose
// keys are endpoint paths and whose values are arrays of rows. The run or test writes that file
// and points the host names here (hosts file and truststore, see README).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    /** Endpoints whose rows the app reads inside an object, under this name. */
    private static final Map<String, String> WRAPPED = Map.of(
            "/quizdoapp/currentinfo/newversion.php", "version_code",
            "/quizdoapp/dailyquestion/dailyquestion.php", "daily_question");

    private final Path data;
    private final HttpServer http;
    private final HttpsServer https;

    /** Serves the file until stop(); the TLS key is the PKCS12 file named by -Dbackend.keystore. */
    public static BackendServer start(Path data) throws Exception {
        return new BackendServer(data);
    }

    private BackendServer(Path data) throws Exception {
        this.data = data;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::answer);
            server.start();
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** The endpoint's rows whose fields equal every query parameter, wrapped as the app reads them. */
    private void answer(HttpExchange exchange) throws IOException {
        try {
            respond(exchange);
        } catch (JSONException e) {
            throw new IOException("bad data file " + data, e);
        }
    }

    private void respond(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        JSONArray rows = new JSONObject(Files.readString(data)).optJSONArray(path);
        byte[] body = new byte[0];
        int status = 404;
        if (rows != null) {
            JSONArray kept = new JSONArray();
            String query = exchange.getRequestURI().getRawQuery();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                boolean matches = true;
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] parts = pair.split("=", 2);
                    String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
                    matches &= row.has(parts[0]) && String.valueOf(row.get(parts[0])).equals(value);
                }
                if (matches) {
                    kept.put(row);
                }
            }
            String wrapper = WRAPPED.get(path);
            body = (wrapper == null ? kept.toString() : new JSONObject().put(wrapper, kept).toString())
                    .getBytes(StandardCharsets.UTF_8);
            status = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
