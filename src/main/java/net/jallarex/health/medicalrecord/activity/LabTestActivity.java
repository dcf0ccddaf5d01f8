/*
 * Fetches one kind of medical record entry and shows its rows in a three-column grid, opening a
 * tapped row's picture in ShowBigImage. Creation sets the layout, starts the request through
 * initData, and only then builds the adapter around a list that is still null. The response
 * callback parses the JSON into mData and hands it to the adapter. The click handler reads the
 * mData field, so a tap always indexes the list from the latest parsed response.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.easemob.activity.ShowBigImage;
import net.jallarex.health.medicalrecord.adapter.LabTest2Adapter;
import net.jallarex.health.medicalrecord.bean.LabTestEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.view.AutoGridLayoutManager;

public class LabTestActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private RecyclerView mRvRecyclerView;
    /**
     * Stays null until a response parses, then is replaced as a whole. It is not filled in place.
     */
    private List<LabTestEntity.ResultEntity.OutTableEntity> mData;
    private LabTest2Adapter adapter;
    private WaitLayer waitLayer;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));

    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Created before the layout exists so that initData, which runs during onAfterOnCreate,
        // can show it at once.
        waitLayer=new WaitLayer(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_labtest);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mRvRecyclerView = (RecyclerView) findViewById(R.id.lbtest_rv);

        mBackImageView.setOnClickListener(this);
        // Three columns, vertical scrolling, not reversed.
        AutoGridLayoutManager manager = new AutoGridLayoutManager(LabTestActivity.this, 3, LinearLayoutManager.VERTICAL, false);

        mRvRecyclerView.setLayoutManager(manager);
        // Called before the adapter is assigned. The success callback uses adapter, so it relies
        // on the response arriving after this method has returned.
        initData();
        adapter = new LabTest2Adapter(this, mData);
        adapter.setOnItemClickListener(new LabTest2Adapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LabTestActivity.this, ShowBigImage.class);
                // The extra carries the row's small picture URL under the "remotepath" key.
                intent.putExtra("remotepath", mData.get(position).getSmallpicurl());
                startActivity(intent);
            }
        });

        mRvRecyclerView.setAdapter(adapter);
    }


    private void initData() {
        // Both callbacks dismiss this first, so it closes on success, on a parse failure and on a
        // network error alike.
        waitLayer.show();
        CommonHTTP.getMedicalRecord(6, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitLayer.dismiss();
                LogUtils.d("影像学检查:" + response);
                Gson gson = new Gson();
                try {
                    LabTestEntity labTestEntity = gson.fromJson(response, LabTestEntity.class);
                    // A null result object throws here and falls into the catch below.
                    mData=labTestEntity.getResult().getOutTable();
                    adapter.setmData(mData);
                    // An empty list leaves the grid blank and shows a no-data toast instead.
                    if (adapter.getItemCount() <= 0) {
                        Toast.makeText(LabTestActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating the adapter shows the same toast as
                    // a network failure.
                    Toast.makeText(LabTestActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitLayer.dismiss();
                Toast.makeText(LabTestActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered as a click source in this class.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
