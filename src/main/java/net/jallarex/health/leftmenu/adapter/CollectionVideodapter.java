/*
 * A ListView adapter for collected videos. getView inflates or reuses a row and its ViewHolder,
 * then convert fills in the title, the click count, the video player URL and the thumbnail, and
 * wires the collect and share buttons. The collect button sends a concern-state request while a
 * shared wait dialog is shown. On success it redraws the list and posts a refresh event. The share
 * button builds a ShareBean from the item and opens a ShareDialog anchored to the activity window.
 */
package net.jallarex.health.leftmenu.adapter;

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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.CollectionVideoBean;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class CollectionVideodapter extends BaseAdapter {


    /**
     * This is an Activity, not a plain Context, because the share popup needs its window decor
     * view.
     */
    private Activity mContext;
    private List<CollectionVideoBean.ResultBean.OutTableBean> mData;

    private Intent startIntent;
    /**
     * A single wait dialog shared by all rows. It is shown when a collect request starts and
     * closed in onNext or onError.
     */
    private WaitLayout dialog;


    public CollectionVideodapter(Activity mContext, List<CollectionVideoBean.ResultBean.OutTableBean> mData) {

        this.mData = mData;
        this.mContext = mContext;
        dialog = new WaitLayout(mContext, false);

    }

    /**
     * Replaces the list reference and redraws. getCount reads mData directly, so it must not be
     * null.
     */
    public void setData(List<CollectionVideoBean.ResultBean.OutTableBean> data) {
        mData = data;
        this.notifyDataSetChanged();

    }

    /**
     * Runs on every getView, so the click listeners are bound again each time and capture the
     * row's current position.
     */
    private void convert(ViewHolder mBaseViewHolder, CollectionVideoBean.ResultBean.OutTableBean data, final int position) {
        data.getCREATTIME();

        mBaseViewHolder.setText(R.id.item_wiki_myft_read_num, data.getCLICKNUM());
        mBaseViewHolder.setText(R.id.item_wiki_myft_title, data.getTITLE());
        mBaseViewHolder.setImageResource(R.id.item_wiki_myft_collect_iv, R.drawable.wiki_collection_check);
        JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) mBaseViewHolder.getView(R.id.item_wiki_myft_player);
        jcVideoPlayerStandard.setUp(data.getVURL(), "");
        Glide.with((Context) mBaseViewHolder.itemView.getContext())
                .load(data.getPIC())
                .centerCrop()
                .into(jcVideoPlayerStandard.thumbImageView);


        // The item is fetched when the tap happens, so after setData the position points into the
        // new list.
        mBaseViewHolder.setOnClickListener(R.id.item_wiki_myft_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionVideoBean.ResultBean.OutTableBean videoInfo = mData.get(position);
                dialog.show();
                STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        dialog.closeDialog();
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        super.onNext(resultEntity);
                        dialog.closeDialog();
                        // A null response only shows a network message.
                        if (resultEntity == null) {
                            Toast.makeText(mContext, "网络不稳定，请稍候再试", Toast.LENGTH_SHORT).show();
                        } else if ("1".equals(resultEntity.getTag())) {
                            if ("E".equalsIgnoreCase(
                                    (String) resultEntity.getResult().getOutField().get("RETVAL"))) {
                                Toast.makeText(mContext, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                            } else {

                                if ("1".equals("0")) {
                                    CollectionVideodapter.this.notifyDataSetChanged();
                                } else {
                                    CollectionVideodapter.this.notifyDataSetChanged();
                                }
                                // asks the collection list to refresh
                                EventBus.getDefault().post(new MessageEvent(39313, null));
                                Toast.makeText(mContext, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();

                            }
                        } else {

                            // Any other tag shows the entity's own message.
                            Toast.makeText(mContext, resultEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                String commitvalue;
                final String videoId = videoInfo.getID();
                commitvalue = "1";

                // Sends type "2", the video's ID and "1". The answer comes back through subScriber
                // above.
                STClient.getInstance().commitConcernState(mContext, "2", videoId, commitvalue, subScriber);
            }
        });

        mBaseViewHolder.setOnClickListener(R.id.item_wiki_myft_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionVideoBean.ResultBean.OutTableBean item = mData.get(position);
                ShareBean shareBean = new ShareBean();
                shareBean.shareType = 18;
                shareBean.shareTitle = item.getTITLE();
                shareBean.shareContent = item.getSKETCH();

                String h5Url = item.getH5URL();//分享h5
                if (!h5Url.contains("http://") && !h5Url.contains("https://")) {
                    h5Url = "http://" + h5Url;
                }

                shareBean.shareVideo = h5Url;
                shareBean.shareURl = h5Url;
                shareBean.sharePIC = item.getPIC();
                ShareDialog shareDialog = new ShareDialog(mContext, shareBean);
                shareDialog.showMoreWindow(mContext.getWindow().getDecorView(), 50);

            }
        });
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so layout inflation and the lookups in
        // the constructor run only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wiki_myft2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convert(holder, mData.get(position), position);

        return convertView;
    }

    /**
     * Keeps the row root. The helper methods below look up views by id on every call instead of
     * using the cached fields.
     */
    class ViewHolder {

        private View itemView;
        private TextView mItemWikiMyftReadNumTextView;
        private TextView mItemWikiMyftCollectNumTextView;
        private JCVideoPlayerStandard mItemWikiMyftPlayerJCVideoPlayerStandard;
        private ImageView mItemWikiMyftCollectIvImageView;
        private LinearLayout mItemWikiMyftReadLinearLayout;
        private LinearLayout mItemWikiMyftShareLinearLayout;
        private TextView mItemWikiMyftNameTextView;
        private TextView mItemWikiMyftDesTextView;
        private TextView mItemWikiMyftMoreTextView;

        private LinearLayout mItemWikiTopLlLinearLayout;
        private TextView mItemWikiMyftTimeTextView;
        private LinearLayout mItemWikiMyftLlLinearLayout;
        private TextView mItemWikiMyftTitleTextView;
        private View mItemWikiCuttlinLineView;
        private LinearLayout mItemWikiMyftCollectLinearLayout;


        /**
         * findViewById returns null for an id that is not in item_wiki_myft2, so a wrong id fails
         * here with a NullPointerException.
         */
        public void setOnClickListener(int id, View.OnClickListener listener) {
            itemView.findViewById(id).setOnClickListener(listener);
        }

        public ViewHolder(View view) {
            this.itemView = view;
            mItemWikiMyftNameTextView = (TextView) view.findViewById(R.id.item_wiki_myft_name);
            mItemWikiMyftDesTextView = (TextView) view.findViewById(R.id.item_wiki_myft_des);
            mItemWikiMyftMoreTextView = (TextView) view.findViewById(R.id.item_wiki_myft_more);
            mItemWikiTopLlLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_top_ll);
            mItemWikiMyftPlayerJCVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.item_wiki_myft_player);
            mItemWikiMyftLlLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_ll);
            mItemWikiMyftTitleTextView = (TextView) view.findViewById(R.id.item_wiki_myft_title);
            mItemWikiCuttlinLineView = view.findViewById(R.id.item_wiki_cuttlin_line);
            mItemWikiMyftReadNumTextView = (TextView) view.findViewById(R.id.item_wiki_myft_read_num);
            mItemWikiMyftReadLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_read);
            mItemWikiMyftCollectIvImageView = (ImageView) view.findViewById(R.id.item_wiki_myft_collect_iv);
            mItemWikiMyftCollectNumTextView = (TextView) view.findViewById(R.id.item_wiki_myft_collect_num);
            mItemWikiMyftCollectLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_collect);
            mItemWikiMyftShareLinearLayout = (LinearLayout) view.findViewById(R.id.item_wiki_myft_share);

        }

        public void setText(int id, CharSequence text) {
            TextView textView = (TextView) (itemView.findViewById(id));
            textView.setText(text);
        }

        /**
         * Hidden views use GONE, so they take no space in the row.
         */
        void setVisible(int id, boolean visible) {
            if (visible) {
                itemView.findViewById(id).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(id).setVisibility(View.GONE);
            }

        }

        public void setImageResource(int id, int resId) {
            ImageView imageView = (ImageView) (itemView.findViewById(id));
            imageView.setImageResource(resId);
        }

        public View getView(int resId) {
            View view = itemView.findViewById(resId);
            return view;
        }
    }
}
