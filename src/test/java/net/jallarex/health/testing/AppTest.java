package net.jallarex.health.testing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.CoreApi;

import net.jallarex.health.models.UserInfo;
import net.jallarex.health.peodmeter.service.StepService;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a Backend per test (behind the proxy setting), no signed-in user at the start,
 * and helpers to sign a user in the way the app stores it and to wait for answers delivered on the main thread.
 */
public abstract class AppTest {

    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // screens of earlier tests are never destroyed and stay subscribed: each test gets an event bus of its own
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        UserInfo.logout(context);
        bindServices();
    }

    /** Robolectric connects bindService to a service only when told which binder it hands out, as Android would. */
    public static void bindServices() {
        Context context = RuntimeEnvironment.getApplication();
        Intent step = new Intent(context, StepService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, StepService.class),
                Robolectric.buildService(StepService.class, step).create().get().onBind(step));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Adds an account with this typed password and signs it in as the login screen does (UserInfo + token). */
    protected Map<String, Object> signIn(String phone, String password) {
        Map<String, Object> user = CoreApi.addUser(backend.store, phone, StringUtils.MD5(password));
        String token = UUID.randomUUID().toString();
        backend.store.tokens.put(token, user);
        UserInfo info = UserInfo.getInstance(context);
        info.setToken(token);
        info.setPHONE(phone);
        info.setACCOUNT(String.valueOf(user.get(CoreApi.ACCOUNT)));
        info.setID(String.valueOf(((Number) user.get(CoreApi.ID)).longValue()));
        info.setUser_id("patient_" + user.get(CoreApi.ACCOUNT));
        UserInfo.save(context);
        return user;
    }

    /** Runs the main looper until the condition holds (answers come from other threads), at most 10 s. */
    protected static void awaitMain(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The backend's answer to a GET of this address, asked as the app's WebView or image loader asks it (through the
     * proxy setting): its content type, a line break and its text. Fails unless the answer is 200.
     */
    protected static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return c.getContentType() + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The views of this type under v (v itself included), in layout order. */
    protected static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}
