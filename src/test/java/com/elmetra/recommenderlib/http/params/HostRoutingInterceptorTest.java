/*
 * Checks that HostRoutingInterceptor rewrites each outgoing request. A Host header of RECOMMEND or
 * STORE is replaced by the scheme, host and port of the matching configured URL, and the header is
 * then dropped. Query parameters and Accept-Language are added according to the path. A second
 * interceptor placed after it records the rewritten request in sent and answers it, so assertions
 * read exactly what would have gone out.
 */
package com.elmetra.recommenderlib.http.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostRoutingInterceptorTest {
    private Request sent;
    private OkHttpClient client;

    @Before
    public void setUp() {
        // The German default locale is why the assertions expect "de" for Accept-Language and
        // langcode. It is set before any request is sent.
        Locale.setDefault(Locale.GERMANY);
        // These URLs are static fields, so every test in the class sees them. The two ports let an
        // assertion tell the RECOMMEND route (8101) from the STORE route (8102).
        ElmetraTvSdkConfig.RECOMMEND_URL = "http://127.0.0.1:8101/";
        ElmetraTvSdkConfig.STORE_URL = "http://127.0.0.1:8102/";
        client = new OkHttpClient.Builder()
                .addInterceptor(new HostRoutingInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
    }

    /**
     * The Host header is added only when a tag is given. The response is closed to release its
     * body, and the request recorded by the capturing interceptor is returned.
     */
    private Request send(String url, String hostTag) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (hostTag != null) {
            request.header("Host", hostTag);
        }
        client.newCall(request.build()).execute().close();
        return sent;
    }

    @Test
    public void taggedRequestsGoToTheirConfiguredHost() throws IOException {
        Request recommend = send("https://recommend.tvsdk.example/api/api/search?text=a", "RECOMMEND");
        assertEquals("127.0.0.1", recommend.url().host());
        assertEquals(8101, recommend.url().port());
        assertEquals("http", recommend.url().scheme());
        assertEquals("/api/api/search", recommend.url().encodedPath());
        assertNull(recommend.header("Host"));
        assertEquals("de", recommend.header("Accept-Language"));

        assertEquals(8102, send("https://recommend.tvsdk.example/BluePortServlets/launcher/template", "STORE").url().port());

        // Without a tag the host is left alone, but langcode is still added.
        Request untagged = send("https://other.example/api/x", null);
        assertEquals("other.example", untagged.url().host());
        assertEquals("de", untagged.url().queryParameter("langcode"));

        // a Host header that is no routing tag goes out as it is
        Request hosted = send("https://other.example/api/x", "mirror.example");
        assertEquals("other.example", hosted.url().host());
        assertEquals("mirror.example", hosted.header("Host"));
    }

    @Test
    public void commonParametersFollowThePath() throws IOException {
        // The usertoken path gets version, format, hash, deviceid, providersgroup and mac, but no
        // langcode.
        Request token = send("https://recommend.tvsdk.example/api/api/usertoken", "RECOMMEND");
        assertEquals("1.0.0", token.url().queryParameter("version"));
        assertEquals("json", token.url().queryParameter("format"));
        assertNotNull(token.url().queryParameter("hash"));
        assertEquals(ElmetraTvSdkConfig.DEVICE_ID, token.url().queryParameter("deviceid"));
        assertEquals("DE", token.url().queryParameter("providersgroup"));
        assertNotNull(token.url().queryParameter("mac"));
        assertNull(token.url().queryParameter("langcode"));

        assertNull(send("https://recommend.tvsdk.example/api/api/snapshot", "RECOMMEND").url().queryParameter("langcode"));
        assertNull(send("https://x.example/BluePortServlets/launcher/columnList", "STORE").url().queryParameter("langcode"));
        // The launcher channels path gets "en" regardless of the German locale.
        assertEquals("en", send("https://recommend.tvsdk.example/api/launcher/channels", "RECOMMEND").url().queryParameter("langcode"));
        assertEquals("de", send("https://recommend.tvsdk.example/api/api/detail", "RECOMMEND").url().queryParameter("langcode"));
        // sent still holds the detail request from the line above, which carries langcode but no
        // deviceid.
        assertNull(sent.url().queryParameter("deviceid"));
    }
}
