/*
 * Robolectric tests for the record tab hosted in a bare `FragmentActivity`. With a signed-in user,
 * the header buttons open the blood-sugar and food record screens and a list row opens the record
 * log. Without a sign-in, the add button opens login instead.
 */
package net.jallarex.health.main.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.jallarex.health.R;
import net.jallarex.health.main.LoginActivity;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordSugerActivity;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainRecordFragmentTest extends AppTest {

    /**
     * The `host` and `list` fields are set by `show`, so `opened` and the assertions need `show`
     * to have been called first.
     */
    private FragmentActivity host;
    private RecyclerView list;

    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainRecordFragment()).commitNow();
        list = (RecyclerView) host.findViewById(R.id.record_recycle);
        // The list is measured and laid out at a fixed 1080 by 2400 size so the `RecyclerView`
        // binds its rows; `findViewHolderForAdapterPosition` would otherwise return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }

    private String opened() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerAndRowsOpenTheRecordScreens() {
        signIn("13800000411", "pw411");
        show();

        host.findViewById(R.id.record_head_add).performClick();
        assertEquals(RecordSugerActivity.class.getName(), opened());
        host.findViewById(R.id.record_head_food).performClick();
        assertEquals(RecordFoodActivity.class.getName(), opened());
        // The row at adapter position 5 is expected to open `RecordLogActivityV2`.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(RecordLogActivityV2.class.getName(), opened());
    }

    @Test
    public void withoutLoginRecordingAsksToSignIn() {
        // No `signIn` is called here, so the fragment sees a guest.
        show();

        host.findViewById(R.id.record_head_add).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
    }
}
