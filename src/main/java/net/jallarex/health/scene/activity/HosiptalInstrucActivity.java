/*
 * Shows the detail page for one scene, identified by the "sceneid" intent extra. The page fetches
 * the scene record and its comments on background threads, then hands each result to mHandler as a
 * message code, and mHandler updates the views on the main thread. The detail result either fills
 * an auto-scrolling photo pager with a row of indicator dots or falls back to a single image. At
 * most five comments are listed. The send button posts the typed comment on another thread, and
 * the "more" link opens ReportActivity for the same sceneid.
 */
package net.jallarex.health.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.ReportActivity;
import net.jallarex.health.adapter.ReportAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.HosiptalInstruc;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.scene.entity.ReportEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.AutoScrollViewPager;
import net.jallarex.health.wiki.view.CustomListView;
import net.jallarex.health.view.ExpandableTextView;

/**
 * Handles clicks for the back arrow, the comment send button and the "more comments" link through
 * one shared onClick.
 */
public class HosiptalInstrucActivity extends TTBaseActivity implements View.OnClickListener{
    private ExpandableTextView expand_text_view;
    private ExpandableTextView expand_text_view2;
    private ImageView img_back;
    private TextView tv_title;
    private LinearLayout lv_health_point;
    private TextView instr_tv_skill;
    private TextView instr_tv_des;
    private ImageView iv_hosiptal;
    private EditText et_report;
    private ImageView bt_report;
    private CustomListView lv_report;
    private TextView tv_more_report;
    //长线用户状况
    private ImageView mUserHead;
    private TextView mUserName;
    private TextView mUserTime;
    private TextView mUserContent;

    /**
     * Holds the comment page most recently parsed by getSceneComment; it is replaced wholesale by
     * that thread and then cut to at most five items in SUCCESS2.
     */
    private List<ReportEntity.ResultEntity.OutTableEntity> mReportCount =new ArrayList<>();

    private String resultEntity;
    private HosiptalInstruc hosiptalInstruc;
    private List<HosiptalInstruc.ResultEntity.PhotoList> photoLists;
    private ReportAdapter reportAdapter;

