/*
 * Stand-in for the app's content server: the JSON API the app reads through api.GreetingsApi
 * (data.php, video_collection_data.php, video_preview_list.php), the token refresh POST of
 * ApiClient.refreshSession() and the media the JSON points at. It runs on 127.0.0.1 on the JDK's
 * HTTP server and answers every query from a data folder (stubs/content-data):
 *   tables/<table>.json  one JSON array of rows per table
 *   files/...            media, served at the same path (files/media/a.png -> /media/a.png)
 * The text ${base} in any string of a row becomes http://<Host of the request>/, so media URLs
 * point back at this server. A row field "json" written as an object goes out as its JSON text.
 *
 *   java -cp <gson jar> stubs/contentserver/ContentServer.java [port, 0 = free] [data folder]
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    /**
     * Port of the last successful start; stop leaves it set, so the next start(0) in this JVM asks
     * for the same port again.
     */
    private static int lastPort;
    /**
     * Cached pool, so it grows one thread for each request that runs at the same time.
     */
    private static ExecutorService executor;
    /**
     * Canonical data folder, set by start and read by every request.
     */
    private static File dataDir;
    /**
     * Set only by main; when true, each request line is printed.
     */
    private static boolean verbose;

    private ContentServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public static synchronized int start(int port, File dir) throws IOException {
        // A second start without a stop is refused rather than binding a second port.
        if (server != null) {
            throw new IllegalStateException("content server already running on port " + port());
        }
        // Checked before anything is bound, so a wrong folder leaves no server running.
        if (!new File(dir, "tables").isDirectory()) {
            throw new IOException("no tables/ folder in " + dir.getAbsolutePath());
        }
        // Kept canonical because sendFile compares a canonical file path with a path built from
        // this one; a relative or ../ folder would fail that prefix test for every file.
        dataDir = dir.getCanonicalFile();
        // The app's API client keeps the first base URL it is built with (ApiClient's static
        // Retrofit): a later start in the same JVM asking for any port takes the first one again.
        if (port == 0 && lastPort > 0) {
            // Only a request for port 0 is redirected; an explicit port is bound as given.
            // Example: the first start(0) binds some free port P; after stop, start(0) asks for P
            // again and fails with a bind error if another process holds it.
            port = lastPort;
        }
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            // Handler threads are daemons, so a running request does not by itself keep the JVM
            // alive.
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        // One context for every path; handle picks the work by method and by the last path
        // segment.
        s.createContext("/", ContentServer::handle);
        s.start();
        server = s;
        // Read back from the bound socket, so a start on port 0 records the port the system
        // actually chose.
        lastPort = port();
        return port();
    }

    public static synchronized int start(int port, String dir) throws IOException {
        return start(port, new File(dir));
    }

    public static synchronized void stop() {
        if (server != null) {
            // A delay of 0 closes the listener at once without waiting for running exchanges;
            // shutdownNow then interrupts the handler threads.
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static synchronized int port() {
        // -1 while stopped, which baseUrl then puts into its URL as well.
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The base URL the app's API host setting takes, e.g. http://127.0.0.1:8080/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        // A first argument that is not a number throws before anything starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String dir = args.length > 1 ? args[1] : "stubs/content-data";
        verbose = true;
        start(port, dir);
        System.out.println("content server: " + baseUrl() + " serving " + dataDir);
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        // Every path ends in the finally close, so each exchange is closed once, also after an
        // error reply.
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            // parseQuery decodes the raw query, so %-escapes and + in the where text arrive as
            // characters and spaces.
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (verbose) {
                System.out.println(method + " " + ex.getRequestURI());
            }
            // Only the last path segment picks the endpoint, so /api/data.php and /data.php both
            // reach dataTable; a path ending in / gives an empty name and goes to sendFile, which
            // answers 404 for a folder.
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            // Any POST, whatever its path, is treated as the token refresh.
            if ("POST".equals(method)) {
                refreshSession(ex);
            } else if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendJson(ex, 405, error("method not allowed"));
            } else if (endpoint.equals("data.php")) {
                dataTable(ex, query);
            } else if (endpoint.equals("video_collection_data.php")) {
                whereTable(ex, "video_collection_data", query);
            } else if (endpoint.equals("video_preview_list.php")) {
                whereTable(ex, "video_preview_list", query);
            } else {
                // Every other GET or HEAD is a request for a media file.
                sendFile(ex, path);
            }
        } catch (BadRequest e) {
            // BadRequest is a RuntimeException, so this narrower catch has to come first; its
            // message becomes the 400 body.
            sendJson(ex, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            // Other runtime failures, such as a table file that is not a JSON array or a row that
            // is not an object, give a 500 carrying the exception text.
            sendJson(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /**
     * data.php?t=TABLE[&type=TAG][&min=OFFSET&max=COUNT]: the rows of TABLE whose "type" field is
     * TAG (all rows without type), then COUNT rows from OFFSET (all of them without min/max).
     */
    private static void dataTable(HttpExchange ex, Map<String, String> query) throws IOException {
        String table = query.get("t");
        if (table == null || table.isEmpty()) {
            throw new BadRequest("missing t");
        }
        // The table name is checked in loadTable; a bad name is a 400 and a well-formed name
        // without a file is a 404.
        JsonArray rows = loadTable(table);
        if (rows == null) {
            sendJson(ex, 404, error("unknown table " + table));
            return;
        }
        String type = query.get("type");
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement row : rows) {
            // fieldText turns the row's type into text, so type=2 keeps both {"type":2} and
            // {"type":"2"}; a row with no type, or a non-primitive one, never matches once type=
            // is given, and a bare ?type filters for an empty type.
            if (type == null || type.equals(fieldText(row.getAsJsonObject(), "type"))) {
                selected.add(row.getAsJsonObject());
            }
        }
        // Paging runs after the type filter. Example: 10 matching rows with min=8&max=5 give rows
        // 8 and 9; a min past the end gives [].
        int offset = query.containsKey("min") ? parseCount(query.get("min"), "min") : 0;
        // A max without a min starts at row 0; a negative or non-numeric value is a 400.
        int count = query.containsKey("max") ? parseCount(query.get("max"), "max") : Integer.MAX_VALUE;
        sendRows(ex, page(selected, offset, count));
    }

    /** video_collection_data.php / video_preview_list.php?where=CONDITION [limit OFFSET,COUNT] */
    private static void whereTable(HttpExchange ex, String table, Map<String, String> query) throws IOException {
        // Unlike data.php, these endpoints serve fixed table names, and the where text alone
        // filters and pages them.
        JsonArray rows = loadTable(table);
        if (rows == null) {
            sendJson(ex, 404, error("unknown table " + table));
            return;
        }
        String where = query.get("where");
        // A missing where becomes an empty clause, which matches every row with no limit.
        Where clause = new Where(where == null ? "" : where);
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement row : rows) {
            if (clause.matches(row.getAsJsonObject())) {
                selected.add(row.getAsJsonObject());
            }
        }
        sendRows(ex, page(selected, clause.offset, clause.count));
    }

    /** Token refresh: 200 for a bearer token, 401 without one (the app sends "Bearer null"). */
    private static void refreshSession(HttpExchange ex) throws IOException {
        // The body is drained and thrown away; only the Authorization header decides the answer.
        ex.getRequestBody().readAllBytes();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Example: "Bearer  abc " gives abc; a header without the exact "Bearer " prefix,
        // lower-case bearer included, counts as no token.
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (token.isEmpty() || token.equals("null")) {
            sendJson(ex, 401, error("no refresh token"));
            return;
        }
        // Any other token gets 200 with a body that holds only a status field.
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        sendJson(ex, 200, body);
    }

    // ---------------------------------------------------------------- rows

    private static JsonArray loadTable(String table) throws IOException {
        // Only letters, digits and underscore may become a file name, so t=../x or t=a.b is a 400
        // and never names a path outside tables/.
        if (!table.matches("[A-Za-z0-9_]+")) {
            throw new BadRequest("bad table name " + table);
        }
        // The file is read from disk on each request, so an edited table shows on the next query
        // without a restart.
        File file = new File(new File(dataDir, "tables"), table + ".json");
        if (!file.isFile()) {
            return null;
        }
        // Content that is not a JSON array throws here, and handle answers 500.
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonArray();
    }

    /**
     * Both ends are clamped to the list size and the sum is done in long, so a count of
     * Integer.MAX_VALUE cannot overflow. Example: size 5, offset 3, count MAX gives rows 3 and 4.
     * The result is a subList view.
     */
    private static List<JsonObject> page(List<JsonObject> rows, int offset, int count) {
        int from = Math.min(offset, rows.size());
        int to = (int) Math.min((long) from + count, rows.size());
        return rows.subList(from, to);
    }

    /**
     * Accepts 0 and up after trimming spaces; negatives and non-numbers end in the same 400,
     * naming the parameter.
     */
    private static int parseCount(String value, String name) {
        try {
            int n = Integer.parseInt(value.trim());
            if (n >= 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new BadRequest("bad " + name + ": " + value);
    }

    private static String fieldText(JsonObject row, String name) {
        JsonElement value = row.get(name);
        // Missing fields, null, arrays and objects all give null, so they never equal a type
        // filter; a number gives its text, e.g. 2.0 gives "2.0".
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static void sendRows(HttpExchange ex, List<JsonObject> rows) throws IOException {
        // The base comes from the request's Host header, so a client that reached the server under
        // another host name gets media URLs on that name.
        String base = "http://" + host(ex) + "/";
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            // Each row is rebuilt key by key, so the ${base} replacement and the json conversion
            // never change the parsed table.
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                JsonElement value = withBase(e.getValue(), base);
                // A json field holding an object or an array goes out as one string of its JSON
                // text, made after ${base} was replaced inside it; e.g. {"a":1} becomes the string
                // {"a":1}. A string or number in json is sent as it is.
                if (e.getKey().equals("json") && !value.isJsonPrimitive() && !value.isJsonNull()) {
                    value = new JsonPrimitive(value.toString());
                }
                copy.add(e.getKey(), value);
            }
            out.add(copy);
        }
        sendJson(ex, 200, out);
    }

    private static JsonElement withBase(JsonElement value, String base) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(value.getAsString().replace("${base}", base));
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                copy.add(withBase(e, base));
            }
            return copy;
        }
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), withBase(e.getValue(), base));
            }
            return copy;
        }
        return value;
    }

    private static String host(HttpExchange ex) {
        // The Host header is used as sent, port included; without it, the local socket address and
        // port take its place.
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = ex.getLocalAddress();
            host = local.getAddress().getHostAddress() + ":" + local.getPort();
        }
        return host;
    }

    // ---------------------------------------------------------------- where clauses

    /**
     * The SQL-like text of the app's where= parameter: comparisons field=value / field!=value
     * (value 'text', a number, true or false) joined by and / or with parentheses, then an optional
     * "limit COUNT" or "limit OFFSET,COUNT".
     */
    static final class Where {
        /**
         * The alternatives, in order: quoted text with '' as an escaped quote, a signed number
         * with optional decimals, a word (letters, digits, _ and dots, so a dotted field name is
         * one token), then operators and punctuation, where the two-character operators come first
         * so <= is not split into < and =.
         */
        private static final Pattern TOKEN = Pattern.compile(
                "\\s*(?:('(?:[^']|'')*')|(-?\\d+(?:\\.\\d+)?)|([A-Za-z_][A-Za-z0-9_.]*)|(!=|<>|<=|>=|[=<>(),]))");
        private final List<String> tokens = new ArrayList<>();
        /**
         * Read position in tokens, shared by the recursive-descent methods; the constructor
         * requires it to end exactly at the last token.
         */
        private int pos;
        /**
         * null when the text has no condition, so every row matches.
         */
        private final Node condition;
        /**
         * Set from the limit clause; without one, every selected row is returned, starting at 0.
         */
        int offset;
        int count = Integer.MAX_VALUE;

        Where(String text) {
            Matcher m = TOKEN.matcher(text);
            int at = 0;
            // Each token must begin exactly at the position at; find may skip ahead, so a match
            // that starts later means an unreadable character, e.g. a#1 fails at #1.
            while (at < text.length()) {
                // Trailing spaces end the scan, because the pattern needs a token after its
                // leading spaces.
                if (text.substring(at).isBlank()) {
                    break;
                }
                if (!m.find(at) || m.start() != at) {
                    throw new BadRequest("cannot read where at: " + text.substring(at));
                }
                // trim drops the leading spaces that the pattern's \s* took in.
                tokens.add(m.group().trim());
                at = m.end();
            }
            // Text that starts with limit has no condition; otherwise or() reads the whole
            // condition and leaves pos on limit or at the end.
            condition = tokens.isEmpty() || isWord(0, "limit") ? null : or();
            if (isWord(0, "limit")) {
                pos++;
                int first = parseCount(next(), "limit");
                // Example: limit 5 gives offset 0 and count 5; limit 10,5 gives offset 10 and
                // count 5. A negative or decimal number here is a 400.
                if (pos < tokens.size() && tokens.get(pos).equals(",")) {
                    pos++;
                    offset = first;
                    count = parseCount(next(), "limit");
                } else {
                    count = first;
                }
            }
            // Any token left over is a 400, e.g. a=1 b=2 without and, or anything after the limit
            // numbers.
            if (pos != tokens.size()) {
                throw new BadRequest("unexpected " + tokens.get(pos) + " in where");
            }
        }

        boolean matches(JsonObject row) {
            return condition == null || condition.test(row);
        }

        /**
         * The comparison ignores case, so AND, Or and LIMIT work; past the end it gives false
         * rather than throwing.
         */
        private boolean isWord(int ahead, String word) {
            return pos + ahead < tokens.size() && tokens.get(pos + ahead).equalsIgnoreCase(word);
        }

        private String next() {
            if (pos >= tokens.size()) {
                throw new BadRequest("where ends too early");
            }
            return tokens.get(pos++);
        }

        /**
         * and binds tighter than or, because or() joins the results of and(): a=1 or b=2 and c=3
         * reads as a=1 or (b=2 and c=3); a chain nests to the left.
         */
        private Node or() {
            Node left = and();
            while (isWord(0, "or")) {
                pos++;
                // Copied into effectively final locals, because left is reassigned and a lambda
                // cannot capture it.
                Node a = left;
                Node b = and();
                left = row -> a.test(row) || b.test(row);
            }
            return left;
        }

        private Node and() {
            Node left = term();
            while (isWord(0, "and")) {
                pos++;
                Node a = left;
                Node b = term();
                left = row -> a.test(row) && b.test(row);
            }
            return left;
        }

        /**
         * Reads one operand: a parenthesised condition, not followed by one operand, or field,
         * operator, value.
         */
        private Node term() {
            String first = next();
            if (first.equals("(")) {
                Node inner = or();
                if (!next().equals(")")) {
                    throw new BadRequest("missing ) in where");
                }
                return inner;
            }
            // not takes only the single term after it, so not a=1 and b=2 is (not a=1) and b=2.
            if (first.equalsIgnoreCase("not")) {
                Node inner = term();
                return row -> !inner.test(row);
            }
            // The first token has to be a word; a number, quoted text or operator here is a 400.
            if (!Character.isLetter(first.charAt(0)) && first.charAt(0) != '_') {
                throw new BadRequest("expected a field name, got " + first);
            }
            String field = first;
            // The operator is not checked while parsing: compare rejects a bad one only when a row
            // has a primitive value for the field, so with no such row the query just returns no
            // rows.
            String op = next();
            String literal = next();
            // The value has to be quoted text, true or false, or a number; a plain field name here
            // is a 400, so two fields cannot be compared.
            if (!literal.startsWith("'") && !literal.equalsIgnoreCase("true") && !literal.equalsIgnoreCase("false")
                    && !Character.isDigit(literal.charAt(literal.length() - 1))) {
                throw new BadRequest("bad value " + literal + " in where");
            }
            return row -> compare(row.get(field), op, literal);
        }

        private static boolean compare(JsonElement value, String op, String literal) {
            int cmp;
            // Missing, null, array and object fields fail every comparison, != included, so a!=1
            // also leaves out rows that lack a.
            if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
                return false;
            }
            JsonPrimitive p = value.getAsJsonPrimitive();
            if (literal.startsWith("'")) {
                // The outer quotes are stripped and '' turned back into ', then the strings are
                // compared, so a number field 10 against '9' compares "10" with "9" and counts as
                // smaller.
                String text = literal.substring(1, literal.length() - 1).replace("''", "'");
                cmp = p.getAsString().compareTo(text);
            } else if (literal.equalsIgnoreCase("true") || literal.equalsIgnoreCase("false")) {
                boolean want = literal.equalsIgnoreCase("true");
                // The field's truth value: a boolean as it is, a number when it is non-zero, text
                // only when it equals true ignoring case. Boolean.compare puts false before true,
                // so a > false holds for every true row.
                boolean have = p.isBoolean() ? p.getAsBoolean()
                        : p.isNumber() ? p.getAsDouble() != 0 : "true".equalsIgnoreCase(p.getAsString());
                cmp = Boolean.compare(have, want);
            } else if (Character.isDigit(literal.charAt(literal.length() - 1))) {
                try {
                    // Numbers compare as doubles, so "5" and 5.0 both equal 5; a field that does
                    // not read as a number, a boolean included, fails every operator.
                    cmp = Double.compare(Double.parseDouble(p.getAsString()), Double.parseDouble(literal));
                } catch (NumberFormatException e) {
                    return false;
                }
            } else {
                throw new BadRequest("bad value " + literal + " in where");
            }
            switch (op) {
                case "=": return cmp == 0;
                case "!=":
                case "<>": return cmp != 0;
                case "<": return cmp < 0;
                case ">": return cmp > 0;
                case "<=": return cmp <= 0;
                case ">=": return cmp >= 0;
                default: throw new BadRequest("bad operator " + op + " in where");
            }
        }

        /**
         * A compiled condition: the parser builds a tree of these lambdas once per request, and
         * whereTable runs it on each row.
         */
        interface Node {
            boolean test(JsonObject row);
        }
    }

    // ---------------------------------------------------------------- files

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        // Pairs of extension and MIME type, read two at a time below; a lottie file goes out as a
        // zip.
        String[] pairs = {"png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp", "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac",
                "mp4", "video/mp4", "json", "application/json", "lottie", "application/zip",
                "zip", "application/zip", "ttf", "font/ttf"};
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** A file under files/, whole or the byte range a Range header asks for. */
    private static void sendFile(HttpExchange ex, String path) throws IOException {
        File root = new File(dataDir, "files");
        // The path is the decoded URI path, so /media/a.png maps to files/media/a.png; the
        // canonical form resolves .. before the prefix test.
        File file = new File(root, path).getCanonicalFile();
        // Files outside files/, folders and missing files all get the same 404; the separator in
        // the prefix keeps a sibling folder such as files2 from passing.
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            sendJson(ex, 404, error("not found: " + path));
            return;
        }
        String name = file.getName();
        // The text after the last dot, in lower case; a name with no dot gives the whole name,
        // which falls to application/octet-stream.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long length = file.length();
        long from = 0;
        // to is inclusive; an empty file gives -1, and so a size of 0 below.
        long to = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        // A header that does not match this single-range form, e.g. several ranges, or bytes=-
        // with both sides empty, is ignored and the whole file goes out with 200.
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                // Suffix form: bytes=-500 on a 1200-byte file serves 700 to 1199; a suffix longer
                // than the file starts at 0, and bytes=-0 ends in 416.
                from = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    // An end past the file is cut to the last byte: bytes=1000-5000 on 1200 bytes
                    // serves 1000 to 1199.
                    to = Math.min(to, Long.parseLong(m.group(2)));
                }
            }
            // A start at or past the end, or an end before the start, is answered 416 with no
            // body.
            if (from >= length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        long size = to - from + 1;
        // HEAD gets the same status and headers, with a Content-Length set by hand and no body.
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        // A length of -1 tells the JDK server there is no body, while 0 would mean chunked, so an
        // empty file or range is sent this way.
        ex.sendResponseHeaders(status, size == 0 ? -1 : size);
        // Both streams close when the block ends; the loop copies at most 16 KiB at a time and
        // stops early if the file turns out shorter than its recorded length.
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[16384];
            long left = size;
            while (left > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    // ---------------------------------------------------------------- plumbing

    private static Map<String, String> parseQuery(String raw) {
        // A later duplicate key replaces an earlier one, and a key without = maps to "". Example:
        // t=a&t=b gives t=b, and where=a%3D1+and+b%3D2 gives a=1 and b=2.
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    /**
     * The body is serialised even for HEAD, which gets only status and headers; other methods are
     * sent the exact byte length, so the reply is not chunked.
     */
    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Unchecked, so the parser and the helpers can throw it from any depth inside handle, which
     * turns it into a 400 carrying its message.
     */
    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
