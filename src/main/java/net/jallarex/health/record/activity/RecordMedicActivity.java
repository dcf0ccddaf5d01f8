/*
 * Screen for entering, editing or previewing a medication record. A record has one fixed first
 * drug row plus extra rows in a swipeable list. onCreate wires the views and picks the mode from
 * the intent: a DrugEntity with an ID edits that record, a DrugEntity alone shows it read-only,
 * and neither starts a blank record stamped with the current time. setData splits the entity's
 * detail list between the fixed row and the adapter's list. saveMedic reads both back from the
 * views, bumps local per-drug usage counts and posts the entries with remarks and time to the
 * server. Drug names come from a DragPopWindow picker, and the time comes from a TimeSelectWidget
 * whose result arrives as an EventBus event in onEventMainThread.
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
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.medicalrecord.DragPopWindow;
import net.jallarex.health.medicalrecord.domain.MedicData;
import net.jallarex.health.medicalrecord.domain.MedicFrequency;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.record.adapter.MedicAdapter;
import net.jallarex.health.record.entity.AddMedicBean;
import net.jallarex.health.record.entity.DrugEntity;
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
 * Relies on members inherited through STActivity (dialog, mContext, showToast) and overrides its
 * onClick and onEventMainThread hooks.
 */
public class RecordMedicActivity extends STActivity {
    View rootView;
    RelativeLayout rlMedic;
    EditText etMedic;
    TextView medicName;
    EditText etremarks;
    RelativeLayout rleattime;
    TextView tvsugertime;
    RecyclerView medicrv;
    ImageView adddrug;
    ImageView imgBack;
    TextView tvTitle;
    TextView medicInfo;
    TextView btnSave;
    AndroidSegmentedControlView segmented;
    /**
     * Backing list of the adapter, holding only the extra rows; the first drug lives in the fixed
     * views medicName, etMedic and segmented.
     */
    List<AddMedicBean> medicData;
    MedicAdapter medicAdapter;
    /**
     * Entries gathered by saveMedic; the list is reused across saves and cleared at the start of
     * each one.
     */
    List<AddMedicBean> saveList = new ArrayList<>();
    private ImageView ivArrow;
    /**
     * Server id of the record being edited; it is null for a new record and for preview, and is
     * passed as-is to STClient.saveMedic.
     */
    String recordID;
    private TextView segmentedTV;
    /**
     * Record passed in under the intent extra MEDIC; non-null in edit and preview mode.
     */
    DrugEntity food;
    /**
     * True only in read-only preview. It is set after setView has already built the adapter, so it
     * is also pushed to the adapter through setPreview.
     */
    private boolean isPreview;


    ImageView toolRight;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in rootView because both picker popups are shown anchored to it at the bottom of
        // the screen.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_use_medic,null,false);
        setContentView(rootView);
        etremarks = (EditText) findViewById(R.id.et_remarks);
        rleattime = (RelativeLayout) findViewById(R.id.rl_medic_time);
        tvsugertime = (TextView) findViewById(R.id.tv_suger_time);
        medicrv = (RecyclerView) findViewById(R.id.medic_rv);
        adddrug = (ImageView) findViewById(R.id.add_drug);
        ivArrow = (ImageView)findViewById(R.id.iv_arrow);
        imgBack = (ImageView) findViewById(R.id.toolbar_back);
        tvTitle   = (TextView) findViewById(R.id.toolbar_title);
        medicInfo = (TextView) findViewById(R.id.medic_info);
        segmented = (AndroidSegmentedControlView) findViewById(R.id.segmented);
        segmentedTV = (TextView) findViewById(R.id.segmented_tv);
        rlMedic = (RelativeLayout) findViewById(R.id.rl_meidc);
        medicName = (TextView) findViewById(R.id.tv_suger_name);
        etMedic = (EditText) findViewById(R.id.et_use);
        toolRight = (ImageView) findViewById(R.id.iv_right);
        medicrv.setNestedScrollingEnabled(true);
        btnSave = (TextView) findViewById(R.id.tv_save);
        toolRight.setVisibility(View.VISIBLE);

        medicData = new ArrayList<>();

        // setView must run before the mode branches below, since they use medicAdapter, which
        // setView creates.
        setView();

        Intent intent = getIntent();
        food = (DrugEntity) intent.getSerializableExtra("MEDIC");
        recordID = intent.getStringExtra("ID");

