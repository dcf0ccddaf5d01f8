/*
 * Shows a home screen tab with today's latest blood sugar reading, today's step count and a
 * fan-out action menu. getData fetches today's readings over HTTP, sorts the first entry of the
 * last returned group into a colour band and fills a row of 30 bars to match. onResume reloads
 * that reading and rebuilds the step count from the pedometer database and the "pedometer"
 * preferences, filling a second row of 30 bars at one bar per thousand steps. Bus events refresh
 * either row. The round button opens the arc menu, and each menu item starts a login-gated
 * activity.
 */
package net.jallarex.health;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ogaclejapan.arclayout.ArcLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.bloodsugar.activity.TableDataActivity;
import net.jallarex.health.entity.HomeSugerBean;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.pedometer.DataBase.Database;
import net.jallarex.health.recordsuger.activity.DiedActivity;
import net.jallarex.health.recordsuger.activity.RecordSugerActivity;
import net.jallarex.health.recordsuger.activity.SportActivity;
import net.jallarex.health.recordsuger.activity.UseMedicActivity;
import net.jallarex.health.recordsuger.widget.AnimatorUtils;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.yolanda.activity.ScalesActivity;
import net.jallarex.health.common.EventThing;

/**
 * Fragment that owns the views and both 30-bar rows. initView must run before initListener because
 * the listeners attach to the views it looks up. todayOffset and since_boot are shared by
 * onResume, the SPORT_STEP event and onSensorChanged.
 */
public class EightBloodInfoFgmActivity2 extends BaseFragment implements View.OnClickListener,  SensorEventListener {

