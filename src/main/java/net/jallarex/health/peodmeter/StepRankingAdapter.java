/*
 * Binds each ranking row: rank label, name, step count, praise count, praise toggle and avatar
 * loaded with Glide. A click on the toggle calls cancelPraise when the item's praisestatus is "1"
 * and savePraise otherwise. On a successful reply the item's praisestatus and praise string are
 * changed in place and the row's count text is updated. A reply with RETVAL "E", a tag other than
 * "1", a null entity or an error only shows a toast and leaves the item untouched. The items are
 * the activity's list elements, so these edits survive rebinding.
 */
package net.jallarex.health.peodmeter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.StepBean;
import net.jallarex.health.main.entity.ResultEntity;

public class StepRankingAdapter extends BaseQuickAdapter<StepBean.ResultBean.OutTableBean, BaseViewHolder> {
    /**
     * Rows come from this list; the activity passes its allList.
     */
    public StepRankingAdapter(List<StepBean.ResultBean.OutTableBean> list) {
        super(R.layout.item_step_ranking, list);
    }

    @Override
    protected void convert(final BaseViewHolder vh, final StepBean.ResultBean.OutTableBean item) {
        // Positions 0 to 2 get "Top" labels with their own colours; every other position shows its
        // number counted from one.
        switch (vh.getAdapterPosition()){
            case 0:
                vh.setText(R.id.item_step_ranking_pos,"Top1");
                vh.setTextColor(R.id.item_step_ranking_pos, Color.parseColor("#f81010"));
                break;
            case 1:
                vh.setText(R.id.item_step_ranking_pos,"Top2");
                vh.setTextColor(R.id.item_step_ranking_pos, Color.parseColor("#e3f77a17"));
                break;
            case 2:
                vh.setText(R.id.item_step_ranking_pos,"Top3");
                vh.setTextColor(R.id.item_step_ranking_pos, Color.parseColor("#bfeeab23"));
                break;
            default:
                // Evaluated left to right, so the int sum comes before the string join: position 3
                // gives 3+1+"" = "4".
                vh.setText(R.id.item_step_ranking_pos,vh.getAdapterPosition()+1+"");
                vh.setTextColor(R.id.item_step_ranking_pos, Color.parseColor("#666666"));
                break;
        }
        vh.setText(R.id.item_step_ranking_name, item.getUsername());
        vh.setText(R.id.item_step_ranking_num, item.getStepsnum() + "步");
        vh.setText(R.id.item_step_ranking_good, item.getPraise());
        // A praisestatus of "1", compared ignoring case, marks the row as already praised; any
        // other value, null included, counts as not praised.
        vh.setChecked(R.id.item_step_ranking_zambia,"1".equalsIgnoreCase(item.getPraisestatus())); //点赞，默认没点赞
        if("1".equalsIgnoreCase(item.getPraisestatus())){//已点赞
            vh.getView(R.id.item_step_ranking_zambia).setEnabled(false);
            vh.setTextColor(R.id.item_step_ranking_good, Color.parseColor("#40a5f3"));
        }else{
            vh.getView(R.id.item_step_ranking_zambia).setEnabled(true);
            vh.setTextColor(R.id.item_step_ranking_good, Color.parseColor("#666666"));
        }
        // The image request is tied to the context of this row's view.
        Glide.with(vh.convertView.getContext()).load(item.getPic()).into((ImageView) vh.getView(R.id.item_step_ranking_iv));
        // Set on every bind, replacing the old listener, and captures this row's item and holder.
        vh.setOnClickListener(R.id.item_step_ranking_zambia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when clicked, not when bound, so it reflects any earlier
                // change to the item.
                if ("1".equalsIgnoreCase(item.getPraisestatus())) { // 已经赞了
                    // 取消赞
                    STSubScriber subScriber = new STSubScriber<ResultEntity>() {
                        @Override
                        public void onError(Throwable e) { // 失败
                            MobclickAgent.reportError(StepRankingAdapter.this.mContext,e);
                            Toast.makeText(mContext, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onNext(ResultEntity entity) {
                            Logger.e("点赞操作");
                            if (entity == null) {
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            } else {
                                if ("1".equals(entity.getTag())) {
                                    // RETVAL "E", ignoring case, is treated as a refusal; RETMSG
                                    // is shown and the item stays as it was.
                                    if ("E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                                        Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The status, the item's stored praise value and this
                                        // holder's text are updated here, so any later rebind
                                        // shows the lowered getPraise().
                                        item.setPraisestatus("0");
                                        // Example: a stored praise of "12" becomes 11 and is
                                        // written back as "11".
                                        int praise = Integer.parseInt(item.getPraise());
                                        praise -= 1;
                                        item.setPraise(praise+"");
                                        vh.setText(R.id.item_step_ranking_good, praise + "");
                                        Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    // A tag other than "1" shows the entity's own message instead.
                                    Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    STClient.getInstance().cancelPraise(mContext, "4",item.getId(), subScriber);
                } else {
                    STSubScriber subScriber = new STSubScriber<ResultEntity>() {
                        @Override
                        public void onError(Throwable e) { // 失败
                            MobclickAgent.reportError(StepRankingAdapter.this.mContext,e);
                            Toast.makeText(mContext, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onNext(ResultEntity entity) {
                            if (entity == null) {
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                            } else {
                                if ("1".equals(entity.getTag())) {
                                    if ("E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                                        Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        item.setPraisestatus("1");
                                        // Example: a stored praise of "12" becomes 13.
                                        int praise = Integer.parseInt(item.getPraise());
                                        praise += 1;
                                        item.setPraise(praise+"");
                                        vh.setText(R.id.item_step_ranking_good, praise + "");
                                        // Rebinds every row, so this row's toggle is checked and
                                        // disabled and its count recoloured for the new status
                                        // "1".
                                        notifyDataSetChanged();
                                        Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    STClient.getInstance().savePraise(mContext, "4",item.getId(), subScriber);
                }
            }
        });


    }
}
