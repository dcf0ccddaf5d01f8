/*
 * Feeds a list view with at most five article or video rows, each showing a picture, date, click
 * and collect counts, title, a share button and a collect toggle. A tap on the collect area shows
 * the wait layer, and commitConcernState makes the service call on a new thread, choosing add or
 * cancel from the row's current COLLECTSTATUS. The result returns as a Message to the handler
 * built in the constructor, which closes the wait layer, updates status and count in the shared
 * todayNews list and refreshes the rows. A share tap builds a fresh ShareAction in share(); the
 * board listener set up once by initShare sends it to the chosen platform and reports the outcome
 * in toasts.
 */
package net.jallarex.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.entity.SenceNewListBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;

public class SenceTodayUpAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Held by reference, not copied, so the handler's in-place edits and any changes the caller
     * makes to this list both show up after notifyDataSetChanged.
     */
    private List<SenceNewListBean.ResultEntity.OutTableEntity> todayNews;
    /**
     * One wait layer for all rows: shown on any collect tap and closed by the handler when a
     * result message arrives.
     */
    private WaitLayer waitLayer;
    private CommonServiceImpl commonService;
    private Handler handler;

    public SenceTodayUpAdapter(final Activity mContext, final List<SenceNewListBean.ResultEntity.OutTableEntity> todayNews) {
        this.mContext = mContext;
        this.todayNews = todayNews;
        waitLayer=new WaitLayer(mContext);
        commonService = new CommonServiceImpl();
        // Must run before any share tap, since share() reads the displaylist and
        // shareBoardlistener fields set there.
        initShare(mContext);
        // The no-argument Handler binds to the Looper of the thread that builds the adapter.
        // handleMessage touches views, toasts and notifyDataSetChanged, so the adapter must be
        // built on the UI thread. what 4 carries an add result, what 5 a cancel result (both in
        // arg1, 1 for success), and obj is the row position.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Unboxes the Integer row position that commitConcernState stores in obj.
                final int pos = (int) msg.obj;
                switch (what) {
                    case 4:
                        try{
                            waitLayer.closeDialog();
                            if (msg.arg1 == 1) {
                                todayNews.get(pos).setCOLLECTSTATUS("1");
                                // COLLECTNUM is kept as a string: "7" parses to 7 and is stored
                                // back as "8". A non-numeric count throws; the catch below only
                                // logs it, and the status already set to "1" stays.
                                todayNews.get(pos).setCOLLECTNUM((Integer.parseInt(todayNews.get(pos).getCOLLECTNUM()) + 1) + "");
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "添加收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            LogUtils.e("收藏失败");
                        }
                        break;
                    case 5:
                        try{
                            waitLayer.closeDialog();
                            if (msg.arg1 == 1) {
                                todayNews.get(pos).setCOLLECTSTATUS("0");
                                // The guard keeps the count from going below zero: "3" becomes
                                // "2", while "0" stays "0".
                                if (Integer.parseInt(todayNews.get(pos).getCOLLECTNUM())>0)
                                {
                                    todayNews.get(pos).setCOLLECTNUM((Integer.parseInt(todayNews.get(pos).getCOLLECTNUM()) -1) + "");
                                }
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            LogUtils.e("收藏失败");
                        }
                        break;
                }
            }
        };
    }

    @Override
    public int getCount() {
        // 最多显示5条
        return todayNews == null ? 0 : Math.min(5, todayNews.size());
    }

    @Override
    public Object getItem(int i) {
        // Returns no entry; rows read todayNews directly by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row's holder from its tag, so only a newly inflated row does the
        // findViewById lookups and setTag.
        SenceNewsViewHolder holder = null;
        if (convertView == null) {
            holder = new SenceNewsViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sence_todaynews, null, false);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_sence);
            holder.title = (TextView) convertView.findViewById(R.id.tv_health_buttom_title);
            holder.mDate = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mRead = (TextView) convertView.findViewById(R.id.tv_clicknum);
            holder.mCollections = (TextView) convertView.findViewById(R.id.tv_collections);
            holder.llCollections = (LinearLayout) convertView.findViewById(R.id.ll_collections);
            holder.mShared = (ImageView) convertView.findViewById(R.id.iv_share);
            holder.ivCollections = (ImageView) convertView.findViewById(R.id.iv_collections);
            convertView.setTag(holder);
        } else {
            holder = (SenceNewsViewHolder) convertView.getTag();
        }
        // Glide shows default_error if the picture at getSPIC fails to load.
        Glide.with(mContext).load(todayNews.get(i).getSPIC()).error(R.drawable.default_error).into(holder.img);
        holder.mDate.setText(todayNews.get(i).getCREATTIME());
        holder.mRead.setText(todayNews.get(i).getCLICKNUM() + "");
        holder.mCollections.setText(todayNews.get(i).getCOLLECTNUM() + "");
        holder.title.setText(todayNews.get(i).getTITLE());
        // Listeners are set again on every bind; a recycled row would otherwise keep the listener,
        // and the captured position, of the row it last showed.
        holder.mShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(todayNews.get(i).getURL(), todayNews.get(i).getTITLE(), todayNews.get(i).getSPIC());
            }
        });
        // Only the exact string "1" counts as collected; null or any other value shows the normal
        // icon.
        boolean isCollect = "1".equals(todayNews.get(i).getCOLLECTSTATUS()) ? true : false;
        if (isCollect) {
            holder.ivCollections.setImageResource(R.drawable.article_press);
        } else {
            holder.ivCollections.setImageResource(R.drawable.article_normal);
        }
        holder.llCollections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait layer stays up until the handler gets a result message for this
                // request.
                waitLayer.show();
                commitConcernState(i);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views in the row's tag so rebinding skips the lookups.
     */
    class SenceNewsViewHolder {
        TextView title, mDate, mRead, mCollections;
        ImageView img, mShared, ivCollections;
        LinearLayout llCollections;
    }

    // ------------------------------------友盟分享相关 start-------------------------------------------
    private SHARE_MEDIA displaylist[];
    /**
     * Replaced by each share() call; the board listener reads this field at click time, so it
     * shares the action most recently opened.
     */
    private ShareAction shareAction;
    private UMShareListener umShareListener;
    private ShareBoardlistener shareBoardlistener;

    /**
     * Sets the platform list shown on the share board and the two listeners reused by every share;
     * the ShareAction made here is replaced in share() before any board is opened.
     */
    private void initShare(final Activity act) {
        displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SMS,
        };
        shareAction = new ShareAction(act);
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.e("失败:" + throwable.getMessage());
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };

        shareBoardlistener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Runs when a platform is picked on the board; success, error or cancel then comes
                // back through umShareListener as a toast.
                shareAction.setPlatform(share_media).setCallback(umShareListener).share();
            }
        };
    }

    /**
     * 提交收藏状态
     */
    private void commitConcernState(final int pos) {
        // The entry is fetched on the calling thread and captured, so the thread below reads
        // status and type from this same object.
        final SenceNewListBean.ResultEntity.OutTableEntity item = todayNews.get(pos);
        new Thread() {
            @Override
            public void run() {
                // Current status picks the action: "1" means already collected, so the request
                // cancels and replies with what 5; any other value adds and replies with what 4.
                final boolean isCollect = "1".equals(item.getCOLLECTSTATUS()) ? true : false;
                // A new Message per request, so concurrent taps each carry their own position and
                // result.
                Message msg = new Message();
                msg.obj = pos;
                if (isCollect) {
                    if (item.getTYPE().equals("video")) {
                        // The result rides in this message's arg1, so the handler reads this
                        // call's result.
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", item.getID(), "1") ? 1 : 0;
                        msg.what = 5;
                        handler.sendMessage(msg);
                    } else if (item.getTYPE().equals("0")) {
                        // TYPE "video" sends "2" as the second argument and TYPE "0" sends "0";
                        // the last argument is "1" for a cancel and "0" for an add.
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getID(), "1") ? 1 : 0;
                        msg.what = 5;
                        handler.sendMessage(msg);
                    }
                } else {
                    if (item.getTYPE().equals("video")) {
                        msg.what = 4;
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", item.getID(), "0") ? 1 : 0;
                        handler.sendMessage(msg);
                    } else if (item.getTYPE().equals("0")) {
                        msg.what = 4;
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getID(), "0") ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            }
        }.start();
    }

    private void share(String videoUrl, String shareContent, String imgUrl) {
        shareAction = new ShareAction(mContext)
                .setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle("随糖")
                .withTargetUrl("http://" + videoUrl)
                .withMedia(new UMImage(mContext, imgUrl))
                .setShareboardclickCallback(shareBoardlistener);
        shareAction.open();
    }
    // ------------------------------------友盟分享相关 end-------------------------------------------
}
