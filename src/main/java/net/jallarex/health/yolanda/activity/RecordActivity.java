/*
 * Lists the stored measurements of one account, chosen by the "account" intent extra, in a
 * vertical RecyclerView with dividers. onBeforeOnCreate loads the rows from DBHelper into mdata
 * and never leaves it null. onAfterOnCreate builds the views, hands mdata to RecordAdapter, and
 * shows an empty label plus a toast when nothing was found.
 */
package net.jallarex.health.yolanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.database.DBHelper;
import net.jallarex.health.database.Yolanda_User;
import net.jallarex.health.yolanda.adapter.RecordAdapter;

public class RecordActivity extends TTBaseActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private RecyclerView mRecordRvRecyclerView;
    private String account;
    private Boolean testFlag;
    private RecordAdapter recordAdapter;
    private DBHelper dbHelper;
    /**
     * Holds the loaded rows; set in onBeforeOnCreate and read by onAfterOnCreate and the adapter.
     */
    private List<Yolanda_User> mdata;
    TextView record_empty;
    /**
     * Stays 0, so only the first page is ever requested.
     */
    private int pageIndex = 0;


    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle saveInstanceState) {
        this.account = getIntent().getStringExtra("account");
        this.testFlag = getIntent().getBooleanExtra("testFlag", false);
        this.dbHelper = DBHelper.getInstance(this);
        try {

            // The page size passed is the total count from getYolandaCount cast to int, so the
            // first page can cover every stored record; a count beyond int range would wrap on the
            // cast.
            mdata = dbHelper.loadDescYolandaByAccount(account, pageIndex, (int) dbHelper.getYolandaCount());
            if (null == mdata) {
                mdata = new ArrayList<>();
            }
        } catch (Exception e) {
            if (null == mdata) {
                mdata = new ArrayList<>();
            }
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle saveInstanceState) {
        setContentView(R.layout.activity_yolanda_record);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mRecordRvRecyclerView = (RecyclerView) findViewById(R.id.yolanda_record_rv);
        record_empty = (TextView) findViewById(R.id.record_empty);
        mBackImageView.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                (RecordActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecordRvRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_list)
                .build();
        mRecordRvRecyclerView.addItemDecoration(divider);
        recordAdapter = new RecordAdapter(mdata, this);
        mRecordRvRecyclerView.setAdapter(recordAdapter);
        // Starts the list at its first row.
        mRecordRvRecyclerView.scrollToPosition(0);
        // An empty result shows the placeholder text and a short toast while the list stays blank.
        if (mdata.size() == 0) {
            record_empty.setVisibility(View.VISIBLE);
            Toast.makeText(this, "暂无历史记录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a click handler here.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
