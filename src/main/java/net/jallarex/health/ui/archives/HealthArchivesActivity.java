/*
 * Shows the signed-in user's health record archive as a sectioned list, with a header holding
 * profile fields read from UserInfo. initView builds the header, adapter and swipe-refresh.
 * initData fills the header views and click handlers created there, so it relies on initView
 * having run first. getList fetches the archive from apiService and replaces the adapter data;
 * onResume and pull-to-refresh both call it, and so does a successful delete. A tap opens a record
 * and a long press offers to delete records that have no bound doctor.
 */
package net.jallarex.health.ui.archives;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.adapter.ArchivesListAdapter;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.http.model.ArchivesListBean;
import net.jallarex.health.http.model.BaseBean;
import net.jallarex.health.http.model.SectionArchivesBean;
import net.jallarex.health.medicalrecord.FirstOneActivity2;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.OtherUtils;

public class HealthArchivesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcl_arch)
    RecyclerView rclArch;
    @BindView(R.id.swip_archives)
    SwipeRefreshLayout swipArhives;
    /**
     * Passed to the adapter at construction; the failure branch of getList clears it and sets it
     * back on the adapter so the list shows empty.
     */
    private List<SectionArchivesBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_archives;
    }

    @Override
    public void initView() {
        tvTitle.setText("健康档案");
        // The header's text views are kept in fields so initData can fill them after the adapter
        // is set up.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_archives, null);
        tvName = (TextView) headView.findViewById(R.id.tv_arch_name);
        tvSex = (TextView) headView.findViewById(R.id.tv_arch_sex);
        tvAge = (TextView) headView.findViewById(R.id.tv_arch_age);
        tvPhone=(TextView)headView.findViewById(R.id.tv_arcjh_phone);
        mAdapter = new ArchivesListAdapter(mList);
        mAdapter.setHeaderView(headView);
        mAdapter.openLoadAnimation();
        rclArch.setLayoutManager(new LinearLayoutManager(mContext));
        rclArch.setAdapter(mAdapter);
        swipArhives.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipArhives.setOnRefreshListener(this);
        // A true "save" extra shows the binding-success toast once, on creation.
        if (getIntent().getBooleanExtra("save", false)) {
            toast("绑定成功");
        }
    }

    private TextView tvName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvPhone;
    private ArchivesListAdapter mAdapter;

    @Override
    public void initData() {
        UserInfo u = UserInfo.getInstance(mContext);
        tvName.setText(u.getUSERNAME());
        // Only the exact string "0" shows 男 (male); any other value, including null, shows 女
        // (female), since TextUtils.equals tolerates null.
        tvSex.setText(TextUtils.equals("0", u.getSEX()) ? "男" : "女");
        tvAge.setText(u.getAGE());
        tvPhone.setText(u.getPHONE());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SectionArchivesBean sectionArchivesBean = mAdapter.getData().get(position);
                LogUtil.i("病历", "单击事件");
                // Section header rows carry no record, so the tap is ignored.
                if (sectionArchivesBean.isHeader) {
                    return;
                }
                final ArchivesListBean.DataBean.RecordsBean recordData = sectionArchivesBean.t;
                Intent intent = new Intent();
                // A record with a nonzero id opens WebViewActivity, and an id of 0 opens
                // FirstOneActivity2; both get the same three extras, so id 0 is sent as MEDICALID
                // 0.
                if (recordData.getId() != 0) {
                    intent.setClass(mContext, WebViewActivity.class);
                } else {
                    intent.setClass(mContext, FirstOneActivity2.class);
                }
                intent.putExtra("MEDICALID", recordData.getId());
                intent.putExtra("DOCTORID", recordData.getDoctor_id());
                intent.putExtra("FIRSTVISIT", recordData.getVisit_type().getKey());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.i("病历", "长按事件");
                SectionArchivesBean sectionArchivesBean = mAdapter.getData().get(position);
                // Returning false for a header row leaves the long press unhandled.
                if (sectionArchivesBean.isHeader) {
                    return false;
                }
                final ArchivesListBean.DataBean.RecordsBean recordsBean = sectionArchivesBean.t;
                // Records with a nonzero doctor_id cannot be deleted; returning true consumes the
                // press with only a toast and no dialog.
                if (recordsBean.getDoctor_id() != 0) {
                    toast("已绑定医生,不能删除");
                    return true;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否删除档案?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The numeric id is sent as a string form value, for example 25
                                // becomes "25".
                                String id = "" + recordsBean.getId();
                                Map<String, String> params = new HashMap<>();
                                params.put("record_id", id);
                                // The request runs on the io scheduler and results are observed on
                                // the main thread, so disposeData can show toasts and reload the
                                // list.
                                apiService.deleteArchives(params).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DisposableObserver<BaseBean>() {
                                            @Override
                                            public void onNext(BaseBean baseBean) {
                                                disposeData(baseBean);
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
                        }).setNegativeButton("取消", null);
                builder.create().show();
                // Consumed, so the normal click does not also open the record.
                return true;
            }
        });
    }

    //删除档案处理
    private void disposeData(BaseBean baseBean) {
        // Only code 10000 counts as success and triggers a reload; any other code leaves the list
        // as it is, without a message.
        if (baseBean.getCode() == 10000) {
            toast("删除成功");
            getList();
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        LogUtil.i("获取错误", e.toString());
    }

    private void getList() {
        // The wait dialog is shown before subscribing; both terminal callbacks below end the
        // request through complete() or showError().
        showWaitDialog();
        apiService.getArchivesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArchivesListBean>() {
                    @Override
                    public void onNext(ArchivesListBean archivesListBean) {
                        // Code 10000 replaces the rows with the sectioned list built from the
                        // response, and 40100 sends the user to login without touching the list.
                        // Any other code empties the list and toasts the server message.
                        if (archivesListBean.getCode() == 10000) {
                            mAdapter.setNewData(SectionArchivesBean.getSectionArch(archivesListBean.getData()));
                        } else if(archivesListBean.getCode()== 40100){
                            OtherUtils.toLogin(mContext);
                        }else {
                            mList.clear();
                            mAdapter.setNewData(mList);
                            toast(archivesListBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        // The spinner is stopped in both terminal callbacks because a
                        // pull-to-refresh started it; loads from onResume never set it, so the
                        // check skips them.
                        if (swipArhives.isRefreshing()) {
                            swipArhives.setRefreshing(false);
                        }
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (swipArhives.isRefreshing()) {
                            swipArhives.setRefreshing(false);
                        }
                        complete();
                    }
                });
    }

    /**
     * Opens AddRecordActivity; coming back resumes this activity, and onResume reloads the list so
     * a new record appears.
     */
    @OnClick({R.id.rela_Add})
    public void onClick(View view) {
        Intent intent = new Intent(mContext, AddRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * The list reloads on every resume, which covers first display and returning from the record,
     * add or login screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }
}
