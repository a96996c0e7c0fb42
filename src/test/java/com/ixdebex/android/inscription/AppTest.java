package com.ixdebex.android.inscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.SharedServer;
import me.hz.framework.base.AppManager;
import okhttp3.RequestBody;

/** Base of the app's tests: the API-server stand-in, waiting for its answers, following screens. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final ApiServer server = SharedServer.get();
    private static int nextPhone = 1000;

    /**
     * What utilcode's file provider does at each start (Robolectric creates providers only on use),
     * and a new process's count of started screens, which the app's foreground listener rests on.
     */
    @Before
    public void initUtils() throws ClassNotFoundException {
        Utils.init(RuntimeEnvironment.getApplication());
        Object lifecycle = ReflectionHelpers.getStaticField(
                Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        ReflectionHelpers.setField(lifecycle, "mForegroundCount", 0);
        ReflectionHelpers.setField(lifecycle, "mConfigCount", 0);
        ReflectionHelpers.setField(lifecycle, "mIsBackground", false);
    }

    @After
    public void resetAppState() {
        AppManager.getAppManager().finishAllActivity();
        GlobalVariable.getInstance().loginOut();
        // utilcode keeps its SharedPreferences instances across tests.
        SPUtils.getInstance().clear(true);
        // Screens of earlier tests are never destroyed here, so they must stop hearing events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** A phone number no other test has used: each gives a new user on the server. */
    protected static synchronized String newPhone() {
        return "1380000" + (nextPhone++);
    }

    /** Runs the main looper until the condition holds; API answers arrive from IO threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A JSON body the way the app builds one, from keys and values in turn. */
    protected static RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return CommonUtils.map2RequestBody(map);
    }

    /** Signs a new user in through the app's own HttpService and stores the answer as login does. */
    protected static LoginResponse signIn(String phone) {
        HttpService http = ApiProvider.getInstance().HttpService;
        http.sendCode(body("phone", phone)).blockingFirst();
        LoginResponse response = http.login(body("phone", phone, "smsCode", server.sentCode(phone)))
                .blockingFirst().getResult();
        GlobalVariable.getInstance().setLoginResponse(response);
        return response;
    }

    /** An unpaid order for the signed-in user, placed through the app's HttpService. */
    protected static String placeOrder(String productId) {
        return ApiProvider.getInstance().HttpService.placeOrder(body("productId", productId))
                .blockingFirst().getResult().getOrderId();
    }

    /** The next activity the app started, created the way Android would, checked to be of that class. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text; the app's ToastUtils puts it in a view of its own. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null
                ? ShadowToast.getTextOfLatestToast() : text(toast.getView(), android.R.id.message);
    }
}
