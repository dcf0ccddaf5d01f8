/*
 * Binds a list of video items to rows that show a thumbnail, title, click count, collect count and
 * collect state, and sets three tap actions per row. A thumbnail tap opens VedioView with the
 * video's URL and ID while a background thread reports the click. A share tap opens the share
 * board that initShare builds once. A like tap goes through commitConcernState, which runs the
 * service call on a worker thread, stores the boolean result in commit or cancel, and posts
 * message 4 or 5 to handler. On its looper thread, handler then closes the wait layer, updates the
 * item at likePosition and refreshes the list, so likePosition, commit and cancel are shared by
 * the tap, the worker thread and the handler.
 */
package net.jallarex.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.VedioView;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.service.impl.CommonServiceImpl;

/**
 * <更多>列表适配器
 */
public class MYFTMoreAdapter extends BaseAdapter {

    /**
     * Result of the last add-collect call; the worker thread writes it before sending message 4,
     * and handler reads it.
     */
    private boolean commit = false;
    /**
     * Result of the last cancel-collect call; the worker thread writes it before sending message
     * 5, and handler reads it.
     */
    private boolean cancel = false;
    private String clickVedioID;
    private CommonServiceImpl commonService;
    /**
     * Reports a click for the video whose ID is in clickVedioID when it runs. The icon click
     * starts its own runnable with the ID it captured.
     */
    private Runnable clickVedio = new Runnable() {
		@Override
		public void run() {
			commonService.clickVedio(clickVedioID);
		}
	};
    private WaitLayer waitLayer;
    /**
     * mAct must be assigned before initShare runs, because initShare builds the ShareAction and
     * its toasts from it. The list is held by reference, so handler's changes to its items show
     * after notifyDataSetChanged.
     */
    public MYFTMoreAdapter(Activity act, ArrayList<Vedio> allList) {
        mAct = act;
        mInflater = LayoutInflater.from(act);
        mData = allList;
        commonService = new CommonServiceImpl();
        waitLayer = new WaitLayer(act);
        initShare();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Returns the position itself, not the Vedio; a caller that wants the item must index the
     * list.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }


    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(final int wz, View convertView, ViewGroup arg2) {
        MoreAdapter holder;
        // A recycled row keeps its holder, and texts and listeners are set again on every bind so
        // they match position wz.
        if (convertView == null) {
        	convertView = mInflater.inflate(R.layout.item_myft_more, arg2, false);
        	holder = new MoreAdapter(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MoreAdapter) convertView.getTag();
        }

        Vedio vedio = mData.get(wz);
        // Concatenation hands the counts to setText as text. The collect count is numeric, since
        // handler adds and subtracts 1, and TextView.setText(int) would read an int as a resource
        // ID.
        holder.mClicknumTextView.setText("" + vedio.getCLICKNUM());
        holder.mCollectnumTextView.setText("" + vedio.getCOLLECTNUM());
        holder.mItemMyftMoreTitleTextView.setText("" + vedio.getTITLE());
        // If the picture fails to load, the collect_no_doctor drawable is shown instead.
        Glide.with(mAct).load(vedio.getPIC()).fitCenter().error(R.drawable.collect_no_doctor).into(holder.mItemMyftMoreIconImageView);

        holder.mVedioShareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again at tap time, so whatever entry sits at this position then
                // is what gets shared; its sketch is used as both text and title.
                Vedio vedio = mData.get(wz);
                String vurl = vedio.getH5URL();
                String photo = vedio.getPIC();
                String title = vedio.getSKETCH();
                share(vurl, photo, title);
            }
        });

        holder.item_myft_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // likePosition must be set before the call, because the worker thread takes the ID
                // from it and handler updates the item at it.
                likePosition = wz;
                commitConcernState(wz);
            }
        });

        // "0" means not collected and "1" means collected; any other value sets no image on this
        // view.
        if (vedio.getCOLLECTSTATUS().equals("0")) {
            holder.mOnlineCollectImageView.setImageResource(R.drawable.article_normal);
        } else if (vedio.getCOLLECTSTATUS().equals("1")) {
            holder.mOnlineCollectImageView.setImageResource(R.drawable.article_press);
        }

        holder.mItemMyftMoreIconImageView.setOnClickListener(new View.OnClickListener() {  //跳转到视频播放页
            @Override
            public void onClick(View view) {
                Vedio vedio = mData.get(wz);
                Intent startIntent = new Intent(mAct, VedioView.class);
                startIntent.putExtra("vedioUrl", vedio.getVURL());
                startIntent.putExtra("vedioID", vedio.getID());
                // The thread sends the ID captured here, so a later tap cannot change it. The player
                // opens without waiting for the click report.
                final String vedioID = ""+vedio.getID();
                clickVedioID = vedioID;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        commonService.clickVedio(vedioID);
                    }
                }).start();
                mAct.startActivity(startIntent);
            }
        });
        return convertView;
    }

    private int likePosition;

	/**
     * 提交收藏
     */
    private void commitConcernState(final int wz) {
        // The wait layer is shown only for status "0" or "1". Those are the same cases in which
        // the thread sends the message that closes it, so for any other status no dialog opens and
        // no message is sent.
        String status = mData.get(wz).getCOLLECTSTATUS();
        if (status.equals("0") || status.equals("1")) {
            waitLayer.show();
        }
        new Thread() {
            public void run() {
                // The status is read again on the worker thread. "0" sends an add request with
                // flag "0" and "1" sends a cancel with flag "1"; both pass type "2" and the
                // current user's account.
                if (mData.get(wz).getCOLLECTSTATUS().equals("0")) {   //0：未收藏 然后执行收藏操作
                    commit = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", mData.get(likePosition).getID(), "0");
                    handler.sendEmptyMessage(4);
                } else if (mData.get(wz).getCOLLECTSTATUS().equals("1")) {  //1：已收藏 想要取消收藏
                    cancel = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", mData.get(likePosition).getID(), "1");
                    handler.sendEmptyMessage(5);
                }
            }
        }.start();
    }

    /***
     * 分享
     */
    private void share(String VURL, String PIC, String SKETCH) {
        // Reuses the single ShareAction from initShare, overwriting its text, link, title and
        // image each time before the board opens.
        shareAction.setDisplayList(displaylist).withText(SKETCH).withTargetUrl(VURL).withTitle(SKETCH).withMedia(new UMImage(mAct, PIC)).setListenerList(umShareListener, umShareListener).setShareboardclickCallback(shareBoardlistener).open();

    }

    private SHARE_MEDIA[] displaylist;
    private ShareAction shareAction;
    private UMShareListener umShareListener;
    private ShareBoardlistener shareBoardlistener;
    /**
     * 初始化分享模块
     */
    private void initShare() {
        // The board offers six targets. Picking one calls shareBoardlistener, which shares to that
        // platform, and umShareListener reports the outcome as a toast.
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};
        shareAction = new ShareAction(mAct);
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(mAct, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(mAct, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mAct, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };
        shareBoardlistener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media != null) {
                    shareAction.setPlatform(share_media).share();
                }
            }
        };
    }

	/**
	 * View holder made once per inflated row; it looks up the child views so later binds skip
	 * findViewById.
	 */
	class MoreAdapter {
        private View root;

        public MoreAdapter(View view) {
            root = view;
            mItemMyftMoreIconImageView = (ImageView) root.findViewById(R.id.item_myft_more_icon);
            mItemMyftMoreTitleTextView = (TextView) root.findViewById(R.id.item_myft_more_title);
            mClicknumTextView = (TextView) root.findViewById(R.id.tv_clicknum);
            mOnlineCollectImageView = (ImageView) root.findViewById(R.id.iv_online_collect);
            mCollectnumTextView = (TextView) root.findViewById(R.id.tv_collectnum);
            mVedioShareImageView = (ImageView) root.findViewById(R.id.iv_vedio_share);
            item_myft_like_ll = (LinearLayout) root.findViewById(R.id.item_myft_like_ll);
        }
        // 图片
        private ImageView mItemMyftMoreIconImageView;
        // 标题
        private TextView mItemMyftMoreTitleTextView;
        // 点击量数值
        private TextView mClicknumTextView;
        // 收藏状态图标
        private ImageView mOnlineCollectImageView;
        // 收藏量数值
        private TextView mCollectnumTextView;
        // 分享
        private ImageView mVedioShareImageView;
        private LinearLayout item_myft_like_ll;
	}
	
    private Activity mAct;
    private LayoutInflater mInflater;
    private ArrayList<Vedio> mData;
    /**
     * 提交处理结果处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Message 4 follows an add and 5 follows a cancel. Handler() binds to the looper of
            // the thread that built the adapter, so these list and view updates run there, not on
            // the worker thread.
            switch (msg.what) {
            case 4:
                waitLayer.closeDialog();
                if (commit) {
                    mData.get(likePosition).setCOLLECTSTATUS("1");
                    // Example: a collect count of 12 with status "0" becomes 13 with status "1",
                    // and a successful cancel does the reverse. A failed call changes nothing and
                    // only shows a toast.
                    mData.get(likePosition).setCOLLECTNUM(mData.get(likePosition).getCOLLECTNUM() + 1);
                    notifyDataSetChanged();
                    Toast.makeText(mAct, "添加收藏成功!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mAct, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                waitLayer.closeDialog();
                if (cancel) {
                    mData.get(likePosition).setCOLLECTSTATUS("0");
                    mData.get(likePosition).setCOLLECTNUM(mData.get(likePosition).getCOLLECTNUM() - 1);
                    notifyDataSetChanged();

                    Toast.makeText(mAct, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mAct, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        };
    };
}
