/*
 * Feeds a list view with one row per entry of baikeList, each showing a picture, date, click and
 * collect counts, title, a video mark for TYPE "video", a share button and a collect toggle. A tap
 * on the collect area shows the wait layer, and commitConcernState makes the service call on a new
 * thread, choosing add or cancel from COLLECTSTATUS. The handler built in the constructor receives
 * the result message, closes the wait layer, updates status and count in the shared list and
 * refreshes the rows. initShare, run at construction, sets the platform list and listeners; each
 * share tap builds a new ShareAction in share(), and the board listener sends it to the chosen
 * platform.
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
import net.jallarex.health.entity.SenceNewListBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;

public class SenceUpdateAdapter extends BaseAdapter {
    /**
     * Held by reference; the handler edits its entries in place by position and getView reads them
     * on every bind.
     */
    private List<SenceNewListBean.ResultEntity.OutTableEntity> baikeList;
    private Activity mcontext;
    /**
     * Shared by all rows: shown on any collect tap and closed by the handler on either result.
     */
    private WaitLayer waitLayer;
    private CommonServiceImpl commonService;
    private Handler handler;

    public SenceUpdateAdapter(Activity context, List<SenceNewListBean.ResultEntity.OutTableEntity> baikeList) {
        this.baikeList = baikeList;
        mcontext = context;
        waitLayer = new WaitLayer(mcontext);
        commonService = new CommonServiceImpl();


        // The no-argument Handler binds to the Looper of the constructing thread, so the adapter
        // must be built on the UI thread. what 4 is an add result, what 5 a cancel result, both
        // read from arg1 (1 for success), and obj is the row position.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Unboxes the Integer row position that commitConcernState put in obj.
                final int pos = (int) msg.obj;
                switch (what) {
                    case 4:
                        try{
                            waitLayer.closeDialog();
                            if (msg.arg1 == 1) {
                                baikeList.get(pos).setCOLLECTSTATUS("1");
                                // The count is a string: "12" parses to 12 and is written back as
                                // "13". A non-numeric count throws and is only logged by the
                                // catch, leaving the status already set to "1".
                                baikeList.get(pos).setCOLLECTNUM((Integer.parseInt(baikeList.get(pos).getCOLLECTNUM()) + 1) + "");
                                notifyDataSetChanged();
                                Toast.makeText(mcontext, "添加收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            LogUtils.e("收藏失败");
                        }
                        break;
                    case 5:
                        try{
                            waitLayer.closeDialog();
                            if (msg.arg1 == 1) {
                                baikeList.get(pos).setCOLLECTSTATUS("0");
                                // Decrements only above zero, so "1" becomes "0" and "0" stays
                                // "0".
                                if (Integer.parseInt(baikeList.get(pos).getCOLLECTNUM())>0)
                                {
                                    baikeList.get(pos).setCOLLECTNUM((Integer.parseInt(baikeList.get(pos).getCOLLECTNUM()) - 1) + "");
                                }
                                notifyDataSetChanged();
                                Toast.makeText(mcontext, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            LogUtils.e("收藏失败");
                        }
                        break;
                }
            }
        };
        // share() later reads displaylist and shareBoardlistener, so this must run before any
        // share tap.
        initShare(context);
    }

    /**
     * Sets the board's platform list and the listeners reused by every share; share() replaces the
     * ShareAction made here each time it opens a board.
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
                Toast.makeText(mcontext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.e("失败:" + throwable.getMessage());
                Toast.makeText(mcontext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mcontext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };

        shareBoardlistener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Called with the platform picked on the board; the outcome arrives in
                // umShareListener as a toast.
                shareAction.setPlatform(share_media).setCallback(umShareListener).share();
            }
        };
    }

    @Override
    public int getCount() {
        // Shows every entry with no cap; a null list gives zero rows.
        return baikeList == null ? 0 : baikeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no entry; getView reads baikeList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder in the tag; only a newly inflated row does the lookups
        // and setTag.
        TodayViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new TodayViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_health_recycle, null, false);
            //初始化item布局中的控件
            mHolder.topTitle = (TextView) convertView.findViewById(R.id.tv_health_top_title);
            mHolder.buttomTitle = (TextView) convertView.findViewById(R.id.tv_health_buttom_title);
            mHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mHolder.tvClickNum = (TextView) convertView.findViewById(R.id.tv_clicknum);
            mHolder.tvCollections = (TextView) convertView.findViewById(R.id.tv_collections);
            mHolder.centerImg = (ImageView) convertView.findViewById(R.id.iv_health);
            mHolder.shareImg = (ImageView) convertView.findViewById(R.id.iv_share);
            mHolder.iv_video_bg = (ImageView) convertView.findViewById(R.id.iv_video_bg);
            mHolder.row = convertView.findViewById(R.id.iv_row);
            mHolder.ivCollections = (ImageView) convertView.findViewById(R.id.iv_collections);
            mHolder.ll_collections = (LinearLayout) convertView.findViewById(R.id.ll_collections);
            //将viewholder作为标签存到convertView中
            convertView.setTag(mHolder);
        } else {
            //通过getTag 的得到缓存的对象,减少findViewById的调用，达到优化目的
            mHolder = (TodayViewHolder) convertView.getTag();

        }
        // Hidden on every bind, new or recycled, so this layout's top title never shows in this
        // list.
        mHolder.topTitle.setVisibility(View.GONE);
        // 头图设置
        Glide.with(mcontext).load(baikeList.get(position).getSPIC()).into(mHolder.centerImg);
        mHolder.tvTime.setText(baikeList.get(position).getCREATTIME());
        mHolder.tvClickNum.setText(baikeList.get(position).getCLICKNUM() + "");
        mHolder.tvCollections.setText(baikeList.get(position).getCOLLECTNUM() + "");
        mHolder.buttomTitle.setText(baikeList.get(position).getTITLE());
        if (position == (baikeList.size() - 1)) {
            mHolder.iv_video_bg.setVisibility(View.GONE);
        } else {
            mHolder.iv_video_bg.setVisibility(View.VISIBLE);
        }
        // Fetched once here and captured below, so the type, status and icon all come from the
        // same entry.
        final SenceNewListBean.ResultEntity.OutTableEntity item = baikeList.get(position);
        // The mark's final visibility comes from TYPE: shown for "video", hidden for anything
        // else, null included.
        if ("video".equals(item.getTYPE())) {
            mHolder.iv_video_bg.setVisibility(View.VISIBLE);
        } else {
            mHolder.iv_video_bg.setVisibility(View.GONE);
        }
        // Set again on every bind so a recycled row shares its current entry, not the one it last
        // showed.
        mHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(baikeList.get(position).getURL(), baikeList.get(position).getTITLE(), baikeList.get(position).getSPIC());
            }
        });
        // Only the exact string "1" counts as collected; null or any other value shows the normal
        // icon.
        final boolean isCollect = "1".equals(item.getCOLLECTSTATUS()) ? true : false;
        if (isCollect) {
            mHolder.ivCollections.setImageResource(R.drawable.article_press);
        } else {
            mHolder.ivCollections.setImageResource(R.drawable.article_normal);
        }
        mHolder.ll_collections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait layer stays up until the handler receives the result message for this
                // request.
                waitLayer.show();
                commitConcernState(position);
            }
        });
        return convertView;
    }

    // ------------------------------------友盟分享相关 start-------------------------------------------
    private SHARE_MEDIA displaylist[];
    /**
     * Replaced by each share(); the board listener reads this field when a platform is picked, so
     * it shares the action opened last.
     */
    private ShareAction shareAction;
    private UMShareListener umShareListener;
    private ShareBoardlistener shareBoardlistener;

    private void share(String videoUrl, String shareContent, String imgUrl) {
        shareAction = new ShareAction(mcontext)
                .setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle(shareContent)
                .withTargetUrl("http://" + videoUrl)
                .withMedia(new UMImage(mcontext, imgUrl))
                .setShareboardclickCallback(shareBoardlistener);
        shareAction.open();
    }
    // ------------------------------------友盟分享相关 end-------------------------------------------

    /**
     * 提交收藏状态
     */
    private void commitConcernState(final int pos) {
        // The entry is fetched on the calling thread and captured, so the thread reads status and
        // type from this same object.
        final SenceNewListBean.ResultEntity.OutTableEntity item = baikeList.get(pos);
        new Thread() {
            @Override
            public void run() {
                // Status picks the action: "1" means collected, so it cancels and replies with
                // what 5; any other value adds and replies with what 4.
                final boolean isCollect = "1".equals(item.getCOLLECTSTATUS()) ? true : false;
                // A new Message per request keeps each tap's position and result apart.
                final Message msg = new Message();
                msg.obj = pos;
                if (isCollect) {
                    if (item.getTYPE().equals("video")) {
                        // The result rides in this message's arg1, so the handler sees this
                        // request's result.
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", item.getID(), "1") ? 1 : 0;
                        msg.what = 5;
                        handler.sendMessage(msg);
                    } else if (item.getTYPE().equals("news")) {
                        // TYPE "video" sends "2" as the second argument and TYPE "news" sends "0";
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
                    } else if (item.getTYPE().equals("news")) {
                        msg.what = 4;
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getID(), "0") ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            }
        }.start();
    }

    /**
     * Caches the child views of an inflated row in its tag so rebinding avoids findViewById.
     */
    class TodayViewHolder {
        public TextView topTitle;
        public TextView buttomTitle;
        public TextView tvTime;
        public TextView tvClickNum;
        public TextView tvCollections;
        // 头图
        public ImageView centerImg;
        public ImageView shareImg;
        public ImageView iv_video_bg;
        public View row;
        public int position;
        public ImageView ivCollections;
        public LinearLayout ll_collections;
    }
}
