/*
 * Checks the request bodies EncryptionInterceptor produces by running each request through an
 * OkHttp client whose second interceptor captures the body and answers 200 with no network. A user
 * with token tk is stored first, and each expected sign is worked out independently as the
 * lowercase hex MD5 of the key=value pairs sorted by key, joined by &, with key= and the secret
 * appended. Form, multipart and JSON bodies are covered, as are the token and encrypt headers that
 * narrow what is added.
 */
package com.drarovik.main.chaosw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.Interceptors.EncryptionInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * EncryptionInterceptor adds agency_id, the stored token and the sign where each kind of body keeps
 * its parameters; NetWorkUtIl signs the sorted "key=value" strings with the secret.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionInterceptorTest {

    /** The body as it leaves the interceptors. */
    private static String send(Request request) throws Exception {
        // One-element array so the capturing lambda can hand the body back.
        String[] body = new String[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new EncryptionInterceptor())
                .addInterceptor(chain -> {
                    Buffer buffer = new Buffer();
                    // Writing the body into a Buffer gives the exact bytes that would go on the
                    // wire.
                    chain.request().body().writeTo(buffer);
                    body[0] = buffer.readUtf8();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        client.newCall(request).execute();
        return body[0];
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 makes BigInteger treat the digest as positive; %032x pads with leading zeros,
        // so a digest starting with zero bytes still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Stores a user whose token the interceptor reads back through UserDaoHelper.
     */
    private static void logIn(String token) {
        LoginBean user = HttpClient.mGson.fromJson("{\"id\":\"7\",\"token\":\"" + token + "\"}", LoginBean.class);
        UserDaoHelper.savaUser(user);
    }

    @Test
    public void formBodyGetsAgencyTokenAndSign() throws Exception {
        logIn("tk");
        String body = send(new Request.Builder().url("http://localhost/x")
                .post(new FormBody.Builder().add("b", "2").add("a", "1").build()).build());
        // Keys sorted by name give a, agency_id, b, token, so b=2, though added first, is signed
        // after a=1.
        String sign = md5("a=1&agency_id=437&b=2&token=tk&key=YOUR_SIGN_SECRET");
        // Turns a=1&b=2 into a JSON object by text replacement, which works only because no value
        // here contains = or & or needs URL escaping.
        Map<?, ?> fields = HttpClient.mGson.fromJson("{\"" + body.replace("=", "\":\"").replace("&", "\",\"") + "\"}", Map.class);
        assertEquals("437", fields.get("agency_id"));
        assertEquals("tk", fields.get("token"));
        assertEquals(sign, fields.get("sign"));
    }

    @Test
    public void tokenHeaderLeavesTokenOut() throws Exception {
        logIn("tk");
        // With the token header, agency_id and the sign are still added but the token is not, and
        // the sign leaves it out too.
        String body = send(new Request.Builder().url("http://localhost/x").header("token", "true")
                .post(new FormBody.Builder().add("a", "1").build()).build());
        assertFalse(body.contains("token="));
        assertTrue(body.contains("sign=" + md5("a=1&agency_id=437&key=YOUR_SIGN_SECRET")));
    }

    @Test
    public void tokenAndEncryptHeadersAddNothing() throws Exception {
        logIn("tk");
        // With both headers a JSON body passes through unchanged: no sign and no agency_id.
        String body = send(new Request.Builder().url("http://localhost/x").header("token", "true").header("encrypt", "true")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"a\":\"1\"}")).build());
        assertFalse(body.contains("sign"));
        assertFalse(body.contains("agency_id"));
    }

    @Test
    public void multipartAndJsonBodiesGetTheParameters() throws Exception {
        logIn("tk");
        String multipart = send(new Request.Builder().url("http://localhost/x").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addPart(MultipartBody.Part.createFormData("type", null,
                        RequestBody.create(MediaType.parse("text/plain"), "user"))).build()).build());
        // In multipart the added fields become parts of their own, named in each part's header;
        // the sign still covers the part values, here type=user.
        assertTrue(multipart.contains("name=\"agency_id\""));
        assertTrue(multipart.contains(md5("agency_id=437&token=tk&type=user&key=YOUR_SIGN_SECRET")));
        // a value part made from a plain string has no content type, and is signed as text
        String plain = send(new Request.Builder().url("http://localhost/x").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("type", "user").build()).build());
        assertTrue(plain.contains(md5("agency_id=437&token=tk&type=user&key=YOUR_SIGN_SECRET")));
        String json = send(new Request.Builder().url("http://localhost/x")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"a\":\"1\"}")).build());
        // For JSON the fields are merged into the object itself, so the body parses as one map.
        Map<?, ?> map = HttpClient.mGson.fromJson(json, Map.class);
        assertEquals("1", map.get("a"));
        assertEquals("tk", map.get("token"));
        assertEquals(md5("a=1&agency_id=437&token=tk&key=YOUR_SIGN_SECRET"), map.get("sign"));
        // a null field is not sent on, so the sign leaves it out as well
        map = HttpClient.mGson.fromJson(send(new Request.Builder().url("http://localhost/x")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"a\":\"1\",\"b\":null}")).build()), Map.class);
        assertFalse(map.containsKey("b"));
        assertEquals(md5("a=1&agency_id=437&token=tk&key=YOUR_SIGN_SECRET"), map.get("sign"));
    }
}
