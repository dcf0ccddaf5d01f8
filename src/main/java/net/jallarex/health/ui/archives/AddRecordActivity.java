/*
 * Fetches the user's archive list, grouped by hospital, and shows it in a RecyclerView whose
 * footer offers a fresh first entry. initView builds the adapter and footer, and initData then
 * loads data and wires clicks, so it relies on both existing. getListData sorts each group's
 * records by visit-type key, highest first, before handing them to the adapter. The per-item click
 * reads the first record of that sorted list to choose the FIRSTVISIT extra passed to
 * FirstOneActivity2.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.adapter.RecordListAdapter;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.http.model.ArchivesListBean;
import net.jallarex.health.medicalrecord.FirstOneActivity2;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.OtherUtils;

/**
 * title：添加病例
 */
public class AddRecordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcl_record)
    RecyclerView rclRecord;
    /**
     * Empty list handed to the adapter at creation; setNewData later swaps in the server's list.
     */
    private List<ArchivesListBean.DataBean> mList = new ArrayList<>();

    private RecordListAdapter mAdapter;
    /**
     * Looked up by hand in initView because it lives in the footer layout, which the ButterKnife
     * bindings do not cover.
     */
    private TextView tvAddFirst;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_record;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加病例");
        rclRecord.setLayoutManager(new LinearLayoutManager(mContext));

        View view = LayoutInflater.from(mContext).inflate(R.layout.footer_add_record, null);

        mAdapter = new RecordListAdapter(mList);

        // Searched in the footer view, not the activity, since the footer is not part of
        // activity_add_record.
        tvAddFirst = (TextView) view.findViewById(R.id.tv_add_first);

        // The footer sits after the items, so the add-first button shows even when the list is
        // empty.
        mAdapter.setFooterView(view);
        mAdapter.openLoadAnimation();
        rclRecord.setAdapter(mAdapter);

    }


    @Override
    public void initData() {
        getListData();
        /**
         * 根据第一条记录的key值决定FIRSTVISIT参数
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_add_record:
                        // Thanks to the descending sort in getListData, get(0) holds the group's
                        // highest visit-type key.
                        int key = mAdapter.getData().get(position).getRecords().get(0).getVisit_type().getKey();
                        String hos_id = mAdapter.getData().get(position).getHospital_id()+"";
                        // Key 1 sends FIRSTVISIT 0 and any other key sends 1, e.g. keys [2,1] sort
                        // to [2,1], giving key 2 and FIRSTVISIT 1.
                        if(key == 1){
                            Intent intent = new Intent(mContext, FirstOneActivity2.class);
                            intent.putExtra("hospital_id",hos_id);
                            intent.putExtra("FIRSTVISIT",0);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, FirstOneActivity2.class);
                            intent.putExtra("hospital_id",hos_id);
                            intent.putExtra("FIRSTVISIT",1);
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
        // Unlike the item button, this passes no hospital_id and always sets FIRSTVISIT to 1.
        tvAddFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FirstOneActivity2.class);
                intent.putExtra("FIRSTVISIT",1);
                startActivity(intent);
            }
        });

    }

    private void getListData() {
        // Closed in onError or onComplete, whichever ends the request.
        showWaitDialog();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the adapter can be updated.
        apiService.getArchivesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArchivesListBean>() {
                    @Override
                    public void onNext(ArchivesListBean bean) {
                        // 10000 shows the data, 40100 sends the user to login, and any other code
                        // shows the server's message.
                        if(bean.getCode() == 10000){
                            for(ArchivesListBean.DataBean dataBean : bean.getData()){
                                // 按就诊类型key降序排列
                                Collections.sort(dataBean.getRecords(), new Comparator<ArchivesListBean.DataBean.RecordsBean>() {
                                    @Override
                                    public int compare(ArchivesListBean.DataBean.RecordsBean recordsBean, ArchivesListBean.DataBean.RecordsBean recordsBean2) {
                                        int t1 = recordsBean.getVisit_type().getKey();
                                        int t2 = recordsBean2.getVisit_type().getKey();
                                        // Returns a positive value when the second key is larger,
                                        // so larger keys sort first, e.g. 1 vs 2 gives 1 and 2
                                        // moves ahead.
                                        return t2 - t1;
                                    }
                                });
                            }
                            mAdapter.setNewData(bean.getData());
                        }else if(bean.getCode() == 40100){
                            OtherUtils.toLogin(mContext);
                        }else {
                            toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        LogUtil.i("获取错误", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }
                });

    }

}
