/*
 * Loads and lists one drug's pictures. onCreate titles the screen with the passed name and calls
 * getDrugImg with the passed ID, and the reply replaces imgList, which DrugDetailAdapter shows.
 * Any failure, whether from the request or from a reply that isn't a success, ends in a toast, and
 * the loading overlay goes away in every case.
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

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.wiki.adapter.DrugDetailAdapter;
import net.jallarex.health.wiki.bean.DrugImgEntity;

/**
 * One drug's details: its pictures, each with a name. Extras "id" (the drug's ID) and "name".
 */
public class DrugDetailActivity extends STActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RecyclerView mDetailRecyclerView;
    private FrameLayout flLoad;
    private DrugDetailAdapter adapter;
    private List<DrugImgEntity.ResultBean.OutTableBean> imgList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_detail);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mDetailRecyclerView = (RecyclerView) findViewById(R.id.drug_detail_rv);
        flLoad = (FrameLayout) findViewById(R.id.fl_load);
        // A missing name extra gives null, which leaves the title blank.
        mTitleTextView.setText(getIntent().getStringExtra("name"));
        mBackImageView.setOnClickListener(this);
        adapter = new DrugDetailAdapter(imgList);
        mDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailRecyclerView.setAdapter(adapter);
        // The id extra is passed on as it is, null included when it is absent.
        getDrugImg(getIntent().getStringExtra("id"));
    }

    private void getDrugImg(String id) {
        STSubScriber<DrugImgEntity> subscriber = new STSubScriber<DrugImgEntity>() {
            @Override
            public void onNext(DrugImgEntity entity) {
                flLoad.setVisibility(View.GONE);
                // Success needs Tag "1" and a non-null OutTable; a null reply shows the
                // network-error text, and any other reply shows the server's Message.
                if (entity != null && "1".equals(entity.getTag()) && entity.getResult().getOutTable() != null) {
                    // Cleared first so the list holds only this reply's pictures.
                    imgList.clear();
                    imgList.addAll(entity.getResult().getOutTable());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(entity == null ? "网络不稳定，请稍候再试" : entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable e) {
                flLoad.setVisibility(View.GONE);
                // The error goes to the analytics agent, then the user sees the generic network
                // text.
                MobclickAgent.reportError(mContext, e);
                showToast("网络不稳定，请稍候再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().getDrugImg(id, subscriber);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener in onCreate.
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
