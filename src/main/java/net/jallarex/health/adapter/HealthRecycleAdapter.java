/*
 * Binds a list of health article and video entries to RecyclerView rows, showing title, image,
 * date, click count and collect count, and wires a share button and a collect toggle on each row.
 * A collect tap shows the wait layer and calls commitConcernState, which runs the service call on
 * a new thread and posts a Message (what 4 to add, 5 to cancel; arg1 the success flag; obj the row
 * position) to the handler. The handler closes the wait layer, updates that entry's status and
 * count, refreshes the list, shows a toast, and 500 ms later asks the fragment to hide the soft
 * keyboard. The constructor calls initShare so that share() has its platform list and listeners
 * ready, and taps on a row's layout go to the optional OnRecyclerViewListener.
 */
package net.jallarex.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import net.jallarex.health.HealthFragment;
import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.HealthEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;

/**
 * 文件描述:RecyclerView
 */
public class HealthRecycleAdapter extends RecyclerView.Adapter {
    private Activity mcontext;//上下文对象
    private HealthFragment fragment;
    /**
     * The caller supplies this list, and the adapter changes its entries' collect status and count
     * in place, always finding an entry by its row position.
     */
    private List<HealthEntity.ResultEntity.OutTableEntity> baikeList;
    private Handler handler;
    private CommonServiceImpl commonService;
    private boolean commit;
    private boolean cancel;
    private WaitLayer waitLayer;
    /**
     * Replaced on each share() call; the share-board listener reads this field, so a chosen
     * platform applies to the most recently built action.
     */
    private ShareAction shareAction;
    private SHARE_MEDIA[] displaylist;
    private ShareBoardlistener shareBoardlistener;
    private UMShareListener umShareListener;

    /**
     * Optional; while it is null, taps and long presses on a row are ignored.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Fields are set up in order: wait layer and service first, then the handler that uses them,
     * then the share objects.
     */
    public HealthRecycleAdapter(Activity context, HealthFragment fragment, List<HealthEntity.ResultEntity.OutTableEntity> baikeList) {
        this.baikeList = baikeList;
        this.fragment = fragment;
        mcontext = context;

        waitLayer = new WaitLayer(context);
        commonService = new CommonServiceImpl();
        // A Handler made with no Looper argument is bound to the constructing thread's looper, so
        // handleMessage runs there and not on the worker thread that sends the message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                 // obj holds the boxed row position that the clicked row was bound with, set in
                 // commitConcernState.
                 int pos =(Integer) msg.obj;
                switch (msg.what) {
                    //收藏
                    case 4:
                        try {
                            waitLayer.closeDialog();
                            // The result is carried in msg.arg1, set by the worker thread before it
                            // sends the message, and is read here only after the message arrives.
                            if (msg.arg1 == 1) {
                                baikeList.get(pos).setCollectstatus("1");
                                baikeList.get(pos).setCollectnum(baikeList.get(pos).getCollectnum()+1);
                                notifyDataSetChanged();
                                Toast.makeText(mcontext, "添加收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            LogUtils.e("收藏失败");

                        }
                        break;
                    //取消收藏
                    case 5:
                        try {
                            waitLayer.closeDialog();
                            if (msg.arg1 == 1) {
                                baikeList.get(pos).setCollectstatus("0");
                                // The guard stops the count from going negative: a count of 0
                                // stays 0 instead of becoming -1.
                                if(baikeList.get(pos).getCollectnum()>0){
                                    baikeList.get(pos).setCollectnum(baikeList.get(pos).getCollectnum()-1);
                                }
                                notifyDataSetChanged();
                                Toast.makeText(mcontext, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            LogUtils.e("收藏失败");
                        }
                        break;
                }

                // Runs after every message, whatever its what value, and calls hide() half a
                // second later on the same handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 500);
            }
        };

        initShare(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_recycle, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);   //添加布局参数
        return new HealthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HealthViewHolder mHolder = (HealthViewHolder) holder;

        mHolder.topTitle.setText(baikeList.get(position).getTitle());

        Glide.with(mcontext).load(baikeList.get(position).getPic()).into(mHolder.centerImg);
        mHolder.tvTime.setText(baikeList.get(position).getDate());
        mHolder.tvClickNum.setText("" + baikeList.get(position).getClicknum());
        mHolder.tvCollections.setText("" + baikeList.get(position).getCollectnum());
        mHolder.buttomTitle.setText(baikeList.get(position).getStitle());

        if (position == baikeList.size() - 1) {
            mHolder.iv_video_bg.setVisibility(View.GONE);
        } else {
            mHolder.iv_video_bg.setVisibility(View.VISIBLE);
        }
        final HealthEntity.ResultEntity.OutTableEntity item = baikeList.get(position);


        // Whether the video marker shows is decided by type: only "video" shows it; any other
        // value, null included, hides it.
        if ("video".equals(item.getType())) {
            mHolder.iv_video_bg.setVisibility(View.VISIBLE);
        } else {
            mHolder.iv_video_bg.setVisibility(View.GONE);
        }
        mHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the url2, stitle and pic of the entry at the position this row was bound
                // with.
                share(baikeList.get(position).getUrl2(), baikeList.get(position).getStitle(), baikeList.get(position).getPic());
            }
        });

        boolean isCollect = false;

