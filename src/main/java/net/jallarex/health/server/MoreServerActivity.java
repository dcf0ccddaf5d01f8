/*
 * Shows a two-column vertical grid of service entries from allList through MoreServerAdapter,
 * under an included toolbar titled "更多服务". initView must run first because initListener attaches
 * the back handler to the button that initView finds. The back button is handled in onClick, and
 * tapping a grid item shows a toast with its position.
 */
package net.jallarex.health.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.model.ActivityBean;
import net.jallarex.health.server.adapter.MoreServerAdapter;

public class MoreServerActivity extends STActivity {
    private AppBarLayout mToobarinclude;
    private ImageView mToobarBackImageView;
    private RecyclerView mServerRvRecyclerView;
    private MoreServerAdapter adapter;
    /**
     * Handed to the adapter in onCreate; the grid shows whatever this list holds.
     */
    private List<ActivityBean.ResultBean.OutTableBean> allList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_server);

        initView();
        initListener();
        adapter = new MoreServerAdapter(allList);
        // A span count of 2 puts two items in each row, filled left to right and scrolling
        // vertically; false keeps the top-to-bottom order.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mServerRvRecyclerView.setLayoutManager(manager);
        mServerRvRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index, starting at 0 for the first cell.
                Toast.makeText(mContext, "点击了:" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                this.onBackPressedSupport();
                break;
        }
    }

    private void initListener() {
        mToobarBackImageView.setOnClickListener(this);
    }

    private void initView() {
        mToobarinclude = (AppBarLayout) findViewById(R.id.toobar);
        mServerRvRecyclerView = (RecyclerView) findViewById(R.id.more_server_rv);
        // The back button and title are looked up inside the included AppBarLayout, so their ids
        // resolve within that toolbar rather than the whole layout.
        mToobarBackImageView = (ImageView) mToobarinclude.findViewById(R.id.toolbar_back);

        TextView mToobarTitleTextView = (TextView) mToobarinclude.findViewById(R.id.toolbar_title);
        mToobarTitleTextView.setText("更多服务");
    }
}
