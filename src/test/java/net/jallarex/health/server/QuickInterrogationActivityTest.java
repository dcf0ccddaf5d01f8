package net.jallarex.health.server;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.main.fragment.MainServerFragmentTest;
import net.jallarex.health.rongim.ui.RongChatActivity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickInterrogationActivityTest extends AppTest {

    /** The 服务 tab's quick consultation, filled in and submitted. */
    private QuickInterrogationActivity fill(String description) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainServerFragmentTest.serviceTab(main).findViewById(R.id.doctor_iv).performClick();
        QuickInterrogationActivity ask = Robolectric.buildActivity(QuickInterrogationActivity.class,
                MainServerFragmentTest.started(main, QuickInterrogationActivity.class)).setup().get();
        ((EditText) ask.findViewById(R.id.quick_interrogation_name_et)).setText("张三");
        ((TextView) ask.findViewById(R.id.quick_interrogation_age_tv)).setText("30");
        ((EditText) ask.findViewById(R.id.quick_interrogation_des_et)).setText(description);
        // Submission starts at this click. What follows, the storing and the chat intent, may
        // complete later on the main looper.
        ask.findViewById(R.id.quick_interrogation_submit_btn).performClick();
        return ask;
    }

    @Test
    public void aConsultationIsTakenByADoctorWhoseChatShowsTheQuestionAndAReply() throws Exception {
        signIn("13800000003", "secret3");
        QuickInterrogationActivity ask = fill("饭后血糖偏高怎么办");
        // Waits for three things: a stored ask, a started intent, and that intent carrying the
        // chat Uri as its data.
        awaitMain(() -> backend.store.table("quickasks").size() > 0 && shadowOf(ask).peekNextStartedActivity() != null
                && shadowOf(ask).peekNextStartedActivity().getData() != null);

        List<Map<String, Object>> asks = backend.store.table("quickasks");
        assertEquals(1, asks.size());
        assertEquals("饭后血糖偏高怎么办", asks.get(0).get("TEXT"));
        Intent chat = shadowOf(ask).getNextStartedActivity(); // rong://<package>/conversation/private?..., RongChatActivity's filter
        assertEquals("rong", chat.getData().getScheme());
        // The chat's user_account must be the doctor the backend recorded on the ask.
        assertEquals(asks.get(0).get("DOCTOR"), chat.getData().getQueryParameter("user_account"));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.iv_right).getVisibility());

        RongChatActivity conversation = Robolectric.buildActivity(RongChatActivity.class, chat).setup().get();
        ListView messages = find(conversation.findViewById(R.id.conversation), ListView.class).get(0);
        // The question arrives as one message, with name, age, sex and text on separate lines. The
        // sex line shows a value fill never sets, so it comes from the screen's initial choice.
        assertTrue(texts(messages).contains("姓 名 :张三\n年 龄 :30\n性 别 :女\n问 题 :饭后血糖偏高怎么办"));

        View bar = conversation.findViewById(R.id.rc_extension);
        find(bar, EditText.class).get(0).setText("已经吃过药了");
        // Clicks every button carrying the send label. The reply then shows up once the main
        // thread has run.
        for (Button b : find(bar, Button.class)) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        awaitMain(() -> texts(messages).contains("已经吃过药了"));
    }

    @Test
    public void withoutADescriptionNothingIsSent() throws Exception {
        signIn("13800000004", "secret4");
        QuickInterrogationActivity ask = fill("");
        // An empty description shows a toast, and the store stays empty.
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.table("quickasks").size());
    }

    /**
     * Renders each adapter row and collects the text of every TextView in it, row by row, so one
     * message can yield several strings.
     */
    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            for (TextView t : find(list.getAdapter().getView(i, null, list), TextView.class)) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
