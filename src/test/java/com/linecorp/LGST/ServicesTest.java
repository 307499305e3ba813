/*
 * Checks the parts that reach outside services: growthy and Tune analytics, the HTTP client
 * LineHttp used for game server posts, and LGLitmus. The HTTP test runs a real loopback HttpServer
 * on a free port, records each request as one string and answers "ok <path>". Requests and replies
 * are passed through blocking queues because they arrive on other threads. Log output is checked
 * through Robolectric's ShadowLog with the logged helper.
 */
package com.linecorp.LGST;

import static org.junit.Assert.*;

import com.linecorp.game.network.android.http.domain.HttpReqParams;
import com.linecorp.lgcore.LGLitmus;
import com.linecorp.lgcore.enums.LGCoreCommand;
import com.linecorp.lgcore.util.LGHttpCommunicator;
import com.linecorp.lgcore.util.LGNetworkUtil;
import com.sun.net.httpserver.HttpServer;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.zalmenex.tennis.Analytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends GameTestBase {

    /**
     * True only when a log line under tag has exactly this message; a partial match does not
     * count.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void analyticsReachGrowthyAndTune() throws Exception {
        signIn("mid1", "Alice");
        // A sequential event is sent at once as INFLOW_SEQUENTIAL:<name> and is not left in the
        // pending list.
        MainNativeActivity.jniTrackSequentialEvent("TUTORIAL_DONE");
        assertTrue(growthy.sent.contains("INFLOW_SEQUENTIAL:TUTORIAL_DONE"));
        assertTrue(growthy.sequentialEvents.isEmpty());
        // The user state arrives as a string and reaches growthy as the int 3.
        MainNativeActivity.jniSetUserState("3");
        assertEquals(3, growthy.userState);

        // Device info joins app values with the signed-in account: mid1 and login_type 1 come from
        // the account signIn made, and client_ip is the local IPv4 address.
        JSONObject info = new JSONObject(MainNativeActivity.jniGrowthyDeviceInfo(""));
        assertEquals("com.linecorp.LGST", info.getString("app_id"));
        assertEquals("1.0.0", info.getString("app_version"));
        assertEquals("ANDROID", info.getString("os_type"));
        assertEquals("mid1", info.getString("mid"));
        assertEquals(1, info.getInt("login_type"));
        assertEquals(LGNetworkUtil.getLocal4IpAddress(), info.getString("client_ip"));

        MainNativeActivity.jniSendTuneEvent("registration");
        MainNativeActivity.jniSendTuneEvent("tutorial");
        // The purchase log reaches Tune as a Pay_User event, after the two named events and in
        // call order.
        MainNativeActivity.jniSendPurchaseLog("");
        List<String> names = new ArrayList<String>();
        for (TuneEvent event : Tune.getInstance().events) {
            names.add(event.getEventName());
        }
        assertEquals(Arrays.asList("registration", "tutorial", "Pay_User"), names);

        Analytics.firstTimeAction("tutorial");
        assertTrue(logged("TEN", "firstTimeAction java = tutorial"));
    }

    @Test
    public void gameServerPostReachesTheServerAndFollowsItsAddress() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        // Port 0 takes a free port, read back below to build base; a backlog of 0 leaves the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as method, uri with query, the X-Game header and body, so
            // one string shows everything the client sent.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Game") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Answering with the path shows which address the client used, which matters after
            // setServerInfo.
            byte[] answer = ("ok " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            // The length was already given in sendResponseHeaders, so exactly that many bytes are
            // written, and closing the stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
            LGHttpCommunicator.Listener listener = new LGHttpCommunicator.Listener() {
                public void onResponse(int statusCode, String body) {
                    answers.add(statusCode + " " + body);
                }

                public void onFailure(Exception error) {
                    answers.add("failed " + error);
                }
            };
            Map<String, String> headers = Collections.singletonMap("X-Game", "tennis");

            LineHttp http = new LineHttp(base + "/score", 2000, 2000);
            // The parameter map becomes the query string user=mid1, and the JSON string is the
            // POST body.
            http.callHttpPost(false, "tx1", new HttpReqParams(Collections.singletonMap("user", "mid1"), headers, "{\"score\":3}"), listener);
            assertEquals("200 ok /score", answers.poll(5, TimeUnit.SECONDS));
            assertEquals("POST /score?user=mid1 tennis {\"score\":3}", received.poll(5, TimeUnit.SECONDS));

            // setServerInfo changes the url and timeouts on the same object, so later posts go to
            // /rank; null parameters leave the query off.
            http.setServerInfo(base + "/rank", 2000, 2000);
            http.callHttpPost(false, "tx2", new HttpReqParams(null, headers, "{}"), listener);
            assertEquals("200 ok /rank", answers.poll(5, TimeUnit.SECONDS));
            assertEquals("POST /rank tennis {}", received.poll(5, TimeUnit.SECONDS));

            // A post without headers or without a body reaches neither the listener within 300 ms
            // nor the server.
            http.callHttpPost(false, "tx3", new HttpReqParams(null, null, "{}"), listener);
            http.callHttpPost(false, "tx4", new HttpReqParams(null, headers, null), listener);
            assertNull(answers.poll(300, TimeUnit.MILLISECONDS));
            assertTrue(received.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void litmusReportsClearForEachCommand() {
        List<String> results = new ArrayList<String>();
        // The callback gets each checked command with its status, and both commands report CLEAR
        // in call order.
        LGLitmus litmus = new LGLitmus((command, status) -> results.add(command + ":" + status));
        litmus.checkLitmus(LGCoreCommand.CMD_LOGIN);
        litmus.checkLitmus(LGCoreCommand.CMD_PURCHASE);
        assertEquals(Arrays.asList("CMD_LOGIN:CLEAR", "CMD_PURCHASE:CLEAR"), results);
        assertTrue(litmus.initialize());

        // An empty user id is turned away with a log line under the LGLitmus tag.
        litmus.setUserId("");
        assertTrue(logged("LGLitmus", "input value is empty."));
    }
}
