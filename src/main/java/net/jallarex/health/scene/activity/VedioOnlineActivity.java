/*
 * Shows a screen that joins one live broadcast in an embedded video view and, below it, lists
 * recorded videos for a scene id one page at a time. onBeforeOnCreate builds the player, the wait
 * layer and the service. onAfterOnCreate inflates the layout and calls initView, which wires the
 * listeners and then calls initVedio. initVedio requests the live listing over HTTP, joins its
 * first entry after a short delay, and starts loading the first page of videos. Player callbacks
 * reach the views through mHandler or toastMsg. clickPosition also records join state: -99 after a
 * successful join enables the full-screen button and a rejoin in onResume.
 */
package net.jallarex.health.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.gensee.common.ServiceType;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.media.GSOLPlayer;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.VedioView;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.scene.entity.LiveEntity;
import net.jallarex.health.scene.entity.VodEntity;
import net.jallarex.health.scene.http.SceneHttp;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.CPUTools;
import net.jallarex.health.util.LogUtils;

/**
 * Implements the player's OnPlayListener, so mplayer.join hands this activity its join, leave,
 * caching, user and error callbacks.
 */
public class VedioOnlineActivity extends TTBaseActivity implements
		OnPlayListener {
	/**
	 * Reads vedioID when it runs, not when it is created, so it reports whichever id an item click
	 * stored last.
	 */
	Runnable clickVedio = new Runnable() {
		@Override
		public void run() {
			commonService.clickVedio(vedioID);
		}
	};

	/**
	 * Message codes for mHandler. Only SUCCESSJOIN, SUCCESSLEAVE, CACHING, CACHING_END and
	 * RECONNECTING have branches; the three user codes go to the default case.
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

	/**
	 * Created by a field initializer on the activity's thread with the no-argument constructor, so
	 * messages run on that thread's looper and may change views. CACHING and RECONNECTING show the
	 * progress bar and title and toast; CACHING_END hides both.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDlER.SUCCESSJOIN:
				mProgress.setVisibility(View.GONE);
				break;
			case HANDlER.SUCCESSLEAVE:
				break;
			case HANDlER.CACHING:
				mProgress.setVisibility(View.VISIBLE);
				onlive_tv_name.setVisibility(View.VISIBLE);
				Toast.makeText(VedioOnlineActivity.this, "正在缓冲...", Toast.LENGTH_LONG).show();
				break;
			case HANDlER.CACHING_END:
				mProgress.setVisibility(View.GONE);
				onlive_tv_name.setVisibility(View.GONE);
				break;
			case HANDlER.RECONNECTING:
				mProgress.setVisibility(View.VISIBLE);
				onlive_tv_name.setVisibility(View.VISIBLE);
				Toast.makeText(VedioOnlineActivity.this, "正在重连...", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Listener shape for the on-demand player type; only onError and onCaching have bodies.
	 */
	private GSOLPlayer.OnOLPlayListener playlistener = new GSOLPlayer.OnOLPlayListener() {

		@Override
		public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs) {
		}

		@Override
		public void onPlayStop() {
		}

		@Override
		public void onPlayPause() {
		}

		@Override
		public void onPlayResume() {
		}

		@Override
		public void onPosition(int position) {
		}

		@Override
		public void onVideoSize(int position, int width, int height) {
		}

		@Override
		public void onPageSize(int position, int width, int height) {
		}

		@Override
		public void onSeek(int position) {
		}

		@Override
		public void onAudioLevel(int level) {
		}

		@Override
		public void onError(int errCode) {
			// Codes without a case leave msg as the empty string, which toastMsg still shows
			// because it skips only null; every code is logged.
			String msg = "";
			switch (errCode) {
				case -201:
					msg = "调用异常";
					break;
				case 1:
					msg = "播放失败";
					break;
				case 2:
					msg = "暂停失败";
					break;
				case 3:
					msg = "恢复失败";
					break;
				case 4:
					msg = "停止失败";
					break;
				case 5:
					msg = "滑动失败";
					break;
				default:
					break;
			}
			toastMsg(msg);
			LogUtils.e("播放错误代码:" + errCode);
		}

		@Override
		public void onCaching(boolean isCaching) {
			// Relays the state to mHandler so the view changes run on the handler's thread.
			mHandler.sendEmptyMessage(isCaching ? HANDlER.CACHING : HANDlER.CACHING_END);
		}

		@Override
		public void onVideoStart() {
		}

	};


	private WaitLayer waitLayer;
	private String typeid;
	/**
	 * A 1-based page number. Pull-to-refresh resets it to 1, load-more increments it, and
	 * getVideoList reads it once per call.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private VedioAdapter madapter;
	private ListView lv_online;
	/**
	 * Holds the most recent page returned to the worker thread, while allList accumulates every
	 * merged page.
	 */
	private ArrayList<Vedio> vedioList = new ArrayList<Vedio>();
	/**
	 * The adapter shares this exact list, so it must only be changed on the main thread before
	 * notifyDataSetChanged.
	 */
	private ArrayList<Vedio> allList = new ArrayList<Vedio>();
	private MaterialRefreshLayout refresh;
	private GSVideoView mVedio;
	private String vedioID;
	private CommonServiceImpl commonService;
	InitParam initParam;
	LiveEntity.ListEntity listEntity;
	private View rootView;
	private ListView onlive_listview;
	private TextView onlive_tv_show, onlive_tv_name, onlive_tv_empty,
			empty_tv;
	private LinearLayout onlive_ll_container;
	private ProgressBar mProgress;
	private ImageView onlive_iv_quanping, onlive_iv_back;
	/**
	 * Starts at -1. A successful join sets it to -99, and a tap in the recorded list sets it to
	 * that row index. onResume and onClick test it for -99.
	 */
	private int clickPosition = -1;
	private Player mplayer;
	/**
	 * True from a join result of 6 until onLeave or releasePlayer; releasePlayer acts only while
	 * it is set.
	 */
	private boolean bJoinSuccess;
	private ArrayList<VodEntity.ListEntity> vodList;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	/**
	 * Cleared on CPUs whose description contains "64", so the full-screen button reports that no
	 * live video is available.
	 */
	private boolean isPlay = true;

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

		// These must exist before initView runs, because it hands mVedio to mplayer and calls
		// initVedio, which shows waitLayer.
		waitLayer = new WaitLayer(this);
		mplayer = new Player();
		commonService = new CommonServiceImpl();
	}

	/**
	 * Shows the wait layer, then either refuses live playback on a 64-bit CPU or fetches the live
	 * listing asynchronously. In both cases it starts the first page of videos right away without
	 * waiting for the live response.
	 */
	public void initVedio() {
		waitLayer.show();
		if (CPUTools.getCpuString().contains("64")) {
			// 64位设备
			isPlay = false;
			Toast.makeText(VedioOnlineActivity.this, "该设备暂不支持直播",
					Toast.LENGTH_SHORT).show();
			LogUtils.d("该设备暂不支持直播");
		} else {
			SceneHttp.getLive(new Response.Listener<String>() {

				@Override
				public void onResponse(String res) {

					waitLayer.dismiss();

					try {
						LogUtils.i("直播数据:" + res);
						LiveEntity response = new Gson().fromJson(res, LiveEntity.class);

						// Only the first entry is used, and only when the code is "0". Any other
						// response shows the empty view. A null list or a JSON parse failure
						// throws and lands in the catch below.
						if ("0".equals(response.getCode()) && response.getList().size() > 0) {
							listEntity = response.getList().get(0);

							// The nickname is the current user's name and the join password is the
							// entry's attendee token; the title view shows the entry's subject.
							initParam = new InitParam();
							initParam.setDomain("live.example/");
							initParam.setLiveId(listEntity.getId());
							initParam.setNickName(MyApplication.getCurrentUser().getUsername());
							initParam.setJoinPwd(listEntity.getAttendeeToken());
							initParam.setServiceType(ServiceType.ST_CASTLINE);
							onlive_tv_name.setText(listEntity.getSubject());

							// The join is posted 500 ms later on mHandler, so onDestroy's
							// removeCallbacksAndMessages cancels it if it has not yet run. onJoin
							// reports the outcome.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {

										mplayer.join(
												VedioOnlineActivity.this,
												initParam,
												VedioOnlineActivity.this);
									} catch (Exception e) {
										LogUtils.d("该设备暂不支持直播");
										e.printStackTrace();
									}
								}
							}, 500);

						} else {
							empty_tv.setVisibility(View.VISIBLE);
						}

					} catch (Exception e1) {
						Toast.makeText(VedioOnlineActivity.this, "暂不支持该手机设备",
								Toast.LENGTH_SHORT).show();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					waitLayer.dismiss();
					Toast.makeText(VedioOnlineActivity.this, "获取直播失败,请重试",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		// Also runs on 64-bit devices, so the recorded list loads whether or not live playback is
		// supported.
		getVideoList();
	}

	/**
	 * Fetches one page on a new thread and merges it on the main thread through mHandler.
	 * requestPage fixes the page when the call is made, so a later refresh or load-more that
	 * changes pageIndex cannot change which page this call requests or how it merges.
	 */
	public void getVideoList() {
		final int requestPage = pageIndex;

		new Thread(new Runnable() {
			public void run() {
				// This field is reassigned from the worker thread. The posted runnable uses its own
				// local copy of the page and of the page index.
				final ArrayList<Vedio> pageList = commonService.getVideoList(requestPage, pageSize,
						typeid);
				vedioList = pageList;

				if (pageList != null && pageList.size() > 0) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							waitLayer.closeDialog();
							// Every completion path stops all three spinners, so a pending refresh
							// or load-more never stays stuck.
							refresh.finishRefreshing();
							refresh.finishRefreshLoadMore();
							refresh.finishRefresh();
							// Page 1 replaces the list and later pages append to it; with a page
							// size of 20, pages 1 and then 2 leave 40 rows.
							if (requestPage == 1) {
								allList.clear();
							}
							allList.addAll(pageList);
							madapter.notifyDataSetChanged();

						}
					});

				} else {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							waitLayer.closeDialog();
							refresh.finishRefreshing();
							refresh.finishRefreshLoadMore();
							refresh.finishRefresh();
							// An empty or null result adds nothing. Past the first page it also
							// turns off load-more until the next pull-to-refresh turns it back on.
							if (pageIndex == 1) {
								Toast.makeText(VedioOnlineActivity.this, "暂无数据",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(VedioOnlineActivity.this, "暂无更多数据",
										Toast.LENGTH_SHORT).show();
								refresh.setLoadMore(false);
							}
						}
					});
				}

			}
		}).start();
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		// Inflated by hand so initView can look up every view through rootView.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_onlive, null);

		setContentView(rootView);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on while the lock is held; onResume acquires it and
		// onPause releases it.
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		initView();

		// The adapter keeps allList by reference, so later merges only need notifyDataSetChanged.
		madapter = new VedioAdapter(this, allList);
		lv_online.setAdapter(madapter);
	}

	private void initView() {
		lv_online = (ListView) rootView.findViewById(R.id.lv_online);
		mVedio = (GSVideoView) rootView.findViewById(R.id.gsvideoview);
		refresh = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
		mProgress = (ProgressBar) rootView.findViewById(R.id.onlive_progress);
		onlive_ll_container = (LinearLayout) rootView
				.findViewById(R.id.onlive_ll_container);
		onlive_listview = (ListView) rootView.findViewById(R.id.onlive_listview);
		onlive_tv_show = (TextView) rootView.findViewById(R.id.onlive_tv_show);
		onlive_tv_empty = (TextView) rootView.findViewById(R.id.onlive_tv_empty);
		onlive_tv_name = (TextView) rootView.findViewById(R.id.onlive_tv_name);
		onlive_iv_quanping = (ImageView) rootView.findViewById(R.id.onlive_iv_quanping);
		onlive_iv_back = (ImageView) rootView.findViewById(R.id.onlive_iv_back);
		empty_tv = (TextView) rootView.findViewById(R.id.empty_view);
		// empty_tv appears when allList is empty; initVedio also forces it visible when there is
		// no live entry.
		lv_online.setEmptyView(empty_tv);
		lv_online.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				startIntent = new Intent(VedioOnlineActivity.this, VedioView.class);
				// Position i indexes allList directly because the adapter draws allList in order.
				Vedio entity = (Vedio) allList.get(i);
				final String id = entity.getID();
				// The click report runs on its own thread so the main thread does not wait on the
				// service before VedioView starts with the row's URL.
				new Thread(new Runnable() {
					@Override
					public void run() {
						commonService.clickVedio(id);
					}
				}).start();
				vedioID = id;
				startIntent.putExtra("vedioUrl", entity.getVURL());
				startActivity(startIntent);
			}
		});
		onlive_iv_back.setOnClickListener(this);
		// Stretches frames to fill the view and binds it to mplayer before any join, so joined
		// video has a surface to draw on.
		mVedio.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
		mplayer.setGSVideoView(mVedio);
		// The scene id from the launching Intent is sent as typeid with every page request.
		typeid = getIntent().getStringExtra("sceneid");
		mVedio.setOnClickListener(this);
		onlive_iv_quanping.setOnClickListener(this);
		onlive_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// A tap here rebuilds initParam with the session's number and on-demand
						// password, updates the title and stores the row in clickPosition; it does
						// not call join.
						if (vodList != null) {
							VodEntity.ListEntity vedioEntity = vodList
									.get(position);
							if (vedioEntity != null) {
								clickPosition = position;
								initParam = new InitParam();
								initParam.setDomain("live.example/");
								initParam.setLiveId(vedioEntity.getId());
								initParam.setNumber(vedioEntity.getNumber());
								initParam.setNickName(MyApplication
										.getCurrentUser().getUsername());
								initParam.setVodPwd(vedioEntity.getPassword());
								initParam.setServiceType(ServiceType.ST_CASTLINE);
								onlive_tv_name.setText(vedioEntity.getSubject());
							}

						}
					}
				});

		refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				// Pull-to-refresh restarts from page 1 and turns load-more back on after an empty
				// page turned it off.
				pageIndex = 1;
				refresh.setLoadMore(true);
				getVideoList();
			}

			@Override
			public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
				// Advances the page before fetching; after pages 1 and 2, the next load-more
				// requests page 3.
				pageIndex++;
				getVideoList();
			}
		});


		initVedio();
	}

	/**
	 * Turns the player's join result into a toast. Result 6 is the only success: it sets
	 * bJoinSuccess and clickPosition -99 and hides the empty text and the container. Result 7
	 * hides only the empty text.
	 */
	@Override
	public void onJoin(int result) {
		String msg = null;
		switch (result) {
			case 6:
				msg = "加入成功";
				bJoinSuccess = true;
				clickPosition =  -99;

				// Visibility is read here, but each change is posted through mHandler so it runs
				// on the handler's thread.
				if (onlive_tv_empty.getVisibility() == View.VISIBLE) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							onlive_tv_empty.setVisibility(View.GONE);
						}
					});
				}
				if (onlive_ll_container.getVisibility() == View.VISIBLE) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							onlive_ll_container.setVisibility(View.GONE);
						}
					});
				}
				break;
			case 7:
				msg = "正在加入";
				if (onlive_tv_empty.getVisibility() == View.VISIBLE) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							onlive_tv_empty.setVisibility(View.GONE);
						}
					});
				}
				break;
			case 8:
				msg = "连接失败";
				break;
			case 12:
				msg = "人数已满";
				break;
			case 11:
				msg = "直播还未开始";
				break;
			case 10:
				msg = "连接服务器失败";
				break;
			default:
				// Unlisted results put the raw number in the toast, so msg is never null when
				// toastMsg is called.
				msg = "加入返回错误" + result;
				break;
		}
		toastMsg(msg);
	}

	/**
	 * 用户加入
	 *
	 */
	@Override
	public void onUserJoin(UserInfo userInfo) {
		// Queued with the UserInfo as the message object; mHandler's default case receives these
		// codes.
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE,
				userInfo));
	}

	/**
	 * 用户离开
	 *
	 */
	@Override
	public void onUserLeave(UserInfo userInfo) {
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE,
				userInfo));
	}

	/**
	 * 用户更新
	 *
	 */
	@Override
	public void onUserUpdate(UserInfo userInfo) {
		mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE,
				userInfo));
	}

	/**
	 * 人员总数
	 *
	 */
	@Override
	public void onRosterTotal(int total) {
	}

	private void releasePlayer() {
		// Leave and release run only after a successful join, and clearing the flag makes repeat
		// calls do nothing.
		if (mplayer != null && bJoinSuccess) {
			mplayer.leave();
			mplayer.release(this);
			bJoinSuccess = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages and posted runnables, including a join still waiting out its 500
		// ms delay, before the player is released.
		mHandler.removeCallbacksAndMessages(null);
		releasePlayer();
	}

	@Override
	public void onReconnecting() {
		mHandler.sendEmptyMessage(HANDlER.RECONNECTING);
	}

	@Override
	public void onLeave(int reason) {
		// Every leave clears join state, so a later releasePlayer skips its leave/release pair;
		// the player is released at the end of this method instead.
		bJoinSuccess = false;
		String msg = null;
		switch (reason) {
			case 1:
				msg = "您已经退出直播间";
				break;
			case 2:
				msg = "您已被踢出直播间";
				mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
				break;
			case 3:
				msg = "连接超时，您已经退出直播间";
				break;
			case 4:
				msg = "直播已经停止";
				break;
			case 5:
				msg = "您已退出直播间，请检查网络、直播间等状态";
				break;
			default:
				break;
		}

		// Unlisted reasons leave msg null, so no toast appears.
		if (msg != null) {
			toastMsg(msg);
		}

		if (mplayer != null) {
			mplayer.release(getApplicationContext());
		}
	}

	@Override
	public void onCaching(boolean isCaching) {
		LogUtils.d("onCaching isCaching = " + isCaching);
		// Drives the same handler states as the on-demand listener and also toasts each state
		// change.
		mHandler.sendEmptyMessage(isCaching ? HANDlER.CACHING
				: HANDlER.CACHING_END);
		toastMsg(isCaching ? "正在缓冲" : "缓冲完成");
	}

	@Override
	public void onDocSwitch(int docType, String docName) {

	}

	@Override
	public void onVideoBegin() {
		LogUtils.d("onVideoBegin");
		toastMsg("视频开始");
	}

	@Override
	public void onVideoEnd() {
		LogUtils.d("onVideoEnd");
		toastMsg("视频已停止");
	}

	@Override
	public void onAudioLevel(int level) {

	}

	@Override
	public void onPublish(boolean isPublished) {

	}

	@Override
	public void onSubject(String subject) {

	}

	@Override
	public void onPageSize(int width, int height, int rotation) {

	}

	@Override
	public void onPublicMsg(long fromUserId, String text) {

	}

	@Override
	protected void initStatusBarColor() {
	}


	@Override
	protected void onResume() {
		super.onResume();

		if (mplayer != null) {
			// Rejoins only after an earlier successful join (clickPosition -99) because onPause
			// leaves the session. The two flag calls use the opposite values from onPause and run
			// on every resume; the wake lock is taken afterward.
			if (initParam != null ) {
				if(clickPosition == -99){
					mplayer.join(this, initParam, this);
				}else if(clickPosition >= 0){
				}

			}
			mplayer.videoSet(false);
			mplayer.audioSet(false);
		}
		wakeLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// On every pause, sets both player flags to true and leaves the session, then releases the
		// wake lock that onResume acquired.
		if (mplayer != null) {
			mplayer.videoSet(true);
			mplayer.audioSet(true);
			mplayer.leave();
		}
		wakeLock.release();
	}

	/**
	 * Maps error codes from the player to toasts; unlisted codes fall back to a message with the
	 * raw code, so msg is always set.
	 */
	@Override
	public void onErr(int errCode) {

		String msg = null;
		switch(errCode) {
			case -100:
				msg = "域名domain不正确";
				break;
			case -101:
				msg = "请求超时，稍后重试";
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
			case 5:
				msg = "站点登录帐号或登录密码错误";
				break;
			case 0:
				msg = "编号不存在";
				break;
			case 4:
				msg = "口令错误";
				break;
			case -103:
				msg="站点不可用，请联系客服或相关人员";
				break;
			default:
				msg = "错误：errCode = " + errCode;
				break;
		}

		if (msg != null) {
			toastMsg(msg);
		}

	}

	/**
	 * Ignores null. The toast is posted with runOnUiThread so callbacks on other threads can call
	 * this.
	 */
	private void toastMsg(final String msg) {
		if (msg != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Draws each row from the shared list and caches a ViewHolder in each recycled view's tag.
	 */
	class VedioAdapter extends BaseAdapter {
		private ArrayList<Vedio> mData;
		private Context context;

		public VedioAdapter(Context context, ArrayList<Vedio> data) {
			this.context = context;
			mData = data;
		}


		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int i) {
			return mData.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder;
				// Inflation and view lookups happen only for new rows; recycled rows get their
				// holder back from the tag.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_online, null);
					holder.mtitle = (TextView) convertView
							.findViewById(R.id.tv_online_title);
					holder.mphoto = (ImageView) convertView
							.findViewById(R.id.iv_online_photo);
					holder.mCollect = (ImageView) convertView.findViewById(R.id.iv_online_collect);
					holder.mShare = (ImageView) convertView.findViewById(R.id.iv_online_share);
					holder.mTime = (TextView) convertView
							.findViewById(R.id.tv_online_time);
					holder.mReadNum = (TextView) convertView
							.findViewById(R.id.tv_online_readnum);
					holder.mCollectNum = (TextView) convertView
							.findViewById(R.id.tv_online_collcetnum);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				Vedio item = (Vedio) mData.get(i);
				// "yyyy-MM-dd" part of the formatted date
				holder.mTime.setText(getDate(item.getCREATTIME()).substring(0, 10));
				holder.mtitle.setText(item.getTITLE());
				holder.mCollectNum.setText(item.getCOLLECTNUM() + "");
				holder.mReadNum.setText(item.getCLICKNUM() + "");
				imageLoader.displayImage(item.getPIC(), holder.mphoto);
				// Only "0" and "1" set the collect icon; null or any other value keeps whatever
				// background the recycled view already had.
				if(item.getCOLLECTSTATUS() != null ){
					if(item.getCOLLECTSTATUS().equals("0")){
						holder.mCollect.setBackgroundResource(R.drawable.article_normal);
					}else if(item.getCOLLECTSTATUS().equals("1")){
						holder.mCollect.setBackgroundResource(R.drawable.article_press);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

	/**
	 * Keeps row views so getView avoids repeated findViewById calls on recycled rows.
	 */
	class ViewHolder {

		TextView mtitle, mTime, mReadNum, mCollectNum;
		ImageView mphoto, mCollect, mShare;
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen. Full screen opens VedioPlayerActivity only after a successful
		// live join on a supported CPU, passing -99, the live entry and vodList; otherwise it
		// shows a toast.
		switch (v.getId()) {
			case R.id.onlive_iv_back:
				onBackPressed();
				break;
			case R.id.onlive_iv_quanping:
				if(clickPosition == -99 && isPlay){
					startIntent = new Intent(this, VedioPlayerActivity.class);
					startIntent.putExtra("clickPosition", clickPosition);
					startIntent.putExtra("onlive", listEntity);
					startIntent.putExtra("vod", vodList);
					startActivity(startIntent);
				}else{
					Toast.makeText(this,"暂无直播视频",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * Treats time as epoch milliseconds and formats it in the device's default time zone. A
	 * non-numeric string throws NumberFormatException, which getView's catch absorbs.
	 */
	public String getDate(String time) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Long time_1 = Long.parseLong(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time_1);
		return formatter.format(calendar.getTime());
	}
}
