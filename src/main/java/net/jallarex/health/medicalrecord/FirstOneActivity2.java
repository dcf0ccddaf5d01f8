/*
 * Collects the past illnesses and symptom record of one medical record, either as a first visit
 * (FIRSTVISIT 1) or as a follow-up (FIRSTVISIT 0), and saves them before the next screen opens. On
 * start, getPast loads the stored data. Then init and initIllInfo turn the shared model into date
 * rows for obesity and coronary disease and into twelve comorbidity tags, and setModel copies
 * values between each tag and model. Clicks, long clicks and pickers write straight into model,
 * complaintModel or followModel and restyle the matching disease button. The next button runs
 * store when no record id exists, then savePast, then saveComplaint, each step starting the next
 * from its success callback. The chain ends by opening a screen with request code 17 or 18, and
 * the result of that screen reloads everything through getPast.
 */
package net.jallarex.health.medicalrecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.model.FirstBean;
import net.jallarex.health.http.new_model.ComplaintModel;
import net.jallarex.health.http.new_model.request.RecordComplaintModel;
import net.jallarex.health.http.new_model.request.RecordFollowModel;
import net.jallarex.health.http.new_model.request.RecordInitialModel;
import net.jallarex.health.medicalrecord.adapter.ComplaintTagAdapter;
import net.jallarex.health.medicalrecord.adapter.ItemMedicalAdapter;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.medicalrecord.util.DatePickerUtils;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.ui.archives.PersonalHistoryActivity;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagFlowLayout;

/**
 * Clicks on the views registered with this activity arrive in onClick. Long clicks on the three
 * disease buttons arrive in onLongClick, which is implemented here.
 */
public class FirstOneActivity2 extends STActivity implements View.OnLongClickListener {
    /**
     * 进入当前页面的状态
     * 0 复诊信息 1 首诊信息
     */
    private int FIRSTVISIT;
    /**
     * 电子病历ID
     */
    private int medicalId;
    /**
     * Holds the id from the data of a successful complaint_store response. It is passed to the
     * next activity as the "id" extra and stays 0 until such a response arrives.
     */
    private int id;
    /**
     * Read from the DOCTORID extra and 0 when that extra is absent. Any value above 0 makes the
     * next button open FirstTwActivity directly, without creating or saving anything.
     */
    private int DOCTORID;
    /**
     * Holds the twelve comorbidity tags in a fixed order. The mutual-exclusion code in onTagClick
     * depends on that order: 急性胰腺炎 at 4, 慢性胰腺炎 at 5, 甲减 at 10 and 甲亢 at 11.
     */
    List<ComplaintModel.DataBean> beanList = null;
    /**
     * Request code for ComplaintActivity. Codes 17 and 18 are used for the screens opened after
     * saving or by the next button.
     */
    private static final int REQUEST_COMPLAINT = 1;
    /**
     * 是否已选择痛点记录
     */
    private boolean isComplaint;
    /**
     * 选中的疾病tagbean
     */
    private ArrayList<ComplaintModel.DataBean> lists;
    /**
     * 痛点记录标签adapter
     */
    private ComplaintTagAdapter adapter;
    /**
     * 既往病史 其它病史的 adapter
     */
    private ItemMedicalAdapter medicalAdapter = null;
    /**
     * 痛点记录
     */
    private RecordComplaintModel complaintModel = new RecordComplaintModel();
    /**
     * Read from the hospital_id extra. It is only sent when store creates a new record.
     */
    private String hospitalId;
    /**
     * Past-history record that this screen edits. It stays null until getPast loads it or init
     * creates an empty one bound to medicalId, so init must run before any handler reads its
     * nested fields.
     */
    private RecordInitialModel model;
    /**
     * Shared serializer for the request bodies built in savePast and saveComplaint. The response
     * callbacks create their own Gson instances.
     */
    private Gson gson = new Gson();
    private TextView mToolbarLeftTvTextView;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mImgRightTextView;
    private Toolbar mToolbarToolbar;
    private AppBarLayout mOneTopAppBarLayout;
    private TextView mOneTv1TextView;
    private RecyclerView mOneRvHintRecyclerView;
    private TextView mOneHint2TextView;
    private ImageView mOneIv1ImageView;
    private RelativeLayout mOneRl2RelativeLayout;
    private TagFlowLayout mOneRv1TagFlowLayout;
    private TextView mOneLlOneGxyTextView;
    private TextView mOneLlOneGxbTextView;
    private TextView mOneLlOneFpTextView;
    private LinearLayout mOneLlOneLinearLayout;
    private LinearLayout mOneLl1LinearLayout;
    private Button mOneBtnNextButton;
    /**
     * Follow-up symptom records as returned by complaint_show in follow-up mode. Only the element
     * at index 0 is edited and saved.
     */
    private ArrayList<RecordFollowModel> followModel = new ArrayList<>();

