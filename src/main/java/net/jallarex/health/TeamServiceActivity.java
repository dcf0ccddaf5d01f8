/*
 * Loads and shows one team service's details: a doctor's photo, name, title, hospital and
 * experience, plus the service price, reply time and introduction. onBeforeOnCreate reads the
 * "type" and "id" extras, and onAfterOnCreate binds the views, shows the progress dialog and
 * starts getActivityInfo on a background thread. That runnable parses the server reply into
 * TeamServiceEntity, stores the doctor and activity entries in fields and posts message 153 so the
 * handler fills the views on the main thread. The buy button copies the stored activity fields
 * into a map and opens ServicePayActivity; the call button asks for confirmation before dialing.
 */
package net.jallarex.health;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.CommonDialog;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.entity.TeamServiceEntity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;

/**
 * 团队服务详情
 */
public class TeamServiceActivity extends TTBaseActivity {

    /**
     * Inflated once in onAfterOnCreate; every view lookup goes through it.
     */
    private View rootView;
    private ImageView imgBack;
    private TextView tvTitle;
    private Button btnTelephone;
    private ImageView imgHead;
    private TextView lbName;
    private TextView tvExp;
    private TextView lbHospital;
    /**
     * Written by the background thread and read by the handler and the buy click; null until a
     * fetch succeeds.
     */
    private TeamServiceEntity.ResultEntity.OutTableEntity.DoctorEntity doctorInfo;
    private TeamServiceEntity.ResultEntity.OutTableEntity.ActivityEntity activityInfo;
    private TextView tvService;
    private TextView tvReplyTime;
    private Button btnMessage;
    private Button btnOrder;
    /**
     * type and id come from the launching intent and are passed unchanged to getActivityInfo.
     */
    private String type;
    private String id;
    private String result;
    private ResultEntity resultEntity;
    private CommonServiceImpl commonService;
    /**
     * Kept across clicks; each buy tap puts the same keys again, overwriting the earlier values.
     */
    private Map<String, String> orderMap = new HashMap<String, String>();
    /**
     * Wraps orderMap so it can travel as a Serializable extra.
     */
    private SerializableMap myMap = new SerializableMap();
    private RelativeLayout rlHospital;
    private RelativeLayout llName;
    private RelativeLayout rlBack;
    private RelativeLayout LinearLayout1;
    private TextView tvDoctorIntroduction;
    private TextView tv_money;
    private TextView tv_online;
    private Button btn_buy;
    private LinearLayout llHead;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.green_));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        try {
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
            Log.e("Xzh", "teamtype=" + type + ",id=" + id);
            // The service object is built here so it exists before onAfterOnCreate starts the
            // thread that uses it.
            commonService = new CommonServiceImpl(TeamServiceActivity.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_service_introduction, null);
        setContentView(rootView);
        assignViews();
        // The dialog is shown before the thread starts and is closed by getActivityInfo in every
        // branch, including on exception.
        dialog.show();
        // The network request runs off the main thread; its results come back through handler.
        new Thread(getActivityInfo).start();


    }

    private void assignViews() {
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        btnTelephone = (Button) rootView.findViewById(R.id.btn_telephone);
        imgHead = (ImageView) rootView.findViewById(R.id.img_head);
        lbName = (TextView) rootView.findViewById(R.id.lb_name);
        tvExp = (TextView) rootView.findViewById(R.id.tv_exp);
        lbHospital = (TextView) rootView.findViewById(R.id.lb_hospital);
        tvService = (TextView) rootView.findViewById(R.id.tv_service);
        tvReplyTime = (TextView) rootView.findViewById(R.id.tv_reply_time);

        tvDoctorIntroduction = (TextView) rootView.findViewById(R.id.tv_doctor_introduction);
        tv_online = (TextView) rootView.findViewById(R.id.tv_online);
        tv_money = (TextView) rootView.findViewById(R.id.tv_money);
        btn_buy = (Button) rootView.findViewById(R.id.btn_buy);
        // Listeners are attached here, after the lookups above, so the views they use already
        // exist.
        initListener();
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        imgBack.setOnClickListener(this);
        btnTelephone.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_telephone:
                // Two-button dialog: the first button only dismisses it, the second starts the
                // call and then dismisses.
                String message = getString(R.string.telephone_hint);
                CommonDialog.createDialog(this, message, "取消",
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonDialog.dismiss();
                            }
                        }, "拨打",
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which on Android needs the CALL_PHONE permission.
                                Intent intent_call = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + "4000000000"));
                                startActivity(intent_call);
                                CommonDialog.dismiss();
                            }
                        });
                break;

            case R.id.btn_buy:
                try {
                    Intent orderIntent = new Intent(TeamServiceActivity.this, ServicePayActivity.class);
                    // If activityInfo is still null, the first getter throws; the catch below only
                    // logs, so no screen opens.
                    orderMap.put("id", activityInfo.getId());
                    orderMap.put("title", activityInfo.getTitle());
                    orderMap.put("photo", activityInfo.getPhoto());
                    orderMap.put("introduction", activityInfo.getIntroduction());
                    orderMap.put("type", activityInfo.getType());
                    orderMap.put("idbytype", activityInfo.getIdbytype());
                    orderMap.put("begintime", activityInfo.getBegintime());
                    orderMap.put("endtime", activityInfo.getEndtime());
                    orderMap.put("slogan", activityInfo.getSlogan());
                    // Appending to "" turns numeric fields into Strings so every value fits the
                    // String map.
                    orderMap.put("addtime", "" + activityInfo.getAddtime());
                    orderMap.put("unitprice", "" + activityInfo.getUnitprice());
                    orderMap.put("discounttype", "" + activityInfo.getDiscounttype());
                    orderMap.put("discountnum", "" + activityInfo.getDiscountnum());
                    orderMap.put("cash", "" + activityInfo.getCash());
                    orderMap.put("buyminnumber", "" + activityInfo.getBuyminnumber());
                    orderMap.put("buymaxnumber", "" + activityInfo.getBuymaxnumber());
                    orderMap.put("buytype", "" + activityInfo.getBuytype());
                    orderMap.put("buynumber", "" + activityInfo.getBuynumber());
                    myMap.setMap(orderMap);
                    Bundle bundle = new Bundle();
                    // ServicePayActivity receives the whole order under the key "map".
                    bundle.putSerializable("map", myMap);
                    orderIntent.putExtras(bundle);
                    startActivity(orderIntent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }

    /**
     * Built during field initialization on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 153 is the code getActivityInfo sends after it has stored doctorInfo and
                // activityInfo.
                case 153:
                    try {

                        // The picture comes from the activity, not the doctor; if it fails to
                        // load, a local drawable is shown instead.
                        Glide.with(TeamServiceActivity.this).load(activityInfo.getPhoto()).error(R.drawable.collect_no_doctor).into(imgHead);
                        lbName.setText(doctorInfo.getUSERNAME());
                        tvExp.setText(doctorInfo.getJOB());
                        lbHospital.setText(doctorInfo.getHOSPITAL());
                        //显示价格
                        if (!"1".equals(activityInfo.getBuyminnumber())&&!StringUtils.isNull(activityInfo.getBuyminnumber())) {
                            tv_money.setText("￥" + activityInfo.getUnitprice());
                        } else {
                            tv_money.setText("￥" + activityInfo.getUnitprice() + "元/月");
                        }
                        //显示问诊时间
                        String listtimw = activityInfo.getAdvisorytime();
                        // If no consultation time is given, the layout's existing text stays.
                        if (!StringUtils.isNull(listtimw)) {
                            tvReplyTime.setText("" + listtimw);
                        }
                        tvService.setText(activityInfo.getIntroduction());
                        tvDoctorIntroduction.setText(doctorInfo.getEXPERIENCE());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

            }

        }
    };


    /**
     * Runs on a worker thread; it touches views only through handler and closes the shared dialog
     * itself.
     */
    private Runnable getActivityInfo = new Runnable() {
        @Override
        public void run() {
            try {
                resultEntity = commonService.getActivityInfo(type, id);
                // 使用Gson解析json数据
                Gson json = new Gson();
                // Round trip: the generic ResultEntity is serialized back to JSON and then parsed
                // as TeamServiceEntity to get typed nested classes.
                String result = json.toJson(resultEntity);
                TeamServiceEntity teamServiceEntity = json.fromJson(result,
                        TeamServiceEntity.class);
                // "S" in RETVAL marks success; any other value just closes the dialog and leaves
                // the screen empty.
                if (teamServiceEntity.getResult().getOutField().getRETVAL().equals("S")) {
                    dialog.closeDialog();
                    // Only the first entry of the first table is used; an empty list throws and is
                    // handled by the catch below.
                    doctorInfo = teamServiceEntity.getResult().getOutTable().get(0).get(0).getDoctor();
                    activityInfo = teamServiceEntity.getResult().getOutTable().get(0).get(0).getActivity();
                    handler.sendEmptyMessage(153);
                } else {
                    dialog.closeDialog();
                }
            } catch (Exception e) {
                // On any failure the dialog is still closed, so the screen does not stay blocked.
                e.printStackTrace();
                dialog.closeDialog();
            }


        }
    };
}
