/*
 * Declares a dialog whose click handler writes a log message when the save button is clicked and
 * ignores clicks on any other view.
 */
package net.jallarex.health.record.widght;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.orhanobut.logger.Logger;

import net.jallarex.health.R;

public class VoiceDialog extends BaseDialog<VoiceDialog> implements View.OnClickListener {
    String text = "";
    Context mContext;

    public VoiceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    Button btnSave;
    TextView tvStatus;

    @Override
    public void onClick(View view) {
        // The save button only writes a log line; nothing is stored and the dialog stays open.
        switch (view.getId()) {
            case R.id.btn_save:
                Logger.e("dian ji");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public void setUiBeforShow() {
    }
}