    /**
     * Reads the launch extras, binds the views, registers the listeners and sets the title for the
     * mode, then starts loading. Missing int extras fall back to 0, which makes FIRSTVISIT mean
     * follow-up and makes medicalId mean that no record exists yet.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_one_2);
        FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
        medicalId = getIntent().getIntExtra("MEDICALID", 0);
        DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
        hospitalId = getIntent().getStringExtra("hospital_id");
        mToolbarLeftTvTextView = findViewById(R.id.toolbar_left_tv);
        mBackImageView = findViewById(R.id.img_back);
        mTitleTextView = findViewById(R.id.tv_title);
        mImgRightTextView = findViewById(R.id.img_right);
        mToolbarToolbar = findViewById(R.id.toolbar);
        mOneTopAppBarLayout = findViewById(R.id.first_one_top);
        mOneTv1TextView = findViewById(R.id.first_one_tv_1);
        mOneHint2TextView = findViewById(R.id.first_one_hint_2);
        mOneIv1ImageView = findViewById(R.id.first_one_iv_1);
        mOneLlOneGxyTextView = findViewById(R.id.first_one_ll_one_gxy);
        mOneLlOneFpTextView = findViewById(R.id.first_one_ll_one_fp);
        mOneLlOneGxbTextView = findViewById(R.id.first_one_ll_one_gxb);
        mOneLlOneLinearLayout = findViewById(R.id.first_one_ll_one);
        mOneLl1LinearLayout = findViewById(R.id.first_one_ll_1);
        mOneRvHintRecyclerView = findViewById(R.id.first_one_rv_hint);
        mOneRv1TagFlowLayout = findViewById(R.id.first_one_tfl_1);
        mOneRl2RelativeLayout = findViewById(R.id.first_one_rl_2);
        mOneBtnNextButton = findViewById(R.id.first_one_btn_next);
        // beanList must exist before initIllInfo fills it, and that can happen inside the
        // callbacks that getPast starts.
        beanList = new ArrayList<>();
        // Only the three disease buttons get long-click listeners. A long press on one of them
        // offers to clear that disease's stored dates.
        mOneLlOneGxyTextView.setOnClickListener(this);
        mOneLlOneGxyTextView.setOnLongClickListener(this);
        mOneRl2RelativeLayout.setOnClickListener(this);
        mOneLlOneFpTextView.setOnClickListener(this);
        mOneLlOneFpTextView.setOnLongClickListener(this);
        mOneLlOneGxbTextView.setOnClickListener(this);
        mOneLlOneGxbTextView.setOnLongClickListener(this);
        mOneBtnNextButton.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        // The adapter is created with gxbs as it is before init has run. init later builds new
        // fats and gxbs lists, and the obesity and coronary clicks hand them to the adapter
        // through setNewData.
        medicalAdapter = new ItemMedicalAdapter(gxbs);
        mOneRvHintRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOneRvHintRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .margin(DensityUtil.dip2px(this, 0), 0)
                .build());
        mOneRvHintRecyclerView.setAdapter(medicalAdapter);
        // Mode 0 hides first_one_ll_1 and sets the follow-up title, and mode 1 sets the
        // first-visit title. Any other value leaves the title and that layout as the XML defines
        // them.
        switch (FIRSTVISIT){
            case 0:
                mTitleTextView.setText("复诊信息");
                mOneLl1LinearLayout.setVisibility(View.GONE);
                break;
            case 1:
                mTitleTextView.setText("首诊信息");
                break;
        }

        // Loading starts last, so every view and the adapter exist before the callbacks touch
        // them.
        getPast();
    }

    /**
     * Rows for coronary disease in a fixed order: index 0 is the onset date, 1 the stent date and
     * 2 the bypass date.
     */
    List<ItemMedicalBean> gxbs;
    /**
     * Rows for obesity: index 0 is the onset date and index 1 the weight field.
     */
    List<ItemMedicalBean> fats;

