/*
 * Builds one shared OkHttp client and one Retrofit instance, and exposes the Api implementation
 * they back. Each holder class is initialized lazily, once, by the JVM when it is first accessed.
 * getRxRestService loads RestServiceHolder, which loads RetrofitHolder, which in turn reads
 * OkHttpHolder.client and mGson.
 */
package com.drarovik.main.chaosw.net;

import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.gson.DoubleDefault0Adapter;
import com.drarovik.main.chaosw.gson.IntegerDefault0Adapter;
import com.drarovik.main.chaosw.gson.LongDefault0Adapter;
import com.drarovik.main.chaosw.gson.StringDefault0Adapter;
import com.drarovik.main.chaosw.net.Interceptors.EncryptionInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/*
    网络请求单例类
 */
public class HttpClient {

    public static final String GET = "GET";
    public static final String POST = "POST";

    public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 单例模式
     */
    private static class OkHttpHolder {
        /**
         * createClientBuilder adds interceptors to this static builder, and that happens only
         * once, while this holder is being initialized.
         */
        private final static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        private static OkHttpClient client = createClientBuilder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)//设置连接超时时间
                .readTimeout(30000L, TimeUnit.MILLISECONDS)//设置读取超时时间
                .retryOnConnectionFailure(true)//错误重连
                .build();

        private static OkHttpClient.Builder createClientBuilder() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when Configuration.LOGCAT is on;
            // otherwise nothing is logged.
            logging.setLevel((Configuration.LOGCAT ?
                    HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
            //加密和不加密
            clientBuilder.addInterceptor(new EncryptionInterceptor());
            clientBuilder.addInterceptor(logging);
            return clientBuilder;
        }
    }

    /**
     * 单例模式
     * Retrofit Builder设置http配置
     */
    private static class RetrofitHolder {
        /**
         * When logging is off, the client is copied through newBuilder with Proxy.NO_PROXY, so
         * requests ignore any system proxy; with logging on, the system proxy is used. The copy
         * keeps the original's interceptors and timeouts.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.DOMAIN_NAME)
                .addConverterFactory(GsonConverterFactory.create(mGson))//gson 转换工厂
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(Configuration.LOGCAT ? OkHttpHolder.client : OkHttpHolder
                        .client.newBuilder().proxy(Proxy.NO_PROXY).build())
                .build();
    }

    /**
     * Each adapter is registered for both the boxed and the primitive type, so fields declared
     * either way are read through it. Reading mGson from RetrofitHolder triggers HttpClient's own
     * initialization first, so this field is set before Retrofit uses it.
     */
    public final static Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(Long.class, new LongDefault0Adapter())
            .registerTypeAdapter(long.class, new LongDefault0Adapter())
            .registerTypeAdapter(String.class, new StringDefault0Adapter())
            .create();

    /**
     * 单例静态内部类
     */
    private static class RestServiceHolder {
        private static Api RxRestService = RetrofitHolder.retrofit.create(Api.class);
    }

    /**
     * 单例方法 创建带 Rx 支持的 RestService
     */
    public static Api getRxRestService() {
        return RestServiceHolder.RxRestService;
    }
}
