/*
 * Shows the activity_monitor_note layout under a black status bar, with no bound views and no
 * other setup.
 */
package net.jallarex.health;

import android.os.Bundle;

import net.jallarex.health.base.TTBaseActivity;

public class MonitorNoteActivity extends TTBaseActivity {
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_monitor_note);
    }
}
