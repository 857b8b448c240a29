package com.drarovik.main.chaosw.net.Interceptors;

import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.net.NetWorkUtIl;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.aa;
import okhttp3.ab;
import okhttp3.r;
import okhttp3.t;
import okhttp3.u;
import okhttp3.w;
import okhttp3.z;

import okio.c;

/**
 * 请求的参数的拦截器：为请求参数添加token和sign，加上不能在请求头的参数
 */
public class EncryptionInterceptor implements u {

    /**
     * Adds token, sign and AGENCY_ID where the request keeps its parameters: in the query for GET,
     * otherwise in the body in its existing format. An empty map leaves the parameters unchanged.
     */
    @Override
    public ab intercept(u.a chain) throws IOException {
        z request = chain.request();
        //获取请求需要添加的参数：token,sign,AGENCY_ID
        HashMap<String, Object> pamMap = NetWorkUtIl.getInstance().getAddParameters(chain);
        z newRequest = null;//需要添加额外的参数的request
        if (request.b().equals("GET")) {
            HttpUrl httpUrl = request.a();
            HttpUrl.Builder httpBuilder = httpUrl.p();//获取到HttpUrl.Builder
            if (!ObjectUtil.isNullOrEmpty(pamMap)) {
                //拼接参数
                for (String key : pamMap.keySet()) {
                    httpBuilder.b(key, pamMap.get(key).toString());
                }
            }
            newRequest = request.e().a(httpBuilder.c()).a();
        } else {
            if (request.d() instanceof r) {//FormBody类型：一般表单提交
                r.a bodyBuilder = new r.a();
                r oldFormBody = (r) request.d();
                for (int i = 0; i < oldFormBody.a(); i++) {
                    bodyBuilder.b(oldFormBody.a(i), oldFormBody.c(i));
                }
                for (String key : pamMap.keySet()) {
                    bodyBuilder.a(key, pamMap.get(key).toString());
                }
                newRequest = request.e().a(bodyBuilder.a()).a();
            } else if (request.d() instanceof w) {//MultipartBody类型用于文件上传
                // Rebuilt with type w.e. The original parts are copied in order, then each added
                // value becomes a part with the same Content-Disposition form that
                // getMultipartBodyPam parses.
                w.a multipartBodyBuilder = new w.a().a(w.e);
                w multipartBody = (w) request.d();
                for (int i = 0; i < multipartBody.a().size(); i++) {
                    multipartBodyBuilder.a(multipartBody.a(i));
                }
                for (String key : pamMap.keySet()) {
                    //创建RequestBody，存放需要添加的键值对
                    multipartBodyBuilder.a(
                            t.a("Content-Disposition", "form-data; name=\"" + key + "\""),
                            aa.a(null, pamMap.get(key).toString()));
                }
                newRequest = request.e().a(multipartBodyBuilder.a()).a();
            } else{//json字符串用raw提交
                //获取请求体并且转换为json字符串
                c buffer = new c();
                chain.request().d().a(buffer);
                String s = buffer.q();
                // Parsing again through Gson turns 5 into 5.0, which matches the values getJsonPam
                // signed. putAll lets added keys overwrite body keys of the same name.
                HashMap<String, Object> oldPamMap = HttpClient.mGson.fromJson(s, HashMap.class);
                if (oldPamMap == null) {
                    oldPamMap = new HashMap<>();
                }
                oldPamMap.putAll(pamMap);
                String json = HttpClient.mGson.toJson(oldPamMap);
                aa requestBody = aa.a(HttpClient.JSON, json);
                newRequest = request.e().a(requestBody).a();
            }
        }
        return chain.proceed(newRequest);
    }
}
