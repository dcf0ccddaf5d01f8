/*
 * Screen for entering, editing or viewing an insulin record: one main insulin entry plus extra
 * rows in a swipeable list, sent to the server on save. onCreate binds the views, builds the list
 * adapter in setView and wires the click handlers in initListener. It then reads the "MEDIC"
 * entity and the "ID" string from the intent: both present means edit, only the entity means
 * read-only preview, and neither means a new record. setData fills the main entry from the first
 * detail and turns the remaining details into rows. saveMedic reads the main entry and the
 * on-screen rows, bumps local usage counts and posts the list. The time label is shared state: it
 * starts at the current time, is replaced by a stored time or by time-picker events, and is parsed
 * back when saving.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.medicalrecord.DragPopWindow;
import net.jallarex.health.medicalrecord.domain.MedicData;
import net.jallarex.health.medicalrecord.domain.MedicFrequency;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.adapter.InsulinAdapter;
import net.jallarex.health.record.entity.AddMedicBean;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.fragment.InsulinFragment;
import net.jallarex.health.record.widght.TimeSelectWidget;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.WindowUtils;
import net.jallarex.health.widght.AndroidSegmentedControlView;

import org.greenrobot.eventbus.EventBus;

/**
 * Insulin record screen; click handling goes through the base class, which forwards clicks to
 * onClick here.
 */
public class RecordInsulinActivity extends STActivity {
    TextView tvsave;
    EditText etremarks;
    RelativeLayout rleattime;
    TextView tvsugertime;
    RecyclerView medicrv;
    ImageView adddrug;
    ImageView imgBack;
    private ImageView ivArrow;
    TextView tvTitle;
    TextView medicInfo;
    InsulinAdapter medicAdapter;
    /**
     * Backing list for the extra rows only; the first insulin of a record lives in the main
     * fields, not here.
     */
    List<AddMedicBean> mdrugData;
    View rootView;


    RelativeLayout rlMedic;
    private TextView segmentedTV;
    TextView medicName;
    EditText etMedic;
    AndroidSegmentedControlView segmented;

    /**
     * Set only in preview mode. It is still false when setView builds the adapter, so preview mode
     * has to push it to the adapter afterwards.
     */
    private boolean isPreview;

    /**
     * Record passed in the intent; null means a new record, and setData must not run then.
     */
    DrugEntity food;
    ImageView toolRight;

    /**
     * Rebuilt from scratch on each save; holds the main entry followed by the named rows.
     */
    List<AddMedicBean> saveList = new ArrayList<>();

    WaitLayout waitLayout;

    /**
     * Server id of the record being edited; stays null for new and preview records and is sent
     * as-is when saving.
     */
    String recordID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the pop-up pickers are anchored to it at the bottom of
        // the screen.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_use_insulin, null, false);
        setContentView(rootView);
        tvsave = (TextView) findViewById(R.id.tv_save);
        etremarks = (EditText) findViewById(R.id.et_remarks);
        rleattime = (RelativeLayout) findViewById(R.id.rl_medic_time);
        tvsugertime = (TextView) findViewById(R.id.tv_suger_time);
        medicrv = (RecyclerView) findViewById(R.id.medic_rv);
        adddrug = (ImageView) findViewById(R.id.add_drug);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        imgBack = (ImageView) findViewById(R.id.toolbar_back);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        medicInfo = (TextView) findViewById(R.id.medic_info);
        rlMedic = (RelativeLayout) findViewById(R.id.rl_meidc);
        medicName = (TextView) findViewById(R.id.tv_suger_name);
        etMedic = (EditText) findViewById(R.id.et_dose);
        segmented = (AndroidSegmentedControlView) findViewById(R.id.segmented);
        segmentedTV = (TextView) findViewById(R.id.segmented_tv);
        toolRight = (ImageView) findViewById(R.id.iv_right);
        // Must exist before setView, because the adapter wraps this same list instance.
        mdrugData = new ArrayList<>();
        waitLayout = new WaitLayout(this);
        // setView has to run before initListener, which registers a listener on medicAdapter.
        setView();
        initListener();

        food = (DrugEntity) getIntent().getSerializableExtra("MEDIC");
        recordID = getIntent().getStringExtra("ID");

