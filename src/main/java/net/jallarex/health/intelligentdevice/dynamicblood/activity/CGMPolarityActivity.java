/*
 * Shows how far sensor polarization has progressed since the CGM device was bound, then moves on
 * to CGM2Activity when polarization ends or the user sends it to the background. The bind time and
 * device name come from the "dynamicblood" preferences. A timer thread posts messages to a
 * main-thread handler, and each message calls changeTime, which recomputes the elapsed time,
 * updates the progress bar and unlocks the cancel button after a number of minutes that depends on
 * the device. Meanwhile a video-list request fills a pager of guide fragments: any returned videos
 * come first, followed by ten fixed text pages, with one indicator dot per page. Both exit paths
 * cancel the timer and clear the IsPolarity flag before starting CGM2Activity.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.util.DensityUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseWebViewActivity;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.base.UrlConfig;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.fragment.CGMGuideFragment;
import net.jallarex.health.intelligentdevice.dynamicblood.view.NodeProgressBar;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.widght.AutoScrollViewPager;

public class CGMPolarityActivity extends STActivity {

    private ImageView mBackImageView;
    private AutoScrollViewPager mPolarityVpCustomViewPager;
    private LinearLayout mPolarityPointLinearLayout;
    private NodeProgressBar mPolarityNodeprogressNodeProgressBar;
    private Button mCGMCancelButton;
    /**
     * Filled first with one fragment per returned video item, then with the ten built-in pages by
     * addData; the pager adapter and the indicator dots both depend on its size.
     */
    private List<CGMGuideFragment> fragments;
    private RelativeLayout reUse;
    private SharedPreferences sp;
    /**
     * Read from BindTime in preferences, defaulting to 0 when absent; changeTime subtracts it from
     * TxtUtil.getCurTime() to get the elapsed milliseconds.
     */
    private long bindTime;
    /**
     * Minutes that must pass after binding before the cancel button is enabled; 20 by default,
     * raised to 30 in initView when the stored device name contains TC.
     */
    private int defaultTime = 20;
    /**
     * Daemon timer whose task drives changeTime; it is cancelled on both exit paths and in
     * onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView(savedInstanceState);
    }
    /**
     * Must run before initView, because the network callback and addData both append to this list.
     */
    protected void init() {
        fragments = new ArrayList<>();
    }
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cgm_polarity);
        mPolarityVpCustomViewPager = (AutoScrollViewPager)findViewById(R.id.cgm_polarity_vp);
        mPolarityPointLinearLayout = (LinearLayout)findViewById(R.id.cgm_polarity_point);
        reUse = (RelativeLayout) findViewById(R.id.re_use_fun);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mCGMCancelButton = (Button) findViewById(R.id.cgm_polarity_cancel);
        mPolarityNodeprogressNodeProgressBar = (NodeProgressBar) findViewById(R.id.cgm_polarity_nodeprogress);
        mCGMCancelButton.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        sp = getApplicationContext().getSharedPreferences("dynamicblood",MODE_PRIVATE);
        bindTime = sp.getLong("BindTime",0);
        if (sp.getString("DEVICE_NAME","").contains("TC")){
            defaultTime = 30;
        }
        // The timer must exist before the first changeTime call below, because changeTime cancels
        // it when three hours have already passed and would fail on a null timer.
        timer = new Timer(true);
        // The first tick comes after 60,000 ms and then every 185 ms; the direct changeTime call
        // right after this updates the screen at once, so the display is not left stale for the
        // first minute.
        timer.schedule(task,1*60*1000,185);
        changeTime();

        STSubScriber<VideoBean> bannerSubScriber = new STSubScriber<VideoBean>(this){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the guide still appears, holding only the ten built-in pages.
                dialog.closeDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addData();
                    }
                });

            }

            @Override
            public void onNext(VideoBean venderBeans) {
                super.onNext(venderBeans);
                dialog.closeDialog();
                try{
                    // Only the first table of the result is used; a null result or an empty outer
                    // list throws here and is caught below, which falls back to the built-in
                    // pages.
                    List<List<VideoBean.ResultBean.OutTableBean>> d = venderBeans.getResult().getOutTable();
                    List<VideoBean.ResultBean.OutTableBean> data = d.get(0);
                    if(data.size()==0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addData();
                            }
                        });
                    }else{
                        for (int j = 0; j < data.size(); j++) {
                            // Video pages are added before addData runs, so they come ahead of the
                            // ten text pages.
                            fragments.add(CGMGuideFragment.newInstance("","",data.get(j)));
                        }
                        // addData creates views and sets the adapter, so it is posted to the main
                        // thread whichever thread delivers this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addData();
                            }
                        });
                    }

                }catch (Exception e){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addData();
                        }
                    });
                }
            }
        };
        // The response goes to bannerSubScriber, where success, an empty table and failure each
        // end in an addData call.
        STClient.getInstance().getVideoList(mContext, "", 1, 100, "", "7", bannerSubScriber);
        reUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewActivity.jumpto(mContext, UrlConfig.USE_INSTRU_URL);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            // This button is enabled only after defaultTime minutes have passed; it does the same
            // as the three-hour completion in changeTime, letting the user leave early.
            case R.id.cgm_polarity_cancel:
                timer.cancel();
                startIntent = new Intent(this,CGM2Activity.class);
                // commit() writes the flag synchronously, before the next screen is started.
                sp.edit().putBoolean("IsPolarity",false).commit();
                startActivity(startIntent);
                finish();
                break;
        }
    }

    /**
     * Runs on the timer's own thread, so it only forwards a message and leaves all view work to
     * the handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            // The handler is copied to a local first, because onDestroy may set the field to null
            // on the main thread between the check and the send.
            Handler h = handler;
            if (h != null) {
                h.sendMessage(message);
            }
        }
    };
    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * changeTime runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    changeTime();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Elapsed time is measured against a fixed window of three hours, 10,800,000 ms.
     */
    private void changeTime() {
        long curTime = TxtUtil.getCurTime();
        long count = curTime - bindTime;
        // Polarization is finished three hours after binding
        if (count >= 3 * 3600 * 1000) {
            // The window has passed: stop ticking, clear IsPolarity and hand over to CGM2Activity;
            // this can already happen on the first call from initView.
            timer.cancel();
            startIntent = new Intent(this,CGM2Activity.class);
            sp.edit().putBoolean("IsPolarity",false).commit();
            startActivity(startIntent);
            finish();
        } else {
            // A truncated percentage of the three hours: 5,400,000 ms elapsed gives 50, and
            // 1,000,000 ms gives 9.
            final int progress = (int) (100 * (double) count / (3 * 3600 * 1000));
            mPolarityNodeprogressNodeProgressBar.setHintTv(DateUtils.toTimeH((int)count));
            // With defaultTime 20 the button unlocks at 1,200,000 ms; with 30 it unlocks at
            // 1,800,000 ms.
            if(count>=defaultTime * 60 * 1000){
                mCGMCancelButton.setText("后台极化");
                mCGMCancelButton.setTextColor(Color.WHITE);
                mCGMCancelButton.setEnabled(true);
            }else{
                // The remaining milliseconds until unlock, e.g. 1,200,000 - 900,000 = 300,000 at
                // 15 minutes in; the min unit in the formatted text is replaced with the Chinese
                // word.
                String text = DateUtils.toTimeH((int)(defaultTime * 60 * 1000-count));
                String remaining = text.replace("min","分钟");
                mCGMCancelButton.setText("极化中 (倒计时"+remaining+")");
                mCGMCancelButton.setTextColor(getResources().getColor(R.color.font_black_1));
                mCGMCancelButton.setEnabled(false);
            }

            if (handler != null) {
                // The bar update is delayed by 200 ms and skipped if onDestroy has nulled the
                // handler in the meantime; progress is the value captured on this tick.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (handler != null){
                            mPolarityNodeprogressNodeProgressBar.setProgressAndIndex(progress);
                        }
                    }
                }, 200);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the timer thread sends no further messages, and pending delayed progress
        // updates see the null handler and do nothing.
        timer.cancel();
        handler = null;
    }

    /**
     * Appends the ten built-in question pages after any video pages, then builds one dot per page
     * and attaches the adapter; it is reached once per request outcome, on the main thread.
     */
    private void addData(){
        fragments.add(CGMGuideFragment.newInstance("什么是传感器？","传感器，是一款适合人体长时间佩戴的植入式生物葡萄糖采集传感器。以便携，易操作，高灵敏度等特性深受广大糖尿病患者的欢迎。对于植入人体部分有特定的要求，详情见传感器使用说明书。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是传感器极化？","传感器在植入人体皮下后，未触及血管。传感器针与人体皮下的组织间液直接接触，从而产生生物化学反应，通过此方式来采集组织间液中得葡萄糖浓度。在刚刚植入后，需要一定的时间来进行稳定反应。时间为180分钟。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是发射器？","发射器，是动态血糖监测系统中的数据采集，数据储存，数据无线发送设备。此设备可以重复使用，非一次性耗材，使用寿命大约1年，设备采用蓝牙无线通信方式，使用中请保持手机蓝牙的开启状态。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是发射器初始化？","发射器在APP软件上获取到开始监测命令后，开始工作；在获取结束监测命令后，停止工作。发射器获取到APP开始命令后，需处理一定的设备自检和自校准工作，时间为7分钟。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是参比血糖？","是传感器采集到原始数据在转换计算为血糖值时的一个必然计算参数。参比血糖值实际上就是指尖血糖，当需要的时候才测试指尖血糖。如：传感器计划完成后，软件提醒输入参比血糖值时。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是空腹参比血糖？","指在早上起床之后，吃早饭之前的这段时间内，采集测试的指尖血糖。",null));
        fragments.add(CGMGuideFragment.newInstance("为什么需要每天校准一个空腹参比血糖？","空腹的时候，在医学上证明了组织间液和毛细血管指尖血液中得葡萄糖浓度成严格相对于状态。也就是说此时的指尖血参比值用于校准未来血糖值计算更可靠和更准确。建议在佩戴传感器期间每天最好输入一个空腹参比血糖。",null));
        fragments.add(CGMGuideFragment.newInstance("什么是电流信号值？","是指传感器采样到的原始数据信号，呈电流状态，单位（nA纳安）",null));
        fragments.add(CGMGuideFragment.newInstance("什么是动态血糖监测？","通过24小时不间断的连续血糖监测系统来观测人体的血糖变化动态规律，并且可及时发出高低血糖报警提示。",null));
        fragments.add(CGMGuideFragment.newInstance("云数据储存有什么好处？","动态血糖监测系统中新增加了云存储功能，为用户提供永久的数据存储，数据查询，数据分析服务。",null));
        //创建LinearLayout.LayoutParams布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // All dots share one params object, whose 6 dp left margin is converted to pixels.
        params.leftMargin = DensityUtil.dip2px(this,6);
        for(int i = 0; i < fragments.size(); i++){
            ImageView mImage = new ImageView(this);
            mImage.setImageResource(R.drawable.selector_cgm_polarity_point);
            // The first dot starts enabled, matching page 0, which the pager shows first.
            if(i == 0){
                mImage.setEnabled(true);
            }else{
                mImage.setEnabled(false);
            }
            mImage.setLayoutParams(params);
            mPolarityPointLinearLayout.addView(mImage);
        }
        // getItem returns the instances already in the list rather than creating new ones.
        mPolarityVpCustomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mPolarityVpCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot at the selected index stays enabled, which relies on the dots and
                // pages having the same count and order.
                for (int i=0 ; i<mPolarityPointLinearLayout.getChildCount();i++){
                    View view = mPolarityPointLinearLayout.getChildAt(i);
                    if(position == i){
                        view.setEnabled(true);
                    }else{
                        view.setEnabled(false);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all JCVideoPlayer playback when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

}
