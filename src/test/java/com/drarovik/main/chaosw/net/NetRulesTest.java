/*
 * Checks how server replies and errors pass through the network layer: ErrorTransformer turns an
 * HttpResult into its data or a RestException, and a BaseObserver subclass writes into calls which
 * callback each error reaches and what it asks of a proxied BaseView. The last test subscribes
 * through BaseFragment before and after its view is replaced and brought back from the back stack.
 */
package com.drarovik.main.chaosw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarovik.main.chaosw.TestSupport;
import com.drarovik.main.chaosw.base.BaseFragment;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.transformer.ErrorTransformer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * ErrorTransformer's mapping of the server's codes and BaseObserver's routing of the failures;
 * BaseFragment's own subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * Builds the reply through Gson so it matches what the client parses; null data leaves the
     * field out entirely, and the message is m plus the code, e.g. m300.
     */
    private static HttpResult<String> result(int code, String data) {
        String json = "{\"code\":" + code + ",\"message\":\"m" + code + "\""
                + (data == null ? "" : ",\"data\":\"" + data + "\"") + "}";
        return HttpClient.mGson.fromJson(json, new com.google.gson.reflect.TypeToken<HttpResult<String>>() {
        }.getType());
    }

    private static Throwable error(HttpResult<String> r) {
        // test() subscribes synchronously, so the single error can be read at once.
        return Observable.just(r).compose(ErrorTransformer.<String>getInstance()).test().errors().get(0);
    }

    @Test
    public void errorTransformerMapsCodes() {
        assertEquals("d", Observable.just(result(200, "d")).compose(ErrorTransformer.<String>getInstance()).blockingFirst());
        // Code 200 without data becomes error 101; 501 keeps its code, and 300 keeps both its code
        // and the server's message.
        RestException empty = (RestException) error(result(200, null));
        assertEquals(101, empty.getErrCode());
        RestException token = (RestException) error(result(501, null));
        assertEquals(501, token.getErrCode());
        RestException other = (RestException) error(result(300, "x"));
        assertEquals(300, other.getErrCode());
        assertEquals("m300", other.getMessage());
    }

    /** Records what BaseObserver asks of the screen and of its subclass. */
    private final List<String> calls = new ArrayList<>();

    private <T> BaseObserver<T> observer() {
        // A dynamic proxy implements each BaseView method by logging its name and returning null,
        // so the test sees which screen calls happen with no real screen.
        BaseView view = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(), new Class[]{BaseView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // The three flags are passed as they stand; the subclass logs each callback with its model
        // or message.
        return new BaseObserver<T>(view, false, true, false) {
            @Override
            protected void onSuccees(T model) {
                calls.add("success:" + model);
            }

            @Override
            protected void onFailure(String msg) {
                calls.add("failure:" + msg);
            }

            @Override
            protected void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void baseObserverRoutesFailures() {
        // 501 makes the observer ask the view to log out.
        Observable.<String>error(new RestException(501, "x")).subscribe(observer());
        assertTrue(calls.contains("logout"));
        calls.clear();
        // 101, the code for empty data, is delivered as a success with a null model, not as a
        // failure.
        Observable.<String>error(new RestException(101, "x")).subscribe(observer());
        assertEquals("success:null", calls.get(0));
        calls.clear();
        Observable.<String>error(new RestException(403, "denied")).subscribe(observer());
        assertEquals("failure:denied", calls.get(0));
        calls.clear();
        // An error that is not a RestException reports the fixed message 服务器异常.
        Observable.<String>error(new IllegalStateException()).subscribe(observer());
        assertEquals("failure:服务器异常", calls.get(0));
    }

    @Test
    public void aFragmentBackFromTheBackStackStillGetsItsResults() {
        // A plain FragmentActivity hosts the fragment in its content view.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        BaseFragment screen = new BaseFragment();
        fm.beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.addSubscribe(Observable.just(result(200, "d")), observer());
        // Replacing the fragment on the back stack and popping it takes its view down and builds
        // it again on the same instance.
        fm.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        calls.clear();
        // After the return a new subscription must still deliver: await waits for finish, then the
        // first recorded call must be the success.
        screen.addSubscribe(Observable.just(result(200, "d")), observer());
        TestSupport.await(() -> calls.contains("finish"));
        assertTrue(calls.get(0).startsWith("success:"));
    }
}
