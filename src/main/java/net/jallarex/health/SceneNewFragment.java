/*
 * Builds a home screen with an advertisement carousel, a switchable list of recommended doctors or
 * hospitals, a list of today's news items, and a step counter with a ranking percentage.
 * onViewCreated binds the views, then initView fills the step display from the pedometer database,
 * initListener wires the clicks, and initData starts four server requests whose callbacks parse
 * JSON with one shared Gson and fill the lists. The doctor callback and the radio group share one
 * lazily built adapter. switchType, which both of them read, decides which list the adapter shows
 * and how list taps are routed. Several actions that open personal screens first check
 * MyApplication.isLogin and otherwise send the user to the login screen.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.SenceHosiptalAdapter;
import net.jallarex.health.adapter.SenceTodayUpAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.entity.AdvertisementBean;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.main.entity.SenceDoctorBean;
import net.jallarex.health.main.entity.SenceHosiptalBean;
import net.jallarex.health.entity.SenceNewListBean;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.pedometer.DataBase.Database;
import net.jallarex.health.recordsuger.activity.RecordSugerActivity;
import net.jallarex.health.scene.activity.HosiptalListActivity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.view.AutoScrollViewPager;
import net.jallarex.health.wiki.view.CustomListView;
import net.jallarex.health.view.HoloCircularProgressBar;

public class SceneNewFragment extends BaseFragment implements View.OnClickListener{

    private CustomListView lvRecommend;
    private CustomListView toDayUpdate;
    private Gson gson;
    /**
     * Hospital rows from the hospital request, null until that request succeeds; they are read
     * only when the hospital tab is checked or a hospital row is tapped.
     */
    private List<SenceHosiptalBean.ResultEntity.OutTableEntity> hosiptalListData;
    /**
     * Doctor rows, null until the doctor request succeeds, so checking the doctor tab early hands
     * the adapter null.
     */
    private List<SenceDoctorBean.ResultEntity.OutTableEntity> doctorListData;
    /**
     * Shared by both tabs; it is created by whichever comes first, a radio change or a successful
     * doctor response, and is not replaced afterwards.
     */
    private SenceHosiptalAdapter hosiptalAdapter;
    private List<AdvertisementBean.ResultEntity.OutTableEntity> advertiseData;
    private RadioGroup btnTypeSwitch;
    private AutoScrollViewPager advertisement;

    /**
     * One image per ad, in ad order; the pager adapter indexes it by page position, so it must
     * line up with advertiseData.
     */
    private List<ImageView> ivList = new ArrayList<>();
    private LinearLayout llPointSwitch;
    /**
     * Index of the dot currently enabled; it starts at 0 to match the first dot, which
     * initAdvertisement enables.
     */
    private int lastIndex;
    private RelativeLayout llAdvertisement;
    private WaitLayer waitLayer;
    private Button vedioBtn;
    private List<SenceNewListBean.ResultEntity.OutTableEntity> todayData;
    private Button sugerBtn;
    private LinearLayout mHealth;
    private LinearLayout mAsk;
    private LinearLayout mDoctor;
    /**
     * Stored step count for today from the database; it is added to since_boot to give the
     * displayed total.
     */
    private int todayOffset;
    /**
     * Step count read from the database, which is then replaced by the stored pause count when one
     * exists.
     */
    private int since_boot;
    private TextView mSteps;
    private HoloCircularProgressBar mProgress;


    private TextView moreThan;
    private View moreView;
    /**
     * 1 means the doctor tab and 0 the hospital tab; it starts at 1, so the doctor response fills
     * the list before any radio change.
     */
    private int switchType = 1;
    /**
     * Written by the worker thread in onClick and read by the handler when it opens the
     * finished-test screen.
     */
    private ResultEntity resultEntity;

    /**
     * Passed as chatType when a hospital row opens its group chat.
     */
    public  static final int CHATTYPE_GROUP = 2;

    /**
     * The handler is created with the fragment, so messages sent from the worker thread in onClick
     * are handled on that thread. Code 153 opens the unfinished-test screen. Code 152 opens the
     * finished-test screen and passes resultEntity, which the worker stores before sending. Both
     * are dropped once the fragment is detached.
     */
    private Handler hadler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            if (msg.what == 153) {
                Intent intent = new Intent();
                intent.setClass(act, TestNoFinishFgmActivity.class);
                startActivity(intent);
            } else if (msg.what == 152) {
                Intent intent = new Intent(act, TestFinishFgmActivity.class);
                intent.putExtra("result",resultEntity);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without a parent, so the root's layout_ attributes are not resolved against
        // container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sence_new, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvRecommend = (CustomListView) view.findViewById(R.id.ll_sence_recommend);
        toDayUpdate = ((CustomListView) view.findViewById(R.id.ll_sence_today_update));
        btnTypeSwitch = (RadioGroup) view.findViewById(R.id.cons_group);


        advertisement = (AutoScrollViewPager) view.findViewById(R.id.sence_advertisement);
        llPointSwitch = (LinearLayout) view.findViewById(R.id.ll_sence_point_switch);
        sugerBtn = (Button) view.findViewById(R.id.sence_suger);
        vedioBtn = (Button) view.findViewById(R.id.sence_vedio);
        mHealth = ((LinearLayout) view.findViewById(R.id.sence_health));
        mAsk = ((LinearLayout) view.findViewById(R.id.sence_ask));
        mDoctor = ((LinearLayout) view.findViewById(R.id.sence_doctor));

        mSteps = ((TextView) view.findViewById(R.id.sence_step));
        mProgress = (HoloCircularProgressBar) view.findViewById(R.id.sence_progress);


        llAdvertisement = (RelativeLayout) view.findViewById(R.id.ll_advertisement);
        moreThan = (TextView) view.findViewById(R.id.tv_morethan);

        // Footer row for the recommended list; it is inflated once here and added only when the
        // adapter is first built.
        moreView = (View) LayoutInflater.from(getActivity()).inflate(R.layout.item_sence_more,null,false);

        btnTypeSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Builds the adapter on the first radio change if the doctor response has not done
                // so yet; the footer goes in before setAdapter, which older platform versions
                // require.
                if (hosiptalAdapter == null){
                    hosiptalAdapter = new SenceHosiptalAdapter(getContext());
                    lvRecommend.addFooterView(moreView);
                    lvRecommend.setAdapter(hosiptalAdapter);
                }
                // Each change stores switchType and hands the adapter the matching list, which may
                // still be null if its request has not returned.
                if (checkedId == R.id.cons_one){
                    switchType = 1;
                    hosiptalAdapter.setType(1,doctorListData);
                }else if (checkedId == R.id.cons_two){
                    switchType = 0;
                    hosiptalAdapter.setType(0,hosiptalListData);
                }

            }
        });
        // initView reads the pedometer data before initData sends its requests; the request
        // callbacks arrive later on the main thread and fill the lists.
        initView();
        initListener();
        initData();
    }


    private void initListener() {
        vedioBtn.setOnClickListener(this);
        sugerBtn.setOnClickListener(this);
        mDoctor.setOnClickListener(this);
        mAsk.setOnClickListener(this);
        mHealth.setOnClickListener(this);
        advertisement.setOnClickListener(this);
        lvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Routing reads switchType, which the radio group sets together with the adapter's
                // list.
                if (switchType == 0) {
                    // Positions 0 to 2 index the hospital list directly. Any higher position is
                    // the "more" footer, which opens the full hospital list, and so does a row
                    // that the loaded list does not fill.
                    if (position > 2 || hosiptalListData == null || position >= hosiptalListData.size()){
                    intent.setClass(getActivity(), HosiptalListActivity.class);
                    intent.putExtra("type",1);
                    getActivity().startActivity(intent);
                    }else {
                        // A hospital row opens its group chat, passing the hospital name, picture,
                        // chat group id and scene id as strings; concatenating with "" turns a
                        // null field into the text "null".
                        intent.setClass(getActivity(), ChatActivity.class);
                        intent.putExtra("chat", false);
                        intent.putExtra("chatType", CHATTYPE_GROUP);
                        intent.putExtra("type", "group");
                        intent.putExtra("hosiptal",""+hosiptalListData.get(position).getName());
                        intent.putExtra("user_icon", "" + hosiptalListData.get(position).getPic());
                        intent.putExtra("groupId", "" + hosiptalListData.get(position).getHuanxingroupid());
                        intent.putExtra("sceneid", "" + hosiptalListData.get(position).getId());
                        startActivity(intent);
                    }
                }else if (switchType == 1){
                    // Doctor rows and the doctor footer need a logged-in user; without one, the
                    // tap goes to the login screen.
                    if (MyApplication.isLogin)
                    {
                        // Same bounds rule as the hospital branch: positions past 2, or rows with
                        // no loaded doctor, open the full doctor list with index 0.
                        if (position > 2 || doctorListData == null || position >= doctorListData.size()) {
                            intent.setClass(getActivity(), FmousDoctorActivity.class);
                            intent.putExtra("index", 0);
                            startActivity(intent);
                        }else {
                            // A doctor row opens the question details with the doctor's ID, chat
                            // user name, unread count, type and activity ID.
                            intent.setClass(getActivity(), FaqInfoActivity.class);
                            intent.putExtra("ID",doctorListData.get(position).getID());
                            intent.putExtra("HX_USER",doctorListData.get(position).getHUAN_USERNAME());
                            intent.putExtra("UNREAD",doctorListData.get(position).getUNREAD());
                            intent.putExtra("TYPE",doctorListData.get(position).getTYPE());
                            intent.putExtra("ACTIVITYID",doctorListData.get(position).getACTIVITYID());
                            startActivity(intent);
                        }
                    }else{
                        OtherUtils.toLogin(getActivity());
                    }
                }
            }
        });

        toDayUpdate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaperInfoActivity.class);
                // todayData is set in the same callback that attaches this list's adapter, so any
                // row tapped here has data behind it.
                intent.putExtra("ID",todayData.get(position).getID());
                intent.putExtra("URL",todayData.get(position).getURL());
                // TYPE is always "0" for news items.
                intent.putExtra("TYPE","0");
                intent.putExtra("title",todayData.get(position).getTITLE());
                intent.putExtra("pic",todayData.get(position).getSPIC());
                startActivity(intent);
            }
        });
    }

    protected void initData() {

        // One Gson instance serves all four callbacks; it is created before the requests so that
        // each callback can use it.
        gson = new Gson();
        // Requests the ad list. The callback shows the ad area only when the reply has tag "1" and
        // at least one ad, and hides it for an empty list.
        CommonHTTP.getAds("4", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.e(response);
                    AdvertisementBean advertisementBean = gson.fromJson(response, AdvertisementBean.class);
                    if (advertisementBean.getTag().equals("1")) {
                        advertiseData = advertisementBean.getResult().getOutTable();
                        if (advertiseData != null && advertiseData.size() > 0){
                            llAdvertisement.setVisibility(View.VISIBLE);
                            initAdvertisement();
                        }else{
                            llAdvertisement.setVisibility(View.GONE);
                        }
                    } else {
                        llAdvertisement.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    llAdvertisement.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            // A network failure leaves the ad area in whatever visibility the layout gave it.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Requests the doctor list; on tag "1" it takes the first inner list of the outer table.
        CommonHTTP.getDoctorList(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Logger.e(response);
                    SenceDoctorBean senceDoctorBean = gson.fromJson(response, SenceDoctorBean.class);
                    if (senceDoctorBean.getTag().equals("1")) {
                        doctorListData = senceDoctorBean.getResult().getOutTable().get(0);
                        // A successful doctor response builds the adapter if the radio group has
                        // not already done so, and shows the doctors only on the doctor tab.
                        if (hosiptalAdapter == null) {
                            hosiptalAdapter = new SenceHosiptalAdapter(getContext());
                            //添加更多视图
                            lvRecommend.addFooterView(moreView);
                            lvRecommend.setAdapter(hosiptalAdapter);
                        }
                        // While the hospital tab is showing, the doctor list is stored but stays
                        // hidden until the doctor tab is checked again.
                        if (switchType == 1) {
                            hosiptalAdapter.setType(1,doctorListData);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Requests the hospital list. The reply is only stored, and it reaches the adapter when
        // the hospital tab is checked.
        CommonHTTP.getHosiptalList("1", "3", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    Logger.e(response.toString());
                    SenceHosiptalBean senceHosiptalBean = gson.fromJson(response, SenceHosiptalBean.class);
                    if (senceHosiptalBean.getTag().equals("1")) {
                        // The outer table holds lists and index 0 is used; an empty outer table
                        // throws into the catch and leaves hosiptalListData unchanged.
                        hosiptalListData = senceHosiptalBean.getResult().getOutTable().get(0);
                    }
                }catch (Exception e){
                    Logger.e(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Requests the news list and, on tag "1", builds a new adapter for today's list from the
        // first inner list.
        CommonHTTP.getNewsList("5", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Logger.e(response.toString());
                    SenceNewListBean senceNewListBean = gson.fromJson(response, SenceNewListBean.class);
                    if (senceNewListBean.getTag().equals("1")) {
                        todayData = senceNewListBean.getResult().getOutTable().get(0);
                        SenceTodayUpAdapter nowAdapter = new SenceTodayUpAdapter(getActivity(),todayData);
                        toDayUpdate.setAdapter(nowAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    protected void initView() {
        // waitLayer is created here; the health-assessment click shows it and closes it.
        waitLayer = new WaitLayer(getActivity());
        advertisement.startAutoScroll(2000);
        advertisement.setInterval(5000);
        advertisement.setStopScrollWhenTouch(true);

        // The same step reading is repeated in onResume, which runs after onViewCreated, so its
        // values replace the step text and progress set here.
        Database db = Database.getInstance(getActivity());
        //获取历史总步数
        todayOffset = db.getSteps(OtherUtils.getToday());
        SharedPreferences prefs1 = getActivity().getSharedPreferences("pedometer",Context.MODE_MULTI_PROCESS);
        since_boot = db.getCurrentSteps();
        // pauseDifference is the current count minus the stored pause count, or zero when none is
        // stored, so subtracting it makes since_boot equal the pause count. Example: current 500,
        // pause count 300, difference 200, since_boot 300.
        int pauseDifference = since_boot - prefs1.getInt("pauseCount", since_boot);
        since_boot -= pauseDifference;
        db.close();
        // The sum is clamped at zero. Example: an offset of -1000 plus since_boot 1500 gives 500,
        // and -2000 plus 1500 gives 0.
        int steps_today = Math.max(todayOffset + since_boot, 0);

        // Without a step sensor, the step text, progress and ranking text keep their layout
        // defaults.
        if (MyApplication.hasSensor) {
            mSteps.setText(""+steps_today);
            mProgress.setProgress(steps_today/30000);
            // contrastStep turns the step count into a band percentage, which is inserted into the
            // text.
            String text = String.format("超过%s的糖友", contrastStep(steps_today)+"%");
            int []index = new int[2];
            // The colour span runs from just after the first 过 to just before 的, which covers the
            // percentage. Example: with 60 the text is 超过60%的糖友, 过 sits at 1 and 的 at 5, so the
            // span covers 2 to 5, the text 60%.
            index[0] = text.indexOf("过");
            index[1] = text.indexOf("的");
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.red_)),index[0]+1,index[1],Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            moreThan.setText(style);

        }
    }

    private void initAdvertisement() {
        // Builds one page image and one indicator dot per ad, so the dot at index i matches the
        // page at index i.
        for (int i = 0; i < advertiseData.size(); i++) {
            ImageView iv = new ImageView(getActivity());

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads the ad photo asynchronously and shows load_failure if the load fails.
            Glide.with(getActivity()).load(advertiseData.get(i).getPhoto()).error(R.drawable.load_failure).into(iv);

            ivList.add(iv);
            ImageView point = new ImageView(getActivity());
            point.setBackgroundResource(R.drawable.point_bg);
            // The dot size and margin are raw pixel values, since LayoutParams takes pixels.
            LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(20, 20);
            paramss.leftMargin = 30;
            point.setLayoutParams(paramss);
            // Only the first dot starts enabled, matching lastIndex 0.
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            llPointSwitch.addView(point);
        }

        advertisement.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows advertiseData, which has the same size as ivList when
                // this adapter is set.
                return advertiseData == null ? 0 : advertiseData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Pages reuse the prebuilt images instead of creating views, and destroyItem
                // removes the same object, so an image sits in the container only while its page
                // is live.
                container.addView(ivList.get(position));
                // The listener captures position, so each image opens the link of the ad at the
                // same index.
                ivList.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        String url = advertiseData.get(position).getUrl();
                        Logger.e(url);
                        intent.setClass(getActivity(),AdvertisementActivity.class);
                        intent.putExtra("URL",url);
                        getActivity().startActivity(intent);
                    }
                });
                return ivList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        advertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Disables the previous dot before enabling the new one, then records the new
                // index for the next change.
                llPointSwitch.getChildAt(lastIndex).setEnabled(false);
                llPointSwitch.getChildAt(position).setEnabled(true);
                lastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // One Intent is prepared up front; the ask branch replaces it with its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sence_suger:
                if (MyApplication.isLogin) {
                    intent.setClass(getActivity(), RecordSugerActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    OtherUtils.toLogin(getActivity());
                }
                break;
            case R.id.sence_vedio:
                intent.setClass(getActivity(),MYFTActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.sence_health:
                MobclickAgent.onEvent(act, "health_assessment");
                // The profile check runs on a new thread with the wait layer shown. A null result,
                // a tag other than "1" or a null result body sends 153, and only a non-empty
                // RET_STYPE sends 152.
                final CommonServiceImpl commonServiceImpl = new CommonServiceImpl();
                if (MyApplication.isLogin) {
                    waitLayer.show();
                    new Thread(){
                        @Override
                        public void run() {
                            // resultEntity is stored in the field before the message is sent, so
                            // the handler sees it when it builds the finished-test intent.
                            resultEntity = commonServiceImpl.GetMyProFile();
                            waitLayer.closeDialog();
                            if (resultEntity != null) {
                                if (resultEntity.getTag().equals("1")) {
                                    if (resultEntity.getResult() != null) {
                                        String ret_stype = (String) resultEntity.getResult().getOutField().get("RET_STYPE");
                                        if (TextUtils.isEmpty(ret_stype)) {
                                            hadler.sendEmptyMessage(153);
                                        } else {
                                            hadler.sendEmptyMessage(152);
                                        }
                                    } else {
                                        hadler.sendEmptyMessage(153);
                                    }
                                } else {
                                    hadler.sendEmptyMessage(153);
                                }
                            } else {
                                hadler.sendEmptyMessage(153);
                            }
                            // A second closeDialog is posted through the handler so that it also
                            // runs on the main thread.
                            hadler.post(new Runnable() {
                                @Override
                                public void run() {
                                    waitLayer.closeDialog();
                                }
                            });
                        }
                    }.start();
                } else {
                    OtherUtils.toLogin(getContext());
                }
                break;
            case R.id.sence_ask:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "fast_inquiry");
                    // Opens messaging with the current user's account, a constant counterpart
                    // account and a constant doctor icon.
                    intent = new Intent(getActivity(),
                            MessageActivity.class);
                    intent.putExtra("ACCOUNT", MyApplication.getCurrentUser().getAccount());
                    intent.putExtra("YACCOUNT", "1234567");
                    intent.putExtra("doctor_icon", "http://www.health-app.example/upload/pic/2015/12/18/130507_601.jpg");
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(getActivity());
                }
                break;
            case R.id.sence_doctor:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "prvivate_doctor");
                    intent.setClass(getActivity(),FmousDoctorActivity.class);
                    // This passes index 1, while the doctor list footer opens the same screen with
                    // index 0.
                    intent.putExtra("index",1);
                    getActivity().startActivity(intent);
                } else {
                    OtherUtils.toLogin(getActivity());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the steps each time the screen returns, so the count shown includes steps
        // recorded while the user was away.
        Database db = Database.getInstance(getActivity());
        //获取历史总步数
        todayOffset = db.getSteps(OtherUtils.getToday());
        SharedPreferences prefs1 = getActivity().getSharedPreferences("pedometer",Context.MODE_MULTI_PROCESS);
        since_boot = db.getCurrentSteps();
        int pauseDifference = since_boot - prefs1.getInt("pauseCount", since_boot);
        since_boot -= pauseDifference;
        db.close();
        int steps_today = Math.max(todayOffset + since_boot, 0);
        if (MyApplication.hasSensor) {
            mSteps.setText(""+steps_today);
            // Progress is the share of 20000 steps as a float; for example, 5000 steps gives 0.25.
            mProgress.setProgress(steps_today/20000f);
        }
    }

    /**
     * Maps a step count to a ranking percentage in fixed bands, each with an inclusive lower bound
     * and an exclusive upper bound. Examples: 0 gives 0, 50 gives 5, 6500 gives 60 and 25000 gives
     * 95.
     */
    public int contrastStep(int steps){
        if (steps == 0){
            return 0;
        }else if (steps > 0 && steps < 100) {
            return 5;
        }else if (steps >= 100 && steps < 1000) {
            return 10;
        }else if (steps >= 1000 && steps < 2000) {
            return 20;

        }else if (steps >= 2000 && steps < 3000) {
            return 30;

        }else if (steps >= 3000 && steps < 4000) {
            return 40;

        }else if (steps >= 4000 && steps < 5000) {
            return 50;

        }else if (steps >= 5000 && steps < 7000) {
            return 60;

        }else if (steps >= 7000 && steps < 10000) {
            return 65;

        }else if (steps >= 10000 && steps < 12000) {
            return 75;

        }else if (steps >= 12000 && steps < 15000) {
            return 85;

        }else if (steps >= 15000 && steps < 20000) {
            return 90;

        }else if (steps >= 20000) {
            return 95;

        }
        // Only a negative count reaches this line and gets 99; the count passed from initView is
        // clamped at zero first.
        return 99;

    }
}
