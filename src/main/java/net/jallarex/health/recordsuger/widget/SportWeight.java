/*
 * Presents a bottom popup with a single wheel filled from the given string list. Confirming posts
 * the selected entry on the EventBus as a SPORT_RECORD ResultEvent; cancel only closes. Every
 * dismissal, by either button or an outside tap, resets the host activity's window alpha to 1.
 */
package net.jallarex.health.recordsuger.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.widght.wheelview.ArrayWheelAdapter;
import net.jallarex.health.widght.wheelview.OnWheelScrollListener;
import net.jallarex.health.widght.wheelview.WheelView;
import net.jallarex.health.common.EventThing;

public class SportWeight extends PopupWindow implements View.OnClickListener {

    private View rootView;

    private Button btnCancle;

    private Button btnCommit;

    private WheelView sportType;

    private Context mContext;

    private List<String> mData;

    /**
     * data must be non-null because iniView calls its toArray.
     */
    public SportWeight(final Activity context, List<String> data) {
        this.mContext = context;
        this.mData = data;
        iniView();
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Set in the constructor; a PopupWindow holds one dismiss listener, so a caller setting
        // its own later replaces this alpha reset.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);

            }
        });
        super.update();
    }

    private void iniView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wheel, null);
        this.setContentView(rootView);
        sportType = (WheelView) rootView.findViewById(R.id.sport_dialog);
        btnCancle = (Button) rootView.findViewById(R.id.btn_cancle);
        btnCommit = (Button) rootView.findViewById(R.id.btn_commit);

        btnCancle.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // The adapter gets an array taken from the list now plus its size; entries added to the
        // list afterwards do not appear on the wheel.
        sportType.setAdapter(new ArrayWheelAdapter(mData.toArray(), mData == null ? 0 : mData.size()));
        sportType.setCyclic(false);
        sportType.addScrollingListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancle) {
            this.dismiss();
        } else if (v.getId() == R.id.btn_commit) {
            // The current wheel index is read at tap time, not from a scroll callback, and the
            // adapter's item at that index is what gets posted.
            EventBus.getDefault().post(new ResultEvent(EventThing.SPORT_RECORD, sportType.getAdapter().getItem(sportType.getCurrentItem())));
            this.dismiss();
        }
    }

    /**
     * Both callbacks are empty; the selection is read only when commit is tapped.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
        }
    };
}
