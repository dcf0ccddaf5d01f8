/*
 * Start screen of the health assessment: a pulsing animation and a start button. The animation
 * starts in onCreate and again in every onResume, and stops in onStop and onDestroy, so it runs
 * while the screen is in the foreground. Pressing start replaces the shared HealthTestEntity with
 * a new one before opening HealthTestUserActivity, so each run of the test begins with an empty
 * record.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.widght.PulsatorLayout;

public class HealthFirstActivity extends STActivity {
    Button btnStart;
    PulsatorLayout pulsator;
    ImageView imgback;
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_first);

        pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
        btnStart = (Button) findViewById(R.id.btn_start);
        imgback= (ImageView) findViewById(R.id.toolbar_back);
        title= (TextView) findViewById(R.id.toolbar_title);
        pulsator.start();
        title.setText("健康评估");

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must happen before the next screen opens, because later steps write their
                // answers into this shared object through STApplication.getHealthTestEntity().
                STApplication.setHealthTestEntity(new HealthTestEntity());
                startActivity(new Intent(HealthFirstActivity.this, HealthTestUserActivity.class));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pairs with the restart in onResume; the null checks cover a failed view
        // lookup.
        if (pulsator != null) {
            pulsator.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pulsator != null) {
            pulsator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pulsator != null) {
            pulsator.stop();
        }
    }
}
