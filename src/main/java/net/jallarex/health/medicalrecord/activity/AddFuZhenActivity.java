/*
 * Builds a follow-up visit record form for the current user, either empty or filled from the
 * server when a record ID is passed in. Checkboxes open panels, stepper buttons change counters,
 * radio groups pick values and picker popups return their results through onEventMainThread. Every
 * change is written straight into one shared FuZhenBean, which the confirm button turns into a map
 * and sends to either the edit or the upload endpoint. The medication section keeps two static
 * lists in step: display strings for the swipe list and DRUGSLISTEntity objects for the bean. The
 * views must be bound first, then the swipe menu, checkbox and radio listeners and click listeners
 * are attached, and only then is the record loaded.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.medicalrecord.adapter.FuzhenAddFrugAdapter;
import net.jallarex.health.medicalrecord.bean.AddDrugBean;
import net.jallarex.health.medicalrecord.bean.FuZhenBean;
import net.jallarex.health.medicalrecord.bean.GetFuZhenCaseBean;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.CustomScrollView;
import net.jallarex.health.view.SugerPopWindow;
import net.jallarex.health.view.SugerSelectWeight;
import net.jallarex.health.common.EventThing;

/**
 * Form screen for one follow-up record; onBeforeOnCreate prepares the data, onAfterOnCreate binds
 * the views and may start the load, and onClick and onEventMainThread then keep fuZhenBean in step
 * with the widgets until confirm sends it.
 */
public class AddFuZhenActivity extends TTBaseActivity {
    private EditText downWeight;//降低
    private EditText upWeight;
    private RelativeLayout weightTime;//时间
    private CheckBox nocturiaCb;//夜尿次数
    private CheckBox shitCb;//大便次数
    private CheckBox consciousnessRb;//短暂昏迷
    private CheckBox rbTakingDrug;//正在用药
    private LinearLayout takingDrug;//正在服用药物
    private ImageView addDrugs;   //添加药品
    private CheckBox bloodGlucose;//血糖
    private LinearLayout llBlood;//血糖数据
    private RelativeLayout fastBlood;//空腹血糖
    private RelativeLayout randomBlood;//随机血糖
    private RelativeLayout afterEatBlood;//餐后血糖
    private TextView fastSuger;
    private TextView randomSuger;
    private TextView afterSuger;
    private ImageView meatReduce;//主食
    private ImageView meatAdd;
    private TextView meatNum;
    /**
     * Staple-food counter behind meatNum, kept between 0 and 20 by reduceNum and addNum; the text
     * view and the bean field are both set from this int after each step.
     */
    private int meatNumber;
    private RadioGroup meatGroup;
    private RadioGroup greaseGroup;//油脂
    private RadioGroup motionGroup;//运动
    private ImageView motionReduce;//运动多少次
    private ImageView motionAdd;
    private TextView motionNum;
    /**
     * Exercise count behind motionNum; its upper limit is 10, not the 20 the other steppers use.
     */
    private int motionNumber;
    private ImageView eatReduce;//在餐时多少次
    private ImageView eatAdd;
    private TextView eatNum;
    private int eatNumber;
    private CheckBox nauseaCb;//恶心呕吐
    private LinearLayout nauseaLl;//恶心多少次
    private ImageView nauseaReduce;
    private ImageView nauseaAdd;
    private TextView nauseaNum;
    /**
     * Nausea count; 4 or more swaps the duration row for the frequency row, so it decides which of
     * the two inputs the user sees.
     */
    private int nauseaNumber;
    private RelativeLayout nauseaRateLl;//恶心多少次以上，恶心持续多久
    private ImageView nauseaRateReduce;
    private ImageView nauseaRateAdd;
    private TextView nauseaRateNum;
    /**
     * Frequency counter shown only while nauseaNumber is at least 4, and stored as
     * NAUSEAFREQUENCY.
     */
    private int nauseaRateNumber;
    private RelativeLayout nauserTimeRl;
    private EditText nauseaTime;
    private ImageView painReduce;//腹痛
    private ImageView painAdd;
    private TextView painNum;
    /**
     * Abdominal pain count; the same 4-or-more rule chooses between painRl and painTime.
     */
    private int painNumber;
    private ImageView painRateAdd;
    private ImageView painRateReduce;
    private TextView painRateNum;
    private int painRateNumber;
    private RelativeLayout painTime;
    private RelativeLayout painRl;
    private EditText painEt;
    private ImageView sweatReduce;//出汗
    private ImageView sweatAdd;
    private TextView sweatNum;
    /**
     * Sweating count; at 4 or more sweatRl is shown and sweatTime is hidden.
     */
    private int sweatNumber;
    private ImageView sweatRateAdd;
    private ImageView sweatRateReduce;
    private TextView sweatRateNum;
    private int sweatRateNumber;
    private RelativeLayout sweatRl;
    private RelativeLayout sweatTime;
    private EditText attackSuger;//发生时血糖
    private RelativeLayout attackSugerRl;//发生时间
    private ImageView consciousnessReduce;//意识障碍
    private ImageView consciousnessAdd;
    private TextView consciousnessNum;
    /**
     * Count of episodes that also drives consciousnessRb and the 是/否 flag in the bean: any value
     * above 0 checks the box.
     */
    private int consciousnessNumber;
    private CheckBox flusteredCb;//脸红
    private LinearLayout flusteredLl;//脸红频率
    private RadioGroup flusteredRg;//脸红
    private RadioGroup tremorRg;//手抖
    private RadioGroup hungerRg;//饥饿
    private TextView flusterEt;//开始数据
    private CheckBox weightDownCb;
    private LinearLayout weightDownLl;
    private TextView weightNow;//现在体重
    private RelativeLayout weightNowRl;
    private RadioGroup nocturiaRg;//夜间多少   与 夜尿
    private RadioGroup shitRg;//大便与 大便
    private TextView comfirm;
    /**
     * The one request payload; listeners, steppers, picker events and the load callback all write
     * into it, and the confirm branch serialises it with Bean2MapUtils.
     */
    private FuZhenBean fuZhenBean;
    /**
     * Created lazily, either by the load callback or by the first FUZHENDRUG event, so it stays
     * null until one of them has produced a drug entry.
     */
    private FuzhenAddFrugAdapter mFuzhenAdapter;
    private SwipeMenuListView fuzhenDrugList;
    private ImageView img1, img2, img3, img4, img5;
    private TextView tv_title;

    /**
     * Static entity list sent as DRUGSLIST; entry i matches display string i in drugList, which
     * the swipe delete depends on when it removes the same position from both.
     */
    static List<FuZhenBean.DRUGSLISTEntity> addDrug;
    /**
     * Static display strings backing the adapter; being static, they outlive an instance and are
     * reset in onBeforeOnCreate and cleared in onBackPressed.
     */
    private static List<String> drugList;
    /**
     * Holds the first result table from the load response; its first row is the record being
     * edited.
     */
    List<GetFuZhenCaseBean.ResultEntity.OutTableEntity> getFuZhenData;
    private RelativeLayout painAttckSugerRl;
    private TextView painAttckSugerTv;
    private ImageView img_back;
    /**
     * Read from the EDIT extra; it only changes the title and picks the edit endpoint on confirm,
     * while loading depends on fuZhenID alone.
     */
    private boolean edit;
    /**
     * When non-empty this starts the load in onAfterOnCreate; in edit mode it is also copied into
     * the bean as ID before sending.
     */
    private String fuZhenID;//复诊ID
    private CustomScrollView fuzhenScroll;

    private FloatingActionButton otherCheck;
    /**
     * The inflated layout, kept so popups can anchor to it and showSnack can attach to it.
     */
    private View rootView;


