/*
 * Lists every stored Yolanda_User row whose account column matches the "account" extra. init runs
 * the database query and falls back to an empty list on a null result or any exception. Because of
 * that, initView can reverse, adapt and count the list without null checks. An empty result shows
 * a placeholder text and a short toast, and onClick handles only the back icon.
 */
package net.jallarex.health.intelligentdevice.yolanda.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.intelligentdevice.yolanda.adapter.RecordAdapter;
import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;

public class RecordActivity extends STActivity {

    private RecyclerView mRecordRvRecyclerView;
    private ImageView mBackImageView;

    private List<Yolanda_User> mdata;
    private String account;
    private Boolean testFlag;
    TextView record_empty;

    private RecordAdapter recordAdapter;
    private int pageIndex=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        initView(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
        testFlag = getIntent().getBooleanExtra("testFlag",false);
        try {
            // The query filters on the account column with the extra as its single argument. If
            // the extra is missing, account is null and that null is passed as the argument.
            mdata = DbUtils.getInstance().getQueryByWhere(Yolanda_User.class, "account", new String[]{account});
            if (mdata == null) {
                mdata = new ArrayList<>();
            }
        } catch (Exception e) {
            // On first creation mdata is still null when the query throws, so the error is
            // swallowed and an empty list is used instead.
            if (mdata == null) {
                mdata = new ArrayList<>();
            }
        }
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yolanda_record);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mRecordRvRecyclerView = (RecyclerView) findViewById(R.id.yolanda_record_rv);
        record_empty = (TextView) findViewById(R.id.record_empty);
        // The list is reversed in place before the adapter is created, so the last row the query
        // returned is shown at position 0.
        Collections.reverse(mdata);

        mBackImageView.setOnClickListener(this);
        mRecordRvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mRecordRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider_list).build());

        recordAdapter = new RecordAdapter(mdata, this);
        mRecordRvRecyclerView.setAdapter(recordAdapter);
        mRecordRvRecyclerView.scrollToPosition(0);

        // With no rows the list stays blank, so the placeholder text is made visible and a toast
        // repeats the message.
        if (mdata.size()==0){
            record_empty.setVisibility(View.VISIBLE);
            Toast.makeText(this,"暂无历史记录",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

}
