package cn.renrorex.www.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Drives the app as a user would: the stand-in server, the main looper, started activities and screen texts. */
public abstract class AppTestSupport {

    static {
        StandInServer.start();
        refusePlainHttp();
    }

    /** The app talks to its servers over TLS alone, so the stand-in's plain http listener refuses every request. */
    private static void refusePlainHttp() {
        try {
            Field f = StandInServer.class.getDeclaredField("http");
            f.setAccessible(true);
            HttpServer plain = (HttpServer) f.get(null);
            plain.removeContext("/");
            plain.createContext("/", ex -> {
                ex.sendResponseHeaders(426, -1);
                ex.close();
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a fresh install: xUtils and Glide keep the first Application they were given (one per process on a
     * device), so they are pointed at this test's Application, with its own preferences and caches; and xUtils'
     * guard against double clicks starts afresh.
     */
    @Before
    public void freshInstall() throws Exception {
        set(x.Ext.class, "app", null, RuntimeEnvironment.getApplication());
        set(Glide.class, "glide", null, null);
        set(RequestManagerRetriever.class, "applicationManager", RequestManagerRetriever.get(), null);
        set(DiskLruCacheWrapper.class, "wrapper", null, null);
        set(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", null, 0L);
    }

    private static void set(Class<?> c, String field, Object target, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Runs the main looper until cond holds or timeoutMs passes (xUtils and Glide call back on it). */
    public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    private static int accounts;

    /** A new account through the server's SMS flow, as another client would make it; returns its phone (password pass1234). */
    public static String register() {
        String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++accounts) % 100000000);
        api("POST", "/user/send-valid", null, "account", phone);
        api("POST", "/user/register", null, "account", phone, "password", "pass1234", "valid_code", StandInServer.store().lastSmsCode(phone));
        return phone;
    }

    /** Logs in as another client would; returns the token. */
    public static String token(String phone) {
        String body = api("POST", "/user/login", null, "account", phone, "password", "pass1234");
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * A request to the stand-in server as another client would send it: the name/value pairs go in the form of a POST
     * or PUT, else in the query. Asserts that it succeeded; returns the body.
     */
    public static String api(String method, String path, String token, String... pairs) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                q.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            boolean form = method.equals("POST") || method.equals("PUT");
            HttpURLConnection c = open("https://api.example" + path + (form || q.length() == 0 ? "" : "?" + q), token);
            c.setRequestMethod(method);
            if (form) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(q.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body = body(c);
            assertEquals(method + " " + path + ": " + body, 200, c.getResponseCode());
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A GET of url with the token, as a page or another client would load it; returns the body. */
    public static String get(String url, String token) {
        try {
            return body(open(url, token));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HttpURLConnection open(String url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws IOException {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Runs calls on a thread of its own, as a WebView calls its JavaScript bridge, and waits for them. */
    public static void onBridgeThread(Callable<Void> calls) throws Exception {
        FutureTask<Void> bridge = new FutureTask<>(calls);
        new Thread(bridge).start();
        bridge.get();
    }

    /** Lets pending requests finish, with at least ms passing on the app's clock too, however slow the machine. */
    public static void settle(long ms) {
        long until = SystemClock.uptimeMillis() + ms;
        idleUntil(() -> false, ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, until - SystemClock.uptimeMillis())));
    }

    /** Starts the activity that the given one asked for, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts of the visible views under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
