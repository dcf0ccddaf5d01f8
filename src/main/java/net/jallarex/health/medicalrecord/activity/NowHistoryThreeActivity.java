/*
 * Edits a patient's present-illness record: seven complication checkboxes, each with an onset
 * date, a fever yes/no choice, and a swipe-to-delete list of outpatient medication entries. On
 * creation, two worker threads fetch the saved record and the medication list. Each network call
 * runs on its own Thread and reports back to handler with an integer code, and the handler updates
 * views on the main thread. Checking a box opens a date picker whose result arrives as a CASEDATE
 * event and is routed by type into the matching label and mtext field. Saving copies those dates
 * and the fever choice into nowHistoryBean, flattens it to a map and posts it; the exit flag
 * decides whether success closes the screen or asks to continue.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetMedicBean;
import net.jallarex.health.medicalrecord.bean.GetNowHistoryBean;
import net.jallarex.health.medicalrecord.bean.NowHistoryBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateNumSelectDialog;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.common.EventThing;

public class NowHistoryThreeActivity extends TTBaseActivity {
    private SwipeMenuListView illnessThreeDrug;
    private ImageView imgback;
    private IllAdapter illAdapter;
    //门诊列表
    private List<String> myOption;

    private CommonServiceImpl commonService;
    private WaitLayer waitLayer;
    private View rootView;
    private CheckBox rb_1;
    private CheckBox rb_2;
    private CheckBox rb_3;
    private CheckBox rb_4;
    private CheckBox rb_5;
    private CheckBox rb_6;
    private CheckBox rb_7;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    /**
     * Which checkbox (1 to 7) last opened the date picker; onEventMainThread uses it to route the
     * picked date. It starts at 0, which matches no case there, so a date event before any box is
     * clicked changes nothing.
     */
    private int type = 0;
    private RadioButton button_right;
    private RadioButton button_left;
    private RadioGroup rg_hot;
    private TextView tvSave;
    private ImageView illnessThreeAdd;
    /**
     * Request body for saving; the checkbox listeners set its flags and clear its date fields as
     * boxes toggle, and saveInfo fills the dates and fever before flattening it into inFiled.
     */
    private NowHistoryBean nowHistoryBean;

    private GetNowHistoryBean getNowHistoryBean;
    /**
     * First row of the first table of the fetched record; the getNowHistory thread sets it before
     * sending message 2, which reads it to restore the form.
     */
    private GetNowHistoryBean.ResultEntity.OutTableEntity outTableEntity;

    /**
     * Medication entries from the server, replaced on each successful list load. It stays
     * index-aligned with myOption, which holds one display string per entry, so delMedic looks up
     * the id at delPosition and message 6 removes that index from both lists.
     */
    private List<GetMedicBean.ResultEntity.OutTableEntity> outTableEntity1;

    /**
     * Field map posted by savePresentillness; saveInfo rebuilds it from nowHistoryBean just before
     * starting that thread.
     */
    private Map<String, Object> inFiled;


    /**
     * Onset dates as digit runs joined by '-', such as 2015-3-8, one per checkbox in the same
     * order; each stays null until a date is picked or restored.
     */
    private String mtext1;
    private String mtext2;
    private String mtext3;
    private String mtext4;
    private String mtext5;
    private String mtext6;
    private String mtext7;
    /**
     * List position of the swiped row; set on the main thread before delMedic starts, then read by
     * both that thread and the message 6 branch.
     */
    private int delPosition = 0;


    /**
     * Creates the data holders and starts the record fetch and the medication fetch on separate
     * threads. Their results reach the views only through handler messages 2 and 4, so those views
     * must exist by the time the messages are handled. The bean's account, device and medical id
     * are filled once here and reused by every save.
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        myOption = new ArrayList<>();
        illAdapter = new IllAdapter();
        commonService = new CommonServiceImpl(this);
        //更新现病史
        waitLayer = new WaitLayer(this);
        // The record thread sends message 2 or 3 whether it succeeds, gets a non-S RETVAL or
        // throws, and both branches close this wait layer.
        waitLayer.show();
        new Thread(getNowHistory).start();
        nowHistoryBean = new NowHistoryBean();
        inFiled = new HashMap<>();
        nowHistoryBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
        nowHistoryBean.DEVICE = "0";
        nowHistoryBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
        //获得门诊记录
        new Thread(getMedicList).start();

    }

    /**
     * Inflates the layout, looks up each view by id, routes clicks to onClick, sets up the swipe
     * delete menu and attaches a change listener to each checkbox.
     */
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_illness_three, null);
        setContentView(rootView);
        tvSave = (Button) findViewById(R.id.tv_save);
        illnessThreeAdd = (ImageView) findViewById(R.id.illness_three_add);
        illnessThreeDrug = (SwipeMenuListView) findViewById(R.id.illness_three_drug);
        imgback = (ImageView) findViewById(R.id.img_back);

        button_right = (RadioButton) findViewById(R.id.button_right);
        button_left = (RadioButton) findViewById(R.id.button_left);

        rb_1 = (CheckBox) findViewById(R.id.rb_1);
        rb_2 = (CheckBox) findViewById(R.id.rb_2);
        rb_3 = (CheckBox) findViewById(R.id.rb_3);
        rb_4 = (CheckBox) findViewById(R.id.rb_4);
        rb_5 = (CheckBox) findViewById(R.id.rb_5);
        rb_6 = (CheckBox) findViewById(R.id.rb_6);
        rb_7 = (CheckBox) findViewById(R.id.rb_7);
        rg_hot = (RadioGroup) findViewById(R.id.rg_hot);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);


        // A checkbox tap triggers both onClick, which opens the date picker, and the change
        // listener below, which updates nowHistoryBean. The setChecked calls in message 2 fire
        // only the change listeners, so restoring a saved box opens no picker.
        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);
        rb_4.setOnClickListener(this);
        rb_5.setOnClickListener(this);
        rb_6.setOnClickListener(this);
        rb_7.setOnClickListener(this);
        imgback.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        illnessThreeAdd.setOnClickListener(this);

        // Each row gets one red delete item, 80 dp wide after DensityUtil converts it to pixels;
        // as the only item, it arrives as index 0 in the click listener.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // 创建删除项
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(NowHistoryThreeActivity.this, 80));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        illnessThreeDrug.setMenuCreator(creator);
        illnessThreeDrug.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // MenuItem 点击事件
        illnessThreeDrug.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                switch (index) {
                    case 0:
                        // 删除
                        delPosition = position;
                        // The server delete runs first; the row is removed locally only when
                        // message 6 reports success.
                        new Thread(delMedic).start();

                        break;
                }
                return false;
            }
        });

        illnessThreeDrug.setAdapter(illAdapter);
        // Unchecking clears the stored date, so an unchecked complication is saved with an empty
        // date. Boxes 1, 4 and 6 store 有/无, the same 有 value message 2 tests when restoring them,
        // while boxes 2, 3, 5 and 7 store 1/0.
        rb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISDIABETICNEPHROPATHY = "有";
                } else {
                    nowHistoryBean.ISDIABETICNEPHROPATHY = "无";
                    nowHistoryBean.DIABETICNEPHROPATHYDATE = "";
                }
            }
        });
        // Same pattern as box 1, but the flag is 1 when checked and 0 when unchecked.
        rb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISPERIPHERALLESION = "1";
                } else {
                    nowHistoryBean.ISPERIPHERALLESION = "0";
                    nowHistoryBean.PERIPHERALLESIONDATE = "";

                }
            }
        });
        rb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISMICROVASCULARDISEASE = "1";
                } else {
                    nowHistoryBean.ISMICROVASCULARDISEASE = "0";
                    nowHistoryBean.MICROVASCULARDISEASEDATE = "";


                }
            }
        });
        rb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISDIABETICRETINOPATHY = "有";
                } else {
                    nowHistoryBean.ISDIABETICRETINOPATHY = "无";
                    nowHistoryBean.DIABETICRETINOPATHYDATE = "";

                }
            }
        });
        rb_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISCARDIOVASCULARDISEASE = "1";
                } else {
                    nowHistoryBean.ISCARDIOVASCULARDISEASE = "0";
                    nowHistoryBean.CARDIOVASCULARDISEASEDATE = "";
                }
            }
        });
        rb_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISDIABETICFOOT = "有";
                } else {
                    nowHistoryBean.ISDIABETICFOOT = "无";
                    nowHistoryBean.DIABETICFOOTDATE = "";
                }
            }
        });

        rb_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nowHistoryBean.ISCEREBRALDISEASE = "1";
                } else {
                    nowHistoryBean.ISCEREBRALDISEASE = "0";
                    nowHistoryBean.CEREBRALDISEASEDATE = "";
                }
            }
        });
    }

    /**
     * A date picker is built on every click but shown only when a checkbox has just become
     * checked; type records which box, so the picked date lands on the right label. Unchecking
     * opens nothing.
     */
    @Override
    public void onClick(View v) {
        final DateNumSelectDialog mDate = new DateNumSelectDialog(NowHistoryThreeActivity.this);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rb_1:
                if (rb_1.isChecked()) {
                    type = 1;
                    // Dims the window to 0.7 alpha behind the picker.
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_2:
                if (rb_2.isChecked()) {
                    type = 2;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_3:
                if (rb_3.isChecked()) {
                    type = 3;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_4:
                if (rb_4.isChecked()) {
                    type = 4;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_5:
                if (rb_5.isChecked()) {
                    type = 5;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_6:
                if (rb_6.isChecked()) {
                    type = 6;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
            case R.id.rb_7:
                if (rb_7.isChecked()) {
                    type = 7;
                    WindChange();
                    mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                }

                break;
            // An explicit save clears exit, so success keeps the screen open and asks whether to
            // continue.
            case R.id.tv_save:
                exit = false;
                saveInfo();
                break;
            // Request code 17 is not checked in onActivityResult; the list reloads when an
            // ADDMEDIC event arrives.
            case R.id.illness_three_add:
                Intent intent = new Intent(NowHistoryThreeActivity.this, AddDrugActivity.class);
                startActivityForResult(intent, 17);
                break;
        }
    }


    /*
        * 保存现病史
        * */
    public void saveInfo() {
        // Dates are copied only for checked boxes. mtextN is filled by a date picked on this
        // screen or, for boxes 1, 4 and 6, by the complete date restored from the server.
        if (rb_1.isChecked()) {
            nowHistoryBean.DIABETICNEPHROPATHYDATE = mtext1;
        }
        if (rb_2.isChecked()) {
            nowHistoryBean.PERIPHERALLESIONDATE = mtext2;
        }
        if (rb_3.isChecked()) {
            nowHistoryBean.MICROVASCULARDISEASEDATE = mtext3;
        }
        if (rb_4.isChecked()) {
            nowHistoryBean.DIABETICRETINOPATHYDATE = mtext4;
        }
        if (rb_5.isChecked()) {
            nowHistoryBean.CARDIOVASCULARDISEASEDATE = mtext5;
        }
        if (rb_6.isChecked()) {
            nowHistoryBean.DIABETICFOOTDATE = mtext6;
        }
        if (rb_7.isChecked()) {
            nowHistoryBean.CEREBRALDISEASEDATE = mtext7;
        }
        // If neither fever button is checked, FEVER keeps its previous value in the bean. 是 pairs
        // with button_left and 否 with button_right, the same pairing message 2 uses to restore the
        // choice.
        if (button_left.isChecked()) {
            nowHistoryBean.FEVER = "是";
        }
        if (button_right.isChecked()) {
            nowHistoryBean.FEVER = "否";
        }
        // inFiled is assigned here, before the worker thread starts, so the thread reads this map.
        inFiled = Bean2MapUtils.bean2Map(nowHistoryBean);
        new Thread(savePresentillness).start();
    }

    /**
     * True only when the save came from the back dialog's positive button; message 1 then finishes
     * the activity instead of offering to continue.
     */
    boolean exit = false;


    /**
     * 返回监听
     */
    @Override
    public void onBackPressed() {
        // 创建
        SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager()).setTitle(R.string.save_exit)
                .setPositiveButtonText("是").setNegativeButtonText("否").show();
    }

    /**
     * Choosing 否 in the back dialog leaves without saving.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);

        exit = false;
        finish();
    }

    /**
     * Choosing 是 saves and, through exit, finishes once message 1 arrives; on failure message 0
     * leaves the screen open.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        exit = true;
        saveInfo();
    }


    /**
     * Dims the whole activity window to 0.7 alpha while a picker is shown; unlike windowChange it
     * leaves the soft input mode alone.
     */
    public void WindChange() {
        WindowManager.LayoutParams lp = NowHistoryThreeActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        NowHistoryThreeActivity.this.getWindow().setAttributes(lp);
    }

    /**
     * 门诊列表
     */
    class IllAdapter extends BaseAdapter {

        /**
         * Row count follows myOption, so notifyDataSetChanged must follow each change to it, as
         * messages 4 and 6 do.
         */
        @Override
        public int getCount() {
            return myOption.size();
        }

        /**
         * getItem and getItemId return placeholders; rows are identified only by position, which
         * is what the swipe listener passes.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles row views: a row is inflated only when convertView is null, and the ViewHolder
         * stored in its tag skips the findViewById lookup on reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(NowHistoryThreeActivity.this).inflate(
                        R.layout.item_textveiw, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(myOption.get(position));
            return convertView;
        }
    }

    /**
     * Caches the single text view of a list row.
     */
    class ViewHolder {
        TextView tv;
    }


    /**
     * Message codes: 0 save failed, 1 save succeeded, 2 record loaded, 3 record load failed, 4
     * medication list loaded, 5 list load failed (no action), 6 delete succeeded, 7 delete failed.
     * Worker threads only send codes; every view and list change happens in this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dialog.closeDialog();
                showSnack(getString(R.string.SaveFailure), rootView);
            } else if (msg.what == 1) {
                dialog.closeDialog();
                if (exit) {
                    finish();
                } else {
                    windowChange();
                    // Confirming the prompt moves on to AreHistoryActivity and finishes this
                    // screen.
                    PopNormal pop = new PopNormal(NowHistoryThreeActivity.this, "保存数据成功，是否继续完善？");
                    pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            Intent intent = new Intent(NowHistoryThreeActivity.this, AreHistoryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            } else if (msg.what == 2) {
                waitLayer.closeDialog();
                // Only boxes 1, 4 and 6 and the fever choice are restored from outTableEntity;
                // isNull is checked before equals, so a missing flag leaves the box unchecked.
                if (!StringUtils.isNull(outTableEntity.ISDIABETICNEPHROPATHY) && outTableEntity.ISDIABETICNEPHROPATHY.equals("有")) {
                    rb_1.setChecked(true);
                    // A missing year, month or day shows as "0". mtext1 is filled only when all
                    // three parts are present.
                    tv_1.setText(((outTableEntity.DIABETICNEPHROPATHYYEAR == null) ? "0" : outTableEntity.DIABETICNEPHROPATHYYEAR)
                            + "年" + ((outTableEntity.DIABETICNEPHROPATHYMONTH == null) ? "0" : outTableEntity.DIABETICNEPHROPATHYMONTH)
                            + "月" + ((outTableEntity.DIABETICNEPHROPATHYDAY == null) ? "0" : outTableEntity.DIABETICNEPHROPATHYDAY) + "日");
                    if (outTableEntity.DIABETICNEPHROPATHYYEAR != null && outTableEntity.DIABETICNEPHROPATHYMONTH != null && outTableEntity.DIABETICNEPHROPATHYDAY != null) {
                        mtext1 = outTableEntity.DIABETICNEPHROPATHYYEAR + "-" + outTableEntity.DIABETICNEPHROPATHYMONTH + "-" + outTableEntity.DIABETICNEPHROPATHYDAY;
                    }
                }

                if (!StringUtils.isNull(outTableEntity.ISDIABETICRETINOPATHY) && outTableEntity.ISDIABETICRETINOPATHY.equals("有")) {
                    rb_4.setChecked(true);
                    tv_4.setText(outTableEntity.DIABETICRETINOPATHYYEAR + "年"
                            + outTableEntity.DIABETICRETINOPATHYMONTH + "月"
                            + outTableEntity.DIABETICRETINOPATHYDAY + "日");
                    // mtext4 is set only when all three date parts are present, in the same
                    // year-month-day form that splitTime produces.
                    if (outTableEntity.DIABETICRETINOPATHYYEAR != null && outTableEntity.DIABETICRETINOPATHYMONTH != null && outTableEntity.DIABETICRETINOPATHYDAY != null) {
                        mtext4 = outTableEntity.DIABETICRETINOPATHYYEAR + "-" + outTableEntity.DIABETICRETINOPATHYMONTH + "-" + outTableEntity.DIABETICRETINOPATHYDAY;
                    }
                }

                if (!StringUtils.isNull(outTableEntity.ISDIABETICFOOT) && outTableEntity.ISDIABETICFOOT.equals("有")) {
                    rb_6.setChecked(true);
                    tv_6.setText(outTableEntity.DIABETICFOOTYEAR + "年"
                            + outTableEntity.DIABETICFOOTMONTH + "月"
                            + outTableEntity.DIABETICFOOTDAY + "日");
                    if (outTableEntity.DIABETICFOOTYEAR != null && outTableEntity.DIABETICFOOTMONTH != null && outTableEntity.DIABETICFOOTDAY != null) {
                        mtext6 = outTableEntity.DIABETICFOOTYEAR + "-" + outTableEntity.DIABETICFOOTMONTH + "-" + outTableEntity.DIABETICFOOTDAY;
                    }
                }

                // A FEVER value other than 是 or 否 leaves the radio group as the layout set it.
                if (!StringUtils.isNull(outTableEntity.FEVER) && outTableEntity.FEVER.equals("是")) {
                    rg_hot.check(button_left.getId());
                }

                if (!StringUtils.isNull(outTableEntity.FEVER) && outTableEntity.FEVER.equals("否")) {
                    rg_hot.check(button_right.getId());
                }

            } else if (msg.what == 3) {
                waitLayer.closeDialog();
            } else if (msg.what == 4) {
                // Rebuilds myOption from scratch so it stays index-aligned with outTableEntity1.
                // Each row joins date, name, dose, usage and islaw with commas, followed by the
                // labelled fasting and post-meal glucose values.
                myOption.clear();
                for (int i = 0; i < outTableEntity1.size(); i++) {
                    String s = outTableEntity1.get(i).drugsdate + "," + outTableEntity1.get(i).name + "," + outTableEntity1.get(i).dose + "," +
                            outTableEntity1.get(i).usage + "," + outTableEntity1.get(i).islaw + ",空腹血糖：" + outTableEntity1.get(i).fastingblood + ",餐后血糖：" + outTableEntity1.get(i).mealblood;
                    myOption.add(s);
                }
                illAdapter.notifyDataSetChanged();
            } else if (msg.what == 5) {
            } else if (msg.what == 6){
                // Removes the same index from both lists to keep them aligned; the Snackbar action
                // only dismisses it.
                myOption.remove(delPosition);
                outTableEntity1.remove(delPosition);
                illAdapter.notifyDataSetChanged();
                final Snackbar snackbar = Snackbar.make(rootView, R.string.DelSuccess, Snackbar.LENGTH_LONG);
                snackbar.show();
                snackbar
                        .setAction("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
            }else if(msg.what == 7){
                // On failure nothing is removed, so the row stays in the list.
                final Snackbar snackbar = Snackbar.make(rootView, R.string.DelFailure, Snackbar.LENGTH_LONG);
                snackbar.show();
                snackbar
                        .setAction("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
            }
        }
    };

    /**
     * Deletes the entry at delPosition by medical id and entry id. Success is detected by the
     * substring Tag":"1 in the raw reply rather than by parsing, and any exception counts as
     * failure (code 7).
     */
    Runnable delMedic = new Runnable() {
        @Override
        public void run() {
            try {
                String result = commonService.delMedic(MyApplication.getCurrentUser().getMedicID(),outTableEntity1.get(delPosition).id);
                if(result.contains("Tag\":\"1")){
                    handler.sendEmptyMessage(6);
                }else{
                    handler.sendEmptyMessage(7);
                }

            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(7);
            }
        }
    };

    /*
    * 获得现病史
    * */
    Runnable getNowHistory = new Runnable() {

        @Override
        public void run() {
            // Gson maps the reply to GetNowHistoryBean; a missing Result, an empty table or a
            // non-S RETVAL all end in code 3, through either the else branch or the catch.
            try {
                String result = commonService.getNowHistory
                        (MyApplication.getCurrentUser().getMedicID());
                Gson json = new Gson();
                getNowHistoryBean = json.fromJson(result, GetNowHistoryBean.class);
                if (getNowHistoryBean.Result.OutField.RETVAL.equals("S")
                        ) {
                    outTableEntity = getNowHistoryBean.Result.OutTable.get(0).get(0);

                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }

        }
    };
    /*
    * 获得门诊记录
    * */
    Runnable getMedicList = new Runnable() {

        @Override
        public void run() {
            // Takes the whole first table as the medication list. On any failure it sends 5, which
            // the handler ignores, so the list keeps its previous contents.
            try {
                String result = commonService.getMedicList
                        (MyApplication.getCurrentUser().getMedicID());
                Gson json = new Gson();
                GetMedicBean getMedicBean = json.fromJson(result, GetMedicBean.class);
                if (getMedicBean.Result.OutField.RETVAL.equals("S")
                        ) {
                    outTableEntity1 = getMedicBean.Result.OutTable.get(0);

                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(5);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(5);
            }

        }
    };
    /*
    * 保存现病史
    * */
    Runnable savePresentillness = new Runnable() {

        @Override
        public void run() {
            // OutField is read as a map; only RETVAL equal to S counts as success (code 1), and
            // anything else or an exception sends 0.
            try {
                ResultEntity result = commonService.savePresentillness(inFiled);
                if (result.getResult().getOutField().get("RETVAL").equals("S")) {

                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }

        }
    };

    /**
     * Views in this class are looked up with findViewById, and none of its fields carry binding
     * annotations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化ButterKnife
        ButterKnife.bind(this);
    }

    /**
     * Sets a black status bar for this screen.
     */
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * A CASEDATE event carries the picked date; its label shows the result as text, and splitTime
     * turns it into the stored form, so 2015年3月8日 becomes 2015-3-8. type chooses the box, and an
     * ADDMEDIC event reloads the medication list on a new thread.
     */
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        if (resultEvent.getType() == EventThing.CASEDATE) {
            switch (type) {
                case 1:
                    tv_1.setText(resultEvent.getResult() + "");
                    mtext1 = splitTime(resultEvent.getResult() + "");
                    LogUtils.e(mtext1);
                    break;
                case 2:
                    tv_2.setText(resultEvent.getResult() + "");
                    mtext2 = splitTime(resultEvent.getResult() + "");
                    LogUtils.e(mtext2);
                    break;
                case 3:
                    tv_3.setText(resultEvent.getResult() + "");
                    mtext3 = splitTime(resultEvent.getResult() + "");
                    LogUtils.e(mtext3);
                    break;
                case 4:
                    tv_4.setText(resultEvent.getResult() + "");
                    mtext4 = splitTime(resultEvent.getResult() + "");
                    LogUtils.e(mtext4);
                    break;
                case 5:
                    tv_5.setText(resultEvent.getResult() + "");
                    mtext5 = splitTime(resultEvent.getResult() + "");
                    break;
                case 6:
                    tv_6.setText(resultEvent.getResult() + "");
                    mtext6 = splitTime(resultEvent.getResult() + "");
                    break;
                case 7:
                    tv_7.setText(resultEvent.getResult() + "");
                    mtext7 = splitTime(resultEvent.getResult() + "");
                    break;
                default:
                    break;
            }
        } else if (resultEvent.getType() == EventThing.ADDMEDIC) {
            new Thread(getMedicList).start();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //截取数字
    public String splitTime(String text) {
        // Collects each run of digits in order and joins the first three with '-': 2015年3月8日 gives
        // [2015, 3, 8] and returns 2015-3-8. Text with no digits returns an empty string, and runs
        // after the third are dropped.
        List<String> result1 = new ArrayList<>();
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(text);
        while (m.find()) {
            result1.add(m.group());
        }
        return result1.isEmpty() ? "" : (result1.get(0) + "-" + result1.get(1) + "-" + result1.get(2));
    }

    /**
     * Same dimming as WindChange; it also hides the soft keyboard when the window's soft input
     * state is visible, before the save prompt is shown.
     */
    private void windowChange() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

}
