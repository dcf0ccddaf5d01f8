/*
 * Loads a patient's stored answers about diet, exercise, daily condition and symptoms, shows them
 * for editing, and saves the edited values back. At start a worker thread fetches the record by
 * the current user's medical ID and posts message 2 or 3 to the main-thread handler. On message 2
 * the handler builds a list of numeric and choice rows plus a grid of symptom cells from the first
 * returned row. Saving copies rows and cells into nowHistoryBean, turns it into a map and sends it
 * from a second worker thread, whose outcome returns as message 1 or 0. The exit flag decides
 * whether a successful save closes the screen or offers to continue to NowHistoryThreeActivity.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.adapter.IllnessTwoGVAdapter;
import net.jallarex.health.medicalrecord.adapter.MedicalrecordAdapter;
import net.jallarex.health.medicalrecord.bean.GetNowHistoryBean;
import net.jallarex.health.medicalrecord.bean.HistoryIllnessTwoBean;
import net.jallarex.health.medicalrecord.bean.IllnessTwoGVBean;
import net.jallarex.health.medicalrecord.bean.NowHistoryBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.PopNormal;

public class NowHistoryTwoActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mSaveTextView;
    private ListView mTwoLvListView;
    private GridView mTwoGvGridView;


    /**
     * Holds the twelve rows that initData builds in a fixed order; uploadData reads them back by
     * position 0 to 11, so the two methods must agree on which row sits at which index.
     */
    private ArrayList<HistoryIllnessTwoBean> illnessTwos;
    /**
     * Holds one grid cell per title in the history_illness_two array. The load handler reads
     * indexes 0 to 14 and uploadData reads 0 to 13, so that array needs at least 15 entries.
     */
    private ArrayList<IllnessTwoGVBean> illnessTwoGvBeans;
    private MedicalrecordAdapter lvAdapter;
    private IllnessTwoGVAdapter gvAdapter;
    /**
     * Filled by uploadData just before each save and then converted to the request map; the same
     * instance is also handed to the list adapter.
     */
    private NowHistoryBean nowHistoryBean;
    /**
     * Built on the main thread in saveInfo, then read by the savePresentillness thread started
     * right after it.
     */
    private Map<String, Object> inFiled;

    /**
     * Created during activity construction with no looper argument, so it runs on the main thread,
     * where views may be touched. Message codes: 0 means the save failed, 1 means the save
     * succeeded, 2 means the load succeeded and 3 means the load failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Closes the progress dialog that saveInfo opened, on failure as well as success,
                // so it never stays on screen.
                dialog.closeDialog();
                showSnack(getString(R.string.SaveFailure), mTitleTextView);
            } else if (msg.what == 1) {
                dialog.closeDialog();

                // The flag is true only when the save came from the leave dialog, so a successful
                // save finishes the screen instead of offering the next step.
                if (exit) {
                    finish();
                } else {
                    // Dims this window before the popup is shown over it.
                    windowChange();
                    PopNormal pop = new PopNormal(NowHistoryTwoActivity.this, "保存数据成功，是否继续完善？");
                    pop.showAtLocation(mBackImageView, Gravity.CENTER, 0, 0);
                    pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            // The OK choice opens the next step without calling finish, so this
                            // screen stays underneath it.
                            Intent intent = new Intent(NowHistoryTwoActivity.this, NowHistoryThreeActivity.class);
                            startActivity(intent);
                        }
                    });
                }

            } else if (msg.what == 2) {// 得到数据
                // Closes the wait layer shown in onBeforeOnCreate.
                waitLayer.closeDialog();
                // The lists must be filled before the index-based checks below run. initData is
                // only called here, once per successful load; a second call would append a second
                // set of rows and cells.
                initData();
                // Each flag ticks the grid cell at its index only when the stored value is exactly
                // "有"; null, empty or any other text leaves the cell unchecked. For example
                // ISCHESTPAIN equal to "有" checks cell 5.
                if (!StringUtils.isNull(outTableEntity.ISBLURREDVISION) && outTableEntity.ISBLURREDVISION.equals("有")) {
                    illnessTwoGvBeans.get(0).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISFOAMURINE) && outTableEntity.ISFOAMURINE.equals("有")) {
                    illnessTwoGvBeans.get(1).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISPERIPHERALNERVE) && outTableEntity.ISPERIPHERALNERVE.equals("有")) {
                    illnessTwoGvBeans.get(2).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISAUTONOMICNERVE) && outTableEntity.ISAUTONOMICNERVE.equals("有")) {
                    illnessTwoGvBeans.get(3).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISLIMP) && outTableEntity.ISLIMP.equals("有")) {
                    illnessTwoGvBeans.get(4).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISCHESTPAIN) && outTableEntity.ISCHESTPAIN.equals("有")) {
                    illnessTwoGvBeans.get(5).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISLIMBSBIG) && outTableEntity.ISLIMBSBIG.equals("有")) {
                    illnessTwoGvBeans.get(6).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISCUSHING) && outTableEntity.ISCUSHING.equals("有")) {
                    illnessTwoGvBeans.get(7).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISCHROMAFFIN) && outTableEntity.ISCHROMAFFIN.equals("有")) {
                    illnessTwoGvBeans.get(8).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISHYPERTHYROIDISM) && outTableEntity.ISHYPERTHYROIDISM.equals("有")) {
                    illnessTwoGvBeans.get(9).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISHYPOTHYROIDISM) && outTableEntity.ISHYPOTHYROIDISM.equals("有")) {
                    illnessTwoGvBeans.get(10).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISADRENALGLAND) && outTableEntity.ISADRENALGLAND.equals("有")) {
                    illnessTwoGvBeans.get(11).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISAPPETITEDROP) && outTableEntity.ISAPPETITEDROP.equals("有")) {
                    illnessTwoGvBeans.get(12).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.ISSEXUALDROP) && outTableEntity.ISSEXUALDROP.equals("有")) {
                    illnessTwoGvBeans.get(13).isCheck = true;
                }
                if (!StringUtils.isNull(outTableEntity.STAPLEFOOD) && outTableEntity.STAPLEFOOD.equals("有")) {
                    illnessTwoGvBeans.get(14).isCheck = true;
                }
                // initData filled the same list objects that onAfterOnCreate handed to the
                // adapters, so both views are told to redraw from them.
                lvAdapter.notifyDataSetChanged();
                gvAdapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                // On a failed load the lists stay empty, and saveInfo later refuses to save rather
                // than index into them.
                waitLayer.closeDialog();
            }
        }
    };

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // All containers are created here so that onAfterOnCreate can hand them to the adapters.
        // The fetch thread starts last, after commonService exists.
        nowHistoryBean = new NowHistoryBean();
        illnessTwos = new ArrayList<HistoryIllnessTwoBean>();
        illnessTwoGvBeans = new ArrayList<IllnessTwoGVBean>();
        inFiled = new HashMap<>();
        waitLayer = new WaitLayer(this);
        waitLayer.show();
        commonService = new CommonServiceImpl(this);
        // The fetch runs off the main thread; its only way back to the UI is the handler.
        new Thread(getNowHistory).start();
    }

    /**
     * Builds the twelve rows from outTableEntity, so it may only run after message 2 has set that
     * field. Type 0 rows hold a plain number; type 1 rows hold an index into their items, with -1
     * meaning nothing chosen. After the rows it builds all grid cells unchecked.
     */
    private void initData() {
        for (int i = 0; i < 12; i++) {
            HistoryIllnessTwoBean entity = new HistoryIllnessTwoBean();
            switch (i) {
                case 0:
                    entity.setType(0);
                    entity.setName("患者每餐主食（两）");
                    if (!StringUtils.isNull(outTableEntity.STAPLEFOOD)) {
                        // The stored text is parsed as a whole number, for example "3" becomes 3,
                        // which uploadData writes back as "3".
                        int number = Integer.parseInt(outTableEntity.STAPLEFOOD + "");
                        entity.setNumber(number);
                    } else {
                        entity.setNumber(0);
                    }
                    break;
                case 1:
                    entity.setType(1);
                    entity.setItems(new String[]{"多", "适量", "少"});
                    entity.setName("肉类");
                    // A known label becomes its index into items, for example "适量" gives 1, and
                    // uploadData later writes items[1], "适量", back. Any other text gives -1, which
                    // uploadData writes as an empty string.
                    if (!StringUtils.isNull(outTableEntity.SOLIDFOOD)) {
                        if (outTableEntity.SOLIDFOOD.equals("多")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.SOLIDFOOD.equals("适量")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.SOLIDFOOD.equals("少")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 2:
                    entity.setType(1);
                    entity.setItems(new String[]{"多", "适量", "少"});
                    entity.setName("油脂");
                    if (!StringUtils.isNull(outTableEntity.GREASE)) {
                        if (outTableEntity.GREASE.equals("多")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.GREASE.equals("适量")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.GREASE.equals("少")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 3:
                    entity.setType(1);
                    entity.setItems(new String[]{"规律", "不规律"});
                    entity.setName("运动");
                    // This field is stored as a code, not as a label. "1" selects index 0 and "0"
                    // selects index 1, matching what uploadData writes.
                    if (!StringUtils.isNull(outTableEntity.SPORTS)) {
                        if (outTableEntity.SPORTS.equals("1")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.SPORTS.equals("0")) {
                            entity.setNumber(1);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 4:
                    entity.setType(0);
                    entity.setName("每日运动（小时）");
                    // Numeric row: an empty or null value shows 0, and 0 is saved back as "0".
                    if (!StringUtils.isNull(outTableEntity.EVERYDAYTIMES)) {
                        int number = Integer.parseInt(outTableEntity.EVERYDAYTIMES + "");
                        entity.setNumber(number);
                    } else {
                        entity.setNumber(0);
                    }
                    break;
                case 5:
                    entity.setType(0);
                    entity.setName("每餐后运动（分钟）");
                    if (!StringUtils.isNull(outTableEntity.SPORTSMEALTIMES)) {
                        int number = Integer.parseInt(outTableEntity.SPORTSMEALTIMES + "");
                        entity.setNumber(number);
                    } else {
                        entity.setNumber(0);
                    }
                    break;
                case 6:
                    entity.setType(1);
                    entity.setItems(new String[]{"佳", "尚可", "欠佳"});
                    entity.setName("食欲");
                    if (!StringUtils.isNull(outTableEntity.APPETITE)) {
                        if (outTableEntity.APPETITE.equals("佳")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.APPETITE.equals("尚可")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.APPETITE.equals("欠佳")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 7:
                    entity.setType(1);
                    entity.setItems(new String[]{"佳", "尚可", "欠佳"});
                    entity.setName("睡眠");
                    if (!StringUtils.isNull(outTableEntity.SLEEP)) {
                        if (outTableEntity.SLEEP.equals("佳")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.SLEEP.equals("尚可")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.SLEEP.equals("欠佳")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 8:
                    entity.setType(1);
                    entity.setItems(new String[]{"佳", "尚可", "欠佳"});
                    entity.setName("精神");
                    if (!StringUtils.isNull(outTableEntity.SPIRIT)) {
                        if (outTableEntity.SPIRIT.equals("佳")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.SPIRIT.equals("尚可")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.SPIRIT.equals("欠佳")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 9:
                    entity.setType(1);
                    entity.setItems(new String[]{"佳", "尚可", "欠佳"});
                    entity.setName("情绪");
                    // This first -1 is always overwritten by one of the branches below.
                    entity.setNumber(-1);
                    if (!StringUtils.isNull(outTableEntity.MOOD)) {
                        if (outTableEntity.MOOD.equals("佳")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.MOOD.equals("尚可")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.MOOD.equals("欠佳")) {
                            entity.setNumber(2);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 10:
                    entity.setType(1);
                    entity.setItems(new String[]{"正常", "便秘", "腹泻"});
                    entity.setName("大便");
                    if (!StringUtils.isNull(outTableEntity.SHIT)) {
                        if (outTableEntity.SHIT.equals("正常")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.SHIT.equals("便秘")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.SHIT.equals("腹泻")) {
                            entity.setNumber(2);
                        } else {

                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
                case 11:
                    entity.setType(1);
                    // Four options, so the valid indexes for this row are 0 to 3.
                    entity.setItems(new String[]{"0次", "1-2次", "3-5次", "更多"});
                    entity.setName("小便");
                    if (!StringUtils.isNull(outTableEntity.URINE)) {
                        if (outTableEntity.URINE.equals("0次")) {
                            entity.setNumber(0);
                        } else if (outTableEntity.URINE.equals("1-2次")) {
                            entity.setNumber(1);
                        } else if (outTableEntity.URINE.equals("3-5次")) {
                            entity.setNumber(2);
                        } else if (outTableEntity.URINE.equals("更多")) {
                            entity.setNumber(3);
                        } else {
                            entity.setNumber(-1);
                        }
                    } else {
                        entity.setNumber(-1);
                    }
                    break;
            }
            // One row is added per pass, so the list index of each row equals its case number
            // above.
            illnessTwos.add(entity);
        }

        // The order of the resource titles defines what each grid index means to the load handler
        // and to uploadData.
        String[] titles = getResources().getStringArray(R.array.history_illness_two);
        for (int i = 0; i< titles.length; i++) {
            IllnessTwoGVBean bean = new IllnessTwoGVBean();
            bean.isCheck = false;
            bean.title = titles[i];
            illnessTwoGvBeans.add(bean);
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Builds the screen and binds both adapters to the lists created in onBeforeOnCreate; the
        // lists are still empty until message 2 arrives.
        setContentView(R.layout.activity_illness_two);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mSaveTextView = (TextView) findViewById(R.id.tv_save);
        mTwoLvListView = (ListView) findViewById(R.id.illness_two_lv);
        mTwoGvGridView = (GridView) findViewById(R.id.illness_two_gv);

        // The list adapter receives nowHistoryBean as well as the rows.
        lvAdapter = new MedicalrecordAdapter(illnessTwos, this, nowHistoryBean);
        mTwoLvListView.setAdapter(lvAdapter);

        gvAdapter = new IllnessTwoGVAdapter(illnessTwoGvBeans);
        mTwoGvGridView.setAdapter(gvAdapter);

        mTwoGvGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                IllnessTwoGVBean bean = illnessTwoGvBeans.get(position);
                // A tap flips isCheck, which is the value uploadData reads, and recolours the
                // cell: highlighted when checked, white when cleared.
                if (bean.isCheck) {
                    view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bean.isCheck = false;
                } else {
                    view.setBackgroundColor(Color.parseColor("#fac334"));
                    bean.isCheck = true;
                }
                gvAdapter.getView(position,view,adapterView);
            }
        });

        // The activity handles both clicks itself; onClick chooses the action by view id.
        mBackImageView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // The save button clears the exit flag, so a successful save shows the continue
                // popup instead of closing the screen.
                exit = false;
                saveInfo();
                break;
        }
    }

    /**
     * Validates, copies the UI state into nowHistoryBean, shows the progress dialog and starts the
     * upload thread. The handler reports the outcome as message 1 or 0.
     */
    public void saveInfo() {
        // The lists are empty when the load failed or has not finished yet. uploadData reads fixed
        // indexes, so saving must stop here in that case.
        if (illnessTwos.isEmpty() || illnessTwoGvBeans.isEmpty()) {
            showSnack(getString(R.string.SaveFailure), mTitleTextView);
            return;
        }
        // uploadData must run before bean2Map so that the map is taken from the values just copied
        // in.
        uploadData();
        dialog.show();
        inFiled = Bean2MapUtils.bean2Map(nowHistoryBean);
        new Thread(savePresentillness).start();
    }

    @Override
    public void onBackPressed() {
        // The back key only opens this yes/no dialog and does not call super, so leaving always
        // goes through one of the two button callbacks below.
        SimpleDialogFragment.createBuilder(
                mContext,
                getSupportFragmentManager()).setTitle(R.string.save_exit).setPositiveButtonText("是").setNegativeButtonText("否").show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
        // 否 leaves at once without saving.
        exit = false;
        finish();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // 是 saves first; the screen closes only when message 1 arrives, while a failed save keeps
        // it open and shows the failure snack.
        exit = true;
        saveInfo();
    }

    /**
     * Runs on a worker thread and reports only through the handler: 1 on success, 0 otherwise.
     */
    Runnable savePresentillness = new Runnable() {
        @Override
        public void run() {
            try {
                ResultEntity resultEntity = commonService.savePresentillness(inFiled);
                // Any RETVAL other than "S" counts as failure. Any exception, including one from a
                // missing result part, is caught below and also sends 0, so the progress dialog
                // always gets closed.
                if (resultEntity.getResult().getOutField().get("RETVAL").equals("S")) {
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
     * Copies every row and grid cell into nowHistoryBean by fixed index, and stamps it with the
     * current user's account and medical ID.
     */
    public void uploadData() {
        nowHistoryBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
        nowHistoryBean.DEVICE = "0";
        nowHistoryBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
        // Numeric rows are sent as decimal text, for example 2 becomes "2".
        nowHistoryBean.STAPLEFOOD = illnessTwos.get(0).getNumber() + "";
        if (illnessTwos.get(1).getNumber() >= 0) {
            // A chosen index is sent as its label; -1 is sent as an empty string.
            nowHistoryBean.SOLIDFOOD = illnessTwos.get(1).getItems()[illnessTwos.get(1).getNumber()];
        } else {
            nowHistoryBean.SOLIDFOOD = "";
        }
        if (illnessTwos.get(2).getNumber() >= 0) {
            nowHistoryBean.GREASE = illnessTwos.get(2).getItems()[illnessTwos.get(2).getNumber()];
        } else {
            nowHistoryBean.GREASE = "";
        }
        // The sport row is sent as a code rather than a label: "规律" sends "1", the other option
        // sends "0", and no choice sends "".
        if (illnessTwos.get(3).getNumber() >= 0) {
            // Logs the chosen sport label before it is turned into a code.
            LogUtils.e(illnessTwos.get(3).getItems()[illnessTwos.get(3).getNumber()] + "");
            if (illnessTwos.get(3).getItems()[illnessTwos.get(3).getNumber()].equals("规律")) {
                nowHistoryBean.SPORTS = "1";
            } else {
                nowHistoryBean.SPORTS = "0";
            }

        } else {
            nowHistoryBean.SPORTS = "";
        }
        nowHistoryBean.EVERYDAYTIMES = illnessTwos.get(4).getNumber() + "";
        nowHistoryBean.SPORTSMEALTIMES = illnessTwos.get(5).getNumber() + "";
        if (illnessTwos.get(6).getNumber() >= 0) {
            nowHistoryBean.APPETITE = illnessTwos.get(6).getItems()[illnessTwos.get(6).getNumber()] + "";
        } else {
            nowHistoryBean.APPETITE = "";
        }

        if (illnessTwos.get(7).getNumber() >= 0) {
            nowHistoryBean.SLEEP = illnessTwos.get(7).getItems()[illnessTwos.get(7).getNumber()] + "";
        } else {
            nowHistoryBean.SLEEP = "";
        }

        if (illnessTwos.get(8).getNumber() >= 0) {
            nowHistoryBean.SPIRIT = illnessTwos.get(8).getItems()[illnessTwos.get(8).getNumber()] + "";
        } else {
            nowHistoryBean.SPIRIT = "";
        }

        if (illnessTwos.get(9).getNumber() >= 0) {
            nowHistoryBean.MOOD = illnessTwos.get(9).getItems()[illnessTwos.get(9).getNumber()] + "";
        } else {
            nowHistoryBean.MOOD = "";
        }

        if (illnessTwos.get(10).getNumber() >= 0) {
            nowHistoryBean.SHIT = illnessTwos.get(10).getItems()[illnessTwos.get(10).getNumber()] + "";
        } else {
            nowHistoryBean.SHIT = "";
        }

        if (illnessTwos.get(11).getNumber() >= 0) {
            nowHistoryBean.URINE = illnessTwos.get(11).getItems()[illnessTwos.get(11).getNumber()] + "";
        } else {
            nowHistoryBean.URINE = "";
        }

        // Grid cells 0 to 13 each write "有" when checked. When unchecked, cells 0 to 5 and 12 to
        // 13 write "无", while cells 6 to 11 write "否认". Cell 14 is read at load time but not
        // written here.
        if (illnessTwoGvBeans.get(0).isCheck) {
            nowHistoryBean.ISBLURREDVISION = "有";
        } else {
            nowHistoryBean.ISBLURREDVISION = "无";
        }
        if (illnessTwoGvBeans.get(1).isCheck) {
            nowHistoryBean.ISFOAMURINE = "有";
        } else {
            nowHistoryBean.ISFOAMURINE = "无";
        }
        if (illnessTwoGvBeans.get(2).isCheck) {
            nowHistoryBean.ISPERIPHERALNERVE = "有";
        } else {
            nowHistoryBean.ISPERIPHERALNERVE = "无";
        }
        if (illnessTwoGvBeans.get(3).isCheck) {
            nowHistoryBean.ISAUTONOMICNERVE = "有";
        } else {
            nowHistoryBean.ISAUTONOMICNERVE = "无";
        }
        if (illnessTwoGvBeans.get(4).isCheck) {
            nowHistoryBean.ISLIMP = "有";
        } else {
            nowHistoryBean.ISLIMP = "无";
        }
        if (illnessTwoGvBeans.get(5).isCheck) {
            nowHistoryBean.ISCHESTPAIN = "有";
        } else {
            nowHistoryBean.ISCHESTPAIN = "无";
        }
        if (illnessTwoGvBeans.get(6).isCheck) {
            nowHistoryBean.ISLIMBSBIG = "有";
        } else {
            nowHistoryBean.ISLIMBSBIG = "否认";
        }
        if (illnessTwoGvBeans.get(7).isCheck) {
            nowHistoryBean.ISCUSHING = "有";
        } else {
            nowHistoryBean.ISCUSHING = "否认";
        }
        if (illnessTwoGvBeans.get(8).isCheck) {
            nowHistoryBean.ISCHROMAFFIN = "有";
        } else {
            nowHistoryBean.ISCHROMAFFIN = "否认";
        }
        if (illnessTwoGvBeans.get(9).isCheck) {
            nowHistoryBean.ISHYPERTHYROIDISM = "有";
        } else {
            nowHistoryBean.ISHYPERTHYROIDISM = "否认";
        }
        if (illnessTwoGvBeans.get(10).isCheck) {
            nowHistoryBean.ISHYPOTHYROIDISM = "有";
        } else {
            nowHistoryBean.ISHYPOTHYROIDISM = "否认";
        }
        if (illnessTwoGvBeans.get(11).isCheck) {
            nowHistoryBean.ISADRENALGLAND = "有";
        } else {
            nowHistoryBean.ISADRENALGLAND = "否认";
        }
        if (illnessTwoGvBeans.get(12).isCheck) {
            nowHistoryBean.ISAPPETITEDROP = "有";
        } else {
            nowHistoryBean.ISAPPETITEDROP = "无";
        }
        if (illnessTwoGvBeans.get(13).isCheck) {
            nowHistoryBean.ISSEXUALDROP = "有";
        } else {
            nowHistoryBean.ISSEXUALDROP = "无";
        }
    }

    /**
     * Prepares the window for the success popup.
     */
    private void windowChange() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Makes the window 70% opaque.
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);
        // The keyboard mode is set to hidden only when it currently equals the visible state.
        if (this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Fetches the stored record on a worker thread and reports through the handler with 2 on
     * success or 3 on failure.
     */
    Runnable getNowHistory = new Runnable() {
        @Override
        public void run() {
            try {
                String nowHistory = commonService.getNowHistory(MyApplication.getCurrentUser().getMedicID());
                Gson json = new Gson();
                // Gson maps the reply text onto GetNowHistoryBean. Any exception from parsing, a
                // missing part or an empty table is caught below and sent as 3.
                getNowHistoryBean = json.fromJson(nowHistory, GetNowHistoryBean.class);
                if (getNowHistoryBean.Result.OutField.RETVAL.equals("S")) {
                    // Only the first row of the first table is used.
                    outTableEntity = getNowHistoryBean.Result.OutTable.get(0).get(0);
                    // The field is assigned before the message is sent, so the handler reads it
                    // only after it has been set.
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
    /**
     * Created in onBeforeOnCreate and used by both worker threads.
     */
    private CommonServiceImpl commonService;
    private GetNowHistoryBean getNowHistoryBean;
    /**
     * The row read from the server, used by initData and by the checks in the load handler.
     */
    private GetNowHistoryBean.ResultEntity.OutTableEntity outTableEntity;
    /**
     * Shown while the record loads and closed on message 2 or 3.
     */
    private WaitLayer waitLayer;
    /**
     * This is true only after 是 in the leave dialog and false after 否 or the save button.
     */
    boolean exit = false;


    @Override
    protected void initStatusBarColor() {
        // Sets the status bar to black for this screen.
        setStatusBarColor(getResources().getColor(R.color.black));
    }
}