    /**
     * Builds the row models for the obesity and coronary-disease lists from model, or creates an
     * empty model for medicalId when none was loaded. Each row carries its current value for
     * display and a handler. The handler writes the picked or typed value back to model, updates
     * the row at its fixed index and highlights the matching disease button.
     */
    private void init() {
        String mTvOneDuration2Value = "";//冠心病
        String tvOneDuration1Value = "";//肥胖
        String mTvTwoDuration1Value = "";//支架植入手术
        String mTvThreeDuration1Value = "";//心脏搭桥手术
        Float mTvFourWeight1ValueF = null; //体重
        // For a loaded model, the values read here fill the row texts and decide which disease
        // buttons start highlighted. A button is highlighted when any of its fields is non-empty.
        if (model != null) {
            // checkNull is called before the fat, coronary_disease and hypertension fields are
            // dereferenced.
            model.checkNull();
            tvOneDuration1Value = model.fat.time;
            mTvFourWeight1ValueF = model.fat.weight;
            mTvOneDuration2Value = model.coronary_disease.time;
            mTvThreeDuration1Value = model.coronary_disease.cabg;
            // Only the first stent date is shown. A missing or empty list is replaced by a new
            // empty one, so the later clear and add calls have a list to work on.
            if (model.coronary_disease.stenting == null || model.coronary_disease.stenting.isEmpty()) {
                mTvTwoDuration1Value = "";
                model.coronary_disease.stenting = new ArrayList<>();
            } else {
                mTvTwoDuration1Value = model.coronary_disease.stenting.get(0);

            }
            if (!StringUtils.isEmpty(model.hypertension.time)) {
                Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                mOneLlOneGxyTextView.setBackground(emptyDrawable);
                mOneLlOneGxyTextView.setTextColor(Color.parseColor("#40a5f3"));
            }
            // Coronary disease counts as filled when its time, its bypass date or its first stent
            // date is non-empty. Obesity counts as filled when its time is non-empty or a weight
            // exists.
            if (!StringUtils.isEmpty(mTvOneDuration2Value) || !StringUtils.isEmpty(mTvThreeDuration1Value) || !StringUtils.isEmpty(mTvTwoDuration1Value)) {
                Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                mOneLlOneGxbTextView.setBackground(emptyDrawable);
                mOneLlOneGxbTextView.setTextColor(Color.parseColor("#40a5f3"));
            }
            if (!StringUtils.isEmpty(tvOneDuration1Value) || mTvFourWeight1ValueF != null) {
                Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                mOneLlOneFpTextView.setBackground(emptyDrawable);
                mOneLlOneFpTextView.setTextColor(Color.parseColor("#40a5f3"));
            }
        } else {
            // No model was loaded, so an empty record bound to the current medicalId is started
            // here. store overwrites record_id once it has created a new record.
            model = new RecordInitialModel();
            model.record_id = medicalId;
        }
        // Row 0 of fats. The picker opens at the stored obesity date.
        ItemMedicalBean dateBean1 = new ItemMedicalBean("选择肥胖时间", ItemMedicalBean.TV_TV_RIGHT, tvOneDuration1Value, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择肥胖时间
                DatePickerUtils.showYearAndMonth(mContext, model.fat.time, new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // The picked value goes into row 0 and adapter position 0, which is the
                        // date row of fats while the adapter shows fats. For example, year "2015"
                        // and month "03" store "2015-03" in both the row and model.fat.time.
                        ItemMedicalBean itemOne = fats.get(0);
                        itemOne.value = year + "-" + month;
                        fats.set(0,itemOne);
                        medicalAdapter.notifyItemChanged(0);
                        model.fat.time = year + "-" + month;
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneFpTextView.setBackground(emptyDrawable);
                        mOneLlOneFpTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                });
            }
        });

        // Row 1 of fats is an editable weight field with a kg suffix. It is prefilled with the
        // loaded weight, so 72.5 shows as "72.5", and it is empty when no weight is stored.
        ItemMedicalBean dateBean3 = new ItemMedicalBean("体重", false, "kg", ItemMedicalBean.TV_ET_TV, mTvFourWeight1ValueF == null ? "" : mTvFourWeight1ValueF + "", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When DatePickerUtils.checkMaxNum rejects the text against 300, a toast is shown
                // and nothing is written, so model keeps the previous weight. The lower bound of
                // 30 is only enforced in savePast.
                if (!DatePickerUtils.checkMaxNum(300, editable)) {
                    showToast("体重范围30-300", Toast.LENGTH_SHORT);
                    return;
                }
                String string = editable.toString();
                // Non-empty text is parsed and stored. Only a positive weight is copied into the
                // row and highlights the obesity button. Clearing the field sets the weight back
                // to null, so savePast skips its range check.
                if (string.length() > 0) {
                    float v = Float.parseFloat(string);
                    model.fat.weight = v;
                    if (model.fat.weight > 0f) {
                        fats.get(1).value = model.fat.weight;
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneFpTextView.setBackground(emptyDrawable);
                        mOneLlOneFpTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                } else {
                    model.fat.weight = null;
                    fats.get(1).value ="";
                }
            }
        });
        // fats is replaced by a new list each time init runs. The adapter only receives it when
        // the obesity button is clicked.
        fats = new ArrayList<>();
        fats.add(dateBean1);
        fats.add(dateBean3);

        // Row 0 of gxbs holds the coronary disease onset date. The picker opens at the stored
        // value.
        ItemMedicalBean dateBean2 = new ItemMedicalBean("选择患病时间", ItemMedicalBean.TV_TV_RIGHT, mTvOneDuration2Value, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //冠心病时间

                DatePickerUtils.showYearAndMonth(mContext, model.coronary_disease.time, new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {

                        ItemMedicalBean itemOne = gxbs.get(0);
                        itemOne.value = year + "-" + month;
                        gxbs.set(0,itemOne);
                        medicalAdapter.notifyItemChanged(0);
                        model.coronary_disease.time = year + "-" + month;
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneGxbTextView.setBackground(emptyDrawable);
                        mOneLlOneGxbTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                });
            }
        });

        // Row 1 of gxbs holds the stent date. The picker preselects the first stored stent date,
        // or an empty string when the list is null or empty.
        ItemMedicalBean dateBean4 = new ItemMedicalBean("支架植入时间", ItemMedicalBean.TV_TV_RIGHT, mTvTwoDuration1Value, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //支架植入时间
                String selectTime = "";
                ArrayList<String> stenting = model.coronary_disease.stenting;
                if (stenting != null && stenting.size() > 0) {
                    selectTime = stenting.get(0);
                }
                DatePickerUtils.showYearAndMonth(mContext, selectTime, new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        ItemMedicalBean itemTwo = gxbs.get(1);
                        itemTwo.value = year + "-" + month;
                        gxbs.set(1,itemTwo);
                        medicalAdapter.notifyItemChanged(1);
                        // A picked stent date replaces the whole stenting list with a single
                        // entry. For example, ["2016-05", "2018-01"] becomes ["2019-02"] after
                        // picking year 2019 and month 02.
                        if (model.coronary_disease.stenting == null) {
                            model.coronary_disease.stenting = new ArrayList<>();
                        } else {
                            model.coronary_disease.stenting.clear();
                        }
                        model.coronary_disease.stenting.add(year + "-" + month);
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneGxbTextView.setBackground(emptyDrawable);
                        mOneLlOneGxbTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                });
            }
        });

        // Row 2 of gxbs holds the bypass surgery date, stored in coronary_disease.cabg.
        ItemMedicalBean dateBean5 = new ItemMedicalBean("心脏搭桥时间", ItemMedicalBean.TV_TV_RIGHT, mTvThreeDuration1Value, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerUtils.showYearAndMonth(mContext, model.coronary_disease.cabg, new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {

                        ItemMedicalBean itemTwo = gxbs.get(2);
                        itemTwo.value = year + "-" + month;
                        gxbs.set(2,itemTwo);
                        medicalAdapter.notifyItemChanged(2);
                        model.coronary_disease.cabg = year + "-" + month;
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneGxbTextView.setBackground(emptyDrawable);
                        mOneLlOneGxbTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                });
            }
        });
        // The row order (0 time, 1 stent, 2 bypass) must match the gxbs.get and notifyItemChanged
        // indexes above and the three resets in onLongClick.
        gxbs = new ArrayList<>();
        gxbs.add(dateBean2);
        gxbs.add(dateBean4);
        gxbs.add(dateBean5);

        // Refreshes whichever list the adapter currently holds. The new fats and gxbs lists are
        // only handed over by onClick.
        medicalAdapter.notifyDataSetChanged();
    }

    /**
     * 伴随疾病初始化
     */
    private void initIllInfo() {

        // The twelve tags are created by display name. setModel matches on these exact strings, so
        // a renamed label would lose its link to model.
        ComplaintModel.DataBean data1 = new ComplaintModel.DataBean("高尿酸血症");
        ComplaintModel.DataBean data2 = new ComplaintModel.DataBean("高脂血症");
        ComplaintModel.DataBean data3 = new ComplaintModel.DataBean("脂肪肝");
        ComplaintModel.DataBean data4 = new ComplaintModel.DataBean("乙肝");
        ComplaintModel.DataBean data5 = new ComplaintModel.DataBean("急性胰腺炎");
        ComplaintModel.DataBean data6 = new ComplaintModel.DataBean("慢性胰腺炎");
        ComplaintModel.DataBean data7 = new ComplaintModel.DataBean("肾功能不全");
        ComplaintModel.DataBean data8 = new ComplaintModel.DataBean("脑梗死");
        ComplaintModel.DataBean data9 = new ComplaintModel.DataBean("胰腺手术史");
        ComplaintModel.DataBean data10 = new ComplaintModel.DataBean("多囊卵巢综合征");
        ComplaintModel.DataBean data11 = new ComplaintModel.DataBean("甲减");
        ComplaintModel.DataBean data12 = new ComplaintModel.DataBean("甲亢");
        // Read mode: each tag takes its date from model and is checked when that date is
        // non-empty. model is non-null here because every caller runs init first.
        data1 = setModel(data1, false);
        data2 = setModel(data2, false);
        data3 = setModel(data3, false);
        data4 = setModel(data4, false);
        data5 = setModel(data5, false);
        data6 = setModel(data6, false);
        data7 = setModel(data7, false);
        data8 = setModel(data8, false);
        data9 = setModel(data9, false);
        data10 = setModel(data10, false);
        data11 = setModel(data11, false);
        data12 = setModel(data12, false);

        // Clearing first keeps the list at twelve entries when a reload through getPast runs
        // initIllInfo again.
        beanList.clear();
        beanList.add(data1);
        beanList.add(data2);
        beanList.add(data3);
        beanList.add(data4);
        beanList.add(data5);
        beanList.add(data6);
        beanList.add(data7);
        beanList.add(data8);
        beanList.add(data9);
        beanList.add(data10);
        beanList.add(data11);
        beanList.add(data12);

        // A new adapter is set on each call, bound to the same beanList instance.
        adapter = new ComplaintTagAdapter(this, beanList);
        mOneRv1TagFlowLayout.setAdapter(adapter);
        // Tapping a tag first clears its mutually exclusive partner and then opens a year-month
        // picker. The tapped tag is only checked and written to model once a date is picked. The
        // partner stays cleared even if no date is picked.
        mOneRv1TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                final ComplaintModel.DataBean bean = beanList.get(position);
                // 甲亢/甲减、急性/慢性胰腺炎互斥，选中一个时清除另一个
                if ("甲亢".equals(bean.getName())) {
                    // 甲亢 and 甲减 share model.thyroid.time and type, so the partner is cleared in
                    // model only when it was checked. Clearing an unchecked partner would wipe the
                    // type and time that belong to the tapped tag.
                    ComplaintModel.DataBean data = beanList.get(10);
                    boolean partnerChecked = data.isCheck;
                    data.isCheck = false;
                    data.date = null;
                    beanList.set(10, data);
                    if (partnerChecked) {
                        setModel(data, true);
                    }
                }
                if ("甲减".equals(bean.getName())) {
                    ComplaintModel.DataBean data = beanList.get(11);
                    boolean partnerChecked = data.isCheck;
                    data.isCheck = false;
                    data.date = null;
                    beanList.set(11, data);
                    if (partnerChecked) {
                        setModel(data, true);
                    }
                }
                // The pancreatitis tags use separate fields (acute and chronic), so the partner's
                // field is cleared in model unconditionally.
                if ("急性胰腺炎".equals(bean.getName())) {
                    ComplaintModel.DataBean data = beanList.get(5);
                    data.isCheck = false;
                    data.date = null;
                    beanList.set(5, data);
                    setModel(data, true);
                }
                if ("慢性胰腺炎".equals(bean.getName())) {
                    ComplaintModel.DataBean data = beanList.get(4);
                    data.isCheck = false;
                    data.date = null;
                    beanList.set(4, data);
                    setModel(data, true);
                }

                // Mode 1 goes with the year-month listener below. The range runs from January 1907
                // to the current month; Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
                DatePicker picker = new DatePicker(mContext, 1);
                picker.setRangeStart(1907, 1);
                Calendar cal = Calendar.getInstance();
                picker.setRangeEnd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                // A stored date is parsed as yyyy-MM to preselect it. On a parse error the stack
                // trace is printed and nothing is preselected. Without a stored date the picker
                // opens at 2010-1.
                if (!StringUtils.isEmpty(bean.date)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    try {
                        cal.setTime(format.parse(bean.date));
                        picker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    picker.setSelectedItem(2010, 1);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // isCheck must be true before setModel runs, so the date goes into model
                        // instead of clearing it. The adapter then redraws all tags, including a
                        // partner cleared above.
                        bean.date = year + "-" + month;
                        bean.isCheck = true;
                        setModel(bean, true);
                        beanList.set(position, bean);
                        adapter.notifyDataChanged();
                    }
                });
                picker.show();

                return true;
            }

            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {

                // A long press on a tag asks for confirmation, then unchecks the tag and blanks
                // its field in model. For 甲亢 or 甲减 this also sets the shared thyroid type to null,
                // whichever of the two tags was pressed.
                final ComplaintModel.DataBean bean = beanList.get(position);
                final MaterialDialog md = new MaterialDialog(mContext);
                md.content("确定删除症状年限吗？");
                md.btnText("我再想想", "删除年限");
                md.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                        bean.date = "";
                        bean.isCheck = false;
                        setModel(bean,true);

                        adapter.notifyDataChanged();
                    }
                });
                md.show();

                return true;
            }
        });
    }

    /**
     * Copies one tag's state between bean and model, chosen by the tag's name. With set true it
     * writes: a checked tag stores its date and an unchecked one stores an empty string. With set
     * false it reads: the tag takes the date from model and is checked when that date is
     * non-empty. Nothing changes when model is null or the name matches no case, and the same bean
     * is returned.
     */
    private ComplaintModel.DataBean setModel(ComplaintModel.DataBean bean, boolean set) {

        if (model != null) {
            switch (bean.getName()) {
                case "高尿酸血症":
                    if (set) {
                        if (bean.isCheck) {
                            model.hyperuricemia.time = bean.date;
                        } else {
                            model.hyperuricemia.time = "";
                        }
                    } else {
                        bean.date = model.hyperuricemia.time;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }

                    break;
                case "高脂血症":
                    if (set) {
                        if (bean.isCheck) {
                            model.hyperlipidemia.time = bean.date;
                        } else {
                            model.hyperlipidemia.time = "";
                        }
                    } else {
                        bean.date = model.hyperlipidemia.time;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }
                    break;
                case "脂肪肝":
                    if (set) {
                        if (bean.isCheck) {
                            model.fatty_liver.time = bean.date;
                        } else {
                            model.fatty_liver.time = "";
                        }
                    } else {
                        bean.date = model.fatty_liver.time;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }
                    break;
                // Hepatitis also carries a type, 2 when checked and null when cleared. The read
                // branch writes type 2 into model whenever a duration is present.
                case "乙肝":
                    if (set) {
                        if (bean.isCheck) {
                            model.hepatitis.duration = bean.date;
                            model.hepatitis.type = 2;
                        } else {
                            model.hepatitis.duration = "";
                            model.hepatitis.type = null;
                        }
                    } else {
                        bean.date = model.hepatitis.duration;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                        if(bean.isCheck){model.hepatitis.type=2;}
                    }
                    break;
                case "急性胰腺炎":
                    if (set) {
                        if (bean.isCheck) {
                            model.pancreatitis.acute = bean.date;
                        } else {
                            model.pancreatitis.acute = "";
                        }
                    } else {
                        bean.date = model.pancreatitis.acute;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }

                    break;
                case "慢性胰腺炎":
                    if (set) {
                        if (bean.isCheck) {
                            model.pancreatitis.chronic = bean.date;
                        } else {
                            model.pancreatitis.chronic = "";
                        }
                    } else {
                        bean.date = model.pancreatitis.chronic;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }
                    break;
                case "肾功能不全":
                    if (set) {
                        if (bean.isCheck) {
                            model.renal.time = bean.date;
                        } else {
                            model.renal.time = "";
                        }
                    } else {
                        bean.date = model.renal.time;
                        bean.isCheck = !StringUtils.isEmpty(bean.date);
                    }
                    break;
                case "脑梗死":
                    if (set) {
                        if (bean.isCheck) {
                            model.cerebral_infarction.time = bean.date;
                        } else {
                            model.cerebral_infarction.time = "";
                        }
                    } else {
                        bean.date = model.cerebral_infarction.time;
                        bean.isCheck = !StringUtils.isEmpty(model.cerebral_infarction.time);
                    }
                    break;
                case "胰腺手术史":
                    if (set) {
                        if (bean.isCheck) {
                            model.pancreatic_operation.time = bean.date;
                        } else {
                            model.pancreatic_operation.time = "";
                        }
                    } else {
                        bean.date = model.pancreatic_operation.time;
                        bean.isCheck = !StringUtils.isEmpty(model.pancreatic_operation.time);
                    }
                    break;
                case "多囊卵巢综合征":
                    if (set) {
                        if (bean.isCheck) {
                            model.pcos.time = bean.date;
                        } else {
                            model.pcos.time = "";
                        }
                    } else {
                        bean.date = model.pcos.time;
                        bean.isCheck = !StringUtils.isEmpty(model.pcos.time);
                    }
                    break;

                // 甲减 and 甲亢 share thyroid.time and are told apart by type: 2 for 甲减 and 1 for 甲亢.
                // A read fills a tag only when the type matches, so at most one of the two loads
                // as checked. For example, type 1 with time 2012-06 checks only 甲亢.
                case "甲减":
                    if (set) {
                        if (bean.isCheck) {
                            model.thyroid.time = bean.date;
                            model.thyroid.type = 2;//甲减
                        } else {
                            model.thyroid.time = "";
                            model.thyroid.type = null;
                        }
                    } else {
                        if (model.thyroid.type != null && 2 == model.thyroid.type) {
                            bean.date = model.thyroid.time;
                            bean.isCheck = !StringUtils.isEmpty(bean.date);
                        }
                    }
                    break;
                case "甲亢":
                    if (set) {
                        if (bean.isCheck) {
                            model.thyroid.time = bean.date;
                            model.thyroid.type = 1;//甲亢
                        } else {
                            model.thyroid.time = "";
                            model.thyroid.type = null;
                        }
                    } else {
                        if (model.thyroid.type != null && 1 == model.thyroid.type) {
                            bean.date = model.thyroid.time;
                            bean.isCheck = !StringUtils.isEmpty(bean.date);
                        }
                    }
                    break;
            }
        }
        return bean;

    }

    /**
     * A MessageEvent of type 97 closes this screen. Every event is first passed to the base class.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event != null && event.getType() == 97) {
            this.finish();
        }
    }

    /**
     * Only RESULT_OK results are handled. A ComplaintActivity result updates the symptom model for
     * the current mode, the selected-symptom list and the count label. Codes 17 and 18 reload the
     * record through getPast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMPLAINT:

                    ArrayList<RecordComplaintModel.Symptoms> list = (ArrayList<RecordComplaintModel.Symptoms>) data.getSerializableExtra("data");
                    // First visit: the returned symptom list replaces complaintModel.symptoms as a
                    // whole. A new complaintModel is created first if it is null.
                    if (1==FIRSTVISIT) {
                        if (complaintModel == null) {
                            complaintModel = new RecordComplaintModel();
                        }
                        complaintModel.symptoms = list;
                    }else {

                        // Follow-up: the symptoms go into the first RecordFollowModel, or into a
                        // new one when the list is empty. The setters are called once for each
                        // returned symptom, in list order, on that same object.
                        RecordFollowModel followModel1=new RecordFollowModel();
                        if (followModel.size()>0){
                            followModel1=followModel.get(0);
                        }
                        for (RecordComplaintModel.Symptoms symptom : list) {
                            followModel1.setSymptoms(symptom.name);
                            followModel1.setStarted_at(symptom.started_at);
                        }
                        if (followModel.size()>0){
                            followModel.set(0,followModel1);
                        }else {
                            followModel.add(followModel1);
                        }
                    }
                    // When the list extra is present, it replaces the selection that is passed
                    // back to ComplaintActivity next time. When it is absent, the previous
                    // selection stays.
                    ArrayList<ComplaintModel.DataBean> lists = (ArrayList<ComplaintModel.DataBean>) data.getSerializableExtra("list");
                    if (lists != null) {
                        if (this.lists == null) {
                            this.lists = new ArrayList<>();
                        }
                        this.lists.clear();
                        this.lists.addAll(lists);
                    }
                    // The label shows the returned count, so size 3 shows "3种". Size 0 or a
                    // missing extra clears the label.
                    int size = data.getIntExtra("size", 0);
                    if (size != 0) {
                        mOneHint2TextView.setText(size + "种");
                    } else {
                        mOneHint2TextView.setText("");
                    }
                    // Set after any complaint result, whatever the mode.
                    isComplaint = true;
                    break;
                // Both codes come back from screens opened after saving, or from the next button's
                // direct path. Reloading rebuilds model, the tags and the symptom data from the
                // server.
                case 17:
                case 18:
                    getPast();
                    break;
            }
        }
    }

    /**
     * Sends the symptom record, then opens the next screen. First-visit mode posts complaintModel
     * tied to model.record_id with type 1 and continues to PersonalHistoryActivity. Follow-up mode
     * posts only the first follow-up record, tied to medicalId, with type 0 and continues to
     * FirstTwActivity. Both dismiss the loading dialog on success and on error. A code other than
     * 10000 shows the server's message and keeps this screen open.
     */
    private void saveComplaint() {
        if (FIRSTVISIT==1) {
            // model.record_id is used here. init and store keep it equal to medicalId.
            complaintModel.record_id = model.record_id;
            String json = gson.toJson(complaintModel);
            NSTClient.complaint_store(mContext, 1, json, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    dialog.disMiss();
                    FirstBean result = new Gson().fromJson(json, FirstBean.class);
                    if (result.getCode() == 10000) {
                        // The id of the stored complaint is kept and forwarded as the "id" extra.
                        id = result.getData().getId();

                        startIntent = new Intent(FirstOneActivity2.this, PersonalHistoryActivity.class);
                        startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                        startIntent.putExtra("MEDICALID", medicalId);
                        // The medication list from complaintModel is forwarded as the medicals
                        // extra.
                        startIntent.putExtra("medicals", complaintModel.medication);
                        startIntent.putExtra("id", id);
                        startActivityForResult(startIntent, 17);

                    } else {
                        showToast(result.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dialog.disMiss();
                }
            });
        } else {
            // Guarantees that element 0 exists, so a follow-up with no symptoms still sends a
            // record tied to medicalId.
            if (followModel==null){
                followModel = new ArrayList<>();
            }
            if (followModel.isEmpty()){
                followModel.add(new RecordFollowModel());
            }
            RecordFollowModel followModel1=followModel.get(0);
            followModel1.setRecord_id(medicalId);
            String jsonFollow = gson.toJson(followModel1);
            NSTClient.complaint_store(mContext, 0, jsonFollow, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    LogUtil.json("获取数据", json);
                    dialog.disMiss();
                    FirstBean result = new Gson().fromJson(json, FirstBean.class);
                    if (result.getCode() == 10000) {
                        id = result.getData().getId();

                        showToast("执行成功", Toast.LENGTH_SHORT);

                        startIntent = new Intent(FirstOneActivity2.this, FirstTwActivity.class);
                        startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                        startIntent.putExtra("MEDICALID", medicalId);
                        // The whole follow-up list is forwarded, not only the element that was
                        // saved.
                        startIntent.putExtra("medicals", followModel);
                        startIntent.putExtra("id", id);
                        startActivityForResult(startIntent, 18);

                    } else {
                        showToast(result.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dialog.disMiss();
                }
            });
        }
    }

    /**
     * In first-visit mode (any FIRSTVISIT other than 0), it checks the weight, posts model to
     * past_store and on success chains into saveComplaint, or opens PersonalHistoryActivity when
     * complaintModel is null. In follow-up mode no past history is sent. It opens FirstTwActivity
     * directly when there is neither a complaint model nor follow-up data, and otherwise calls
     * saveComplaint. Every exit dismisses the loading dialog except the chain into saveComplaint,
     * which dismisses it itself.
     */
    private void savePast() {

        LogUtil.i("查看数据","savePast  FIRSTVISIT: "+FIRSTVISIT+"  recordid="+medicalId);


        //首诊保存
        if (FIRSTVISIT!=0){
            // model is serialized before the weight check. The request only goes out when the
            // weight is null or between 30 and 300 inclusive: 25 or 300.5 stop here with a toast,
            // while 30 and 300 pass.
            String json = gson.toJson(model);
            if (model.fat != null && model.fat.weight != null) {
                if (!(model.fat.weight >= 30 && model.fat.weight <= 300)) {
                    dialog.disMiss();
                    showToast("体重范围为" + 30 + "-" + 300 + "kg", Toast.LENGTH_SHORT);
                    return;
                }
            }

            NSTClient.past_store(mContext, json, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String object = response.body();
                    Gson gson = new Gson();
                    LogUtil.json("查看数据", object);
                    Result result = gson.fromJson(object, Result.class);
                    if (result.code == 10000) {
                        // complaintModel starts non-null and becomes null only when complaint_show
                        // returns code 10000 with no data and no complaint result has come back
                        // since.
                        if (complaintModel != null ) {
                            LogUtil.i("查看数据","!=null");
                            saveComplaint();
                        } else{
                            LogUtil.i("查看数据","FIRSTVISIT: "+ FIRSTVISIT+"  MEDICALID="+ medicalId);
                            dialog.disMiss();
                            startIntent = new Intent(FirstOneActivity2.this, PersonalHistoryActivity.class);
                            startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                            startIntent.putExtra("MEDICALID", medicalId);
                            // id is still 0 here unless an earlier complaint save set it.
                            startIntent.putExtra("id", id);
                            startActivityForResult(startIntent, 17);
                        }
                    } else {
                        dialog.disMiss();
                        showToast(result.message, Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dialog.disMiss();
                }
            });
        } else {

            // Follow-up with nothing to send: the next screen opens without a request.
            if (complaintModel==null&&(followModel==null||followModel.isEmpty())) {
                dialog.disMiss();
                startIntent = new Intent(this, FirstTwActivity.class);
                startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                startIntent.putExtra("MEDICALID", medicalId);
                startActivityForResult(startIntent, 18);

            }else {
                //复诊保存
                saveComplaint();
            }
        }
    }

    /**
     * Loads the data for the current mode. For a first visit with an existing record, past_show
     * fills model and then init and initIllInfo build the rows and tags. Alongside it,
     * complaint_show rebuilds the selected symptoms and the count label. For a follow-up with a
     * record, only the follow-up symptom list is loaded, and init and initIllInfo do not run.
     * Without a record id in either mode, the empty forms are built at once.
     */
    private void getPast() {
        LogUtil.i("查看数据","getPast  FIRSTVISIT="+FIRSTVISIT+"   medicalId="+medicalId);
            if (FIRSTVISIT!=0&&medicalId > 0) {
            Type type1 = new TypeToken<Result<RecordInitialModel>>() {
            }.getType();
            NSTClient.past_show(mContext, medicalId, type1, new STSubScriber<Result<RecordInitialModel>>(this) {
                @Override
                public void onNext(Result<RecordInitialModel> baseResult) {
                    super.onNext(baseResult);
                    LogUtil.i("查看数据","past_show");

                    // Code 40100 still builds the forms from whatever model holds, or from a new
                    // empty model when none was loaded, and then returns at the next check. Any
                    // code other than 10000 and 40100 builds nothing.
                    if (baseResult.code == 40100) {
                        init();
                        initIllInfo();
                    }
                    if (baseResult.code != 10000) {
                        return;
                    }
                    // A successful load replaces model even when data is null, and in that case
                    // init creates an empty model.
                    model = baseResult.data;
                    init();
                    initIllInfo();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request still builds the rows and tags, so the handlers that read
                    // fats, gxbs and beanList have lists to work on.
                    init();
                    initIllInfo();
                }
            });
                Type type2 = new TypeToken<Result<RecordComplaintModel>>() {
                }.getType();

                NSTClient.complaint_show(mContext, FIRSTVISIT, medicalId, type2, new STSubScriber<Result<RecordComplaintModel>>() {

                    @Override
                    public void onNext(Result<RecordComplaintModel> baseResult) {
                        super.onNext(baseResult);
                        LogUtil.i("查看数据","complaint_show");
                        if (baseResult.code != 10000) {
                            return;
                        }
                        complaintModel = baseResult.data;
                        LogUtil.i("查看数据",String.valueOf(complaintModel));
                        // Each symptom entry can hold several names that share one start date, and
                        // each name becomes its own selected bean. For example, entries with names
                        // [a, b] and [c] give three beans and the label "3种". An empty result
                        // leaves the label unchanged.
                        List<RecordComplaintModel.Symptoms> symptoms = complaintModel == null ? null : complaintModel.symptoms;

                        lists = new ArrayList<>();
                        if (symptoms != null) {
                            for (int i = 0; i < symptoms.size(); i++) {
                                RecordComplaintModel.Symptoms symptom = symptoms.get(i);
                                if (symptom != null && symptom.name != null) {
                                    for (String name : symptom.name) {
                                        ComplaintModel.DataBean check = new ComplaintModel.DataBean(name, symptom.started_at);
                                        lists.add(check);
                                    }
                                }
                            }
                        }
                        if (!lists.isEmpty()) {
                            mOneHint2TextView.setText(lists.size() + "种");
                        }
                    }
                });
        }        else {
                if (medicalId>0){
                    Type type2 = new TypeToken<Result<ArrayList<RecordFollowModel>>>() {
                    }.getType();
                    NSTClient.complaint_show(mContext, FIRSTVISIT, medicalId, type2, new STSubScriber<Result<ArrayList<RecordFollowModel>>>() {

                        @Override
                        public void onNext(Result<ArrayList<RecordFollowModel>> baseResult) {
                            super.onNext(baseResult);
                            LogUtil.i("查看数据","complaint_show");
                            if (baseResult.code != 10000) {
                                return;
                            }
                           //复诊返回数据 是一个ArrayList 显示在痛点记录number上
                            followModel  = baseResult.data;
                            // followModel is replaced by the server data. saveComplaint creates a
                            // new list when it finds it null.
                            LogUtil.i("查看数据",followModel.toString());

                            //痛点记录数据集合
                            lists = new ArrayList<>();
                            // Expanded the same way as the first-visit symptoms: one bean per
                            // name, each carrying its entry's start date.
                            if (followModel != null) {
                                for (int i = 0; i < followModel.size(); i++) {
                                    RecordFollowModel symptom = followModel.get(i);
                                    if (symptom != null && symptom.getSymptoms() != null) {
                                        for (String name : symptom.getSymptoms()) {
                                            ComplaintModel.DataBean check = new ComplaintModel.DataBean(name, symptom.getStarted_at());
                                            lists.add(check);
                                        }
                                    }
                                }
                            }
                            if (!lists.isEmpty()) {
                                mOneHint2TextView.setText(lists.size()+"种");
                            }
                        }
                    });
                }else {
                    // No record id yet: empty forms are built for a record that store will create
                    // when the next button is pressed.
                    LogUtil.i("查看数据","else");
                    init();
                    initIllInfo();
                }
        }
    }


    /**
     * Dispatches clicks by view id for the back arrow, the next button, the symptom row and the
     * three disease buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.first_one_btn_next:
                // With a doctor id the record is not saved here. FirstTwActivity opens with
                // request 17, and its result reloads this screen.
                if (DOCTORID > 0) {
                    startIntent = new Intent(this, FirstTwActivity.class);
                    startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                    startIntent.putExtra("MEDICALID", medicalId);
                    startIntent.putExtra("DOCTORID", DOCTORID);
                    startIntent.putExtra("medicals", complaintModel == null ? null : complaintModel.medication);
                    startActivityForResult(startIntent, 17);

                } else {
                    // The loading dialog is shown here and dismissed by whichever step of store,
                    // savePast or saveComplaint ends the chain.
                    dialog.show();
                    if (medicalId > 0) {
                        savePast();
                    } else {
                        store();
                    }
                }
                break;
            case R.id.first_one_rl_2:
                // The current selection goes to ComplaintActivity as the data extra. It is null
                // when no symptoms have been loaded or chosen yet.
                startIntent = new Intent(this, ComplaintActivity.class);
                startIntent.putExtra("data", lists);
                startActivityForResult(startIntent, REQUEST_COMPLAINT);
                break;
            case R.id.first_one_ll_one_gxy:
                // Hypertension has no detail rows, so the list is hidden and a picker edits
                // hypertension.time directly. The button text then shows the date, for example
                // "高血压 2015-03".
                mOneRvHintRecyclerView.setVisibility(View.GONE);
                DatePickerUtils.showYearAndMonth(mContext, model.hypertension.time, new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        model.hypertension.time = year + "-" + month;
                        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_selected);
                        mOneLlOneGxyTextView.setBackground(emptyDrawable);
                        mOneLlOneGxyTextView.setText("高血压 " + model.hypertension.time);
                        mOneLlOneGxyTextView.setTextColor(Color.parseColor("#40a5f3"));
                    }
                });

                break;
            case R.id.first_one_ll_one_fp:
                // The obesity and coronary buttons swap the same adapter between fats and gxbs.
                // The row indexes used in the picker callbacks therefore refer to whichever list
                // is shown.
                mOneRvHintRecyclerView.setVisibility(View.VISIBLE);
                medicalAdapter.setNewData(fats);
                medicalAdapter.notifyDataSetChanged();
                break;
            case R.id.first_one_ll_one_gxb:
                medicalAdapter.setNewData(gxbs);
                medicalAdapter.notifyDataSetChanged();
                mOneRvHintRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Creates a new record on the server when medicalId is 0: record_store for a first visit and
     * record_subsequent for a follow-up, both sent with hospitalId. On code 10000 the returned id
     * becomes both medicalId and model.record_id, and savePast continues the chain. Any other code
     * dismisses the dialog. For other combinations of mode and id, no request is sent.
     */
    private void store() {

        LogUtil.i("查看数据","store");
        Type type = new TypeToken<Result<Map<String,Integer>>>() {
        }.getType();
        if (FIRSTVISIT==1&&medicalId==0) {
            LogUtil.i("查看数据","新建首诊");
            NSTClient.record_store(mContext, hospitalId, type, new STSubScriber<Result<Map<String,Integer>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // onComplete dismisses the dialog regardless of what onNext did.
                    dialog.disMiss();
                }

                @Override
                public void onNext(Result<Map<String,Integer>> result) {
                    super.onNext(result);
                    if (result.code == 10000) {
                        // result.data must contain an "id" key, because its value is unboxed into
                        // the int medicalId.
                        medicalId=result.data.get("id");
                        model.record_id=medicalId;
                        savePast();
                    }  else {
                        dialog.disMiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dialog.disMiss();
                }
            });
        } else if (FIRSTVISIT==0&&medicalId==0){
            LogUtil.i("查看数据","新建复诊");
            NSTClient.record_subsequent(mContext, hospitalId, type, new STSubScriber<Result<Map<String, Integer>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    dialog.disMiss();
                }

                @Override
                public void onNext(Result<Map<String, Integer>> result) {
                    super.onNext(result);
                    if (result.code == 10000) {
                        // Same hand-off as for a first visit: the new id becomes medicalId and
                        // model.record_id before savePast runs.
                        medicalId = result.data.get("id");
                        model.record_id = medicalId;
                        savePast();
                    } else {
                        dialog.disMiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dialog.disMiss();
                }
            });
        }
    }

    /**
     * A long press on a disease button asks for confirmation. On 删除年限 it clears every stored value
     * for that disease, empties its rows and restores the normal background and dark text; the
     * other button only closes the dialog. It returns true, so no click follows the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        final MaterialDialog md = new MaterialDialog(mContext);
        // The normal-state drawable is loaded once up front and shared by whichever branch runs.
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.shape_illness_et_bg_normal);
        switch (view.getId()) {
            case R.id.first_one_ll_one_gxy:
                md.content("确定删除症状年限吗？");
                md.btnText("我再想想", "删除年限");
                md.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                        // Clearing hypertension also restores the plain button label without a
                        // date.
                        model.hypertension.time = "";
                        mOneLlOneGxyTextView.setBackground(emptyDrawable);
                        mOneLlOneGxyTextView.setText("高血压");
                        mOneLlOneGxyTextView.setTextColor(Color.parseColor("#333333"));
                    }
                });
                md.show();
                break;
            case R.id.first_one_ll_one_fp:
                md.content("确定删除症状年限吗？");
                md.btnText("我再想想", "删除年限");
                md.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                        // Both obesity rows are blanked, and the weight goes back to null so the
                        // 30-300 check in savePast no longer applies.
                        fats.get(0).value ="";
                        fats.get(1).value ="";
                        medicalAdapter.notifyDataSetChanged();
                        model.fat.weight = null;
                        model.fat.time = "";
                        mOneLlOneFpTextView.setBackground(emptyDrawable);
                        mOneLlOneFpTextView.setTextColor(Color.parseColor("#333333"));
                    }
                });
                md.show();
                break;
            case R.id.first_one_ll_one_gxb:
                md.content("确定删除症状年限吗？");
                md.btnText("我再想想", "删除年限");
                md.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        md.dismiss();
                        // All three coronary rows are blanked. stenting is emptied in place rather
                        // than replaced.
                        gxbs.get(0).value ="";
                        gxbs.get(1).value ="";
                        gxbs.get(2).value ="";
                        medicalAdapter.notifyDataSetChanged();
                        model.coronary_disease.time = "";
                        model.coronary_disease.stenting.clear();
                        model.coronary_disease.cabg = "";
                        mOneLlOneGxbTextView.setBackground(emptyDrawable);
                        mOneLlOneGxbTextView.setTextColor(Color.parseColor("#333333"));
                    }
                });
                md.show();
                break;

        }
        return true;
    }
}
