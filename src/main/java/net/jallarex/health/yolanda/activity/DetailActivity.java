/*
 * Shows the body-composition readings of one measurement, passed in as the "user" intent extra,
 * split into two lists that do not scroll on their own. onBeforeOnCreate turns the record into ten
 * DetailEntity rows, each with a formatted value and a StandardUtil status string, and sorts them
 * into mData2 or mData3 by that status. onAfterOnCreate inflates the layout, shows each list's
 * header with its item count or hides it, and attaches the adapters built earlier. The record link
 * opens RecordActivity for the same account.
 */
package net.jallarex.health.yolanda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.database.Yolanda_User;
import net.jallarex.health.view.AutoLinearLayoutManager;
import net.jallarex.health.yolanda.adapter.DetailAdapter;
import net.jallarex.health.yolanda.entity.DetailEntity;
import net.jallarex.health.yolanda.utils.StandardUtil;

public class DetailActivity extends TTBaseActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mRecordTextView;
    private RelativeLayout m1RelativeLayout;
    private TextView mDetailTop1TextView;
    private TextView mDetailTop2TextView;
    private TextView item_detail_value;
    private TextView item_detail_name;
    private RecyclerView mDetailRv2RecyclerView;
    private TextView mDetailTop3TextView;
    private RecyclerView mDetailRv3RecyclerView;

    private DetailAdapter adapter2 = null;
    private DetailAdapter adapter3 = null;
    /**
     * All ten rows in fixed display order, kept before they are split into the two lists below.
     */
    private ArrayList<DetailEntity> allData = new ArrayList<>();
    /**
     * Rows whose status is none of the three accepted labels checked in onBeforeOnCreate.
     */
    private ArrayList<DetailEntity> mData2 = new ArrayList<>();
    /**
     * Rows whose status matches one of the three accepted labels.
     */
    private ArrayList<DetailEntity> mData3 = new ArrayList<>();
    private Yolanda_User user;
    /**
     * Read from the intent here and only passed on to RecordActivity.
     */
    private boolean testFlag;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle saveInstanceState) {
        user = (Yolanda_User) getIntent().getSerializableExtra("user");
        testFlag = getIntent().getBooleanExtra("testFlag", false);
        // With no record there is nothing to build, so the screen closes at once; the lists stay
        // empty and both adapters stay null.
        if (user == null) {
            Toast.makeText(this, "暂无详情", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Each value text is the getter's result joined with its unit, so a weight of 65.5 gives
        // "65.5kg"; the third argument is the status label StandardUtil works out for that metric
        // from the same record.
        allData.add(new DetailEntity("体重", user.getWeight() + "kg", StandardUtil.standardWeightStr(user)));
        allData.add(new DetailEntity("BMI", user.getBmi() + "", StandardUtil.standardBMIStr(user)));
        allData.add(new DetailEntity("脂肪率", user.getFat() + "%", StandardUtil.standardBodyFatStr(user)));
        allData.add(new DetailEntity("皮下脂肪率", user.getSubfat() + "%", StandardUtil.standardSubFatStr(user)));
        allData.add(new DetailEntity("内脏脂肪等级", user.getVisfat() + "", StandardUtil.standardVisFatStr(user)));
        allData.add(new DetailEntity("体水分", user.getWater() + "%", StandardUtil.standardWaterStr(user)));
        allData.add(new DetailEntity("骨骼肌率", user.getSkeletal_mus() + "%", StandardUtil.standardSkeletalMusStr(user)));
        allData.add(new DetailEntity("骨量", user.getBone() + "kg", StandardUtil.standardBoneStr(user)));
        allData.add(new DetailEntity("蛋白质", user.getProtein() + "%", StandardUtil.standardProteinStr(user)));
        allData.add(new DetailEntity("基础代谢量", user.getBmr() + "kcal", StandardUtil.standardBmrStr(user)));
        for (DetailEntity d : allData
                ) {
            // Calling equals on the literal means a null offset does not throw; such a row just
            // falls through to mData2.
            if ("标准".equals(d.offset) || "正常".equals(d.offset) || "达标".equals(d.offset)) {
                mData3.add(d);
            } else {
                mData2.add(d);
            }
        }
        // Each adapter is built over its list, so the split above must be complete before this
        // point.
        adapter2 = new DetailAdapter(mData2, this);
        adapter3 = new DetailAdapter(mData3, this);
    }

    @Override
    protected void onAfterOnCreate(Bundle saveInstanceState) {
        setContentView(R.layout.activity_yolanda_detail);
        //init view
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mRecordTextView = (TextView) findViewById(R.id.tv_record);
        m1RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1);
        mDetailTop1TextView = (TextView) findViewById(R.id.yolanda_detail_top1);
        mDetailTop2TextView = (TextView) findViewById(R.id.yolanda_detail_top2);
        item_detail_name = (TextView) findViewById(R.id.item_detail_name);
        item_detail_value = (TextView) findViewById(R.id.item_detail_value);
        mDetailRv2RecyclerView = (RecyclerView) findViewById(R.id.yolanda_detail_rv2);
        mDetailTop3TextView = (TextView) findViewById(R.id.yolanda_detail_top3);
        mDetailRv3RecyclerView = (RecyclerView) findViewById(R.id.yolanda_detail_rv3);
        // Returning true consumes every touch, so this RecyclerView never scrolls or reacts to
        // taps itself and its rows are display only.
        mDetailRv2RecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Same touch blocking as the first list.
        mDetailRv3RecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The header carries the count, e.g. three failing rows give "本次测试未达标项目共3项"; with no rows
        // the header is removed from the layout.
        if (mData2.size() > 0) {
            mDetailTop2TextView.setVisibility(View.VISIBLE);
            mDetailTop2TextView.setText("本次测试未达标项目共" + mData2.size() + "项");
        } else {
            mDetailTop2TextView.setVisibility(View.GONE);
        }
        if (mData3.size() > 0) {
            mDetailTop3TextView.setVisibility(View.VISIBLE);
            mDetailTop3TextView.setText("本次测试达标项目共" + mData3.size() + "项");
        } else {
            mDetailTop3TextView.setVisibility(View.GONE);
        }
        //set event
        mBackImageView.setOnClickListener(this);
        mRecordTextView.setOnClickListener(this);
        //init data
        AutoLinearLayoutManager manager = new AutoLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AutoLinearLayoutManager manager2 = new AutoLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDetailRv2RecyclerView.setLayoutManager(manager);
        mDetailRv3RecyclerView.setLayoutManager(manager2);
        // One decoration instance is shared by both lists, giving them the same divider color.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_list)
                .build();
        mDetailRv2RecyclerView.addItemDecoration(divider);
        mDetailRv3RecyclerView.addItemDecoration(divider);
        mDetailRv2RecyclerView.setAdapter(adapter2);
        mDetailRv3RecyclerView.setAdapter(adapter3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_record:
                // The extra keys "account" and "testFlag" are the ones RecordActivity reads in its
                // onBeforeOnCreate.
                startIntent = new Intent(this, RecordActivity.class);
                startIntent.putExtra("account", user.getAccount());
                startIntent.putExtra("testFlag", testFlag);
                startActivity(startIntent);
                break;
        }
    }
}