        // Both extras present means editing an existing record: the history shortcut is hidden,
        // but every field stays editable.
        if (food!=null&&recordID!=null){
            toolRight.setVisibility(View.INVISIBLE);
            setData();


        }else   if (food!=null){
            // Read-only preview of an existing record
            toolRight.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            adddrug.setVisibility(View.GONE);
            rlMedic.setEnabled(false);
            etMedic.setEnabled(false);
            segmented.setEnabled(false);

            segmented.setVisibility(View.GONE);
            // Usage is shown as plain text in segmentedTV instead of the control, and setData
            // fills that text in this mode.
            segmentedTV.setVisibility(View.VISIBLE);
            medicrv.setEnabled(false);
            rleattime.setEnabled(false);
            etremarks.setEnabled(false);
            btnSave.setVisibility(View.GONE);


            isPreview = true;
            // The adapter needs the flag for its rows, and swiping is turned off so rows cannot be
            // removed in preview.
            medicAdapter.setPreview(isPreview);
            medicAdapter.disableSwipeItem();
            setData();

        }


        // With neither extra present, only the defaults from setView are shown before listeners
        // are attached.
        initListener();

    }

    private void setData() {
        // The stored yyyy-MM-dd HH:mm:ss value is reordered to the display form HH:mm  yyyy-MM-dd.
        // With no stored time, the current time set by setView stays.
        if (!StringUtils.isEmpty(food.getMEDICATIONTIME())) {
            String days = DateUtils.StringPattern(food.getMEDICATIONTIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
            tvsugertime.setText(days);
        }

        if (!StringUtils.isEmpty(food.getREMARK())) {
            etremarks.setText(food.getREMARK());
        }

        // Detail entry 0 fills the fixed first row, and entries 1 onward become adapter rows, so a
        // detail list of three gives one fixed row and two list items.
        List<DrugEntity.DETAILEntity> DETAIL = food.getDETAIL();

        Logger.e("" + DETAIL.size());
        if (DETAIL.size()>0)
            for (int i = 0 ; i<DETAIL.size();i++) {
                Logger.e(DETAIL.size() + " 1");
                if (i==0){
                    medicName.setText(DETAIL.get(0).getNAME());
                    etMedic.setText(DETAIL.get(0).getDOSE());
                    if (!StringUtils.isEmpty(DETAIL.get(0).getUSAGE()))
                    if (DETAIL.get(0).getUSAGE().equals("1")) {

                        if (food!=null&&recordID==null){
                            segmentedTV.setText("口服");
                        }else
                            segmented.setByValue("口服");

                    } else if (DETAIL.get(0).getUSAGE().equals("2")) {
                        if (food!=null&&recordID==null){
                            segmentedTV.setText("咀嚼");
                        }else
                            segmented.setByValue("咀嚼");
                    }


                }else{
                    AddMedicBean addMedicBean = new AddMedicBean();
                    addMedicBean.medicName =DETAIL.get(i).getNAME();
                    // Adapter rows keep the raw USAGE code here, not the segment label.
                    addMedicBean.medicUse = DETAIL.get(i).getUSAGE();
                    addMedicBean.meidcDosage =  DETAIL.get(i).getDOSE();
                    Logger.e(addMedicBean.toString());
                    medicData.add(addMedicBean);

                }
            }
        // One full refresh covers every row added in the loop.
        medicAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        adddrug.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rleattime.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        rlMedic.setOnClickListener(this);
        toolRight.setOnClickListener(this);
        // Handles clicks inside the adapter's rows, separately from the fixed first row, which
        // onClick handles.
        medicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, final int position) {
                final AddMedicBean item  = (AddMedicBean) adapter.getItem(position);
                switch (v.getId()){
                    // The picker returns text whose part before # is taken as the drug name. It is
                    // written into that row's bean, and the row is redrawn from the bean via
                    // notifyItemChanged.
                    case R.id.rl_meidc:
                        Logger.e("添加药品");
                        DragPopWindow dragPopWindow = new DragPopWindow(RecordMedicActivity.this,0);
                        OtherUtils.windowChange(RecordMedicActivity.this);
                        dragPopWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                        dragPopWindow.setOnTextChange(new DragPopWindow.onTextChange() {
                            @Override
                            public void onTextChange(String s) {
                                item.medicName = s.split("#")[0];
                                medicAdapter.notifyItemChanged(position);
                            }
                        });

                        break;
                    // Only attaches a listener that logs the selection; the row's usage is read
                    // straight from the control at save time.
                    case R.id.segmented:
                        Logger.e("segment");
                        AndroidSegmentedControlView ascv = (AndroidSegmentedControlView)v;
                        ascv.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                            @Override
                            public void newSelection(String key, String value){
                                Logger.e(value);

                            }
                        });

                        break;
                }
            }
        });
    }

    private void setView() {
        tvTitle.setText("口服药");
        medicInfo.setText("药品信息");

        // The default time is now, formatted and then converted to the display order HH:mm
        // yyyy-MM-dd that saveMedic parses back.
        Date date=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d =  sdf.format(date);
        String dd = DateUtils.StringPattern(d, "yyyy-MM-dd HH:mm:ss", "HH:mm  yyyy-MM-dd");
        tvsugertime.setText(dd);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        medicrv.setLayoutManager(linearLayoutManager);
        // isPreview is still false here on every path, because onCreate sets it afterwards.
        medicAdapter = new MedicAdapter(R.layout.item_use_medic, medicData,isPreview);
        medicAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // Swipe handling is attached through ItemTouchHelper and enabled for all modes here;
        // preview turns it off again.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(medicAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(medicrv);
        medicAdapter.enableSwipeItem();

        medicrv.setAdapter(medicAdapter);
    }

    public void saveMedic(){
        Logger.e("保存药品信息");
        // The fixed first row must name a drug, or nothing is saved.
        if (StringUtils.isEmpty(medicName.getText().toString().trim())){
            showToast("请添加药品",Toast.LENGTH_LONG);
            return;
        }

        // Start from an empty list so a repeated save does not resend earlier entries
        saveList.clear();

        // Always true here, because of the early return above.
        if (!StringUtils.isEmpty(medicName.getText().toString().trim())) {
            AddMedicBean addMedicBean = new AddMedicBean();
            addMedicBean.medicName = medicName.getText().toString();
            addMedicBean.meidcDosage = etMedic.getText().toString();
            addMedicBean.medicUse =segmented.getChecked();
            QueryBuilder queryBuilder1 = new QueryBuilder(MedicData.class);
            queryBuilder1.where("name = ?",addMedicBean.medicName);
            // Looks up the local drug catalogue by exact name to attach its id, which keys the
            // usage counter below. With no match, the bean's id keeps its default.
            ArrayList medicList = DbUtils.getInstance().getQueryBuilder(queryBuilder1);
            if (!medicList.isEmpty()) {
                MedicData medicData = (MedicData) medicList.get(0);
                addMedicBean.id = medicData.getId();
            }
            saveList.add(addMedicBean);
        }

        // Extra rows are read from the RecyclerView's attached child views rather than from
        // medicData, so the values shown in the row views are what get sent. Rows with an empty
        // name are skipped.
        for (int i = 0; i < medicrv.getChildCount(); i++) {

            View inflate = medicrv.getChildAt(i);
            TextView tvMedicName = (TextView) inflate.findViewById(R.id.tv_suger_name);

            if (!StringUtils.isEmpty(tvMedicName.getText())){
                AddMedicBean addMedicBean = new AddMedicBean();
                addMedicBean.medicName =tvMedicName.getText().toString();
                EditText dosage = (EditText) inflate.findViewById(R.id.et_use);
                addMedicBean.meidcDosage = dosage.getText().toString();
                AndroidSegmentedControlView segmented = (AndroidSegmentedControlView) inflate.findViewById(R.id.segmented);
                addMedicBean.medicUse = segmented.getChecked();
                Logger.w(addMedicBean.toString());

                QueryBuilder queryBuilder1 = new QueryBuilder(MedicData.class);
                queryBuilder1.where("name = ?",addMedicBean.medicName);
                ArrayList medicList = DbUtils.getInstance().getQueryBuilder(queryBuilder1);
                if (!medicList.isEmpty()) {
                    MedicData medicData = (MedicData) medicList.get(0);
                    addMedicBean.id = medicData.getId();
                }

                saveList.add(addMedicBean);
            }
        }

        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        for (int i = 0; i < saveList.size(); i++) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            AddMedicBean addMedicBean = saveList.get(i);
            stringStringHashMap.put("NAME", addMedicBean.medicName);
            // A blank dosage is sent as a single space. USAGE becomes 1 or 2 depending on the
            // selected label, and an unmatched label leaves the key out.
            stringStringHashMap.put("DOSE", StringUtils.isEmpty(addMedicBean.meidcDosage) ? " " : addMedicBean.meidcDosage);
            if (addMedicBean.medicUse.equals("口服")) {
                stringStringHashMap.put("USAGE", "1");
            } else if (addMedicBean.medicUse.equals("咀嚼")) {
                stringStringHashMap.put("USAGE", "2");
            }

            // Per-drug usage count: first use inserts a row with count 1, and later uses increment
            // it. This runs for each entry before the network check, so counts change even when no
            // upload is attempted.
            QueryBuilder queryBuilder = new QueryBuilder(MedicFrequency.class);
            queryBuilder.where("id = ?",addMedicBean.id);
            ArrayList list = DbUtils.getInstance().getQueryBuilder(queryBuilder);
            if (list.isEmpty()) {
                MedicFrequency medicFrequency = new MedicFrequency(addMedicBean.id, 1, false);
                DbUtils.getInstance().insert(medicFrequency);
            }else {
                MedicFrequency medicFrequency = (MedicFrequency) list.get(0);
                medicFrequency.addFrequency();
                DbUtils.getInstance().update(medicFrequency);
            }



            arrayList.add(stringStringHashMap);
        }
        // The display text is turned back into the server format yyyy-MM-dd HH:mm:ss.
        String time = DateUtils.StringPattern(tvsugertime.getText().toString(), "HH:mm  yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        // When offline, the method returns with no message and no upload, and the screen stays
        // open.
        if (!NetworkUtils.isConnected(this))
            return;
        dialog.show();
        STSubScriber myTPEntitys = new STSubScriber<ResultEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                dialog.closeDialog();
                MobclickAgent.reportError(mContext, e);
                showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ResultEntity entitys) {
                dialog.closeDialog();
                Gson gson = new Gson();
                String data = gson.toJson(entitys);
                Logger.json(data);
                // A tag other than 1 shows the response's own message. Otherwise the server's
                // RETMSG is shown, and only a RETVAL of S counts as saved.
                if (!"1".equalsIgnoreCase(entitys.getTag())) {
                    showToast(entitys.getMessage(), Toast.LENGTH_LONG);
                } else {
                    showToast((String) entitys.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                    if ("S".equalsIgnoreCase((String) entitys.getResult().getOutField().get("RETVAL"))){
                        // Event code 30579 is posted to subscribers before this screen closes.
                        EventBus.getDefault().post(new MessageEvent(30579, null));
                        mContext.finish();
                    }
                }


            }
        };

        // recordID is null for a new record, so the same call serves both create and edit.
        STClient.getInstance().saveMedic(mContext,"0",recordID,arrayList,etremarks.getText().toString(),time,"",myTPEntitys);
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
            case R.id.iv_right:
                Intent intent = new Intent(this, RecordLogActivityV2.class);
                intent.putExtra("SELECT",2);
                startActivity(intent);
                break;

            case R.id.add_drug:
                // medicData excludes the fixed first row. With two extra rows there are already
                // three entries in total, so a further add is refused.
                if (medicData.size()>=2){
                    showToast("最多添加3条记录",Toast.LENGTH_SHORT);
                    return;
                }

                AddMedicBean addMedicBean = new AddMedicBean();
                medicData.add(addMedicBean);
                // Notifying only the appended index animates just the new empty row.
                medicAdapter.notifyItemInserted(medicData.size() - 1);
                break;

            case R.id.rl_medic_time:

                // The chosen time does not come back through a callback here; it arrives as
                // MessageEvent code 33 in onEventMainThread.
                TimeSelectWidget view = new TimeSelectWidget(this);
                view.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                view.setAnimationStyle(R.style.dialog_animation);
                WindowUtils.windowChange(this);
                view.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                break;

            case R.id.rl_meidc:
                DragPopWindow dragPopWindow = new DragPopWindow(this,0);
                OtherUtils.windowChange(this);
                dragPopWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);
                dragPopWindow.setOnTextChange(new DragPopWindow.onTextChange() {
                    @Override
                    public void onTextChange(String s) {
                        // Only the part before # is kept as the name of the fixed first row.
                        medicName.setText(s.split("#")[0]);
                    }
                });

                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event != null) {
            switch (event.eventCode) {
                case 33:
                    // Result of the time picker, formatted as "date#time"
                    String result = (String) event.eventResult;
                    String[] split = result.split("#");
                    // Shown time first, then date, the same order that setView and setData use.
                    tvsugertime.setText(split[1] + "   " + split[0]);
                    break;
            }
        }
    }


}