        // These visibility changes come after initListener because initListener forces the right
        // toolbar button visible.
        if (getIntent().getBooleanExtra("isLog", false)) {
            toolRight.setVisibility(View.GONE);
        }
        // Edit mode keeps every control enabled; INVISIBLE hides the log button but keeps its
        // space in the toolbar.
        if (food != null && recordID != null) {
            //编辑模式
            toolRight.setVisibility(View.INVISIBLE);
            setData();
        } else if (food != null) {
            //预览模式
            isPreview = true;
            // Preview mode: swiping rows is turned off and the save, add and picker controls are
            // hidden or disabled. The segmented control is swapped for a plain text label.
            medicAdapter.setPreview(isPreview);
            medicAdapter.disableSwipeItem();
            tvsugertime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvsugertime.setCompoundDrawablePadding(0);
            toolRight.setVisibility(View.GONE);
            tvsave.setVisibility(View.GONE);
            adddrug.setEnabled(false);
            adddrug.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            rlMedic.setEnabled(false);
            segmentedTV.setVisibility(View.VISIBLE);
            segmented.setVisibility(View.GONE);
            etMedic.setEnabled(false);
            segmented.setEnabled(false);
            medicrv.setEnabled(false);
            rleattime.setEnabled(false);
            etremarks.setEnabled(false);
            tvsave.setVisibility(View.GONE);
            setData();
        }
    }

    /**
     * Requires food to be non-null. The stored time is converted from "yyyy-MM-dd HH:mm:ss" to the
     * display form "HH:mm  yyyy-MM-dd", with two spaces: a stored 08:30 shows as "08:30", two
     * spaces, then the date.
     */
    private void setData() {
        if (!StringUtils.isEmpty(food.getMEDICATIONTIME())) {
            String s = DateUtils.StringPattern(food.getMEDICATIONTIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
            tvsugertime.setText(s);
        }
        if (!StringUtils.isEmpty(food.getREMARK())) {
            etremarks.setText(food.getREMARK());
        }
        List<DrugEntity.DETAILEntity> detail = food.getDETAIL();
        Logger.e("" + (detail == null ? 0 : detail.size()));
        if (detail != null && detail.size() > 0) {
            for (int i = 0; i < detail.size(); i++) {
                Logger.e(detail.size() + " 1");
                // The first detail fills the main fields and every later detail becomes a row. For
                // example, three details give one main entry plus two rows.
                if (i == 0) {
                    medicName.setText(detail.get(0).getNAME());
                    etMedic.setText(detail.get(0).getDOSE());
                    // USAGE code "3" maps to the subcutaneous-injection label and "4" to the
                    // insulin-pump label. Any other code leaves the control or label unchanged.
                    if (detail.get(0).getUSAGE().equals("3")) {
                        if (!isPreview) {
                            segmented.setByValue("皮下注射");
                        } else {
                            segmentedTV.setText("皮下注射");
                        }
                    } else if (detail.get(0).getUSAGE().equals("4")) {
                        if (!isPreview) {
                            segmented.setByValue("胰岛素泵");
                        } else {
                            segmentedTV.setText("胰岛素泵");
                        }
                    }
                } else {
                    // Rows keep the raw usage code here, not the label used by the main entry.
                    AddMedicBean bean = new AddMedicBean();
                    bean.medicName = detail.get(i).getNAME();
                    bean.medicUse = detail.get(i).getUSAGE();
                    bean.meidcDosage = detail.get(i).getDOSE();
                    Logger.e(bean.toString());
                    mdrugData.add(bean);
                }
            }
        }
        // A full refresh because any number of rows may have been appended above.
        medicAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        adddrug.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rleattime.setOnClickListener(this);
        tvsave.setOnClickListener(this);
        rlMedic.setOnClickListener(this);
        toolRight.setOnClickListener(this);
        toolRight.setVisibility(View.VISIBLE);
        // Handles taps inside a row. The name area opens the insulin picker (type 1); the picked
        // text is cut at the first '#', so "X#12" stores "X". Only that row is then redrawn.
        // Tapping the segmented control merely attaches a listener that logs the new title.
        medicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AddMedicBean item = (AddMedicBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_meidc:
                        Logger.e("添加胰岛素");
                        DragPopWindow window = new DragPopWindow(RecordInsulinActivity.this, 1);
                        OtherUtils.windowChange(RecordInsulinActivity.this);
                        window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        window.setOnTextChange(new DragPopWindow.onTextChange() {
                            @Override
                            public void onTextChange(String medicName) {
                                item.medicName = (medicName.split("#")[0]);
                                medicAdapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.segmented:
                        ((AndroidSegmentedControlView) view).setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                            @Override
                            public void newSelection(String v, String title) {
                                Logger.e(title);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Defaults the time label to now by formatting the current date and reformatting it into the
     * display pattern. It also wires an ItemTouchHelper so that, with enableSwipeItem, rows can be
     * swiped.
     */
    private void setView() {
        tvTitle.setText("胰岛素");
        medicInfo.setText("胰岛素信息");
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sTime = format.format(date);
        String s = DateUtils.StringPattern(sTime, "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
        tvsugertime.setText(s);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        medicrv.setLayoutManager(layoutManager);
        medicAdapter = new InsulinAdapter(R.layout.item_use_insulin, mdrugData, isPreview);
        medicAdapter.openLoadAnimation(4);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(medicAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(medicrv);
        medicAdapter.enableSwipeItem();
        medicrv.setAdapter(medicAdapter);
    }

    /**
     * Without a main insulin name the method shows "please add insulin" and stops, so nothing is
     * stored or sent.
     */
    public void saveMedic() {
        Logger.e("保存药品信息");

        if (StringUtils.isEmpty(medicName.getText().toString().trim())) {
            showToast("请添加胰岛素", Toast.LENGTH_LONG);
            return;
        }
        saveList.clear();
        if (!StringUtils.isEmpty(medicName.getText().toString().trim())) {
            AddMedicBean bean = new AddMedicBean();
            bean.medicName = medicName.getText().toString();
            bean.meidcDosage = etMedic.getText().toString();
            bean.medicUse = segmented.getChecked();

            // Looks up the local medicine table by exact name to attach its id; if no row matches,
            // the bean's id keeps its default.
            QueryBuilder qb = new QueryBuilder(MedicData.class);
            qb.where("name = ?", bean.medicName);
            ArrayList query = DbUtils.getInstance().getQueryBuilder(qb);
            if (!query.isEmpty()) {
                bean.id = ((MedicData) query.get(0)).getId();
            }
            saveList.add(bean);
        }

        // Reads the row views currently attached to the RecyclerView, not mdrugData, so values
        // typed on screen are what gets saved. Rows with an empty name are skipped.
        for (int i = 0; i < medicrv.getChildCount(); i++) {
            View view = medicrv.getChildAt(i);
            TextView tvNname = (TextView) view.findViewById(R.id.tv_suger_name);
            if (!StringUtils.isEmpty(tvNname.getText())) {
                AddMedicBean bean = new AddMedicBean();
                bean.medicName = tvNname.getText().toString();
                bean.meidcDosage = ((EditText) view.findViewById(R.id.et_dose)).getText().toString();
                bean.medicUse = ((AndroidSegmentedControlView) view.findViewById(R.id.segmented)).getChecked();
                QueryBuilder qb = new QueryBuilder(MedicData.class);
                qb.where("name = ?", bean.medicName);
                ArrayList query = DbUtils.getInstance().getQueryBuilder(qb);
                if (!query.isEmpty()) {
                    bean.id = ((MedicData) query.get(0)).getId();
                }
                saveList.add(bean);
            }
        }


        // Each bean becomes a map with NAME, DOSE (a single space when empty) and USAGE ("3" for
        // injection, "4" for pump). A bean with any other usage label gets no USAGE key.
        ArrayList<HashMap<String, String>> mData = new ArrayList<>();
        for (int i = 0; i < saveList.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            AddMedicBean bean = saveList.get(i);
            map.put("NAME", bean.medicName);
            map.put("DOSE", StringUtils.isEmpty(bean.meidcDosage) ? " " : (bean.meidcDosage));
            if (bean.medicUse.equals("皮下注射")) {
                map.put("USAGE", "3");
            } else if (bean.medicUse.equals("胰岛素泵")) {
                map.put("USAGE", "4");
            }

            // Keeps a per-medicine usage count: the first use inserts a count of 1 and later uses
            // increment it. This runs before the network check, so counts change even when nothing
            // is sent.
            QueryBuilder qb = new QueryBuilder(MedicFrequency.class);
            qb.where("id = ?", bean.id);
            ArrayList mf = DbUtils.getInstance().getQueryBuilder(qb);

            if (mf.isEmpty()) {
                MedicFrequency frequency = new MedicFrequency(bean.id, 1, true);
                DbUtils.getInstance().insert(frequency);
            } else {
                MedicFrequency medicFrequency = (MedicFrequency) mf.get(0);
                medicFrequency.addFrequency();
                DbUtils.getInstance().update(medicFrequency);
            }

            mData.add(map);
        }

        // Reverses the display pattern back to "yyyy-MM-dd HH:mm:ss" for the server; this only
        // parses when the label text matches "HH:mm  yyyy-MM-dd".
        String findTime = DateUtils.StringPattern(tvsugertime.getText().toString(), "HH:mm  yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        // When offline nothing is sent and no message is shown.
        if (NetworkUtils.isConnected(this)) {
            waitLayout.show();
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    // Closes the wait dialog, reports the error to analytics and shows a "network
                    // unstable, try again later" toast.
                    waitLayout.closeDialog();
                    MobclickAgent.reportError(mContext, e);

                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
                }

                @Override
                public void onNext(ResultEntity entity) {
                    Gson gson = new Gson();
                    Logger.json(gson.toJson(entity));
                    waitLayout.closeDialog();
                    try {
                        if ("1".equalsIgnoreCase(entity.getTag())) {
                            showToast((String) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                            String result = (String) entity.getResult().getOutField().get("RETVAL");
                            if ("S".equalsIgnoreCase(result)) {
                                EventBus.getDefault().post(new MessageEvent(InsulinFragment.AUTO_REFRESH, null));
                                mContext.finish();
                            }
                        } else {
                            showToast(entity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            //mData 是药品信息
            STClient.getInstance().saveMedic(mContext, "1", recordID, mData, etremarks.getText().toString(), findTime, "", subscriber);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                saveMedic();
                break;

            // Opens the record log screen with SELECT set to 3.
            case R.id.iv_right: {
                Intent longIntent = new Intent(RecordInsulinActivity.this, RecordLogActivityV2.class);
                longIntent.putExtra("SELECT", 3);
                startActivity(longIntent);
                break;
            }
            case R.id.add_drug:
                // Two extra rows plus the main entry make three insulin entries in total, matching
                // the "at most 3 records" toast.
                if (mdrugData.size() >= 2) {
                    showToast("最多添加3条记录", Toast.LENGTH_SHORT);
                    return;
                }
                mdrugData.add(new AddMedicBean());
                medicAdapter.notifyItemInserted(mdrugData.size() - 1);
                break;

            case R.id.rl_medic_time:
                // The picker does not return a value directly; the chosen time arrives later as
                // event code 33 in onEventMainThread.
                TimeSelectWidget widget = new TimeSelectWidget(RecordInsulinActivity.this);
                widget.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                widget.setAnimationStyle(R.style.dialog_animation);
                WindowUtils.windowChange(RecordInsulinActivity.this);
                widget.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_meidc:
                // Same picker as for rows, but the result goes to the main name field, again cut
                // at the first '#'.
                DragPopWindow window = new DragPopWindow(this, 1);
                OtherUtils.windowChange(this);
                window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                window.setOnTextChange(new DragPopWindow.onTextChange() {
                    @Override
                    public void onTextChange(String medicName) {
                        RecordInsulinActivity.this.medicName.setText(medicName.split("#")[0]);
                    }
                });
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (null != event) {
            // Event 33 carries two '#'-separated parts that are shown in swapped order with three
            // spaces between: "A#B" becomes "B   A".
            if (event.eventCode == 33) {
                String timeAndDate = (String) event.eventResult;
                String[] s = timeAndDate.split("#");
                tvsugertime.setText(s[1] + "   " + s[0]);
            }
        }
    }

}
