/*
 * Only inflates activity_upload_sugar on creation, adding nothing beyond what STActivity provides.
 */
package net.jallarex.health.server;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class UploadSugarActivity extends STActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_sugar);
    }
}
