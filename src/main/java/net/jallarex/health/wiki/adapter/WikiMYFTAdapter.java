/*
 * Binds a list of video entries to rows of a BaseAdapter, each row showing a date, title, read and
 * collect counts, an optional author header, an embedded video player, and collect, share and more
 * buttons. getView reuses a row's ViewHolder from its tag and hands it to convert, which fills the
 * views from mData and attaches fresh click listeners. The collect button calls the server through
 * STClient while a shared WaitLayout is shown. On success it edits the entry in mData in place and
 * calls notifyDataSetChanged so the visible rows are rebound. Share opens a ShareDialog, and more
 * starts MYFTMoreActivity for the entry's doctor.
 */
package net.jallarex.health.wiki.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.MYFTMoreActivity;

public class WikiMYFTAdapter extends BaseAdapter {
    /**
     * Kept as an Activity, not a plain Context, because the share button needs getWindow() and the
     * more button starts an activity from it.
     */
    private Activity mContext;
    /**
     * Backing list, stored without copying; the collect callback changes its entries in place, so
     * counts and status shown after notifyDataSetChanged come from here.
     */
    private List<VideoBean.ResultBean.OutTableBean> mData;
    /**
     * Reassigned on each more click, so it only ever holds the last intent built.
     */
    private Intent startIntent;
    /**
     * One waiting dialog shared by every row; it is shown before a collect request and closed in
     * onNext or onError.
     */
    private WaitLayout dialog;

    public WikiMYFTAdapter(Activity context, List<VideoBean.ResultBean.OutTableBean> outTableBeans) {
        mData = outTableBeans;
        mContext = context;
        dialog = new WaitLayout(context, false);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since every count and lookup goes
        // straight to it.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are added or removed in
        // mData.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its ViewHolder is
        // stored in the tag; otherwise the holder already attached is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wiki_myft, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every bind, new or recycled, runs convert, which overwrites all displayed values and
        // replaces all listeners, so nothing carries over from the row's previous entry.
        convert(holder, mData.get(position), position);
        return view;
    }

