/*
 * Shows the records for one day, whose date arrives as the "DATE" string extra from the month log
 * list. The date is written to the header and sent to the server. A successful response replaces
 * the adapter's whole list. Without a date nothing is fetched and the list stays empty.
 */
package net.jallarex.health.record.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.record.adapter.TableDetailAdapter;
import net.jallarex.health.record.entity.NoteEntity;
import net.jallarex.health.utils.NetworkUtils;

/**
 * 记录  日志  详情界面
 */

public class RecordLogDetailActivtiy extends STActivity {
    ImageView toolBack;
    TextView toolTitle;
    private RecyclerView tabledetailrv;    //列表
    private TextView tabledetailtvtime;
    private TableDetailAdapter adapter;
    /**
     * Starts empty and is reassigned to the server's list when a fetch succeeds; rows are never
     * appended.
     */
    List<NoteEntity.ResultEntity.OutTableEntity> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_detail);

        tabledetailrv = (RecyclerView) findViewById(R.id.table_detail_rv);
        tabledetailtvtime = (TextView) findViewById(R.id.table_detail_tv_time);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle.setText("监测详情");
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String date = getIntent().getStringExtra("DATE");
        // A missing extra leaves the header blank and skips the request entirely.
        if (date != null) {
            tabledetailtvtime.setText(date);
            getDayLogInfo(date);
        }
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        tabledetailrv.setLayoutManager(layoutManager);
        adapter = new TableDetailAdapter(this, mData);
        tabledetailrv.setAdapter(adapter);

    }

    public void getDayLogInfo(String date) {
        // When offline, no request is made and the list stays empty.
        if (NetworkUtils.isConnected(RecordLogDetailActivtiy.this)) {
            STSubScriber<NoteEntity> subScriber = new STSubScriber<NoteEntity>() {
                @Override
                public void onError(Throwable e) {
                    // Failures are only reported to analytics, with no message shown.
                    MobclickAgent.reportError(mContext, e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(NoteEntity noteEntity) {
                    Logger.e(new Gson().toJson(noteEntity));
                    try {
                        if (noteEntity != null && noteEntity.getTag().equals("1")) {
                            // Unlike the month list, RETVAL is compared case-sensitively here, so
                            // only an upper-case "S" counts as success.
                            if (noteEntity.getResult().getOutField().getRETVAL().equals("S")) {
                                mData = noteEntity.getResult().getOutTable();//获取数据成功
                                adapter.setData(mData);
                            }
                        } else {
                            // Any tag other than "1" shows the server's message as a long toast.
                            showToast(noteEntity.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        // Exceptions while handling the response are printed and swallowed,
                        // leaving the current rows in place.
                        e.printStackTrace();
                    }
                }
            };
            // The date string is sent exactly as it arrived in the intent.
            STClient.getInstance().getBloodValueByDayNew(mContext, date, subScriber);
        }
    }
}
