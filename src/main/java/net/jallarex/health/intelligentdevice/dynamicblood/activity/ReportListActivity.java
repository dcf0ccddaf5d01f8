/*
 * Lists the user's dynamic reports fetched from the server, with pull-to-refresh and tap-to-open.
 * initView sets up the RecyclerView, adapter, empty view and refresh listener, and initData starts
 * the first request and attaches the click handlers. Each request asks apiService for the current
 * user ID's reports through RxUtil.rxSchedulerHelper, and its subscription is held in
 * mDisposables. onNext replaces the adapter's data, and both onError and onComplete stop the
 * refresh spinner. A tapped row opens its excel_url in BaseWebViewActivity.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.ReportAdapter;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.base.BaseWebViewActivity;
import net.jallarex.health.bean.ReportListBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.RxUtil;

public class ReportListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcl_use)
    RecyclerView rclUse;
    @BindView(R.id.swipe_report)
    SwipeRefreshLayout swipeReport;
    private ReportAdapter mAdapter;
    private View emptyView;

    /**
     * The adapter starts on this list; later results are swapped in with setNewData and are not
     * added here.
     */
    private List<ReportListBean.DataBean> mList = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initView() {
        tvTitle.setText("动态报告");
        rclUse.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReportAdapter(mList);
        rclUse.setAdapter(mAdapter);
        // Inflated with no parent; it is attached only when a successful response has no items.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_base_view,null);
        swipeReport.setOnRefreshListener(this);
    }

    @Override
    public void initData() {

        getReportList();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL is read from the adapter's current data, which setNewData replaces, and
                // not from mList.
                String excelUrl= mAdapter.getData().get(position).getExcel_url();
                BaseWebViewActivity.jumpto(mContext,excelUrl);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cgminstructions;
    }

    private void getReportList(){
        // Each call adds a new subscription, so a refresh while a request is still running leaves
        // both active until each finishes or the activity is destroyed.
        mDisposables.add(apiService.getReportList(UserInfo.getInstance(mContext).getID())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new DisposableObserver<ReportListBean>() {
                    @Override
                    public void onNext(ReportListBean bean) {
                        // Only code 10000 is treated as success; any other code shows the server
                        // message. A null or empty list clears the current items and shows the
                        // empty view.
                        if(bean.getCode()==10000){
                            if(bean.getData()!=null&&bean.getData().size()>0){
                                mAdapter.setNewData(bean.getData());
                            }else{
                                mAdapter.setNewData(new ArrayList<ReportListBean.DataBean>());
                                mAdapter.setEmptyView(emptyView);
                            }
                        }else{
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped on both error and completion, because a failed
                        // request never reaches onComplete.
                        swipeReport.setRefreshing(false);
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        swipeReport.setRefreshing(false);
                        complete();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request so that no callback touches views after the
        // activity is gone; this runs before super.onDestroy.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getReportList();
    }
}