    private ReportEntity reportEntity;
    private CommonServiceImpl commonService;
    private String sceneid;
    private AutoScrollViewPager mViewpager ;
    /**
     * Sent as a string page number together with a page size of "20"; nothing in this class
     * changes it, so the first page is always requested.
     */
    private int currentPage =1;
    /**
     * Message codes for mHandler that only need to be distinct: SUCCESS is the detail result,
     * SUCCESS2 the comment list, SEND* the outcome of posting a comment.
     */
    private static final int SUCCESS = 1;
    private static final int SUCCESS2 = 6;
    private static final int FAILURE = 2;
    private static final int EXCEPTION = 3;
    private static final int SENDSUCCESS = 4;
    private static final int SENDFAILURE = 5;
    private View rootView;
    /**
     * Index of the currently enabled indicator dot; it starts at 0 to match the first dot, which
     * is enabled when the dots are built.
     */
    private int lastIndex ;
    /**
     * One ImageView per photo; the pager adapter returns these prebuilt views instead of inflating
     * new ones.
     */
    private List<ImageView> ivList =new ArrayList<>();
    private List<String> picList =new ArrayList<>();
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // sceneid is reused by both fetches, by the comment post and by the ReportActivity intent.
        sceneid = getIntent().getStringExtra("sceneid");
        commonService =new CommonServiceImpl(this);
        new Thread(getSceneDetailByID).start();
    }
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The loading dialog stays up until a handler case closes or dismisses it.
        dialog.show();
        rootView = LayoutInflater.from(this).inflate(R.layout.hosiptal_instr,null);
        setContentView(rootView);
        expand_text_view = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view);
        lv_health_point = (LinearLayout) rootView.findViewById(R.id.lv_health_point);
        mViewpager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_hospital);
        img_back = (ImageView) rootView.findViewById(R.id.img_back) ;
        tv_title = (TextView) rootView.findViewById(R.id.tv_title) ;
        instr_tv_skill = (TextView) rootView.findViewById(R.id.instr_tv_skill) ;
        instr_tv_des = (TextView) rootView.findViewById(R.id.instr_tv_des) ;
        iv_hosiptal = (ImageView) rootView.findViewById(R.id.iv_hosiptal) ;
        et_report = (EditText) rootView.findViewById(R.id.et_report) ;
        bt_report = (ImageView) rootView.findViewById(R.id.bt_report) ;
        lv_report = (CustomListView) rootView.findViewById(R.id.lv_report) ;
        tv_more_report = (TextView) rootView.findViewById(R.id.tv_more_report) ;
        expand_text_view2 = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view2) ;
        tv_more_report.setOnClickListener(this);
        img_back.setOnClickListener(this);
        bt_report.setOnClickListener(this);
        lv_report.setVisibility(View.VISIBLE);
        String title =getIntent().getStringExtra("title");
        // Only when a title extra is given are the heading and the two section labels replaced;
        // otherwise the layout's own texts remain.
        if (!StringUtils.isNull(title)){
            tv_title.setText(title);
            instr_tv_des.setText("团队介绍");
            instr_tv_skill.setText("团队擅长");
        }
        new Thread(getSceneComment).start();
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int okPosition =position;
                //先将上一次所在位置设置为不可选择（默认时可选择状态）
                lv_health_point.getChildAt(lastIndex).setEnabled(false);
                //将当前位置设置为可选择状态
                lv_health_point.getChildAt(okPosition).setEnabled(true);
                //记录当前界面的位置，当页面跳转时更新该指针框的状态
                lastIndex = okPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    Runnable getSceneComment =new Runnable() {
        @Override
        public void run() {
            try {
                // Requests page currentPage, 20 per page, for the logged-in account; any failure
                // here or in parsing falls into the catch and sends EXCEPTION.
                String  result = commonService.getSceneComment(MyApplication.getCurrentUser().getAccount(),sceneid,currentPage+"","20");
                LogUtils.i("评论数据:="+result);
                Gson json =new Gson();
                reportEntity = json.fromJson(result,ReportEntity.class);
                // The list is taken before the status check, so mReportCount is overwritten even
                // when the response is then judged a failure.
                mReportCount = reportEntity.getResult().getOutTable();
                LogUtils.i("评论详情数据:="+String.valueOf(reportEntity));
                // Comment success needs both tag "1" and RETVAL "S"; a missing result or outField
                // throws and ends in EXCEPTION instead of FAILURE.
                if ("1".equals(reportEntity.getTag()) && reportEntity.getResult().getOutField().getRETVAL().equals("S")){
                    mHandler.sendEmptyMessage(SUCCESS2);
                    LogUtils.i("评论数据的长度="+mReportCount.size());
                }else {
                    mHandler.sendEmptyMessage(FAILURE);
                }

            }catch (Exception e){
                e.printStackTrace();
                mHandler.sendEmptyMessage(EXCEPTION);
            }
        }
    };

    Runnable getSceneDetailByID =new Runnable() {
        @Override
        public void run() {
            try {
                resultEntity =commonService.getSceneDetailByID(sceneid);
                Gson json =new Gson();
                hosiptalInstruc =json.fromJson(resultEntity,HosiptalInstruc.class);
                // The detail request counts as successful on RETVAL "S" alone, without checking
                // the tag.
                if (hosiptalInstruc.getResult().getOutField().getRETVAL().equals("S")){
                    mHandler.sendEmptyMessage(SUCCESS);
                }else {
                    mHandler.sendEmptyMessage(FAILURE);
                }
            }catch (Exception e){
                e.printStackTrace();
                mHandler.sendEmptyMessage(EXCEPTION);
            }
        }
    };

    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    dialog.closeDialog();
                    // Photos come from the second outTable row (index 1), while the fallback
                    // image, introduction and specialties come from the first row (index 0).
                    photoLists = hosiptalInstruc.getResult().getOutTable().get(1).getPhotoLists();
                    // With no photos, the pager is hidden and the single fallback image is shown
                    // instead, with load_failure as its error image.
                    if (photoLists.size() == 0){
                        mViewpager.setVisibility(View.GONE);
                        iv_hosiptal.setVisibility(View.VISIBLE);
                        Glide.with(HosiptalInstrucActivity.this).load(hosiptalInstruc.getResult().getOutTable().get(0).getPic())
                                .error(R.drawable.load_failure).into(iv_hosiptal);
                    }else {
                        mViewpager.setVisibility(View.VISIBLE);
                        iv_hosiptal.setVisibility(View.GONE);
                        // Each photo adds one pager page and one 20x20 dot with a 30px left
                        // margin; with 3 photos the dots start enabled, disabled, disabled, which
                        // matches lastIndex 0.
                        for (int i =0;i<photoLists.size();i++){
                            String picUrl  =photoLists.get(i).pic;
                            ImageView iv =new ImageView(HosiptalInstrucActivity.this);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(HosiptalInstrucActivity.this).load(picUrl).error(R.drawable.load_failure).into(iv);
                            ivList.add(iv);
                            ImageView point =new ImageView(HosiptalInstrucActivity.this);
                            point.setBackgroundResource(R.drawable.point_bg);
                            LinearLayout.LayoutParams paramss =new LinearLayout.LayoutParams(20,20);
                            paramss.leftMargin = 30;
                            point.setLayoutParams(paramss);
                            if (i ==0){
                                point.setEnabled(true);
                            }else {
                                point.setEnabled(false);
                            }
                            lv_health_point.addView(point);
                        }
                        // The adapter is attached only after ivList is complete, because getCount
                        // reads its size.
                        initViewPager();
                    }
                    expand_text_view.setText(hosiptalInstruc.getResult().getOutTable().get(0).getIntroduction());
                    expand_text_view2.setText(hosiptalInstruc.getResult().getOutTable().get(0).getGoodat());
                    hosiptalInstruc.getResult().getOutTable().get(0).getPic();
                    break;
                // FAILURE is shared by both fetches, so either one failing shows the same network
                // toast.
                case  FAILURE:
                    dialog.dismiss();
                    Toast.makeText(HosiptalInstrucActivity.this ,"网络不给力",Toast.LENGTH_SHORT).show();
                    break;
                // Exceptions only dismiss the dialog, with no message to the user.
                case EXCEPTION:
                    dialog.dismiss();
                    break;
                case SENDSUCCESS:
                    dialog.dismiss();
                    // After a successful post the input is cleared and the keyboard hidden;
                    // peekDecorView returns null if the window's decor view does not exist yet,
                    // hence the check.
                    et_report.setText("");
                    View view =getWindow().peekDecorView();
                    if (view !=null){
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                    }
                    Toast.makeText(HosiptalInstrucActivity.this,"发表成功",Toast.LENGTH_SHORT).show();
                    break;
                case SENDFAILURE:
                    dialog.dismiss();
                    break;
                // Keeps only the first five comments, for example 20 returned becomes 5 shown; the
                // full list is reached through tv_more_report.
                case SUCCESS2 :
                    dialog.closeDialog();
                    if (mReportCount.size()>5){
                        mReportCount = mReportCount.subList(0,5);
                    }
                    reportAdapter =new ReportAdapter(HosiptalInstrucActivity.this,mReportCount);
                    lv_report.setAdapter(reportAdapter);
                    reportAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Sets up the photo pager over ivList; isViewFromObject compares by identity because
     * instantiateItem returns the page view itself as its key.
     */
    private void initViewPager() {
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ivList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ImageView instance is added each time its page is created, and
                // destroyItem removes it so it can be added again later.
                container.addView(ivList.get(position));
                return ivList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewpager.startAutoScroll(2000);
        mViewpager.setInterval(3000);
        mViewpager.setStopScrollWhenTouch(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back :
                onBackPressed();
                break;
            case R.id.bt_report:
                // getText()+"" turns the Editable into a String; an empty comment shows a toast
                // and returns before any thread is started.
                if (StringUtils.isNull(et_report.getText()+"")){
                    Toast.makeText(this,"评论不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(sendSceneComment).start();
                break;
            case R.id.tv_more_report:
                // Opens the full comment list for the same scene.
                Intent intent =new Intent();
                intent.setClass(this,ReportActivity.class);
                intent.putExtra("sceneid",sceneid);
                startActivity(intent);
                break;
        }
    }
    Runnable sendSceneComment =new Runnable() {
        @Override
        public void run() {
            try {
            // The comment text is read on the worker thread at the moment of sending.
            String startInString = et_report.getText() +"";
            ResultEntity resultEntity =commonService.sendSceneComment(MyApplication.currentUser.getAccount(),sceneid,startInString);
            LogUtils.i("发表评论数据:="+resultEntity);
            // Comparing "S".equals(...) keeps a null RETVAL from throwing; it becomes SENDFAILURE,
            // which, like a thrown exception, only dismisses the dialog.
            if ("S".equals(resultEntity.getResult().getOutField().get("RETVAL"))){
                mHandler.sendEmptyMessage(SENDSUCCESS);
            }else{
                mHandler.sendEmptyMessage(SENDFAILURE);
            }
            }catch (Exception e){
                e.printStackTrace();
                mHandler.sendEmptyMessage(SENDFAILURE);
            }
        }
    };

    @Override
    protected void initStatusBarColor() {
        // Sets the status bar for this page to the black color resource.
        setStatusBarColor(getResources().getColor(R.color.black));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
