/*
 * Robolectric tests of the config fetch. A local HttpServer on a free port serves as the config
 * address through the system property. Each request body is queued so the test can parse the form
 * that was sent. The reply's status and body are fields that a test changes before it triggers a
 * fetch. Results are read back from the static GameCommon and GameHandler values, which @Before
 * resets so every test starts from the same config.
 */
package com.galvovio;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.galvovio.util.GameData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {
    private HttpServer server;
    private final BlockingQueue<String> forms = new LinkedBlockingQueue<String>();
    /**
     * Volatile because the server thread reads these fields while the test thread changes them
     * between fetches.
     */
    private volatile int status = 200;
    private volatile String body = "{\"ad\":23,\"gt\":2}";

    @Before
    public void startServer() throws Exception {
        // These statics outlive a test, so they are reset to 1, 1 and 2. The failure test expects
        // exactly these values back.
        GameCommon.AD_TYPE = 1;
        GameCommon.GAME_TYPE = 1;
        GameCommon.AD_VIDEO_INSERT_TYPE = 2;
        // Port 0 lets the system pick a free port, which is read back below to build the address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            // The form is queued before the reply is written, so awaitFetch can wait on it even
            // when the status is 500.
            forms.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] out = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty(GameData.CONFIG_ADDR_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that later tests fall back to the default address.
        System.clearProperty(GameData.CONFIG_ADDR_KEY);
    }

    /** Waits for the request, gives the reply time to reach the main looper, and runs the looper. */
    private Map<String, String> awaitFetch() throws InterruptedException {
        String form = forms.poll(10, TimeUnit.SECONDS);
        assertNotNull(form);
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            // The limit of 2 keeps any '=' inside a value. A pair without '=' maps to null. Values
            // are not URL-decoded.
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv.length > 1 ? kv[1] : null);
        }
        return fields;
    }

    private static void assertConfig(int adType, int videoInsertType, int gameType) {
        assertEquals(adType, GameCommon.AD_TYPE);
        assertEquals(videoInsertType, GameCommon.AD_VIDEO_INSERT_TYPE);
        assertEquals(gameType, GameHandler.getGameType());
        // Both game-type accessors must agree. The js variant is checked with the argument 42.
        assertEquals(gameType, GameHandler.getGameJsType(42));
    }

    @Test
    public void startActivityFetchesConfigAndItChangesTheGame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(StartActivity.class).setup();
        Map<String, String> fields = awaitFetch();
        // Compared as sets, so the field order in the form does not matter. Exactly these ten keys
        // must be sent.
        assertEquals(new java.util.TreeSet<String>(Arrays.asList("id", "ver", "qd", "gid", "mode", "mac", "brand", "im", "anv", "ann")),
                new java.util.TreeSet<String>(fields.keySet()));
        assertEquals("92", fields.get("ver"));
        assertEquals("1", fields.get("qd"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), fields.get("anv"));
        // The default reply {"ad":23,"gt":2} is expected to give ad type 3, video insert type 2
        // and game type 2.
        assertConfig(3, 2, 2);
    }

    @Test
    public void initConfigDataRules() throws Exception {
        ConfigUtil config = ConfigUtil.getInstance();
        // The steps build on each other because the statics keep what the previous call set. For
        // example, ad 123 is expected to give ad type 3 and video insert type 12, with game type
        // unchanged at 1.
        config.initConfigData(new JSONObject("{\"ad\":123}"));
        assertConfig(3, 12, 1);
        config.initConfigData(new JSONObject("{\"ad\":10}"));
        assertConfig(10, 12, 1);
        // From here on, each input must leave 10, 12 and 1 untouched: ad 0 with gt -1, a
        // non-numeric ad with gt 5, and null.
        config.initConfigData(new JSONObject("{\"ad\":0,\"gt\":-1}"));
        assertConfig(10, 12, 1);
        config.initConfigData(new JSONObject("{\"ad\":\"x\",\"gt\":5}"));
        assertConfig(10, 12, 1);
        config.initConfigData(null);
        assertConfig(10, 12, 1);
    }

    @Test
    public void failedStatusAndNonJsonBodyLeaveTheDefaults() throws Exception {
        status = 500;
        // getConfig is called here without any activity. A 500 reply, and then a non-JSON body,
        // must each leave the @Before values in place.
        ConfigUtil.getInstance().getConfig();
        awaitFetch();
        assertConfig(1, 2, 1);

        status = 200;
        body = "ad=23&gt=2";
        ConfigUtil.getInstance().getConfig();
        awaitFetch();
        assertConfig(1, 2, 1);
    }
}
