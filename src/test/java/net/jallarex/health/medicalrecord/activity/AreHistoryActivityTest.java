/*
 * Tests the older past-history screen under Robolectric by setting the data its load would have
 * parsed, then reading what a save puts into the map it sends. Before each test, a user is set and
 * the screen is built; it reports that the load failed, since that load gets no answer. Each test
 * then fills the screen through its handler, taps save and checks the saved fields.
 */
package net.jallarex.health.medicalrecord.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.User;
import net.jallarex.health.medicalrecord.bean.GetAreHistoryBean;
import net.jallarex.health.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screen posts through Apache HttpClient, which does not take the proxy setting: its load
 * gets no answer here, so a test hands the screen the answer the load would have parsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // the test layout holds its views in one column, with no scroll
public class AreHistoryActivityTest extends AppTest {

    private AreHistoryActivity screen;

    @Before
    public void olderAppStarted() throws Exception {
        User user = new User();
        user.setAccount("13800000063");
        MyApplication.setCurrentUser(user);
        screen = Robolectric.buildActivity(AreHistoryActivity.class).setup().get();
        // The failure text shows once the screen's own load has given up, so data set later is not
        // overwritten by that load.
        awaitMain(() -> find(screen.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "获取失败".contentEquals(t.getText())));
    }

    private void loaded(String json) {
        // Sets the parsed entity on the screen, then sends handler message 2 so the screen shows
        // it.
        ReflectionHelpers.setField(screen, "outTableEntity", new Gson().fromJson(json,
                GetAreHistoryBean.ResultEntity.OutTableEntity.class));
        ReflectionHelpers.<Handler>getField(screen, "handler").sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' layout pass
    }

    private Object saved(String field) {
        // The map that the save fills for its request.
        Map<String, Object> sent = ReflectionHelpers.getField(screen, "resultMap");
        return sent.get(field);
    }

    private void save() {
        screen.findViewById(R.id.bt_save).performClick();
    }

    @Test
    public void aSavedChronicPancreatitisDateReopensInTheChronicFieldAndIsSavedAsChronic() {
        loaded("{ISPANCREAS:'1',ISPANCREATITIS:'慢性',PANCREATITISDATE:'2015-03-02',"
                + "CORONARYHEARTDATES:[],OPERATIONS:[]}");
        // A chronic pancreatitis date reopens in the second field, and the first stays empty.
        assertEquals("2015-03-02", ((TextView) screen.findViewById(R.id.tv_9_2)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_9_1)).getText().toString());
        save();
        assertEquals("慢性", saved("ISPANCREATITIS"));
    }

    @Test
    public void theOperationHistoryFlagGoesOutAndUncheckingClearsTheOperations() {
        loaded("{ISOPERATIONHISTORY:'有',CORONARYHEARTDATES:[],"
                + "OPERATIONS:[{operationdate:'2012-05-06',operationname:'阑尾切除'}]}");
        save();
        assertEquals("有", saved("ISOPERATIONHISTORY"));
        assertEquals(1, ((List<?>) saved("OPERATIONS")).size());
        // Tapping rb_13 turns the operation history off, so the next save sends "无" and an empty
        // operation list.
        screen.findViewById(R.id.rb_13).performClick();
        save();
        assertEquals("无", saved("ISOPERATIONHISTORY"));
        assertEquals(0, ((List<?>) saved("OPERATIONS")).size());
    }

    @Test
    public void deletingTheOnlyDateOrOperationRowKeepsTheRowWithTheAddButton() {
        // Runs the same check on both the date list and the operation list.
        for (int list : new int[] {R.id.swipe_list, R.id.swipe_2}) {
            SwipeMenuListView rows = screen.findViewById(list);
            // the screen never hands its delete item to the lists: called as that item would call it
            ReflectionHelpers.<SwipeMenuListView.OnMenuItemClickListener>getField(rows,
                    "mOnMenuItemClickListener").onMenuItemClick(0, null, 0);
            // After deleting the only row, one row is left, the one that holds the add button.
            assertEquals(1, rows.getAdapter().getCount());
        }
    }
}
