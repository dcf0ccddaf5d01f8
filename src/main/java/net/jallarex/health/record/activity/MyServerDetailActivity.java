/*
 * Shows the details of one purchased service order and acts as a menu into its related screens.
 * onCreate reads the order entity, server time, unread count and activity id from the launching
 * intent. It fills in the introduction, packing list and date range, and marks the service as
 * ended when the order's end time is before the server time. It then asks for the report list for
 * the activity id and keeps a successful result in outTable. onClick sends each tapped row to its
 * own screen. Only the three content rows are blocked once the service has ended; the report row
 * instead needs a non-empty outTable.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.http.model.ReportListBean;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGMVideoActivity;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.WikiMoreActivity;

public class MyServerDetailActivity extends STActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private LinearLayout mServerDetailOneLinearLayout;
    private LinearLayout mServerDetailTwoLinearLayout;
    private LinearLayout mServerDetailThreeLinearLayout;
    private LinearLayout mServerDetailFourLinearLayout;
    private LinearLayout mServerDetailFiveLinearLayout;
    private LinearLayout mServerDetailSixLinearLayout;
    private TextView mServerDetailContentTextView;
    private TextView mServerDetailTimeTextView;
    private TextView mServerDetailListTextView;

    /**
     * The activity, order and doctor parts are taken once from entity in onCreate and reused by
     * the display code and by onClick.
     */
    private MyOrderBean.ResultBean.OutTableBean.ActivityBean activityBean;
    private MyOrderBean.ResultBean.OutTableBean.OrderBean orderBean;
    private MyOrderBean.ResultBean.OutTableBean entity;
    private MyOrderBean.ResultBean.OutTableBean.DoctorBean doctorBean;
    private String systemTime;
    /**
     * Set only in onCreate, and only to true. Rows three, four and five check it before opening
     * their screens.
     */
    private boolean isEnd;
    private ImageView mServerJieDu;
    private String unreadnum;
    private String actID;
    /**
     * Stays null until a report-list response with tag "1" and RETVAL "S" arrives. Row six reads
     * it, and ReadReportActivity receives it as the "list" extra.
     */
    ArrayList<ReportListBean.ResultBean.OutTableBean> outTable;
    private TextView redPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_server_detail);
        // The caller must put the order under "entity". Its activity, order and doctor parts are
        // dereferenced at once, without a null check.
        entity = (MyOrderBean.ResultBean.OutTableBean) getIntent().getSerializableExtra("entity");
        Logger.e(new Gson().toJson(entity));
        activityBean = entity.getActivity();
        orderBean = entity.getOrder();
        doctorBean = entity.getDoctor();
        // initView must run before initListner and before the setText calls below, because both
        // use the view fields it assigns.
        initView();
        initListner();
        mServerDetailContentTextView.setText(StringUtils.emptyStr(activityBean.getIntroduction()));
        mServerDetailListTextView.setText(StringUtils.emptyStr(activityBean.getPackinglist()));
        String startLongTime = orderBean.getBegintime();
        String endLongTime = orderBean.getEndtime();

        // Both bounds are formatted as yyyy-MM-dd only for display. The expiry test below parses
        // the raw strings again with StringToLong2.
        String startTime = TxtUtil.toPatten(startLongTime, "yyyy-MM-dd");
        String endTime = TxtUtil.toPatten(endLongTime, "yyyy-MM-dd");
        systemTime = getIntent().getStringExtra("systemTime");
        unreadnum = getIntent().getStringExtra("unreadnum");
        actID = getIntent().getStringExtra("actID");
        // The server time comes from the intent, not the device clock, so the expiry test follows
        // the caller's idea of now.
        long curentTime = TxtUtil.StringToLong2(systemTime);
        long endtime = TxtUtil.StringToLong2(orderBean.getEndtime());
        // The comparison is strict. If the end parses to 1000 and the server time to 2000, isEnd
        // becomes true. If both are 2000, the service still counts as active.
        if (endtime < curentTime) {
            isEnd = true;
        }
        mServerDetailTimeTextView.setText(startTime + "——" + endTime);


        // Handles the report-list reply. A tag of "1" with RETVAL "S" (either case) replaces
        // outTable with a fresh copy of the out table. Any other tag shows the server message as a
        // toast. Exceptions from onNext and onError are reported to Umeng analytics and are not
        // shown to the user.
        STSubScriber mSubscriber = new STSubScriber<ReportListBean>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(MyServerDetailActivity.this.mContext, e);
            }

            @Override
            public void onNext(ReportListBean bean) {
                Logger.json(new Gson().toJson(bean));
                try {
                    if ("1".equalsIgnoreCase(bean.getTag())) {
                        if ("S".equalsIgnoreCase(bean.getResult().getOutField().getRETVAL())) {
                            outTable = new ArrayList<>();
                            outTable.addAll(bean.getResult().getOutTable());
                        }
                    } else {
                        showToast(bean.getMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(MyServerDetailActivity.this.mContext, e);
                }
            }
        };
        // The reply reaches mSubscriber. Until onNext stores a list, a tap on row six only shows
        // the no-report toast.
        STClient.getInstance().getapplyreportlist(mContext, actID, mSubscriber);
        // The badge is hidden when the unread count is empty or exactly "0". Any other string,
        // such as "3", is shown as it is.
        if (StringUtils.isEmpty(unreadnum) || unreadnum.equals("0")) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setText(unreadnum);
        }
    }

    @Override
    public void onClick(View v) {
        // Every id handled here belongs to a view that initListner registered with this activity
        // as its click listener.
        switch (v.getId()) {
            case R.id.my_server_detail_one:
                // Builds a custom-scheme conversation URI under this app's package name. It
                // carries the doctor's account as targetId and the doctor's name as both user_name
                // and title. ACTION_VIEW then lets the system find the activity registered for
                // that URI.
                Uri uri1 = Uri.parse("rong://" + MyServerDetailActivity.this.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath("private")
                        .appendQueryParameter("targetId", doctorBean.getHUANXIN_ACCOUNT())
                        .appendQueryParameter("user_name", doctorBean.getUSERNAME())
                        .appendQueryParameter("title", doctorBean.getUSERNAME())
                        .appendQueryParameter("user_icon", doctorBean.getPIC()).build();
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(uri1);
                startActivity(intent1);
                break;
            case R.id.my_server_detail_two:
                // startIntent is not declared in this class, so it is inherited from STActivity
                // and reused for each launch. This row has no expiry check.
                startIntent = new Intent(MyServerDetailActivity.this, CGM2Activity.class);
                startActivity(startIntent);
                break;
            case R.id.my_server_detail_three:
                // The toast says the service has expired and must be bought again. The early
                // return keeps the video screen from opening.
                if (isEnd) {
                    Toast.makeText(mContext, "服务已到期,请重新购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                startIntent = new Intent(MyServerDetailActivity.this, CGMVideoActivity.class);
                // The typeId and title extras pick what CGMVideoActivity shows.
                startIntent.putExtra("typeId", "6");
                startIntent.putExtra("title", "视频教育");
                startActivity(startIntent);
                break;
            case R.id.my_server_detail_four:
                // The same expiry gate as row three. The typeId and title extras are passed on to
                // WikiMoreActivity.
                if (isEnd) {
                    Toast.makeText(mContext, "服务已到期,请重新购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                startIntent = new Intent(MyServerDetailActivity.this, WikiMoreActivity.class);
                startIntent.putExtra("typeId", "375");
                startIntent.putExtra("title", "名医文章");
                startActivity(startIntent);
                break;
            case R.id.my_server_detail_five:
                if (isEnd) {
                    Toast.makeText(mContext, "服务已到期,请重新购买", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the same activity id that was used for the report-list request.
                startIntent = new Intent(MyServerDetailActivity.this, ApplyReportActivity.class);
                startIntent.putExtra("actID", actID);
                startActivity(startIntent);
                break;
            case R.id.my_server_detail_six:
                // outTable is null if the request has not returned or did not succeed, and can be
                // empty after a success. Either case shows the no-report toast and opens nothing.
                if (outTable == null || outTable.size() == 0) {
                    showToast("暂无解读报告", Toast.LENGTH_SHORT);
                } else {
                    // The unread badge is hidden as soon as the list opens. This is only a view
                    // change; unreadnum is left as it is.
                    redPoint.setVisibility(View.GONE);
                    startIntent = new Intent(MyServerDetailActivity.this, ReadReportActivity.class);
                    startIntent.putExtra("list", outTable);
                    startActivity(startIntent);
                }
                break;
            case R.id.img_back:
                onBackPressedSupport();
                break;

        }
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mServerDetailOneLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_one);
        mServerDetailTwoLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_two);
        mServerDetailThreeLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_three);
        mServerDetailFourLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_four);
        mServerDetailFiveLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_five);
        mServerDetailSixLinearLayout = (LinearLayout) findViewById(R.id.my_server_detail_six);
        mServerDetailContentTextView = (TextView) findViewById(R.id.my_server_detail_content);
        mServerDetailTimeTextView = (TextView) findViewById(R.id.my_server_detail_time);
        mServerDetailListTextView = (TextView) findViewById(R.id.my_server_detail_list);
        mServerJieDu = (ImageView) findViewById(R.id.my_server_detail_red_pic);
        redPoint = (TextView) findViewById(R.id.my_server_detail_read_num);
    }

    private void initListner() {
        mBackImageView.setOnClickListener(this);
        mServerDetailOneLinearLayout.setOnClickListener(this);
        mServerDetailTwoLinearLayout.setOnClickListener(this);
        mServerDetailThreeLinearLayout.setOnClickListener(this);
        mServerDetailFourLinearLayout.setOnClickListener(this);
        mServerDetailFiveLinearLayout.setOnClickListener(this);
        mServerDetailSixLinearLayout.setOnClickListener(this);
    }
}
