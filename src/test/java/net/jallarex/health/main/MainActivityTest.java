/*
 * Tests the main screen: switching tabs in its single fragment container, opening the drawer,
 * where the centre button leads for a guest, a user without a phone and a user with one, the step
 * events posted on EventBus while the screen lives, and how often the drug list is requested when
 * the server answers a failure. Looper idling stands in for the passing of time, and awaitMain for
 * background work.
 */
package net.jallarex.health.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import net.jallarex.health.R;
import net.jallarex.health.database.SaveDBService;
import net.jallarex.health.leftmenu.setting.BindPhoneActivity;
import net.jallarex.health.main.fragment.MainDoctorFragment;
import net.jallarex.health.main.fragment.MainRecordFragment;
import net.jallarex.health.main.fragment.MainServerFragment;
import net.jallarex.health.main.fragment.MainWikiFragment1;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.ui.archives.HealthArchivesActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import backend.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Tabs are switched by hiding fragments, so the shown one is the first fragment in
     * main_container that is not hidden; null if there is none.
     */
    private static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachTabAndTheDrawerOpenTheirPart() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The doctor tab is shown when the screen opens.
        assertEquals(MainDoctorFragment.class, shown(a).getClass());
        ViewGroup tabs = a.findViewById(R.id.mainTabBar);
        // the blank centre slot (2) keeps the tab that was showing
        Class<?>[] parts = {null, MainServerFragment.class, MainServerFragment.class, MainWikiFragment1.class,
                MainRecordFragment.class};
        // Index 0 is the tab already shown, so clicks start at 1. For example i = 2 clicks the
        // blank centre slot, and MainServerFragment from i = 1 must still be shown.
        for (int i = 1; i < parts.length; i++) {
            tabs.getChildAt(i).performClick();
            // Idling lets the fragment transaction started by the click run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(parts[i], shown(a).getClass());
        }

        a.openLeftLayout();
        DrawerLayout drawer = a.findViewById(R.id.left_menu_layout);
        // The canvas matches the drawer's size so drawing the window lays out and animates it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty 50 ms steps give the slide about one second of frames.
        for (int i = 0; i < 20; i++) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            a.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(a.findViewById(R.id.left_menu_setting).isShown());
    }

    @Test
    public void theCentreButtonLeadsToTheArchivesOnceSignedInWithAPhone() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.tab_post_icon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The same button is clicked in three states: a guest goes to login, a user without a
        // phone to binding one, a user with a phone to the archives.
        signIn("13100000002", "secret12");
        UserInfo.getInstance(context).setPHONE("");
        a.findViewById(R.id.tab_post_icon).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        UserInfo.getInstance(context).setPHONE("13100000002");
        a.findViewById(R.id.tab_post_icon).performClick();
        assertEquals(HealthArchivesActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Collects the step counts MainActivity passes on (event 54). */
    public static class StepEvents {
        /**
         * Results of type 54 events, in the order they arrived.
         */
        final List<Object> steps = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            if (event.getType() == 54) {
                steps.add(event.getResult());
            }
        }
    }

    @Test
    public void closingTheMainScreenEndsItsStepPolling() throws Exception {
        StepEvents events = new StepEvents();
        EventBus.getDefault().register(events);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Eleven seconds covers at least one 10 s tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(events.steps.size() > 0); // every 10 s the step service's count is passed on

        // Destroying the screen first means 30 s afterwards, three ticks' worth, must post
        // nothing.
        main.pause().stop().destroy();
        events.steps.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, events.steps.size());
    }

    @Test
    public void theDrugListIsAskedForOnceWhenTheServerAnswersAFailure() throws Exception {
        // Every queryDrugs call is answered with a failure reply.
        backend.rpc("queryDrugs", call -> Reply.fail("系统繁忙"));
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        Intent sync = null;
        // Drains all services the screen started and keeps the last SaveDBService intent.
        for (Intent next; (next = shadowOf(a).getNextStartedService()) != null; ) {
            if (SaveDBService.class.getName().equals(next.getComponent().getClassName())) {
                sync = next;
            }
        }
        // The service is created and started with flags 0 and start id 1, as the system would
        // start it.
        Robolectric.buildService(SaveDBService.class, sync).create().startCommand(0, 1);
        awaitMain(() -> drugQueries() > 0);
        // Fifty rounds of idling and 20 ms sleeps give about a second for any repeat request to
        // show in the log.
        for (int i = 0; i < 50; i++) { // time for further round trips, had there been any
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, drugQueries());
    }

    private long drugQueries() {
        // The log is streamed while holding its monitor.
        synchronized (backend.log) {
            return backend.log.stream().filter(l -> l.endsWith("MobileApi queryDrugs")).count();
        }
    }
}
