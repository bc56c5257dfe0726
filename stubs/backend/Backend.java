package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's PHP backend: answers the form POSTs to PhpFile/&lt;name&gt;.php from
 * stubs/backend/catalogue.json and serves stubs/backend/media/. "{base}" in the data becomes the
 * address the server was reached at. Paths are taken from the working directory (the project root).
 * Run on its own with {@code java stubs/backend/Backend.java [port]}.
 */
public class Backend {

    private static final Path DIR = Paths.get("stubs", "backend");

    /** The fields of one catalogue item, in the order the app reads them. */
    private static final String[] ITEM_FIELDS = {"activity", "ImageUrlHorizontal", "ImageUrlVertical", "videoUrl",
            "videoUrlSecond", "downloadUrlOne", "downloadUrlSecond", "directOne", "directSecond", "movieName", "imbd",
            "catergory", "rating", "htmlFile", "Industry", "latest", "latestCatergory", "keyName", "pathName",
            "driveImageUrlHorizontal", "driveImageUrlVertical"};

    /** How many titles latest.php returns. */
    private static final int LATEST_COUNT = 10;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Object> data;
    private final Map<String, Integer> viewCounts = new ConcurrentHashMap<>();
    private final List<Map<String, String>> errorReports = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    /** Starts a server on 127.0.0.1 at port (0 = a free one). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    @SuppressWarnings("unchecked")
    private Backend(int port) throws IOException {
        data = (Map<String, Object>) new JsonReader(Files.readString(DIR.resolve("catalogue.json"))).value();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Views counted by movieViewCount.php, by Code. */
    public Map<String, Integer> viewCounts() {
        return viewCounts;
    }

