package server;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

/** Stand-in for the app's server: answers ApiUtils' info, cancel and feedback calls. */
public class ApiServer {
    public final Vector<String> cancelled = new Vector<>(), feedback = new Vector<>();
    private final HttpServer http;
    private final int[] newest;

    public ApiServer(int port, String newest) throws IOException {
        this.newest = numbers(newest);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]), args[1]);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), value = "", answer = "{\"code\":0}";
        String name = Map.of("/info", "version", "/cancel", "phone", "/feedback", "text").getOrDefault(path, "") + "=";
        for (String field : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (field.startsWith(name)) value = field.substring(name.length());
        }
        if (value.isBlank()) {
            answer = "{\"code\":1,\"msg\":\"缺少内容\"}";
        } else if (path.equals("/info")) {
            answer = "{\"code\":0,\"update\":" + (Arrays.compare(numbers(value), newest) < 0) + "}";
        } else if (path.equals("/cancel")) {
            cancelled.add(value);
        } else {
            feedback.add(value);
            System.out.println(value);
        }
        byte[] body = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static int[] numbers(String version) {
        return Arrays.stream(version.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }
}
