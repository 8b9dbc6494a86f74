// Replacement for the app's PHP backend, used by the tests and the start: an HTTPS server on
// port 443 of the address the hosts file gives backend.example (127.0.0.1) answering the app's POSTs to /api/<name>.php from data held in memory, loaded from
// stubs/backend/data.json (paths are relative to the working directory, the project root). The
// JVM reaches it under the app's host names through -Djdk.net.hosts.file=stubs/backend/hosts and
// trusts it through -Djavax.net.ssl.trustStore=stubs/backend/backend.p12 (password changeit).
// What the backend's admin does (requests, orders, statuses, blocking) is done by the static
// methods below.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    private static final String DIR = "stubs/backend/";
    private static final String PASSWORD = "changeit";
    private static final String HOST = "https://backend.example";

    private Backend() {
    }

    /** Starts the server once per JVM, loading the data file first. */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get("backend.server") != null) return;
            if (db().isEmpty()) reset();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(DIR + "backend.p12")) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("backend.example"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", Backend::handle);
            // Started from a daemon thread, its dispatcher thread is a daemon too and doesn't keep
            // the JVM running once the tests or the start are done.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.getProperties().put("backend.server", server);
        }
    }

    /** Puts the data back to the data file's state: no users, requests, orders or uploads. */
    public static void reset() throws IOException {
        synchronized (db()) {
            db().clear();
            db().putAll(read(DIR + "data.json"));
            uploads().clear();
            answers().clear();
            System.getProperties().remove("backend.delay");
            List<Map<String, String>> withIcons = new ArrayList<>(table("categories"));
            withIcons.addAll(table("sub_categories"));
            for (Map<String, String> row : withIcons) {
                String icon = row.get("icon");
                if (icon.contains("/upload/"))
                    uploads().put(icon.substring(icon.indexOf("/upload/") + 8), png(icon.hashCode() & 0xffffff));
            }
        }
    }

    // Robolectric loads this class again in each sandbox it makes; the data and the server are
    // kept in the system properties so that every copy of the class works on the same ones.
    @SuppressWarnings("unchecked")
    private static Map<String, List<Map<String, String>>> db() {
        return (Map<String, List<Map<String, String>>>) System.getProperties().computeIfAbsent("backend.db", k -> new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> uploads() {
        return (Map<String, byte[]>) System.getProperties().computeIfAbsent("backend.uploads", k -> new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> answers() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("backend.answers", k -> new HashMap<>());
    }

    private static List<Map<String, String>> table(String name) {
        return db().computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static List<Map<String, String>> rows(String table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table))
            if (row.get(column).equals(value)) found.add(row);
        return found;
    }

    private static Map<String, String> row(String table, String column, String value) {
        List<Map<String, String>> found = rows(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, String> insert(String table, String... keysAndValues) {
        int last = 0;
        for (Map<String, String> row : table(table)) last = Math.max(last, Integer.parseInt(row.get("id")));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(last + 1));
        for (int i = 0; i < keysAndValues.length; i += 2) row.put(keysAndValues[i], keysAndValues[i + 1]);
        table(table).add(row);
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    // ---- what the backend's admin does ----

    /** Stores a user as the register endpoint does; returns the stored row. */
    public static Map<String, String> createUser(String userId, String name, String email, String number, String accountType) {
        synchronized (db()) {
            return storeUser(userId, name, email, number, now(), "", accountType, "none", "none");
        }
    }

    /** Creates a request with created_at now; returns its id. subCategoryId is "" for none. */
    public static String createRequest(String userId, String categoryId, String subCategoryId, String status) {
        synchronized (db()) {
            return insert("requests", "user_id", userId, "category_id", categoryId, "sub_category_id", subCategoryId,
                    "status", status, "created_at", now()).get("id");
        }
    }

    /** Creates an order; dates are "yyyy-MM-dd"; returns its id. subCategoryId is "" for none. */
    public static String createOrder(String userId, String freelancerUserId, String categoryId, String subCategoryId,
                                     String orderAmount, String amountRecieved, String freelancerAmount, String notes,
                                     String projectStart, String projectEnd, String status) {
        synchronized (db()) {
            return insert("orders", "user_id", userId, "freelancer_user_id", freelancerUserId, "category_id", categoryId,
                    "sub_category_id", subCategoryId, "status", status, "order_amount", orderAmount,
                    "amount_recieved", amountRecieved, "freelancer_amount", freelancerAmount, "notes", notes,
                    "project_start", projectStart, "project_end", projectEnd, "created_at", now()).get("id");
        }
    }

    public static void setRequestStatus(String requestId, String status) {
        synchronized (db()) {
            row("requests", "id", requestId).put("status", status);
        }
    }

    public static void setOrderStatus(String orderId, String status) {
        synchronized (db()) {
            row("orders", "id", orderId).put("status", status);
        }
    }

    /** Stores a delivery as order_files_data_store does; returns its id. files: URLs joined by ",". */
    public static String createDelivery(String userId, String orderId, String files, String description, String status) {
        synchronized (db()) {
            return insert("order_files", "user_id", userId, "order_id", orderId, "files", files, "date", now(),
                    "description", description, "status", status).get("id");
        }
    }

    /** Sets the status of one delivery (an order_files row), e.g. to make it visible. */
    public static void setDeliveryStatus(String deliveryId, String status) {
        synchronized (db()) {
            row("order_files", "id", deliveryId).put("status", status);
        }
    }

    public static void blockUser(String userId) {
        synchronized (db()) {
            row("users", "user_id", userId).put("blocked", "true");
        }
    }

    // ---- read-back for tests ----

    /** The stored user row, or null. */
    public static Map<String, String> user(String userId) {
        synchronized (db()) {
            return row("users", "user_id", userId);
        }
    }

    /** The recorded app opens of a user, each with user_id and date. */
    public static List<Map<String, String>> appOpens(String userId) {
        synchronized (db()) {
            return rows("app_opens", "user_id", userId);
        }
    }

    /** An order's deliveries in the order they were stored. */
    public static List<Map<String, String>> deliveries(String orderId) {
        synchronized (db()) {
            return rows("order_files", "order_id", orderId);
        }
    }

    /**
     * Until the next reset or heal, the API call {@code call} ("name", or "name?query" for one
     * query string only) answers {@code body}, or a server error (500) where it is null.
     */
    public static void answer(String call, String body) {
        synchronized (db()) {
            answers().put(call, body);
        }
    }

    /** Until the next reset, every API call waits {@code millis} before it answers, as a slow network does. */
    public static void delay(long millis) {
        System.getProperties().put("backend.delay", millis);
    }

    /** The API call {@code call} answers from the data again. */
    public static void heal(String call) {
        synchronized (db()) {
            answers().remove(call);
        }
    }

    /** The bytes of an uploaded file, or null. */
    public static byte[] upload(String fileName) {
        synchronized (db()) {
            return uploads().get(fileName);
        }
    }

    // ---- the server ----

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = "application/json; charset=UTF-8";
        byte[] answer;
        int status = 200;
        synchronized (db()) {
            String call = name.replace(".php", "");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null && answers().containsKey(call + "?" + query)) call += "?" + query;
            if (path.startsWith("/api/") && answers().containsKey(call)) {
                String given = answers().get(call);
                answer = given == null ? new byte[0] : given.getBytes(UTF_8);
                if (given == null) status = 500;
            } else if (path.startsWith("/api/") && name.endsWith(".php")) {
                answer = api(name.substring(0, name.length() - 4), exchange, body);
            } else if (path.startsWith("/upload/")) {
                answer = uploads().get(name);
                type = URLConnection.guessContentTypeFromName(name);
                if (type == null) type = "application/octet-stream";
            } else if (path.startsWith("/form/")) {
                answer = form(name);
                type = "text/html; charset=UTF-8";
            } else {
                answer = null;
            }
        }
        Object delay = System.getProperties().get("backend.delay");
        if (delay != null && path.startsWith("/api/")) {
            try {
                Thread.sleep((Long) delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    private static byte[] api(String name, HttpExchange exchange, byte[] body) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (name.equals("upload_file")) return upload(contentType, body);
        Map<String, String> p = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        if (contentType == null || !contentType.startsWith("multipart/")) decode(new String(body, UTF_8), p);
        String userId = p.get("userId");
        Map<String, String> user = userId == null ? null : row("users", "user_id", userId);
        switch (name) {
            case "links_data_get":
                return json(table("links"));
            case "register_user_data_store":
            case "freelancer_register_user_data_store":
                return json(List.of(storeUser(userId, p.get("name"), p.get("email"), p.get("number"), p.get("date"),
                        p.get("notification_id"), p.get("accountType"), or(p.get("categories")), or(p.get("subCategories")))));
            case "login_user_data_get_store":
                if (user != null) {
                    user.put("notification_id", p.get("notification_id"));
                    user.put("last_login", p.get("date"));
                }
                return json(user);
            case "user_data_get":
                return json(user);
            case "edit_profile_data_store":
            case "freelancer_edit_profile_data_store":
                if (user != null) {
                    user.put("full_name", p.get("name"));
                    user.put("phone_number", p.get("number"));
                    user.put("avatar", p.get("avatar"));
                    if (p.containsKey("categories")) {
                        user.put("categories", p.get("categories"));
                        user.put("sub_categories", p.get("subCategories"));
                    }
                }
                return json(user);
            case "app_open_data_store":
                return json(insert("app_opens", "user_id", userId, "date", now()));
            case "categories_data_get":
                return json(table("categories"));
            case "sub_categories_data_get":
                return json(rows("sub_categories", "category_id", p.get("categoryId")));
            case "user_requests_data_get":
                return json(joined(rows("requests", "user_id", userId)));
            case "user_orders_data_get":
                return json(joined(rows("orders", "user_id", userId)));
            case "freelancer_orders_data_get":
                return json(joined(rows("orders", "freelancer_user_id", userId)));
            case "user_orders_data_get_by_id":
                return json(joined(rows("orders", "id", p.get("orderId"))));
            case "order_files_data_store":
                return json(insert("order_files", "user_id", userId, "order_id", p.get("orderId"), "files", p.get("files"),
                        "date", p.get("date"), "description", p.get("description"), "status", p.get("status")));
            case "order_files_data_get":
                return json(rows("order_files", "order_id", p.get("orderId")));
            default:
                return null;
        }
    }

    private static String or(String value) {
        return value == null || value.isEmpty() ? "none" : value;
    }

    private static Map<String, String> storeUser(String userId, String name, String email, String number, String date,
                                                 String notificationId, String accountType, String categories,
                                                 String subCategories) {
        table("users").removeIf(row -> row.get("user_id").equals(userId));
        Map<String, String> user = new LinkedHashMap<>();
        user.put("user_id", userId);
        user.put("full_name", name);
        user.put("email", email);
        user.put("phone_number", number);
        user.put("notification_id", notificationId);
        user.put("account_type", accountType);
        user.put("avatar", "default");
        user.put("categories", categories);
        user.put("sub_categories", subCategories);
        user.put("blocked", "false");
        user.put("created_at", date);
        user.put("last_login", date);
        table("users").add(user);
        return user;
    }

    // Requests and orders with the names and icons of their category and sub-category.
    private static List<Map<String, String>> joined(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> category = row("categories", "id", row.get("category_id"));
            Map<String, String> subCategory = row("sub_categories", "id", row.get("sub_category_id"));
            Map<String, String> copy = new LinkedHashMap<>(row);
            copy.put("categories_has_sub_categories", category.get("has_sub_categories"));
            copy.put("categories_name", category.get("name"));
            copy.put("categories_icon", category.get("icon"));
            copy.put("sub_categories_name", subCategory == null ? "" : subCategory.get("name"));
            copy.put("sub_categories_icon", subCategory == null ? "" : subCategory.get("icon"));
            out.add(copy);
        }
        return out;
    }

    // The "sendimage" part of a multipart/form-data body: stored under its file name.
    private static byte[] upload(String contentType, byte[] body) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, ISO_8859_1);
        int part = text.indexOf("name=\"sendimage\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        String headers = text.substring(part, start);
        int nameStart = headers.indexOf("filename=\"") + 10;
        String fileName = new String(headers.substring(nameStart, headers.indexOf('"', nameStart)).getBytes(ISO_8859_1), UTF_8);
        uploads().put(fileName, Arrays.copyOfRange(body, start, text.indexOf("\r\n--" + boundary, start)));
        return ("{\"image\":" + quote(HOST + "/upload/" + fileName) + "}").getBytes(UTF_8);
    }

    // The page a category's or sub-category's form_link points at.
    private static byte[] form(String id) {
        List<Map<String, String>> withForms = new ArrayList<>(table("categories"));
        withForms.addAll(table("sub_categories"));
        for (Map<String, String> row : withForms)
            if (row.get("form_link").endsWith("/form/" + id))
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + row.get("name")
                        + "</title></head><body><h2>" + row.get("name") + "</h2><p>" + row.get("details")
                        + "</p></body></html>").getBytes(UTF_8);
        return null;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(pair, UTF_8), "");
            else into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    // ---- JSON ----

    private static byte[] json(Map<String, String> row) {
        return json(row == null ? List.of() : List.of(row));
    }

    // No row answers the literal body null, as the PHP backend did.
    private static byte[] json(List<Map<String, String>> rows) {
        if (rows.isEmpty()) return "null".getBytes(UTF_8);
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (out.length() > 1) out.append(',');
            out.append('{');
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (out.charAt(out.length() - 1) != '{') out.append(',');
                out.append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            }
            out.append('}');
        }
        return out.append(']').toString().getBytes(UTF_8);
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    // The data file: an object of tables, each an array of objects whose values are strings.
    @SuppressWarnings("unchecked")
    private static Map<String, List<Map<String, String>>> read(String file) throws IOException {
        return (Map<String, List<Map<String, String>>>) new Reader(Files.readString(Paths.get(file))).value();
    }

    private static final class Reader {
        private final String s;
        private int i;

        Reader(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                if (empty('}')) return object;
                do {
                    skip();
                    String key = string();
                    skip();
                    i++; // ':'
                    object.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                if (empty(']')) return array;
                do {
                    array.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                return array;
            }
            return string();
        }

        private boolean empty(char close) {
            i++;
            skip();
            if (s.charAt(i) != close) return false;
            i++;
            return true;
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            i++; // '"'
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'n') c = '\n';
                    else if (c == 't') c = '\t';
                    else if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        private void skip() {
            while (Character.isWhitespace(s.charAt(i))) i++;
        }
    }

    // ---- icons ----

    // A 48x48 PNG of one colour, for the icons the data file names under /upload/.
    private static byte[] png(int rgb) throws IOException {
        int size = 48;
        byte[] pixels = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                pixels[at] = (byte) (rgb >> 16);
                pixels[at + 1] = (byte) (rgb >> 8);
                pixels[at + 2] = (byte) rgb;
            }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(pixels);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(ISO_8859_1));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
