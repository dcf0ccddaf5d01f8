/*
 * Shows the signed-in account's medical records: a header built from the account profile, followed
 * by the visit records in a list. getUserInfo starts every load, on create and on each
 * pull-to-refresh. On success it replaces mList and the adapter, adds the profile or add-info
 * header, and only then calls getIllnessCase, which appends the records to that fresh list.
 * Tapping an item opens a detail or edit screen, and a long press may delete it after a
 * confirmation dialog. Returning from the profile screen with a result, or receiving event type
 * 97, refreshes or closes the screen.
 */
package net.jallarex.health.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.new_model.RecordModel;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.medicalrecord.adapter.MultipleItemQuickAdapter;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * 病历
 */

public class IllnessCaseActivity extends STActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Last record payload received by getIllnessCase; it is replaced on every successful load.
     */
    RecordModel mRecordModel;

    RecyclerView illnessRv;
    LinearLayout ivClose;
    FrameLayout loadView;
    CanRefreshLayout refreshLayout;
    ImageView toolAdd;
    AppBarLayout mToolBar;

    /**
     * Backing list shown by mAdapter. getUserInfo swaps in a new list before each record load, so
     * records appended later do not pile up across refreshes.
     */
    List<RecordModel.RecordsBean.DataBean> mList;
    MultipleItemQuickAdapter mAdapter;
    /**
     * Profile row taken from the first row of the first out-table on success. When RETVAL is not
     * "S" it is left unchanged, which is null before any successful load, and it is still passed
     * on from the header click.
     */
    private UserBean.ResultEntity.OutTableEntity mUserInfo;

    View userInfoView;

    /**
     * Attached to the toolbar_back image; a click only closes this activity.
     */
    View.OnClickListener addSecondVisit = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illnesscase);
        illnessRv = (RecyclerView) findViewById(R.id.can_content_view);
        ivClose = (LinearLayout) findViewById(R.id.iv_close);
        loadView = (FrameLayout) findViewById(R.id.load_view);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.refersh_layout);
        toolAdd = (ImageView) findViewById(R.id.toolbar_back);
        mToolBar = (AppBarLayout) findViewById(R.id.toolbar);
        toolAdd.setOnClickListener(addSecondVisit);

        // 新建病历
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(IllnessCaseActivity.this, FirstOneActivity2.class);
                // The new record is flagged as a first visit (1) only when no records are listed
                // yet, otherwise 0.
                if (mList.size() == 0) {
                    intent.putExtra("FIRSTVISIT", 1);
                } else {
                    intent.putExtra("FIRSTVISIT", 0);
                }
                startActivity(intent);
            }
        });

        // Set here so the new-record click can call size() before any load finishes; getUserInfo
        // replaces it again on success.
        mList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);

        // Starts the chain that builds the adapter and then loads the records; until that succeeds
        // mAdapter is null.
        getUserInfo();

        // Set by whoever starts this screen; when true, a short confirmation toast is shown once
        // on create.
        boolean isSave = getIntent().getBooleanExtra("save", false);
        if (isSave) {
            showToast("绑定成功", Toast.LENGTH_SHORT);
        }

    }


    /**
     * 用戶信息
     */
    public void getUserInfo() {
        loadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            STSubScriber<UserBean> subscriber = new STSubScriber<UserBean>() {
                @Override
                public void onComplete() {
                    // Hides the overlay; on success the records request later hides it again.
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    // Every error path also ends both refresh and load-more indicators so the pull
                    // gesture does not stay stuck.
                    loadView.setVisibility(View.GONE);
                    refreshLayout.refreshComplete();
                    MobclickAgent.reportError(mContext,e);
                    refreshLayout.loadMoreComplete();
                }

                @Override
                public void onNext(UserBean userBean) {
                    super.onNext(userBean);
                    refreshLayout.refreshComplete();
                    refreshLayout.loadMoreComplete();
                    try {
                        if (userBean != null) {
                            // The tag must be "1" for the profile to be processed; any other tag
                            // shows the server message in a long toast, and a null response does
                            // nothing.
                            if (userBean.getTag().equals("1")) {
                                // RETVAL is compared ignoring case, so "s" also counts as success
                                // and fills the profile header; any other value shows the add-info
                                // layout instead.
                                if (userBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                                    mUserInfo = userBean.getResult().getOutTable().get(0).get(0);

                                    userInfoView = LayoutInflater.from(IllnessCaseActivity.this).inflate(R.layout.item_illnesscase_myinfo, null, false);
                                    TextView userName = (TextView) userInfoView.findViewById(R.id.tv_user_name);
                                    TextView userSex = (TextView) userInfoView.findViewById(R.id.tv_user_sex);
                                    TextView userAge = (TextView) userInfoView.findViewById(R.id.tv_user_age);
                                    TextView userAddress = (TextView) userInfoView.findViewById(R.id.tv_user_address);
                                    TextView costAmount = (TextView) userInfoView.findViewById(R.id.tv_user_cost);
                                    if (!StringUtils.isEmpty(mUserInfo.getUSERNAME())) {
                                        userName.setText(mUserInfo.getUSERNAME());
                                    }
                                    // A null or "0" value shows 男 and any other value shows 女, so
                                    // "1" gives 女.
                                    userSex.setText(mUserInfo.getSEX() == null ? "男" : (mUserInfo.getSEX().equals("0") ? "男" : "女"));
                                    userAge.setText(mUserInfo.getAGE() + "");
                                    if (!StringUtils.isEmpty((mUserInfo.getFULLADDRESS()))) {
                                        userAddress.setText(mUserInfo.getFULLADDRESS());
                                    }
                                    if (!StringUtils.isEmpty(mUserInfo.getINSURANCE())) {
                                        costAmount.setText(mUserInfo.getINSURANCE() + "");
                                    }

                                } else {
                                    userInfoView = LayoutInflater.from(IllnessCaseActivity.this).inflate(R.layout.item_illnesscase_add_info, null, false);
                                }

                                // UI
                                mList = new ArrayList<>();
                                // The adapter is rebuilt on every successful load around the new
                                // mList, so listeners must be set again through initListener.
                                mAdapter = new MultipleItemQuickAdapter(mList);
                                mAdapter.isFirstOnly(true);
                                mAdapter.openLoadAnimation(2);

                                LinearLayoutManager manager = new LinearLayoutManager(IllnessCaseActivity.this);
                                illnessRv.setLayoutManager(manager);

                                // The header is fixed at 150 dp, converted to pixels for the
                                // current screen density.
                                userInfoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,150)));
                                mAdapter.addHeaderView(userInfoView);
                                illnessRv.setAdapter(mAdapter);
                                initListener();
                                // Request code 34 here is matched in onActivityResult to trigger a
                                // refresh when the profile screen returns a result.
                                mAdapter.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(IllnessCaseActivity.this, PersonalInfoActivity.class);
                                        intent.putExtra("INFO", mUserInfo);
                                        startActivityForResult(intent, 34);
                                    }
                                });
                                // Called only after the adapter and list exist, because its onNext
                                // writes to both.
                                getIllnessCase();
                            } else {
                                showToast(userBean.getMessage(), Toast.LENGTH_LONG);
                            }
                        }

                    } catch (Exception e) {
                        // Any exception while reading the nested profile fields is only printed,
                        // so the previous list and header stay on screen.
                        e.printStackTrace();
                    }
                }
            };

            STClient.getInstance().getUserInfo(UserInfo.getInstance(mContext).getACCOUNT(), subscriber);
        } else {
            // Without a network, the loading overlay is hidden and the refresh indicator is completed.
            loadView.setVisibility(View.GONE);
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 页面跳转监听
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Uses the click position directly as an index into mList.
                RecordModel.RecordsBean.DataBean recordBean = mList.get(position);
                Intent intent = new Intent();
                // A record with id 0 is opened in the edit screen, FirstOneActivity2; any other id
                // opens the web view.
                if (recordBean.getId() != 0) {
                    intent.setClass(IllnessCaseActivity.this, WebViewActivity.class);
                } else {
                    intent.setClass(IllnessCaseActivity.this, FirstOneActivity2.class);
                }
                intent.putExtra("MEDICALID", recordBean.getId());
                intent.putExtra("DOCTORID", recordBean.getDoctor_id());
                // The visit type key is passed on as the FIRSTVISIT extra, in the same extra used
                // by the new-record button.
                intent.putExtra("FIRSTVISIT", recordBean.getVisit_type().getKey());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Always returns true, so the long press is consumed even when nothing is deleted.
                if(mList != null && mList.size() > 0){
                    RecordModel.RecordsBean.DataBean recordBean = mList.get(position);
                    // Only records with doctor_id 0 may be deleted; otherwise a toast says a
                    // doctor has already handled it.
                    if(recordBean.getDoctor_id() == 0) {
                        if(recordBean.getVisit_type().getKey() == 1 && mList.size() > 1){//选择删除首诊，并且还有复诊，需要提示先删除复诊
                            showToast("请先删除复诊", Toast.LENGTH_SHORT);
                        }else{
                            // Example: with records of keys [1, 2], long-pressing the key-1 record
                            // is blocked with a toast, while the key-2 record reaches the dialog;
                            // a lone key-1 record may also be deleted.
                            showDelDialog(position, mList.get(position).getId());
                        }
                    }else{
                        showToast("医生已处理，无法删除", Toast.LENGTH_SHORT);
                    }
                }
                return true;
            }
        });
    }


    public void delIllcase(int medicalId, final int position) {
        loadView.setVisibility(View.VISIBLE);

        // Gson type token telling NSTClient to parse the response as a raw Result.
        Type delTargetClass = new TypeToken<Result>() {
        }.getType();
        NSTClient.record_delete(mContext, medicalId, delTargetClass, new STSubScriber<Result>() {
            @Override
            public void onNext(Result ruslt) {
                super.onNext(ruslt);
                loadView.setVisibility(View.GONE);
                // Code 10000 counts as success; only then is the row removed locally, without
                // reloading from the server. Both branches toast the server message.
                if (ruslt.code == 10000) {
                    showToast(ruslt.message, Toast.LENGTH_SHORT);
                    // Removes by the position captured when the dialog was opened, so the list
                    // must not have changed in between.
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(ruslt.message, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 确认提示框
     */
    public void showDelDialog(final int position, final int id) {
        String s;
        // Only the wording depends on position: index 0 asks about the first-visit record and any
        // other index about a follow-up.
        if (position == 0) {
            s = "是否删除首诊病历";
        } else {
            s = "是否删除复诊病历";
        }
        final NormalDialog dialog = new NormalDialog(this);
        dialog.btnNum(2)
                .style(NormalDialog.STYLE_TWO)
                .content(s)
                .btnText("取消", "确定")
                .titleTextSize(18)
                .showAnim(new BounceEnter())
                .dismissAnim(new SlideBottomExit())
                .show();
        // The first listener is the cancel button and only dismisses; the second is the confirm
        // button, which starts the delete and then dismisses.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                delIllcase(id, position);
                dialog.dismiss();
            }
        });
    }


    private void getIllnessCase() {
        if (NetworkUtils.isConnected(this)) {
            // The response is parsed as Result wrapping a RecordModel, read through result.data.
            Type recordResult = new TypeToken<Result<RecordModel>>() {
            }.getType();
            NSTClient.patient_info(mContext, recordResult, new STSubScriber<Result<RecordModel>>(this) {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLayout.refreshComplete();
                }

                @Override
                public void onNext(Result<RecordModel> result) {
                    super.onNext(result);
                    loadView.setVisibility(View.GONE);
                    refreshLayout.refreshComplete();
                    // Assumes data is present; a null payload would throw inside onNext.
                    mRecordModel = result.data;

                    List<RecordModel.RecordsBean.DataBean> dataBeen = mRecordModel.getRecords().getData();
                    // A null record list leaves mList and the adapter untouched.
                    if (dataBeen != null) {
                        //将首诊数据移到List第一位
                        RecordModel.RecordsBean.DataBean tempDataBean = null;
                        // The loop keeps the last record whose visit type key is non-zero.
                        // Example: keys [0, 1, 0] select the record at index 1, which is then
                        // moved to index 0, giving keys [1, 0, 0].
                        for (int i = 0; i < dataBeen.size(); i++) {
                            RecordModel.RecordsBean.DataBean recordBean = dataBeen.get(i);
                            if (recordBean.getVisit_type().getKey() != 0) {
                                tempDataBean = recordBean;
                            }
                            dataBeen.set(i, recordBean);
                        }
                        // Removing and re-inserting the chosen record keeps the relative order of
                        // the other records.
                        if (tempDataBean != null) {
                            dataBeen.remove(tempDataBean);
                            dataBeen.add(0, tempDataBean);
                        }
                        // Appends rather than replaces; duplicates are avoided because getUserInfo
                        // supplied an empty mList just before this request.
                        mList.addAll(dataBeen);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            loadView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the profile first, which rebuilds the adapter and then reloads
        // the records.
        getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Without returned data no refresh happens; with it the refresh
        // layout runs its refresh and, through onRefresh, reloads everything.
        if (requestCode == 34 && resultCode == -1 && data != null) {
            Logger.e("刷新界面");
            refreshLayout.autoRefresh();
        }
    }


    public void showClose() {
        // Slides the new-record button back to its layout position, decelerating with factor 2.
        ivClose.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

    }

    public void hideClose() {
        // Moves the button down by its height plus its bottom margin, so it ends fully below its
        // resting place. Example: a height of 120 px and a margin of 24 px give a 144 px
        // translation.
        int bottomMargin = ((RelativeLayout.LayoutParams) ivClose.getLayoutParams()).bottomMargin;
        ivClose.animate().translationY(ivClose.getHeight() + bottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event != null) {
            // Event type 97 closes this screen; other types are handled only by the superclass.
            if (event.getType() == 97) {
                finish();
            }
        }
    }
}
