/*
 * Opens PayResultActivity with each of the three "pay_result" codes, S, E and A, and checks the
 * result text each one shows. It also checks that E hides the second success line and that A
 * retitles the screen as a refund.
 */
package net.jallarex.health.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest extends AppTest {

    private PayResultActivity show(String result) {
        Intent intent = new Intent(context, PayResultActivity.class).putExtra("pay_result", result);
        // Each call builds and sets up a separate activity, so each result is checked on a fresh
        // screen.
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    private static String text(PayResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paidUnpaidAndRefundResultsShowTheirOwnText() {
        assertEquals("支付成功", text(show("S"), R.id.tv_pay_result));
        PayResultActivity failed = show("E");
        assertEquals("支付失败", text(failed, R.id.tv_pay_result));
        assertEquals(View.GONE, failed.findViewById(R.id.tv_pay_success_2).getVisibility());
        PayResultActivity refund = show("A");
        assertEquals("退款详情", text(refund, R.id.tv_title));
        assertEquals("您的申请提交成功", text(refund, R.id.tv_pay_result));
    }
}
