package com.drarovik.main.chaosw.net;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 网络请求工具类
 * 包括：签名等工具方法
 */
public class NetWorkUtIl {
    /**
     * Only header names are checked below. A header named token clears hasToken and one named
     * encrypt clears needEncrypt, so a request with neither header yields 0 and one with both
     * yields -1.
     */
    public static final String TOKEN = "token";
    public static final String SIGN = "sign";
    public static final String ENCRYPT = "encrypt";//是否加密请求的标识
    public static final String AGENCY_ID = "agency_id";
    private static final String MULTIPARTBODYPAMPRE = "form-data; name=";
    public static final String BACKSLASH = "\\\\";
    private static final String SECRET = "key=YOUR_SIGN_SECRET";//安全字符串
    /** Reads a JSON body back with whole numbers as Long and others as Double. */
    public static final Gson BODY_GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String TEXTCONTENTTYPE = "text";
    private static final int YESTOKENYESENCRYPT = 0;//有token需要签名
    private static final int YESTOKENNOENCRYPT = 2;//有token不需要签名
    private static final int NOTOKENYESENCRYPT = 1;//无token需要签名
    private static final int NOTOKENNOENCRYPT = -1;//无token无需签名
    private static NetWorkUtIl holder = null;

    /**
     * Built lazily and shared; the second null check inside the lock keeps two racing threads from
     * each creating an instance.
     */
    public static NetWorkUtIl getInstance() {
        if (holder == null) {
            synchronized (NetWorkUtIl.class) {
                if (holder == null)
                    holder = new NetWorkUtIl();
            }
        }
        return holder;
    }

    /**
     * 获取请求头参数类型:
     * 0：有token需要签名加密
     * 1：没有token需要签名加密
     * 2：有token,不需要签名加密
     * -1：不需要token，不需要加密
     *
     * @param chain
     * @return
     */
    public int tokenOrEncrypt(Interceptor.Chain chain) {
        Headers headers = chain.request().headers();
        boolean hasToken = true;
        boolean needEncrypt = true;
        int length = headers.size();
        for (int i = 0; i < length; i++) {
            if (TOKEN.equals(headers.name(i)))
                hasToken = false;
            if (ENCRYPT.equals(headers.name(i)))
                needEncrypt = false;
        }

        if (!hasToken && !needEncrypt)
            return NOTOKENNOENCRYPT;//无token无需签名
        else if (!hasToken && needEncrypt)
            return NOTOKENYESENCRYPT;//无token需要签名
        else if (hasToken && !needEncrypt)
            return YESTOKENNOENCRYPT;//有token不需要签名
        else
            return YESTOKENYESENCRYPT;//有token需要签名
    }

    /**
     * 签名
     * 说明：对请求的参数进行签名，然后把生成的签名加入请求的参数中，然后进行网络请求
     *
     * @param pamMap
     * @return
     */
    public HashMap<String, Object> Signature(HashMap<String, Object> pamMap) {
        // Signs the map and also stores the result under SIGN in that same map, which is then
        // returned. pamMap must not be null. A null value is left out, as Gson leaves it out of
        // the JSON that is sent. This uses the same steps as signature below.
        List<String> strList = new ArrayList<String>();
        if (!ObjectUtil.isNullOrEmpty(pamMap)) {
            for (Map.Entry<String, Object> entery : pamMap.entrySet()) {
                String key = entery.getKey();
                Object value = entery.getValue();
                if (value != null)
                    strList.add(key + "=" + value.toString());
            }
        }
        // Whole "key=value" strings are sorted, so map order never affects the sign. SECRET is
        // appended after the sort and always ends the string. For example, {b=2, a=1} joins to
        // "a=1&b=2&" followed by SECRET. An empty map signs SECRET alone.
        Collections.sort(strList);//参数进行排序
        strList.add(SECRET);//拼接安全字符串
        String original = ObjectUtil.join("&", strList);//拼接后的字符串
        String sign = EncryptUtils.encryptMD5ToString(original).toLowerCase();
        LogUtils.d("生成签名:" + sign);//获取签名
        pamMap.put(SIGN, sign);//将签名加入到请求map中
        return pamMap;
    }

