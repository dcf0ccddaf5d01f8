/*
 * Shows a patient's medical record: a profile header filled from the user-info request, plus
 * either a grid of record categories or, when opened from a follow-up case, a three-tab pager
 * built from that case's details. onBeforeOnCreate reads the intent extras before onAfterOnCreate
 * inflates the layout, picks the mode and sends the requests. In follow-up mode the case request
 * and the user-info request are both sent without waiting on each other, and initTab runs only
 * once the case response has been parsed. The grid adapter exists only after a successful
 * user-info response, and a failed user-info request closes the screen.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.medicalrecord.adapter.FuZhenViewPagerAdapter;
import net.jallarex.health.medicalrecord.adapter.MyHistoryAdapter;
import net.jallarex.health.medicalrecord.bean.FuZhenMyCaseBean;
import net.jallarex.health.medicalrecord.bean.UserEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.wiki.view.MyGridView;

/**
 * <pre>
 *     desc   : 我的病历界面
 * </pre>
 */

public class MyHistoryActivity extends TTBaseActivity {

    private ImageView mBackImageView;//标题返回按钮

    private TextView mTitleTextView;//标题名称

    private TextView mNumberextView;//编号

    private RelativeLayout mBackRelativeLayout;//返回按钮区域

    private ImageView mHistoryIvImageView;//头像

    private TextView mHistoryNameTextView;//名字

    private TextView mHistoryInfoTextView;//基本信息

    private TextView mHistoryPhoneTextView;//手机

    private TextView mHistoryTypeTextView;//号别

    private TextView mHistoryDepartmentsTextView;//科室

    private TextView mHistorySafeTextView;//保险名称

    private TextView mHistoryTebingTextView;//特殊病种

    private TextView mHistoryLeixingTextView;//类型

    private TextView mHistoryTimeTextView;//时间

    /**
     * Set from the "TYPE" extra, defaulting to false; true selects follow-up mode, with tabs
     * instead of the category grid.
     */
    private boolean fuzhen;//是否是随访病例过来的

    /**
     * Id sent to CommonHTTP.getFuzhenMedic to fetch the follow-up case.
     */
    private String fuzhenID;//保存随访病例id

    /**
     * The "0" start value is replaced in onBeforeOnCreate by the "CASETYPE" extra; only "1" to "4"
     * produce a type label.
     */
    private String CASWTYPE = "0";// 西医首诊 1,西医复诊 2,中医首诊 3,中医复诊 4

    private MyGridView mHistoryGvMyGridView;//gridview

    private List<String> listTitle;

    /**
     * Filled by the follow-up response and handed to the pager adapter in initTab, so it must be
     * set before initTab runs.
     */
    private FuZhenMyCaseBean fuZhenMyCaseBean;

    private ScrollView myHistoryScrollview;//Scrollview

    private TabLayout navigation;

    private ViewPager mycaseViewpager;

    /**
     * Placeholder until the user-info response replaces it with the first row of the first
     * returned table.
     */
    private UserEntity.ResultEntity.OutTableEntity userEntity;

    private WaitLayer waitLayer;

    private LinearLayout llMycaseTwo, illnessType;

    /**
     * Stays null until a successful user-info response; the grid click handler reads item titles
     * from it.
     */
    private MyHistoryAdapter myHistoryAdapter;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Created here so it exists before onAfterOnCreate shows it for the user-info request.
        waitLayer = new WaitLayer(this);

        userEntity = new UserEntity.ResultEntity.OutTableEntity();

