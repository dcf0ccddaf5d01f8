/*
 * Covers the message list reached from the main screen's service tab. An unread doctor message
 * shows a red point, appears in the list, and opens ChatActivity, where it is marked read and a
 * reply is shown. The system-messages row opens its own screen. The message is delivered to the
 * chat client before the main screen is built, so the tab sees it at setup. Each intent is carried
 * to the next activity by hand, through MainServerFragmentTest.started or the shadow's queue.
 */
package net.jallarex.health.server;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import net.jallarex.health.R;
import net.jallarex.health.chat.ChatActivity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.main.fragment.MainServerFragmentTest;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTest {

    @Test
    public void aDoctorsMessageIsListedAndOpensItsChatWhereAReplyShows() throws Exception {
        signIn("13800000001", "secret1");
        // Delivered before MainActivity exists, so the unread state is in place when the tab is
        // built.
        EMClient.getInstance().chatManager().deliver("doctor_3211500", "今天血糖怎么样？");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MainServerFragmentTest.serviceTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.red_point).getVisibility()); // an unread message
        tab.findViewById(R.id.iv_remind).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, MainServerFragmentTest.started(main, MessageActivity.class)).setup().get();
        // Runs pending main-thread work, such as filling the list, before the rows are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = findList(messages.findViewById(R.id.message_container));
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 is rendered on its own, and here the row view is itself a TextView.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row).getText().toString().contains("今天血糖怎么样？"));

        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doctor_3211500", chat.getStringExtra("userId"));

        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // Right after setup the conversation must show no unread messages.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("doctor_3211500").getUnreadMsgCount());
        ((EditText) chatActivity.findViewById(R.id.chat_input)).setText("空腹6.1");
        chatActivity.findViewById(R.id.chat_send).performClick();
        ListView lines = chatActivity.findViewById(R.id.chat_list);
        // Two lines, the doctor's message and then the reply, each prefixed with its sender. The
        // reply is there right after the click, without any waiting.
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("doctor_3211500：今天血糖怎么样？", lines.getAdapter().getItem(0));
        assertEquals("我：空腹6.1", lines.getAdapter().getItem(1));
    }

    @Test
    public void theSystemMessagesRowOpensTheSystemMessagesScreen() {
        signIn("13800000002", "secret2");
        // Nothing is set up for system messages, so the system screen must show its empty hint.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.findViewById(R.id.message_normal_system).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class, next).setup().get();
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("暂无系统消息", ((TextView) system.findViewById(R.id.system_empty_hint)).getText().toString());
    }

    /**
     * Depth-first search of the view tree that returns the first ListView in child order, or null
     * when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
