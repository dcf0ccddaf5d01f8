/*
 * Backs a list of nutrition articles: each row shows a Paper's title, summary, image, time, click
 * count and collect count, plus a share button and a collect toggle. Tapping collect while logged
 * in shows the wait layer and calls commitConcernState, which runs the request on a new thread and
 * posts message 4 (add) or 5 (cancel) with the row position to the handler. The handler closes the
 * wait layer, updates that row's status and count in mListData and refreshes the list. Sharing
 * goes through one ShareAction that initShare prepares in the constructor and that share
 * reconfigures on each tap.
 */
package net.jallarex.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import net.jallarex.health.entity.Paper;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.OtherUtils;

public class NutritionPlanAdapter extends BaseAdapter {
    private Activity mContext;
    private List<Paper> mListData;
    /**
     * Built once in initShare and reconfigured by every share call; the share board callback also
     * uses it to send.
     */
    private ShareAction shareAction;
    private SHARE_MEDIA[] displaylist;     //显示的平台
    private CommonServiceImpl commonService;
    /**
     * Shown by the collect click and closed only in the handler, once the worker thread has
     * reported back.
     */
    private WaitLayer waitLayer;
    private Handler handler;
    private UMShareListener umShareListener;
    private ShareBoardlistener shareBoardlistener;

