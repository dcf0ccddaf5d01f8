/*
 * Shows an illness-information form: a fixed block of six rows in one RecyclerView and, below it,
 * a second RecyclerView of repeatable three-row medication groups. onCreate wires both lists,
 * fills the fixed block with sample rows, and makes the groups list swipeable through
 * ItemTouchHelper and the adapter's swipe support. The add button appends a new group to all2List
 * and shows the groups list, and the swipe listener hides that list again once a swipe leaves
 * all2List empty. initView must run before initListener, because the listeners go onto the views
 * it looks up.
 */
package net.jallarex.health.medicalrecord;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.hyphenate.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.medicalrecord.adapter.ItemMedicalAdapter;
import net.jallarex.health.medicalrecord.adapter.illnessInfoAdapter;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.widght.AutoLinearLayoutManager;

public class illnessInfoActivity extends STActivity {
    private AppBarLayout mToolbarinclude;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RecyclerView mInfoRvRecyclerView;
    /**
     * Rows of the fixed top block, created once in onCreate and never changed.
     */
    private List<ItemMedicalBean> allList = new ArrayList<>();
    /**
     * One inner list per medication group; shared with adapter2, so it is edited in place and then
     * the adapter is notified.
     */
    private List<List<ItemMedicalBean>> all2List = new ArrayList<>();
    private RecyclerView mInfoRvItemRecyclerView;
    private TextView mAddBtn;
    private illnessInfoAdapter adapter2;
    private ItemMedicalAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illness_info);
        initView();
        initListener();

        AutoLinearLayoutManager linearLayoutManager = new AutoLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mInfoRvRecyclerView.setLayoutManager(linearLayoutManager);
        // 最上面固定模块
        allList.add(new ItemMedicalBean("肝炎类型", true, null, ItemMedicalBean.TV_TV_RIGHT, "甲型肝炎"));
        allList.add(new ItemMedicalBean("最高血压(mmHg)", true, null, ItemMedicalBean.TV_TV_LINE_TV, new String[]{"高压", "低压"}));
        allList.add(new ItemMedicalBean("起病时间", true, null, ItemMedicalBean.TV_TV_RIGHT, "2016年2月15日"));
        allList.add(new ItemMedicalBean("曾服药物", false, null, ItemMedicalBean.TV_ET, "药物名称"));
        allList.add(new ItemMedicalBean("每日几次", false, null, ItemMedicalBean.TV_IV_ET_IV, "3"));
        allList.add(new ItemMedicalBean("服用剂量", false, "mg", ItemMedicalBean.TV_ET_TV, "3"));
        adapter = new ItemMedicalAdapter(allList);
        mInfoRvRecyclerView.setAdapter(adapter);
        mInfoRvRecyclerView.setHasFixedSize(true);
        // Gives focus to the fixed block once its adapter is set.
        mInfoRvRecyclerView.requestFocus();

        // 第二个表格
        AutoLinearLayoutManager linearLayoutManager2 = new AutoLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mInfoRvItemRecyclerView.setLayoutManager(linearLayoutManager2);
        adapter2 = new illnessInfoAdapter(all2List);

        mInfoRvItemRecyclerView.setAdapter(adapter2);
        // A 10dp gap in the background color keeps the medication groups visually apart.
        mInfoRvItemRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dip2px(this, 10))
                .colorResId(R.color.base_background)
                .build());

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Checked after each swipe, so the section collapses once the last group has been
                // swiped away.
                if (all2List.size() == 0 && mInfoRvItemRecyclerView.getVisibility() == View.VISIBLE) {
                    mInfoRvItemRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        };
        // The callback works on adapter2, so swiping only affects the medication groups and not
        // the fixed block.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter2);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mInfoRvItemRecyclerView);
        // 开启侧滑
        adapter2.enableSwipeItem();
        adapter2.setOnItemSwipeListener(onItemSwipeListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.illness_info_add_btn:
                // Brings the section back when a swipe had hidden it.
                if (mInfoRvItemRecyclerView.getVisibility() == View.GONE) {
                    mInfoRvItemRecyclerView.setVisibility(View.VISIBLE);
                }
                // Each new group gets fresh beans with the same three rows as the end of the fixed
                // block, so no group shares state with another.
                List<ItemMedicalBean> itemList = new ArrayList<>();
                itemList.add(new ItemMedicalBean("曾服药物", false, null, ItemMedicalBean.TV_ET, "药物名称"));
                itemList.add(new ItemMedicalBean("每日几次", false, null, ItemMedicalBean.TV_IV_ET_IV, "3"));
                itemList.add(new ItemMedicalBean("服用剂量", false, "mg", ItemMedicalBean.TV_ET_TV, "3"));
                all2List.add(itemList);
                // Refreshes the whole groups list, since all2List was changed directly.
                adapter2.notifyDataSetChanged();
                break;
        }
    }

    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
    }

    private void initView() {
        mToolbarinclude = (AppBarLayout) findViewById(R.id.toolbar_app);
        mInfoRvRecyclerView = (RecyclerView) findViewById(R.id.illness_info_rv);
        mInfoRvItemRecyclerView = (RecyclerView) findViewById(R.id.illness_info_item_rv);
        // The back button and title are looked up inside the included app bar rather than the
        // whole layout.
        mBackImageView = (ImageView) mToolbarinclude.findViewById(R.id.toolbar_back);
        mTitleTextView = (TextView) mToolbarinclude.findViewById(R.id.toolbar_title);
        mAddBtn = (TextView) findViewById(R.id.illness_info_add_btn);
    }
}
