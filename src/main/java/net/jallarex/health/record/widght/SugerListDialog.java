/*
 * Shows a dialog listing the blood-sugar readings for one date given to the constructor.
 * onCreateView inflates the layout, sizes the dialog to 70% width and shows the date.
 * setUiBeforShow then requests that date's readings through STClient with a subscriber. On success
 * the subscriber hides the loading overlay and fills the ListView through the inner SugerAdapter,
 * which draws each reading as its time and value.
 */
package net.jallarex.health.record.widght;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.record.entity.RandomSugerBean;
import net.jallarex.health.utils.DateUtils;

public class SugerListDialog extends BaseDialog<SugerListDialog> {
    Context mContext;
    private TextView tvDate;
    private ListView ivList;
    private FrameLayout loadView;
    /**
     * The date is used twice: it is shown in the header and sent as the request parameter, so both
     * always show the same day.
     */
    private String mDate;

    public SugerListDialog(Context context, String date) {
        super(context);
        this.mDate = date;
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View source = LayoutInflater.from(mContext).inflate(R.layout.dialog_suger_random, null, false);
        ivList = (ListView) source.findViewById(R.id.suger_list);
        tvDate = (TextView) source.findViewById(R.id.tv_time);
        loadView = (FrameLayout) source.findViewById(R.id.load_view);
        tvDate.setText(mDate);
        return source;
    }

    @Override
    public void setUiBeforShow() {
        // The loading overlay is hidden on both success and error. After an error the list stays
        // empty and a short message is shown.
        STSubScriber<RandomSugerBean> randomSugerSubScriber = new STSubScriber<RandomSugerBean>() {
            @Override
            public void onError(Throwable e) {
                loadView.setVisibility(View.GONE);
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(RandomSugerBean randomSugerBean) {
                Logger.e(new Gson().toJson(randomSugerBean));
                loadView.setVisibility(View.GONE);
                // The rows come from the response's result out-table, and the adapter is handed
                // this list directly.
                List<RandomSugerBean.ResultBean.OutTableBean> suger = randomSugerBean.getResult().getOutTable();
                SugerAdapter adapter=new SugerAdapter(mContext,suger);
                ivList.setAdapter(adapter);

            }

            @Override
            public void onComplete() {

            }
        };

        // The request starts each time the dialog is about to be shown, and the list fills in
        // whenever the subscriber gets a response.
        STClient.getInstance().getRandomSuger(mContext, mDate, randomSugerSubScriber);
    }

    class SugerAdapter extends BaseAdapter {
        Context mContext;
        List<RandomSugerBean.ResultBean.OutTableBean> mData;

        public SugerAdapter(Context context,List<RandomSugerBean.ResultBean.OutTableBean> data)
        {
            this.mContext=context;
            this.mData=data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView stays empty and getView is never
            // called.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            SugerHolder holder;
            // Standard view recycling: a new row is inflated and its holder stored as the tag; a
            // reused row gets its holder back from the tag, so findViewById runs only once per row
            // view.
            if (view == null) {
                holder = new SugerHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_suger, viewGroup, false);

             holder.mTime=view.findViewById(R.id.tv_time);
             holder.mValue=view.findViewById(R.id.tv_suger);
                view.setTag(holder);
            }else {
                holder=(SugerHolder)view.getTag();
            }
            RandomSugerBean.ResultBean.OutTableBean bean=mData.get(i);
            // The reading's add-time is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted as
            // "HH:mm", so a reading taken at 08:30:15 shows as "08:30".
            String timeStr=DateUtils.StringPattern(bean.getAddtime(),"yyyy-MM-dd HH:mm:ss","HH:mm");
            holder.mTime.setText(timeStr);
            // The unit is appended with no space, so a value of 5.6 shows as "5.6mmol/L".
            holder.mValue.setText(bean.getValue()+"mmol/L");
            return view;
        }
    }


    class SugerHolder {
        TextView mTime;
        TextView mValue;
    }
}
