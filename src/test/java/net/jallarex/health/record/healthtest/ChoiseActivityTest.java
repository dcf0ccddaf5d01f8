/*
 * Drives the health self-test questionnaire one screen at a time, building each screen from the
 * intent its predecessor started. It then checks the resulting body type, the answers stored in
 * the health_test table and the running STApplication.HEALTH_SCORE. launch waits for a started
 * intent, checks its target class, and sets that screen up with the same intent, as the system
 * would. Several tests replay back navigation by cycling an ActivityController through pause,
 * stop, restart, start and resume. They then check that going on again leaves HEALTH_SCORE
 * unchanged. signInAged47 edits the signed-in user's map so the form is prefilled with fixed body
 * data.
 */
package net.jallarex.health.record.healthtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoiseActivityTest extends AppTest {

    /** The screen that activity started, which must be of this class, as the system starts it. */
    private <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        // Drops the controller and keeps only the activity, for tests that never drive its life
        // cycle.
        return launch(from, screen).get();
    }

    /** As open, keeping the controller that drives the screen's life cycle. */
    private <T extends Activity> ActivityController<T> launch(Activity from, Class<T> screen) throws InterruptedException {
        // The tap may start the next screen only after work queued on the main looper. peek leaves
        // the intent queued, so get on the next line can still take it.
        awaitMain(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the flow branched to a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen's own loading begins before the test
        // taps anything.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Clicks the ids in the order given, so callers list the answers first and the Next button
     * last.
     */
    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** Signs in a man of 47, 172 cm, 70 kg, waist 92, as the form reads him. */
    private void signInAged47(String phone, String password) {
        Map<String, Object> user = signIn(phone, password);
        // The birthday is exactly 47 years before today, so the age comes out as 47 whatever day
        // the test runs.
        user.put("BIRTHDAY", LocalDate.now().minusYears(47).toString());
        user.put("HEIGHT", "172");
        user.put("WEIGHT", "70");
        user.put("WAISTLINE", "92");
        user.put("SEX", "0");
    }

    @Test
    public void answersLeadThroughTheQuestionsToTheTypeTheyGive() throws Exception {
        signInAged47("13800000431", "pw431");
        HealthFirstActivity first = Robolectric.buildActivity(HealthFirstActivity.class).setup().get();
        tap(first, R.id.btn_start);
        HealthTestUserActivity form = open(first, HealthTestUserActivity.class);
        // Waits until the form shows the 92 cm waist from the user record, so its data has loaded
        // before Next is pressed.
        awaitMain(() -> "92".contentEquals(((TextView) form.findViewById(R.id.ed_warst)).getText()));
        tap(form, R.id.btn_helth_next);
        ChoiseActivity pressure = open(form, ChoiseActivity.class);
        // On this path, rl_ssy4 leads to the stored SBP of 130~139 asserted below. rl_1 is a
        // second answer on the same screen before Next.
        tap(pressure, R.id.rl_ssy4, R.id.rl_1, R.id.btn_next);
        HealthWorkActiviity work = open(pressure, HealthWorkActiviity.class);
        tap(work, R.id.ck2, R.id.btn_next);
        // After the work question this path reaches HealthTestActivity. The retest with the lowest
        // pressure answer reaches HealthDanagerActivity instead, so the branch follows the earlier
        // answers.
        HealthTestActivity sugar = open(work, HealthTestActivity.class);
        tap(sugar, R.id.ck1, R.id.ck2, R.id.ck3, R.id.btn_next);
        HealthSickAActivity sick = open(sugar, HealthSickAActivity.class);
        tap(sick, R.id.ck3, R.id.btn_next);
        HealthSickABCActivity symptom = open(sick, HealthSickABCActivity.class);
        tap(symptom, R.id.ck2, R.id.btn_next);
        HealthTestResultActivity result = open(symptom, HealthTestResultActivity.class);

        TextView type = (TextView) result.findViewById(R.id.tv_tj);
        awaitMain(() -> type.getText().length() > 0);
        assertEquals("根据您最新的指标和身体症状,您属于痰浊阻滞型,为您推荐详细的健康方案", type.getText().toString());
        // get(0) relies on this being the only test stored for the run.
        Map<String, Object> answers = backend.store.table("health_test").get(0);
        assertEquals("130~139", answers.get("SBP"));
        assertEquals("1", answers.get("SICKTYPE"));
    }

    @Test
    public void retestWithTheSameAnswersTakesTheSameBranchToTheSameType() throws Exception {
        signInAged47("13800000432", "pw432");
        Activity start = Robolectric.buildActivity(HealthSelfActivity.class).setup().get();
        // iv_start opens the same form from the self-test screen. On the second run, the result
        // screen from the first run takes this role.
        tap(start, R.id.iv_start);
        for (int run = 0; run < 2; run++) {
            HealthTestUserActivity form = open(start, HealthTestUserActivity.class);
            awaitMain(() -> "92".contentEquals(((TextView) form.findViewById(R.id.ed_warst)).getText()));
            tap(form, R.id.btn_helth_next);
            ChoiseActivity pressure = open(form, ChoiseActivity.class);
            tap(pressure, R.id.rl_ssy1, R.id.btn_next);
            HealthWorkActiviity work = open(pressure, HealthWorkActiviity.class);
            tap(work, R.id.ck2, R.id.btn_next);
            // 12 for the age, 8 for the waist and 0 for the pressure: 20, at most 25, on each run
            HealthDanagerActivity danger = open(work, HealthDanagerActivity.class);
            tap(danger, R.id.ck1, R.id.btn_next);
            HealthStyleActivity style = open(danger, HealthStyleActivity.class);
            tap(style, R.id.ck1, R.id.btn_next);
            HealthTestResultActivity result = open(style, HealthTestResultActivity.class);
            TextView type = (TextView) result.findViewById(R.id.tv_tj);
            awaitMain(() -> type.getText().length() > 0);
            // Both runs must give the same type, so nothing left over from the first run may
            // change the branch or the score.
            assertEquals("根据您最新的指标和身体症状,您属于气滞痰阻症,为您推荐详细的健康方案", type.getText().toString());
            tap(result, R.id.toolbar_right);
            // Reassigning start makes open, on the next run, take the intent that the result
            // screen's toolbar_right started.
            start = result;
        }
        // the first range, below 110, as the next one starts at 110
        assertEquals("小于110", backend.store.table("health_test").get(0).get("SBP"));
    }

    @Test
    public void theResultScreenOpenedOfflineTakesItsLoadingOverlayAway() throws Exception {
        // Removing the active network makes the device look offline. The overlay must still be
        // GONE right after setup, even though no data can load.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HealthTestResultActivity result = Robolectric.buildActivity(HealthTestResultActivity.class).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.fl_loading).getVisibility());
    }

    @Test
    public void goingBackToTheFormAndOnAgainGivesTheSameScore() throws Exception {
        signInAged47("13800000433", "pw433");
        HealthFirstActivity first = Robolectric.buildActivity(HealthFirstActivity.class).setup().get();
        tap(first, R.id.btn_start);
        // launch keeps the controller so the form's life cycle can be driven later, imitating a
        // return to it.
        ActivityController<HealthTestUserActivity> form = launch(first, HealthTestUserActivity.class);
        awaitMain(() -> "92".contentEquals(((TextView) form.get().findViewById(R.id.ed_warst)).getText()));
        tap(form.get(), R.id.btn_helth_next);
        // HEALTH_SCORE is a static on STApplication, captured right after the form's Next as the
        // baseline.
        int score = STApplication.HEALTH_SCORE;
        open(form.get(), ChoiseActivity.class);
        // back from the questions to the form, then on again
        form.pause().stop().restart().start().resume();
        // Pressing Next a second time must not add the form's points again, which the equality
        // below checks.
        tap(form.get(), R.id.btn_helth_next);
        assertEquals(score, STApplication.HEALTH_SCORE);
    }

    @Test
    public void leavingTheAppAfterComingBackTakesNoPointsOffTwice() throws Exception {
        signInAged47("13800000434", "pw434");
        HealthFirstActivity first = Robolectric.buildActivity(HealthFirstActivity.class).setup().get();
        tap(first, R.id.btn_start);
        ActivityController<HealthTestUserActivity> form = launch(first, HealthTestUserActivity.class);
        awaitMain(() -> "92".contentEquals(((TextView) form.get().findViewById(R.id.ed_warst)).getText()));
        tap(form.get(), R.id.btn_helth_next);
        // formScore is the score after the form alone. score, taken two lines down, also includes
        // the pressure answer.
        int formScore = STApplication.HEALTH_SCORE;
        ActivityController<ChoiseActivity> pressure = launch(form.get(), ChoiseActivity.class);
        tap(pressure.get(), R.id.rl_ssy4, R.id.btn_next);
        int score = STApplication.HEALTH_SCORE;
        // back from the next question, out of the app and in again, then on again
        pressure.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        tap(pressure.get(), R.id.btn_next);
        assertEquals(score, STApplication.HEALTH_SCORE);
        // back from the next question and on back to the form, out of the app and in again, then on again
        pressure.pause().stop().restart().start().resume();
        // The form is cycled twice: once to come back to it and once more to imitate leaving and
        // re-entering the app.
        form.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        tap(form.get(), R.id.btn_helth_next);
        // Back at the form, Next must restore the form-only score. That means the pressure points
        // were taken off exactly once, not once per cycle.
        assertEquals(formScore, STApplication.HEALTH_SCORE);
    }

    @Test
    public void aWaistLoweredBelowTheBandsOnTheWayBackAddsNoWaistPoints() throws Exception {
        signInAged47("13800000435", "pw435");
        HealthFirstActivity first = Robolectric.buildActivity(HealthFirstActivity.class).setup().get();
        tap(first, R.id.btn_start);
        ActivityController<HealthTestUserActivity> form = launch(first, HealthTestUserActivity.class);
        awaitMain(() -> "92".contentEquals(((TextView) form.get().findViewById(R.id.ed_warst)).getText()));
        // Read before the form's Next, so this is the score with no form points added.
        int start = STApplication.HEALTH_SCORE;
        tap(form.get(), R.id.btn_helth_next);
        open(form.get(), ChoiseActivity.class);
        // back to the form, the waist set to 60 cm (below every band), on again and back again
        form.pause().stop().restart().start().resume();
        tap(form.get(), R.id.rl_warst);
        // button1 is the dialog's positive button, so the click accepts the value the dialog
        // currently shows.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        tap(form.get(), R.id.btn_helth_next);
        open(form.get(), ChoiseActivity.class);
        form.pause().stop().restart().start().resume();
        // The final score must equal the pre-form value. The 92 cm waist points are removed on the
        // way back, and the lowered waist adds none.
        assertEquals(start, STApplication.HEALTH_SCORE);
    }
}
