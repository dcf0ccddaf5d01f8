/*
 * Shows the comments for one scene and lets the user post new ones; the scene comes from the
 * "sceneid" intent extra. Page 1 is fetched on a worker thread as soon as the activity starts, and
 * later fetches come from pull-to-refresh, load-more and a successful post. Each fetch parses the
 * reply with Gson and posts the rows to the main thread, where they are merged into the
 * accumulated list. It then sends mHandler a message code that ends the refresh animations and
 * rebinds the adapter. currentPage is the shared cursor: refresh and posting reset it to 1,
 * load-more raises it, and a failed fetch can lower it again.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.ReportAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.scene.entity.ReportEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;

public class ReportActivity extends TTBaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    private TextView mTitleTextView;
    private ImageView mBackImageView;

    private ImageView mUserHead;
    private TextView mUserName;
    private TextView mUserTime;
    private TextView mUserContent;
    private ListView mReportListView;
    private ImageView mReportButton;
    private EditText mReportEditText;
    private BGARefreshLayout refershLayout;
    private ReportAdapter reportAdapter;

    private String resultEntity;
    private String sceneid;
    private ReportEntity reportEntity;
    /**
     * Page number sent with each fetch together with a fixed page size of 20, so page 3 asks for
     * the third block of 20 comments.
     */
    private int currentPage = 1;
    /**
     * Rows of the most recently parsed page only; each fetch replaces this list.
     */
    private List<ReportEntity.ResultEntity.OutTableEntity> mReportCount = new ArrayList<ReportEntity.ResultEntity.OutTableEntity>();
    /**
     * Every row loaded since the last page-1 fetch, in page order. The adapter displays this list,
     * and it is changed only inside runnables posted to mHandler, so only on the main thread.
     */
    private List<ReportEntity.ResultEntity.OutTableEntity> mReportCountSum = new ArrayList<ReportEntity.ResultEntity.OutTableEntity>();
    private CommonServiceImpl commonService;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Read before the fetch starts because the worker sends this id with every request.
        sceneid = getIntent().getStringExtra("sceneid");
        commonService = new CommonServiceImpl(this);
        // Loads page 1 in the background; the views that its result updates are bound in
        // onAfterOnCreate.
        new Thread(getSceneComment).start();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_report);

        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mReportListView = (ListView) findViewById(R.id.lv_report);
        mReportButton = (ImageView) findViewById(R.id.bt_report);
        mReportEditText = (EditText) findViewById(R.id.et_report);
        refershLayout = (BGARefreshLayout) findViewById(R.id.refersh_layout);

        mBackImageView.setOnClickListener(this);
        mReportButton.setOnClickListener(this);

        refershLayout.setDelegate(this);
        // Header and load-more footer for the refresh layout, with the footer's loading text set
        // before it is attached.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("正在加载...");
        refershLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.bt_report:
                // Appending "" turns the Editable into a String for the emptiness check. An empty
                // comment only shows a toast and sends nothing.
                if (StringUtils.isNull(mReportEditText.getText() + ""))
                    Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
                else new Thread(sendSceneComment).start();
                break;
        }

    }

    /**
     * Runs on the main thread and turns the workers' codes into UI changes: 1 fetch succeeded, 2
     * server reported failure, 3 request or parsing threw, 4 post succeeded, 5 post failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //网络获取数据成功
                    refershLayout.endRefreshing();
                    refershLayout.endLoadingMore();
                    // The adapter is created once, on the first successful fetch, over
                    // mReportCountSum. After that, every success re-sets the same list and
                    // notifies, whatever the page.
                    if (currentPage == 1 || reportAdapter == null) {

                        if (reportAdapter == null) {
                            reportAdapter = new ReportAdapter(ReportActivity.this, mReportCountSum);
                            reportAdapter.setmData(mReportCountSum);
                            mReportListView.setAdapter(reportAdapter);
                        } else {
                            reportAdapter.setmData(mReportCountSum);
                            reportAdapter.notifyDataSetChanged();
                        }
                    } else {
                        reportAdapter.setmData(mReportCountSum);
                        reportAdapter.notifyDataSetChanged();
                    }

                    break;
                case 2:
                    //网络获取数据异常
                    refershLayout.endRefreshing();
                    refershLayout.endLoadingMore();
                    break;
                case 3:
                    //网络无法连接
                    refershLayout.endRefreshing();
                    refershLayout.endLoadingMore();
                    // Undoes the load-more increment so the next load-more retries the same page;
                    // page 1 is never lowered. For example, load-more moves 2 to 3, the fetch
                    // throws, and currentPage goes back to 2.
                    if (currentPage > 1)
                        currentPage--;
                    break;
                case 4:
                    //评论发送成功
                    mReportEditText.setText("");
                    Toast.makeText(ReportActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                    // Reloads from page 1, so the list is cleared first.
                    currentPage = 1;
                    new Thread(getSceneComment).start();
                    break;
                case 5:
                    //评论发送失败
                    Toast.makeText(ReportActivity.this, "网络异常,发表失败", Toast.LENGTH_SHORT).show();
                    break;


            }
        }
    };

    /**
     * 加载数据
     */
    Runnable getSceneComment = new Runnable() {
        @Override
        public void run() {
            // The page is copied once, so the request and the clear-or-append decision use the
            // same number even if currentPage changes while the request runs.
            final int page = currentPage;
            try {
                String result = commonService.getSceneComment(MyApplication.getCurrentUser().getAccount(), sceneid, page + "", "20");
                Gson json = new Gson();
                reportEntity = json.fromJson(result, ReportEntity.class);
                mReportCount = reportEntity.getResult().getOutTable();
                final List<ReportEntity.ResultEntity.OutTableEntity> rows = new ArrayList<ReportEntity.ResultEntity.OutTableEntity>(mReportCount);
                // The merge is posted rather than done here because the adapter's list must change
                // on the main thread. The runnable is queued before message 1 or 2, so the list is
                // already updated when the handler rebinds. A page-1 result replaces the list; any
                // other page appends to it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page == 1)
                            mReportCountSum.clear();
                        mReportCountSum.addAll(rows);
                    }
                });
                // Success needs both tag "1" and RETVAL "S". A null entity, result or out field
                // throws earlier or here and is reported as message 3.
                if ("1".equals(reportEntity.getTag()) && reportEntity.getResult().getOutField().getRETVAL().equals("S")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                //数据获取异常
                mHandler.sendEmptyMessage(3);
            }
        }
    };

    private Runnable sendSceneComment = new Runnable() {
        @Override
        public void run() {
            try {
            // The comment text is read from the edit field when this worker runs.
            ResultEntity resultEntity = commonService.sendSceneComment(MyApplication.currentUser.getAccount(), sceneid, mReportEditText.getText() + "");
            // Only RETVAL "S" counts as posted. Any other value, a null RETVAL or an exception
            // gives message 5.
            if ("S".equals(resultEntity.getResult().getOutField().get("RETVAL")))
                mHandler.sendEmptyMessage(4);
            else mHandler.sendEmptyMessage(5);
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(5);
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A refresh always restarts at page 1, which makes the fetch clear the list before adding
        // rows.
        currentPage = 1;
        new Thread(getSceneComment).start();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The page number is raised before the fetch starts and is lowered again if the fetch
        // cannot complete.
        currentPage++;
        new Thread(getSceneComment).start();
        return false;
    }
}
