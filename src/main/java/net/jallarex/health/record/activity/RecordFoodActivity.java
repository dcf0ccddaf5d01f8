/*
 * Records or shows one meal entry made of a description, meal type, time, duration and up to five
 * photos, and submits it to the server. onCreate wires the views, fills them from a FoodEntity
 * extra when one is passed, and switches to read-only detail mode on the isDetail flag. On save,
 * each photo path is either kept as its string or compressed and turned into a Base64 string;
 * every finished photo posts a TOBITMAP message to mHandler. Once the count of those messages
 * equals the number of photos, saveFoods sends everything through STClient. On success it posts a
 * MessageEvent and closes the screen.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;

import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.adapter.PhotoSelectAdapter;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.widght.TimeSelectWidget;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;
import net.jallarex.health.utils.Base64Utils;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.WindowUtils;
import net.jallarex.health.widght.FixedGridView;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the click listener for its own views through STActivity's onClick, and as the
 * checked-change listener for the six meal-type radio buttons.
 */
public class RecordFoodActivity extends STActivity implements CompoundButton.OnCheckedChangeListener {


    private TextView tvsave;
    private RelativeLayout rleatlength;
    private EditText eteatlength;
    private TextView tveatlengthshow;
    private LinearLayout lltimes;
    private RadioGroup rg2;
    private RadioButton rb7;
    private RadioButton rb6;
    private RadioButton rb5;
    private RadioGroup rg1;
    private RadioButton rb3;
    private RadioButton rb2;
    private RadioButton rb1;
    private RelativeLayout rleatpoint;
    private TextView tveatpoint;
    private RelativeLayout rleattime;
    private TextView tvsugertime;
    private ImageView ivarrow;
    private FixedGridView gvfood;
    private EditText etfootdescribe;
    View rootView;
    ImageView toolBack;
    TextView toolTitle;
    private ImageView iv_right;

    public static final int TOBITMAP = 22;
    public static final int RESULT_CODE_BACK = 23;
    public static final int RESULT_SELECT_PHOTO = 24;


    /**
     * Holds the raw text of the last time-picker event (code 33), in the form "part0#part1".
     */
    String selectTime;
    //图片list
    List<String> photos;
    //list适配器
    PhotoSelectAdapter adapter;
    //展示早午晚餐加餐
    boolean showTime;
    /**
     * The payload sent by saveFoods: remote path strings and Base64 image strings, appended in the
     * order each photo finishes rather than in photos order.
     */
    ArrayList<Object> foods = new ArrayList<>();
    /**
     * Empty or null for a new record; otherwise the ID of the record being edited, passed on to
     * the server call.
     */
    String editID = "";
    /**
     * Taken from the description field only when save is tapped, so saveFoods always sends the
     * text from that tap.
     */
    private String foodDec;
    /**
     * Counts photos that are ready for upload during one save attempt; reset to 0 before each
     * attempt.
     */
    int toBitmap;

