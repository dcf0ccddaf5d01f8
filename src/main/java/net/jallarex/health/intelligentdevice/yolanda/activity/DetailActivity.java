/*
 * Shows one body-composition measurement, passed in the launching Intent, as two lists: items
 * whose rating text marks them as passing and items that do not. init reads the user object and
 * builds both lists and their adapters, and then initView inflates the layout and attaches them,
 * so onCreate must keep that order. Each list has a header with its item count, and the header is
 * hidden when that list is empty. The record button opens RecordActivity for the same account and
 * carries the test flag along.
 */
package net.jallarex.health.intelligentdevice.yolanda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.intelligentdevice.yolanda.adapter.DetailAdapter;
import net.jallarex.health.intelligentdevice.yolanda.entity.DetailEntity;
import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;
import net.jallarex.health.intelligentdevice.yolanda.utils.StandardUtil;
import net.jallarex.health.widght.AutoLinearLayoutManager;

public class DetailActivity extends STActivity {

    private RecyclerView mDetailRv2RecyclerView, mDetailRv3RecyclerView;
    private TextView mTitleTextView, mRecordTextView, mDetailTop1TextView, mDetailTop2TextView, mDetailTop3TextView;
    private ImageView mBackImageView;

    private TextView item_detail_name, item_detail_value;

    private DetailAdapter adapter2 = null;
    private DetailAdapter adapter3 = null;

    /**
     * allData holds the ten measurements in display order. When init completes, each one has been
     * copied into exactly one of mData2 (not passing) or mData3 (passing), so the two sizes add up
     * to ten.
     */
    private ArrayList<DetailEntity> allData = new ArrayList<>();
    private ArrayList<DetailEntity> mData2 = new ArrayList<>();
    private ArrayList<DetailEntity> mData3 = new ArrayList<>();

    /**
     * Measurement record taken from the Intent extra "user". It also supplies the account used
     * when opening the history screen.
     */
    private Yolanda_User u;
    /**
     * Passed unchanged to RecordActivity; nothing else in this class reads it.
     */
    private boolean testFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initView(savedInstanceState);
    }

    protected void init() {
        // The extra is read with getSerializableExtra and cast, so whatever launches this screen
        // must put a Yolanda_User under the key "user".
        u = (Yolanda_User) getIntent().getSerializableExtra("user");
        testFlag = getIntent().getBooleanExtra("testFlag", false);
        // Without a record there is nothing to show, so a short toast appears and the activity
        // finishes. This leaves both lists empty and both adapters null.
        if (u==null){
            Toast.makeText(this,"暂无详情",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Each entry pairs a label with the value plus its unit, joined by string concatenation,
        // and with the rating text StandardUtil derives from the whole user object. For example, a
        // weight of 65.5 becomes "65.5kg".
        allData.add(new DetailEntity("体重",u.getWeight()+"kg",StandardUtil.standardWeightStr(u)));
        allData.add(new DetailEntity("BMI",""+u.getBmi(),StandardUtil.standardBMIStr(u)));
        allData.add(new DetailEntity("脂肪率",u.getFat()+"%",StandardUtil.standardBodyFatStr(u)));
        allData.add(new DetailEntity("皮下脂肪率",u.getSubfat()+"%",StandardUtil.standardSubFatStr(u)));
        allData.add(new DetailEntity("内脏脂肪等级",""+u.getVisfat(),StandardUtil.standardVisFatStr(u)));
        allData.add(new DetailEntity("体水分",u.getWater()+"%",StandardUtil.standardWaterStr(u)));
        allData.add(new DetailEntity("骨骼肌率",u.getSkeletal_mus()+"%",StandardUtil.standardSkeletalMusStr(u)));
        allData.add(new DetailEntity("骨量",u.getBone()+"kg",StandardUtil.standardBoneStr(u)));
        allData.add(new DetailEntity("蛋白质",u.getProtein()+"%",StandardUtil.standardProteinStr(u)));
        allData.add(new DetailEntity("基础代谢量",u.getBmr()+"kcal",StandardUtil.standardBmrStr(u)));
        // Sorting relies on exact string matches. An entry passes only when its rating equals one
        // of these three labels; any other text, including null, puts it in the not-passing list.
        for (DetailEntity d:allData){
            if ("标准".equals(d.offset) || "正常".equals(d.offset) || "达标".equals(d.offset)){
                mData3.add(d);
            }else {
                mData2.add(d);
            }
        }
        // The adapters are built before any view exists and are attached to their RecyclerViews at
        // the end of initView.
        adapter2 = new DetailAdapter(mData2, this);
        adapter3 = new DetailAdapter(mData3, this);
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yolanda_detail);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mRecordTextView = (TextView) findViewById(R.id.tv_record);
        mDetailTop1TextView = (TextView) findViewById(R.id.yolanda_detail_top1);
        mDetailTop2TextView = (TextView) findViewById(R.id.yolanda_detail_top2);

        item_detail_name = (TextView) findViewById(R.id.item_detail_name);
        item_detail_value = (TextView) findViewById(R.id.item_detail_value);

        mDetailRv2RecyclerView = (RecyclerView) findViewById(R.id.yolanda_detail_rv2);
        mDetailTop3TextView = (TextView) findViewById(R.id.yolanda_detail_top3);
        mDetailRv3RecyclerView = (RecyclerView) findViewById(R.id.yolanda_detail_rv3);

        // Consume touches so the lists themselves don't react to them
        mDetailRv2RecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mDetailRv3RecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Each header shows its list's count, so three failing items give a header that reports 3.
        // An empty group hides its header entirely.
        if (mData2.size()>0){
            mDetailTop2TextView.setVisibility(View.VISIBLE);
            mDetailTop2TextView.setText("本次测试未达标项目共"+mData2.size() + "项");
        }else {
            mDetailTop2TextView.setVisibility(View.GONE);
        }
        if (mData3.size()>0){
            mDetailTop3TextView.setVisibility(View.VISIBLE);
            mDetailTop3TextView.setText("本次测试达标项目共"+mData3.size()+"项");
        }else {
            mDetailTop3TextView.setVisibility(View.GONE);
        }

        // Both clicks are routed to this activity's onClick.
        mBackImageView.setOnClickListener(this);
        mRecordTextView.setOnClickListener(this);

        // Two separate layout managers are needed because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        AutoLinearLayoutManager layoutmanager = new AutoLinearLayoutManager(this, LinearLayout.VERTICAL, false);
        AutoLinearLayoutManager layoutmanager2 = new AutoLinearLayoutManager(this, LinearLayout.VERTICAL, false);

        mDetailRv2RecyclerView.setLayoutManager(layoutmanager);
        mDetailRv3RecyclerView.setLayoutManager(layoutmanager2);

        // One divider decoration instance is shared by both lists.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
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
            case R.id.tv_record:
                // startIntent is inherited from STActivity and reassigned on each tap. The account
                // comes from u, which init set.
                startIntent = new Intent(this, RecordActivity.class);
                startIntent.putExtra("account", u.getAccount());
                startIntent.putExtra("testFlag", testFlag);
                startActivity(startIntent);
                break;
            case R.id.img_back:
                // The back icon behaves the same as the system back button.
                onBackPressed();
                break;
        }
    }
}