        // Only the exact string "1" counts as collected; null or any other value shows the normal
        // icon.
        if ("1".equals(item.getCollectstatus())) {
            isCollect = true;
        }
        if (isCollect) {
            mHolder.ivCollections.setImageResource(R.drawable.article_press);
        } else {
            mHolder.ivCollections.setImageResource(R.drawable.article_normal);
        }
        mHolder.ll_collections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait layer opens before the request starts, and the handler closes it when
                // the case 4 or 5 message arrives.
                waitLayer.show();
                commitConcernState(position);
            }
        });
    }

    /**
     * Takes the entry at pos on the calling thread, then on a new thread reads its current status
     * to choose between add and cancel. The service gets the current user's account, "2" for type
     * video or "0" for type news, the item id, and "1" if collected now or "0" if not. Only types
     * "video" and "news" lead to a request and a message.
     */
    private void commitConcernState(final int pos) {
        final HealthEntity.ResultEntity.OutTableEntity item = baikeList.get(pos);
        new Thread() {
            @Override
            public void run() {
                boolean isCollect = false;
                if ("1".equals(item.getCollectstatus())) {
                    isCollect = true;
                }
                Message msg = new Message();
                msg.obj =pos;
                if (isCollect) {
                    if (item.getType().equals("video")) {
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", item.getId(), "1") ? 1 : 0;
                        cancel = msg.arg1 == 1;
                        msg.what = 5;
                        handler.sendMessage(msg);
                    } else if (item.getType().equals("news")) {
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getId(), "1") ? 1 : 0;
                        cancel = msg.arg1 == 1;
                        msg.what = 5;
                        handler.sendMessage(msg);
                    }
                } else {
                    if (item.getType().equals("video")) {
                        msg.what = 4;
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", item.getId(), "0") ? 1 : 0;
                        commit = msg.arg1 == 1;
                        handler.sendMessage(msg);
                    } else if (item.getType().equals("news")) {
                        msg.what = 4;
                        msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getId(), "0") ? 1 : 0;
                        commit = msg.arg1 == 1;
                        handler.sendMessage(msg);
                    }
                }

            }
        }.start();

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return baikeList == null ? 0 : baikeList.size();
    }

    /**
     * Holds one row's views; the row layout's click and long-click go through this holder to the
     * outer listener with the holder's current adapter position.
     */
    class HealthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView topTitle;//顶部标题
        public TextView tvTime;//时间
        public TextView tvClickNum;//点击量
        public TextView tvCollections;//收藏量
        public TextView buttomTitle;//底部标题
        public ImageView centerImg;//中间图像
        public ImageView shareImg;//分享
        public ImageView iv_video_bg;//视频标识
        public View lvRecycle;//item布局
        public View row;//分隔线
        public ImageView ivCollections;//收藏
        public LinearLayout ll_collections;//收藏
        public int position;

        public HealthViewHolder(View itemView) {
            super(itemView);
            this.topTitle = (TextView) itemView.findViewById(R.id.tv_health_top_title);
            this.buttomTitle = (TextView) itemView.findViewById(R.id.tv_health_buttom_title);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.tvClickNum = (TextView) itemView.findViewById(R.id.tv_clicknum);
            this.tvCollections = (TextView) itemView.findViewById(R.id.tv_collections);
            this.centerImg = (ImageView) itemView.findViewById(R.id.iv_health);
            this.shareImg = (ImageView) itemView.findViewById(R.id.iv_share);
            this.iv_video_bg = (ImageView) itemView.findViewById(R.id.iv_video_bg);
            this.row = itemView.findViewById(R.id.iv_row);
            this.ivCollections = (ImageView) itemView.findViewById(R.id.iv_collections);
            this.ll_collections = (LinearLayout) itemView.findViewById(R.id.ll_collections);
            this.lvRecycle = itemView.findViewById(R.id.lv_health_recycle);
            // Only the row layout gets these listeners here; the share image and collect area get
            // their own listeners in onBindViewHolder.
            lvRecycle.setOnClickListener(this);
            lvRecycle.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // The listener's return value tells whether the long press was consumed; with no
                // listener it returns false.
                return onRecyclerViewListener.onItemLongClick(getPosition());
            }
            return false;
        }
    }

    /**
     * Receives the position of a tapped or long-pressed row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    /**
     * 分享
     */
    private void share(String videoUrl, String shareContent, String imgUrl) {
        shareAction = new ShareAction(mcontext).setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle(shareContent)
                .withTargetUrl("http://" + videoUrl)
                .withMedia(new UMImage(mcontext, imgUrl)).
                        setShareboardclickCallback(shareBoardlistener);

        // Opens the share board; picking a platform calls shareBoardlistener, which does the
        // actual share.
        shareAction.open();
    }

    //初始化分享变量
    private void initShare(Activity act) {
        // Called once from the constructor; sets six platforms for the board, and the first
        // ShareAction here is replaced whenever share() runs.
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SMS};

        shareAction = new ShareAction(act);

        // Reports the outcome of a share with a toast for success, error or cancel; on error the
        // message is also logged.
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
                // Sets the chosen platform and the result callback on the latest action and sends
                // the share.
                shareAction.setPlatform(share_media).setCallback(umShareListener).share();
            }
        };
    }

    /**
     * 隐藏软键盘
     */
    private void hide() {
        // With no fragment this does nothing.
        if (fragment != null) {
            fragment.hideSoftInput();
        }
    }
}
