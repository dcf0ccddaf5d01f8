/*
 * Stand-in for FlycoDialog (not served by Maven Central): called when a row of an
 * ActionSheetDialog or NormalListDialog is clicked.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
