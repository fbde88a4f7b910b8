/*
 * Stand-in for the vendor's API server, which can't be had here. A small working server for tests and
 * runs: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (self-signed certificate made with keytool),
 * reached through the JVM hosts file (-Djdk.net.hosts.file) and trusted through -Djavax.net.ssl.trustStore.
 * Every answer is computed from the request and ONE catalogue file, read again on each request from
 * System property "stub.catalogue" (default stubs/host/catalogue.json). A list the catalogue lacks is left out
 * of the answer, and so is other_catchups when the channel has no other catch-up.
 * State shared with tests lives in System properties, because each Robolectric sandbox loads this class anew:
 *   stub.fail=true             -> every API request is answered HTTP 500
 *   stub.token.<deviceId>      <- the token updateDevice received for that device
 *   stub.request.<endpoint>    <- "deviceId=..;vendorKey=..;deviceType=..;<param>=.." of the last request
 */
package vendorapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class VendorApiServer {
    private static final String GUARD = "stub.server.started";
    private static final String PASS = "changeit";
    private static final String API = "/multichannel/api/";
    // 16x9 solid orange PNG, served for every *.png path
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mN4VqdEEmIY1TAoNAAAbzzbYarl1kYAAAAASUVORK5CYII=");

    // the fields the app reads from each kind of object; a field the catalogue leaves out is answered ""
    private static final String[] LIVE = {"channel_id", "channel_name", "channel_photo", "channel_url",
            "channel_rating", "channel_desc", "channel_donation_id", "channel_donation", "channel_donation_remarks"};
    private static final String[] CHANNEL = Arrays.copyOf(LIVE, 6);
    private static final String[] CATCHUP = {"catchup_id", "catchup_name", "catchup_subtitle", "catchup_time",
            "catchup_url", "catchup_logo"};
    private static final String[] SUB_CATEGORY = {"sub_category_id", "sub_category_name", "sub_category_logo"};
    private static final String[] PROGRAM = {"episode_id", "episode_name", "episode_sub_name", "episode_date",
            "episode_desc", "episode_image", "episode_no", "video_id", "episode_type", "episode_url"};
    private static final String[] ADMOB = {"mainBannerId", "homeBannerId", "videoInterstitialId",
            "videoSeeAllBannerId", "aboutUsBannerId"};
    private static final String[] RADIO = {"radio_id", "radio_name", "radio_desc", "radio_logo", "radio_url"};
    private static final String[] MENU = {"left_menu_id", "left_menu_name", "left_menu_service"};
    private static final String[] CONTACT = {"contact_name", "contact_mobile", "contact_address", "contact_pincode"};
    private static final String[] YOUTUBE = {"episode_id", "episode_name", "episode_desc", "episode_date",
            "episode_image", "video_id"};

    private VendorApiServer() {}

    /** Starts both servers once per JVM (daemon threads); later calls, from any class loader, do nothing. */
    public static synchronized void ensureStarted() throws Exception {
        if (System.getProperty(GUARD) != null) return;
        initJsseWithoutConscrypt();
        File dir = new File(System.getProperty("stub.build.dir", "target"));
        File serverKs = new File(dir, "stub-server.p12");
        File trustKs = new File(System.getProperty("javax.net.ssl.trustStore", new File(dir, "stub-trust.p12").getPath()));
        if (!serverKs.isFile() || !trustKs.isFile()) makeKeystores(serverKs, trustKs);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", VendorApiServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(daemon("vendorapi-http")));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(serverKs)) { ks.load(in, PASS.toCharArray()); }
        // SunJSSE by name: Robolectric puts Conscrypt first in the provider list
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", VendorApiServer::handle);
        https.setExecutor(Executors.newCachedThreadPool(daemon("vendorapi-https")));

        // the servers' dispatcher threads inherit daemon status from the thread that starts them
        Thread starter = new Thread(() -> { http.start(); https.start(); });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.setProperty(GUARD, "true");
    }

    /** The token updateDevice stored for this device, or null. */
    public static String token(String deviceId) {
        return System.getProperty("stub.token." + deviceId);
    }

    /** "deviceId=..;vendorKey=..;deviceType=..;<param>=.." of the last request to this endpoint, or null. */
    public static String lastRequest(String endpoint) {
        return System.getProperty("stub.request." + endpoint);
    }

    /**
     * Robolectric (ConscryptMode.ON) inserts Conscrypt as provider #1; if SunJSSE, which this HttpsServer uses,
     * initialises after that its static init fails and every server handshake dies. Initialise SunJSSE once
     * with Conscrypt out of the list; afterwards Conscrypt may stay first.
     */
    private static void initJsseWithoutConscrypt() throws Exception {
        Provider conscrypt = Security.getProvider("Conscrypt");
        int pos = 0;
        if (conscrypt != null) {
            Provider[] all = Security.getProviders();
            for (int i = 0; i < all.length; i++) if (all[i] == conscrypt) pos = i + 1;
            Security.removeProvider("Conscrypt");
        }
        try {
            SSLContext warm = SSLContext.getInstance("TLS", "SunJSSE");
            warm.init(null, null, null);
            warm.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, pos);
        }
    }

    private static ThreadFactory daemon(String name) {
        return r -> { Thread t = new Thread(r, name); t.setDaemon(true); return t; };
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.endsWith(".png")) { send(ex, 200, "image/png", PNG); return; }
        int at = path.lastIndexOf(API);
        String name = at < 0 ? "" : path.substring(at + API.length());
        Map<String, String> form = new TreeMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        String deviceId = header(ex, "deviceId");
        JSONObject out;
        int code = 200;
        try {
            if (!name.matches("getLiveTv|getHomeBanners|getAkaalLiveTv|updateDevice|getChannelDetailCatchup"
                    + "|getVendorAboutUs|getYoutubeVideos")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder seen = new StringBuilder("deviceId=" + deviceId + ";vendorKey=" + header(ex, "vendorKey")
                    + ";deviceType=" + header(ex, "deviceType"));
            form.forEach((k, v) -> seen.append(';').append(k).append('=').append(v));
            System.setProperty("stub.request." + name, seen.toString());
            if ("true".equals(System.getProperty("stub.fail"))) {
                code = 500;
                out = error("500", "Server error (stub.fail is set)");
            } else {
                out = answer(name, catalogue(), deviceId, form);
            }
        } catch (IOException | JSONException | RuntimeException e) {
            code = 500;
            out = error("500", "Stub error: " + e);
        }
        send(ex, code, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject answer(String name, JSONObject cat, String deviceId, Map<String, String> form) {
        JSONObject vendor = cat.optJSONObject("vendor") != null ? cat.optJSONObject("vendor") : new JSONObject();
        switch (name) {
            case "getLiveTv": {
                JSONObject r = pick(vendor, "vendor_id", "vendor_name", "vendor_key");
                JSONArray channels = new JSONArray(); // the channels that have catch-ups
                for (JSONObject ch : objects(cat.optJSONArray("channels"))) {
                    if (ch.optJSONArray("catchup_list") == null && ch.optJSONArray("today_catchups") == null) continue;
                    JSONArray list = map(ch.optJSONArray("catchup_list"), c -> put(new JSONObject(),
                            "catch_show_name", c.optString("catch_show_name"),
                            "catchups", map(c.optJSONArray("catchups"), x -> catchup(ch, x))));
                    channels.put(put(pick(ch, CHANNEL), "catchup_list", list,
                            "today_catchups", map(ch.optJSONArray("today_catchups"), x -> catchup(ch, x))));
                }
                return ok(put(r, "channels", channels, "livetv_channels", liveChannels(cat),
                        "sub_categories", subCategories(cat.optJSONArray("sub_categories")),
                        "sub_categories_santhiya", subCategories(cat.optJSONArray("sub_categories_santhiya")),
                        "admob_list", map(cat.optJSONArray("admob_list"), a -> pick(a, ADMOB)),
                        "radios", map(cat.optJSONArray("radios"), a -> pick(a, RADIO)),
                        "left_menu", map(cat.optJSONArray("left_menu"), a -> pick(a, MENU))));
            }
            case "getHomeBanners": {
                // the app shows at most 6 rows of 6 banners; banner_id and banner_image go out as array text
                JSONArray rows = new JSONArray();
                for (JSONObject row : objects(cat.optJSONArray("home_banner"))) {
                    if (rows.length() == 6) break;
                    JSONArray banners = new JSONArray();
                    for (JSONObject b : objects(row.optJSONArray("banners"))) {
                        if (banners.length() == 6) break;
                        banners.put(put(new JSONObject(), "banner_id", arrayText(b.opt("banner_id")),
                                "banner_type", b.optInt("banner_type"), "banner_image", arrayText(b.opt("banner_image")),
                                "banner_admob_id", b.optString("banner_admob_id")));
                    }
                    rows.put(put(new JSONObject(), "banner_row_id", row.optInt("banner_row_id"), "banners", banners));
                }
                return ok(put(new JSONObject(), "home_banner", rows));
            }
            case "getAkaalLiveTv":
                return ok(put(new JSONObject(), "livetv_channels", liveChannels(cat)));
            case "updateDevice": {
                String token = form.getOrDefault("deviceToken", "");
                if (token.isEmpty()) return error("206", "deviceToken is required");
                System.setProperty("stub.token." + deviceId, token);
                return ok(put(new JSONObject(), "message", "Device " + deviceId + " updated (mode "
                        + form.getOrDefault("deviceMode", "") + ")"));
            }
            case "getChannelDetailCatchup": {
                String id = form.getOrDefault("catchupId", ""), channelId = form.getOrDefault("channelId", "");
                for (JSONObject ch : objects(cat.optJSONArray("channels"))) {
                    if (!channelId.equals(ch.optString("channel_id"))) continue;
                    List<JSONObject> all = new ArrayList<>(); // today's first, then each category's, each id once
                    Set<String> ids = new HashSet<>();
                    for (JSONObject c : objects(ch.optJSONArray("today_catchups")))
                        if (ids.add(c.optString("catchup_id"))) all.add(catchup(ch, c));
                    for (JSONObject group : objects(ch.optJSONArray("catchup_list")))
                        for (JSONObject c : objects(group.optJSONArray("catchups")))
                            if (ids.add(c.optString("catchup_id"))) all.add(catchup(ch, c));
                    if (!ids.contains(id)) break;
                    JSONObject hit = null;
                    JSONArray others = new JSONArray();
                    for (JSONObject c : all) {
                        if (id.equals(c.optString("catchup_id"))) hit = c; else others.put(c);
                    }
                    return ok(put(hit, "other_catchups", others.length() > 0 ? others : null));
                }
                return error("206", "No catch-up " + id + " on channel " + channelId);
            }
            case "getVendorAboutUs":
                return ok(put(pick(vendor, "vendor_id", "vendor_about_us", "vendor_mobile", "vendor_email"),
                        "contactList", map(vendor.optJSONArray("contactList"), c -> pick(c, CONTACT))));
            default: // getYoutubeVideos
                return ok(put(new JSONObject(), "youtube_videos",
                        map(cat.optJSONArray("youtube_videos"), v -> pick(v, YOUTUBE))));
        }
    }

    /** Every catalogue channel, with its donation fields. */
    private static JSONArray liveChannels(JSONObject cat) {
        return map(cat.optJSONArray("channels"), ch -> pick(ch, LIVE));
    }

    /** A catch-up under its channel: the channel_id is the channel's. */
    private static JSONObject catchup(JSONObject channel, JSONObject c) {
        return put(pick(c, CATCHUP), "channel_id", channel.optString("channel_id"));
    }

    private static JSONArray subCategories(JSONArray subs) {
        return map(subs, s -> put(pick(s, SUB_CATEGORY), "programs", map(s.optJSONArray("programs"), p -> pick(p, PROGRAM))));
    }

    /** A list of strings as the app's array text, ["a","b"] (no escaping: the app strips quotes and brackets). */
    private static String arrayText(Object value) {
        if (!(value instanceof JSONArray)) return value == null ? "[]" : value.toString();
        JSONArray a = (JSONArray) value;
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < a.length(); i++) sb.append(i > 0 ? "," : "").append('"').append(a.optString(i)).append('"');
        return sb.append(']').toString();
    }

    private static JSONObject catalogue() throws IOException, JSONException {
        String path = System.getProperty("stub.catalogue", "stubs/host/catalogue.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private static JSONObject ok(JSONObject response) {
        return put(new JSONObject(), "status", "true", "message", "Success", "response", response);
    }

    private static JSONObject error(String type, String message) {
        return put(new JSONObject(), "status", "false", "error_type", type, "message", message,
                "response", new JSONObject());
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) put(o, k, src.opt(k) == null ? "" : src.opt(k));
        return o;
    }

    private static JSONObject put(JSONObject o, Object... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Iterable<JSONObject> objects(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) list.add(a.optJSONObject(i));
        return list;
    }

    private static JSONArray map(JSONArray a, Function<JSONObject, JSONObject> f) {
        if (a == null) return null;
        JSONArray out = new JSONArray();
        for (JSONObject o : objects(a)) out.put(f.apply(o));
        return out;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void makeKeystores(File serverKs, File trustKs) throws Exception {
        serverKs.getAbsoluteFile().getParentFile().mkdirs();
        trustKs.getAbsoluteFile().getParentFile().mkdirs();
        serverKs.delete();
        trustKs.delete();
        File cer = new File(serverKs.getAbsoluteFile().getParentFile(), "stub-server.cer");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=cdn.streaming.example",
                "-ext", "SAN=dns:cdn.streaming.example,dns:cdn.vendor.example,dns:cdn.media.example,dns:localhost,ip:127.0.0.1",
                "-keystore", serverKs.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", serverKs.getPath(), "-storepass", PASS,
                "-file", cer.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(),
                "-keystore", trustKs.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
    }
}
