/*
 * Records a medicine or insulin intake. It shows a swipeable list of name-and-dose rows, a time
 * and a remark, starting blank for a new record or filled from a DrugEntity passed in the intent
 * for editing. onBeforeOnCreate reads the intent extras. onAfterOnCreate builds the views, seeds
 * the row list and requests the medicine names the list adapter needs. The save button collects
 * the shown rows and posts them with the field time, which starts as now and is replaced by the
 * edited record's time or by a time-select event. When the dynamicblood preferences hold a
 * non-zero USERID, save also uploads the rows as insulin or medicine entries, chosen by the
 * dynamic flag.
 */
package net.jallarex.health.recordsuger.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.bloodsugar.activity.TableDataActivity;
import net.jallarex.health.bloodsugar.entity.DrugEntity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.dynamicblood.entity.DynamicInsulinEntity;
import net.jallarex.health.dynamicblood.entity.DynamicMedicineEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.recordsuger.adapter.UserMedicAdapter;
import net.jallarex.health.recordsuger.bean.AllMedicBean;
import net.jallarex.health.recordsuger.bean.UseDrugBean;
import net.jallarex.health.recordsuger.widget.TimeSelectWidget;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.common.EventThing;

/**
 * Row count is kept between one and five by the add and delete handlers. An edited record can
 * start with more rows, and then adding is refused until rows are deleted.
 */
