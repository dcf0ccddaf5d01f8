/*
 * Checks both outcomes of RxUtils.request on a GET: an answer parsed into Result, and an error
 * status delivered to onError. A blood-contrast range is inserted for user 7 and fetched, and its
 * data is compared as text. The holder is then cleared and a route the backend lacks is requested,
 * and the test expects an IOException.
 */
package net.jallarex.health.http;

import com.lzy.okgo.model.HttpMethod;

import java.util.concurrent.atomic.AtomicReference;

import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.base.UrlConfig;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest extends AppTest {

    @Test
    public void answerIsParsedIntoTheClassAndAnErrorStatusReachesOnError() throws Exception {
        java.util.Map<String, Object> range = new java.util.HashMap<>();
        range.put("user_id", 7);
        range.put("type", 1);
        range.put("min_value", 4.4);
        range.put("max_value", 7.0);
        // The row also holds user_id, but the expected data lists only type, min_value and
        // max_value.
        backend.store.insert("blood_contrast", range);
        final AtomicReference<Object> answer = new AtomicReference<>();
        RxUtils.request(HttpMethod.GET, UrlConfig.BASE_URL + "/api/bloodGlucose/bloodContrast/getList?user_id=7", Result.class)
                .subscribe(new STSubScriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        answer.set(result);
                    }
                });
        awaitMain(() -> answer.get() != null);
        // Gson parses untyped JSON numbers as doubles, so the stored type 1 prints as 1.0 in the
        // map's text.
        assertEquals("[{type=1.0, min_value=4.4, max_value=7.0}]", String.valueOf(((Result) answer.get()).data));

        // Cleared so that the next wait ends only on the error, not on the answer already held.
        answer.set(null);
        RxUtils.request(HttpMethod.GET, UrlConfig.BASE_URL + "/api/no/such/route", Result.class)
                .subscribe(new STSubScriber<Result>() {
                    @Override
                    public void onError(Throwable e) {
                        answer.set(e);
                    }
                });
        awaitMain(() -> answer.get() != null);
        // The message shows what arrived instead if it is not an IOException.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof java.io.IOException);
    }
}
