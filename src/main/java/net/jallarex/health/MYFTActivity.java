/*
 * Shows a paged, pull-to-refresh list of videos fetched through CommonServiceImpl, where one row
 * at a time plays inline and each row can be added to or removed from favourites, shared, or
 * opened for more of the same doctor's videos. Background threads run the network calls, and their
 * results reach the UI thread through handler posts or messages that change allList and rebind the
 * adapter. VedioAdapter keeps the chosen row in G_position, the active player in Mymap and each
 * row's saved playback offset in Posiotion_map, so switching rows saves one offset and resumes
 * from another. A result with request code 0x88 passes a row and offset back into the adapter so
 * inline playback resumes there.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.wiki.MYFTMoreActivity;
import net.jallarex.health.view.videoviewcompat.MediaController;
import net.jallarex.health.view.videoviewcompat.VideoView;

/**
 * Acts as the click listener for the list and as the delegate that receives the refresh layout's
 * pull-down and load-more callbacks.
 */
public class MYFTActivity extends TTBaseActivity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "MYFTActivity";
    private ImageView img_vedio_back;
    private ListView vedio_list;
    private WaitLayer waitLayer;
    private CommonServiceImpl commonService;
    /**
     * vedioList holds only the page most recently returned by the worker, while allList is the
     * accumulated list the adapter shows; every row position used by the handlers and listeners
     * indexes allList.
     */
    private ArrayList<Vedio> vedioList = new ArrayList<>();
    private ArrayList<Vedio> allList = new ArrayList<>();
    private BGARefreshLayout refersh;
    /**
     * A 1-based page number. Refresh resets it to 1 and load-more adds one. An empty later page
     * moves it back, so after pages 1 and 2 a load-more tries 3, finds nothing and returns to 2,
     * and the next attempt asks for 3 again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private VedioAdapter adapter;

    /**
     * Set by the worker in commitConcernState to the outcome of the last add (commit) or removal
     * (cancel) request.
     */
    private boolean cancel;
    private boolean commit;
    /**
     * Row of the latest favourite request; the click listener writes it, and the handler writes it
     * again when the result arrives.
     */
    private int collectPosition = 0;
    /**
     * Id of the row whose favourite button was last clicked. commitConcernState copies it into a
     * local before starting its thread, so a later click cannot change the id of a request that is
     * already running.
     */
    private String vedioID;
    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread and its cases may touch views and the adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // The worker in commitConcernState sends the row in arg1 and the result in
                    // arg2. Case 4 reports an add and case 5 reports a removal. On
                    // success, the row's status flips and its count moves by one, so the list
                    // updates without a reload.
                    collectPosition = msg.arg1;
                    if (msg.arg2 == 1) {
                        allList.get(collectPosition).setCOLLECTSTATUS("1");
                        // Example: a COLLECTNUM of 7 becomes 8 and the icon switches to the
                        // pressed image on the rebind.
                        allList.get(collectPosition).setCOLLECTNUM(allList.get(collectPosition).getCOLLECTNUM() + 1);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(MYFTActivity.this, "添加收藏成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MYFTActivity.this, "添加收藏失败!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    collectPosition = msg.arg1;
                    if (msg.arg2 == 1) {
                        allList.get(collectPosition).setCOLLECTSTATUS("0");
                        allList.get(collectPosition).setCOLLECTNUM(allList.get(collectPosition).getCOLLECTNUM() - 1);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(MYFTActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MYFTActivity.this, "取消收藏失败!", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };
    /**
     * Runs on a worker thread and fetches page pageIndex of size pageSize. Every change to allList
     * and the views is posted back to the main thread.
     */
    private Runnable getDoctorList = new Runnable() {
        @Override
        public void run() {

            vedioList = commonService.getVideoList(pageIndex, pageSize, "");
            if (vedioList != null && vedioList.size() > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches close the wait layer and end both indicators, because this
                        // fetch may have been started by the first load, a pull-down or a
                        // load-more.
                        waitLayer.closeDialog();
                        refersh.endLoadingMore();
                        refersh.endRefreshing();
                        // Page 1 replaces the list, so a refresh does not append duplicates of
                        // rows already shown.
                        if (pageIndex == 1) {
                            allList.clear();
                        }
                        allList.addAll(vedioList);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitLayer.closeDialog();
                        refersh.endLoadingMore();
                        refersh.endRefreshing();
                        // A null or empty result shows a message: "no data" for the first page,
                        // "no more data" for a later page.
                        if (pageIndex == 1) {
                            Toast.makeText(MYFTActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MYFTActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                    }
                });
            }
        }
    };

    /**
     * Reports one play of row clickNum to the service from a worker thread. On a "1" reply the
     * local count rises by one, and the new number appears when the row is next bound.
     */
    private Runnable clickMoive = new Runnable() {
        @Override
        public void run() {
            if (clickNum != -1) {
                try {
                    // The numeric id is turned into a string by concatenation.
                    String result = commonService.clickVedio("" + allList.get(clickNum).getID());
                    LogUtils.e("点击视频返回：" + result);
                    if (result.equals("1")) {
                        allList.get(clickNum).setCLICKNUM(allList.get(clickNum).getCLICKNUM() + 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Last URL and title passed to share(), taken from the row whose share icon was clicked.
     */
    private String videoUrl;
    private String shareContent;


    //分享
    private ShareAction shareAction;// 分享面板
    private SHARE_MEDIA[] displaylist;// 显示的分享的平台
    /**
     * Shows one toast per share outcome, naming the platform involved.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MYFTActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MYFTActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MYFTActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Called when a platform is picked on the share panel. It sends through the same shareAction
     * that share() configured, and a null platform sends nothing.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media != null) {
                shareAction.setPlatform(share_media)
                        .setCallback(umShareListener).share();
            }
        }
    };

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Order matters here: views and the refresh layout come first, then the adapter and
        // service, and the first fetch starts last.
        setContentView(R.layout.dector_vedio);
        img_vedio_back = (ImageView) findViewById(R.id.img_back);
        vedio_list = (ListView) findViewById(R.id.vedio_list);
        refersh = (BGARefreshLayout) findViewById(R.id.refersh_layout);
        // The true argument enables the load-more footer whose text is set next.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(MYFTActivity.this, true);
        //设置更多文字
        refreshViewHolder.setLoadingMoreText("正在加载...");
        //显示加载更多
        refersh.setIsShowLoadingMoreView(true);
        refersh.setRefreshViewHolder(refreshViewHolder);
        // Routes pull-down and load-more gestures to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        refersh.setDelegate(this);
        refersh.setIsShowLoadingMoreView(true);
        img_vedio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The wait layer stays up until getDoctorList's posted runnable closes it, whichever
        // branch that runnable takes.
        waitLayer = new WaitLayer(MYFTActivity.this);
        waitLayer.show();
        // The adapter exists before the fetch thread starts, because the posted result calls
        // adapter.notifyDataSetChanged.
        adapter = new VedioAdapter();
        // Creates commonService, which getDoctorList and the click and favourite threads use, so
        // it must run before the first thread starts.
        initGUI();
        vedio_list.setAdapter(adapter);
        vedio_list.setOnItemClickListener(this);
        // share() relies on shareAction and displaylist, so they are built before any row can be
        // clicked.
        initShare();
        new Thread(getDoctorList).start();
    }


    private void initGUI() {
        commonService = new CommonServiceImpl(this);
    }


    /**
     * Picks the direction from the row's current COLLECTSTATUS: "0" submits an add and reports
     * with what 4, "1" submits a removal and reports with what 5. Any other status sends nothing
     * and posts no message. The account comes from MyApplication's current user.
     */
    private void commitConcernState(final int position) {
        final String id = vedioID;
        new Thread() {
            @Override
            public void run() {
                if (allList.get(position).getCOLLECTSTATUS().equals("0")) {
                    boolean ok = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", id, "0");
                    commit = ok;
                    // obtainMessage(what, arg1, arg2) carries the row and the result flag, 1 for
                    // success and 0 for failure, to the handler.
                    handler.sendMessage(handler.obtainMessage(4, position, ok ? 1 : 0));
                } else if (allList.get(position).getCOLLECTSTATUS().equals("1")) {
                    boolean ok = commonService.commitConcernState(MyApplication.getCurrentUser().getAccount(), "2", id, "1");
                    cancel = ok;
                    handler.sendMessage(handler.obtainMessage(5, position, ok ? 1 : 0));
                }
            }
        }.start();
    }

    /**
     * Taps on whole list items do nothing; playback starts from the cover image's MyListener.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * 分享
     */
    private void share(String videoUrl, String pic, String shareContent) {
        // Sets the same text as body and title, the row's H5URL as target and its PIC as image,
        // then opens the panel. The send itself happens only in shareBoardlistener once a platform
        // is chosen.
        shareAction.setDisplayList(displaylist)
                .withText(shareContent)
                .withTitle(shareContent)
                .withTargetUrl(videoUrl)
                .withMedia(new UMImage(this, pic ))
                .setShareboardclickCallback(shareBoardlistener)
                .open();

    }

    private void initShare() {
        // Six platforms are offered on the share panel.
        displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};
        shareAction = new ShareAction(this);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Besides reloading page 1, clears the chosen row so no row starts playing when the new
        // list is bound.
        pageIndex = 1;
        new Thread(getDoctorList).start();
        adapter.G_position = -1;


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Advances the page before the fetch. Returning true tells the layout that loading more
        // has begun, and getDoctorList ends it.
        pageIndex++;
        new Thread(getDoctorList).start();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library receives every result first, whatever the request code, so its
        // callbacks fire.
        UMShareAPI.get(MYFTActivity.this).onActivityResult(requestCode, resultCode, data);
        // Example: position 3 and playCurrent 42000 set G_position to 3 and store 42000 for row 3.
        // The rebind then queues row 3, and startPlay seeks to 42000. A missing position defaults
        // to 0.
        if (resultCode == RESULT_OK && requestCode == 0x88) {
            if (data != null) {
                int pos = data.getIntExtra("position", 0);
                int currentPos = data.getIntExtra("playCurrent", 0);
                adapter.setG_position(pos, currentPos);
            }

        }

    }

    class VedioAdapter extends BaseAdapter {
        /**
         * G_position is the row chosen to play, or -1. startedView is the VideoView that playback
         * was last queued on, which keeps a rebind from starting it twice.
         */
        private int G_position = -1;
        private VideoView startedView;

        /**
         * Row index to last known playback offset in milliseconds; startPlay seeks to it, and rows
         * not present start from 0.
         */
        private Map<Integer, Integer> Posiotion_map = new HashMap<>();

        public VedioAdapter() {

        }


        public void setG_position(int pos,int currentPos) {

            // Negative positions are ignored, leaving the current choice unchanged.
            if(pos>=0){
                G_position = pos;
                // Clearing startedView makes the next bind of pos queue playback even if it lands
                // on the same VideoView.
                startedView = null;
                Posiotion_map.put(pos, currentPos);
                notifyDataSetChanged();
            }


        }
        @Override
        public int getCount() {
            return allList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the index itself, not the Vedio; callers read rows from allList.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;

            // A recycled row reuses its holder from the tag, so view lookups happen only when a
            // view is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MYFTActivity.this, R.layout.item_video_list, null);
                holder.iv_vedio = (ImageView) convertView.findViewById(R.id.iv_vedio);
                holder.ll_collections = (LinearLayout) convertView.findViewById(R.id.ll_collections);
                holder.iv_online_collect = (ImageView) convertView.findViewById(R.id.iv_online_collect);
                holder.iv_vedio_name = (TextView) convertView.findViewById(R.id.iv_vedio_name);
                holder.iv_vedio_share = (ImageView) convertView.findViewById(R.id.iv_vedio_share);
                holder.tv_clicknum = (TextView) convertView.findViewById(R.id.tv_clicknum);
                holder.tv_collectnum = (TextView) convertView.findViewById(R.id.tv_collectnum);
                holder.vedio_up_time = (TextView) convertView.findViewById(R.id.vedio_up_time);
                holder.ll_top_bar = (LinearLayout) convertView.findViewById(R.id.ll_top_bar);
                holder.tv_top_name = (TextView) convertView.findViewById(R.id.tv_top_name);
                holder.tv_top_des = (TextView) convertView.findViewById(R.id.tv_top_des);
                holder.iv_vedio_rl = (RelativeLayout) convertView.findViewById(R.id.iv_vedio_rl);
                holder.tv_top_more = (TextView) convertView.findViewById(R.id.tv_top_more);
                holder.vv_doctor_view = (VideoView) convertView.findViewById(R.id.vv_doctor_view);
                holder.pb_vedio = (ProgressBar) convertView.findViewById(R.id.pb_vedio);
                holder.iv_loding = (TextView) convertView.findViewById(R.id.iv_loding);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Listeners are set on every bind because a recycled view may now show another row,
            // and each one captures this call's final position.
            holder.tv_top_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens MYFTMoreActivity with the row's user name and doctor id; the link is
                    // visible only when VIDEONUM is above 1.
                    Intent intent = new Intent(MYFTActivity.this, MYFTMoreActivity.class);
                    intent.putExtra("name", allList.get(position).getUSERNAME());
                    intent.putExtra("id", allList.get(position).getDOCTORID());
                    startActivity(intent);
                }
            });

            // A final copy of the holder for the anonymous listeners below.
            final ViewHolder holder1 = holder;

            holder.vv_doctor_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Once prepared, the cover layer is hidden so the video surface shows.
                    holder1.iv_vedio_rl.setVisibility(View.GONE);
                    Log.i(TAG, "onPrepared :" + holder1.vv_doctor_view);
                }
            });
            holder1.vv_doctor_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    LogUtils.d("走了结束");
                    if (holder1.vv_doctor_view != null) {
                        // On completion the cover comes back and the player is stopped.
                        holder1.iv_vedio_rl.setVisibility(View.VISIBLE);
                        holder1.vv_doctor_view.stopPlayback();
                    }

                }
            });
            //根据不同的状态做不同的显示
            holder.vv_doctor_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                    switch (what) {
                        // Buffering start pauses only a player that is playing and shows the
                        // progress bar with its loading text.
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            if (holder1.vv_doctor_view.isPlaying()) {
                                holder1.vv_doctor_view.pause();
                                holder1.pb_vedio.setVisibility(View.VISIBLE);
                                holder1.iv_loding.setVisibility(View.VISIBLE);
                                holder1.iv_loding.setText("加载中...");
                            }

                            break;
                        // Buffering end restarts the player and hides both indicators. Returning
                        // true marks every info event as handled.
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                            holder1.vv_doctor_view.start();
                            holder1.pb_vedio.setVisibility(View.GONE);
                            holder1.iv_loding.setVisibility(View.GONE);

                            break;
                    }
                    return true;
                }
            });
            //错误监听
            holder.vv_doctor_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.i(TAG, "onError");
                    // An error drops the chosen row and stores the offset of the player recorded
                    // in Mymap under this row, then returns true to mark the error as handled.
                    G_position = -1;
                    VideoView video = (VideoView) Mymap.get("video");
                    if (video != null) {
                        int currentPosition = video.getCurrentPosition();
                        Posiotion_map.put(position, currentPosition);
                        video.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });

            holder.iv_vedio.setOnClickListener(new MyListener(position));

            // G_position is the row chosen for playback, or -1 for none. Binding that row starts
            // the click-count request and queues playback through MyHandler, so play() runs after
            // getView returns. A later rebind onto the same view leaves the running playback
            // alone.
            if (position == G_position && holder.vv_doctor_view != startedView) {
                startedView = holder.vv_doctor_view;
                clickNum = position;
                // clickMoive reads the activity field clickNum on its own thread, so clickNum is
                // set just before the thread starts.
                new Thread(clickMoive).start();
                holder.vv_doctor_view.setVisibility(View.VISIBLE);
                holder.iv_vedio_rl.setVisibility(View.GONE);
                holder.pb_vedio.setVisibility(View.VISIBLE);
                holder.iv_loding.setVisibility(View.VISIBLE);
                // These keys are read back in play() and startPlay(); "view" is stored but neither
                // method reads it.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("video", holder.vv_doctor_view);
                map.put("iv_start", holder.iv_vedio_rl);
                map.put("progressbar", holder.pb_vedio);
                map.put("position", position);
                map.put("view", convertView);

                map.put("url", allList.get(position).getVURL());
                Message msg = new Message();
                msg.what = 0;
                msg.obj = map;
                MyHandler.sendMessage(msg);

            } else if (position != G_position) {
                if (holder.vv_doctor_view == startedView) {
                    startedView = null;
                }
                // Saves the active player's offset under its own row before the view is hidden.
                // Example: if Mymap holds row 2 at 15000 ms, Posiotion_map gets 2→15000.
                VideoView last_video = (VideoView) Mymap.get("video");
                if (last_video != null) {
                    Integer pos = (Integer) Mymap.get("position");
                    int currentPosition = last_video.getCurrentPosition();
                    Posiotion_map.put(pos, currentPosition);
                }
                holder.vv_doctor_view.setVisibility(View.GONE);
                holder.iv_vedio_rl.setVisibility(View.VISIBLE);
                holder.pb_vedio.setVisibility(View.GONE);
                holder.iv_loding.setVisibility(View.GONE);

            }

            //分享
            holder.iv_vedio_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing uses the row's H5URL, not the VURL that plays inline.
                    videoUrl=(allList.get(position).getH5URL());
                    shareContent=(allList.get(position).getTITLE());
                    String pic =(allList.get(position).getPIC());
                    share(videoUrl, pic, shareContent);
                }
            });



            //收藏
            holder.ll_collections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row and its id before the request, because commitConcernState
                    // reads vedioID.
                    collectPosition = position;
                    vedioID = allList.get(position).getID();
                    commitConcernState(position);

                }
            });

            Vedio vedio = allList.get(position);

            // The doctor bar is hidden when StringUtils.isNull reports no DOCTORID.
            if (StringUtils.isNull(vedio.getDOCTORID())) {
                holder.ll_top_bar.setVisibility(View.GONE);
            } else {
                holder.ll_top_bar.setVisibility(View.VISIBLE);
                holder.tv_top_name.setText(StringUtils.nullStr(vedio.getUSERNAME()));
                holder.tv_top_des.setText(StringUtils.nullStr(vedio.getSKETCH()));
                if (vedio.getVIDEONUM() > 1) {
                    holder.tv_top_more.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_top_more.setVisibility(View.GONE);
                }
            }


            if (vedio.getTITLE() != null) {
                holder.iv_vedio_name.setText(vedio.getTITLE());
            } else {
                // A missing title shows a fixed placeholder.
                holder.iv_vedio_name.setText("********");
            }
            holder.tv_clicknum.setText("" + vedio.getCLICKNUM());
            holder.tv_collectnum.setText("" + vedio.getCOLLECTNUM());
            if (vedio.getCREATTIME() == null) {
                holder.vedio_up_time.setText("未知");
            } else {
                // CREATTIME is parsed as seconds and multiplied by 1000 for milliseconds, so "60"
                // becomes 60000 before formatting as year-month-day.
                String formatedDateTime = OtherUtils.getFormatedDateTime("yyyy-MM-dd", (Long.valueOf(vedio.getCREATTIME()) * 1000));
                holder.vedio_up_time.setText(formatedDateTime);
            }
            // Only "0" and "1" set the icon; any other status leaves whatever image the recycled
            // view had.
            if (vedio.getCOLLECTSTATUS().equals("0")) {
                holder.iv_online_collect.setImageResource(R.drawable.article_normal);
            } else if (vedio.getCOLLECTSTATUS().equals("1")) {
                holder.iv_online_collect.setImageResource(R.drawable.article_press);
            }
            // Glide loads the row's PIC into the cover image.
            Glide.with((Context) MYFTActivity.this.mContext).load(vedio.getPIC()).into(holder.iv_vedio);


            return convertView;
        }

        /**
         * Created with the adapter on the main thread. what 0 plays from a map queued by getView,
         * and what 1 only rebinds the list.
         */
        private Handler MyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Map map = (Map) msg.obj;
                        if (map != null && map.size() > 0) {
                            // Concatenation turns the URL value into a string, so a null URL
                            // becomes the text "null".
                            String url = map.get("url") + "";
                            play(url, map);
                        }
                        break;
                    case 1:
                        notifyDataSetChanged();
                        break;

                }
            }
        };
        /**
         * 开始播放
         *
         * @param uri
         * @param map
         */
        private void play(String uri, Map map) {
            ProgressBar bar = (ProgressBar) map.get("progressbar");
            bar.setVisibility(View.VISIBLE);
            VideoView vv_video = (VideoView) map.get("video");
            RelativeLayout iv_start = (RelativeLayout) map.get("iv_start");
            int position = (int) map.get("position");
            // Mymap is empty before the first playback, so nothing is stopped then.
            if (Mymap != null && Mymap.size() > 0) {
                int pre_position = (int) Mymap.get("position");
                if (position != pre_position) {
                    VideoView last_video = (VideoView) Mymap.get("video");
                    RelativeLayout last_iv = (RelativeLayout) Mymap.get("iv_start");
                    // The offset is read after pause and before stopPlayback, which ends that
                    // player's playback.
                    last_video.pause();
                    int currentPosition = last_video.getCurrentPosition();

                    last_video.stopPlayback();
                    Posiotion_map.put(pre_position, currentPosition);
                    last_iv.setVisibility(View.VISIBLE);


                }

            }

            startPlay(uri, vv_video, iv_start, position);
        }

        /**
         * 真正的播放视频
         *
         * @param uri
         * @param vv_video
         * @param iv_start
         * @param position
         */
        private void startPlay(String uri, final VideoView vv_video, RelativeLayout iv_start, final int position) {
            // startPlay hides the cover, loads the URL, attaches a controller, starts playback and
            // seeks to the saved offset, then records this player in Mymap.
            iv_start.setVisibility(View.GONE);

            Log.i(TAG, "startplay :" + vv_video);
            int currentPosition = 0;
            // Rows with no saved offset start at 0.
            if (Posiotion_map.containsKey(position)) {
                currentPosition = Posiotion_map.get(position);
            }
            try {
                vv_video.setVideoPath(uri);
                MediaController mediaController = new MediaController(MYFTActivity.this);
                // Full screen pauses the player in Mymap and opens VedioView with the row's id,
                // URL and current offset.
                mediaController.setmFullscreenListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MYFTActivity.this, VedioView.class);
                        intent.putExtra("vedioID", allList.get(position).getID());
                        intent.putExtra("vedioUrl", allList.get(position).getVURL());
                        VideoView video = (VideoView) Mymap.get("video");
                        video.pause();
                        intent.putExtra("current", video.getCurrentPosition());
                        startActivity(intent);
                    }
                });
                vv_video.setMediaController(mediaController);
                vv_video.requestFocus();
                vv_video.start();

                // The seek comes after start so a resumed row continues from its saved offset.
                vv_video.seekTo(currentPosition);

                // Mymap now points at this player, so the next play() or rebind knows which player
                // and row to save.
                Mymap.put("iv_start", iv_start);
                Mymap.put("video", vv_video);
                Mymap.put("position", position);
            } catch (Exception e) {
                // If setup throws, playback falls back to VedioView with the id and URL but no
                // offset.
                Intent intent = new Intent(MYFTActivity.this, VedioView.class);
                intent.putExtra("vedioID", allList.get(position).getID());
                intent.putExtra("vedioUrl", allList.get(position).getVURL());
                startActivity(intent);
            }
        }

        /**
         * Holds the active player under "video", its cover under "iv_start" and its row under
         * "position"; it stays empty until the first successful startPlay.
         */
        private HashMap<Object, Object> Mymap = new HashMap<Object, Object>();

        /**
         * Clicking a cover chooses its row and clears startedView. The rebind then lets getView
         * queue playback for that row.
         */
        class MyListener implements View.OnClickListener {
            private int position;

            public MyListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                G_position = position;
                startedView = null;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches one row's views in the item view's tag so a recycled view skips its lookups.
     */
    public static class ViewHolder {
        public VideoView vv_doctor_view;
        public ImageView iv_vedio;
        public ImageView iv_online_collect;
        public ImageView iv_vedio_share;
        public LinearLayout ll_collections;
        public LinearLayout ll_top_bar;
        public TextView iv_vedio_name;
        public TextView tv_clicknum;
        public TextView tv_collectnum;
        public TextView vedio_up_time;
        public TextView tv_top_name;
        public TextView tv_top_des;
        public TextView iv_loding;
        public TextView tv_top_more;

        public RelativeLayout iv_vedio_rl;

        public ProgressBar pb_vedio;
    }

    /**
     * Row whose play is reported by clickMoive. It is -1 before any row is chosen, and getView
     * sets it on the main thread just before starting the report thread.
     */
    int clickNum = -1;
}
