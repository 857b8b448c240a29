package com.drarovik.main.chaosw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.HttpClient;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * What the tests share: the stand-in server at Configuration.DOMAIN_NAME, a logged-in learner, and
 * waiting for the app's asynchronous work on the main looper.
 */
public final class TestSupport {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /**
     * Also lets taps through again: ButterKnife ignores taps until the main looper runs once after
     * the last one, and a test that ends before that would leave the next test's taps ignored.
     */
    public static StubServer server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubServer.start(URI.create(Configuration.DOMAIN_NAME).getPort());
    }

    /**
     * Logs the seeded learner in through the app's own login request, stores the user as
     * LoginPresenter does, and chooses the exam 一级建造师.
     */
    public static LoginBean login() {
        server();
        Map<String, Object> map = new HashMap<>();
        map.put("username", MOBILE);
        map.put("password", PASSWORD);
        HttpResult<LoginBean> result = HttpClient.getRxRestService().Login(true, map).blockingFirst();
        UserDaoHelper.savaUser(result.getResult());
        UserDaoHelper.savaExam("11", "一级建造师");
        return result.getResult();
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
