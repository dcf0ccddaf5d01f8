/*
 * Tests the monthly blood-sugar log screen under Robolectric against the test backend's in-memory
 * store. Each test signs in to get the ACCOUNT its rows are keyed on, seeds rows into blood_test,
 * blood_diet or random_blood, and builds the activity. It then waits with awaitMain until the
 * asynchronous load has filled the adapter, and forces a measure and layout so that row views
 * exist before it reads cells or clicks them. The cases are the day grid, the diet page reached
 * from the food screen, a day's random-reading dialog, and a pull-to-refresh that must blank
 * readings deleted on the server.
 */
package net.jallarex.health.ui.recordlog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordLogDetailActivtiy;
import net.jallarex.health.record.entity.SugerMonthBean;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordLogActivityV2Test extends AppTest {

    /**
     * Stores one blood_test row for the account and day. The slot goes in TYPE and picks the
     * column the value appears in: the first test expects slot "1" in table_item_zaohou. DATE is
     * LocalDate.toString, the padded ISO yyyy-MM-dd form, and ISABNORMAL is always "0".
     */
    private void reading(String account, LocalDate day, String slot, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ACCOUNT", account);
        row.put("TYPE", slot);
        row.put("VALUE", value);
        row.put("DATE", day.toString());
        row.put("ISABNORMAL", "0");
        backend.store.insert("blood_test", row);
    }

    @Test
    public void monthLogShowsEachDaysReadingsAndOpensThatDay() throws Exception {
        String account = String.valueOf(signIn("13800000321", "pw321").get("ACCOUNT"));
        LocalDate today = LocalDate.now();
        // One reading today and one on the 1st; when the test runs on the 1st, both land on the
        // same day in different slots.
        reading(account, today, "1", "6.8");
        reading(account, today.withDayOfMonth(1), "0", "5.2");

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.can_content_view);
        // The list holds one row per day from the 1st up to today, so on the 17th it holds 17
        // items. Waiting for that count means the month's reply has been bound, not just an empty
        // adapter set.
        awaitMain(() -> days.getAdapter() != null
                && ((BaseQuickAdapter) days.getAdapter()).getData().size() == today.getDayOfMonth());
        // Robolectric does not lay views out by itself; without this exact measure and layout the
        // RecyclerView creates no holders and findViewHolderForAdapterPosition returns null.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);

        // Skipping the header count gives the first data row, and the assertions expect today
        // there, so the newest day is listed first.
        RecyclerView.ViewHolder first = days.findViewHolderForAdapterPosition(
                ((BaseQuickAdapter) days.getAdapter()).getHeaderLayoutCount());
        assertEquals(String.valueOf(today.getDayOfMonth()),
                ((TextView) first.itemView.findViewById(R.id.table_item_date)).getText().toString());
        assertEquals("6.8", ((TextView) first.itemView.findViewById(R.id.table_item_zaohou)).getText().toString());

        // Tapping a reading cell starts the detail screen for that day. The DATE extra is
        // unpadded, so the 3rd of May is sent as year-5-3, unlike the padded DATE stored in the
        // row.
        first.itemView.findViewById(R.id.table_item_zaohou).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordLogDetailActivtiy.class.getName(), opened.getComponent().getClassName());
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), opened.getStringExtra("DATE"));
    }

    @Test
    public void dietScreensLogButtonOpensTheDietPageWhereAMealIsDeleted() throws Exception {
        String account = String.valueOf(signIn("13800000322", "pw322").get("ACCOUNT"));
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("ACCOUNT", account);
        meal.put("ID", "91");
        meal.put("DIETTIME", LocalDate.now() + " 12:30");
        meal.put("DIETTYPE", "午餐");
        meal.put("DIETSITUATION", "荞麦面一碗");
        // A lunch row for today, so the diet page's first group has exactly one child.
        backend.store.insert("blood_diet", meal);
        RecordFoodActivity food = Robolectric.buildActivity(RecordFoodActivity.class).setup().get();
        // The log screen is opened through the food screen's right-hand title button, and its
        // started intent is reused below so whatever extras that button sets reach the log.
        food.findViewById(R.id.iv_right).performClick();

        RecordLogActivityV2 log = Robolectric.buildActivity(RecordLogActivityV2.class,
                shadowOf(food).getNextStartedActivity()).setup().get();
        ViewPager pages = (ViewPager) log.findViewById(R.id.vp_log);
        // Coming from the food screen, the pager must open on page 1, the diet page, rather than
        // page 0.
        assertEquals(1, pages.getCurrentItem());
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        ExpandableListView meals = (ExpandableListView) page.findViewById(R.id.can_content_view);
        awaitMain(() -> meals.getExpandableListAdapter() != null && meals.getExpandableListAdapter().getChildrenCount(0) == 1);
        meals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        meals.layout(0, 0, 1080, 1920);
        // Group 0's header is child 0 once laid out, so child 1 is the meal row beneath it.
        View row = meals.getChildAt(1);
        assertEquals("荞麦面一碗", ((TextView) row.findViewById(R.id.item_table_food_detail)).getText().toString());

        // The long-click listener is called directly with flat position 1. Pressing the dialog's
        // button2 must then delete the meal from blood_diet.
        meals.getOnItemLongClickListener().onItemLongClick(meals, row, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        awaitMain(() -> backend.store.table("blood_diet").isEmpty());
    }

    @Test
    public void dayWithRandomReadingsListsThemFromItsDate() throws Exception {
        String account = String.valueOf(signIn("13800000323", "pw323").get("ACCOUNT"));
        LocalDate today = LocalDate.now();
        // random_blood uses lower-case keys, unlike blood_test, and keeps the full time in addtime
        // and the day separately.
        Map<String, Object> random = new LinkedHashMap<>();
        random.put("id", "301");
        random.put("account", account);
        random.put("value", "9.1");
        random.put("addtime", today + " 06:45:00");
        random.put("day", today.toString());
        backend.store.insert("random_blood", random);

        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.can_content_view);
        awaitMain(() -> days.getAdapter() != null
                && ((BaseQuickAdapter) days.getAdapter()).getData().size() == today.getDayOfMonth());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        View first = days.findViewHolderForAdapterPosition(((BaseQuickAdapter) days.getAdapter()).getHeaderLayoutCount()).itemView;
        // The random-reading icon is visible only on a day that has random readings; here that is
        // today's row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_random_suger).getVisibility());

        // Tapping the date cell opens a dialog whose suger_list holds that day's random readings.
        first.findViewById(R.id.table_item_date).performClick();
        ListView readings = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.suger_list);
        awaitMain(() -> readings.getAdapter() != null && readings.getAdapter().getCount() == 1);
        // A row is built straight from the adapter with no convertView. Its time is cut to HH:mm
        // from addtime, and its value gets the mmol/L suffix.
        View reading = readings.getAdapter().getView(0, null, readings);
        assertEquals("06:45", ((TextView) reading.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("9.1mmol/L", ((TextView) reading.findViewById(R.id.tv_suger)).getText().toString());
    }

    @Test
    public void pullingToRefreshClearsReadingsThatAreGone() throws Exception {
        String account = String.valueOf(signIn("13800000324", "pw324").get("ACCOUNT"));
        // Seeds every day from today back to the 1st; the loop ends once minusDays crosses into
        // the previous month.
        for (LocalDate day = LocalDate.now(); day.getMonth() == LocalDate.now().getMonth(); day = day.minusDays(1)) {
            reading(account, day, "1", "6.8");
        }
        RecordLogActivityV2 activity = Robolectric.buildActivity(RecordLogActivityV2.class).setup().get();
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.can_content_view);
        BaseQuickAdapter<SugerMonthBean.ResultBean.OutTableBean, ?> adapter = (BaseQuickAdapter) days.getAdapter();
        // Waits until the first row actually carries readings, so the later empty state comes from
        // the refresh and not from an unfinished load.
        awaitMain(() -> adapter.getData().size() > 0 && !adapter.getData().get(0).getResult().isEmpty());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);

        // the readings are deleted elsewhere, then the list is pulled down: no row keeps one
        backend.store.table("blood_test").clear();
        ((CanRefreshLayout) days.getParent()).autoRefresh();
        // Same adapter, now with the first row's result list empty: the refresh replaced the old
        // data instead of merging into it.
        awaitMain(() -> adapter.getData().size() > 0 && adapter.getData().get(0).getResult().isEmpty());
        // Lays out again so the visible holders rebind to the refreshed data before their cells
        // are read.
        days.layout(0, 0, 1080, 1920);
        // Every zaohou cell on screen must be blank after trimming, so no row still shows its old
        // 6.8.
        for (TextView cell : find(days, TextView.class)) {
            if (cell.getId() == R.id.table_item_zaohou) {
                assertEquals("", cell.getText().toString().trim());
            }
        }
    }
}