public class UseMedicActivity extends TTBaseActivity {
    //是否是动态血糖
    boolean flag;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ImageView mAddDrugImageView;
    private SwipeMenuListView mSugerCustomListView;
    private TextView mSugerTimeTextView;
    private RelativeLayout mEatTimeRelativeLayout;
    private EditText mTimeEditText;
    private RelativeLayout mSelectTimeRelativeLayout;
    private EditText mRemarks;
    /**
     * Backing list of the drug rows shown by userMedicAdapter. It is created in onBeforeOnCreate,
     * and later code adds to it and removes from it without a null check.
     */
    private ArrayList<UseDrugBean> mUseDrugs;
    private TextView tvSave;
    /**
     * Medicine names from the server, passed to the adapter together with mUseDrugs.
     */
    private ArrayList<String> medicList;
    /**
     * First table of the medicine-info response. Its names are copied into medicList.
     */
    private List<AllMedicBean.ResultEntity.OutTableEntity> medicData;
    /**
     * Created lazily inside the medicine-info callback, so it stays null until that response
     * arrives.
     */
    private Gson gson;
    /**
     * Created on the first save and reused on later saves. Both save callbacks dismiss it.
     */
    private WaitLayer waitLayer;
    //存放新增的用于显示的时间的变量
    String time;
    private View rootView;
    /**
     * Record passed under the edit_drug extra. It is non-null only in edit mode, and then isEdit
     * is true.
     */
    private DrugEntity drugEntity;
    private ImageView ivForm;
    /**
     * Record id sent with the save. It stays null when adding, because it is set only from
     * drugEntity.
     */
    private String mID;
    //如果是编辑状态
    private boolean isEdit;
    // 3 只读查看，不可编辑
    int type = 0;
    /**
     * Null until the medicine-info request returns with tag "1", so the list has no adapter before
     * then.
     */
    private UserMedicAdapter userMedicAdapter;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Both lists are created before the intent is read, so a failure in the try block below
        // still leaves them usable.
        mUseDrugs = new ArrayList<>();
        medicList=new ArrayList<>();
        flag = getIntent().getBooleanExtra("dynamic", false);
        try {
            //获取数据
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // A missing extra gives 0, which keeps the screen editable. Only 3 makes it read-only.
            type = intent.getIntExtra("type", 0);

            if (bundle != null) {
                drugEntity = (DrugEntity) bundle.getSerializable("edit_drug");
                if (drugEntity != null) {
                    isEdit = true;
                    mID = drugEntity.getID() ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The inflated root is kept because the time picker popup is anchored to it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_use_medic, null, false);
        setContentView(rootView);
        initView();
        initListener();
        initSwipeListView();
        // In dynamic mode only the title changes here. The same flag later routes the extra upload
        // to insulin instead of medicine.
        if (flag) {
            mTitleTextView.setText("注射胰岛素");
        }
        if (isEdit) {
            //如果是编辑
            ivForm.setVisibility(View.GONE);
            if (!StringUtils.isNull(drugEntity.getREMARK())) {
                mRemarks.setText("" + drugEntity.getREMARK());
            }
            if (!StringUtils.isNull(drugEntity.getMEDICATIONTIME())) {
                // Converts the stored yyyy-MM-dd HH:mm:ss time to the HH:mm  yyyy-MM-dd display
                // form, while time keeps the original string for saving.
                String s = OtherUtils.StringPattern(drugEntity.getMEDICATIONTIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
                mSugerTimeTextView.setText(s);
                time = drugEntity.getMEDICATIONTIME();
            }
            //遍历数据
            if (drugEntity.getDETAIL() != null) {
                // Copies each DETAIL entry's NAME and DOSE into a row. A null DETAIL falls through
                // to a single blank row, so the list never starts empty.
                for (int i = 0; i < drugEntity.getDETAIL().size(); i++) {
                    UseDrugBean drugBena = new UseDrugBean();
                    drugBena.setDosage(drugEntity.getDETAIL().get(i).getDOSE());
                    drugBena.setDrugName(drugEntity.getDETAIL().get(i).getNAME());
                    mUseDrugs.add(drugBena);
                }
            } else {
                UseDrugBean drugBena = new UseDrugBean();
                drugBena.setDosage("");
                drugBena.setDrugName("");
                mUseDrugs.add(drugBena);
            }
        } else {
            //如果是增加
            ivForm.setVisibility(View.VISIBLE);
            //初始化listview
            UseDrugBean drugBena = new UseDrugBean();
            drugBena.setDosage("");
            drugBena.setDrugName("");
            mUseDrugs.add(drugBena);
        }

        // Read-only mode hides save and disables the add button, list, remark and time row. The
        // adapter is disabled separately once it exists in the callback below.
        if (type == 3) {
            tvSave.setVisibility(View.GONE);
            mAddDrugImageView.setEnabled(false);
            mSugerCustomListView.setEnabled(false);
            mRemarks.setEnabled(false);
            mEatTimeRelativeLayout.setEnabled(false);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }

        // The adapter is built only after this request succeeds, because it needs the medicine
        // name list. On error or a tag other than "1", the list stays without an adapter.
        CommonHTTP.getMedicInfo(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (gson==null){
                 gson=  new Gson();
                }
                AllMedicBean allMedicBean = gson.fromJson(response, AllMedicBean.class);
                if (allMedicBean.getTag().equals("1")){

                    // Only the first element of OutTable is read. The loop below appends its names
                    // to medicList in order.
                    medicData = allMedicBean.getResult().getOutTable().get(0);

                    for(int i=0;i<medicData.size();i++){
                        medicList.add(medicData.get(i).getName());
                    }
                    userMedicAdapter = new UserMedicAdapter(UseMedicActivity.this, mUseDrugs,medicList);
                    if (type == 3) {
                        userMedicAdapter.setEnable(false);
                    }
                    mSugerCustomListView.setAdapter(userMedicAdapter);
                }
                LogUtils.e(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(error.toString());
            }
        });

    }



    /**
     * Gives every list row a single swipe action, a red delete button 90dp wide.
     */
    private void initSwipeListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(UseMedicActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mSugerCustomListView.setMenuCreator(creator);

        mSugerCustomListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button added by the creator.
                switch (index) {
                    case 0:
                        // delete, keeping at least one row
                        if (mUseDrugs == null || mUseDrugs.size() <= 1) {
                            break;
                        }
                        LogUtils.e("点击了"+position);
                        // Removes the row's bean by its list position and refreshes the adapter so
                        // the view matches mUseDrugs.
                        mUseDrugs.remove(position);
                        LogUtils.e(mUseDrugs.toString()+"用药数据");
                        userMedicAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Binds the views and sets the shown time to the current moment, in the longToString4 format.
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mAddDrugImageView = (ImageView) findViewById(R.id.add_drug);
        mSugerCustomListView = (SwipeMenuListView) findViewById(R.id.lv_suger);
        mSugerTimeTextView = (TextView) findViewById(R.id.tv_suger_time);
        mEatTimeRelativeLayout = (RelativeLayout) findViewById(R.id.rl_eat_time);
        mTimeEditText = (EditText) findViewById(R.id.tv_time);
        mSelectTimeRelativeLayout = (RelativeLayout) findViewById(R.id.rl_select_time);
        mRemarks = (EditText) findViewById(R.id.et_remarks);
        tvSave = (TextView) findViewById(R.id.tv_save);
        ivForm = (ImageView) findViewById(R.id.iv_form);
        long cur = System.currentTimeMillis();
        String s = TxtUtil.longToString4(cur);
        // `time` is the value sent on save. It is set here, from the edited record, and in the 4128 event handler.
        time = TxtUtil.longToString2(cur);
        mSugerTimeTextView.setText(s);
    }

    /**
     * All clicks go to onClick below, which picks the action by view id.
     */
    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mAddDrugImageView.setOnClickListener(this);
        mEatTimeRelativeLayout.setOnClickListener(this);
        mSelectTimeRelativeLayout.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivForm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, and the switch below handles only this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back: {
                onBackPressed();
            }
            break;
            case R.id.tv_save: {

                //获取ListView布局中所有的子View
                ArrayList<HashMap<String, String>> saveMedic = new ArrayList<>();
                // Reads the row views currently attached to the list, not mUseDrugs, so the saved
                // values are the text in those views.
                for (int i = 0; i < mSugerCustomListView.getChildCount(); i++) {
                    View itemChild = mSugerCustomListView.getChildAt(i);
                    TextView sugerName = (TextView) itemChild.findViewById(R.id.tv_suger_name);
                    EditText sugerRemark = (EditText) itemChild.findViewById(R.id.ed_suger);
                    // A row is kept only when both name and dose are non-empty. A half-filled row
                    // is dropped silently rather than reported.
                    if (StringUtils.isNull(sugerName.getText().toString()) || StringUtils.isNull(sugerRemark.getText())) {
                        continue;
                    }
                    HashMap<String, String> saveMedicMap = new HashMap<>();
                    saveMedicMap.put("NAME", sugerName.getText().toString());
                    // The blank-dose branch cannot be taken, because the check above already
                    // skipped rows with an empty dose.
                    saveMedicMap.put("DOSE", StringUtils.isNull(sugerRemark.getText()) ? " " : sugerRemark.getText().toString());
                    saveMedic.add(saveMedicMap);
                    LogUtils.e(saveMedicMap.toString());
                }

                // Save is refused if no row passed the check above, for example when every row is
                // still blank.
                if (saveMedic.size() == 0) {
                    Toast.makeText(this, "请填写完整的药品信息", Toast.LENGTH_SHORT).show();
                    break;

                }

                if (StringUtils.isNull(time)) {
                    Toast.makeText(this, "请填写完整的药品信息", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (waitLayer == null) {
                    waitLayer = new WaitLayer(this);
                }
                waitLayer.show();
                String medicRemark;
                if (StringUtils.isNull(mRemarks.getText())) {
                    // An empty remark is sent as a single space, not an empty string.
                    medicRemark = " ";
                } else {
                    medicRemark = mRemarks.getText().toString();
                }
                //用药上传动态
                SharedPreferences sp = getSharedPreferences("dynamicblood", MODE_PRIVATE);
                // A missing USERID reads as 0, which skips the extra upload. The main save below
                // runs either way.
                int userId = sp.getInt("USERID", 0);
                if (userId != 0) {
                    if (flag) {
                        //胰岛素
                        List<DynamicInsulinEntity.DataBean> lis = new ArrayList<>();
                        for (HashMap<String, String> et4 : saveMedic) {
                            DynamicInsulinEntity.DataBean et1 = new DynamicInsulinEntity.DataBean();
                            String NAME = et4.get("NAME");
                            String DOSE = et4.get("DOSE");
                            // The unit comes from a substring test on the dose text, checked in
                            // order: a dose containing 1 or 一 gives 1, otherwise 2 or 二 gives 2,
                            // otherwise 0. For example "12" gives 1 and "20" gives 2.
                            if (DOSE.contains("1") || DOSE.contains("一")) {
                                et1.setInsulinUnit(1);
                            } else if (DOSE.contains("2") || DOSE.contains("二")) {
                                et1.setInsulinUnit(2);
                            } else {
                                et1.setInsulinUnit(0);
                            }
                            et1.setInsulin(NAME);
                            et1.setEventTime(time);
                            lis.add(et1);
                        }
                        // Results of this upload are only logged. It does not wait for or affect
                        // the main save.
                        DynamicHTTP.uploadInsulin(userId, lis, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d("动态上传胰岛素成功:" + response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.d("动态上传胰岛素失败:" + error.getMessage());
                            }
                        });
                    } else {
                        //药物
                        List<DynamicMedicineEntity.DataBean> lis = new ArrayList<>();
                        for (HashMap<String, String> et4 : saveMedic) {
                            DynamicMedicineEntity.DataBean et1 = new DynamicMedicineEntity.DataBean();
                            String NAME = et4.get("NAME");
                            String DOSE = et4.get("DOSE");
                            // Same dose-to-unit rule as the insulin branch, stored as the medicine
                            // unit.
                            if (DOSE.contains("1") || DOSE.contains("一")) {
                                et1.setMedicineUnit(1);
                            } else if (DOSE.contains("2") || DOSE.contains("二")) {
                                et1.setMedicineUnit(2);
                            } else {
                                et1.setMedicineUnit(0);
                            }
                            et1.setMedicine(NAME);
                            et1.setEventTime(time);
                            lis.add(et1);
                        }
                        // Logged only, like the insulin upload. The wait layer and finishing
                        // depend on the main save alone.
                        DynamicHTTP.uploadMedicine(userId, lis, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d("动态上传用药成功:" + response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.d("动态上传用药失败:" + error.getMessage());
                            }
                        });
                    }


                }

                // mID is null for a new record and the edited record's id otherwise. The text of
                // mTimeEditText is sent alongside time.
                CommonHTTP.saveBloodMedication(mID, saveMedic, medicRemark, time, mTimeEditText.getText().toString(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.e(s.toString());
                        if (waitLayer != null) {
                            waitLayer.dismiss();
                        }
                        // Success is judged by the raw response text containing the Tag value 1,
                        // not by parsing it as JSON.
                        if (s.contains("Tag\":\"1")) {
                            UseMedicActivity.this.finish();
                            // Posts SAVE_MEDIC with true on the EventBus after finishing this
                            // screen.
                            EventBus.getDefault().post(new ResultEvent(EventThing.SAVE_MEDIC, true));
                            Toast.makeText(UseMedicActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UseMedicActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network error the wait layer is dismissed but no message is shown
                        // and the screen stays open.
                        LogUtils.e(volleyError.toString());
                        if (waitLayer != null) {
                            waitLayer.dismiss();
                        }
                    }
                });
            }
            break;

            case R.id.iv_form: {

                // The form icon, shown only when adding a record, opens TableDataActivity with
                // index 2.
                Intent intent1 = new Intent(this, TableDataActivity.class);
                intent1.putExtra("index", 2);
                startActivity(intent1);

            }
            break;
            case R.id.rl_eat_time: {
                // Opens the time picker as a popup at the bottom of the root view. The picked time
                // reaches this screen through onEventMainThread.
                TimeSelectWidget timeSelect = new TimeSelectWidget(this);
                timeSelect.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                OtherUtils.windowChange(this);
                timeSelect.setAnimationStyle(R.style.dialog_animation);
                timeSelect.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.add_drug: {
                // New rows stop at five. Because mUseDrugs is already filled, a later adapter
                // built from it shows a row added before the adapter existed.
                if (mUseDrugs.size() < 5) {
                    UseDrugBean drugBena = new UseDrugBean();
                    drugBena.setDosage("");
                    drugBena.setDrugName("");
                    mUseDrugs.add(drugBena);
                    if (mUseDrugs != null && userMedicAdapter != null) {

                        userMedicAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, "已添加到最大值", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        switch (resultEvent.getType()) {
            case EventThing.TIMESELECT:
                //用餐时间
                LogUtils.e(resultEvent.getResult() + "设置当前");
                // The result is split on #, with the date part first and the clock part second. A
                // result A#B is shown as B, two spaces, A, and time becomes A B:00, the same
                // layout as the edit path.
                String[] split = resultEvent.getResult().toString().split("#");
                String time1 = split[1] + "  " + split[0];
                time = split[0] + " " + split[1] + ":00";
                mSugerTimeTextView.setText(time1);
                break;
        }
    }


}
