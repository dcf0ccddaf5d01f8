package net.jallarex.health.medicalrecord.activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Reply;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.User;
import net.jallarex.health.http.VolleyUtil;
import net.jallarex.health.testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ImageologyActivityTest extends AppTest {

    /** What the older app's start set up: its signed-in user and the Volley queue. */
    @Before
    public void olderAppStarted() {
        User user = new User();
        user.setAccount("13800000061");
        MyApplication.setCurrentUser(user);
        VolleyUtil.initVolley(context);
    }

    @Test
    public void anAnswerThatDoesNotParseShowsTheDataErrorToast() throws Exception {
        // the table comes as a string where the screens read a list
        backend.rpc("getMedicalRecord", call -> Reply.ok().table(""));
        Robolectric.buildActivity(ImageologyActivity.class).setup();
        awaitMain(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(LabTestActivity.class).setup();
        awaitMain(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
