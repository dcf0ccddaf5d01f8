/*
 * Tests the detail screen of a bought service and the report application form reached from it. The
 * first test opens the detail screen with an order running from ten days ago to eighty days ahead.
 * It follows the apply button to ApplyReportActivity, fills and submits the form, then checks the
 * stored application and the report list handed to ReadReportActivity. The second test sets the
 * birth-date picker wheels and checks the age the form shows. Each launch is followed by waiting
 * for the shadow's next started intent.
 */
package net.jallarex.health.record.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServerDetailActivityTest extends AppTest {

    private Intent next(Activity activity) throws InterruptedException {
        // Peeking waits without consuming the intent; the get below consumes it, so a later call
        // sees only the next launch.
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the text directly, skipping whatever dialog fills the field in the app.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void reportApplicationIsStoredAndReportsAreListed() throws Exception {
        String account = String.valueOf(signIn("13800000401", "pw401").get("ACCOUNT"));
        // A report for this account under activity 12, which the report list should show later.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("ACCOUNT", account);
        report.put("ACTIVITYID", "12");
        report.put("name", "三月血糖解读");
        report.put("url", "http://www.health-main.example/report/1");
        report.put("addtime", "2026-11-30 10:00:00");
        report.put("isread", "0");
        backend.store.insert("reports", report);
        // The order period surrounds today, so the systemTime given below falls inside it. The
        // doctor object is left empty.
        MyOrderBean.ResultBean.OutTableBean bought = new Gson().fromJson("{\"activity\":{\"introduction\":\"控糖服务\"},"
                + "\"order\":{\"begintime\":\"" + LocalDate.now().minusDays(10) + " 00:00:00\",\"endtime\":\""
                + LocalDate.now().plusDays(80) + " 00:00:00\"},\"doctor\":{}}", MyOrderBean.ResultBean.OutTableBean.class);
        // actID 12 ties both the new application and the report list to the seeded report.
        Intent intent = new Intent(context, MyServerDetailActivity.class).putExtra("entity", bought)
                .putExtra("systemTime", LocalDate.now() + " 09:00:00").putExtra("actID", "12").putExtra("unreadnum", "1");
        MyServerDetailActivity detail = Robolectric.buildActivity(MyServerDetailActivity.class, intent).setup().get();

        detail.findViewById(R.id.my_server_detail_five).performClick();
        ApplyReportActivity apply = Robolectric.buildActivity(ApplyReportActivity.class, next(detail)).setup().get();
        ((EditText) apply.findViewById(R.id.item_baseinfo_name_et)).setText("张三");
        type(apply, R.id.item_baseinfo_sex_tv, "男");
        type(apply, R.id.item_baseinfo_age_tv, "1970-05-01");
        type(apply, R.id.item_baseinfo_height_tv, "170");
        type(apply, R.id.item_baseinfo_weight_tv, "68");
        type(apply, R.id.item_baseinfo_waist_tv, "82");
        type(apply, R.id.item_baseinfo_illtype_tv, "糖尿病");
        // Each free-text answer gets 无 so that none is left empty.
        for (int id : new int[] {R.id.apply_report_et1, R.id.apply_report_et2, R.id.apply_report_et3,
                R.id.apply_report_et4, R.id.apply_report_et5}) {
            type(apply, id, "无");
        }
        apply.findViewById(R.id.apply_report_send).performClick();
        assertEquals(ApplySuccessActivity.class.getName(), next(apply).getComponent().getClassName());
        List<Map<String, Object>> applied = backend.store.table("apply_report");
        // The typed name is stored as username, and the activity ID comes from the actID extra.
        assertEquals("张三", applied.get(0).get("username"));
        assertEquals("12", applied.get(0).get("ACTIVITYID"));

        detail.findViewById(R.id.my_server_detail_six).performClick();
        Intent reports = next(detail);
        assertEquals(ReadReportActivity.class.getName(), reports.getComponent().getClassName());
        // The list extra holds the one report seeded for this account and activity.
        assertEquals(1, ((List<?>) reports.getSerializableExtra("list")).size());
    }

    @Test
    public void aBirthDatePickedOnItsDayGivesTheFullAge() {
        ApplyReportActivity apply = Robolectric.buildActivity(ApplyReportActivity.class).setup().get();
        apply.findViewById(R.id.item_baseinfo_age_rl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are expected in year, month, day order.
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        LocalDate today = LocalDate.now();
        // Born on this day of the leap year 2000.
        wheels.get(0).setValue(2000 - 1900);
        wheels.get(1).setValue(today.getMonthValue() - 1);
        wheels.get(2).setValue(today.getDayOfMonth() - 1);
        // button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();
        // The birthday falls on today, so the full age is exactly the current year minus 2000; in
        // 2026 the field reads "26".
        assertEquals(String.valueOf(today.getYear() - 2000),
                ((TextView) apply.findViewById(R.id.item_baseinfo_age_tv)).getText().toString());
    }
}