    /**
     * Built with the no-arg constructor on the main thread, so every increment runs on the UI
     * thread one at a time, even when compression finishes on other threads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOBITMAP:
                    toBitmap += 1;
                    // With 3 photos, the third TOBITMAP message brings the count to 3 and starts
                    // the upload; the first two do nothing else.
                    if (toBitmap == photos.size()) {
                        Logger.e("转换：" + foods.size());
                        saveFoods();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(RecordFoodActivity.this).inflate(R.layout.activity_record_food, null, false);
        setContentView(rootView);
        tvsave = (TextView) findViewById(R.id.tv_save);
        rleatlength = (RelativeLayout) findViewById(R.id.rl_eat_length);
        eteatlength = (EditText) findViewById(R.id.et_eat_length);
        tveatlengthshow = (TextView) findViewById(R.id.tv_eat_length_show);
        lltimes = (LinearLayout) findViewById(R.id.ll_times);
        rg2 = (RadioGroup) findViewById(R.id.rg_2);
        rb7 = (RadioButton) findViewById(R.id.rb_7);
        rb6 = (RadioButton) findViewById(R.id.rb_6);
        rb5 = (RadioButton) findViewById(R.id.rb_5);
        rg1 = (RadioGroup) findViewById(R.id.rg_1);
        rb3 = (RadioButton) findViewById(R.id.rb_3);
        rb2 = (RadioButton) findViewById(R.id.rb_2);
        rb1 = (RadioButton) findViewById(R.id.rb_1);
        rleatpoint = (RelativeLayout) findViewById(R.id.rl_eat_point);
        tveatpoint = (TextView) findViewById(R.id.tv_eat_point);
        rleattime = (RelativeLayout) findViewById(R.id.rl_eat_time);
        tvsugertime = (TextView) findViewById(R.id.tv_suger_time);
        ivarrow = (ImageView) findViewById(R.id.iv_arrow);
        gvfood = (FixedGridView) findViewById(R.id.gv_food);
        etfootdescribe = (EditText) findViewById(R.id.et_foot_describe);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        //初始化imagepiker框架
        ImagePicker.getInstance().setMultiMode(true);
        // Five is the photo cap; later calls lower the limit by the number already chosen, so the
        // total stays at five.
        ImagePicker.getInstance().setSelectLimit(5);
        ImagePicker.getInstance().setCrop(false);
        toolTitle.setText("饮食");
        Date data = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeSelect = format.format(data);
        // The time line shows the current time as "HH:mm  yyyy-MM-dd" (two spaces); saveFoods
        // parses the same pattern back, so both must stay in step.
        String dateString = DateUtils.StringPattern(timeSelect, "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
        tvsugertime.setText(dateString);
        FoodEntity foodEntity = (FoodEntity) getIntent().getSerializableExtra("FOOD");
        editID = getIntent().getStringExtra("ID");
        // The top-right record-log button is shown only for new entries; the detail branch below
        // hides it again.
        if (StringUtils.isEmpty(editID)) {//是新增类型
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
        // Detail mode makes the screen read-only: inputs are disabled, the arrow and save button
        // are hidden, and the time text is re-anchored to the right edge with a 10dp margin to
        // fill the arrow's place.
        if (getIntent().getBooleanExtra("isDetail", false)) {//设置详情
            etfootdescribe.setEnabled(false);
            rleattime.setEnabled(false);
            rleatlength.setEnabled(false);
            iv_right.setVisibility(View.GONE);
            rleatpoint.setEnabled(false);
            ivarrow.setVisibility(View.GONE);
            tvsave.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil.dip2px(this, 10), 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//相对于父布局
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            tvsugertime.setLayoutParams(params);
        } else {
            tvsave.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same isDetail flag so it can render the grid read-only as well.
        photos = new ArrayList<>();
        adapter = new PhotoSelectAdapter(RecordFoodActivity.this, photos, getIntent().getBooleanExtra("isDetail", false));
        gvfood.setAdapter(adapter);
        // Must run after the adapter exists, because setView swaps in the entity's photo list and
        // pushes it to the adapter.
        if (foodEntity != null) {
            setView(foodEntity);
        }
        gvfood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the photo count open the picker; lower positions open a
                // preview of all photos, starting at the tapped one.
                if (position >= photos.size()) {
                    //打开选择
                    Intent intent = new Intent(RecordFoodActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, RESULT_SELECT_PHOTO);
                } else {
                    //打开预览
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        ImageItem item = new ImageItem();
                        item.path = photos.get(i);
                        imageItems.add(item);
                    }
                    Intent intentPreview = new Intent(RecordFoodActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_image_items", imageItems);
                    intentPreview.putExtra("extra_from_items", true);
                    // The preview returns its edited list under RESULT_CODE_BACK, which
                    // onActivityResult uses to replace photos.
                    startActivityForResult(intentPreview, RESULT_CODE_BACK);
                }
            }
        });
        initListener();
    }

    /**
     * Copies each non-empty field of the entity into its view and keeps the defaults for empty
     * ones.
     */
    private void setView(FoodEntity foodEntity) {
        if (!StringUtils.isEmpty(foodEntity.getDIETSITUATION())) {
            etfootdescribe.setText(foodEntity.getDIETSITUATION());
        }
        if (!StringUtils.isEmpty(foodEntity.getDIETTIME())) {
            String dateString = DateUtils.StringPattern(foodEntity.getDIETTIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
            tvsugertime.setText(dateString);
        }
        if (!StringUtils.isEmpty(foodEntity.getDIETTYPE())) {
            tveatpoint.setText(foodEntity.getDIETTYPE());
        }
        if (!StringUtils.isEmpty(foodEntity.getDURATIONTIME())) {
            eteatlength.setText(foodEntity.getDURATIONTIME());
        }
        if (foodEntity.getDIETPIC() != null) {
            // Replaces the list reference, so the adapter, built with the old list, must be handed
            // the new one by setData below.
            photos = foodEntity.getDIETPIC();
            // For example, an entry with 2 stored photos leaves a picker limit of 3.
            ImagePicker.getInstance().setSelectLimit(5 - photos.size());
        }
        adapter.setData(photos);
    }

    /**
     * Only the six meal buttons get checked-change callbacks; the two RadioGroups get none, and
     * onCheckedChanged keeps them mutually exclusive.
     */
    private void initListener() {
        toolBack.setOnClickListener(this);
        rleatpoint.setOnClickListener(this);
        rleattime.setOnClickListener(this);
        rleatlength.setOnClickListener(this);
        tvsave.setOnClickListener(this);
        rb1.setOnCheckedChangeListener(this);
        rb2.setOnCheckedChangeListener(this);
        rb3.setOnCheckedChangeListener(this);
        rb5.setOnCheckedChangeListener(this);
        rb6.setOnCheckedChangeListener(this);
        rb7.setOnCheckedChangeListener(this);
    }

    /**
     * Called either directly when there are no photos, or from mHandler once every photo is ready;
     * it reads the current view values at that moment.
     */
    public void saveFoods() {
        String length = eteatlength.getText().toString();
        if (StringUtils.isEmpty(length)) {
            // An empty duration is sent as 20 minutes, the same value the number picker starts on.
            length = "20";
        }
        String eatPoint = tveatpoint.getText().toString();
        // Converts the displayed "HH:mm  yyyy-MM-dd" text to "yyyy-MM-dd HH:mm" for the server,
        // dropping seconds.
        String dateString = DateUtils.StringPattern(tvsugertime.getText().toString(), "HH:mm  yyyy-MM-dd", "yyyy-MM-dd HH:mm");
        STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                dialog.closeDialog();
                MobclickAgent.reportError(mContext, e);
                showToast("网络不稳定,请稍候再试", Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                dialog.closeDialog();
                String json = new Gson().toJson(resultEntity);
                Logger.json(json);
                // Tag "1" means the server answered; the entry counts as saved only when RETVAL
                // equals "S" in any letter case, otherwise just RETMSG is shown.
                if (resultEntity != null && resultEntity.getTag().equals("1")) {
                    showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                    if ("S".equalsIgnoreCase((String) resultEntity.getResult().getOutField().get("RETVAL"))) {//提交成功，结束当前界面
                        // Other screens subscribed to code 30577 are told to refresh before this
                        // one finishes.
                        EventBus.getDefault().post(new MessageEvent(30577, null));
                        mContext.finish();
                    }
                } else if (resultEntity != null) {
                    showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                } else {
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_LONG);
                }
            }
        };
        STClient.getInstance().saveFoods(mContext, editID, dateString, foodDec, eatPoint, length, foods, subScriber);
    }

    enum type {
        FIRST_EDIT, LOOK, SECOND_EDIT
    }


    /**
     * Two result paths: the picker returns ImagePicker.RESULT_CODE_ITEMS and its images are
     * appended; the preview returns under RESULT_CODE_BACK and its list replaces photos, which
     * picks up deletions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == RESULT_SELECT_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    photos.add(images.get(i).path);
                    adapter.notifyDataSetChanged();
                }
                // Recomputed after appending: 2 existing plus 2 picked gives a limit of 1.
                ImagePicker.getInstance().setSelectLimit(5 - photos.size());
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (data != null && requestCode == RESULT_CODE_BACK) {
            //预览图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            photos.clear();
            for (int i = 0; i < images.size(); i++) {
                photos.add(images.get(i).path);
            }
            adapter.setData(photos);
            // Uses the returned count, which equals photos.size() after the rebuild above.
            ImagePicker.getInstance().setSelectLimit(5 - images.size());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.rl_eat_time:
                // The chosen time comes back by EventBus as event code 33, handled in
                // onEventMainThread.
                TimeSelectWidget widget = new TimeSelectWidget(RecordFoodActivity.this);
                widget.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                widget.setAnimationStyle(R.style.dialog_animation);
                WindowUtils.windowChange(this);
                widget.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_eat_point:
                // Toggles the meal-type button rows open and closed on each tap.
                showTime = !showTime;
                if (showTime) {
                    lltimes.setVisibility(View.VISIBLE);
                } else {
                    lltimes.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_eat_length:
                // Offers 1 to 200 minutes, starting on 20; the picked value overwrites the
                // duration field.
                NumberPicker picker = new NumberPicker(this);
                picker.setOffset(3);//偏移量
                picker.setRange(1, 200);//数字范围
                picker.setSelectedItem(20);
                picker.setLabel("分钟");
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        eteatlength.setText("");
                        eteatlength.setText(item.intValue() + "");
                    }
                });
                picker.show();
                break;
            // A description is required; without it nothing is shown in progress and no upload
            // starts.
            case R.id.tv_save:
                foodDec = etfootdescribe.getText().toString();
                if (StringUtils.isEmpty(foodDec)) {
                    showToast("请填写食物信息", Toast.LENGTH_LONG);
                } else {
                    dialog.show();
                    // start each save attempt with an empty upload list and counter
                    foods.clear();
                    toBitmap = 0;
                    if (photos.size() > 0) {
                        for (int i = 0; i < photos.size(); i++) {
                            // Paths containing this host substring are added as they are, with no
                            // compression, and counted at once.
                            if (photos.get(i).contains("www.cdn-host.example")) {
                                foods.add(photos.get(i));
                                mHandler.sendEmptyMessage(TOBITMAP);
                            } else {
                                File file = new File(photos.get(i));
                                // Local files go through Luban first; files below the ignoreBy
                                // threshold of 500 are passed through without compressing.
                                Luban.with(this)
                                        .load(file)
                                        .ignoreBy(500)
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                Bitmap bitmap;
                                                String base64;
                                                bitmap = BitmapFactory.decodeFile(file.getPath());
                                                // The compressed file is decoded to a Bitmap and
                                                // encoded to a Base64 string, which is what the
                                                // server receives for a local photo.
                                                base64 = Base64Utils.imgToBase64(null, bitmap, "JPEG");

                                                foods.add(base64);
                                                mHandler.sendEmptyMessage(TOBITMAP);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed compression closes the dialog and sends
                                                // no TOBITMAP, so the counter stays short of the
                                                // photo count and no upload happens in this attempt.
                                                dialog.closeDialog();
                                                showToast("图片处理失败,请稍候再试", Toast.LENGTH_LONG);
                                            }
                                        }).launch();
                            }
                        }
                    } else {
                        // With no photos nothing posts to mHandler, so the save is called
                        // directly.
                        saveFoods();
                    }
                }

                break;
            case R.id.iv_right:
                // SELECT set to 1 is passed to the record-log screen.
                Intent intent = new Intent(this, RecordLogActivityV2.class);
                intent.putExtra("SELECT", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Splits the payload on "#" and shows the parts swapped: "a#b" displays as "b   a".
        if (event != null && event.eventCode == 33) {
            selectTime = (String) event.eventResult;
            String[] split = selectTime.split("#");
            tvsugertime.setText(split[1] + "   " + split[0]);
        }
    }

    /**
     * Buttons 1 to 3 sit in rg1 and 5 to 7 in rg2; checking one clears the other group, so at most
     * one meal type is checked across both rows, and its label goes into the meal-type text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_1:
                if (isChecked) {
                    // Labels read breakfast, breakfast snack and lunch for rg1, then lunch snack,
                    // dinner and dinner snack for rg2; saveFoods sends this text as the meal type.
                    tveatpoint.setText("早餐");
                    rg2.clearCheck();
                }
                break;
            case R.id.rb_2:
                if (isChecked) {
                    tveatpoint.setText("早餐加餐");
                    rg2.clearCheck();
                }
                break;
            case R.id.rb_3:
                if (isChecked) {
                    tveatpoint.setText("午餐");
                    rg2.clearCheck();
                }
                break;
            // The rg2 cases mirror the rg1 cases above and clear rg1 instead.
            case R.id.rb_5:
                if (isChecked) {
                    tveatpoint.setText("午餐加餐");
                    rg1.clearCheck();
                }
                break;
            case R.id.rb_6:
                if (isChecked) {
                    tveatpoint.setText("晚餐");
                    rg1.clearCheck();
                }
                break;
            case R.id.rb_7:
                if (isChecked) {
                    tveatpoint.setText("晚餐加餐");
                    rg1.clearCheck();
                }
                break;
        }
    }
}