    /**
     * 获取GET请求的参数
     *
     * @param chain
     * @return
     */
    public HashMap<String, Object> getGetPam(Interceptor.Chain chain) {
        HashMap<String, Object> pamMap = new HashMap<>();
        HttpUrl url = chain.request().url();
        if (url != null) {
            // A repeated query name keeps only its last value, since put overwrites.
            for (int i = 0; i < url.querySize(); i++) {
                pamMap.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        return pamMap;
    }

    /**
     * 获取json类型请求体的请求参数
     *
     * @param chain
     * @return
     * @throws IOException
     */
    public HashMap<String, Object> getJsonPam(Interceptor.Chain chain) throws IOException {
        HashMap<String, Object> pamMap;
        Buffer buffer = new Buffer();
        chain.request().body().writeTo(buffer);
        String body = buffer.readUtf8();
        // Whole JSON numbers are read as Long and others as Double, so a body of {"id":5} is
        // signed as "id=5". An empty body parses to null and is replaced by an empty map.
        pamMap = BODY_GSON.fromJson(body, HashMap.class);
        if (pamMap == null) {
            pamMap = new HashMap<>();
        }
        return pamMap;
    }

    /**
     * 获取表单类型的请求体的请求参数
     *
     * @param chain
     * @return
     */
    public HashMap<String, Object> getFormBodyPam(Interceptor.Chain chain) {
        HashMap<String, Object> pamMap = new HashMap<>();
        FormBody formBody = (FormBody) chain.request().body();//FormBody类型请求体
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                pamMap.put(formBody.name(i), formBody.value(i));
            }
        }
        return pamMap;
    }

    /**
     * 获取文件上传请求体的请求参数
     *
     * @param chain
     * @return
     * @throws IOException
     */
    public HashMap<String, Object> getMultipartBodyPam(Interceptor.Chain chain) throws IOException {
        HashMap<String, Object> pamMap = new HashMap<>();
        MultipartBody multipartBody = (MultipartBody) chain.request().body();//MultipartBody类型请求体用于文件上传
        if (multipartBody != null) {
            List<MultipartBody.Part> parts = multipartBody.parts();
            for (MultipartBody.Part part : parts) {
                LogUtils.d("参数拦截器MultipartBody  ========================= part.body.value = " + bodyToString(part.body()));
                LogUtils.d("参数拦截器MultipartBody  ========================= part.type.value = " + part.body().contentType());
                // Only parts whose content type's type() is "text", or that have none (a value made
                // from a plain string), are signed; all other parts are skipped.
                if (part.body().contentType() == null || TEXTCONTENTTYPE.equals(part.body().contentType().type())) {//判断contentType是text类型
                    Headers headers = part.headers();
                    for (int i = 0; i < headers.size(); i++) {
                        String headerValue = headers.value(i);
                        LogUtils.d("参数拦截器header ========================= header.value = " + headerValue);
                        // For example, the header value form-data; name=\"uid\" becomes uid once
                        // the prefix, the backslashes and the outer quotes are removed. Only the
                        // first matching header of a part is used.
                        if (headerValue.contains(MULTIPARTBODYPAMPRE)) {//文件上传的key一般带有这个特定字符串
                            String key = headerValue.replace(MULTIPARTBODYPAMPRE, "");
                            // BACKSLASH is the regex \\, which matches one literal backslash.
                            key = key.replaceAll(BACKSLASH, "");
                            //如果以双引号(")起始而不是以双引号(")结尾,就会删首不删尾
                            if (key.startsWith("\"")) {
                                key = key.substring(1, key.length());
                            }
                            //如果以双引号(")结尾而不是以双引号(")起始,就会删尾不删首
                            if (key.endsWith("\"")) {
                                key = key.substring(0, key.length() - 1);
                            }
                            LogUtils.d("参数拦截器MultipartBody ========================= key.value = " + key);
                            pamMap.put(key, bodyToString(part.body()));
                            break;
                        }
                    }
                }
            }
        }
        return pamMap;
    }

