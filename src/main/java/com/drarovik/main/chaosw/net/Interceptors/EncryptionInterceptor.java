/*
 * Adds the extra parameters from NetWorkUtIl.getAddParameters to each outgoing request, then
 * passes the rebuilt copy down the chain. GET requests get them as query parameters. Other
 * requests have their body rebuilt by type: form fields are appended, multipart bodies get extra
 * parts, and any other body is parsed as JSON, merged and re-serialized. getAddParameters reads
 * the unmodified request from the same chain, so the sign it returns is computed before this
 * rebuild.
 */
package com.drarovik.main.chaosw.net.Interceptors;

import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.NetWorkUtIl;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求的参数的拦截器：为请求参数添加token和sign，加上不能在请求头的参数
 */
public class EncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //获取请求需要添加的参数：token,sign,AGENCY_ID
        HashMap<String, Object> pamMap = NetWorkUtIl.getInstance().getAddParameters(chain);
        Request newRequest = null;//需要添加额外的参数的request
        // The same exact, case-sensitive check as getSignatureParameters, so the values are added
        // to the same part of the request they were signed from.
        if (request.method().equals("GET")) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder httpBuilder = httpUrl.newBuilder();//获取到HttpUrl.Builder
            // The map is empty when the request has both the token and encrypt headers, so the URL
            // is then rebuilt unchanged.
            if (!ObjectUtil.isNullOrEmpty(pamMap)) {
                //拼接参数
                for (String key : pamMap.keySet()) {
                    // addQueryParameter appends rather than replaces, and toString turns the
                    // Integer 437 into "437".
                    httpBuilder.addQueryParameter(key, pamMap.get(key).toString());
                }
            }
            newRequest = request.newBuilder().url(httpBuilder.build()).build();
        } else {
            if (request.body() instanceof FormBody) {//FormBody类型：一般表单提交
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // addEncoded copies the stored names and values as they are, so existing
                    // fields are not encoded a second time.
                    bodyBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                }
                // Added values go through add, which encodes them; an empty map adds nothing.
                for (String key : pamMap.keySet()) {
                    bodyBuilder.add(key, pamMap.get(key).toString());
                }
                newRequest = request.newBuilder().post(bodyBuilder.build()).build();
            } else if (request.body() instanceof MultipartBody) {//MultipartBody类型用于文件上传
                // Rebuilt with type MultipartBody.FORM. The original parts are copied in order, then each added
                // value becomes a part with the same Content-Disposition form that
                // getMultipartBodyPam parses.
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Parts are carried over in their original order, before any added part.
                MultipartBody multipartBody = (MultipartBody) request.body();
                for (int i = 0; i < multipartBody.parts().size(); i++) {
                    multipartBodyBuilder.addPart(multipartBody.part(i));
                }
                for (String key : pamMap.keySet()) {
                    //创建RequestBody，存放需要添加的键值对
                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(null, pamMap.get(key).toString()));
                }
                newRequest = request.newBuilder().post(multipartBodyBuilder.build()).build();
            } else{//json字符串用raw提交
                //获取请求体并且转换为json字符串
                Buffer buffer = new Buffer();
                // Reads the original body into a buffer so it can be parsed and replaced.
                chain.request().body().writeTo(buffer);
                String body = buffer.readUtf8();
                // Whole numbers are read back as Long, as getJsonPam signed them, so 5 is sent on as
                // 5 and long ids keep every digit. putAll lets added keys overwrite body keys of the
                // same name.
                HashMap<String, Object> oldPamMap = NetWorkUtIl.BODY_GSON.fromJson(body, HashMap.class);
                if (oldPamMap == null) {
                    oldPamMap = new HashMap<>();
                }
                oldPamMap.putAll(pamMap);
                String json = HttpClient.mGson.toJson(oldPamMap);
                // The merged JSON replaces the old body, using the HttpClient.JSON media type.
                RequestBody requestBody = RequestBody.create(HttpClient.JSON, json);
                newRequest = request.newBuilder().post(requestBody).build();
            }
        }
        return chain.proceed(newRequest);
    }
}
