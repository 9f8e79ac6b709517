/*
 * Stand-in for the game's score server, not the real service: a plain HTTP server on this
 * machine that keeps, per name, the best score uploaded and answers each upload from what it
 * holds. Start: java stubs/ScoreServer.java PORT
 * An upload is the body "name|score|third|look|phone". The very first upload is answered "03";
 * every later one with the top three as "name|score|third" rows joined by "#", then "&" and the
 * uploader's rank.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    static final Map<String, String[]> best = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String[] fields = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\\|");
            byte[] reply = upload(fields[0], fields[1], fields[2]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.out.println("score server listening on localhost:" + args[0]);
    }

    static synchronized String upload(String name, String score, String third) {
        boolean first = best.isEmpty();
        String[] kept = best.get(name);
        if (kept == null || Long.parseLong(kept[1]) < Long.parseLong(score)) {
            best.put(name, new String[] {name, score, third});
        }
        if (first) {
            return "03";
        }
        List<String[]> rows = new ArrayList<>(best.values());
        rows.sort((a, b) -> Long.compare(Long.parseLong(b[1]), Long.parseLong(a[1])));
        StringBuilder reply = new StringBuilder();
        int rank = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (i < 3) {
                reply.append(i > 0 ? "#" : "").append(String.join("|", rows.get(i)));
            }
            if (rows.get(i)[0].equals(name)) {
                rank = i + 1;
            }
        }
        return reply.append('&').append(rank).toString();
    }
}
