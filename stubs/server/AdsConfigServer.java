// Stand-in for the app's ad-config server: POST /ads_data {"package_name": "..."} answers that
// package's entry of a JSON data file, or 404. Alone, with org.json from the android-all jar:
// java -cp target/classes:ANDROID_ALL_JAR server.AdsConfigServer PORT stubs/server/ads-config.json
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdsConfigServer {

    public static HttpServer start(int port, String dataFile) throws Exception {
        JSONObject data = new JSONObject(Files.readString(Paths.get(dataFile)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads_data", exchange -> {
            JSONObject entry = null;
            try {
                entry = data.optJSONObject(new JSONObject(new String(exchange.getRequestBody().readAllBytes())).optString("package_name"));
            } catch (Exception e) {
                // Not JSON: 404.
            }
            byte[] answer = String.valueOf(entry == null ? "{}" : entry).getBytes();
            exchange.sendResponseHeaders(entry == null ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Port " + start(Integer.parseInt(args[0]), args[1]).getAddress().getPort());
    }
}
