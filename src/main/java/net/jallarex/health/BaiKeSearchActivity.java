/*
 * Shows the results of a text search, passed in through the intent extra "search_text", as a
 * vertical list. Pages are fetched through CommonHTTP.queryBaike and parsed with Gson into
 * SearchEntity. One list, allData, is shared by the adapter, the row-click handler and the three
 * request callbacks. The first load and a pull-to-refresh clear it and load page 1, while
 * load-more appends the next page. Tapping a row opens a video or news screen chosen by the row's
 * TYPE.
 */
package net.jallarex.health;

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
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.jallarex.health.adapter.BaiKeSearchAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.SearchEntity;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;

public class BaiKeSearchActivity extends TTBaseActivity {
    private RecyclerView mSearchRvRecyclerView;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private BaiKeSearchAdapter adapter;
    private RelativeLayout mBackRelativeLayout;
    private TextView tv_search;
    /**
     * Changed only in place, with clear and addAll, and never reassigned. The reference given to
     * BaiKeSearchAdapter therefore stays the list the callbacks fill, and row clicks index into it
     * by position.
     */
    private ArrayList<SearchEntity.ResultEntity.OutTableEntity> allData = new ArrayList<>();

    /**
     * Read from the intent in onBeforeOnCreate. It feeds the heading, the adapter and every
     * queryBaike request.
     */
    private String search_Text;
    private MaterialRefreshLayout refresh;
    /**
     * Page number sent to queryBaike, counted from 1. The first load and refresh reset it to 1;
     * load-more raises it before asking. It is lowered again when that page comes back as "E" or
     * fails to parse, so the next pull asks for the same page. Example: after page 2 a load-more
     * requests page 3, and an "E" reply puts it back to 2.
     */
    private int pageIndex = 1;
    private Gson gson;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        search_Text = getIntent().getStringExtra("search_text");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bk_search);

        mBackImageView = (ImageView) findViewById(R.id.img_back);
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        tv_search = (TextView) findViewById(R.id.tv_search);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mSearchRvRecyclerView = (RecyclerView) findViewById(R.id.bk_search_rv);

        // The heading is the search text followed by a fixed suffix; a missing extra concatenates
        // as the text "null".
        tv_search.setText(search_Text + "的搜索结果");
        mBackImageView.setOnClickListener(this);
        gson = new Gson();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSearchRvRecyclerView.setLayoutManager(manager);
        // The adapter also receives the search text along with the shared list.
        adapter = new BaiKeSearchAdapter(BaiKeSearchActivity.this, allData, search_Text);
        mSearchRvRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                // The row's TYPE picks the screen. "video" opens VedioView with the video URL and
                // id. "news" opens PaperInfoActivity with id, URL, title, picture and TYPE "0".
                // Any other value, including null since equals is called on the literal, does
                // nothing.
                if ("video".equals(allData.get(pos).getTYPE())) {
                    intent.putExtra("vedioUrl", allData.get(pos).getVURL());
                    intent.putExtra("vedioID", allData.get(pos).getID());
                    intent.setClass(BaiKeSearchActivity.this, VedioView.class);
                    startActivity(intent);
                } else if ("news".equals(allData.get(pos).getTYPE())) {
                    intent.setClass(BaiKeSearchActivity.this, PaperInfoActivity.class);
                    intent.putExtra("ID", allData.get(pos).getID());
                    intent.putExtra("URL", allData.get(pos).getURL());
                    intent.putExtra("TYPE", "0");
                    intent.putExtra("title", allData.get(pos).getTITLE());
                    intent.putExtra("pic", allData.get(pos).getPIC());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });


        //业务
        pageIndex = 1;
        // Each request for page 1 turns load-more back on for the list.
        refresh.setLoadMore(true);
        CommonHTTP.queryBaike(search_Text, pageIndex, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d("百科搜索:" + response);
                // Page 1 replaces the whole list, so the old rows are dropped as soon as a
                // response arrives, before it is parsed.
                allData.clear();
                SearchEntity searchEntity = gson.fromJson(response, SearchEntity.class);

                // A RETVAL of "E", in any letter case, means the server refused the query, and its
                // RETMSG is shown as the toast. Any other value is treated as data.
                if ("E".equalsIgnoreCase(searchEntity.getResult().getOutField().getRETVAL())) {
                    String msg = searchEntity.getResult().getOutField().getRETMSG();
                    Toast.makeText(BaiKeSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Only the first table in OutTable is used. A missing or empty table
                        // throws inside the try, and the generic data-error toast is shown
                        // instead.
                        allData.addAll(searchEntity.getResult().getOutTable().get(0));
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    } finally {
                        // The finally block runs after both a good and a bad parse, so the refresh
                        // and load-more indicators stop either way.
                        refresh.finishRefresh();
                        refresh.finishRefreshing();
                        refresh.finishRefreshLoadMore();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure shows the generic data-error toast and stops all
                // indicators.
                Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                refresh.finishRefresh();
                refresh.finishRefreshing();
                refresh.finishRefreshLoadMore();
            }
        });


        // One listener handles both the pull-down refresh and the pull-up load-more, and both
        // share pageIndex and allData with the first load.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh repeats the first load: page 1 again, with load-more re-enabled.
                pageIndex = 1;
                refresh.setLoadMore(true);
                CommonHTTP.queryBaike(search_Text, pageIndex, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("百科搜索:" + response);
                        allData.clear();
                        SearchEntity searchEntity = gson.fromJson(response, SearchEntity.class);
                        if ("E".equalsIgnoreCase(searchEntity.getResult().getOutField().getRETVAL())) {
                            String msg = searchEntity.getResult().getOutField().getRETMSG();
                            Toast.makeText(BaiKeSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // In this branch the adapter is notified after the clear, so a refused
                            // refresh leaves the list visibly empty.
                            adapter.notifyDataSetChanged();
                            refresh.finishRefresh();
                            refresh.finishRefreshing();
                            refresh.finishRefreshLoadMore();
                        } else {
                            try {
                                allData.addAll(searchEntity.getResult().getOutTable().get(0));
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            } finally {
                                refresh.finishRefresh();
                                refresh.finishRefreshing();
                                refresh.finishRefreshLoadMore();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        refresh.finishRefresh();
                        refresh.finishRefreshing();
                        refresh.finishRefreshLoadMore();
                    }
                });
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page number is raised before the request so the call asks for the page after
                // the last one shown.
                pageIndex++;
                CommonHTTP.queryBaike(search_Text, pageIndex, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("百科搜索:" + response);
                        // There is no clear here; new rows are appended after the existing ones.
                        SearchEntity searchEntity = gson.fromJson(response, SearchEntity.class);

                        if ("E".equalsIgnoreCase(searchEntity.getResult().getOutField().getRETVAL())) {
                            String msg = searchEntity.getResult().getOutField().getRETMSG();
                            Toast.makeText(BaiKeSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // A refused page is undone so that pageIndex still names the last page
                            // actually loaded.
                            pageIndex--;
                            refresh.finishRefresh();
                            refresh.finishRefreshing();
                            refresh.finishRefreshLoadMore();
                        } else {
                            try {
                                // The new page is appended to the rows already loaded, and the
                                // adapter is notified of the whole list.
                                allData.addAll(searchEntity.getResult().getOutTable().get(0));
                                adapter.notifyDataSetChanged();
                                refresh.finishRefresh();
                                refresh.finishRefreshing();
                                refresh.finishRefreshLoadMore();
                            } catch (Exception e) {
                                Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                                // A parse failure rolls the page back the same way as a refused
                                // page.
                                pageIndex--;
                                refresh.finishRefresh();
                                refresh.finishRefreshing();
                                refresh.finishRefreshLoadMore();
                            }

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network failure shows the toast and stops the indicators.
                        Toast.makeText(BaiKeSearchActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                        refresh.finishRefresh();
                        refresh.finishRefreshing();
                        refresh.finishRefreshLoadMore();
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
        }
    }
}