    private void convert(ViewHolder vh, final VideoBean.ResultBean.OutTableBean bean, final int position) {
        String creattime = bean.getCREATTIME();
        // CREATTIME is a count of seconds as a decimal string; multiplying by 1000 gives the
        // milliseconds Date expects, e.g. "1500000000" becomes 1500000000000 ms, then formatted as
        // year-month-day.
        vh.setText(R.id.item_wiki_myft_time, DateUtils.dateToStr(new Date(Long.parseLong(creattime) * 1000), "yyyy-MM-dd"));
        vh.setText(R.id.item_wiki_myft_collect_num, bean.getCOLLECTNUM());
        vh.setText(R.id.item_wiki_myft_read_num, bean.getCLICKNUM());
        vh.setText(R.id.item_wiki_myft_title, bean.getTITLE());
        /**
         * 写头部数据
         */
        if (StringUtils.isEmpty(bean.getDOCTORID() + "")) {
            // The author header is hidden with GONE when the doctor id, turned into a string, is
            // empty; otherwise it is filled with the user name and the sketch.
            vh.setVisible(R.id.item_wiki_top_ll, false);
        } else {
            vh.setVisible(R.id.item_wiki_top_ll, true);
            vh.setText(R.id.item_wiki_myft_name, bean.getUSERNAME());
            vh.setText(R.id.item_wiki_myft_des, StringUtils.emptyStr(bean.getSKETCH()));
            // VIDEONUM is parsed as an int, and the more link shows only when it is above one,
            // e.g. "3" shows it and "1" hides it.
            if (Integer.parseInt(bean.getVIDEONUM()) > 1) {
                vh.setVisible(R.id.item_wiki_myft_more, true);
            } else {
                vh.setVisible(R.id.item_wiki_myft_more, false);
            }
        }
        // Only the exact string "0" shows the plain icon; any other status, including null, shows
        // the checked icon.
        if ("0".equals(bean.getCOLLECTSTATUS())) {
            vh.setImageResource(R.id.item_wiki_myft_collect_iv, R.drawable.wiki_collection);
        } else {
            vh.setImageResource(R.id.item_wiki_myft_collect_iv, R.drawable.wiki_collection_check);
        }
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) vh.getView(R.id.item_wiki_myft_player);
        // The player gets the video URL with an empty title, and Glide loads the cover picture,
        // center-cropped, into the player's thumbnail view.
        player.setUp(bean.getVURL(), "");
        Glide.with(vh.itemView.getContext()).load(bean.getPIC()).centerCrop().into(player.thumbImageView);
        vh.setOnClickListener(R.id.item_wiki_myft_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, they are sent to login and no request is made.
                if (!UserInfo.getInstance(mContext).isLogin()) {
                    OtherUtils.toLogin(mContext);
                } else {
                    // position is captured when the row is bound, so the entry is read from mData
                    // by that index at click time.
                    final VideoBean.ResultBean.OutTableBean outTableBean = mData.get(position);
                    dialog.show();
                    // The status sent is the entry's current state: "1" when collected, "0" for
                    // any other value. The response handler below uses it to decide between
                    // incrementing and decrementing.
                    final String status = "1".equals(outTableBean.getCOLLECTSTATUS()) ? "1" : "0";
                    STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is closed before the toast so a failure never leaves it
                            // open, and the error is also reported to the analytics agent.
                            dialog.closeDialog();
                            MobclickAgent.reportError(mContext, e);
                            Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ResultEntity entity) {
                            dialog.closeDialog();
                            // A null result is treated the same as a network failure.
                            if (entity == null) {
                                Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Tag "1" means the call went through; inside it, RETVAL "E" in any
                            // case means refusal, so only RETMSG is shown and the entry is left
                            // unchanged.
                            if ("1".equals(entity.getTag())) {
                                if ("E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                                    Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Status "0" means the entry was not collected, so the count goes
                                // up by one and the status flips to "1", e.g. "4" becomes "5".
                                if (status.equals("0")) {
                                    int i = Integer.parseInt(outTableBean.getCOLLECTNUM()) + 1;
                                    outTableBean.setCOLLECTNUM(i + "");
                                    // The text is also set on the holder captured when this row
                                    // was bound; notifyDataSetChanged then rebinds the visible
                                    // rows from mData.
                                    vh.mItemWikiMyftCollectNumTextView.setText(i + "");
                                    outTableBean.setCOLLECTSTATUS("1");
                                    notifyDataSetChanged();
                                } else {
                                    // Previously collected: the count is parsed so it can be
                                    // decremented, and the status is flipped to "0".
                                    int i = Integer.parseInt(outTableBean.getCOLLECTNUM());
                                    // The count never drops below zero. When it is already 0,
                                    // the count stays but the status still changes.
                                    if (i > 0) {
                                        outTableBean.setCOLLECTNUM((i - 1) + "");
                                        vh.mItemWikiMyftCollectNumTextView.setText((i - 1) + "");
                                    }
                                    outTableBean.setCOLLECTSTATUS("0");
                                    notifyDataSetChanged();
                                }
                                // After either change, the server's RETMSG is shown.
                                Toast.makeText(mContext, (CharSequence) entity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                            } else {
                                // Any tag other than "1" shows the entity's message and leaves the
                                // entry as it was.
                                Toast.makeText(mContext, entity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    // Sends the entry id and its current status, with the constant "2" passed
                    // unchanged; the subscriber above receives the result.
                    STClient.getInstance().commitConcernState(mContext, "2", outTableBean.getID(), status, subscriber);
                }
            }
        });
        vh.setOnClickListener(R.id.item_wiki_myft_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share copies the entry's picture, title and sketch into a ShareBean, and the H5
                // URL fills both the link field and the video field.
                VideoBean.ResultBean.OutTableBean outTableBean = mData.get(position);
                ShareBean shareBean = new ShareBean();
                shareBean.sharePIC = outTableBean.getPIC();
                shareBean.shareURl = outTableBean.getH5URL();
                shareBean.shareVideo = outTableBean.getH5URL();
                shareBean.shareTitle = outTableBean.getTITLE();
                shareBean.shareContent = outTableBean.getSKETCH();
                shareBean.shareType = 18;
                // The share window is anchored to the activity's decor view.
                new ShareDialog(mContext, shareBean).showMoreWindow(mContext.getWindow().getDecorView(), 50);
            }
        });
        vh.setOnClickListener(R.id.item_wiki_myft_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's video list, passing the doctor id as "id" and the user name
                // as "name".
                VideoBean.ResultBean.OutTableBean outTableBean = mData.get(position);
                startIntent = new Intent(mContext, MYFTMoreActivity.class);
                startIntent.putExtra("id", outTableBean.getDOCTORID());
                startIntent.putExtra("name", outTableBean.getUSERNAME());
                mContext.startActivity(startIntent);
            }
        });
    }

    /**
     * Caches each child view of an item_wiki_myft row when it is created. Its helper methods still
     * look a view up by id on each call, so they work for any child id in the row.
     */
    class ViewHolder {
        private View itemView;

        private TextView mItemWikiMyftTimeTextView;
        private LinearLayout mItemWikiTopLlLinearLayout;
        private TextView mItemWikiMyftNameTextView;
        private TextView mItemWikiMyftDesTextView;
        private TextView mItemWikiMyftMoreTextView;
        private JCVideoPlayerStandard mItemWikiMyftPlayerJCVideoPlayerStandard;
        private TextView mItemWikiMyftTitleTextView;
        private LinearLayout mItemWikiMyftLlLinearLayout;
        private View mItemWikiCuttlinLineView;
        private TextView mItemWikiMyftReadNumTextView;
        private LinearLayout mItemWikiMyftReadLinearLayout;
        private ImageView mItemWikiMyftCollectIvImageView;
        private TextView mItemWikiMyftCollectNumTextView;
        private LinearLayout mItemWikiMyftCollectLinearLayout;
        private LinearLayout mItemWikiMyftShareLinearLayout;

        public ViewHolder(View view) {
            this.itemView = view;

            mItemWikiMyftTimeTextView = (TextView) view.findViewById(R.id.item_wiki_myft_time);
            mItemWikiMyftNameTextView = (TextView) view.findViewById(R.id.item_wiki_myft_name);
            mItemWikiMyftDesTextView = (TextView) view.findViewById(R.id.item_wiki_myft_des);
            mItemWikiMyftMoreTextView = (TextView) view.findViewById(R.id.item_wiki_myft_more);
            mItemWikiTopLlLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_top_ll);
            mItemWikiMyftPlayerJCVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.item_wiki_myft_player);
            mItemWikiMyftLlLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_ll);
            mItemWikiMyftTitleTextView = (TextView) view.findViewById(R.id.item_wiki_myft_title);
            mItemWikiCuttlinLineView = (View) view.findViewById(R.id.item_wiki_cuttlin_line);
            mItemWikiMyftReadNumTextView = (TextView) view.findViewById(R.id.item_wiki_myft_read_num);
            mItemWikiMyftReadLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_read);
            mItemWikiMyftCollectIvImageView = (ImageView) view.findViewById(R.id.item_wiki_myft_collect_iv);
            mItemWikiMyftCollectNumTextView = (TextView) view.findViewById(R.id.item_wiki_myft_collect_num);
            mItemWikiMyftCollectLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_collect);
            mItemWikiMyftShareLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_share);
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        /**
         * GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
         */
        void setVisible(int resId, boolean visible) {
            if (visible) {
                itemView.findViewById(resId).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(resId).setVisibility(View.GONE);
            }
        }

        public void setImageResource(int viewId, int image) {
            ((ImageView) itemView.findViewById(viewId)).setImageResource(image);
        }

        public View getView(int resId) {
            return itemView.findViewById(resId);
        }

        public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            itemView.findViewById(viewId).setOnClickListener(onClickListener);
        }

    }
}
