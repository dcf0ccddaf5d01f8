package net.jallarex.health.main;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.utils.CacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @After
    public void signOutOfPlatforms() {
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void qqSignInKeepsTheAccountItGave() throws Exception {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "QQ-OPENID-1");
        qq.put("screen_name", "糖友小王");
        qq.put("profile_image_url", "http://q.example/face.png");
        qq.put("gender", "女");
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        login.findViewById(R.id.qq_login).performClick();
        awaitMain(() -> "1".equals(CacheUtil.getString(context, "LOGINTYPE", "")));

        assertEquals("QQ-OPENID-1", CacheUtil.getString(context, "UID", ""));
        assertEquals("糖友小王", CacheUtil.getString(context, "NA", ""));
        assertEquals("1", CacheUtil.getString(context, "SEX", ""));
    }

    @Test
    public void withoutThePlatformAppSignInIsRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        login.findViewById(R.id.qq_login).performClick();
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.sina_login).performClick();
        awaitMain(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", CacheUtil.getString(context, "LOGINTYPE", ""));
    }
}