    public NutritionPlanAdapter(Activity context, List<Paper> mList) {
        this.mContext = context;
        this.mListData = mList;
        commonService = new CommonServiceImpl();
        waitLayer = new WaitLayer(context);
        // Created with no Looper argument, so it delivers to the thread that constructs the
        // adapter; build the adapter on the UI thread so the handler may touch the list and views.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // msg.obj carries the row position as an Integer, set by commitConcernState; it is
                // unboxed before the switch, so every message sent here must carry one.
                int pos =(int) msg.obj;
                switch (msg.what){
                    // 4 answers an add request: on success the status becomes "1" and the count
                    // rises by one, e.g. 12 becomes 13.
                    case 4:
                        // Also catches a position no longer in mListData, for instance when the
                        // list shrank before the reply arrived.
                        try{
                            waitLayer.closeDialog();
                            // msg.arg1 holds the add result (1 for success), set by the worker
                            // thread before it sends this message.
                            if(msg.arg1 == 1){
                                mListData.get(pos).setCOLLECTSTATUS("1");
                                mListData.get(pos).setCOLLECTNUM(mListData.get(pos).getCOLLECTNUM()+1);
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "添加收藏成功!", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mContext, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    // 5 answers a cancel request, reversing what case 4 does.
                    case 5:
                        try{
                            waitLayer.closeDialog();
                            // msg.arg1 holds the cancel result (1 for success), set by the worker
                            // thread before it sends this message.
                            if(msg.arg1 == 1){
                                mListData.get(pos).setCOLLECTSTATUS("0");
                                // The count never drops below zero: a cancel on a row showing 0
                                // leaves it at 0.
                                if(mListData.get(pos).getCOLLECTNUM()>0){
                                    mListData.get(pos).setCOLLECTNUM(mListData.get(pos).getCOLLECTNUM()-1);
                                }
                                notifyDataSetChanged();
                                Toast.makeText(mContext, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mContext, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        initShare();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: the holder caches the view lookups and travels as the view's tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_nutritionplan_adapter, null);
            holder = new ViewHolder();
            holder.tv_nutrition_title = (TextView) view.findViewById(R.id.tv_nutrition_title);
            holder.tv_nutrition_des = (TextView) view.findViewById(R.id.tv_nutrition_des);
            holder.iv_nutrition_img = (ImageView) view.findViewById(R.id.iv_nutrition_img);
            holder.tv_nutrition_time = (TextView) view.findViewById(R.id.tv_nutrition_time);
            holder.tv_clicknum = (TextView) view.findViewById(R.id.tv_clicknum);
            holder.tv_collections = (TextView) view.findViewById(R.id.tv_collections);
            holder.iv_share=(ImageView)view.findViewById(R.id.iv_share);
            holder.iv_collections=(ImageView)view.findViewById(R.id.iv_collections);
            holder.collection_lv=(LinearLayout)view.findViewById(R.id.collection_lv);//点击收藏
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Any exception while binding is logged and the row is returned partly filled.
        try{
            Paper paper = mListData.get(i);
            holder.tv_nutrition_title.setText(paper.getCONTENT());
            Glide.with(mContext).load(paper.getIMAGE()).into(holder.iv_nutrition_img);
            holder.tv_nutrition_des.setText(paper.getSKETCH());
            holder.tv_nutrition_time.setText(paper.getCREATTIME());
            holder.tv_clicknum.setText(paper.getCLICKNUM()+"");
            holder.tv_collections.setText(paper.getCOLLECTNUM()+"");
            // Any value other than "0" or "1", null included, leaves the icon as the view last
            // had it.
            if("0".equals(paper.getCOLLECTSTATUS())){
                holder.iv_collections.setImageResource(R.drawable.article_normal);
            }else if("1".equals(paper.getCOLLECTSTATUS())){         //收藏
                holder.iv_collections.setImageResource(R.drawable.article_press);
            }
            // Listeners are set again on every bind, so a recycled row acts on its current
            // position i, not the one it was first inflated for.
            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from mListData at click time, not at bind time.
                    share(mListData.get(i).getIMAGE(), mListData.get(i).getURL(), mListData.get(i).getCONTENT());
                }
            });
            holder.collection_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a login the user is sent to the login flow and no request starts.
                    if(MyApplication.isLogin){
                        waitLayer.show();
                        commitConcernState(i);
                    }else{
                        OtherUtils.toLogin(mContext);
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    private class ViewHolder {
        TextView tv_nutrition_title, tv_nutrition_des, tv_nutrition_time, tv_clicknum, tv_collections;
        ImageView iv_nutrition_img, iv_collections,iv_share;
        LinearLayout collection_lv;
    }

    /**
     * 分享
     *
     * @param imgUrl       分享图片路径
     * @param contentUrl   分享正文链接
     * @param shareContent 分享内容
     */
    private void share(String imgUrl, String contentUrl, String shareContent) {
        shareAction.setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle(shareContent)
                .withTargetUrl("http://" + contentUrl)
                .withMedia(new UMImage(mContext, imgUrl)).setListenerList(umShareListener, umShareListener)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    /**
     * 提交关注状态
     */
    private void commitConcernState(int i){
        // Only the item and its position are captured; the status is read inside the thread, so it
        // reflects the list as it stands when the thread runs.
        final Paper item=mListData.get(i);
        final int pos=i;
        // A new thread starts for each tap, and its result reaches the UI only through handler.
        new Thread(){
            @Override
            public void run() {
                boolean isCollect=false;
                // Status "1" means already collected, so the request is a cancel (last argument
                // "1", what 5); any other value, null included, makes it an add (last argument
                // "0", what 4).
                if("1".equals(item.getCOLLECTSTATUS())){
                    isCollect=true;
                }
                Message msg=new Message();
                msg.obj=pos;
                if(isCollect){
                    msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getID(), "1") ? 1 : 0;
                    msg.what=5;
                    handler.sendMessage(msg);
                }else{  // 提交收藏
                    msg.what=4;
                    msg.arg1 = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "0", item.getID(), "0") ? 1 : 0;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * 分享
     */
    private void initShare() {
        // These six platforms appear on the share board, in this order.
        displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};
        shareAction=new ShareAction(mContext);
        // Each outcome only shows a toast; the list is not changed.
        umShareListener = new UMShareListener() {  //分享结果回调
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        };
        // Picking a platform sends the content that share prepared to that platform; a null choice
        // sends nothing.
        shareBoardlistener = new ShareBoardlistener() {          //分享面板点击回调
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media != null) {
                    shareAction.setPlatform(share_media).share();
                }
            }
        };
    }
}
