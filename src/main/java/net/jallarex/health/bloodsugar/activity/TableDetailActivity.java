/*
 * Lists the blood-sugar records of one day. The day string arrives as the "date" intent extra, is
 * shown in the time label and is sent to CommonHTTP.getBloodValueByDayNew. The parsed rows are
 * added to the list the adapter was built with, and the adapter is then refreshed.
 */
package net.jallarex.health.bloodsugar.activity;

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

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.record.adapter.TableDetailAdapter;
import net.jallarex.health.record.entity.NoteEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;

/**
 * 血糖动态详情列表
 */
public class TableDetailActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private TextView mDetailTvTimeTextView;
    private RecyclerView mDetailRvRecyclerView;
    /**
     * Given to the adapter as the same list object, so adding rows here and calling
     * notifyDataSetChanged is how they appear on screen.
     */
    private List<NoteEntity.ResultEntity.OutTableEntity> mData = new ArrayList<>();
    private TableDetailAdapter adapter;
    private String date;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Read before the layout is set, so that onAfterOnCreate can display it and request it; a
        // missing extra leaves it null.
        date = getIntent().getStringExtra("date");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_table_detail);
        mBackImageView = (ImageView) findViewById(R.id.img_back);

        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mDetailTvTimeTextView = (TextView) findViewById(R.id.table_detail_tv_time);
        mDetailRvRecyclerView = (RecyclerView) findViewById(R.id.table_detail_rv);
        mBackImageView.setOnClickListener(this);
        mDetailTvTimeTextView.setText(date);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDetailRvRecyclerView.setLayoutManager(manager);
        adapter = new TableDetailAdapter(this, mData);
        mDetailRvRecyclerView.setAdapter(adapter);
        // Shown before the request and dismissed in both the success and the error listener.
        dialog.show();
        CommonHTTP.getBloodValueByDayNew(date, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();

                try {
                    LogUtils.d("获取当天监测记录:" + response);
                    Gson gson = new Gson();
                    NoteEntity noteEntity = gson.fromJson(response, NoteEntity.class);
                    List<NoteEntity.ResultEntity.OutTableEntity> outTable = noteEntity.getResult().getOutTable();
                    // Added rather than replaced; the list starts empty and is loaded only once
                    // per screen.
                    mData.addAll(outTable);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Toast.makeText(TableDetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(TableDetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
