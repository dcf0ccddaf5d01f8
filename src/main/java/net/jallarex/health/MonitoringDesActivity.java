/*
 * Shows one day's monitoring record. The day string from the "data" extra and the current user's
 * account are sent to the service on a background thread, and the reply is converted into
 * CurrentDayValue groups held in mList. The handler then builds one time-of-day label per group.
 * It shows the first group's value, blood pressure, heart rate, weight, diet and medication text,
 * and fills two picture grids. A button opens a popup of the labels; picking one stores its index
 * in select and redraws every field from that group, and tapping a grid picture opens it full size
 * from that same group.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.SelectAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.activity.ShowBigImage;
import net.jallarex.health.entity.CurrentDayValue;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.NineGridAdapter;
import net.jallarex.health.view.NineGridlayout;

public class MonitoringDesActivity extends TTBaseActivity {

    /**
     * Adapter for the diet picture grid; replaced whenever a different group is shown.
     */
    private PhotoAdapter photoAdapter;

    /**
     * Adapter for the medication picture grid, replaced the same way as photoAdapter.
     */
    private PhotoAdapter photoAdapter2;

    private Button mRlSelect;

    private PopupWindow mSelectPopup;

    private View selectPopup;

    /**
     * Labels shown on the button and in the popup, added in the same order as the groups in mList
     * so that popup item i maps to group i.
     */
    private List<String> mInfoList = new ArrayList<>();

    private ImageView mIvBack;

    private TextView mTvDay, mTvXieTang, mTvXieYa, mTvXinLv, mTvTiZhong, tv_record_eat, tv_record_medicine;

    private String mDate;

    private String mAccount;

    private CommonServiceImpl commonServiceImpl;

    private ResultEntity resultEntity;

    private CurrentDayValue currentDayValue;

    /**
     * One inner list per time slot; only the first record of each inner list (get(0)) is ever
     * read.
     */
    private List<List<CurrentDayValue.ResultEntity.OutTableEntity>> mList;

    /**
     * Runs on the main thread once the worker thread has stored mList; the message itself carries
     * nothing and is not read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A null or empty result skips all view updates and only closes the dialog.
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        // The first record's TYPE is matched against the codes "0" to "7"; each
                        // match adds one label and continue skips the remaining checks, while a
                        // code outside that set adds no label.
                        if ("7".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("凌晨");
                            continue;
                        }
                        if ("0".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("早餐前");
                            continue;
                        }
                        if ("1".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("早餐后");
                            continue;
                        }
                        if ("2".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("午餐前");
                            continue;
                        }
                        if ("3".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("午餐后");
                            continue;
                        }
                        if ("4".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("晚餐前");
                            continue;
                        }
                        if ("5".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("晚餐后");
                            continue;
                        }
                        if ("6".equals(mList.get(i).get(0).getTYPE())) {
                            mInfoList.add("睡前");
                            continue;
                        }
                    }
                    // The button starts on the first group's label, matching the default select of
                    // 0.
                    mRlSelect.setText(mInfoList.get(0));
                    mTvXieTang.setText(mList.get(0).get(0).getVALUE());
                    // As in the popup path, missing values are blanked rather than joined as-is
                    // around "/".
                    String hight = mList.get(0).get(0).getHIGHESTHYPERTENSION();
                    String low = mList.get(0).get(0).getLOWESTHYPERTENSION();
                    // For example, high "130" with low missing gives "130/", and a missing high
                    // gives "" whatever low is.
                    mTvXieYa.setText(StringUtils.isNull(hight) ? "" : hight + "/" + (StringUtils.isNull(low) ? "" : low));
                    // Here heart rate and weight are set as returned; only the popup path blanks
                    // missing values for these two.
                    mTvXinLv.setText(mList.get(0).get(0).getHEARTRATE());
                    mTvTiZhong.setText(mList.get(0).get(0).getWEIGHT());
                    tv_record_eat.setText(mList.get(0).get(0).getDIETSITUATION());
                    tv_record_medicine.setText(mList.get(0).get(0).getMEDICATIONSITUATION());

                    setAdapter();
                }
                // The dialog is closed on both the success path and the catch path, so a malformed
                // reply, such as a group with no records making get(0) throw, ends with the toast
                // rather than a dialog left open.
                dialog.closeDialog();
            } catch (Exception e) {
                Toast.makeText(MonitoringDesActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                dialog.closeDialog();
                e.printStackTrace();
            }
        }
    };
    private NineGridlayout gv_food;
    private NineGridlayout gv_medicine;


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_diary_des);

        initTitle();
        // initResourceId also starts the request, so the views must already be found, which this
        // call order ensures.
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mRlSelect.setOnClickListener(this);
    }

    private void initResourceId() {
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mRlSelect = (Button) findViewById(R.id.rl_select);
        mTvXieTang = (TextView) findViewById(R.id.tv_xietang);
        mTvXieYa = (TextView) findViewById(R.id.tv_xieya);
        mTvXinLv = (TextView) findViewById(R.id.tv_xinlv);
        mTvTiZhong = (TextView) findViewById(R.id.tv_tizhong);
        gv_food = (NineGridlayout) findViewById(R.id.gv_food);
        tv_record_eat = (TextView) findViewById(R.id.tv_record_eat);
        gv_medicine = (NineGridlayout) findViewById(R.id.gv_medicine);
        tv_record_medicine = (TextView) findViewById(R.id.tv_record_medicine);
        commonServiceImpl = new CommonServiceImpl(this);
        mAccount = MyApplication.getCurrentUser().getAccount();
        // The day string is expected in the form built by the diary list, the month followed by
        // "-" and the day.
        mDate = getIntent().getStringExtra("data");
        mTvDay.setText(mDate);
        senRequest();

        gv_food.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ShowBigImage.class);

                // select is the group picked in the popup and position is the picture's index
                // within that group's diet list.
                intent.putExtra("remotepath", mList.get(select).get(0).getDIETPIC().get(position));
                LogUtils.e(mList.get(select).get(0).getDIETPIC().get(position));
                startActivity(intent);
            }
        });
        gv_medicine.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ShowBigImage.class);
                // Same lookup as the diet grid, but against the selected group's medication
                // pictures.
                String url = mList.get(select).get(0).getMEDICATIONPIC().get(position);
                intent.putExtra("remotepath", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Always shows group 0; the popup's item listener repeats the same checks for whichever group
     * is chosen.
     */
    private void setAdapter() {
        // A single entry holding only the bare upload folder means no pictures were attached
        if (mList.get(0).get(0).getDIETPIC().size() == 1 && mList.get(0).get(0).getDIETPIC().get(0).equals("http://www.images.example/upload/")) {
            gv_food.setVisibility(View.GONE);
        } else {
            gv_food.setVisibility(View.VISIBLE);
            // The adapter wraps the group's picture list directly, so every entry becomes one grid
            // cell.
            photoAdapter = new PhotoAdapter(this, mList.get(0).get(0).getDIETPIC());
            gv_food.setAdapter(photoAdapter);
        }
        if (mList.get(0).get(0).getMEDICATIONPIC().size() == 1 && mList.get(0).get(0).getMEDICATIONPIC().get(0).equals("http://www.images.example/upload/")) {
            gv_medicine.setVisibility(View.GONE);
        } else {
            gv_medicine.setVisibility(View.VISIBLE);
            photoAdapter2 = new PhotoAdapter(this, mList.get(0).get(0).getMEDICATIONPIC());
            gv_medicine.setAdapter(photoAdapter2);
        }
    }

    private void senRequest() {
        // Posting through the handler runs show on the main thread, whichever thread calls
        // senRequest.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        new Thread() {
            @Override
            public void run() {
                try {
                    resultEntity = commonServiceImpl.getOneDayBloodInfo(mDate, mAccount);
                    Gson json = new Gson();
                    // Round trip through Gson: the generic ResultEntity is serialised to JSON and
                    // parsed again as CurrentDayValue to get typed fields.
                    currentDayValue = json.fromJson(json.toJson(resultEntity), CurrentDayValue.class);
                    mList = currentDayValue.getResult().getOutTable();
                    // The handler reads mList from the field, so it must be assigned before this
                    // message is sent.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // On failure no message is sent, so the handler never runs for this request.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Closes the wait dialog before leaving in case the fetch is still running.
                dialog.closeDialog();
                finish();
                break;
            case R.id.rl_select:
                showSelectPopUp();
                break;
        }
    }

    /**
     * Index of the group currently on screen; the grid click listeners read pictures from this
     * group.
     */
    private int select = 0;

    /**
     * Each call inflates a fresh popup sized to the button's width, with focus so it takes
     * touches.
     */
    private void showSelectPopUp() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        selectPopup = inflater.inflate(R.layout.item_select, null);
        mSelectPopup = new PopupWindow(selectPopup, mRlSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so that touching outside the popup dismisses it.
        mSelectPopup.setBackgroundDrawable(new ColorDrawable());
        ListView mLvInfo = (ListView) selectPopup.findViewById(R.id.lv_info);
        // The list is backed by mInfoList, so row i maps to group i of mList.
        mLvInfo.setAdapter(new SelectAdapter(this, mInfoList));
        mLvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                select = i;
                mRlSelect.setText(mInfoList.get(i));
                mTvXieTang.setText(mList.get(i).get(0).getVALUE());
                String hight = mList.get(i).get(0).getHIGHESTHYPERTENSION();
                String low = mList.get(i).get(0).getLOWESTHYPERTENSION();
                mTvXieYa.setText(StringUtils.isNull(hight) ? "" : hight + "/" + (StringUtils.isNull(low) ? "" : low));
                String xinlv = mList.get(i).get(0).getHEARTRATE();
                // Missing heart rate and weight become empty text instead of being passed on as
                // returned.
                mTvXinLv.setText(StringUtils.isNull(xinlv) ? "" : xinlv);
                String tizhong = mList.get(i).get(0).getWEIGHT();
                mTvTiZhong.setText(StringUtils.isNull(tizhong) ? "" : tizhong);
                tv_record_eat.setText(mList.get(i).get(0).getDIETSITUATION());
                tv_record_medicine.setText(mList.get(i).get(0).getMEDICATIONSITUATION());
                // Same rule as setAdapter: a single bare upload-folder entry means no pictures, so
                // the grid is hidden.
                if (mList.get(i).get(0).getDIETPIC().size() == 1 && mList.get(i).get(0).getDIETPIC().get(0).equals("http://www.images.example/upload/")) {
                    gv_food.setVisibility(View.GONE);
                } else {
                    gv_food.setVisibility(View.VISIBLE);
                    photoAdapter = new PhotoAdapter(MonitoringDesActivity.this, mList.get(i).get(0).getDIETPIC());
                    gv_food.setAdapter(photoAdapter);
                }
                if (mList.get(i).get(0).getMEDICATIONPIC().size() == 1 && mList.get(i).get(0).getMEDICATIONPIC().get(0).equals("http://www.images.example/upload/")) {
                    gv_medicine.setVisibility(View.GONE);
                } else {
                    gv_medicine.setVisibility(View.VISIBLE);
                    photoAdapter2 = new PhotoAdapter(MonitoringDesActivity.this, mList.get(i).get(0).getMEDICATIONPIC());

                    gv_medicine.setAdapter(photoAdapter2);
                }
                // The popup is dismissed only after all fields are redrawn for the chosen group.
                mSelectPopup.dismiss();
            }
        });
        mSelectPopup.showAsDropDown(mRlSelect);

    }

    /**
     * Grid adapter over a list of picture URL strings; getView loads each one with Glide.
     */
    class PhotoAdapter extends NineGridAdapter {
        private List list;

        public PhotoAdapter(Context context, List list) {
            super(context, list);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            return null;
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view) {
            // A new cell view is inflated only when no view is given; otherwise its tagged holder
            // is reused, avoiding another findViewById.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(MonitoringDesActivity.this, R.layout.item_gridview, null);

                holder.img = (ImageView) view.findViewById(R.id.iv_gv_item);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Each entry is cast to String and loaded at a fixed 150 by 150 size, using the
            // application as the Glide context.
            Glide.with(getApplication()).load((String) list.get(i)).override(150, 150).into(holder.img);

            return view;
        }

    }

    /**
     * Holds the cell's image view; it is stored as the view's tag for reuse.
     */
    public final class ViewHolder {
        ImageView img;
    }

}
