package net.jallarex.health.medicalrecord.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.User;
import net.jallarex.health.testing.AppTest;

import static org.junit.Assert.assertEquals;

/**
 * The older screen posts through Apache HttpClient, which does not take the proxy setting, so its
 * requests get no answer here, as without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class HerActivityTest extends AppTest {

    /** What the older app's start set up: its signed-in user. */
    @Before
    public void olderAppStarted() {
        User user = new User();
        user.setAccount("13800000062");
        MyApplication.setCurrentUser(user);
    }

    @Test
    public void sonsAndDaughtersGoOutEachFromItsFieldAndNoAnswerIsReportedAsFailed() throws Exception {
        HerActivity screen = Robolectric.buildActivity(HerActivity.class).setup().get();
        View shown = screen.getWindow().getDecorView();
        awaitMain(() -> shows(shown, "获取失败"));
        screen.findViewById(R.id.rb_1).performClick();
        ((EditText) screen.findViewById(R.id.tv_1_2)).setText("1");
        ((EditText) screen.findViewById(R.id.tv_1_3)).setText("2");
        screen.findViewById(R.id.bt_save).performClick();
        // sons and daughters, each from its own field, as the save hands them to its request
        Map<String, Object> sent = ReflectionHelpers.getField(screen, "saveHer");
        assertEquals("1", sent.get("BOYNUMBER"));
        assertEquals("2", sent.get("GIRLNUMBER"));
        awaitMain(() -> shows(shown, "保存失败"));
    }

    private static boolean shows(View v, String text) {
        for (TextView t : find(v, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                return true;
            }
        }
        return false;
    }
}
