/*
 * Exercises the order list against the fake backend. The account field is set by signing in, and
 * order() writes rows for it into the store. open() then builds the list and waits until all four
 * seeded orders are bound and laid out, so the tests can reach rows by adapter position and check
 * the status shown, the actions offered, the backend state after delete and refund requests,
 * paging and the detail screen.
 */
package net.jallarex.health.leftmenu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps all four rows laid out at once; findViewHolderForAdapterPosition returns
 * null for rows that are not attached, so row() relies on this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyOrderActivityTest extends AppTest {
    /**
     * Set by each test before order() runs, as every seeded order is stored under it.
     */
    private Object account;

    /**
     * Builds an order with fixed fee and activity and an order number made from the id, inserts it
     * into the store and returns the stored row; refundable goes into isRefund as 0 or 1.
     */
    private Map<String, Object> order(String id, String status, int refundable, String paytype) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("ACCOUNT", account);
        o.put("activityid", "21");
        o.put("ordernumber", "NO" + id);
        o.put("fee", "299.00");
        o.put("orderstatus", status);
        o.put("isRefund", refundable);
        o.put("paytype", paytype);
        o.put("addtime", "2018-03-0" + id + " 10:00:00");
        o.put("begintime", "2018-03-0" + id + " 10:05:00");
        o.put("doctor", "");
        return backend.store.insert("orders", o);
    }

    /** Orders are listed newest first: 4 refunded, 3 refunding, 2 paid (refundable), 1 unpaid. */
    private MyOrderActivity open() throws Exception {
        account = signIn("13300000001", "secret12").get("ACCOUNT");
        // Statuses 0 to 3 go to ids 1 to 4, so with newest first row 0 is order 4 and row 3 is
        // order 1.
        order("1", "0", 0, "1");
        order("2", "1", 1, "1");
        order("3", "2", 0, "1");
        order("4", "3", 0, "2");
        MyOrderActivity a = Robolectric.setupActivity(MyOrderActivity.class);
        // Both the adapter count and the child count are waited for, so the rows are bound and
        // also laid out before row() is used.
        awaitMain(() -> rows(a).getAdapter().getItemCount() == 4 && rows(a).getChildCount() == 4);
        return a;
    }

    private static RecyclerView rows(MyOrderActivity a) {
        return a.findViewById(R.id.can_content_view);
    }

    private static View row(MyOrderActivity a, int position) {
        return rows(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachOrderShowsItsStateAndWhatCanBeDone() throws Exception {
        MyOrderActivity a = open();

        assertEquals("退款成功", text(row(a, 0), R.id.item_myorder_status_tv));
        assertEquals("退款中", text(row(a, 1), R.id.item_myorder_status_tv));
        // An order with a refund in progress offers no footer actions.
        assertNotEquals(View.VISIBLE, row(a, 1).findViewById(R.id.item_myorder_footer_rl).getVisibility());
        assertEquals("支付成功", text(row(a, 2), R.id.item_myorder_status_tv));
        assertEquals("申请退款", text(row(a, 2), R.id.item_myorder_pay_btn));
        assertEquals("待付款", text(row(a, 3), R.id.item_myorder_status_tv));
        assertEquals("立即支付", text(row(a, 3), R.id.item_myorder_pay_btn));
        assertEquals("订单编号: NO1", text(row(a, 3), R.id.item_myorder_number_tv));
        assertEquals("控糖管家服务包（3个月）", text(row(a, 3), R.id.item_myorder_title_tv));
    }

    @Test
    public void aPageMissedOfflineComesWithTheNextLoadMore() throws Exception {
        account = signIn("13300000001", "secret12").get("ACCOUNT");
        // Twelve orders exceed the first page, which holds ten.
        for (int i = 1; i <= 12; i++) {
            order(String.valueOf(i), "0", 0, "1");
        }
        MyOrderActivity a = Robolectric.setupActivity(MyOrderActivity.class);
        awaitMain(() -> rows(a).getAdapter().getItemCount() == 10);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();

        // Without an active network the first load more does not fetch; the page it skipped has to
        // come with the next call made once online.
        shadowOf(network).setActiveNetworkInfo(null);
        a.onLoadMore();
        shadowOf(network).setActiveNetworkInfo(online);
        a.onLoadMore();
        // The loading view is hidden once the second load more has finished.
        awaitMain(() -> a.findViewById(R.id.fl_load).getVisibility() == View.GONE);

        assertEquals(12, rows(a).getAdapter().getItemCount());
    }

    @Test
    public void deleteAnOrder() throws Exception {
        MyOrderActivity a = open();

        // Row 3 is the unpaid order NO1; its delete asks for confirmation, and button1 is the
        // dialog's positive button.
        row(a, 3).findViewById(R.id.item_myorder_del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        awaitMain(() -> rows(a).getAdapter().getItemCount() == 3);

        // Only NO1 is gone from the backend; the other three orders remain.
        assertEquals(3, backend.store.where("orders", "ACCOUNT", account).size());
        assertEquals(null, backend.store.first("orders", "ordernumber", "NO1"));
    }

    @Test
    public void askForARefundWithAReason() throws Exception {
        MyOrderActivity a = open();

        // Row 2 is the paid, refundable order NO2, whose action button requests a refund.
        row(a, 2).findViewById(R.id.item_myorder_pay_btn).performClick();
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lays out the reason list, so the holder at position 1 exists to be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        reasons.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.getActionButton(DialogAction.POSITIVE).performClick();
        awaitMain(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast())); // the server has answered

        // After the refund request the order has status 2, the same status the list shows for a
        // refund in progress, and the chosen reason is saved as its remark.
        assertEquals("2", backend.store.first("orders", "ordernumber", "NO2").get("orderstatus"));
        assertEquals("服务包功能不全", backend.store.first("orders", "ordernumber", "NO2").get("remark"));
    }

    @Test
    public void payingAgainEndsAtTheHiddenPaymentKeys() throws Exception {
        MyOrderActivity a = open();

        // Alipay (paytype 1) and WeChat both need base.JNIConstant's native library, which is not here
        assertThrows(UnsatisfiedLinkError.class, () -> row(a, 3).findViewById(R.id.item_myorder_pay_btn).performClick());
        // The unpaid order keeps status 0 on the backend.
        assertEquals("0", backend.store.first("orders", "ordernumber", "NO1").get("orderstatus"));
    }

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        MyOrderActivity a = open();

        // Tapping the row itself, not one of its buttons, opens the detail screen for that order.
        row(a, 2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        MyOrderDetailActivity d = Robolectric.buildActivity(MyOrderDetailActivity.class, detail).setup().get();

        assertEquals("订单编号: NO2", ((TextView) d.findViewById(R.id.order_detail_number_tv)).getText().toString());
        assertEquals("支付成功", ((TextView) d.findViewById(R.id.order_detail_status_tv)).getText().toString());
    }
}
