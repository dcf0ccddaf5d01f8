/*
 * Callback pair for a list item's tap and long press, given its position.
 */
package net.jallarex.health.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
