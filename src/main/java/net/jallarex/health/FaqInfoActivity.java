/*
 * Shows one doctor's profile, consultation times and price, and lets the user follow or unfollow
 * the doctor, place a call, or order a consultation that leads to payment or chat. onAfterOnCreate
 * reads the intent extras, decides from ACTIVITYID whether the service is free, shows a wait layer
 * and runs getDoctorDetail on a worker thread. Worker threads store their results in fields
 * (doctor, list_times, activityInfo, cancel, commit) and then post message codes to handler.
 * handler applies those fields to the views on the main thread. Code 152 chains the doctor load
 * into getActivityInfo, 153 sets the price, and 1, 2 or 152 close the wait layer.
 */
package net.jallarex.health;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.adapter.TTCommonAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.CommonDialog;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.entity.ConsultTime;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.FaqServerEntity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.ExpandableTextView;

public class FaqInfoActivity extends TTBaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.lb_exp)
    TextView lbExp;
    @Bind(R.id.lb_name)
    TextView lbName;
    @Bind(R.id.lb_hospital)
    TextView lbHospital;
    @Bind(R.id.LinearLayout1)
    RelativeLayout LinearLayout1;
    @Bind(R.id.tv_title2)
    TextView tv_title2;
    @Bind(R.id.lb_skilled)
    TextView lbSkilled;
    @Bind(R.id.btn_Order)
    Button btnOrder;
    @Bind(R.id.btn_telephone)
    Button btnTelephone;
    @Bind(R.id.iv_concern)
    ImageView ivConcern;
    @Bind(R.id.pb_bar)
    ProgressBar pbBar;
    @Bind(R.id.btn_linearlayout)
    LinearLayout btn_linearlayout;

    /**
     * Holds the launching intent at first; startChat later reuses this field for the chat intent
     * it starts.
     */
    private Intent intent;
    private CommonServiceImpl commonServiceImpl;
    private String ID; // 专家ID
    private String ACCOUNT; // 我的ID
    private String ACTIVITYID; // 活动ID
    private String unread;  //未读消息
    private String HX_USER;//环信id

    private Doctor doctor;
    /**
     * Replaced as a whole by getDoctorDetail, and read back from doctor in message 1 before
     * initTimes renders it.
     */
    private List<ConsultTime> list_times = new ArrayList<ConsultTime>();
    TTCommonAdapter<ConsultTime> timeTTCommonAdapter;
    private Map<String, Object> outTable;
    /**
     * Raw JSON text of the activity response, which getActivityInfo parses with Gson.
     */
    private String resultEntity;
    private FaqServerEntity.ResultEntity.OutTableEntity activityInfo;
    private Map<String, String> orderMap = new HashMap<String, String>();
    /**
     * Passed unchanged as the "TW" extra to ServicePayActivity.
     */
    private String S = "S";
    private String TYPE;// 服务类型
    private boolean isConcern = false; // 是否收藏

    /**
     * Written by the worker thread in commitConcernState before it posts message 4 or 5, then read
     * by handler.
     */
    private boolean cancel; // 是否取消关注
    private boolean commit; // 是否提交成功
    private boolean result;
    /**
     * Starts true. It is set in onAfterOnCreate from the intent's ACTIVITYID and again in message
     * 153 from the doctor's ACTIVITYID; the order button branches on it.
     */
    private boolean isFree = true ; // 是不是限时免费
    WaitLayer waitLayer;

    @Override
    @OnClick({R.id.img_back, R.id.btn_Order, R.id.btn_telephone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_telephone:
                String message = getString(R.string.telephone_hint);
                // The dialog serves as the confirmation step: only its second button starts the
                // call, and both buttons dismiss the dialog.
                CommonDialog.createDialog(this, message, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.dismiss();
                    }
                }, "拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials straight away rather than opening the dialer, which
                        // requires the CALL_PHONE permission.
                        Intent intent_call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                        startActivity(intent_call);
                        CommonDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_concern:
                commitConcernState();
                break;
            case R.id.btn_Order:
                // The paid path asks the server on a worker thread first, because
                // checkExistActivity is a blocking call.
                if (!isFree){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean b;
                            try {
                                // A true result sends the user to ServicePayActivity with the
                                // activity's pricing fields; false opens chat directly.
                                b = commonServiceImpl.checkExistActivity("1", ACTIVITYID, MyApplication.getCurrentUser().getAccount());
                                if (b) {
                                    // Any exception while building the intent, such as
                                    // activityInfo still being null, shows the data error toast
                                    // (message 6) instead.
                                    try {
                                        Intent intent = new Intent();
                                        intent.putExtra("TW", S);
                                        intent.putExtra("title", activityInfo.getTitle());
                                        // Numeric fields are turned into strings with + "", so the
                                        // receiving screen reads every extra as a String.
                                        intent.putExtra("unitprice", activityInfo.getUnitprice() + "");
                                        intent.putExtra("discounttype", activityInfo.getDiscounttype() + "");
                                        intent.putExtra("discountnum", activityInfo.getDiscountnum() + "");
                                        intent.putExtra("cash", activityInfo.getCash() + "");
                                        intent.putExtra("buymaxnumber", activityInfo.getBuymaxnumber() + "");
                                        intent.putExtra("id", activityInfo.getId() + "");
                                        intent.putExtra("type", activityInfo.getType() + "");
                                        intent.setClass(FaqInfoActivity.this, ServicePayActivity.class);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        handler.sendEmptyMessage(6);
                                    }
                                } else {
                                    startChat();
                                }
                            } catch (Exception e) {
                                if (activityInfo == null) { // 活动信息未读到
                                    handler.sendEmptyMessage(6);
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("TW", S);
                                intent.putExtra("title", activityInfo.getTitle());
                                intent.putExtra("unitprice", activityInfo.getUnitprice() + "");
                                intent.putExtra("discounttype", activityInfo.getDiscounttype() + "");
                                intent.putExtra("discountnum", activityInfo.getDiscountnum() + "");
                                intent.putExtra("cash", activityInfo.getCash() + "");
                                intent.putExtra("buymaxnumber", activityInfo.getBuymaxnumber() + "");
                                intent.putExtra("id", activityInfo.getId() + "");
                                intent.putExtra("type", activityInfo.getType() + "");
                                intent.setClass(FaqInfoActivity.this, ServicePayActivity.class);
                                startActivity(intent);
                            }
                        }
                    }).start();
                }else{
                    // Free consultations skip the server check and open chat directly.
                    startChat();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        try {
            // This TYPE is overwritten in onAfterOnCreate from the same extra.
            TYPE =  getIntent().getStringExtra("TYPE");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // setContentView must run before findViewById and ButterKnife.bind; otherwise every lookup
        // would find no view.
        setContentView(R.layout.activity_faqinfo);
        // These two views are not bound by ButterKnife, so they are looked up by hand here.
        tv_money = (TextView) findViewById(R.id.tv_money);
        expand_text_view = (ExpandableTextView) findViewById(R.id.expand_text_view);
        ButterKnife.bind(this);
        commonServiceImpl = new CommonServiceImpl();
        intent = getIntent();
        if (intent != null) {
            LogUtils.e(ID+"");
            ID = intent.getStringExtra("ID");
            ACTIVITYID = intent.getStringExtra("ACTIVITYID");
            ACCOUNT = intent.getStringExtra("ACCOUNT");
            unread=intent.getStringExtra("UNREAD");
            HX_USER = intent.getStringExtra("HX_USER");
            TYPE = intent.getStringExtra("TYPE");
            // For TYPE "3" the whole button bar, with both the order and telephone buttons, is
            // hidden.
            if ("3".equals(TYPE)) btn_linearlayout.setVisibility(View.GONE);// 类型3时隐藏按钮栏
        }
        //判断是不是限时免费
        if (StringUtils.isNull(ACTIVITYID)) {
            // No ACTIVITYID from the intent means free: the ¥30 label is struck through. Message
            // 153 can reverse this later if the loaded doctor carries an activity ID.
            isFree = true;
            tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_money.setText("¥30");
        } else {
            tv_money.getPaint().setFlags(0);
            isFree = false;
        }
        if (StringUtils.isNull(ACCOUNT)) {
            // Falls back to the logged-in user's account when the caller passed none.
            ACCOUNT = MyApplication.currentUser.getAccount();
        }
        if (StringUtils.isNull(unread)) {
            // Defaults to "0" so that Integer.parseInt in startChat always gets a number when the
            // extra is absent.
            unread = "0";
        }
        waitLayer=new WaitLayer(this);
        // Closed later by message 1, 2 or 152, whichever path the loading takes.
        waitLayer.show();
        new Thread(getDoctorDetail).start();

        ivConcern.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds one line per day that has a morning or afternoon entry, joining week, am and pm with
     * no separator. For example, week "Mon", am "AM" and pm "" give "MonAM\r\n"; days with both
     * empty are skipped.
     */
    private void initTimes() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list_times.size(); i++) {
            if (!TextUtils.isEmpty(list_times.get(i).getAm()) || !TextUtils.isEmpty(list_times.get(i).getPm())) {
                sb.append(list_times.get(i).getWeek()).append(list_times.get(i).getAm()).append(list_times.get(i).getPm()).append("\r\n");
            }
        }
        tv_title2.setText(sb.toString());
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Sends "1" as the last argument when the doctor is already followed, which cancels the
     * follow, and "0" otherwise. The boolean result goes into cancel or commit, and message 4 or 5
     * updates the icon and isConcern on the main thread.
     */
    private void commitConcernState() {
        new Thread() {
            @Override
            public void run() {
                if (isConcern) {
                    cancel = commonServiceImpl.commitConcernState(ACCOUNT, "3", ID, "1");
                    handler.sendEmptyMessage(4);
                } else {
                    commit = commonServiceImpl.commitConcernState(ACCOUNT, "3", ID, "0");
                    handler.sendEmptyMessage(5);
                }
            }
        }.start();
    }

    /**
     * Uses only the first row of the first result table. The doctor is set only when the tag is
     * "1".
     */
    private Runnable getDoctorDetail = new Runnable() {

        @Override
        public void run() {
            try {
                ResultEntity entity = commonServiceImpl.GetDoctorDetail(ID);
                if (entity != null) {
                    // Kept in a field, but only read inside this method.
                    outTable = entity.getResult().getOutTable().get(0).get(0);
                    if (entity.getTag().equals("1")) {
                        doctor = new Doctor();
                        doctor.setUsername((String) outTable.get("USERNAME"));
                        doctor.setId((String) outTable.get("USERNAME"));
                        doctor.setJOB((String) outTable.get("JOB"));
                        // Converted with + "" instead of a cast, so a non-String AGE value becomes
                        // text instead of throwing ClassCastException.
                        doctor.setAge(outTable.get("AGE") + "");
                        doctor.setSKILLED((String) outTable.get("SKILLED"));
                        doctor.setHOSPITAL((String) outTable.get("HOSPITAL"));
                        doctor.setEXPERIENCE((String) outTable.get("EXPERIENCE"));
                        doctor.setPhoto((String) outTable.get("PIC"));
                        doctor.setAccount((String) outTable.get("ACCOUNT"));
                        doctor.setUNITPRICE((String) outTable.get("UNITPRICE"));
                        doctor.setACTIVITYID((String) outTable.get("ACTIVITYID"));
                        doctor.setCOLLECTSTATUS((String) outTable.get("COLLECTSTATUS")); // 是否收藏
                        Gson gson = new Gson();
                        // Serialises the raw TIMES value and parses it back, turning the generic
                        // parsed structure into typed ConsultTime objects.
                        list_times = gson.fromJson(gson.toJson(outTable.get("TIMES")), new TypeToken<List<ConsultTime>>() {
                        }.getType());
                        if (list_times == null) { // 没有问诊时间
                            list_times = new ArrayList<ConsultTime>();
                        }
                        doctor.setTIMES(list_times);
                        doctor.setUNREAD(unread);
                        // Posted before 152 to the same handler, so the views are filled before
                        // the activity chain starts.
                        handler.sendEmptyMessage(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                handler.sendEmptyMessage(152);// 读取专家信息完毕，读取活动信息
            }
        }
    };
    /**
     * Created on the main thread, so every case runs there and may touch views. Messages are
     * ignored once isFinish is set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinish) {
                switch (msg.what) {
                    case 1:
                        waitLayer.closeDialog();
                        lbName.setText(doctor.getUsername());
                        expand_text_view.setText(doctor.getEXPERIENCE());
                        lbExp.setText(doctor.getJOB());
                        lbHospital.setText(doctor.getHOSPITAL());
                        lbSkilled.setText(doctor.getSKILLED());
                        imageLoader.displayImage(doctor.getPhoto(), imgHead);
                        list_times = doctor.getTIMES();
                        pbBar.setVisibility(View.GONE);
                        // Queues the price update and the follow-state update (3) behind this
                        // message. They run after initTimes.
                        handler.sendEmptyMessage(153);
                        ivConcern.setVisibility(View.VISIBLE);
                        // 专家收藏状态
                        handler.sendEmptyMessage(3);
                        initTimes();
                        break;
                    case 2:
                        waitLayer.closeDialog();
                        break;
                    case 3:
                        LogUtils.e("收藏状态" + doctor.getCOLLECTSTATUS() + "&&&&" + ID);
                        if ("1".equals(doctor.getCOLLECTSTATUS())) {
                            ivConcern.setImageResource(R.drawable.icon_has_concern);
                            isConcern = true;
                        } else {
                            ivConcern.setImageResource(R.drawable.icon_no_concern);
                            isConcern = false;
                        }
                        break;
                    // Runs after every doctor load. With no doctor or no activity ID it only
                    // closes the wait layer; otherwise it loads the activity info, which closes
                    // the layer through message 2.
                    case 152:
                        if (doctor != null && !StringUtils.isNull(doctor.getACTIVITYID())) { // 如果专家有活动ID，读取活动信息
                            // An ACTIVITYID from the intent takes priority over the doctor's.
                            if (StringUtils.isNull(ACTIVITYID)) ACTIVITYID = doctor.getACTIVITYID();
                            new Thread(getActivityInfo).start();
                        } else {
                            waitLayer.closeDialog();
                        }
                        break;
                    case 153:
                        // Decides on the doctor's ACTIVITYID, not the intent's. For example, an
                        // intent without ACTIVITYID (struck-through ¥30) for a doctor who has one
                        // ends with isFree false and the UNITPRICE shown unstruck.
                        if (doctor != null && !StringUtils.isNull(doctor.getACTIVITYID())) {// 如果专家有活动ID，显示活动价格
                            isFree = false;
                            tv_money.setText("¥" + doctor.getUNITPRICE());
                            tv_money.getPaint().setFlags(0);
                        } else {
                            tv_money.setText("¥30");
                            isFree = true;
                            tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                        }
                        break;
                    case 4:
                        // isConcern and the icon change only when the server confirms; on failure
                        // only a toast appears.
                        if (cancel) {
                            isConcern = false;
                            ivConcern.setImageResource(R.drawable.icon_no_concern);
                            Toast.makeText(FaqInfoActivity.this, "取消关注成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FaqInfoActivity.this, "取消关注失败!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        if (commit) {
                            isConcern = true;
                            ivConcern.setImageResource(R.drawable.icon_has_concern);
                            Toast.makeText(FaqInfoActivity.this, "添加关注成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FaqInfoActivity.this, "添加关注失败!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        Toast.makeText(FaqInfoActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Queries with the ACTIVITYID from the intent, or the doctor's when the intent carried none
     * (set in case 152, which the order check then uses too). activityInfo is stored only
     * when RETVAL is "S"; otherwise it keeps its previous value.
     */
    private Runnable getActivityInfo = new Runnable() {
        @Override
        public void run() {
            try {
                // Any missing level in the parsed response throws NullPointerException inside the
                // try, which leaves activityInfo unchanged.
                resultEntity = commonServiceImpl.getActivityInfoStr("3", ACTIVITYID, ID);
                Gson json = new Gson();
                FaqServerEntity team = json.fromJson(resultEntity, FaqServerEntity.class);
                if (team.getResult().getOutField().getRETVAL().equals("S")) {
                    activityInfo = team.getResult().getOutTable();
                    handler.sendEmptyMessage(153);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Always posts 2 so the wait layer closes, whether or not the request succeeded.
                handler.sendEmptyMessage(2);
            }
        }
    };
    /**
     * Both views are assigned in onAfterOnCreate, before the worker thread starts, so handler
     * cases can use them.
     */
    private TextView tv_money;
    private ExpandableTextView expand_text_view;

    private void startChat() {
        // Called from the main thread or from the order thread. Without a loaded doctor it only
        // shows the data error toast.
        if (doctor == null) { // 专家信息未读到
            handler.sendEmptyMessage(6);
            return;
        }
        // TYPE "2" opens ChatActivity keyed by HX_USER; every other TYPE opens MessageActivity
        // with both account values.
        if ("2".equals(TYPE)) {
            intent = new Intent(FaqInfoActivity.this, ChatActivity.class);
            intent.putExtra("userId", HX_USER);
            intent.putExtra("doctor_name", doctor.getUsername());
            intent.putExtra("doctor_id", ID);
            startActivity(intent);
        } else {
            intent = new Intent(FaqInfoActivity.this, MessageActivity.class);
            intent.putExtra("ACCOUNT", ACCOUNT);
            intent.putExtra("YACCOUNT", doctor.getAccount());
            intent.putExtra("doctor_icon", doctor.getPhoto());
            startActivity(intent);
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance("not_read_message_suitang", this);
        // Subtracts this doctor's unread count from the stored total. With 5 stored and 2 for this
        // doctor, 3 is stored and no broadcast is sent. With 2 and 2, the total drops to 0,
        // NewMessage is cleared and a broadcast carries the doctor ID.
        int count = sp.getInt("UNREAD", 0);
        // Throws NumberFormatException if UNREAD is not an integer. A count of 0 leaves the stored
        // values untouched.
        double read = Integer.parseInt(doctor.getUNREAD());
        if(read != 0) {
            if (count - read <= 0) {
                sp.putInt("UNREAD", 0);
                sp.putBoolean("NewMessage", false);
                Intent in = new Intent("net.jallarex.health.receiver.read_message");
                in.putExtra("ID", ID);
                sendBroadcast(in);
                LogUtils.d(count + "发送了取消" + read);
            } else {
                sp.putInt("UNREAD", (int) (count - read));
                LogUtils.d(count + "未发送取消" + read);
            }
        }
    }
}