    /**
     * 将请求体转换成String类型
     *
     * @param request
     * @return
     */
    public String bodyToString(RequestBody request) throws IOException {
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * 获取签名相关文件请求的请求参数
     *
     * @param chain
     * @return
     * @throws IOException
     */
    public HashMap<String, Object> getSignatureParameters(Interceptor.Chain chain) throws IOException {
        HashMap<String, Object> pamMap;//GET请求
        // The method match is exact and case-sensitive. Any body that is neither FormBody nor MultipartBody is read
        // as JSON.
        if (chain.request().method().equals("GET")) {
            pamMap = getGetPam(chain);
        } else {
            RequestBody sourceRequestBody = chain.request().body();
            if (sourceRequestBody instanceof FormBody) {//判断请求体的类型：表单类型
                pamMap = getFormBodyPam(chain);
            } else if (sourceRequestBody instanceof MultipartBody) {//判断请求体的类型是文件上传类型
                pamMap = getMultipartBodyPam(chain);
            } else {//json形式的请求体
                pamMap = getJsonPam(chain);
            }
        }
        return pamMap;
    }

    /**
     * 获取需要添加的参数
     *
     * @param chain
     * @return
     */
    public HashMap<String, Object> getAddParameters(Interceptor.Chain chain) {
        HashMap<String, Object> tokenAndSignMap = new HashMap<>();//存储token和sign的map
        HashMap<String, Object> pamMap;//对请求的url封装的map
        try {
            //添加签名参数时应该是所有的该添加的参数都放在pamMap中，进行字符串的拼接，进行签名的生成
            pamMap = getSignatureParameters(chain);
        } catch (IOException e) {
            // If the body can't be read, the sign then covers only the parameters added below.
            pamMap = new HashMap<>();
        }
        switch (tokenOrEncrypt(chain)) {
            case NOTOKENNOENCRYPT://不需要token，不需要加密
                // Nothing is added, so the request parameters stay as they were.
                return tokenAndSignMap;
            case YESTOKENNOENCRYPT: //有token不需要签名加密
                // The token is added only when a stored one exists, and no sign is made.
                if (!ObjectUtil.isNullOrEmpty(UserDaoHelper.getUserToken())) {
                    tokenAndSignMap.put(TOKEN, UserDaoHelper.getUserToken());
                }
                break;
            case NOTOKENYESENCRYPT://没有token需要签名加密
                // AGENCY_ID goes into both maps so that the value the server receives is the one
                // that was signed; 437 is signed as "437".
                pamMap.put(AGENCY_ID, 437);
                tokenAndSignMap.put(AGENCY_ID, 437);//AGENCY_ID
                tokenAndSignMap.put(SIGN, signature(pamMap));//SIGN
                break;
            case YESTOKENYESENCRYPT:
                pamMap.put(AGENCY_ID, 437);
                tokenAndSignMap.put(AGENCY_ID, 437);//AGENCY_ID
                if (!ObjectUtil.isNullOrEmpty(UserDaoHelper.getUserToken())) {
                    // The token is put into pamMap before signing, so the sign covers it too. The
                    // sign itself is never added to pamMap.
                    pamMap.put(TOKEN, UserDaoHelper.getUserToken());
                    tokenAndSignMap.put(TOKEN, UserDaoHelper.getUserToken());//TOKEN
                }
                tokenAndSignMap.put(SIGN, signature(pamMap));//SIGN
                break;
            default:
                break;
        }
        return tokenAndSignMap;
    }

    /**
     * 签名
     * 说明：对请求的参数进行签名，然后把生成的签名加入请求的参数中，然后进行网络请求
     *
     * @param pamMap
     * @return
     */
    public String signature(HashMap<String, Object> pamMap) {
        // Same steps as Signature, but it only returns the sign and leaves pamMap without SIGN.
        List<String> strList = new ArrayList<String>();
        if (!ObjectUtil.isNullOrEmpty(pamMap)) {
            for (Map.Entry<String, Object> entery : pamMap.entrySet()) {
                String key = entery.getKey();
                Object value = entery.getValue();
                if (value != null)
                    strList.add(key + "=" + value.toString());
            }
        }
        Collections.sort(strList);//参数进行排序
        strList.add(SECRET);//拼接安全字符串
        String original = ObjectUtil.join("&", strList);//拼接后的字符串
        String sign = EncryptUtils.encryptMD5ToString(original).toLowerCase();
        LogUtils.d("生成签名:" + sign);//获取签名
        return sign;
    }
}
