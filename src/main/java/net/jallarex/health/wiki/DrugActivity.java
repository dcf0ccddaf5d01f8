/*
 * Shows a two-pane drug lookup built from one getUseDrug request: onCreate wires the group list
 * and the sub-group list to their adapters and starts the request, and the reply fills drugList
 * and selects the first group. selectGroup runs on load and on each group click. It copies the
 * chosen group's sub-groups into detailList and tells twoAdapter which group it shows. twoAdapter
 * also holds drugList and reports the indices of the checked drug, which selectGroup uses to clear
 * that check before switching.
 */
package net.jallarex.health.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.wiki.adapter.DrugOneAdapter;
import net.jallarex.health.wiki.adapter.DrugTwoAdapter;
import net.jallarex.health.wiki.bean.DrugEntity;

/**
 * 药物查询: the drug groups on the left; the chosen group's sub-groups on the right, their drugs as
 * tags. A tag opens DrugDetailActivity (see DrugTwoAdapter).
 */
public class DrugActivity extends STActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RecyclerView mOneRecyclerView;
    private RecyclerView mTwoRecyclerView;
    private FrameLayout flLoad;
    private DrugOneAdapter oneAdapter;
    private DrugTwoAdapter twoAdapter;
    /**
     * All groups from the last successful reply; the list is refilled in place and never
     * reassigned.
     */
    private List<DrugEntity.ResultBean.OutTableBean> drugList = new ArrayList<>();
    /**
     * Only the selected group's sub-groups, copied from drugList on each selection.
     */
    private List<DrugEntity.ResultBean.OutTableBean.DetailBean> detailList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mOneRecyclerView = (RecyclerView) findViewById(R.id.drug_one_rv);
        mTwoRecyclerView = (RecyclerView) findViewById(R.id.drug_two_rv);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        mTitleTextView.setText("药物查询");
        mBackImageView.setOnClickListener(this);

        oneAdapter = new DrugOneAdapter(drugList);
        twoAdapter = new DrugTwoAdapter(detailList);
        twoAdapter.setDrugList(drugList);
        mOneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOneRecyclerView.setAdapter(oneAdapter);
        mTwoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTwoRecyclerView.setAdapter(twoAdapter);
        oneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });
        getDrugData();
    }

    /**
     * Shows the sub-groups of group position. The drug checked in the group shown so far is
     * unchecked first, so only one drug is checked.
     */
    private void selectGroup(int position) {
        try {
            // Walks group, sub-group and drug by the three indices twoAdapter reports; if any
            // lookup fails, for example when those indices point at nothing, the exception is
            // swallowed and nothing is unchecked.
            drugList.get(twoAdapter.getOneType()).getDetail().get(twoAdapter.getTwoType())
                    .getDrug().get(twoAdapter.getThreeType()).setCheck(false);
        } catch (Exception e) {
        }
        oneAdapter.setSelectionPos(position);
        oneAdapter.notifyDataSetChanged();
        // The adapter learns the new group index before it rebinds below.
        twoAdapter.setOneType(position);
        detailList.clear();
        // A group without detail leaves the right pane empty instead of passing null to addAll.
        if (drugList.get(position).getDetail() != null) {
            detailList.addAll(drugList.get(position).getDetail());
        }
        twoAdapter.notifyDataSetChanged();
        // Starts the new group's sub-groups from the top instead of the old scroll offset.
        mTwoRecyclerView.scrollToPosition(0);
    }

    private void getDrugData() {
        STSubScriber<DrugEntity> subscriber = new STSubScriber<DrugEntity>() {
            @Override
            public void onNext(DrugEntity drugEntity) {
                // The loading overlay is hidden whatever the reply holds.
                flLoad.setVisibility(View.GONE);
                // Only Tag "1" with a non-null OutTable counts as success; otherwise the server's
                // Message is shown, or the network-error text for a null reply.
                if (drugEntity != null && "1".equals(drugEntity.getTag())
                        && drugEntity.getResult().getOutTable() != null) {
                    drugList.clear();
                    drugList.addAll(drugEntity.getResult().getOutTable());
                    oneAdapter.notifyDataSetChanged();
                    // An empty list skips the selection, since selectGroup(0) reads
                    // drugList.get(0).
                    if (!drugList.isEmpty()) {
                        selectGroup(0);
                    }
                } else {
                    showToast(drugEntity == null ? "网络不稳定，请稍候再试" : drugEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable e) {
                flLoad.setVisibility(View.GONE);
                // Failures are reported to the analytics agent before the toast.
                MobclickAgent.reportError(mContext, e);
                showToast("网络不稳定，请稍候再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().getUseDrug(subscriber);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
