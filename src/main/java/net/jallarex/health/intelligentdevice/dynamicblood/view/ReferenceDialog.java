package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import net.jallarex.health.R;

/**
 * Dialog holding the reference (finger-stick) glucose form; the caller wires its views, found in
 * {@link #getView()}.
 */
public class ReferenceDialog extends Dialog {
    private View view;

    public ReferenceDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(activity).inflate(R.layout.view_reference_blood, null);
        setContentView(view);
    }

    public View getView() {
        return view;
    }
}
