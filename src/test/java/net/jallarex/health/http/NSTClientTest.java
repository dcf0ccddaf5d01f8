/*
 * Runs the login call against the test backend and checks one accepted and one rejected password.
 * The login helper hashes the password with MD5, the same hash the backend stores, and sends it
 * with the patient role values. It stores the first result in an AtomicReference and waits on the
 * main looper until one arrives. The success test also ties the returned token back to the stored
 * user row.
 */
package net.jallarex.health.http;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

import backend.CoreApi;

import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.new_model.LoginModel;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NSTClientTest extends AppTest {

    /**
     * Generic type handed to NSTClient.login so the reply is parsed into Result<LoginModel>; the
     * anonymous TypeToken subclass keeps the type argument that erasure would otherwise drop.
     */
    private final Type type = new TypeToken<Result<LoginModel>>() {
    }.getType();

    private Result<LoginModel> login(String phone, String password) throws InterruptedException {
        // Null means no answer yet, which is the condition awaitMain polls until the callback sets
        // a result.
        final AtomicReference<Result<LoginModel>> answer = new AtomicReference<>();
        NSTClient.login(type, phone, StringUtils.MD5(password), "patient", "patient",
                new STSubScriber<Result<LoginModel>>() {
                    @Override
                    public void onNext(Result<LoginModel> result) {
                        answer.set(result);
                    }
                });
        awaitMain(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void loginWithStoredPasswordGivesTokenAndPatient() throws Exception {
        // Stored as the MD5 of the password, the same hash login sends, so the right password
        // matches.
        CoreApi.addUser(backend.store, "13800000001", StringUtils.MD5("secret1"));

        Result<LoginModel> result = login("13800000001", "secret1");

        // Success is expected as code 10000; the wrong-password test only checks that its code
        // differs.
        assertEquals(10000, result.code);
        assertEquals("13800000001", result.data.getPatient().getPhysique().getPHONE());
        // assertSame requires the token to map to the very row stored for this phone, not just an
        // equal one.
        assertSame(backend.store.first("users", CoreApi.PHONE, "13800000001"),
                backend.store.userByToken(result.data.getToken()));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        CoreApi.addUser(backend.store, "13800000002", StringUtils.MD5("secret2"));

        Result<LoginModel> result = login("13800000002", "other");

        assertNotEquals(10000, result.code);
        assertEquals("手机号或密码错误", result.message);
    }
}
