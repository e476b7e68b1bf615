// Stand-in for the feature-flag service's Android client (LDClient): that client is not served by any registry here.
// Written from the app's calls: it keeps one client for a context, fetches that context's flag values over HTTP from
// a base URL it is given (a setting; here the stub server's `flags/` host, stubs/ROUTES.md), answers variations from
// them, and fetches again when the app identifies another context. It sends no analytics events and streams nothing.
package com.launchdarkly.sdk.android;

import android.util.Log;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.LDValueType;
import com.launchdarkly.sdk.json.JsonSerialization;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LDClient implements Closeable {
    private static final String TAG = "LDClient";
    private static volatile LDClient instance;

    private final String flagsBaseUrl;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "flag-client");
        t.setDaemon(true);
        return t;
    });
    private volatile LDContext context;
    private volatile Map<String, LDValue> flags = Collections.emptyMap();
    private volatile boolean closed;

    private LDClient(String flagsBaseUrl, LDContext context) {
        this.flagsBaseUrl = flagsBaseUrl.endsWith("/") ? flagsBaseUrl : flagsBaseUrl + "/";
        this.context = context;
    }

    /**
     * Makes the client for this context, replacing any earlier one, and starts fetching its flags from
     * {@code flagsBaseUrl}; waits for them up to {@code startWaitSeconds} (0: returns at once).
     */
    public static synchronized LDClient init(String flagsBaseUrl, LDContext context, int startWaitSeconds) {
        if (instance != null) instance.close();
        LDClient client = new LDClient(flagsBaseUrl, context);
        instance = client;
        Future<Void> first = client.identify(context);
        if (startWaitSeconds > 0) {
            try {
                first.get(startWaitSeconds, TimeUnit.SECONDS);
            } catch (Exception e) {
                Log.w(TAG, "flags not loaded within " + startWaitSeconds + " s: " + e);
            }
        }
        return client;
    }

    /** The client made by {@link #init}. */
    public static LDClient get() throws LaunchDarklyException {
        LDClient client = instance;
        if (client == null) throw new LaunchDarklyException("LDClient.get() was called before init()");
        return client;
    }

    /**
     * Switches to another context and fetches its flags. The future ends when they are in, or fails with a
     * {@link LaunchDarklyException} for an invalid context or a failed fetch (the old values then stay).
     */
    public Future<Void> identify(LDContext newContext) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        if (newContext == null || !newContext.isValid()) {
            String why = newContext == null ? "null context" : newContext.getError();
            Log.w(TAG, "identify() was called with an invalid context: " + why);
            done.completeExceptionally(new LaunchDarklyException("Invalid context: " + why));
            return done;
        }
        if (closed) {
            done.completeExceptionally(new LaunchDarklyException("client is closed"));
            return done;
        }
        context = newContext;
        worker.execute(() -> {
            try {
                Map<String, LDValue> fetched = fetch(newContext);
                if (context == newContext) flags = fetched; // a later identify wins
                done.complete(null);
            } catch (Exception e) {
                Log.w(TAG, "flag fetch failed: " + e);
                done.completeExceptionally(new LaunchDarklyException("flag fetch failed", e));
            }
        });
        return done;
    }

    /** GET {base}contexts/{the context as JSON, base64url}: a JSON object of flag key to value. */
    private Map<String, LDValue> fetch(LDContext ctx) throws IOException {
        String encoded = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(JsonSerialization.serialize(ctx).getBytes(StandardCharsets.UTF_8));
        HttpURLConnection conn = (HttpURLConnection) new URL(flagsBaseUrl + "contexts/" + encoded).openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        conn.setRequestProperty("Accept", "application/json");
        try {
            int code = conn.getResponseCode();
            if (code != 200) throw new IOException("HTTP " + code + " from flags host");
            LDValue body;
            try (InputStream in = conn.getInputStream()) {
                body = LDValue.parse(readAll(in));
            }
            if (body.getType() != LDValueType.OBJECT) throw new IOException("flags response is not an object");
            Map<String, LDValue> out = new HashMap<>();
            for (String key : body.keys()) out.put(key, body.get(key));
            return Collections.unmodifiableMap(out);
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toString("UTF-8");
    }

    // ---- variations: the fetched value when it has the asked-for type, else the default ----

    public boolean boolVariation(String key, boolean defaultValue) {
        LDValue v = flags.get(key);
        return v != null && v.getType() == LDValueType.BOOLEAN ? v.booleanValue() : defaultValue;
    }

    public int intVariation(String key, int defaultValue) {
        LDValue v = flags.get(key);
        return v != null && v.isNumber() ? v.intValue() : defaultValue;
    }

    public String stringVariation(String key, String defaultValue) {
        LDValue v = flags.get(key);
        return v != null && v.isString() ? v.stringValue() : defaultValue;
    }

    public LDValue jsonValueVariation(String key, LDValue defaultValue) {
        LDValue v = flags.get(key);
        return v != null ? v : defaultValue;
    }

    public Map<String, LDValue> allFlags() {
        return flags;
    }

    @Override
    public void close() {
        closed = true;
        worker.shutdownNow();
        synchronized (LDClient.class) {
            if (instance == this) instance = null;
        }
    }
}
