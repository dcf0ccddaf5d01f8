/*
 * Package-private holder class with a single TextView field named tv.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.widget.TextView;

class ViewHolder {
    TextView tv;
}