        fuzhen = getIntent().getBooleanExtra("TYPE", false);
        fuzhenID = getIntent().getStringExtra("MEDICID");
        CASWTYPE = getIntent().getStringExtra("CASETYPE");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_my_history);

        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mNumberextView = (TextView) findViewById(R.id.tv_number);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mHistoryIvImageView = (ImageView) findViewById(R.id.my_history_iv);
        mHistoryNameTextView = (TextView) findViewById(R.id.my_history_name);
        mHistoryInfoTextView = (TextView) findViewById(R.id.my_history_info);
        mHistoryPhoneTextView = (TextView) findViewById(R.id.my_history_phone);
        mHistoryTypeTextView = (TextView) findViewById(R.id.my_history_type);
        mHistoryDepartmentsTextView = (TextView) findViewById(R.id.my_history_departments);
        mHistorySafeTextView = (TextView) findViewById(R.id.my_history_safe);
        mHistoryTebingTextView = (TextView) findViewById(R.id.my_history_tebing);
        mHistoryLeixingTextView = (TextView) findViewById(R.id.my_history_leixing);
        mHistoryTimeTextView = (TextView) findViewById(R.id.my_history_time);
        mHistoryGvMyGridView = (MyGridView) findViewById(R.id.my_history_gv);
        myHistoryScrollview = (ScrollView) findViewById(R.id.my_history_scrollview);
        navigation = (TabLayout) findViewById(R.id.navigation);
        mycaseViewpager = (ViewPager) findViewById(R.id.mycase_viewpager);

        llMycaseTwo = (LinearLayout) findViewById(R.id.ll_mycase_two);
        illnessType = (LinearLayout) findViewById(R.id.illness_type);

        // Only the back image gets this listener; onClick below handles it by id.
        mBackImageView.setOnClickListener(this);

        //从我的随访进入病例详情
        if (fuzhen) {
            // Maps the case type code to its label, e.g. "3" sets 中医首诊; the user-info response
            // later clears this label in this mode.
            if (CASWTYPE.equals("1")) {
                mHistoryTypeTextView.setText("西医首诊");
            } else if (CASWTYPE.equals("2")) {
                mHistoryTypeTextView.setText("西医复诊");
            } else if (CASWTYPE.equals("3")) {
                mHistoryTypeTextView.setText("中医首诊");
            } else if (CASWTYPE.equals("4")) {
                mHistoryTypeTextView.setText("中医复诊");
            }

            // Follow-up mode hides the illness-type row and the grid and leaves the tab section
            // visible.
            illnessType.setVisibility(View.GONE);
            mHistoryGvMyGridView.setVisibility(View.GONE);
            //获取随访详情内容
            CommonHTTP.getFuzhenMedic(fuzhenID, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e("" + response);

                    // The whole response is parsed into one bean before the tabs are built from
                    // it.
                    Gson json = new Gson();
                    fuZhenMyCaseBean = json.fromJson(response, FuZhenMyCaseBean.class);
                    initTab();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.e(error.toString());
                    // On failure no tabs are built, but the activity stays open, unlike a failed
                    // user-info request.
                    Toast.makeText(MyHistoryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Normal mode shows a fixed first-visit label, hides the tab section and shows the
            // category grid.
            mHistoryTypeTextView.setText("西医首诊");
            llMycaseTwo.setVisibility(View.GONE);
            mHistoryGvMyGridView.setVisibility(View.VISIBLE);
        }

        // Registered in both modes, though the grid is visible only in normal mode.
        mHistoryGvMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //打开所选病历项的详情
                startIntent = new Intent(MyHistoryActivity.this, MyHistoryTypeActivity.class);
                // Positions 0–3 and 6 open MyHistoryTypeActivity with a numeric type code and the
                // adapter's title for that cell; 4 and 5 open their own activities; other
                // positions do nothing.
                switch (position) {
                    case 0:
                        startIntent.putExtra("type", 153);
                        startIntent.putExtra("title", "" + myHistoryAdapter.getItem(position));
                        startActivity(startIntent);
                        break;
                    case 1:
                        startIntent.putExtra("type", 257);
                        startIntent.putExtra("title", "" + myHistoryAdapter.getItem(position));
                        startActivity(startIntent);
                        break;
                    case 2:
                        startIntent.putExtra("type", 258);
                        startIntent.putExtra("title", "" + myHistoryAdapter.getItem(position));
                        startActivity(startIntent);
                        break;
                    case 3:
                        startIntent.putExtra("type", 261);
                        startIntent.putExtra("title", "" + myHistoryAdapter.getItem(position));
                        startActivity(startIntent);
                        break;
                    case 4:
                        // Replacing startIntent discards the MyHistoryTypeActivity intent built
                        // above, so no type or title extras are sent.
                        startIntent = new Intent(MyHistoryActivity.this, ImageologyActivity.class);
                        startActivity(startIntent);
                        break;
                    case 5:
                        startIntent = new Intent(MyHistoryActivity.this, LabTestActivity.class);
                        startActivity(startIntent);
                        break;
                    case 6:
                        startIntent.putExtra("type", 264);
                        startIntent.putExtra("title", "" + myHistoryAdapter.getItem(position));
                        startActivity(startIntent);
                        break;
                    default:
                        break;
                }
            }
        });


        // Shown before the request; both callbacks dismiss it first, so it never stays up after a
        // reply.
        waitLayer.show();
        CommonHTTP.getUserInfo(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitLayer.dismiss();
                LogUtils.d("用户信息返回数据:" + response);
                Gson gson = new Gson();
                UserEntity entity = gson.fromJson(response, UserEntity.class);
                // Success needs tag "1" and RETVAL "S" (either case); putting the constant first
                // keeps a null tag from throwing.
                if ("1".equals(entity.getTag()) && "S".equalsIgnoreCase(entity.getResult().getOutField().getRETVAL())) {
                    userEntity = entity.getResult().getOutTable().get(0).get(0);

                    StringBuilder info = new StringBuilder();
                    // SEX "0" means male and adapter variant 0; any other value, null included,
                    // means female and variant 1.
                    if ("0".equals(userEntity.getSEX())) {
                        info.append("男");
                        myHistoryAdapter = new MyHistoryAdapter(MyHistoryActivity.this, 0);
                    } else {
                        info.append("女");
                        myHistoryAdapter = new MyHistoryAdapter(MyHistoryActivity.this, 1);
                    }
                    // The grid gets its adapter only here, so its cells appear only after this
                    // response.
                    mHistoryGvMyGridView.setAdapter(myHistoryAdapter);
                    // Nation and birthday are appended only when present, each after a slash, e.g.
                    // SEX "1", NATION "X", empty birthday gives "女/X".
                    if (!StringUtils.isNull(userEntity.getNATION())) {
                        info.append("/" + userEntity.getNATION() + "");
                    }
                    if (!StringUtils.isNull(userEntity.getBIRTHDAY())) {
                        info.append("/" + userEntity.getBIRTHDAY() + "");
                    }

                    // The placeholder image stays visible while loading and is shown if the
                    // picture URL cannot be loaded.
                    Glide.with(MyHistoryActivity.this).load(userEntity.getPIC())
                            .placeholder(R.drawable.collect_no_doctor).into(mHistoryIvImageView);
                    mHistoryNameTextView.setText(userEntity.getUSERNAME());
                    mHistoryInfoTextView.setText(info.toString());
                    mHistoryPhoneTextView.setText(userEntity.getPHONE());
                    // In follow-up mode the department and type label are cleared, overwriting the
                    // CASETYPE label set earlier, and insurance is left unset.
                    if (fuzhen) {
                        mHistoryDepartmentsTextView.setText("");
                        mHistoryTypeTextView.setText("");
                    } else {
                        mHistoryDepartmentsTextView.setText(userEntity.getDepartment());
                        mHistorySafeTextView.setText(userEntity.getINSURANCE());
                    }
                    mHistoryTebingTextView.setText(userEntity.getSPECIALILLNESS());
                    mHistoryLeixingTextView.setText(userEntity.getIlltype());
                    String time = userEntity.getDoctordate();
                    mHistoryTimeTextView.setText(time);

                    // The medical number is shown after an "编号:" prefix, passed through
                    // StringUtils.nullStr.
                    mNumberextView.setText("编号:" + StringUtils.nullStr(userEntity.getMedicalnumber()));
                } else {
                    // A rejected reply shows a toast and closes the screen, the same as a network
                    // error.
                    Toast.makeText(MyHistoryActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitLayer.dismiss();
                Toast.makeText(MyHistoryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * tablayout
     */
    private void initTab() {
        // One title list serves both the tabs added here and the pager adapter, so their order
        // must stay in step.
        listTitle = new ArrayList<>();
        listTitle.add("随诊情况");
        listTitle.add("辅助检查");
        listTitle.add("诊断处理");

        // Fixed mode splits the width evenly among the three tabs instead of scrolling.
        navigation.setTabMode(TabLayout.MODE_FIXED);

        navigation.addTab(navigation.newTab().setText(listTitle.get(0)));
        navigation.addTab(navigation.newTab().setText(listTitle.get(1)));
        navigation.addTab(navigation.newTab().setText(listTitle.get(2)));

        //新建view
        View view = LayoutInflater.from(this).inflate(R.layout.fuzhen_item, null, false);
        // Inflated with no parent; pages are added in the same order as the titles: follow-up,
        // auxiliary tests, diagnosis.
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_fuzhen_viewpager, null, false);
        View view2 = LayoutInflater.from(this).inflate(R.layout.activity_history_zhusu, null, false);

        //放入viewlist
        List<View> views = new ArrayList<View>();
        views.add(view);
        views.add(view1);
        views.add(view2);

        //适配
        FuZhenViewPagerAdapter pagerAdapter = new FuZhenViewPagerAdapter(this, listTitle, views, fuZhenMyCaseBean);
        // The adapter receives the titles, page views and parsed case bean, so it must be built
        // after the follow-up response.
        mycaseViewpager.setAdapter(pagerAdapter);
        // Linking the tabs to the pager keeps tab selection and page swipes in sync.
        navigation.setupWithViewPager(mycaseViewpager);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this handler; it behaves like the system back key.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
