/*
 * Lets the user search a paged drug list and pick one name, which is handed to the onTextChange
 * listener before the popup closes. Page 1 is requested with an empty keyword as soon as the popup
 * is built. Every edit of the search field reloads page 1 for the new keyword and replaces the
 * list, and scrolling to the end fetches the following pages for the same keyword. kw, index and
 * count are shared between these requests and the adapter, which highlights the keyword in each
 * name.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.new_model.DrugModel;
import net.jallarex.health.utils.OtherUtils;

public class DragPopWindow extends PopupWindow implements View.OnClickListener, TextWatcher {
    /**
     * Current search keyword, read by the load-more requests and by the adapter's highlighting.
     */
    String kw = "";
    int isInsulin;
    private Activity mContext;

    private View rootView;
    private EditText mDragSearchEditText;
    private ImageView mDragCloseImageView;
    private RecyclerView mDragRvRecyclerView;
    private List<DrugModel> mData;
    private DragPopAdapter adapter;
    /**
     * 1-based number of the last page requested; a new search resets it to 1 and each load-more
     * raises it.
     */
    private int index = 1;
    /**
     * Total page count taken from the latest response's pagination; the 10 applies only until the
     * first response arrives.
     */
    private int count = 10;

    /**
     * Receives the chosen drug name; without a listener, tapping a row does nothing and the popup
     * stays open.
     */
    onTextChange onTextChange = null;

    public void setOnTextChange(net.jallarex.health.medicalrecord.DragPopWindow.onTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    public DragPopWindow(Activity context, int isInsulin) {
        super(context);
        this.mContext = context;
        this.isInsulin = isInsulin;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_drag, null, false);
        setContentView(rootView);
        mDragSearchEditText = (EditText) rootView.findViewById(R.id.pop_drag_search);
        mDragCloseImageView = (ImageView) rootView.findViewById(R.id.pop_drag_close);
        mDragRvRecyclerView = (RecyclerView) rootView.findViewById(R.id.pop_drag_rv);
        mDragCloseImageView.setOnClickListener(this);
        mDragSearchEditText.addTextChangedListener(this);
        int height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        mContext.getWindowManager().getDefaultDisplay().getWidth();
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The height is two thirds of the display height; for example, 1920 px gives 1280.
        setHeight((int) (height / 1.5));
        // 设置PopupWindow是否能响应外部点击事件
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        mData = new ArrayList<>();
        mDragRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DragPopAdapter(mData);
        mDragRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.divider_list)
                .build());
        mDragRvRecyclerView.setAdapter(adapter);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                OtherUtils.windowChangeNormal(mContext);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onTextChange != null) {
                    onTextChange.onTextChange(mData.get(position).getName());
                    dismiss();
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Initial load of page 1 with no keyword. Results are kept only when code is 10000, and
        // count is set from the pagination total.
        NSTClient.drug_list(mContext, "", 2, isInsulin, 100, index, new STSubScriber<Result<ArrayList<DrugModel>>>() {
            @Override
            public void onNext(Result<ArrayList<DrugModel>> result) {
                super.onNext(result);
                if (result.code == 10000) {
                    count = result.meta.getPagination().getTotal_pages();

                    mData.addAll(result.data);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 500 ms delay the next page is requested for the current keyword and
                // appended. Once index passes count, load-more is switched off and the end footer
                // is shown. Example: with count 3, pages 2 and 3 are fetched, and the next request
                // moves index to 4 and ends loading.
                mDragRvRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index++;
                        if (index <= count) {
                            NSTClient.drug_list(mContext, kw, 2, isInsulin, 100, index, new STSubScriber<Result<ArrayList<DrugModel>>>() {
                                @Override
                                public void onNext(Result<ArrayList<DrugModel>> result) {
                                    super.onNext(result);
                                    if (result.code == 10000) {
                                        count = result.meta.getPagination().getTotal_pages();
                                        mData.addAll(result.data);
                                        adapter.notifyDataSetChanged();
                                        adapter.loadMoreComplete();
                                    }
                                }
                            });
                        } else {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        }
                    }

                }, 500);
            }

        }, mDragRvRecyclerView);

        update();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_drag_close) {
            dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each keystroke restarts at page 1. The old rows are cleared only when the new response
        // arrives, and load-more is switched back on because an earlier search may have turned it
        // off.
        kw = s.toString();
        index = 1;
        NSTClient.drug_list(mContext, kw, 2, isInsulin, 100, index, new STSubScriber<Result<ArrayList<DrugModel>>>() {
            @Override
            public void onNext(Result<ArrayList<DrugModel>> result) {
                super.onNext(result);
                if (result.code == 10000) {
                    mData.clear();
                    count = result.meta.getPagination().getTotal_pages();
                    mData.addAll(result.data);
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private class DragPopAdapter extends BaseQuickAdapter<DrugModel, BaseViewHolder> {

        public DragPopAdapter(List<DrugModel> data) {
            super(R.layout.item_pop_drag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrugModel item) {
            // Colours the first occurrence of the keyword in the name, and a name without it is
            // shown uncoloured. Example: the name "Metformin" with keyword "form" gives start 3
            // and a span from 3 to 7.
            if (kw != null && kw.length() > 0) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
                SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
                int start = item.getName().indexOf(kw);
                if (start != -1) {
                    builder.setSpan(fcs, start, start + kw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.item_pop_drag_name, builder);
            } else {
                helper.setText(R.id.item_pop_drag_name, item.getName());
            }

        }
    }

    /**
     * Callback that receives the picked drug name.
     */
    public interface onTextChange {

        void onTextChange(String text);
    }

}
