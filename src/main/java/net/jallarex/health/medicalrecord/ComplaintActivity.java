/*
 * Shows a two-pane symptom picker, with a group menu on the left and the symptoms of every group
 * on the right. Both adapters are backed by the same typeBeans list, so menu row n matches
 * right-list position n. The symptom groups are fetched once in onCreate, and any symptoms passed
 * in through the "data" extra are matched by name and pre-checked. Tapping a menu row scrolls the
 * right list, and scrolling the right list moves the menu highlight; isClick keeps these two from
 * feeding back into each other. The confirm button returns the selected symptoms to the caller as
 * a result.
 */
package net.jallarex.health.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.new_model.ComplaintModel;
import net.jallarex.health.http.new_model.request.RecordComplaintModel;
import net.jallarex.health.medicalrecord.adapter.ComplaintAdapter;
import net.jallarex.health.medicalrecord.adapter.ComplaintSecondAdapter;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.NetworkUtils;

public class ComplaintActivity extends STActivity {

    private RecyclerView mDrugRv1RecyclerView;
    private RecyclerView mDrugRv2RecyclerView;
    private ImageView mBackImageView;
    private TextView mImgRightTextView;
    private TextView mTitleTextView;
    private TextView mToolbarLeftTvTextView;
    private ComplaintAdapter rv1Adapter;
    private ComplaintSecondAdapter rv2Adapter;
    private List<ComplaintModel> typeBeans;
    /**
     * May be null when the caller sends no extra, which the emptiness check in the network
     * callback allows for; entries are matched against the fetched symptoms by name only.
     */
    private ArrayList<ComplaintModel.DataBean> data; //传进来的同病例

    /**
     * Set by a menu tap so that the programmatic scroll it causes does not re-sync the menu; the
     * next onScrolled call clears it.
     */
    private boolean isClick = false;
    private FrameLayout mLoadView;   //进度条

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        data = (ArrayList<ComplaintModel.DataBean>) (ArrayList<ComplaintModel.DataBean>) getIntent().getSerializableExtra("data");
        mBackImageView = (ImageView) findViewById(R.id.img_back);    //后退按钮
        mLoadView = (FrameLayout) findViewById(R.id.load_view);   //进度条
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mImgRightTextView = (TextView) findViewById(R.id.img_right);    //完成按钮

        mDrugRv1RecyclerView = (RecyclerView) findViewById(R.id.drug_rv1);
        mDrugRv2RecyclerView = (RecyclerView) findViewById(R.id.drug_rv2);

