/*
 * Plays a live or recorded session in a GSVideoView through the Gensee Player, with the activity
 * acting as the player's OnPlayListener. The launching intent picks what to join: a live entry
 * from the "onlive" extra or an item of the "vod" list. The list view also lets the user join
 * another item from that list. Player callbacks post their UI work through runOnUiThread or
 * mHandler. The bJoinSuccess flag is shared by onJoin, onLeave and releasePlayer to decide whether
 * leave is needed before release, and the wake lock is held only between onResume and onPause.
 */
package net.jallarex.health.scene.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.media.GSOLPlayer;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.scene.adapter.VodPlayerAdapter;
import net.jallarex.health.scene.entity.LiveEntity;
import net.jallarex.health.scene.entity.VodEntity;
import net.jallarex.health.util.LogUtils;

public class VedioPlayerActivity extends TTBaseActivity implements OnPlayListener {
    private GSVideoView mGsvideoviewGSVideoView;
    private ProgressBar mOnliveProgressProgressBar;
    private TextView mOnliveTvShowTextView;
    private ListView mOnliveListviewListView;
    private LinearLayout mOnliveLlContainerLinearLayout;
    private TextView mOnliveTvNameTextView;
    private ImageView mOnliveIvQuanpingImageView;
    /**
     * Set from the "vod" intent extra; both the starting clickPosition and list-click positions
     * index straight into it, and it backs the list adapter.
     */
    private List<VodEntity.ListEntity> vodList;
    /**
     * Read from the "onlive" extra and used only when clickPosition is -99.
     */
    LiveEntity.ListEntity listEntity;
    /**
     * True only after onJoin reports code 6; onLeave and releasePlayer reset it.
     */
    private boolean bJoinSuccess;
    private WaitLayer waitLayer;
    /**
     * 用于初始化播放器，是播放器引擎进行直播播放的总控制类，包括启动播放，暂停，继续，停止等播放操作
     */
    private Player mplayer;
    private VedioOnlineActivity.VedioAdapter madapter;
    private PowerManager powerManager;
    /**
     * Created in onAfterOnCreate, acquired in onResume and released in onPause, so each acquire is
     * matched by one release.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        waitLayer = new WaitLayer(this);
        mplayer = new Player();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vedioplayer);

        mGsvideoviewGSVideoView = (GSVideoView) findViewById(R.id.gsvideoview);
        mOnliveProgressProgressBar = (ProgressBar) findViewById(R.id.onlive_progress);
        mOnliveTvShowTextView = (TextView) findViewById(R.id.onlive_tv_show);
        mOnliveListviewListView = (ListView) findViewById(R.id.onlive_listview);
        mOnliveLlContainerLinearLayout = (LinearLayout) findViewById(R.id.onlive_ll_container);
        mOnliveTvNameTextView = (TextView) findViewById(R.id.onlive_tv_name);
        mOnliveIvQuanpingImageView = (ImageView) findViewById(R.id.onlive_iv_quanping);
        /**设置唤醒*/
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on during playback; it is only created here and not yet
        // held.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        initView();
    }

    private void initView() {
        // 设置视频视图对象
        mGsvideoviewGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        // Attaches the view before initVedio or a list click calls join.
        mplayer.setGSVideoView(mGsvideoviewGSVideoView);

        mOnliveIvQuanpingImageView.setOnClickListener(this);

        // Tapping a row joins that recorded item with its number and playback password and updates
        // the title text.
        mOnliveListviewListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (vodList != null) {
                    // Row positions match vodList indexes because the adapter is built from the
                    // same list.
                    VodEntity.ListEntity entity = vodList.get(position);
                    if (entity != null) {
                        InitParam param = new InitParam();
                        param.setDomain("videoclass.example/");
                        param.setLiveId(entity.getId());
                        param.setNumber(entity.getNumber());
                        param.setNickName(MyApplication.getCurrentUser().getUsername());
                        param.setVodPwd(entity.getPassword());
                        param.setServiceType(ServiceType.ST_CASTLINE);
                        mOnliveTvNameTextView.setText(entity.getSubject());
                        // Passes this activity as the listener, so the result arrives through
                        // onJoin and the other callbacks below.
                        mplayer.join(getApplicationContext(), param, VedioPlayerActivity.this);
                    }
                }
            }

        });

        initVedio();

    }

    public void initVedio() {
        startIntent = getIntent();
        // -2 is the fallback when the extra is absent, e.g. a launch without "clickPosition" shows
        // the error toast and finishes.
        int clickPosition = startIntent.getIntExtra("clickPosition", -2);

        // 初始化详链直播Detail
        if (-2 == clickPosition) {
            Toast.makeText(VedioPlayerActivity.this, "视频异常", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            vodList = (List<VodEntity.ListEntity>) startIntent.getSerializableExtra("vod");
            listEntity = (LiveEntity.ListEntity) startIntent.getSerializableExtra("onlive");

            // -99 selects the live entry, which joins with the attendee token as join password
            // instead of a number and playback password.
            if (clickPosition == -99) {
                // 设置初始化参数
                InitParam param = new InitParam();
                param.setDomain("videoclass.example/");
                param.setLiveId(listEntity.getId());
                param.setNickName(MyApplication.getCurrentUser().getUsername());
                param.setJoinPwd(listEntity.getAttendeeToken());
                param.setServiceType(ServiceType.ST_CASTLINE);
                mOnliveTvNameTextView.setText(listEntity.getSubject());
                mplayer.join(getApplicationContext(), param, this);
            } else {
                // Any other value is an index into vodList, e.g. 3 joins vodList.get(3) with its
                // id, number and password.
                VodEntity.ListEntity entity = vodList.get(clickPosition);
                if (entity != null) {
                    InitParam param = new InitParam();
                    param.setDomain("videoclass.example/");
                    param.setLiveId(entity.getId());
                    param.setNumber(entity.getNumber());
                    param.setNickName(MyApplication.getCurrentUser().getUsername());
                    param.setVodPwd(entity.getPassword());
                    param.setServiceType(ServiceType.ST_CASTLINE);
                    mOnliveTvNameTextView.setText(entity.getSubject());
                    mplayer.join(getApplicationContext(), param, this);
                }
            }
            // The adapter is set in both the live and recorded branches, so the list shows the
            // recorded items either way.
            VodPlayerAdapter adapter = new VodPlayerAdapter(VedioPlayerActivity.this, vodList);
            mOnliveListviewListView.setAdapter(adapter);
        }
    }

    @Override
    public void onJoin(int result) {
        String message;
        // Code 6 is the only success case; every other code only maps to a message.
        switch (result) {
            case 6:
                message = "加入成功";
                bJoinSuccess = true;
                // mHandler hides the progress bar for this code, and the runnable below hides the
                // container so the video is visible.
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnliveLlContainerLinearLayout.getVisibility() == View.VISIBLE) {
                            mOnliveLlContainerLinearLayout.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case 7:
                message = "正在加入";
                break;
            case 8:
                message = "连接失败";
                break;
            case 10:
                message = "连接服务器失败";
                break;
            case 11:
                message = "直播还未开始";
                break;
            case 12:
                message = "人数已满";
                break;

            default:
                message = "加入返回错误" + result;
                break;
        }
        // Each branch, including default, assigns a message, so a toast is always posted.
        toastMsg(message);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        // User events are forwarded with the UserInfo as the message object; the handler's cases
        // for codes 1 to 3 take no action.
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, userInfo));

    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, userInfo));
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, userInfo));

    }

    @Override
    public void onRosterTotal(int totalCount) {

    }

    /**
     * 释放播放器，并设置相应的标记
     */
    private void releasePlayer() {
        // Leave runs only after onJoin reported code 6. Every leave path clears the flag, so once
        // the session has ended, onDestroy skips the leave call. The player is released here only.
        if (mplayer != null) {
            if (bJoinSuccess) {
                mplayer.leave();
            }
            mplayer.release(this); // 释放播放器释放自身或者待机使用
            bJoinSuccess = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the session if joined and releases the player when the activity goes away.
        releasePlayer();
    }

    @Override
    public void onReconnecting() {
        mHandler.sendEmptyMessage(HANDlER.RECONNECTING);
    }

    /**
     * Message codes sent to mHandler; handleMessage matches the first four as the literals 1 to 4.
     */
    interface HANDlER {
        int USERINCREASE = 1;
        int USERDECREASE = 2;
        int USERUPDATE = 3;
        int SUCCESSJOIN = 4;
        int SUCCESSLEAVE = 5;
        int CACHING = 6;
        int CACHING_END = 7;
        int RECONNECTING = 8;
    }

    @Override
    public void onLeave(int reason) {
        // Cleared first so a later releasePlayer does not call leave on a session that has already
        // ended.
        bJoinSuccess = false;
        String message = null;
        switch (reason) {
            case 1:
                message = "您已经退出直播间";
                break;
            case 2:
                message = "您已被踢出直播间";
                // Only the kicked-out reason posts SUCCESSLEAVE; mHandler has no case of its own
                // for it, so it falls to default.
                mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
                break;
            case 3:
                message = "连接超时，您已经退出直播间";
                break;
            case 4:
                message = "直播已经停止";
                // When the live stream stops, the container is shown again over the video area.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnliveLlContainerLinearLayout.getVisibility() != View.VISIBLE) {
                            mOnliveLlContainerLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 5:
                message = "您已退出直播间，请检查网络、直播间等状态";
                break;
        }

        // Reasons outside 1 to 5 leave message null, so no toast appears.
        if (message != null) {
            toastMsg(message);
        }

    }

    @Override
    public void onCaching(boolean bStart) {
        LogUtils.d("onCaching isCaching = " + bStart);
        // Updates the progress bar and title through mHandler and also shows a short toast, so
        // each caching change gives both signals.
        mHandler.sendEmptyMessage(bStart ? HANDlER.CACHING : HANDlER.CACHING_END);
        toastMsg(bStart ? "正在缓冲" : "缓冲完成");
    }

    @Override
    public void onDocSwitch(int docId, String pageName) {

    }

    // 视频播放开始
    @Override
    public void onVideoBegin() {
        LogUtils.d("onVideoBegin");
        toastMsg("视频开始");
        // Hides the container once frames start; onVideoEnd below shows it again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnliveLlContainerLinearLayout.getVisibility() == View.VISIBLE) {
                    mOnliveLlContainerLinearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // 视频播放结束
    @Override
    public void onVideoEnd() {
        LogUtils.d("onVideoEnd");
        toastMsg("视频已停止");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnliveLlContainerLinearLayout.getVisibility() != View.VISIBLE) {
                    mOnliveLlContainerLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAudioLevel(int level) {

    }

    // 公共消息
    @Override
    public void onPublicMsg(long senderid, String msg) {

    }

    @Override
    public void onPublish(boolean pub) {

    }

    @Override
    public void onPageSize(int pos, int width, int height) {

    }

    @Override
    public void onSubject(String sub) {

    }

    @Override
    protected void initStatusBarColor() {

        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        /** 通知底层恢复视频 */
        if (mplayer != null) {
            // onResume passes false and onPause passes true to the same two calls, so the pair
            // toggles video and audio together with the activity's visibility.
            mplayer.videoSet(false);
            mplayer.audioSet(false);
        }

        // Held while the activity is in the foreground; the matching release is in onPause.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 通知底层暂停视频 */
        if (mplayer != null) {
            mplayer.videoSet(true);
            mplayer.audioSet(true);
        }

        // Releases the lock taken in onResume so the screen can turn off when the activity is not
        // visible.
        wakeLock.release();
    }

    @Override
    public void onErr(int errCode) {
        String msg = null;
        // Known codes get specific text; the default builds one from the raw code, so msg is never
        // null here.
        switch (errCode) {
            case 0:
                msg = "编号不存在";
                break;
            case 4:
                msg = "口令错误";
                break;
            case 5:
                msg = "站点登录帐号或登录密码错误";
                break;

            case -100:
                msg = "域名domain不正确";
                break;
            case -101:
                msg = "请求超时，稍后重试";
                break;
            case -103:
                msg = "站点不可用，请联系客服或相关人员";
                break;
            case -104:
                msg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -106:
                msg = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                msg = "initparam参数不全";
                break;
            case -108:
                msg = "第三方认证失败";
                break;
            default:
                msg = "错误：errCode = " + errCode;
        }

        if (msg != null) {
            toastMsg(msg);
        }
    }

    /**
     * 简单的提示调用子线程工具方法
     *
     * @param message
     */
    private void toastMsg(final String message) {
        // Callable from any thread: the toast is posted to the UI thread, and a null message is
        // ignored.
        if (message != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 界面消息发送器
     */
    private Handler mHandler = new Handler() {

        // Built with the no-argument constructor while the activity is created on the main thread,
        // so these cases run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                // Same value as HANDlER.SUCCESSJOIN; hides the progress bar once the join
                // succeeds.
                case 4:
                    //直播加入成功
                    mOnliveProgressProgressBar.setVisibility(View.GONE);
                    break;
                // Caching and reconnecting both show the progress bar and title text with a long
                // toast; CACHING_END hides both.
                case HANDlER.CACHING:
                    mOnliveProgressProgressBar.setVisibility(View.VISIBLE);
                    mOnliveTvNameTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(VedioPlayerActivity.this, "正在缓冲...", Toast.LENGTH_LONG).show();
                    break;
                case HANDlER.CACHING_END: // 缓冲结束提示信息
                    mOnliveProgressProgressBar.setVisibility(View.GONE);
                    mOnliveTvNameTextView.setVisibility(View.GONE);
                    break;
                case HANDlER.RECONNECTING: // 重连提示信息
                    mOnliveProgressProgressBar.setVisibility(View.VISIBLE);
                    mOnliveTvNameTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(VedioPlayerActivity.this, "正在重连...", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            // Passes the message on to the base Handler after the switch.
            super.handleMessage(msg);
        }
    };

    // 视频播放缓冲监听接口
    private GSOLPlayer.OnOLPlayListener playlistener = new GSOLPlayer.OnOLPlayListener() {

        @Override
        public void onSeek(int time) {

        }

        @Override
        public void onPosition(int position) {

        }

        @Override
        public void onPlayStop() {

        }

        @Override
        public void onPlayResume() {

        }

        @Override
        public void onPlayPause() {

        }

        // Hides the container whenever this listener's init callback fires, whatever the result.
        @Override
        public void onInit(int result, boolean listen, int docCount, List<DocInfo> docInfos) {
            mOnliveLlContainerLinearLayout.setVisibility(View.GONE);
        }

        @Override
        public void onCaching(boolean isCaching) {
            mHandler.sendEmptyMessage(isCaching ? HANDlER.CACHING : HANDlER.CACHING_END);
        }

        @Override
        public void onAudioLevel(int levl) {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoSize(int width, int height, int arg2) {

        }

        /**
         * 视频播放错误处理方法，一般参照返回的value值进行判断，给提示或进行其他操作
         *
         * @param value
         */
        @Override
        public void onError(int value) {
            String msg = "";
            // Codes not listed keep the empty string; toastMsg skips only null, so a toast is
            // still posted, and the raw code is always logged.
            switch (value) {
                case 2:
                    msg = "暂停失败";
                    break;

                case 3:
                    msg = "恢复失败";
                    break;

                case 1:
                    msg = "播放失败";
                    break;

                case 4:
                    msg = "停止失败";
                    break;

                case 5:
                    msg = "滑动失败";
                    break;

                case -201:
                    msg = "调用异常";
                    break;
            }
            toastMsg(msg);
            LogUtils.e("播放错误代码:" + value);
        }

        @Override
        public void onPageSize(int arg0, int arg1, int arg2) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The onlive_iv_quanping image acts as a back button, ending through onBackPressed.
            case R.id.onlive_iv_quanping:
                onBackPressed();
                break;
        }
    }
}