    private static final String TAG = "EightBloodInfo";
    private View rootView;
    // 侧滑布局设置，弹出布局
    private View menuLayout;
    private ArcLayout arcLayout;
    private Button fab;
    private RadioGroup radiogroup;
    private RadioButton dongtai;
    private RadioButton jilu;
    private RelativeLayout fragment_one;
    private RelativeLayout fragment_two;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so initView and initListener can look up children of rootView
        // at once, before the fragment is attached to a container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.blood_fragment, null, false);
        initView();
        initListener();
        return rootView;
    }

    private TextView todayStep;
    /**
     * todayOffset is the step value stored for today, and since_boot is the raw step counter.
     * Today's count is their sum, clamped at zero. total_start and total_days are filled in
     * onResume and only written to the log.
     */
    private int todayOffset, since_boot, total_days,total_start;
    /**
     * Number of bars per colour band: 5 for the before-meal and early-morning codes, 6 for the
     * others. Multiplied by stepType to give how many of the 30 sugar bars are coloured.
     */
    private int stepNum;
    /**
     * Colour band index from getData. It runs 1 to 6 on the fasting scale and 1 to 5 on the
     * after-meal scale.
     */
    private int stepType;
    private ImageView testForm;
    protected void initView() {
        arcLayout = (ArcLayout) rootView.findViewById(R.id.arc_layout);
        fab = (Button) rootView.findViewById(R.id.fab);
        menuLayout = rootView.findViewById(R.id.menu_layout);
        fragment_two = (RelativeLayout) rootView.findViewById(R.id.blood_fragment_two);
        fragment_one = (RelativeLayout) rootView.findViewById(R.id.blood_fragment_one);
        //单选按钮组
        radiogroup = (RadioGroup) rootView.findViewById(R.id.blood_fragment_radiogroup);
        dongtai = (RadioButton) rootView.findViewById(R.id.blood_fragment_rb_dongtai);
        jilu = (RadioButton) rootView.findViewById(R.id.blood_fragment_rb_jilu);
        sugerImageNumber = (LinearLayout) rootView.findViewById(R.id.ll_suger_num);
        sportImageNumber = (LinearLayout) rootView.findViewById(R.id.ll_sport_num);
        testForm = (ImageView) rootView.findViewById(R.id.home_form);
        tvSuger = (TextView) rootView.findViewById(R.id.tv_suger);
        ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        todayStep = (TextView) rootView.findViewById(R.id.tv_today_step);
        record_steps = (LinearLayout)rootView.findViewById(R.id.record_steps);
        record_suger_value = (LinearLayout) rootView.findViewById(R.id.record_suger_value);
        // Without a step sensor the label keeps this message, and the step branches in onResume
        // and onEventMainThread never overwrite it.
        if(!MyApplication.hasSensor){
            todayStep.setText("该手机暂不支持计步");
        }
        // Only a change to checked does anything. With no phone number on the current user, a
        // logged-in user is offered the bind-phone popup and a guest is sent to login. In both
        // cases the selection snaps back to jilu. With a phone number, an event of type 8739 is
        // posted instead.
        dongtai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (StringUtils.isNull(MyApplication.currentUser.getPhone())) {
                        if (MyApplication.isLogin) {
                            PopNormal popNormal = new PopNormal(getActivity(), "需要绑定手机号，是否绑定手机号？");
                            OtherUtils.windowChange(getActivity());
                            popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                                @Override
                                public void OnClickOk() {
                                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            popNormal.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        } else {
                            OtherUtils.toLogin(getContext());
                        }
                        // Unchecking dongtai calls this listener again with b false, which does
                        // nothing, so the revert cannot loop.
                        dongtai.setChecked(false);
                        jilu.setChecked(true);
                    } else {
                        EventBus.getDefault().post(new ResultEvent(8739, ""));
                    }
                }

            }
        });
        // One LayoutParams object is shared by all 60 bars: 4dp wide, 25dp tall, weight 1, with a
        // 3dp right margin.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 25), 1);
        itemParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 3), 0);
        for (int i = 0; i < 30; i++) {
            ImageView itemImg = new ImageView(getContext());
            // home_no_value must be a shape that inflates to a GradientDrawable, or the cast on
            // the next line throws. The same cast is repeated everywhere the bars are recoloured.
            itemImg.setImageResource(R.drawable.home_no_value);
            itemImg.setLayoutParams(itemParams);
            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
            myGrad.setColor(Color.parseColor("#F5F5F5"));
            // getData and onResume both index children 0 to 29, so each row must hold exactly
            // these 30 bars before any response arrives.
            sugerImageNumber.addView(itemImg);
        }
        // The step row is built the same way. onResume later fills it in a different colour.
        for (int i = 0; i < 30; i++) {
            ImageView itemImg = new ImageView(getContext());
            itemImg.setImageResource(R.drawable.home_no_value);
            itemImg.setLayoutParams(itemParams);
            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
            myGrad.setColor(Color.parseColor("#F5F5F5"));
            sportImageNumber.addView(itemImg);
        }
        // getData is first called here, and onResume calls it again. A fresh view therefore issues
        // the request twice.
        getData();
    }

    private Gson gson = new Gson();

    public void getData() {
        // Today's date in the device's default time zone, formatted yyyy-MM-dd. It is the only
        // parameter sent with the home-data request.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        CommonHTTP.getHomeData(today, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Any failure in here is caught, logged as one line, and leaves the labels and
                // bars as they were. That covers a null tag, an empty outTable (index -1), an
                // empty inner list, or a non-numeric VALUE or TYPE.
                try {
                    LogUtils.e(s.toString() + "血糖数据");
                    HomeSugerBean homeSugerBean = gson.fromJson(s, HomeSugerBean.class);
                    // Nothing is updated unless the response tag equals "1".
                    if (homeSugerBean.getTag().equals("1")) {
                        // outTable is a list of lists. Only the first entry of its last inner list
                        // is shown; TYPE holds the time-of-day code and VALUE the reading.
                        List<HomeSugerBean.ResultEntity.OutTableEntity> outTableEntity = homeSugerBean.getResult().getOutTable().get(homeSugerBean.getResult().getOutTable().size() - 1);
                        String time = outTableEntity.get(0).getTYPE();
                        String suger = outTableEntity.get(0).getVALUE();
                        double sugerLevel = Double.parseDouble(suger);
                        tvSuger.setText(sugerLevel + "mmol/L");
                        LogUtils.e(time + "和" + sugerLevel);
                        // Codes map to before/after breakfast (0/1), before/after lunch (2/3),
                        // before/after dinner (4/5), before bed (6) and early morning (7). Any
                        // other code leaves stepNum and the time label unchanged.
                        switch (Integer.parseInt(time)) {
                            case 0:
                                stepNum = 5;
                                tvTime.setText("早餐前");
                                break;
                            case 1:
                                stepNum = 6;
                                tvTime.setText("早餐后");
                                break;
                            case 2:
                                stepNum = 5;
                                tvTime.setText("午餐前");
                                break;
                            case 3:
                                stepNum = 6;
                                tvTime.setText("午餐后");
                                break;
                            case 4:
                                stepNum = 5;
                                tvTime.setText("晚餐前");
                                break;
                            case 5:
                                stepNum = 6;
                                tvTime.setText("晚餐后");
                                break;
                            case 6:
                                stepNum = 6;
                                tvTime.setText("睡前    ");
                                break;
                            case 7:
                                stepNum = 5;
                                tvTime.setText("凌晨    ");

                        }
                        String myColor = "";
                        // Codes 0, 2, 4 and 7 use the six-band fasting scale with cut points 1.7,
                        // 3.9, 5.5, 7.8 and 11.1. The other codes use a five-band scale that
                        // starts at 3.9, so the same value lands one band lower after a meal.
                        if (time.equals("0") || time.equals("2") || time.equals("4") || time.equals("7")) {
                            // Each band uses an open lower bound and a closed upper bound. For
                            // example, 3.9 falls in band 2 here, but 3.91 falls in band 3.
                            if (0.0 < sugerLevel && sugerLevel <= 1.7) {
                                stepType = 1;
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_down);
                                myColor = "#F2E327";

                            } else if (1.7 < sugerLevel && sugerLevel <= 3.9) {
                                stepType = 2;
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_down);
                                myColor = "#F1D401";

                            } else if (3.9 < sugerLevel && sugerLevel <= 5.5) {
                                // The only band with no arrow; the bands below it show the down
                                // arrow and those above it show the up arrow.
                                stepType = 3;
                                ivArrow.setVisibility(View.INVISIBLE);
                                myColor = "#6EC84A";

                            } else if (5.5 < sugerLevel && sugerLevel <= 7.8) {
                                stepType = 4;
                                myColor = "#FDC86C";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);

                            } else if (7.8 < sugerLevel && sugerLevel <= 11.1) {
                                stepType = 5;
                                myColor = "#F5A923";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);

                            } else if (11.1 < sugerLevel && sugerLevel <= 100) {
                                stepType = 6;
                                myColor = "#F58123";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);
                            } else {
                                myColor = "#6EC84A";
                            }
                        } else {
                            // After-meal scale: everything up to 3.9 is band 1, and 5.5 to 7.8 is
                            // the arrowless band that shares the #6EC84A colour.
                            if (0.0 < sugerLevel && sugerLevel <= 3.9) {
                                stepType = 1;
                                myColor = "#F2E327";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_down);
                            } else if (3.9 < sugerLevel && sugerLevel <= 5.5) {
                                stepType = 2;
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_down);
                                myColor = "#F1D401";
                            } else if (5.5 < sugerLevel && sugerLevel <= 7.8) {
                                stepType = 3;
                                myColor = ("#6EC84A");
                                ivArrow.setVisibility(View.INVISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);
                            } else if (7.8 < sugerLevel && sugerLevel <= 11.1) {
                                stepType = 4;
                                myColor = "#FDC86C";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);
                            } else if (11.1 < sugerLevel && sugerLevel <= 100) {
                                stepType = 5;
                                myColor = "#F5A923";
                                ivArrow.setVisibility(View.VISIBLE);
                                ivArrow.setImageResource(R.drawable.home_suger_up);
                            } else {
                                myColor = ("#6EC84A");
                            }
                        }

                        LogUtils.e(myColor + "颜色");

                        // Every bar is reset first, so a lower reading after a higher one does not
                        // leave extra bars coloured.
                        for (int i = 0; i < 30; i++) {
                            ImageView itemImg = (ImageView) sugerImageNumber.getChildAt(i);
                            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
                            myGrad.setColor(Color.parseColor("#F5F5F5"));
                        }
                        // A fasting 6.2 (code 0) gives 5 × 4 = 20 bars in #FDC86C. An after-dinner
                        // 9.0 (code 5) gives 6 × 4 = 24 bars in the same colour.
                        for (int j = 0; j < stepNum * stepType; j++) {
                            ImageView itemImg = (ImageView) sugerImageNumber.getChildAt(j);
                            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
                            myGrad.setColor(Color.parseColor(myColor));
                        }

                    }
                } catch (Exception e) {
                    LogUtils.e("记录血糖首页获取数据异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
               // 请求失败时不提示
            }
        });
    }

    private void initListener() {
        // arc_layout is listened to as well as its children, so a tap on the empty arc area can
        // collapse the open menu.
        arcLayout.setOnClickListener(this);
        testForm.setOnClickListener(this);
        record_steps.setOnClickListener(this);
        record_suger_value.setOnClickListener(this);
        // Every child of the arc layout goes to onClick. There, blood_eat, blood_sport,
        // blood_medic and blood_weight are handled by id, and home_form by id as well if it is
        // among them.
        for (int i = 0, size = arcLayout.getChildCount(); i < size; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);

        }

        fab.setOnClickListener(this);
        // A long press skips the menu and opens the record screen directly, or the login flow for
        // a guest.
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "BigButtonHolding");
                    startIntent = new Intent();
                    startIntent.setClass(getActivity(), RecordSugerActivity.class);
                    startActivity(startIntent);
                } else {
                    OtherUtils.toLogin(getContext());
                }
                // Returning true consumes the long press, so the fab's onClick does not also run
                // when the finger lifts.
                return true;
            }
        });

    }


    /**
     * The bus calls this on the main thread. SAVE_SUCCESS reloads the sugar reading, SPORT_STEP
     * updates the step label, and type 8738 switches the radio group to the jilu button.
     */
    @Override
    public void onEventMainThread(ResultEvent event) {

        if (event.getType() == EventThing.SAVE_SUCCESS) {
            LogUtils.e("返回");
            getData();
        } else if (event.getType() == EventThing.SPORT_STEP) {
            if (MyApplication.hasSensor) {
                Database db = Database.getInstance(getActivity());
                // The offset is reread from the database on each event, so a row added for today
                // elsewhere is picked up here.
                todayOffset = db.getSteps(OtherUtils.getToday());
                // The counter from the event is stored before the label is computed from it and
                // the reread offset.
                db.saveCurrentSteps((int) event.getResult());
                db.close();
                // Example: a counter of 7,600 with an offset of -7,000 shows 600. A negative sum
                // is shown as 0. Only the label changes; the step bars are redrawn in onResume.
                int steps_today = Math.max((int) event.getResult() + todayOffset, 0);
                todayStep.setText(steps_today + "步");
            }
        } else if (event.getType() == 8738) {
            radiogroup.check(R.id.blood_fragment_rb_jilu);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the branches that call setClass. The home_form and blood_sport
        // branches build their own instead.
        Intent intent = new Intent();

        switch (v.getId()) {
            // home_form collapses the menu whether or not the user is logged in. blood_sport
            // collapses it only after starting its activity, so a guest who taps it keeps the menu
            // open.
            case R.id.home_form:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodData_click");
                    startIntent = new Intent(act, TableDataActivity.class);
                    startActivity(startIntent);
                } else {
                    OtherUtils.toLogin(getContext());
                }
                hideMenu();
                break;
            case R.id.fab:
                // While the menu is open, a fab tap opens the record screen instead of closing the
                // menu. The menu is then closed by tapping an item, by tapping the empty arc area,
                // or by the fragment being hidden.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    if (MyApplication.isLogin) {
                        MobclickAgent.onEvent(act, "bloodValue_click");
                        intent.setClass(getActivity(), RecordSugerActivity.class);
                        startActivity(intent);
                    } else {
                        OtherUtils.toLogin(getContext());
                    }
                } else {
                    MobclickAgent.onEvent(act, "BigButtonClick");
                    showMenu();
                }
                break;
            case R.id.record_suger_value:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodData_click");
                    intent.setClass(getActivity(), TableDataActivity.class);
                    // TableDataActivity gets the "index" extra: 0 from the sugar row and 3 from
                    // the steps row. home_form starts it without an extra.
                    intent.putExtra("index",0);
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(getContext());
                }
                break;
            case R.id.record_steps :
                if (MyApplication.isLogin){
                    MobclickAgent.onEvent(act, "bloodData_click");
                    intent.setClass(getActivity(), TableDataActivity.class);
                    intent.putExtra("index",3);
                    startActivity(intent);
                }else {
                    OtherUtils.toLogin(getContext());
                }
                break;
            case R.id.arc_layout:
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }
                break;
            case R.id.blood_eat:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodfood_click");
                    intent.setClass(getActivity(), DiedActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(getContext());
                }

                hideMenu();
                break;
            case R.id.blood_sport:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodSport_click");
                    startActivity(new Intent(getActivity(), SportActivity.class));
                    hideMenu();
                } else {
                    OtherUtils.toLogin(getContext());
                }

                break;
            case R.id.blood_medic:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodDrug_click");
                    intent.setClass(getActivity(), UseMedicActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(getContext());
                }

                hideMenu();
                break;
            case R.id.blood_weight:
                if (MyApplication.isLogin) {
                    MobclickAgent.onEvent(act, "bloodWeight_click");
                    intent.setClass(getActivity(), ScalesActivity.class);
                    startActivity(intent);
                } else {
                    OtherUtils.toLogin(getContext());
                }
                hideMenu();
                break;

        }
    }

    /**
     * Toggles the menu from its current visibility and flips the view's selected state after each
     * toggle.
     */
    private void onFabClick(View v) {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            Log.e(TAG, "隐藏");
            hideMenu();
        } else {
            showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    private void showMenu() {
        // The menu is made visible before its children are animated, so they can be seen moving
        // out from the fab.
        menuLayout.setVisibility(View.VISIBLE);
        fab.setBackgroundResource(R.drawable.home_suger);
        List<Animator> animList = new ArrayList<>();
        // All items start together and share a 400 ms duration, with an overshoot that carries
        // each one slightly past its arc slot before settling.
        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    private void hideMenu() {
        // The fab grows from 80% to full size, pivoting at its horizontal centre and top edge,
        // over 500 ms, while its background switches back to home_add.
        Animation scalAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        scalAnimation.setInterpolator(new AccelerateInterpolator());
        scalAnimation.setDuration(500);
        scalAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fab.setAnimation(scalAnimation);
        fab.setBackgroundResource(R.drawable.home_add);
        List<Animator> animList = new ArrayList<>();
        // Each item runs its animation back into the fab. playTogether starts them all at once, so
        // the loop order does not stagger them.
        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        // The menu is hidden only once the whole set has finished, so the items stay visible while
        // they retract.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuLayout.setVisibility(View.INVISIBLE);
            }
        });

        animSet.start();

    }

    private Animator createShowItemAnimator(View item) {

        // Offset from the item's laid-out position to the fab. Starting the item there makes it
        // appear to come out of the fab.
        float dx = fab.getX() - item.getX();
        float dy = fab.getY() - item.getY();

        // Rotation and translation are set before the animator is built, so the first frame
        // already sits on the fab, even after an interrupted hide.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        // Two full turns (720°) while the item slides from the fab back to its own slot.
        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );

        return anim;
    }

    private Animator createHideItemAnimator(final View item) {
        float dx = fab.getX() - item.getX();
        float dy = fab.getY() - item.getY();

        // The reverse path: two turns backwards while sliding from the slot onto the fab.
        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );

        // Once it ends, translation goes back to zero so the item returns to its laid-out slot
        // behind the now-invisible menu. The next show then measures dx and dy from that slot.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    // 血糖标题部分
    private TextView tvSuger;
    private ImageView ivArrow;
    private TextView tvTime;
    private LinearLayout sugerImageNumber, sportImageNumber;
    private LinearLayout record_steps,record_suger_value;
    /**
     * Collapses the menu whenever the fragment is hidden. This runs even if the menu is already
     * closed, which replays the fab animation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) hideMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新血糖信息
        getData();
        //更新步数信息
        Database db = Database.getInstance(getActivity());
        todayOffset = db.getSteps(OtherUtils.getToday());
        // The "pedometer" preferences are opened in multi-process mode, so the "pauseCount" value
        // is read fresh here.
        SharedPreferences prefs = getActivity().getSharedPreferences("pedometer", Context.MODE_MULTI_PROCESS);
        since_boot = db.getCurrentSteps();
        // If no pauseCount is stored, the default equals since_boot and the difference is 0.
        // Otherwise since_boot ends up equal to pauseCount. For example, a counter of 8,000 with a
        // pauseCount of 7,500 gives a difference of 500, so since_boot becomes 7,500.
        int pauseDifference = since_boot - prefs.getInt("pauseCount", since_boot);
        since_boot -= pauseDifference;
        total_start = db.getTotalWithoutToday();
        total_days = db.getDays();

        db.getCurrentSteps();
        db.close();
        // Today's count is the stored offset plus the adjusted counter, clamped at zero. An offset
        // of -7,000 with since_boot of 7,500 gives 500.
        int steps_today = Math.max(todayOffset + since_boot, 0);

        // All 30 step bars are cleared first, so a count lower than before (for example, after
        // midnight) shows fewer bars.
        for (int i = 0; i < 30; i++) {
            ImageView itemImg = (ImageView) sportImageNumber.getChildAt(i);
            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
            myGrad.setColor(Color.parseColor("#F5F5F5"));
        }
        if(MyApplication.hasSensor){
            // The bars below are filled even without a sensor; only the label is left alone.
            todayStep.setText(steps_today + "步");
        }

        double kiloSteps = steps_today / 1000.0;
        // One bar per thousand steps, rounded half up: 12,499 steps gives 12 bars and 12,500 gives
        // 13. new BigDecimal(double) keeps the binary value, so a count that lands exactly on a .5
        // boundary still rounds up.
        BigDecimal bigDecimal = new BigDecimal(kiloSteps).setScale(0, BigDecimal.ROUND_HALF_UP);
        LogUtils.e("方格数：" + bigDecimal + "--" + kiloSteps);
        // 方格数不超过已有的格子数
        int filledCount = Math.min(bigDecimal.intValue(), sportImageNumber.getChildCount());
        for (int j = 0; j < filledCount; j++) {
            ImageView itemImg = (ImageView) sportImageNumber.getChildAt(j);
            GradientDrawable myGrad = (GradientDrawable) itemImg.getDrawable();
            myGrad.setColor(Color.parseColor("#1FD9BE"));
        }
        LogUtils.e("现在步数：" + steps_today);

        LogUtils.e("todayOffset:" + todayOffset + "\nsince_boot:" + since_boot + "\ntotal_start:" + total_start + "\ntotal_days" + total_days);

    }

    /**
     * Called on every sensor update.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is a float. Values above Integer.MAX_VALUE are dropped because the later int
        // casts would clamp them, and a zero reading is ignored.
        if (event.values[0] > Integer.MAX_VALUE || event.values[0] == 0) {
            return;
        }
        if (todayOffset == Integer.MIN_VALUE) {
            // no values for today
            // we dont know when the reboot was, so set todays steps to 0 by
            // initializing them with -STEPS_SINCE_BOOT
            todayOffset = -(int) event.values[0];
            Database db = Database.getInstance(getActivity());
            // Today's row is stored with the current counter value, which matches the negative
            // offset just set.
            db.insertNewDay(OtherUtils.getToday(), (int) event.values[0]);
            db.close();
        }
        // Only the raw counter is stored here. No label or bar is redrawn until onResume or a
        // SPORT_STEP event.
        since_boot = (int) event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

}
