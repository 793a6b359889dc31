/*
 * Stand-in for the app's own server (its HTTP API under /api/), which cannot be had here.
 * Answers every RestHelper call from an in-memory store seeded from backend/seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Backend {
    private static final int PAGE_SIZE = 10;
    private static final Map<Integer, Backend> RUNNING = new HashMap<Integer, Backend>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static class Caption {
        int id, tab, sub, uses, views;
        String title;
        List<Integer> tags = new ArrayList<Integer>();
    }

    private final int port;
    private HttpServer server;
    private final JsonObject settings;
    private final JsonArray mainTabs;
    private final JsonArray categories;
    private final Map<Integer, String> hashtags = new LinkedHashMap<Integer, String>();
    private final Map<Integer, Caption> captions = new LinkedHashMap<Integer, Caption>();
    private final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();
    private final Map<Object, Set<Integer>> favourites = new HashMap<Object, Set<Integer>>();
    private final List<String[]> feedback = new ArrayList<String[]>();
    private final Random random = new Random();

    private Backend(int port) {
        this.port = port;
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        JsonObject seed = GSON.fromJson(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
        settings = seed.getAsJsonObject("settings");
        mainTabs = seed.getAsJsonArray("main_tabs");
        categories = seed.getAsJsonArray("categories");
        for (JsonElement e : seed.getAsJsonArray("hashtags")) {
            JsonObject o = e.getAsJsonObject();
            hashtags.put(o.get("hashtag_id").getAsInt(), o.get("name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("captions")) {
            JsonObject o = e.getAsJsonObject();
            Caption c = new Caption();
            c.id = o.get("caption_id").getAsInt();
            c.title = o.get("title").getAsString();
            c.tab = o.get("tab").getAsInt();
            c.sub = o.get("sub").getAsInt();
            for (JsonElement t : o.getAsJsonArray("hashtags")) {
                c.tags.add(t.getAsInt());
            }
            captions.put(c.id, c);
        }
    }

    public static synchronized Backend start(int port) {
        Backend running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        Backend backend = new Backend(port);
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        backend.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        backend.server.start();
        RUNNING.put(port, backend);
        return backend;
    }

    public void stop() {
        synchronized (Backend.class) {
            RUNNING.remove(port);
        }
        server.stop(0);
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8989);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/api/") ? path.substring(5) : "";
        String key = exchange.getRequestHeaders().getFirst("Auth-Key");
        Map<String, Object> out = answer(name, form, key == null ? "" : key);
        int status = 200;
        if (out == null) {
            status = 404;
            out = result(false, "Not found");
        }
        byte[] bytes = GSON.toJson(out).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** The answer for one call, or null for an unknown path. */
    private Map<String, Object> answer(String name, Map<String, String> form, String key) {
        if (name.equals("general_settings")) {
            Map<String, Object> r = result(true, "");
            r.put("about", settings.get("about").getAsString());
            r.put("terms", settings.get("terms").getAsString());
            r.put("privacy", settings.get("privacy").getAsString());
            return r;
        }
        if (name.equals("guest_login")) {
            Map<String, Object> user = newUser("U", "", "", "", "", "");
            return login(user, form);
        }
        if (name.equals("social_login")) {
            String type = str(form, "login_type");
            String socialId = str(form, "social_id");
            Map<String, Object> user = null;
            for (Map<String, Object> u : users) {
                if (type.equals(u.get("user_type")) && socialId.equals(u.get("social_id"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(type, socialId, str(form, "user_name"), str(form, "email"),
                        str(form, "contact_no"), str(form, "image_url"));
            } else {
                user.put("user_name", str(form, "user_name"));
                user.put("email", str(form, "email"));
                user.put("image_url", str(form, "image_url"));
            }
            return login(user, form);
        }
        if (!isKnownCall(name)) {
            return null;
        }
        Map<String, Object> user = sessions.get(key);
        if (user == null) {
            Map<String, Object> r = result(false, "Session expired, please log in again");
            r.put("unauthorized", true);
            return r;
        }
        Object userId = user.get("user_id");
        Set<Integer> favs = favourites.get(userId);
        if (favs == null) {
            favs = new LinkedHashSet<Integer>();
            favourites.put(userId, favs);
        }
        Map<String, Object> r = result(true, "");
        if (name.equals("auto_login")) {
            user.put("is_app_update_require", updateFlag(form));
            r.put("user", userJson(user, key));
        } else if (name.equals("logout")) {
            sessions.remove(key);
            r.put("message", "Logged out");
        } else if (name.equals("main_tabs")) {
            r.put("main_tabs", mainTabs);
        } else if (name.equals("categories")) {
            List<Object> list = new ArrayList<Object>();
            int tab = num(form, "app_main_tab_id", 0);
            for (JsonElement e : categories) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("app_main_tab_id").getAsInt() == tab) {
                    Map<String, Object> c = new LinkedHashMap<String, Object>();
                    c.put("category_id", o.get("category_id").getAsInt());
                    c.put("name", o.get("name").getAsString());
                    c.put("sub_categories", o.get("sub_categories"));
                    list.add(c);
                }
            }
            r.put("categories", list);
        } else if (name.equals("main_tab_captions") || name.equals("sub_category_captions")
                || name.equals("search_captions")) {
            boolean bySub = name.equals("sub_category_captions");
            int tab = num(form, "app_main_tab_id", 0);
            int sub = num(form, "sub_category_id", 0);
            String query = str(form, "query").toLowerCase();
            List<Caption> found = new ArrayList<Caption>();
            for (Caption c : captions.values()) {
                if (name.equals("search_captions") ? matches(c, query) : bySub ? c.sub == sub : c.tab == tab) {
                    found.add(c);
                }
            }
            int page = Math.max(1, num(form, "page", 1));
            int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
            int to = Math.min(found.size(), from + PAGE_SIZE);
            r.put("captions", captionsJson(found.subList(from, to), favs));
            r.put("has_more", to < found.size());
        } else if (name.equals("favourites")) {
            List<Caption> found = new ArrayList<Caption>();
            for (Integer id : favs) {
                found.add(captions.get(id));
            }
            r.put("captions", captionsJson(found, favs));
            r.put("has_more", false);
        } else if (name.equals("random_caption")) {
            List<Caption> all = new ArrayList<Caption>(captions.values());
            r.put("caption", captionJson(all.get(random.nextInt(all.size())), favs));
        } else if (name.equals("search_suggestions")) {
            String text = str(form, "text").toLowerCase();
            Set<String> found = new LinkedHashSet<String>();
            for (String tag : hashtags.values()) {
                if (tag.toLowerCase().contains(text)) found.add(tag);
            }
            for (Caption c : captions.values()) {
                if (c.title.toLowerCase().contains(text)) found.add(c.title);
            }
            List<String> list = new ArrayList<String>(found);
            r.put("suggestions", list.subList(0, Math.min(10, list.size())));
        } else if (name.equals("submit_feedback")) {
            feedback.add(new String[]{String.valueOf(userId), str(form, "email"), str(form, "feedback")});
            r.put("message", "Thank you for your feedback");
        } else if (name.equals("payment_done")) {
            user.put("is_subscribed", "Y");
            r.put("message", "Payment received");
            r.put("user", userJson(user, key));
        } else {
            // view_caption, use_caption, switch_favourite: all name one caption
            Caption c = captions.get(num(form, "caption_id", 0));
            if (c == null) {
                return result(false, "Caption not found");
            }
            if (name.equals("use_caption")) {
                c.uses++;
            } else if (name.equals("switch_favourite")) {
                boolean removed = favs.remove(c.id);
                if (!removed) favs.add(c.id);
                r.put("message", removed ? "Removed from favourites" : "Added to favourites");
            } else {
                c.views++;
                List<Caption> related = new ArrayList<Caption>();
                for (Caption o : captions.values()) {
                    if (o != c && shareTag(o, c)) related.add(o);
                }
                r.put("captions", captionsJson(related, favs));
                r.put("has_more", false);
            }
        }
        return r;
    }

    private static boolean isKnownCall(String name) {
        return java.util.Arrays.asList("auto_login", "logout", "main_tabs", "categories",
                "main_tab_captions", "sub_category_captions", "search_captions", "favourites",
                "random_caption", "search_suggestions", "submit_feedback", "payment_done",
                "view_caption", "use_caption", "switch_favourite").contains(name);
    }

    private Map<String, Object> newUser(String type, String socialId, String name, String email,
                                        String contact, String image) {
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("user_id", users.size() + 1);
        u.put("user_name", name);
        u.put("email", email);
        u.put("contact_no", contact);
        u.put("image_url", image);
        u.put("social_id", socialId);
        u.put("user_type", type);
        u.put("is_app_update_require", "N");
        u.put("is_ads_display", "Y");
        u.put("is_notification_enable", "Y");
        u.put("ad_type", settings.get("ad_type").getAsString());
        u.put("is_subscribed", "N");
        users.add(u);
        return u;
    }

    private Map<String, Object> login(Map<String, Object> user, Map<String, String> form) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        user.put("is_app_update_require", updateFlag(form));
        Map<String, Object> r = result(true, "Logged in");
        r.put("user", userJson(user, key));
        return r;
    }

    private String updateFlag(Map<String, String> form) {
        return num(form, "version_code", 0) < settings.get("latest_version_code").getAsInt() ? "Y" : "N";
    }

    private Map<String, Object> userJson(Map<String, Object> user, String key) {
        Map<String, Object> u = new LinkedHashMap<String, Object>(user);
        u.put("auth_key", key);
        for (String s : new String[]{"subscription_message", "subscription_price",
                "subscription_currency", "stripe_key", "paytm_url", "chat_url"}) {
            u.put(s, settings.get(s).getAsString());
        }
        return u;
    }

    private boolean matches(Caption c, String query) {
        if (c.title.toLowerCase().contains(query)) return true;
        for (Integer t : c.tags) {
            if (hashtags.get(t).toLowerCase().contains(query)) return true;
        }
        return false;
    }

    private static boolean shareTag(Caption a, Caption b) {
        for (Integer t : a.tags) {
            if (b.tags.contains(t)) return true;
        }
        return false;
    }

    private List<Object> captionsJson(List<Caption> list, Set<Integer> favs) {
        List<Object> out = new ArrayList<Object>();
        for (Caption c : list) {
            out.add(captionJson(c, favs));
        }
        return out;
    }

    private Map<String, Object> captionJson(Caption c, Set<Integer> favs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("caption_id", c.id);
        m.put("title", c.title);
        m.put("is_favourite", favs.contains(c.id) ? "Y" : "N");
        List<Object> tags = new ArrayList<Object>();
        for (Integer t : c.tags) {
            Map<String, Object> h = new LinkedHashMap<String, Object>();
            h.put("hashtag_id", t);
            h.put("name", hashtags.get(t));
            tags.add(h);
        }
        m.put("hashtag", tags);
        m.put("use_count", c.uses);
        m.put("view_count", c.views);
        return m;
    }

    private static Map<String, Object> result(boolean success, String message) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("success", success);
        r.put("message", message);
        r.put("unauthorized", false);
        return r;
    }

    private static String str(Map<String, String> form, String name) {
        String v = form.get(name);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> form, String name, int fallback) {
        try {
            return Integer.parseInt(str(form, name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
