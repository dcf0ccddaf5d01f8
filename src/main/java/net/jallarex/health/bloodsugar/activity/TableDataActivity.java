/*
 * Shows one month of blood-sugar related records in tabs for blood values, food, drugs and sport,
 * plus a separate note list picked from a top radio group. Each tab is a fragment swapped into one
 * container by changeButton. Each tab also has an update method that fetches the current year and
 * month from CommonHTTP, parses the JSON with Gson and passes the list to that fragment's
 * notifyData. The year and month fields are shared state: they start at the current month, event
 * type 98 replaces them, and every fetch and the line-chart launch read them. The loading dialog
 * is shown before most fetches and closed on every response path.
 */
package net.jallarex.health.bloodsugar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.bloodsugar.entity.MonthCommon;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.bloodsugar.fragment.TableDrugFragment;
import net.jallarex.health.bloodsugar.fragment.TableFoodFragment;
import net.jallarex.health.bloodsugar.fragment.TableOneFragment;
import net.jallarex.health.bloodsugar.fragment.TableSportFragment;
import net.jallarex.health.bloodsugar.fragment.TableTwoFragment;
import net.jallarex.health.record.activity.ActivityBloodlineActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.view.DateSelectWindowMonth;
import net.jallarex.health.common.EventThing;

/**
 * Listens to checked changes on the four tab buttons, and receives view clicks through
 * setOnClickListener(this), which are handled in onClick.
 */
public class TableDataActivity extends TTBaseActivity implements CompoundButton.OnCheckedChangeListener {
    Gson gson = new Gson();
    private ImageView mBackImageView;
    private RadioGroup mConsGroupView;
    private TextView mMonthTextView;
    private Fragment currentFrag;
    private ImageView mSwitchLineTextView;
    /**
     * Read once from the intent at start; after that the visible tab is tracked by currentFrag,
     * not by this field.
     */
    private int index;
    private TextView mYearTextView;
    /**
     * Year and two-digit month as strings, for example a month of "03". They are sent unchanged to
     * every fetch and to the line-chart screen.
     */
    private String year, month;

    private DateSelectWindowMonth dateSelectWindowMonth;

    //根布局
    private View root_view;
    private View drug_line;
    private View xuetang_line;
    private View food_line;
    private View sports_line;
    private TableFoodFragment foodFragment;
    private TableDrugFragment drugFragment;
    private TableSportFragment sportFragment;
    private TableOneFragment oneFragment;
    private LinearLayout mContainerLayout;
    private RadioGroup mTableGroupView;
    private TableTwoFragment twoFragment;
    private RadioButton mTableFoodRbView;
    private RadioButton mTableSportsRbView;
    private RadioButton mTableDrugsRbView;

    /**
     * One list object handed to the blood fragment each time; updateBlood empties and refills it
     * rather than creating a new list.
     */
    private ArrayList<MonthBlood.ResultEntity.OutTableEntity> outTable = new ArrayList<>();
    private RadioButton mTableXueTangRbView;