        mBackImageView.setOnClickListener(this);
        mImgRightTextView.setOnClickListener(this);
        typeBeans = new ArrayList<>();
        // Both adapters receive the same typeBeans list, so after it is filled one
        // notifyDataSetChanged per adapter refreshes both panes.
        rv1Adapter = new ComplaintAdapter(R.layout.item_complain_menu, typeBeans);
        rv2Adapter = new ComplaintSecondAdapter(R.layout.item_complain_detail, typeBeans);
        mDrugRv1RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final LinearLayoutManager manager2 = new LinearLayoutManager(this);
        mDrugRv2RecyclerView.setLayoutManager(manager2);
        mDrugRv1RecyclerView.setAdapter(rv1Adapter);
        mDrugRv1RecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .build());
        mDrugRv2RecyclerView.setAdapter(rv2Adapter);
        rv1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping menu row 3 sets the flag, puts right-list item 3 at the top
                // with offset 0 and highlights row 3. The onScrolled call from that jump sees the
                // flag, skips syncing and clears it.
                isClick = true;
                manager2.scrollToPositionWithOffset(position, 0);
                manager2.setStackFromEnd(true);
                rv1Adapter.setSelectionPos(position);

            }
        });

        mDrugRv2RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isClick) {
                    // The topmost fully shown group decides which menu row is highlighted;
                    // NO_POSITION (-1) means no item is fully shown.
                    int findFirstVisibleItemPosition = manager2.findFirstCompletelyVisibleItemPosition();
                    int findFirstVisibleItemPosition2 = manager2.findLastVisibleItemPosition();
                    // fall back to the last visible item when no item is completely visible
                    if (findFirstVisibleItemPosition < 0) {
                        findFirstVisibleItemPosition = findFirstVisibleItemPosition2;
                    }
                    if (findFirstVisibleItemPosition >= 0) {
                        mDrugRv1RecyclerView.scrollToPosition(findFirstVisibleItemPosition);
                        rv1Adapter.setSelectionPos(findFirstVisibleItemPosition);
                    }
                }
                // The flag is reset after every callback, so only the first scroll event after a
                // tap is ignored.
                isClick = false;
            }
        });
        getIllnessCase();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.img_right:
                // All selected symptoms go into a single Symptoms entry whose name list holds
                // every selected name. The caller gets the raw beans under "list", that one-entry
                // list under "data" and the count under "size".
                ArrayList<ComplaintModel.DataBean> dataBeans = rv2Adapter.getSelectList();
                ArrayList<RecordComplaintModel.Symptoms> complaintBeans = new ArrayList<>();
                RecordComplaintModel.Symptoms symptoms = new RecordComplaintModel.Symptoms();
                symptoms.name = new ArrayList<>();
                for (ComplaintModel.DataBean bean : dataBeans) {
                    // started_at is only assigned inside the loop, so with nothing selected it
                    // keeps whatever a new Symptoms holds, and "data" still carries one entry with
                    // an empty name list.
                    symptoms.started_at = "";
                    symptoms.name.add(bean.getName());
                }
                complaintBeans.add(symptoms);
                Intent intent = new Intent();
                intent.putExtra("list", dataBeans);
                intent.putExtra("data", complaintBeans);
                intent.putExtra("size", dataBeans.size());
                setResult(RESULT_OK, intent);
                onBackPressedSupport();
                break;
        }

    }

    /**
     * Fetches the symptom groups and fills both panes. The loading overlay is shown first and
     * hidden on completion or error. With no network it is hidden at once, and both lists stay
     * empty.
     */
    private void getIllnessCase() {
        mLoadView.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            // The anonymous TypeToken subclass keeps the generic type Result<List<ComplaintModel>>
            // at runtime so the response can be parsed into it.
            Type type2 = new TypeToken<Result<List<ComplaintModel>>>() {
            }.getType();
            NSTClient.symptom_list(mContext, type2, new STSubScriber<Result<List<ComplaintModel>>>(this) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    mLoadView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mLoadView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(Result<List<ComplaintModel>> result) {
                    super.onNext(result);
                    List<ComplaintModel> typeBeanList = result.data;
                    ArrayList<ComplaintModel.DataBean> dataBeans = new ArrayList<>();
                    // For each passed-in symptom, the first fetched symptom with an equal name is
                    // checked and collected, and isFlag ends the group scan after that match. A
                    // name that appears in several groups is therefore checked only in the first
                    // of them. Example: data [A] with groups G1 [X] and G2 [A, B] finds no match
                    // in G1, checks A in G2 and stops.
                    if (data != null && !data.isEmpty()) {
                        for (ComplaintModel.DataBean dataBean : data) {
                            boolean isFlag = false;
                            for (ComplaintModel daBean : typeBeanList) {
                                if (isFlag) break;
                                for (ComplaintModel.DataBean d : daBean.getData()) {
                                    if (dataBean.getName().equals(d.getName())) {
                                        d.isCheck = true;
                                        dataBeans.add(d);
                                        isFlag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.i("病历", "主诉---" + typeBeanList.size());
                    rv2Adapter.setSelectList(dataBeans);
                    typeBeans.addAll(typeBeanList);
                    rv1Adapter.notifyDataSetChanged();
                    rv2Adapter.notifyDataSetChanged();
                }
            });
        } else {
            mLoadView.setVisibility(View.GONE);
        }
    }
}
