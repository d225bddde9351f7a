// Stand-in for the app maker's server, which can't be had here: a small HTTP server that takes
// the app's problem reports (POST /AddComplain: Type, Name, Company, Complain) and information
// requests (POST /RequestInfo: Type, UserName, Detail), records each one, and answers with what
// it recorded. GET /Records lists everything recorded so far, one per line.
// Run: java stubs/server/ReportServer.java [port]   (port 8085 by default)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportServer {
    static final List<String> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/AddComplain", ex -> record(ex, "Report", "Type", "Name", "Company", "Complain"));
        server.createContext("/RequestInfo", ex -> record(ex, "Request", "Type", "UserName", "Detail"));
        server.createContext("/Records", ex -> {
            synchronized (records) {
                answer(ex, 200, String.join("\n", records));
            }
        });
        server.start();
        System.out.println("ReportServer listening on http://localhost:" + port + "/");
    }

    static void record(HttpExchange ex, String kind, String... fields) throws IOException {
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        for (String field : fields) {
            text.append(text.length() == 0 ? "" : ", ").append(field).append(": ").append(form.get(field));
        }
        String line;
        synchronized (records) {
            records.add(kind + " " + (records.size() + 1) + " - " + text);
            line = records.get(records.size() - 1);
        }
        System.out.println(line);
        answer(ex, 200, line.replaceFirst(" - ", " recorded - "));
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
