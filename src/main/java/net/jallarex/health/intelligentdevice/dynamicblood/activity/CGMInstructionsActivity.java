/*
 * Shows a list of instruction items fetched from apiService in a RecyclerView. initView attaches a
 * CGMInstrueAdapter to the empty mList. initData then starts the request and registers the item
 * click listener, so it relies on mAdapter already existing. The request runs through
 * RxUtil.rxSchedulerHelper and replaces the adapter's data only when the response code is 10000.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.CGMInstrueAdapter;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.bean.CGMInstruBean;
import net.jallarex.health.utils.RxUtil;

public class CGMInstructionsActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcl_use)
    RecyclerView rclUse;
    private CGMInstrueAdapter mAdapter;
    /**
     * Starts empty and is only the initial backing list; setNewData later swaps in the list from
     * the response.
     */
    private List<CGMInstruBean.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cgminstructions;
    }

    @Override
    public void initView() {
        rclUse.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CGMInstrueAdapter(mList);
        rclUse.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        getMethodList();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = mAdapter.getData().get(position).getUrl();
                String title = mAdapter.getData().get(position).getTitle();
            }
        });
    }


    private void getMethodList() {
        apiService.getCGMInstructions()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DisposableObserver<CGMInstruBean>() {
                    @Override
                    public void onNext(CGMInstruBean cgmInstruBean) {
                        // Any other code leaves the current list on screen and shows nothing.
                        // Transport failures go to onError instead.
                        if (cgmInstruBean.getCode() == 10000) {
                            mAdapter.setNewData(cgmInstruBean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

}