    /** Reports recorded by ErrorVideoSave.php, one per Code, with the posted fields. */
    public List<Map<String, String>> errorReports() {
        return errorReports;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            String type = null;
            if (path.startsWith("/PhpFile/")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
                String reply = reply(path.substring("/PhpFile/".length()), parseForm(form));
                if (reply != null) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    String base = host != null ? "http://" + host + "/" : baseUrl();
                    body = reply.replace("{base}", base).getBytes(StandardCharsets.US_ASCII);
                    type = "application/json";
                }
            } else if (path.startsWith("/media/") && !path.contains("..")) {
                Path file = DIR.resolve(path.substring(1));
                if (Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The reply of one script, or null when there is no such script. */
    @SuppressWarnings("unchecked")
    private String reply(String script, Map<String, String> form) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) data.get("items");
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (script) {
            case "getAllMixData.php": {
                // The configuration row of the app named by movieName; none for another app.
                Map<String, Object> config = ((Map<String, Map<String, Object>>) data.get("allMixData")).get(form.get("movieName"));
                List<Object> list = new ArrayList<>();
                if (config != null) {
                    list.add(config);
                }
                return toJson(Map.of("allMixDataList", list));
            }
            case "sliderPoster.php":
                return toJson(Map.of("sliderPosterList", items(shownIn(items, "sliderPoster"))));
            case "movieTopBanner.php":
                return toJson(Map.of("movieTopBannerList", items(shownIn(items, "movieTopBanner"))));
            case "webSeriesTopBanner.php":
                return toJson(Map.of("webSeriesTopBannerList", items(shownIn(items, "webSeriesTopBanner"))));
            case "latest.php": {
                // The newest titles (movies, shorts, season tiles; no episode rows) by "added".
                for (Map<String, Object> item : items) {
                    if (!isEpisode(item)) {
                        rows.add(item);
                    }
                }
                rows.sort(newestFirst());
                return toJson(Map.of("latestList", items(rows.subList(0, Math.min(LATEST_COUNT, rows.size())))));
            }
            case "justAdded.php": {
                // Movies and shorts carrying the "New" badge, newest first.
                for (Map<String, Object> item : items) {
                    if (!"webSeries".equals(item.get("Industry")) && "yes".equals(item.get("latest"))) {
                        rows.add(item);
                    }
                }
                rows.sort(newestFirst());
                return toJson(Map.of("justAddedList", items(rows)));
            }
            case "webSeriesNew.php": {
                // Season tiles (the header rows, activity "FALSE"), newest first.
                for (Map<String, Object> item : items) {
                    if ("webSeries".equals(item.get("Industry")) && "FALSE".equals(item.get("latest"))) {
                        rows.add(item);
                    }
                }
                rows.sort(newestFirst());
                return toJson(Map.of("webSeriesList", items(rows)));
            }
            case "allData.php": {
                // Every row, with its position in the catalogue as id.
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", Integer.toString(i + 1));
                    item.putAll(item(items.get(i)));
                    list.add(item);
                }
                return toJson(Map.of("movieList", list));
            }
            case "notificationMovie.php":
                return toJson(Map.of("movieList", items(matching(items, "htmlFile", form.get("htmlFile")))));
            case "getMovieParts.php": {
                rows = matching(items, "keyName", form.get("partName"));
                // The other parts only: the open title, posted as htmlFile, is left out.
                rows.removeIf(item -> item.get("htmlFile").equals(form.get("htmlFile")));
                return toJson(Map.of("partsList", items(rows.subList(0, Math.min(20, rows.size())))));
            }
            case "webSeriesEpisodeList.php": {
                // All rows of the series, every season: each season's header row, then its episodes in order.
                rows = matching(items, "keyName", form.get("key"));
                rows.sort(Comparator.comparing((Map<String, Object> item) -> (String) item.get("pathName"))
                        .thenComparingInt(item -> "FALSE".equals(item.get("latest")) ? 0 : episodeNumber(item)));
                return toJson(Map.of("webSeriesEpisodeList", items(rows)));
            }
            case "bannerAdLayout.php":
                return toJson(Map.of("bannerAdList", data.get("bannerAds")));
            case "nativeAdLayout.php":
                return toJson(Map.of("nativeAdList", data.get("nativeAds")));
            case "movieViewCount.php":
                viewCounts.merge(form.getOrDefault("Code", ""), 1, Integer::sum);
                return "ok";
            case "ErrorVideoSave.php": {
                String code = form.getOrDefault("Code", "");
                if (errorReports.stream().noneMatch(report -> code.equals(report.get("Code")))) {
                    errorReports.add(form);
                }
                return "ok";
            }
            default:
                return null;
        }
    }

    private static boolean isEpisode(Map<String, Object> item) {
        return "webSeries".equals(item.get("Industry")) && !"FALSE".equals(item.get("latest"));
    }

    /** Episode number of an episode row; "Complete" and other text after the numbered ones. */
    private static int episodeNumber(Map<String, Object> item) {
        String latest = (String) item.get("latest");
        return latest.matches("\\d+") ? Integer.parseInt(latest) : Integer.MAX_VALUE;
    }

    private static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparing((Map<String, Object> item) -> (String) item.get("added")).reversed();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shownIn(List<Map<String, Object>> items, String list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (((List<Object>) item.get("show")).contains(list)) {
                rows.add(item);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> items, String field, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (item.get(field).equals(value)) {
                rows.add(item);
            }
        }
        return rows;
    }

    private static List<Object> items(List<Map<String, Object>> rows) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            list.add(item(row));
        }
        return list;
    }

    /** The item fields of a catalogue row, without the selection fields ("added", "show"). */
    private static Map<String, Object> item(Map<String, Object> row) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : ITEM_FIELDS) {
            item.put(field, row.get(field));
        }
        return item;
    }

    /** Writes maps, lists and strings as ASCII JSON. */
    @SuppressWarnings("unchecked")
    private static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(toJson(entry.getKey())).append(':').append(toJson(entry.getValue()));
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object element : (List<Object>) value) {
                if (out.length() > 1) {
                    out.append(',');
                }
                out.append(toJson(element));
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20 || c > 0x7e) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        return out.toString();
    }

    /** Reads the JSON of the data file: objects, arrays and strings. */
    private static class JsonReader {

        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                if (peek() == '}') {
                    pos++;
                    return map;
                }
                do {
                    expect('"');
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (next() == ',');
                pos--;
                expect('}');
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                do {
                    list.add(value());
                } while (next() == ',');
                pos--;
                expect(']');
                return list;
            } else if (c == '"') {
                return string();
            }
            throw new IllegalArgumentException("Unexpected '" + c + "' at " + (pos - 1));
        }

        /** The rest of a string whose opening quote has been read. */
        private String string() {
            StringBuilder out = new StringBuilder();
            for (char c = text.charAt(pos++); c != '"'; c = text.charAt(pos++)) {
                if (c == '\\') {
                    c = text.charAt(pos++);
                    switch (c) {
                        case 'n': c = '\n'; break;
                        case 't': c = '\t'; break;
                        case 'r': c = '\r'; break;
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case 'u': c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16); pos += 4; break;
                        default: break;
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        private char peek() {
            while (Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return text.charAt(pos);
        }

        private char next() {
            char c = peek();
            pos++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + (pos - 1));
            }
        }
    }
}
