/*
 * Shows one blood-sugar log entry in a dialog with a status line, a time and text content, plus a
 * link that opens the detail screen for that time. setData must be called before the dialog is
 * shown, because setUiBeforShow reads the stored fields to fill the views built in onCreateView.
 */
package net.jallarex.health.record.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

import net.jallarex.health.R;
import net.jallarex.health.record.activity.RecordLogDetailActivtiy;

public class SugerLogDialog extends BaseDialog<SugerLogDialog> {
    private TextView tvsugertype;
    private TextView tvtime;
    private TextView tvcontent;
    private TextView tvlook;
    String mTime;
    int  sugerType;
    String content;
    Context context;
    public SugerLogDialog(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Only stores the values; the views are updated later, when setUiBeforShow runs.
     */
    public  void setData(String mTime,int sugerType,String content)
    {
        this.mTime=mTime;
        this.sugerType=sugerType;
        this.content=content;
    }

    @Override
    public View onCreateView() {
        View source = LayoutInflater.from(mContext).inflate(R.layout.dialog_suger_log, null, false);
        tvlook = source.findViewById(R.id.tv_look);
        tvcontent = source.findViewById(R.id.tv_content);
        tvsugertype = source.findViewById(R.id.tv_suger_type);
        tvtime = source.findViewById(R.id.tv_time);
        return source;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.6f);
        // Type 2 hides the status line, type 0 shows "normal" in black, and any other value, for
        // example 1, shows "abnormal" in red.
        if ( sugerType==2) {
            tvsugertype.setVisibility(View.GONE);
        } else {
            if (sugerType==0) {
                tvsugertype.setVisibility(View.VISIBLE);
                tvsugertype.setTextColor(Color.BLACK);
                tvsugertype.setText("血糖正常");
            } else {
                tvsugertype.setVisibility(View.VISIBLE);
                tvsugertype.setTextColor(Color.RED);
                tvsugertype.setText("血糖异常");
            }
        }
        tvtime.setText(mTime);
        tvcontent.setText(content);
        tvlook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's time string is passed unchanged as the "DATE" extra. The dialog then
                // closes itself after starting the activity.
                Intent intent = new Intent(context, RecordLogDetailActivtiy.class);
                intent.putExtra("DATE",mTime);
                context.startActivity(intent);
                dismiss();
            }
        });
    }
}
