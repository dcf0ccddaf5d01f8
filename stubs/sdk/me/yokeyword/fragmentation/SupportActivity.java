/*
 * Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by Maven Central): the base activity the
 * app's STActivity extends. The back key goes through onBackPressedSupport, which pops the fragment back stack
 * or finishes the activity.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
