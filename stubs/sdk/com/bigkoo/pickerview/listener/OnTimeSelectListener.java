/*
 * Stand-in for Android-PickerView (not served by Maven Central): told the date picked and the view
 * the picker was shown for.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