    @Override
    protected void initStatusBarColor() {
        // Replaces the base activity's status bar colour with black for this screen.
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Marks which blood-sugar row opened the picker: 1 fasting, 2 random, 3 after meal, 4 onset, 5
     * pain episode; 0 until a row is tapped, and the SUGERSELECT handler uses it to route the
     * result.
     */
    private int sugerType = 0;


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Reads the launch extras: EDIT defaults to false and FUZHENID is null when absent.
        if (getIntent() != null) {
            edit = getIntent().getBooleanExtra("EDIT", false);
            fuZhenID = getIntent().getStringExtra("FUZHENID");
        }
        // A new bean starts with the account and device fields filled; the user's account number
        // is turned into a String by concatenation.
        fuZhenBean = new FuZhenBean();
        fuZhenBean.setACCOUNT(MyApplication.getCurrentUser().getAccount() + "");
        fuZhenBean.setDEVICE("ANDROID");
        // Both static lists are swapped for new empty ones, so drugs left over from an earlier
        // instance don't appear on this form.
        addDrug = new ArrayList<>();
        drugList = new ArrayList<>();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Inflated by hand rather than by layout id so that rootView can be kept as the anchor for
        // popups and snackbars.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_fuzhen, null);
        setContentView(rootView);
        // initView must run first because the next three calls dereference the bound views.
        initView();
        initSwipe();
        // Checkbox and radio listeners are attached before the load so that the load's setChecked
        // and check calls pass through them and open the matching panels.
        checkBoxIsOpean();
        initListencer();
        if (edit) {
            tv_title.setText("编辑复诊病例");
        }

        //如果是编辑情况
        if (!StringUtils.isNull(fuZhenID)) {
            // Asynchronous fetch; the form is usable before it returns, and the callback then
            // overwrites both widgets and bean fields with the stored values.
            CommonHTTP.getFuZhenCase(fuZhenID, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogUtils.e(response);
                    Gson gson = new Gson();
                    // A tag of "1" marks success; any other tag leaves the form untouched, and a
                    // transport error is only logged.
                    GetFuZhenCaseBean getFuZhenCaseBean = gson.fromJson(response, GetFuZhenCaseBean.class);
                    LogUtils.e(getFuZhenCaseBean.getTag() + "&&&");
                    if (getFuZhenCaseBean != null & getFuZhenCaseBean.getTag().equals("1")) {
                        LogUtils.e("success");
                        // The result holds a list of tables; the first table is taken here and its
                        // first row is read as the record.
                        getFuZhenData = getFuZhenCaseBean.getResult().getOutTable().get(0);//复诊数据
                        List<GetFuZhenCaseBean.ResultEntity.OutTableEntity.DRUGSLISTEntity> drugslist = getFuZhenData.get(0).getDRUGSLIST();
                        LogUtils.e(drugslist.toString());
                        // Any drug rows mark the taking-drug box and are copied into both static
                        // lists at the same index, keeping them aligned for swipe deletion.
                        if (!getFuZhenData.isEmpty() & (drugslist.size() > 0)) {
                            rbTakingDrug.setChecked(true);
                            for (int i = 0; i < drugslist.size(); i++) {
                                FuZhenBean.DRUGSLISTEntity drug = new FuZhenBean.DRUGSLISTEntity();
                                drug.setDose(drugslist.get(i).getDose());
                                drug.setDrugsid(drugslist.get(i).getDrugsid());
                                drug.setMealblood(drugslist.get(i).getMealblood());
                                drug.setDrugsdate(drugslist.get(i).getDrugsdate());
                                drug.setFastingblood(drugslist.get(i).getFastingblood());
                                drug.setIslaw(drugslist.get(i).getIslaw());
                                drug.setIsbetter(drugslist.get(i).getIsbetter());
                                drug.setUsage(drugslist.get(i).getUsage());
                                // Medicaltype is fixed to "0" for every drug on this screen, the
                                // same value the FUZHENDRUG handler uses.
                                drug.setMedicaltype("0");
                                addDrug.add(drug);
                                // Display line in the same field order as the FUZHENDRUG handler
                                // builds, so loaded and newly added drugs look alike in the list.
                                drugList.add("药品:" + drugslist.get(i).drugname + " ,服用时间：" + drugslist.get(i).getDrugsdate() + " ,服用剂量:" + drugslist.get(i).getDose() +
                                        " ,用法:" + drugslist.get(i).getUsage() + " ," + "用药" + drugslist.get(i).getIslaw() + " ," + "症状" + drugslist.get(i).getIsbetter() + " ," +
                                        "空腹血糖:" + drugslist.get(i).getFastingblood() + "(mmol/L), 餐后血糖" + drugslist.get(i).getMealblood() + "(mmol/L)");
                            }
                            LogUtils.e("" + drugList.toString());
                            fuZhenBean.setDRUGSLIST(addDrug);
                            // The adapter is built on drugList itself, so later adds and removes
                            // on that list only need notifyDataSetChanged.
                            mFuzhenAdapter = new FuzhenAddFrugAdapter(AddFuZhenActivity.this, drugList);
                            fuzhenDrugList.setAdapter(mFuzhenAdapter);
                        } else {
                            rbTakingDrug.setChecked(false);
                        }

                        // The same first row as getFuZhenData.get(0), read again for the scalar
                        // fields that follow.
                        GetFuZhenCaseBean.ResultEntity.OutTableEntity outTableEntity = getFuZhenCaseBean.getResult().getOutTable().get(0).get(0);
                        if (!StringUtils.isNull(outTableEntity.getFASTINGBLOOD())) {
                            // Shown as "start-end", the same hyphen-joined form the SUGERSELECT
                            // handler splits, while the bean gets the two halves separately; for
                            // example 4.5 and 6.0 display as 4.5-6.0.
                            fastSuger.setText(outTableEntity.getFASTINGBLOOD() + "-" + outTableEntity.getENDFASTINGBLOOD());
                            fuZhenBean.setFASTINGBLOOD(outTableEntity.getFASTINGBLOOD() + "");
                            fuZhenBean.setENDFASTINGBLOOD(outTableEntity.getENDFASTINGBLOOD() + "");
                        }
                        if (!StringUtils.isNull(outTableEntity.getRANDOMBLOOD())) {
                            randomSuger.setText(outTableEntity.getRANDOMBLOOD() + "-" + outTableEntity.getENDRANDOMBLOOD());
                            fuZhenBean.setRANDOMBLOOD(outTableEntity.getRANDOMBLOOD() + "");
                            fuZhenBean.setENDRANDOMBLOOD(outTableEntity.getENDRANDOMBLOOD() + "");
                        }
                        if (!StringUtils.isNull(outTableEntity.getAFTERBLOOD())) {
                            afterSuger.setText(outTableEntity.getAFTERBLOOD() + "-" + outTableEntity.getENDAFTERBLOOD());
                            fuZhenBean.setAFTERBLOOD(outTableEntity.getAFTERBLOOD() + "");
                            fuZhenBean.setENDAFTERBLOOD(outTableEntity.getENDAFTERBLOOD() + "");
                        }

                        if (!StringUtils.isNull(outTableEntity.getSTAPLEFOOD())) {
                            meatNum.setText(outTableEntity.getSTAPLEFOOD());
                            // The stored value must be a plain decimal integer string, or parseInt
                            // throws inside this callback; the counter is synced so later taps
                            // step from the loaded value.
                            meatNumber = Integer.parseInt(outTableEntity.getSTAPLEFOOD() + "");
                            fuZhenBean.setSTAPLEFOOD(outTableEntity.getSTAPLEFOOD() + "");
                        }
                        // Text values are matched to radio ids; a value outside 多, 适量 and 少 leaves
                        // the group unchecked and the bean field unset.
                        if (!StringUtils.isNull(outTableEntity.getSOLIDFOOD() + "")) {
                            if (outTableEntity.getSOLIDFOOD().equals("多")) {
                                meatGroup.check(R.id.meat_a);
                                fuZhenBean.setSOLIDFOOD("多");
                            } else if (outTableEntity.getSOLIDFOOD().equals("适量")) {
                                meatGroup.check(R.id.meat_b);
                                fuZhenBean.setSOLIDFOOD("适量");
                            } else if (outTableEntity.getSOLIDFOOD().equals("少")) {
                                meatGroup.check(R.id.meat_c);
                                fuZhenBean.setSOLIDFOOD("少");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getGREASE() + "")) {
                            if (outTableEntity.getGREASE().equals("多")) {
                                greaseGroup.check(R.id.grease_a);
                                fuZhenBean.setGREASE("多");
                            } else if (outTableEntity.getGREASE().equals("适量")) {
                                greaseGroup.check(R.id.grease_b);
                                fuZhenBean.setGREASE("适量");
                            } else if (outTableEntity.getGREASE().equals("少")) {
                                greaseGroup.check(R.id.grease_c);
                                fuZhenBean.setGREASE("少");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getSPORTS() + "")) {
                            // SPORTS is stored as "1" or "0", matching the strings the motionGroup
                            // listener writes.
                            if (outTableEntity.getSPORTS().equals("1")) {
                                motionGroup.check(R.id.motion_a);
                                fuZhenBean.setSPORTS("1");
                            } else if (outTableEntity.getSPORTS().equals("0")) {
                                motionGroup.check(R.id.motion_b);
                                fuZhenBean.setSPORTS("0");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getEVERYDAYTIMES())) {
                            motionNum.setText(outTableEntity.getEVERYDAYTIMES());
                            motionNumber = Integer.parseInt(outTableEntity.getEVERYDAYTIMES() + "");
                            fuZhenBean.setEVERYDAYTIMES(outTableEntity.getEVERYDAYTIMES() + "");
                        }

                        if (!StringUtils.isNull(outTableEntity.getSPORTSMEALTIMES())) {
                            eatNum.setText(outTableEntity.getSPORTSMEALTIMES());
                            // Loads the exercise-at-mealtime counter in the same way as the
                            // staple-food counter.
                            eatNumber = Integer.parseInt(outTableEntity.getSPORTSMEALTIMES() + "");
                            fuZhenBean.setSPORTSMEALTIMES(outTableEntity.getSPORTSMEALTIMES() + "");
                        }
                        if (!StringUtils.isNull(outTableEntity.getHYPOGLYCEMIAHOUR())) {
                            // "1" checks the box; any other non-empty value unchecks it and stores
                            // "0".
                            if (outTableEntity.getHYPOGLYCEMIAHOUR().equals("1")) {
                                flusteredCb.setChecked(true);
                                fuZhenBean.setHYPOGLYCEMIAHOUR("1");
                            } else {
                                flusteredCb.setChecked(false);
                                fuZhenBean.setHYPOGLYCEMIAHOUR("0");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getFLUSTERED() + "")) {
                            // Restores the four-level scale 无, 偶有, 时有, 经常 shared by the flushing,
                            // tremor and hunger groups.
                            if (outTableEntity.getFLUSTERED().equals("无")) {
                                flusteredRg.check(R.id.flustered_a);
                                fuZhenBean.setFLUSTERED("无");
                            } else if (outTableEntity.getFLUSTERED().equals("偶有")) {
                                flusteredRg.check(R.id.flustered_b);
                                fuZhenBean.setFLUSTERED("偶有");
                            } else if (outTableEntity.getFLUSTERED().equals("时有")) {
                                flusteredRg.check(R.id.flustered_c);
                                fuZhenBean.setFLUSTERED("时有");
                            } else if (outTableEntity.getFLUSTERED().equals("经常")) {
                                flusteredRg.check(R.id.flustered_d);
                                fuZhenBean.setFLUSTERED("经常");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getHANDSHAKEN() + "")) {
                            if (outTableEntity.getHANDSHAKEN().equals("无")) {
                                tremorRg.check(R.id.hand_a);
                                fuZhenBean.setHANDSHAKEN("无");
                            } else if (outTableEntity.getHANDSHAKEN().equals("偶有")) {
                                tremorRg.check(R.id.hand_b);
                                fuZhenBean.setHANDSHAKEN("偶有");
                            } else if (outTableEntity.getHANDSHAKEN().equals("时有")) {
                                tremorRg.check(R.id.hand_c);
                                fuZhenBean.setHANDSHAKEN("时有");
                            } else if (outTableEntity.getHANDSHAKEN().equals("经常")) {
                                tremorRg.check(R.id.hand_d);
                                fuZhenBean.setHANDSHAKEN("经常");
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getHUNGER() + "")) {
                            if (outTableEntity.getHUNGER().equals("无")) {
                                hungerRg.check(R.id.hunger_a);
                                fuZhenBean.setHUNGER("无");
                            } else if (outTableEntity.getHUNGER().equals("偶有")) {
                                hungerRg.check(R.id.hunger_b);
                                fuZhenBean.setHUNGER("偶有");
                            } else if (outTableEntity.getHUNGER().equals("时有")) {
                                hungerRg.check(R.id.hunger_c);
                                fuZhenBean.setHUNGER("时有");
                            } else if (outTableEntity.getHUNGER().equals("经常")) {
                                hungerRg.check(R.id.hunger_d);
                                fuZhenBean.setHUNGER("经常");
                            }
                        }
                        // The onset value is shown as stored, and only its start half is copied
                        // back into the bean.
                        if (!StringUtils.isNull(outTableEntity.getONSETBEGINBLOOD())) {
                            fuZhenBean.setONSETBEGINBLOOD(outTableEntity.getONSETBEGINBLOOD() + "");
                            flusterEt.setText(outTableEntity.getONSETBEGINBLOOD());
                        }
                        if (!StringUtils.isNull(outTableEntity.getPROCESSKETOSIS())) {
                            // Checking nauseaCb also fires its listener, which sets PROCESSKETOSIS
                            // again and opens the nausea panel.
                            if (outTableEntity.getPROCESSKETOSIS().equals("1")) {
                                fuZhenBean.setPROCESSKETOSIS("1");
                                nauseaCb.setChecked(true);
                            } else {
                                fuZhenBean.setPROCESSKETOSIS("0");
                                nauseaCb.setChecked(false);
                            }
                        }
                        //恶心
                        if (!StringUtils.isNull(outTableEntity.getNAUSEATIMES())) {
                            fuZhenBean.setNAUSEATIMES(outTableEntity.getNAUSEATIMES());
                            nauseaNum.setText(outTableEntity.getNAUSEATIMES());
                            nauseaNumber = Integer.parseInt(outTableEntity.getNAUSEATIMES() + "");
                            if (!StringUtils.isNull(outTableEntity.getNAUSEAFREQUENCY())) {
                                fuZhenBean.setNAUSEAFREQUENCY(outTableEntity.getNAUSEAFREQUENCY());
                                nauseaRateNum.setText(outTableEntity.getNAUSEAFREQUENCY());
                                nauseaRateNumber = Integer.parseInt(outTableEntity.getNAUSEAFREQUENCY() + "");
                            }
                            if (!StringUtils.isNull(outTableEntity.getNAUSEATIME())) {
                                fuZhenBean.setNAUSEATIME(outTableEntity.getNAUSEATIME());
                                nauseaTime.setText(outTableEntity.getNAUSEATIME());
                            }
                            // Same threshold as the nausea stepper buttons in onClick, so a loaded
                            // record looks as it did when the user left the steppers.
                            if (nauseaNumber >= 4) {
                                nauseaRateLl.setVisibility(View.VISIBLE);
                                nauserTimeRl.setVisibility(View.GONE);
                            } else {
                                nauseaRateLl.setVisibility(View.GONE);
                                nauserTimeRl.setVisibility(View.VISIBLE);
                            }
                        }
                        //腹痛
                        if (!StringUtils.isNull(outTableEntity.getBELLYACHETIMES())) {
                            fuZhenBean.setBELLYACHETIMES(outTableEntity.getBELLYACHETIMES() + "");
                            painNum.setText(outTableEntity.getBELLYACHETIMES());
                            painNumber = Integer.parseInt(outTableEntity.getBELLYACHETIMES() + "");
                            if (!StringUtils.isNull(outTableEntity.getBELLYACHEFREQUENCY())) {
                                fuZhenBean.setBELLYACHEFREQUENCY(outTableEntity.getBELLYACHEFREQUENCY());
                                painRateNum.setText(outTableEntity.getBELLYACHEFREQUENCY());
                                painRateNumber = Integer.parseInt(outTableEntity.getBELLYACHEFREQUENCY() + "");
                            }
                            if (!StringUtils.isNull(outTableEntity.getBELLYACHETIME())) {
                                fuZhenBean.setBELLYACHETIME(outTableEntity.getBELLYACHETIME());
                                painEt.setText(outTableEntity.getBELLYACHETIME());
                            }
                            if (painNumber >= 4) {
                                painRl.setVisibility(View.VISIBLE);
                                painTime.setVisibility(View.GONE);
                            } else {
                                painRl.setVisibility(View.GONE);
                                painTime.setVisibility(View.VISIBLE);
                            }
                        }
                        //出汗
                        if (!StringUtils.isNull(outTableEntity.getSWEATTIMES())) {
                            fuZhenBean.setSWEATTIMES(outTableEntity.getSWEATTIMES());
                            sweatNum.setText(outTableEntity.getSWEATTIMES());
                            sweatNumber = Integer.parseInt(outTableEntity.getSWEATTIMES() + "");
                            if (!StringUtils.isNull(outTableEntity.getSWEATFREQUENCY())) {
                                fuZhenBean.setSWEATFREQUENCY(outTableEntity.getSWEATFREQUENCY());
                                sweatRateNum.setText(outTableEntity.getSWEATFREQUENCY());
                                sweatRateNumber = Integer.parseInt(outTableEntity.getSWEATFREQUENCY() + "");
                            }
                            if (!StringUtils.isNull(outTableEntity.getSWEATTIME())) {
                                fuZhenBean.setSWEATTIME(outTableEntity.getSWEATTIME());
                                attackSuger.setText(outTableEntity.getSWEATTIME());
                            }

                            if (sweatNumber >= 4) {
                                sweatTime.setVisibility(View.GONE);
                                sweatRl.setVisibility(View.VISIBLE);
                            } else {
                                sweatTime.setVisibility(View.VISIBLE);
                                sweatRl.setVisibility(View.GONE);
                            }
                        }
                        //如果pain大于等于4，会出现的这些可以  线性判断血糖的范围
                        if (!StringUtils.isNull(outTableEntity.getPROCESSBEGINBLOOD())) {
                            fuZhenBean.setPROCESSBEGINBLOOD(outTableEntity.getPROCESSBEGINBLOOD());
                            fuZhenBean.setPROCESSENDBLOOD(outTableEntity.getPROCESSENDBLOOD());
                            painAttckSugerTv.setText(outTableEntity.getPROCESSBEGINBLOOD() + "—" + outTableEntity.getPROCESSENDBLOOD());
                        }
                        //意识
                        if (!StringUtils.isNull(outTableEntity.getISCONSCIOUSNESS())) {
                            // 是 checks the box; any other value stores 否 and unchecks it.
                            if (outTableEntity.getISCONSCIOUSNESS().equals("是")) {
                                fuZhenBean.setISCONSCIOUSNESS("是");
                                consciousnessRb.setChecked(true);
                            } else {
                                fuZhenBean.setISCONSCIOUSNESS("否");
                                consciousnessRb.setChecked(false);
                            }
                        }
                        // Restores the counter that the consciousness stepper buttons step from.
                        if (!StringUtils.isNull(outTableEntity.getCONSCIOUSNESSNUMBER())) {
                            fuZhenBean.setCONSCIOUSNESSNUMBER(outTableEntity.getCONSCIOUSNESSNUMBER());
                            consciousnessNum.setText(outTableEntity.getCONSCIOUSNESSNUMBER());
                            consciousnessNumber = Integer.parseInt(outTableEntity.getCONSCIOUSNESSNUMBER() + "");
                        }
                        //升高or降低
                        if (!StringUtils.isNull(outTableEntity.getWEIGHTLOSSORRISE() + "")) {
                            if (outTableEntity.getWEIGHTLOSSORRISE().equals("升高")) {
                                fuZhenBean.setWEIGHTLOSSORRISE("升高");
                                if (!StringUtils.isNull(outTableEntity.getLOSSNUMBER())) {
                                    fuZhenBean.setLOSSNUMBER(outTableEntity.getLOSSNUMBER());
                                    upWeight.setText(outTableEntity.getLOSSNUMBER() + "");
                                }
                            } else if (outTableEntity.getWEIGHTLOSSORRISE().equals("下降")) {
                                fuZhenBean.setWEIGHTLOSSORRISE("下降");
                                if (!StringUtils.isNull(outTableEntity.getLOSSNUMBER())) {
                                    fuZhenBean.setLOSSNUMBER(outTableEntity.getLOSSNUMBER());
                                    downWeight.setText(outTableEntity.getLOSSNUMBER() + "");
                                }
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getCURRENTWEIGHT())) {
                            fuZhenBean.setCURRENTWEIGHT(outTableEntity.getCURRENTWEIGHT());
                            weightNow.setText(outTableEntity.getCURRENTWEIGHT() + "");
                        }
                        if (!StringUtils.isNull(outTableEntity.getURINE() + "")) {
                            // Urine values are matched exactly, for example 1-2次 selects
                            // nocturia_b; the radio listener then also checks nocturiaCb.
                            if (outTableEntity.getURINE().equals("0次")) {//夜尿多少次
                                fuZhenBean.setURINE("0次");
                                nocturiaRg.check(R.id.nocturia_a);
                            } else if (outTableEntity.getURINE().equals("1-2次")) {
                                fuZhenBean.setURINE("1-2次");
                                nocturiaRg.check(R.id.nocturia_b);
                            } else if (outTableEntity.getURINE().equals("3-5次")) {
                                fuZhenBean.setURINE("3-5次");
                                nocturiaRg.check(R.id.nocturia_c);
                            } else if (outTableEntity.getURINE().equals("更多")) {
                                fuZhenBean.setURINE("更多");
                                nocturiaRg.check(R.id.nocturia_d);
                            }
                        }
                        if (!StringUtils.isNull(outTableEntity.getSHIT() + "")) {
                            // Bowel values 正常, 便秘 and 腹泻 map to shit_a to shit_c; the shitRg
                            // listener checks shitCb as well.
                            if (outTableEntity.getSHIT().equals("正常")) {//大便多少次
                                fuZhenBean.setSHIT("正常");
                                shitRg.check(R.id.shit_a);
                            } else if (outTableEntity.getSHIT().equals("便秘")) {
                                fuZhenBean.setSHIT("便秘");
                                shitRg.check(R.id.shit_b);
                            } else if (outTableEntity.getSHIT().equals("腹泻")) {
                                fuZhenBean.setSHIT("腹泻");
                                shitRg.check(R.id.shit_c);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed load is only logged, leaving the form as a blank new record.
                    LogUtils.e(error.toString());
                }
            });
        }

    }

    /**
     * Swaps in the downward arrow for an opened section; no animation runs despite the name.
     */
    private void rotateAnimation(ImageView targetImg) {
        targetImg.setImageResource(R.drawable.green_down_arrow);
    }

    /**
     * Restores the right-pointing arrow for a closed section.
     */
    private void rotateAnimationOver(ImageView targetImg) {
        targetImg.setImageResource(R.drawable.right_arror);
    }


    //控制checkbox选中状态下显示数据
    private void checkBoxIsOpean() {
        // Opening the section still keeps the drug panel hidden while the display list is empty,
        // so an empty list never shows.
        rbTakingDrug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    takingDrug.setVisibility(View.VISIBLE);
                    if (drugList == null || drugList.isEmpty()) {
                        takingDrug.setVisibility(View.GONE);
                    } else {
                        takingDrug.setVisibility(View.VISIBLE);
                    }
                    rotateAnimation(img1);
                } else {
                    takingDrug.setVisibility(View.GONE);
                    rotateAnimationOver(img1);
                }
            }
        });
        // Only toggles the blood panel and its arrow; the blood values live in the bean whether or
        // not the panel is shown.
        bloodGlucose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBlood.setVisibility(View.VISIBLE);
                    rotateAnimation(img2);
                } else {
                    llBlood.setVisibility(View.GONE);
                    rotateAnimationOver(img2);
                }
            }
        });
        nauseaCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state itself is the PROCESSKETOSIS flag, "1" or "0", set before the
                // panel is toggled.
                fuZhenBean.setPROCESSKETOSIS(isChecked ? "1" : "0");
                if (isChecked) {
                    nauseaLl.setVisibility(View.VISIBLE);
                    rotateAnimation(img4);
                } else {
                    nauseaLl.setVisibility(View.GONE);
                    rotateAnimationOver(img4);
                }
            }
        });
        flusteredCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Likewise the flushing checkbox is the HYPOGLYCEMIAHOUR flag.
                fuZhenBean.setHYPOGLYCEMIAHOUR(isChecked ? "1" : "0");
                if (isChecked) {
                    flusteredLl.setVisibility(View.VISIBLE);
                    rotateAnimation(img3);
                } else {
                    flusteredLl.setVisibility(View.GONE);
                    rotateAnimationOver(img3);
                }
            }
        });
        weightDownCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weightDownLl.setVisibility(View.VISIBLE);
                    rotateAnimation(img5);
                } else {
                    weightDownLl.setVisibility(View.GONE);
                    rotateAnimationOver(img5);
                }
            }
        });
        // Unchecking clears URINE to an empty string; checking does nothing because the radio
        // group supplies the value.
        nocturiaCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    fuZhenBean.setURINE("");
                }
            }
        });
        // Same rule for SHIT: unchecking blanks it, and a radio pick sets it.
        shitCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    fuZhenBean.setSHIT("");
                }
            }
        });
        //当条件满足时   再次选择radioButton才会发起改变
        meatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.meat_a:
                        fuZhenBean.setSOLIDFOOD("多");
                        break;
                    case R.id.meat_b:
                        fuZhenBean.setSOLIDFOOD("适量");
                        break;
                    case R.id.meat_c:
                        fuZhenBean.setSOLIDFOOD("少");
                        break;
                }
            }
        });
        greaseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.grease_a:
                        fuZhenBean.setGREASE("多");
                        break;
                    case R.id.grease_b:
                        fuZhenBean.setGREASE("适量");
                        break;
                    case R.id.grease_c:
                        fuZhenBean.setGREASE("少");
                        break;
                }
            }
        });
        // Motion choice stored as "1" for motion_a and "0" for motion_b.
        motionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.motion_a) {
                    fuZhenBean.setSPORTS("1");
                } else if (checkedId == R.id.motion_b) {
                    fuZhenBean.setSPORTS("0");
                }
            }
        });
        flusteredRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.flustered_a:
                        fuZhenBean.setFLUSTERED("无");
                        break;
                    case R.id.flustered_b:
                        fuZhenBean.setFLUSTERED("偶有");
                        break;
                    case R.id.flustered_c:
                        fuZhenBean.setFLUSTERED("时有");
                        break;
                    case R.id.flustered_d:
                        fuZhenBean.setFLUSTERED("经常");
                        break;
                }
            }
        });
        tremorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.hand_a:
                        fuZhenBean.setHANDSHAKEN("无");
                        break;
                    case R.id.hand_b:
                        fuZhenBean.setHANDSHAKEN("偶有");
                        break;
                    case R.id.hand_c:
                        fuZhenBean.setHANDSHAKEN("时有");
                        break;
                    case R.id.hand_d:
                        fuZhenBean.setHANDSHAKEN("经常");
                        break;
                }
            }
        });
        hungerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.hunger_a:
                        fuZhenBean.setHUNGER("无");
                        break;
                    case R.id.hunger_b:
                        fuZhenBean.setHUNGER("偶有");
                        break;
                    case R.id.hunger_c:
                        fuZhenBean.setHUNGER("时有");
                        break;
                    case R.id.hunger_d:
                        fuZhenBean.setHUNGER("经常");
                        break;
                }
            }
        });
        nocturiaRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The box is checked before the value is written; its listener only acts on
                // uncheck, so it cannot blank the URINE value set just after.
                nocturiaCb.setChecked(true);
                switch (checkedId) {
                    case R.id.nocturia_a:
                        fuZhenBean.setURINE("0次");
                        break;
                    case R.id.nocturia_b:
                        fuZhenBean.setURINE("1-2次");
                        break;
                    case R.id.nocturia_c:
                        fuZhenBean.setURINE("3-5次");
                        break;
                    case R.id.nocturia_d:
                        fuZhenBean.setURINE("更多");
                        break;
                }
            }
        });
        shitRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same order as the nocturia group: check the box first, then store the choice.
                shitCb.setChecked(true);
                if (checkedId == R.id.shit_a) {
                    fuZhenBean.setSHIT("正常");
                } else if (checkedId == R.id.shit_b) {
                    fuZhenBean.setSHIT("便秘");
                } else if (checkedId == R.id.shit_c) {
                    fuZhenBean.setSHIT("腹泻");
                }
            }
        });
    }

    /**
     * Binds each field to its view in activity_fuzhen; it must run before any method that touches
     * these fields.
     */
    private void initView() {
        addDrugs = (ImageView) findViewById(R.id.iv_add_drugs);
        fuzhenDrugList = (SwipeMenuListView) findViewById(R.id.fuzhen_add_drug);
        takingDrug = (LinearLayout) findViewById(R.id.ll_taking_drug);
        rbTakingDrug = (CheckBox) findViewById(R.id.rb_taking_drug);
        bloodGlucose = (CheckBox) findViewById(R.id.cb_blood_glucose);
        llBlood = (LinearLayout) findViewById(R.id.ll_2);
        fastBlood = (RelativeLayout) findViewById(R.id.rl_2_1);
        randomBlood = (RelativeLayout) findViewById(R.id.rl_2_2);
        afterEatBlood = (RelativeLayout) findViewById(R.id.rl_2_3);
        fastSuger = (TextView) findViewById(R.id.tv_2_1);
        randomSuger = (TextView) findViewById(R.id.tv_2_2);
        afterSuger = (TextView) findViewById(R.id.tv_2_3);
        meatReduce = (ImageView) findViewById(R.id.iv_reduce);
        meatAdd = (ImageView) findViewById(R.id.iv_add);
        meatNum = (TextView) findViewById(R.id.tv_num);
        meatGroup = (RadioGroup) findViewById(R.id.rg_1);
        greaseGroup = (RadioGroup) findViewById(R.id.rg_2);
        motionGroup = (RadioGroup) findViewById(R.id.rg_3);
        motionReduce = (ImageView) findViewById(R.id.iv_reduce2);
        motionAdd = (ImageView) findViewById(R.id.iv_add2);
        motionNum = (TextView) findViewById(R.id.tv_num2);
        eatReduce = (ImageView) findViewById(R.id.iv_reduce3);
        eatAdd = (ImageView) findViewById(R.id.iv_add3);
        eatNum = (TextView) findViewById(R.id.tv_num3);
        nauseaCb = (CheckBox) findViewById(R.id.rb_3);
        nauseaLl = (LinearLayout) findViewById(R.id.ll_4);
        nauseaReduce = (ImageView) findViewById(R.id.iv_reduce4);
        nauseaAdd = (ImageView) findViewById(R.id.iv_add4);
        nauseaNum = (TextView) findViewById(R.id.tv_num4);
        nauseaRateLl = (RelativeLayout) findViewById(R.id.mycase_1_1);
        nauseaRateReduce = (ImageView) findViewById(R.id.iv_reduce7);
        nauseaRateAdd = (ImageView) findViewById(R.id.iv_add7);
        nauseaRateNum = (TextView) findViewById(R.id.tv_num7);
        nauserTimeRl = (RelativeLayout) findViewById(R.id.rl_10_3);
        nauseaTime = (EditText) findViewById(R.id.tv_10_3);
        painReduce = (ImageView) findViewById(R.id.iv_reduce5);
        painAdd = (ImageView) findViewById(R.id.iv_add5);
        painNum = (TextView) findViewById(R.id.tv_num5);
        painTime = (RelativeLayout) findViewById(R.id.rl_10_5);
        painRl = (RelativeLayout) findViewById(R.id.mycase_2_1);
        painRateReduce = (ImageView) findViewById(R.id.iv_reduce8);
        painRateAdd = (ImageView) findViewById(R.id.iv_add8);
        painRateNum = (TextView) findViewById(R.id.tv_num8);
        sweatReduce = (ImageView) findViewById(R.id.iv_reduce6);
        sweatAdd = (ImageView) findViewById(R.id.iv_add6);
        sweatNum = (TextView) findViewById(R.id.tv_num6);
        sweatTime = (RelativeLayout) findViewById(R.id.rl_10_7);
        sweatRl = (RelativeLayout) findViewById(R.id.mycase_3_1);
        sweatRateReduce = (ImageView) findViewById(R.id.iv_reduce12);
        sweatRateAdd = (ImageView) findViewById(R.id.iv_add12);
        sweatRateNum = (TextView) findViewById(R.id.tv_num12);
        attackSuger = (EditText) findViewById(R.id.tv_10_7);
        consciousnessReduce = (ImageView) findViewById(R.id.iv_reduce9);
        consciousnessAdd = (ImageView) findViewById(R.id.iv_add9);
        consciousnessNum = (TextView) findViewById(R.id.tv_num9);
        consciousnessRb = (CheckBox) findViewById(R.id.rb_4);
        downWeight = (EditText) findViewById(R.id.tv_5_1);
        weightTime = (RelativeLayout) findViewById(R.id.rl_5_2);
        upWeight = (EditText) findViewById(R.id.tv_5_2);
        nocturiaCb = (CheckBox) findViewById(R.id.rb_6);
        shitCb = (CheckBox) findViewById(R.id.rb_7);
        flusteredCb = (CheckBox) findViewById(R.id.rb_9);
        flusteredLl = (LinearLayout) findViewById(R.id.ll_9);
        flusteredRg = (RadioGroup) findViewById(R.id.rg_4);
        tremorRg = (RadioGroup) findViewById(R.id.rg_5);
        hungerRg = (RadioGroup) findViewById(R.id.rg_9);
        flusterEt = (TextView) findViewById(R.id.tv_8_1);
        comfirm = (TextView) findViewById(R.id.tv_comfirm);
        weightDownCb = (CheckBox) findViewById(R.id.rb_5);
        weightDownLl = (LinearLayout) findViewById(R.id.ll_5);
        weightNow = (TextView) findViewById(R.id.tv_5_3);
        nocturiaRg = (RadioGroup) findViewById(R.id.rg_6);
        shitRg = (RadioGroup) findViewById(R.id.rg_7);
        attackSugerRl = (RelativeLayout) findViewById(R.id.rl_8_1);
        painAttckSugerRl = (RelativeLayout) findViewById(R.id.rl_4_1);
        painAttckSugerTv = (TextView) findViewById(R.id.tv_4_1);
        weightNowRl = (RelativeLayout) findViewById(R.id.rl_5_3);
        painEt = (EditText) findViewById(R.id.tv_10_5);
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_back = (ImageView) findViewById(R.id.img_back);
        fuzhenScroll = (CustomScrollView) findViewById(R.id.fuzhen_scroll);
        otherCheck = (FloatingActionButton) findViewById(R.id.otherCheck);
        img1 = (ImageView) findViewById(R.id.img_1);
        img2 = (ImageView) findViewById(R.id.img_2);
        img3 = (ImageView) findViewById(R.id.img_3);
        img4 = (ImageView) findViewById(R.id.img_4);
        img5 = (ImageView) findViewById(R.id.img_5);
    }

    private void initListencer() {
        // Every clickable here routes to this activity's onClick, which dispatches on the view id.
        addDrugs.setOnClickListener(this);
        fastBlood.setOnClickListener(this);
        randomBlood.setOnClickListener(this);
        afterEatBlood.setOnClickListener(this);
        meatReduce.setOnClickListener(this);
        meatAdd.setOnClickListener(this);
        motionReduce.setOnClickListener(this);
        motionAdd.setOnClickListener(this);
        eatReduce.setOnClickListener(this);
        eatAdd.setOnClickListener(this);
        nauseaReduce.setOnClickListener(this);
        nauseaAdd.setOnClickListener(this);
        nauseaRateReduce.setOnClickListener(this);
        nauseaRateAdd.setOnClickListener(this);
        painReduce.setOnClickListener(this);
        painAdd.setOnClickListener(this);
        painRateAdd.setOnClickListener(this);
        painRateReduce.setOnClickListener(this);
        sweatReduce.setOnClickListener(this);
        sweatAdd.setOnClickListener(this);
        sweatRateReduce.setOnClickListener(this);
        sweatRateAdd.setOnClickListener(this);
        consciousnessReduce.setOnClickListener(this);
        consciousnessAdd.setOnClickListener(this);
        comfirm.setOnClickListener(this);
        attackSugerRl.setOnClickListener(this);
        painAttckSugerRl.setOnClickListener(this);
        weightNowRl.setOnClickListener(this);
        img_back.setOnClickListener(this);
        otherCheck.setOnClickListener(this);
        downWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty downWeight enables upWeight and a filled one disables it. The upWeight
                // watcher below does the same in the other direction.
                if (StringUtils.isNull(downWeight.getText())) {
                    upWeight.setEnabled(true);
                } else {
                    upWeight.setEnabled(false);
                }
            }
        });
        upWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the downWeight watcher, so only one of the two weight-change fields can
                // hold text at a time.
                if (StringUtils.isNull(upWeight.getText())) {
                    downWeight.setEnabled(true);
                } else {
                    downWeight.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sets up left-swipe delete rows on the drug list; the creator runs per row and adds a single
     * item, so index 0 is always delete.
     */
    private void initSwipe() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // The delete button is 90dp wide, converted to pixels for the current screen
                // density.
                deleteItem.setWidth(DensityUtil.dip2px(AddFuZhenActivity.this, 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
                fuzhenDrugList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            }
        };
        fuzhenDrugList.setMenuCreator(creator);
        fuzhenDrugList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        fuzhenDrugList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Removes the same position from both static lists so display and payload
                        // stay aligned; the bean gets the list again and the adapter redraws.
                        drugList.remove(position);
                        addDrug.remove(position);
                        fuZhenBean.setDRUGSLIST(addDrug);
                        mFuzhenAdapter.notifyDataSetChanged();
                        // Unchecking at zero drugs fires the checkbox listener, which hides the
                        // drug panel and resets its arrow.
                        if (drugList.isEmpty()) {
                            rbTakingDrug.setChecked(false);
                        }
                        break;
                    default:

                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new picker popup is built on every click, even for ids that never show it; each blood
        // row sets sugerType before showing it so the returned value goes to the right field.
        SugerPopWindow sugerPopWindow = new SugerPopWindow(this, null, 0, 30, rootView);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_2_1:
                OtherUtils.windowChange(this);
                sugerPopWindow.setFocusable(true);
                sugerType = 1;
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_2_2:
                OtherUtils.windowChange(this);
                sugerPopWindow.setFocusable(true);
                sugerType = 2;
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_2_3:
                OtherUtils.windowChange(this);
                sugerPopWindow.setFocusable(true);
                sugerType = 3;
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_4_1:
                OtherUtils.windowChange(this);
                sugerPopWindow.setFocusable(true);
                sugerType = 5;
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.rl_8_1:
                OtherUtils.windowChange(this);
                sugerPopWindow.setFocusable(true);
                sugerType = 4;
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.iv_reduce: //主食
                // Steps down toward 0; reduceNum disables the minus button at the floor, and the
                // text and bean are then set from the returned value.
                meatNumber = reduceNum(meatNumber, 0, meatReduce, meatAdd);
                meatNum.setText(meatNumber + "");
                fuZhenBean.setSTAPLEFOOD(meatNumber + "");
                break;
            case R.id.iv_add: //主食
                // Steps up to at most 20; reaching 20 disables the plus button.
                meatNumber = addNum(meatNumber, 20, meatReduce, meatAdd);
                meatNum.setText(meatNumber + "");
                fuZhenBean.setSTAPLEFOOD(meatNumber + "");
                break;
            case R.id.iv_add_drugs://添加药品
                // Opens the drug entry screen with TYPE 1; the chosen drug comes back later as a
                // FUZHENDRUG event.
                Intent intent = new Intent(this, AddDrugActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case R.id.iv_reduce2: //多少次
                motionNumber = reduceNum(motionNumber, 0, motionReduce, motionAdd);
                fuZhenBean.setEVERYDAYTIMES(motionNumber + "");
                motionNum.setText(motionNumber + "");
                break;
            case R.id.iv_add2:
                // Exercise count is capped at 10: from 9, one tap gives 10 and disables the plus
                // button.
                motionNumber = addNum(motionNumber, 10, motionReduce, motionAdd);
                fuZhenBean.setEVERYDAYTIMES(motionNumber + "");
                motionNum.setText(motionNumber + "");
                break;
            case R.id.iv_reduce3: //餐时多少次
                eatNumber = reduceNum(eatNumber, 0, eatReduce, eatAdd);
                fuZhenBean.setSPORTSMEALTIMES(eatNumber + "");
                eatNum.setText(eatNumber + "");
                break;
            case R.id.iv_add3:
                eatNumber = addNum(eatNumber, 20, eatReduce, eatAdd);
                fuZhenBean.setSPORTSMEALTIMES(eatNumber + "");
                eatNum.setText(eatNumber + "");
                break;
            case R.id.iv_reduce4://恶心呕吐多少次
                // At a count above 0 NAUSEATIMES and NAUSEA "1" are stored; at 0 only NAUSEA
                // becomes "0", and NAUSEATIMES keeps the last value set.
                nauseaNumber = reduceNum(nauseaNumber, 0, nauseaReduce, nauseaAdd);
                if (nauseaNumber > 0) {
                    fuZhenBean.setNAUSEATIMES(nauseaNumber + "");
                    fuZhenBean.setNAUSEA("1");
                } else {
                    fuZhenBean.setNAUSEA("0");
                }
                nauseaNum.setText(nauseaNumber + "");
                // Example: stepping from 4 down to 3 hides the frequency row and shows the
                // free-text duration row.
                if (nauseaNumber >= 4) {
                    nauseaRateLl.setVisibility(View.VISIBLE);
                    nauserTimeRl.setVisibility(View.GONE);
                } else {
                    nauseaRateLl.setVisibility(View.GONE);
                    nauserTimeRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_add4:
                nauseaNumber = addNum(nauseaNumber, 20, nauseaReduce, nauseaAdd);
                if (nauseaNumber > 0) {
                    fuZhenBean.setNAUSEATIMES(nauseaNumber + "");
                    fuZhenBean.setNAUSEA("1");
                } else {
                    fuZhenBean.setNAUSEA("0");
                }
                nauseaNum.setText(nauseaNumber + "");
                if (nauseaNumber >= 4) {
                    nauseaRateLl.setVisibility(View.VISIBLE);
                    nauserTimeRl.setVisibility(View.GONE);
                } else {
                    nauseaRateLl.setVisibility(View.GONE);
                    nauserTimeRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_reduce7:  //恶心呕吐频率  只呕吐的频率
                // The frequency stepper writes NAUSEAFREQUENCY on each tap, whatever the main
                // count is.
                nauseaRateNumber = reduceNum(nauseaRateNumber, 0, nauseaRateReduce, nauseaRateAdd);
                fuZhenBean.setNAUSEAFREQUENCY(nauseaRateNumber + "");
                nauseaRateNum.setText(nauseaRateNumber + "");
                break;
            case R.id.iv_add7:
                nauseaRateNumber = addNum(nauseaRateNumber, 20, nauseaRateReduce, nauseaRateAdd);
                fuZhenBean.setNAUSEAFREQUENCY(nauseaRateNumber + "");
                nauseaRateNum.setText(nauseaRateNumber + "");
                break;
            case R.id.iv_reduce5://腹痛多少次
                // Pain mirrors nausea: BELLYACHETIMES only while above 0, BELLYACHE as the 1/0
                // flag, and the 4-or-more swap between painRl and painTime.
                painNumber = reduceNum(painNumber, 0, painReduce, painAdd);
                if (painNumber > 0) {
                    fuZhenBean.setBELLYACHETIMES(painNumber + "");
                    fuZhenBean.setBELLYACHE("1");
                } else {
                    fuZhenBean.setBELLYACHE("0");
                }
                painNum.setText(painNumber + "");
                if (painNumber >= 4) {
                    painRl.setVisibility(View.VISIBLE);
                    painTime.setVisibility(View.GONE);
                } else {
                    painRl.setVisibility(View.GONE);
                    painTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_add5:
                painNumber = addNum(painNumber, 20, painReduce, painAdd);
                if (painNumber > 0) {
                    fuZhenBean.setBELLYACHETIMES(painNumber + "");
                    fuZhenBean.setBELLYACHE("1");
                } else {
                    fuZhenBean.setBELLYACHE("0");
                }
                painNum.setText(painNumber + "");
                if (painNumber >= 4) {
                    painRl.setVisibility(View.VISIBLE);
                    painTime.setVisibility(View.GONE);
                } else {
                    painRl.setVisibility(View.GONE);
                    painTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_reduce8:
                painRateNumber = reduceNum(painRateNumber, 0, painRateReduce, painRateAdd);
                fuZhenBean.setBELLYACHEFREQUENCY(painRateNumber + "");
                painRateNum.setText(painRateNumber + "");
                break;
            case R.id.iv_add8:
                painRateNumber = addNum(painRateNumber, 20, painRateReduce, painRateAdd);
                fuZhenBean.setBELLYACHEFREQUENCY(painRateNumber + "");
                painRateNum.setText(painRateNumber + "");
                break;
            case R.id.iv_reduce6://出汗多少次
                // Sweating uses the same rules with SWEATTIMES, the SWEAT flag and the
                // sweatRl/sweatTime pair.
                sweatNumber = reduceNum(sweatNumber, 0, sweatReduce, sweatAdd);
                if (sweatNumber > 0) {
                    fuZhenBean.setSWEATTIMES(sweatNumber + "");
                    fuZhenBean.setSWEAT("1");
                } else {
                    fuZhenBean.setSWEAT("0");
                }
                sweatNum.setText(sweatNumber + "");
                if (sweatNumber >= 4) {
                    sweatTime.setVisibility(View.GONE);
                    sweatRl.setVisibility(View.VISIBLE);
                } else {
                    sweatTime.setVisibility(View.VISIBLE);
                    sweatRl.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_add6:
                sweatNumber = addNum(sweatNumber, 20, sweatReduce, sweatAdd);
                if (sweatNumber > 0) {
                    fuZhenBean.setSWEATTIMES(sweatNumber + "");
                    fuZhenBean.setSWEAT("1");
                } else {
                    fuZhenBean.setSWEAT("0");
                }
                sweatNum.setText(sweatNumber + "");
                if (sweatNumber >= 4) {
                    sweatTime.setVisibility(View.GONE);
                    sweatRl.setVisibility(View.VISIBLE);
                } else {
                    sweatTime.setVisibility(View.VISIBLE);
                    sweatRl.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_reduce12:
                sweatRateNumber = reduceNum(sweatRateNumber, 0, sweatRateReduce, sweatRateAdd);
                fuZhenBean.setSWEATFREQUENCY(sweatRateNumber + "");
                sweatRateNum.setText(sweatRateNumber + "");
                break;
            case R.id.iv_add12:
                sweatRateNumber = addNum(sweatRateNumber, 20, sweatRateReduce, sweatRateAdd);
                fuZhenBean.setSWEATFREQUENCY(sweatRateNumber + "");
                sweatRateNum.setText(sweatRateNumber + "");
                break;
            case R.id.iv_reduce9://意识障碍几次多少次  判断它的频率
                // The count drives the checkbox as well as the bean: 1 or more checks
                // consciousnessRb and stores 是, 0 unchecks it and stores 否, and the count is
                // always stored.
                consciousnessNumber = reduceNum(consciousnessNumber, 0, consciousnessReduce, consciousnessAdd);
                if (consciousnessNumber > 0) {
                    fuZhenBean.setISCONSCIOUSNESS("是");
                    consciousnessRb.setChecked(true);
                } else {
                    consciousnessRb.setChecked(false);
                    fuZhenBean.setISCONSCIOUSNESS("否");
                }
                fuZhenBean.setCONSCIOUSNESSNUMBER(consciousnessNumber + "");
                consciousnessNum.setText(consciousnessNumber + "");
                break;
            case R.id.iv_add9:
                consciousnessNumber = addNum(consciousnessNumber, 20, consciousnessReduce, consciousnessAdd);
                if (consciousnessNumber > 0) {
                    fuZhenBean.setISCONSCIOUSNESS("是");
                    consciousnessRb.setChecked(true);
                } else {
                    consciousnessRb.setChecked(false);
                    fuZhenBean.setISCONSCIOUSNESS("否");
                }
                fuZhenBean.setCONSCIOUSNESSNUMBER(consciousnessNumber + "");
                consciousnessNum.setText(consciousnessNumber + "");
                break;
            case R.id.rl_5_3:
                // Weight picker; the chosen value returns through the RECORD_WEIGHT event rather
                // than a return value.
                SugerSelectWeight weightDialog = new SugerSelectWeight(this, null, 30, 300, 0);
                weightDialog.setFocusable(true);
                OtherUtils.windowChange(this);
                weightDialog.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.tv_comfirm:
                //点击确定  弹出提示 跳回原页面
                if (edit) {//如果是编辑模式  走修改接口
                    fuZhenBean.setID(fuZhenID);
                    // getText() + "" turns the Editable into a String; downWeight is tried first,
                    // and when both fields are empty the bean keeps whatever the load put there.
                    if (!StringUtils.isNull(downWeight.getText() + "")) {
                        fuZhenBean.setLOSSNUMBER(downWeight.getText() + "");
                        fuZhenBean.setWEIGHTLOSSORRISE("下降");
                    } else if (!StringUtils.isNull(upWeight.getText() + "")) {
                        fuZhenBean.setLOSSNUMBER(upWeight.getText() + "");
                        fuZhenBean.setWEIGHTLOSSORRISE("升高");
                    }
                    // The three duration fields are free text, so they are read at send time
                    // rather than tracked by listeners.
                    fuZhenBean.setNAUSEATIME(nauseaTime.getText() + "");
                    fuZhenBean.setBELLYACHETIME(painEt.getText() + "");
                    fuZhenBean.setSWEATTIME(attackSuger.getText() + "");
                    // The bean is flattened to a map only now, so it includes every change made
                    // since the screen opened.
                    Map<String, Object> stringObjectMap = Bean2MapUtils.bean2Map(fuZhenBean);
                    LogUtils.e(stringObjectMap.toString() + "");
                    CommonHTTP.editFuZhenCase(stringObjectMap, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Success closes the screen after a toast; failure keeps the form open
                            // with the user's input intact.
                            Toast.makeText(AddFuZhenActivity.this, "修改信息成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.e(error.toString());
                            Toast.makeText(AddFuZhenActivity.this, "修改信息失败", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Unlike the edit path, an empty downWeight always means 升高 with upWeight's
                    // text, even when that text is empty.
                    if (!StringUtils.isNull(downWeight.getText() + "")) {
                        fuZhenBean.setWEIGHTLOSSORRISE("下降");
                        fuZhenBean.setLOSSNUMBER(downWeight.getText() + "");
                    } else {
                        fuZhenBean.setWEIGHTLOSSORRISE("升高");
                        fuZhenBean.setLOSSNUMBER(upWeight.getText() + "");
                    }
                    // Both paths copy the three free-text duration fields into the bean.
                    fuZhenBean.setNAUSEATIME(nauseaTime.getText() + "");
                    fuZhenBean.setBELLYACHETIME(painEt.getText() + "");
                    fuZhenBean.setSWEATTIME(attackSuger.getText() + "");
                    Map<String, Object> stringObjectMap = Bean2MapUtils.bean2Map(fuZhenBean);
                    LogUtils.e(stringObjectMap.toString() + "");
                    // New records go to the upload endpoint; the activity finishes before the
                    // snack is shown on rootView.
                    CommonHTTP.upFuZhenCase(stringObjectMap, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            finish();
                            LogUtils.e(response.toString() + "复诊病例");
                            showSnack("保存信息成功", rootView);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.e(error.toString());
                            Toast.makeText(AddFuZhenActivity.this, "保存信息失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;
            case R.id.otherCheck:
                // Passes the current record ID, which is null for a new record, with the FUZHEN
                // flag to the other-history screen.
                Intent intent1 = new Intent(this, OtherHistoryActivity.class);
                intent1.putExtra("FUZHEN", true);
                intent1.putExtra("FUZHENID", fuZhenID);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        // The base handler runs first; each case then updates both the widget and the bean.
        super.onEventMainThread(resultEvent);
        switch (resultEvent.getType()) {
            //体重
            case EventThing.RECORD_WEIGHT:
                // Picker result from the rl_5_3 weight dialog, stored as text.
                fuZhenBean.setCURRENTWEIGHT(resultEvent.getResult() + "");
                weightNow.setText(resultEvent.getResult() + "");
                break;
            case EventThing.ADDMEDIC:
                if (drugList == null) {
                    drugList = new ArrayList<>();
                }
                LogUtils.e(resultEvent.getResult() + "");
                // Appends only a display string and refreshes mFuzhenAdapter, which must already
                // exist by this point.
                drugList.add(resultEvent.getResult() + "");
                mFuzhenAdapter.notifyDataSetChanged();
                break;
            //血糖
            case EventThing.SUGERSELECT:
                LogUtils.e(resultEvent.getResult() + "");
                // Expects the picker result as a "start-end" String, for example "4.5-6.0" splits
                // into "4.5" and "6.0"; a result without a hyphen would leave sugerSplit with one
                // element.
                String string = (String) resultEvent.getResult();
                String[] sugerSplit = string.split("-");
                // sugerType still holds the row last tapped in onClick, and that decides which
                // pair of bean fields receives the halves.
                if (sugerType == 1) {//空腹
                    fastSuger.setText(resultEvent.getResult() + "");
                    fuZhenBean.setFASTINGBLOOD(sugerSplit[0]);
                    fuZhenBean.setENDFASTINGBLOOD(sugerSplit[1]);
                } else if (sugerType == 2) {//随机
                    randomSuger.setText(resultEvent.getResult() + "");
                    fuZhenBean.setRANDOMBLOOD(sugerSplit[0]);
                    fuZhenBean.setENDRANDOMBLOOD(sugerSplit[1]);

                } else if (sugerType == 3) {//餐后
                    afterSuger.setText(resultEvent.getResult() + "");
                    fuZhenBean.setAFTERBLOOD(sugerSplit[0]);
                    fuZhenBean.setENDAFTERBLOOD(sugerSplit[1]);

                } else if (sugerType == 4) {//面红耳赤
                    fuZhenBean.setONSETBEGINBLOOD(sugerSplit[0]);
                    fuZhenBean.setONSETENDBLOOD(sugerSplit[1]);
                    flusterEt.setText(resultEvent.getResult() + "");

                } else if (sugerType == 5) {//腹痛时血糖
                    fuZhenBean.setPROCESSBEGINBLOOD(sugerSplit[0]);
                    fuZhenBean.setPROCESSENDBLOOD(sugerSplit[1]);
                    painAttckSugerTv.setText(resultEvent.getResult() + "");
                }
                break;
            //药品
            case EventThing.FUZHENDRUG:
                // A drug coming back from AddDrugActivity is added to both lists at the same
                // index.
                AddDrugBean addDrugBean = (AddDrugBean) resultEvent.getResult();
                if (drugList == null) {
                    drugList = new ArrayList<>();
                }
                // A blank drug name shows as two spaces; otherwise the fields follow the same
                // order as the loaded display lines.
                drugList.add("药品:" + (StringUtils.isNull(addDrugBean.getDrugname() + "") ? "  " : addDrugBean.getDrugname() + "") + "   ,服用时间：" + addDrugBean.getDrugsDate() +
                        "   ," + "服用剂量:" + addDrugBean.getDose() + "   ,用法:" + addDrugBean.getUsage() + "   ," + "用药" + addDrugBean.getIslaw() + "   ,症状" +
                        addDrugBean.getIsbetter() + "   ,空腹血糖:" + addDrugBean.getFastingblood() + "(mmol/L),   餐后血糖" + addDrugBean.getMealblood() + "(mmol/L)");
                // The display list already holds the new entry, so the checkbox listener sees it
                // as non-empty and shows the panel.
                rbTakingDrug.setChecked(true);
                // The adapter is built on the first drug when the load did not already create it;
                // later drugs only need a refresh since it wraps drugList.
                if (mFuzhenAdapter == null) {
                    mFuzhenAdapter = new FuzhenAddFrugAdapter(AddFuZhenActivity.this, drugList);
                    fuzhenDrugList.setAdapter(mFuzhenAdapter);
                } else {
                    mFuzhenAdapter.notifyDataSetChanged();
                }
                FuZhenBean.DRUGSLISTEntity drug = new FuZhenBean.DRUGSLISTEntity();
                drug.setDose(addDrugBean.getDose());
                drug.setDrugsid(addDrugBean.getDrugsid());
                drug.setMealblood(addDrugBean.getMealblood());
                drug.setDrugsdate(addDrugBean.getDrugsDate());
                drug.setFastingblood(addDrugBean.getFastingblood());
                drug.setIslaw(addDrugBean.getIslaw());
                drug.setIsbetter(addDrugBean.getIsbetter());
                drug.setUsage(addDrugBean.getUsage());
                // Medicaltype "0" matches drugs copied in by the load.
                drug.setMedicaltype("0");
                addDrug.add(drug);
                fuZhenBean.setDRUGSLIST(addDrug);
                break;
        }
    }

    /**
     * Pre-decrements and clamps at minNum, disabling the minus view there; above it both views are
     * enabled. Example with min 0: from 1 gives 0 and disables minus, from 5 gives 4, and from 0
     * still returns 0.
     */
    private int reduceNum(int curNum, int minNum, View reduceView, View addView) {
        int num = curNum;
        if (--num <= minNum) {
            num = minNum;
            reduceView.setEnabled(false);
        } else {
            addView.setEnabled(true);
            reduceView.setEnabled(true);
        }
        return num;
    }

    /**
     * Mirror of reduceNum: increments, clamps at maxNum and disables the plus view there. Example
     * with max 20: from 19 gives 20 with plus disabled, and from 3 gives 4 with both enabled.
     */
    private int addNum(int curNum, int maxNum, View reduceView, View addView) {
        int num = curNum;
        if (++num >= maxNum) {
            num = maxNum;
            addView.setEnabled(false);
        } else {
            reduceView.setEnabled(true);
            addView.setEnabled(true);
        }
        return num;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The static drug lists are emptied after the base back handling, so no entries outlast
        // this screen.
        addDrug.clear();
        if (drugList != null) {
            drugList.clear();
        }
        finish();
    }
}
