/*
 * Drives the health-archives list and the add-record screen against the test backend, with visits
 * inserted straight into its "records" table for a freshly signed-in user. Each test seeds rows,
 * builds the activity and runs the main looper until the list shows the expected texts. It then
 * acts on rows found by their text and checks the backend tables or the next started intent. The
 * texts and row helpers read only what the RecyclerView has attached as child views, so rows
 * scrolled out of layout are not seen.
 */
package net.jallarex.health.ui.archives;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.FirstOneActivity2;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthArchivesActivityTest extends AppTest {
    /**
     * Id of the user signed in before each test; every seeded visit points at it so the list shows
     * that visit.
     */
    private Object userId;

    @Before
    public void signedIn() {
        userId = signIn("13800000001", "123456").get("id");
    }

    /** A visit the server already holds for the signed-in user. */
    long visit(Object hospital, int visitType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user", userId);
        row.put("hospital_id", hospital);
        row.put("doctor_id", 0);
        row.put("visit_type", visitType);
        // The store assigns the id that is returned. A null hospital makes a visit with no bound
        // hospital. In the assertions below, visitType 1 lists as "首诊" and 0 as "复诊".
        return (Long) backend.store.insert("records", row).get("id");
    }

    /** The texts shown in the list's rows, top to bottom. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden and empty TextViews are left out, so labels a row hides or leaves blank do not
        // shift the expected lists.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    public static View row(RecyclerView list, String text) {
        // The first attached row whose texts include the label wins. A label repeated in several
        // rows, such as "首诊", therefore picks the topmost one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void listsVisitsByHospitalDeletesOneAndOpensThePrintedRecord() throws Exception {
        // Three visits: under hospital 1, a first visit with one complaint and a follow-up; and a
        // first visit with no hospital that a doctor bind ties to a doctor.
        long first = visit(1L, 1);
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("record_id", first);
        complaint.put("symptoms", Arrays.asList(Collections.singletonMap("name", Arrays.asList("多饮"))));
        backend.store.insert("complaints", complaint);
        long followUp = visit(1L, 0);
        long bound = visit(null, 1);
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put("record_id", String.valueOf(bound));
        bind.put("doctor_id", "7");
        backend.store.insert("doctor_binds", bind);
        HealthArchivesActivity activity = Robolectric.buildActivity(HealthArchivesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_arch);
        // Waits for the unbound group, the last expected group. The asserted sublist starts at the
        // hospital name, so anything the list shows above it is ignored.
        awaitMain(() -> texts(list).contains("暂未绑定医院"));
        assertEquals(Arrays.asList("市第一人民医院", "首诊", "复诊", "暂未绑定医院", "首诊", "已绑定医生"),
                texts(list).subList(texts(list).indexOf("市第一人民医院"), texts(list).size()));

        // A visit with a doctor bind gets a refusal toast instead of a delete dialog.
        row(list, "已绑定医生").performLongClick();
        assertEquals("已绑定医生,不能删除", ShadowToast.getTextOfLatestToast());

        // Long-pressing the follow-up opens a confirmation dialog and its positive button deletes.
        // The list refresh is awaited before checking that only that record left the store while
        // the bound visit stayed.
        row(list, "复诊").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitMain(() -> !texts(list).contains("复诊"));
        assertNull(backend.store.first("records", "id", followUp));
        assertNotNull(backend.store.first("records", "id", bound));

        // The topmost "首诊" row is the hospital-1 first visit. Its started intent carries that
        // record id as an int extra and FIRSTVISIT 1.
        row(list, "首诊").performClick();
        Intent printed = shadowOf(activity).getNextStartedActivity();
        assertEquals(first, printed.getIntExtra("MEDICALID", 0));
        assertEquals(1, printed.getIntExtra("FIRSTVISIT", -1));
        // The started intent is replayed into the WebView screen, which loads HTML with a base
        // URL. That page must name the hospital and the symptom from the complaint inserted above.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, printed).setup().get();
        WebView web = page.findViewById(R.id.webView);
        awaitMain(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("首诊病历") && html.contains("市第一人民医院") && html.contains("多饮"));
    }

    @Test
    public void holdingARecordToDeleteItDoesNotAlsoOpenIt() throws Exception {
        visit(1L, 1);
        HealthArchivesActivity activity = Robolectric.buildActivity(HealthArchivesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_arch);
        awaitMain(() -> texts(list).contains("首诊"));
        View record = row(list, "首诊");
        // A real press: a down event, then the main looper is advanced 100 ms past the long-press
        // timeout so the long press fires, then an up event at the same point. The release must
        // not also count as a click that starts the printed-record screen.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addingUnderAHospitalWithAFirstVisitStartsAFollowUp() throws Exception {
        // Hospital 2 gets a first visit, and the unbound group gets only a follow-up.
        visit(2L, 1);
        visit(null, 0);
        AddRecordActivity activity = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_record);
        awaitMain(() -> texts(list).contains("暂未绑定医院"));

        // Adding under a hospital that already has a first visit starts FirstOneActivity2 as a
        // follow-up (FIRSTVISIT 0), with the hospital id passed as the string "2".
        row(list, "市中医院").findViewById(R.id.tv_add_record).performClick();
        Intent followUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstOneActivity2.class.getName(), followUp.getComponent().getClassName());
        assertEquals(0, followUp.getIntExtra("FIRSTVISIT", -1));
        assertEquals("2", followUp.getStringExtra("hospital_id"));

        // The unbound group has no first visit, and adding there asks for one (FIRSTVISIT 1).
        row(list, "暂未绑定医院").findViewById(R.id.tv_add_record).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("FIRSTVISIT", -1));

        // The separate add-first button asks for a first visit and passes no hospital id.
        activity.findViewById(R.id.tv_add_first).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, first.getIntExtra("FIRSTVISIT", -1));
        assertNull(first.getStringExtra("hospital_id"));

        // The back arrow finishes the screen.
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
