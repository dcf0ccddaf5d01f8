/*
 * Shows a paged, pull-to-refresh list of Paper entries for the type id passed in the launching
 * intent, and opens PaperInfoActivity for a tapped entry. Each fetch calls GetPaperList on a new
 * background thread for the page number captured at call time. The result goes to the main-thread
 * handler with that page in arg1. The handler replaces allData on page 1 and appends to it
 * otherwise; because the adapter was built on that same list, notifyDataSetChanged is enough to
 * redraw it.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.NutritionPlanAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class NutritionPlanActivity extends TTBaseActivity{
    private ImageView mIvBack;
    private TextView tv_title;
    private ListView mLvNutrition;
    private NutritionPlanAdapter adapter;
    /**
     * Holds only the most recent page delivered to the handler; the rows on screen come from
     * allData.
     */
    private List<Paper> mListData=new ArrayList<Paper>();
    private String mTypeId;
    private String mTitle;
    private MaterialRefreshLayout refresh;
    private CommonServiceImpl commonServiceImpl;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll/set) and never reassigned.
     */
    private List<Paper> allData=new ArrayList<>();
    /**
     * One-based page number: a refresh resets it to 1 and load-more increments it before fetching,
     * e.g. 2 becomes 3.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    public WaitLayer waitDialog;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritionplan);
        // Order matters: initResourceId writes the title into tv_title, and initListener uses
        // mIvBack, both found here first.
        initTitle();
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        this.setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initResourceId() {
        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("typeId");
        mTitle = intent.getStringExtra("title");
        tv_title.setText(mTitle);
        commonServiceImpl = new CommonServiceImpl(this);
        waitDialog = new WaitLayer(this, false, false);
        mLvNutrition = (ListView) findViewById(R.id.lv_nutritionplan);
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        adapter = new NutritionPlanAdapter(NutritionPlanActivity.this, allData);
        mLvNutrition.setAdapter(adapter);
        mLvNutrition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes allData, the adapter's backing list.
                Paper paper = allData.get(position);
                Intent intent = new Intent();
                intent.putExtra("ID", paper.getID());
                intent.putExtra("URL", paper.getURL());
                intent.putExtra("pic", paper.getIMAGE());
                intent.putExtra("title", paper.getCONTENT());
                intent.putExtra("TYPE", paper.getTYPE());
                intent.putExtra("QUIZID", paper.getQUIZID());
                // These extra keys are the ones PaperInfoActivity reads; no "isCollection" extra
                // is set, so the collect button defaults to visible there.
                intent.setClass(NutritionPlanActivity.this, PaperInfoActivity.class);
                startActivity(intent);
                // The click count is raised locally so the row shows the new value without a
                // refetch, e.g. 7 becomes 8, then written back at the same position.
                int clickNum = paper.getCLICKNUM();
                int clickNumTemp = clickNum + 1;
                paper.setCLICKNUM(clickNumTemp);
                allData.set(position, paper);
                adapter.notifyDataSetChanged();
            }
        });

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page 1 is what the handler treats as "replace the list".
                currentPage = 1;
                sendGetInfoRequest();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                currentPage++;
                sendGetInfoRequest();
            }
        });
        waitDialog.show();
        sendGetInfoRequest();

    }

    private void sendGetInfoRequest() {
        // Copied into a final local so the message carries the page this request was made for,
        // even if currentPage changes before the thread finishes.
        final int page = currentPage;
        new Thread() {
            @Override
            public void run() {
                List<Paper> data = commonServiceImpl.GetPaperList(mTypeId, page, pageSize);
                // Closes the wait layer shown before the first request; it is also closed after
                // every later refresh or load-more fetch.
                waitDialog.closeDialog();
                // arg1 carries the requested page and obj the fetched list, which may be null or
                // empty; the handler runs it on the thread that created the activity.
                handler.obtainMessage(0, page, 0, data).sendToTarget();
            }
        }.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // All three finish calls are made so whichever indicator started this request, pull or
            // load-more, stops.
            refresh.finishRefresh();
            refresh.finishRefreshLoadMore();
            refresh.finishRefreshing();
            mListData = (List<Paper>) msg.obj;
            if (mListData != null && mListData.size() > 0) {
                // A non-empty page 1 replaces all rows and re-enables load-more, in case an
                // earlier empty page had turned it off.
                if (msg.arg1 == 1) {
                    allData.clear();
                    allData.addAll(mListData);
                    refresh.setLoadMore(true);
                } else {
                    allData.addAll(mListData);
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty result on page 1 keeps load-more on and shows a "no data" toast;
                // on a later page it turns load-more off and shows a "no more data" toast.
                if (msg.arg1 == 1) {
                    refresh.setLoadMore(true);
                    Toast.makeText(NutritionPlanActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    refresh.setLoadMore(false);
                    Toast.makeText(NutritionPlanActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    private void initTitle() {
        mIvBack = (ImageView) findViewById(R.id.img_back);
        tv_title=(TextView) findViewById(R.id.tv_title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