    /**
     * Fetches the blood values for the current year and month. On success, the field list is
     * refilled from the parsed result and passed to oneFragment. A parse error, including a
     * response with no result, lands in the catch and shows a toast. The dialog is closed on every
     * path.
     */
    public void updateBlood() {//血糖动态接口
        CommonHTTP.getBloodValueByMonthNew(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("新月血糖曲线:" + response);
                // Cleared before parsing, so a successful response replaces the previous month's
                // rows instead of adding to them.
                outTable.clear();
                dialog.closeDialog();
                try {
                    MonthBlood monthBlood = gson.fromJson(response, MonthBlood.class);
                    outTable.addAll(monthBlood.getResult().getOutTable());
                    oneFragment.notifyData(outTable);
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as updateBlood for food records, except that the parsed list is passed straight to
     * foodFragment and the shared field is not used.
     */
    public void updateFood() {//饮食记录
        CommonHTTP.getBloodDiet(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("新月饮食记录:" + response);
                dialog.closeDialog();
                try {
                    MonthCommon monthFood = gson.fromJson(response, MonthCommon.class);
                    List<MonthCommon.ResultEntity.OutTableEntity> outTable = monthFood.getResult().getOutTable();
                    foodFragment.notifyData(outTable);
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the month's note list into twoFragment. It is used by the second top option, and by
     * event type 98 when no tab fragment is in view.
     */
    public void updateNote() {//月血糖监测记录
        CommonHTTP.getBloodAbnormalList(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("月血糖监测记录:" + response);
                dialog.closeDialog();
                try {
                    MonthNote monthFood = gson.fromJson(response, MonthNote.class);
                    List<MonthNote.ResultEntity.OutTableEntity> outTable = monthFood.getResult().getOutTable();
                    twoFragment.notifyData(outTable);
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Drug records for the month go to drugFragment. The line below empties the shared blood list,
     * while the list passed on is a local one.
     */
    public void updateDrug() {//药物记录
        CommonHTTP.getBloodMedication(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("新月药物记录:" + response);
                outTable.clear();
                dialog.closeDialog();
                try {
                    MonthCommon monthdrug = gson.fromJson(response, MonthCommon.class);
                    List<MonthCommon.ResultEntity.OutTableEntity> outTable = monthdrug.getResult().getOutTable();
                    drugFragment.notifyData(outTable);
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sport records for the month go to sportFragment, in the same order: close the dialog, then
     * parse.
     */
    public void updateSport() {//运动记录
        CommonHTTP.getBloodMotion(year, month, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("新月运动记录:" + response);
                outTable.clear();
                dialog.closeDialog();
                try {
                    MonthCommon monthdrug = gson.fromJson(response, MonthCommon.class);
                    List<MonthCommon.ResultEntity.OutTableEntity> outTable = monthdrug.getResult().getOutTable();
                    sportFragment.notifyData(outTable);
                } catch (Exception e) {
                    dialog.closeDialog();
                    Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.closeDialog();
                Toast.makeText(TableDataActivity.this, "网络获取异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_table);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mConsGroupView = (RadioGroup) findViewById(R.id.cons_group);
        mTableGroupView = (RadioGroup) findViewById(R.id.table_group);
        mTableFoodRbView = (RadioButton) findViewById(R.id.table_food);
        mTableXueTangRbView = (RadioButton) findViewById(R.id.table_xuetang);
        mTableSportsRbView = (RadioButton) findViewById(R.id.table_sports);
        mTableDrugsRbView = (RadioButton) findViewById(R.id.table_drugs);


        mTableGroupView = (RadioGroup) findViewById(R.id.table_group);
        mYearTextView = (TextView) findViewById(R.id.table_tv_year);
        mMonthTextView = (TextView) findViewById(R.id.table_tv_month);
        mContainerLayout = (LinearLayout) findViewById(R.id.table_ll_container);
        mSwitchLineTextView = (ImageView) findViewById(R.id.tv_switch_line);//切换成趋势折线图
        drug_line = findViewById(R.id.table_drugs_line);
        xuetang_line = findViewById(R.id.table_xuetang_line);
        food_line = findViewById(R.id.table_food_line);
        sports_line = findViewById(R.id.table_sports_line);
        // Start tab from the "index" extra: 1 is food, 2 is drug, 3 is sport, and anything else,
        // including a missing extra, is blood. These numbers differ from the ones changeButton
        // takes.
        index = getIntent().getIntExtra("index", 0);
        // The activity itself handles these four clicks in onClick.
        mSwitchLineTextView.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mYearTextView.setOnClickListener(this);
        mMonthTextView.setOnClickListener(this);
        mConsGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first top option shows the blood tab again and refetches the month. The second
                // hides the tab bar and loads the note list.
                switch (checkedId) {
                    case R.id.cons_one:
                        // Shown before the fetch so that the response listener can close it.
                        dialog.show();
                        xuetang_line.setVisibility(View.INVISIBLE);
                        food_line.setVisibility(View.INVISIBLE);
                        drug_line.setVisibility(View.INVISIBLE);
                        sports_line.setVisibility(View.INVISIBLE);
                        changeButton(1);
                        updateBlood();
                        xuetang_line.setVisibility(View.VISIBLE);
                        // The blood button is not checked here; updateBlood is called directly
                        // instead. Unchecking the other buttons only reaches onCheckedChanged with
                        // false, which does nothing.
                        mTableFoodRbView.setChecked(false);
                        mTableDrugsRbView.setChecked(false);
                        mTableSportsRbView.setChecked(false);
                        break;

                    case R.id.cons_two:
                        // Index 0 hides the tab bar before the note fragment is shown.
                        changeButton(0);
                        updateNote();
                        break;
                }
            }
        });

        mTableFoodRbView.setOnCheckedChangeListener(this);
        mTableSportsRbView.setOnCheckedChangeListener(this);
        mTableXueTangRbView.setOnCheckedChangeListener(this);
        mTableDrugsRbView.setOnCheckedChangeListener(this);
        // Formats today as "yyyy-MM" and splits it on "-", giving separate year and month strings;
        // the month keeps its leading zero.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//月血糖默认是当前月
        month = sdf.format(new Date());
        String[] split = month.split("-");
        year = split[0];
        month = split[1];

        mYearTextView.setText(year + "年");
        mMonthTextView.setText(month + "月");
        // A second inflation of the same layout, used only as the anchor view passed to the month
        // popup.
        root_view = LayoutInflater.from(this).inflate(R.layout.activity_table, null, false);
        dateSelectWindowMonth = new DateSelectWindowMonth(this);
        // Closed later by the fetch that the setChecked call below triggers.
        dialog.show();
        if (index == 1) {
            foodFragment = new TableFoodFragment();
            // replace empties the container first. currentFrag is then set to this same fragment,
            // so the changeButton(2) call made through the listener finds nothing to change and
            // runs no transaction.
            getSupportFragmentManager().beginTransaction().replace(R.id.table_ll_container, foodFragment).commit();
            currentFrag = foodFragment;
            // Fires onCheckedChanged with true, which calls changeButton(2) and then updateFood.
            mTableFoodRbView.setChecked(true);
        } else if (index == 2) {
            drugFragment = new TableDrugFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.table_ll_container, drugFragment).commit();
            currentFrag = drugFragment;
            mTableDrugsRbView.setChecked(true);
        } else if (index == 3) {
            sportFragment = new TableSportFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.table_ll_container, sportFragment).commit();
            currentFrag = sportFragment;
            mTableSportsRbView.setChecked(true);
        } else {
            oneFragment = new TableOneFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.table_ll_container, oneFragment).commit();
            currentFrag = oneFragment;
            mTableXueTangRbView.setChecked(true);
        }

    }

    /**
     * Maps 0 to the note list, 1 to blood, 2 to food, 3 to drug and any other value to sport,
     * creating each fragment on first use. The tab bar is hidden only for the note list and made
     * visible for the others. When the target differs from currentFrag, the current fragment is
     * hidden and the target is added the first time or shown after that, so fragments keep their
     * views between switches. currentFrag must already be set, which onAfterOnCreate does.
     */
    private void changeButton(int index) {
        Fragment to;
        if (index == 0) {
            if (twoFragment == null) {
                twoFragment = new TableTwoFragment();
            }
            to = twoFragment;
            mTableGroupView.setVisibility(View.GONE);
        } else if (index == 1) {
            if (oneFragment == null) {
                oneFragment = new TableOneFragment();
            }
            to = oneFragment;
            if (mTableGroupView.getVisibility() != View.VISIBLE)
                mTableGroupView.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            if (foodFragment == null) {
                foodFragment = new TableFoodFragment();
            }
            to = foodFragment;
            if (mTableGroupView.getVisibility() != View.VISIBLE)
                mTableGroupView.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            if (drugFragment == null) {
                drugFragment = new TableDrugFragment();
            }
            to = drugFragment;
            if (mTableGroupView.getVisibility() != View.VISIBLE)
                mTableGroupView.setVisibility(View.VISIBLE);
        } else {
            if (sportFragment == null) {
                sportFragment = new TableSportFragment();
            }
            to = sportFragment;
            if (mTableGroupView.getVisibility() != View.VISIBLE)
                mTableGroupView.setVisibility(View.VISIBLE);
        }

        // Choosing the fragment already shown does nothing, which avoids adding the same fragment
        // twice.
        if (currentFrag != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(currentFrag).add(R.id.table_ll_container, to).commit();
            } else {
                transaction.hide(currentFrag).show(to).commit();
            }
            currentFrag = to;
        }
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onEventMainThread(ResultEvent event) {
        super.onEventMainThread(event);
        if (event.getType() == 98) {//血糖折现图年月选择器
            month = (String) event.getResult();
            String[] split = month.split("-");
            year = split[0];
            month = split[1];

            mYearTextView.setText(year + "年");
            mMonthTextView.setText(month + "月");
            dialog.show();
            // Refreshes only the tab in view. It checks blood, food, drug and sport in that order
            // and picks the first fragment that exists, is not hidden and is resumed; if none
            // passes, the note list is reloaded. For example, with the food tab shown, oneFragment
            // is hidden, foodFragment passes, and updateFood runs.
            if (oneFragment == null || oneFragment.isHidden() || !oneFragment.isResumed()) {


                if (foodFragment == null || foodFragment.isHidden() || !foodFragment.isResumed()) {

                    if (drugFragment == null || drugFragment.isHidden() || !drugFragment.isResumed()) {

                        if (sportFragment == null || sportFragment.isHidden() || !sportFragment.isResumed()) {

                            updateNote();
                        } else {
                            updateSport();
                        }

                    } else {
                        updateDrug();
                    }

                } else {
                    updateFood();
                }

            } else {
                updateBlood();
            }


        } else if (event.getType() == EventThing.SAVE_DIED) {
            // Type 4133 reloads the food list once its fragment exists, and 4134 the drug list,
            // whatever tab is showing, and neither shows the loading dialog first.
            if (foodFragment != null) {
                updateFood();
            }

        } else if (event.getType() == EventThing.SAVE_MEDIC) {
            updateDrug();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_switch_line:
                // The line-chart screen receives the current year and month as String extras.
                Intent intent = new Intent(this, ActivityBloodlineActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                startActivity(intent);
                break;
            case R.id.table_tv_year:
                dateSelectWindowMonth.showPopupWindow(root_view);
                break;
            case R.id.table_tv_month:
                dateSelectWindowMonth.showPopupWindow(root_view);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.show();
            xuetang_line.setVisibility(View.INVISIBLE);
            food_line.setVisibility(View.INVISIBLE);
            drug_line.setVisibility(View.INVISIBLE);
            sports_line.setVisibility(View.INVISIBLE);
            LogUtils.d("走进来了");
            int id = buttonView.getId();
            switch (id) {
                case R.id.table_xuetang:
                    changeButton(1);
                    LogUtils.d("走进来了1");
                    xuetang_line.setVisibility(View.VISIBLE);
                    mTableFoodRbView.setChecked(false);
                    mTableDrugsRbView.setChecked(false);
                    mTableSportsRbView.setChecked(false);
                    updateBlood();
                    break;
                case R.id.table_food:
                    changeButton(2);
                    LogUtils.d("走进来了2");
                    food_line.setVisibility(View.VISIBLE);
                    mTableXueTangRbView.setChecked(false);
                    mTableDrugsRbView.setChecked(false);
                    mTableSportsRbView.setChecked(false);
                    updateFood();
                    break;
                case R.id.table_drugs:
                    changeButton(3);
                    LogUtils.d("走进来了3");
                    drug_line.setVisibility(View.VISIBLE);
                    mTableFoodRbView.setChecked(false);
                    mTableXueTangRbView.setChecked(false);
                    mTableSportsRbView.setChecked(false);
                    updateDrug();
                    break;
                case R.id.table_sports:
                    changeButton(4);
                    LogUtils.d("走进来了4");
                    sports_line.setVisibility(View.VISIBLE);
                    mTableFoodRbView.setChecked(false);
                    mTableDrugsRbView.setChecked(false);
                    mTableXueTangRbView.setChecked(false);
                    updateSport();
                    break;
            }
        }
    }
}
