/*
 * Shows a paged list of articles for the category id passed as "typeId" and opens the tapped
 * article. getData sets the title and starts a background thread that fetches one page through
 * CommonServiceImpl: ids 12 to 16 use GetPaperList, and ids 154 to 162 use GetExternalNewsList.
 * Each fetch posts its page back through handler, and updateView then replaces or extends allData,
 * which backs the adapter. Pull-to-refresh resets pageIndex to 1, and load-more increments it,
 * before calling getData again.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.TTCommonAdapter;
import net.jallarex.health.adapter.TTViewHolder;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class NewsListActivity extends TTBaseActivity {
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ListView m1ListView;
    private CommonServiceImpl commonServiceImpl;
    /**
     * Latest fetched page only. It is assigned on the main thread just before updateView runs.
     */
    private List<Paper> mListData = new ArrayList<Paper>();
    /**
     * Accumulated pages; this is the list object the adapter renders. It is cleared only when page
     * 1 returns data.
     */
    private List<Paper> allData = new ArrayList<Paper>();
    private TTCommonAdapter<Paper> mListViewAdapter;
    //用于回到主线程更新界面
    private Handler handler = new Handler();
    public WaitLayer waitDialog;
    private String typeId = "";
    /**
     * One-based page number. Each fetch thread reads it once at its start.
     */
    private int pageIndex = 1;
    /**
     * Number of articles requested per page.
     */
    private int pageSize = 20;
    private MaterialRefreshLayout refresh;

    /**
     * Runs on the main thread after a fetch. It reads mListData, which was just replaced with
     * the fetched page.
     */
    private Runnable updateView = new Runnable() {
        public void run() {
            waitDialog.closeDialog();
            refresh.finishRefresh();
            refresh.finishRefreshLoadMore();
            refresh.finishRefreshing();
            // A null page is treated like an empty one. Example: with 20 per page, allData holds
            // 60 after page 3; a refresh whose page 1 returns 20 clears allData and leaves 20.
            if (mListData != null && mListData.size() > 0) {
                if (pageIndex == 1) {
                    refresh.setLoadMore(true);
                    allData.clear();
                }
                allData.addAll(mListData);
                mListViewAdapter.notifyDataSetChanged();
            } else {
                // An empty first page only shows a toast. An empty later page also turns load-more
                // off, and the next non-empty first page turns it back on.
                if (pageIndex == 1) {
                    Toast.makeText(NewsListActivity.this, "抱歉!当前栏目下暂无文章", Toast.LENGTH_SHORT).show();
                } else {
                    refresh.setLoadMore(false);
                    Toast.makeText(NewsListActivity.this, "抱歉!暂无更多文章", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private Runnable getExternalNewsList = new Runnable() {
        public void run() {
            // Captures the page this request is for, before the service call runs on this worker
            // thread.
            final int page = pageIndex;
            final List<Paper> data = commonServiceImpl.GetExternalNewsList(typeId, page, pageSize);
            //更新界面
            handler.post(new Runnable() {
                public void run() {
                    // Drops the result if pageIndex changed while the request ran. Example:
                    // load-more sets pageIndex to 3, then the user refreshes back to 1 before page
                    // 3 returns; the page-3 result has page 3, which is not 1, so it is discarded,
                    // and the page-1 fetch finishes the dialog and refresh instead.
                    if (page != pageIndex) {
                        return;
                    }
                    mListData = data;
                    updateView.run();
                }
            });
        }
    };

    private Runnable getArticleList = new Runnable() {
        public void run() {
            // Same page capture and stale check as getExternalNewsList; only the service method
            // differs.
            final int page = pageIndex;
            final List<Paper> data = commonServiceImpl.GetPaperList(typeId, page, pageSize);
            //更新界面
            handler.post(new Runnable() {
                public void run() {
                    if (page != pageIndex) {
                        return;
                    }
                    mListData = data;
                    updateView.run();
                }
            });
        }
    };

    /**
     * Each recognised id sets the title and starts a new fetch thread. An unrecognised id starts
     * nothing, so updateView does not run and the wait dialog and refresh indicators stay as they
     * are. A null id throws on equals.
     */
    public void getData(String id) {
        if (id.equals("12")) {
            // 诊疗常识
            mTitleTextView.setText("诊疗常识");
            new Thread(getArticleList).start();
        } else if (id.equals("13")) {
            // 随糖妈咪
            mTitleTextView.setText("随糖妈咪");
            new Thread(getArticleList).start();
        } else if (id.equals("14")) {
            // 营养饮食
            mTitleTextView.setText("营养饮食");
            new Thread(getArticleList).start();
        } else if (id.equals("15")) {
            // 运动调养
            mTitleTextView.setText("运动调养");
            new Thread(getArticleList).start();
        } else if (id.equals("16")) {
            // 新闻活动
            mTitleTextView.setText("新闻活动");
            new Thread(getArticleList).start();
        } else if (id.equals("158")) {
            // 常用中成药和非处方药
            mTitleTextView.setText("常用中成药和非处方药");
            new Thread(getExternalNewsList).start();
        } else if (id.equals("159")) {
            // 中医食疗
            mTitleTextView.setText("中医食疗");
            new Thread(getExternalNewsList).start();
        } else if (id.equals("160")) {
            // 睡眠方案
            mTitleTextView.setText("睡眠方案");
            new Thread(getExternalNewsList).start();
        } else if (id.equals("161")) {
            // 心理方案
            mTitleTextView.setText("心理方案");
            new Thread(getExternalNewsList).start();
        } else if (id.equals("162")) {
            // 单方药方
            mTitleTextView.setText("单方药方");
            new Thread(getExternalNewsList).start();
        } else if (id.equals("154")) {
            // 按摩
            mTitleTextView.setText("按摩");
            new Thread(getExternalNewsList).start();

        } else if (id.equals("155")) {
            // 刮痧
            mTitleTextView.setText("刮痧");
            new Thread(getExternalNewsList).start();

        } else if (id.equals("156")) {
            // 艾灸
            mTitleTextView.setText("艾灸");
            new Thread(getExternalNewsList).start();

        } else if (id.equals("157")) {
            // 足疗
            mTitleTextView.setText("足疗");
            new Thread(getExternalNewsList).start();

        }
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle icicle) {

    }

    @Override
    protected void onAfterOnCreate(Bundle icicle) {
        setContentView(R.layout.activity_newslist);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        m1ListView = (ListView) findViewById(R.id.lv_1);
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        //ListView列表适配器
        mListViewAdapter = new TTCommonAdapter<Paper>(this,
                allData, R.layout.mylist) {
            // Fills one row. The image is shown only for ids 12 to 16; imageLoader is inherited
            // from the base activity.
            @Override
            public void convert(TTViewHolder helper, Paper item) {
                TextView tv_content = helper.getView(R.id.content);
                tv_content.setText(item.getCONTENT());
                ImageView imgView = (ImageView) helper.getView(R.id.img1);
                if (typeId.equals("12") || typeId.equals("13")
                        || typeId.equals("13") || typeId.equals("14")
                        || typeId.equals("15") || typeId.equals("16")) {
                    imgView.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(item.getIMAGE(), imgView);
                }
            }

        };
        m1ListView.setAdapter(mListViewAdapter);
        m1ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allData, the adapter's list.
                Paper paper = (Paper) mListViewAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("isCollection", false);
                intent.putExtra("ID", paper.getID());
                intent.putExtra("URL", paper.getURL());
                intent.putExtra("pic", paper.getIMAGE());// pic:用于显示
                intent.putExtra("title", paper.getCONTENT());
                intent.putExtra("TYPE", paper.getTYPE());
                intent.putExtra("QUIZID", paper.getQUIZID());
                intent.setClass(NewsListActivity.this, PaperInfoActivity.class);
                startActivity(intent);
            }
        });

        // The activity itself handles the click, which goes to onClick.
        mBackImageView.setOnClickListener(this);
        // Both objects are created before getData runs, because the fetch threads call
        // commonServiceImpl and updateView closes waitDialog.
        commonServiceImpl = new CommonServiceImpl(this);
        waitDialog = new WaitLayer(this, false, false);

        m1ListView.setDividerHeight(1);
        Intent intent = getIntent();
        // Comes from the launching Intent. It is also compared in convert to decide whether row
        // images appear.
        typeId = intent.getStringExtra("typeId");
        waitDialog.show("正在努力加载...");
        getData(typeId);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh restarts from the first page; its data replaces allData in updateView.
                pageIndex = 1;
                getData(typeId);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Advances the page before fetching, so updateView appends the new page to
                // allData.
                pageIndex = pageIndex + 1;
                getData(typeId);
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                // Both the back image and back navigation close the list.
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

}
