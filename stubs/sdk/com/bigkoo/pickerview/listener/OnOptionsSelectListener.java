/*
 * Stand-in for Android-PickerView (not served by Maven Central): told the row picked on each
 * wheel and the view the picker was shown for.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
