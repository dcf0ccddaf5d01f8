/*
 * Tests the self-test hub: the health assessment and the food self-test, each opened from
 * MineSelfTestActivity. The tests follow the flow by hand, building each next activity from the
 * intent the previous one started. They then check that a finished result is kept, so that a later
 * tap on the hub opens the stored result rather than the test again. next() waits for a start to
 * be recorded and consumes it, and click() defeats ButterKnife's tap debounce so that taps in
 * quick succession all register.
 */
package net.jallarex.health.ui.selftest;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.record.healthtest.HealthFirstActivity;
import net.jallarex.health.record.healthtest.HealthSelfActivity;
import net.jallarex.health.record.healthtest.HealthSickAAActivity;
import net.jallarex.health.record.healthtest.HealthTestResultActivity;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineSelfTestActivityTest extends AppTest {

    /**
     * Polls until a start is queued, then takes it with getNextStartedActivity so a later call
     * sees the following start rather than this one.
     */
    private Intent next(Activity activity) throws InterruptedException {
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps a view as a user would, in a later frame than the last tap: ButterKnife drops a tap made in the
     * frame of the one before, through a static flag that the next frame sets back.
     */
    private static void click(Activity activity, int id) throws Exception {
        // Pending main-thread work runs before the tap so the screen is settled. The private
        // static flag is then set through reflection, since it cannot be reached directly.
        shadowOf(Looper.getMainLooper()).idle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void assessmentIsTakenOnceThenItsTypeAndPlansAreShown() throws Exception {
        signIn("13800000391", "pw391");
        MineSelfTestActivity mine = Robolectric.buildActivity(MineSelfTestActivity.class).setup().get();
        click(mine, R.id.re_health);
        assertEquals(HealthFirstActivity.class.getName(), next(mine).getComponent().getClassName());

        // A fresh HealthTestEntity is placed in STApplication before the symptom screen is built,
        // so the flow starts there with empty answers instead of passing through the earlier
        // steps.
        STApplication.setHealthTestEntity(new HealthTestEntity());
        HealthSickAAActivity symptoms = Robolectric.buildActivity(HealthSickAAActivity.class).setup().get();
        // Ticking ck2 and pressing next must lead to the result screen, which is expected to
        // report the 胃肠实热型 type and a plan starting 三餐定时定量.
        click(symptoms, R.id.ck2);
        click(symptoms, R.id.btn_next);
        Intent toResult = next(symptoms);
        assertEquals(HealthTestResultActivity.class.getName(), toResult.getComponent().getClassName());
        HealthTestResultActivity result = Robolectric.buildActivity(HealthTestResultActivity.class, toResult).setup().get();
        awaitMain(() -> text(result, R.id.tv_tj).contains("胃肠实热型"));
        assertTrue(text(result, R.id.tv_ys).startsWith("三餐定时定量"));

        // The same hub button now leads to HealthSelfActivity instead of HealthFirstActivity,
        // which shows the assessment result was kept.
        click(mine, R.id.re_health);
        Intent toSelf = next(mine);
        assertEquals(HealthSelfActivity.class.getName(), toSelf.getComponent().getClassName());
        HealthSelfActivity self = Robolectric.buildActivity(HealthSelfActivity.class, toSelf).setup().get();
        assertTrue(text(self, R.id.tv_des).contains("胃肠实热型"));
        click(self, R.id.ll_content);
        HealthTestResultActivity again = Robolectric.buildActivity(HealthTestResultActivity.class, next(self)).setup().get();
        // Reopened from the self page, the result screen shows the full recommendation sentence
        // built around the stored type.
        assertEquals("根据您最新的指标和身体症状,您属于胃肠实热型,为您推荐详细的健康方案", text(again, R.id.tv_tj));
    }

    @Test
    public void foodSelfTestComputesTheDailyNeedsAndIsKept() throws Exception {
        signIn("13800000392", "pw392");
        MineSelfTestActivity mine = Robolectric.buildActivity(MineSelfTestActivity.class).setup().get();
        click(mine, R.id.re_food);
        Intent toTest = next(mine);
        assertEquals(FoodTestActivity.class.getName(), toTest.getComponent().getClassName());

        FoodTestActivity test = Robolectric.buildActivity(FoodTestActivity.class, toTest).setup().get();
        // Picks labour level labor3 and moves on. On the result screen, tv_start must show the
        // state 正常 and info containing 22.0.
        click(test, R.id.labor3);
        click(test, R.id.tv_next);
        FoodTestResultActivity result = Robolectric.buildActivity(FoodTestResultActivity.class, next(test)).setup().get();
        click(result, R.id.tv_start);

        assertEquals("正常", text(result, R.id.tv_user_state));
        assertTrue(text(result, R.id.tv_user_info), text(result, R.id.tv_user_info).contains("22.0"));
        // A second tap on the hub goes straight to the result screen, so the food result was
        // stored.
        click(mine, R.id.re_food);
        assertEquals(FoodTestResultActivity.class.getName(), next(mine).getComponent().getClassName());
    }

    @Test
    public void aKeptFoodResultOpensWithItsFigureOnAPhoneThatWritesDecimalCommas() throws Exception {
        // The German locale writes decimals with a comma. A result saved and reread under it must
        // still parse, or the reopened screen would not show its state.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            click(Robolectric.buildActivity(FoodTestResultActivity.class).setup().get(), R.id.tv_start);
            FoodTestResultActivity again = Robolectric.buildActivity(FoodTestResultActivity.class).setup().get();
            assertEquals("正常", text(again, R.id.tv_user_state));
        } finally {
            // The default locale is static and shared across tests, so it is always put back.
            Locale.setDefault(locale);
        }
    }
}
