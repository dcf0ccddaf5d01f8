/*
 * Shows the current user's followed doctors, collected articles and collected videos in three
 * lists, one visible at a time, chosen by tapping a tab header. onCreate binds views and
 * listeners, then sendGetInfoRequest fetches all three lists on a worker thread and posts message
 * 0 to the handler. The handler builds the adapters on the main thread and re-applies the tab
 * stored in currentState. Tapping a video's collect icon runs commitConcernState on another
 * thread, which posts message 1 with the outcome and the video ID; the handler then drops that
 * row. Video rows can also be shared through the share board set up in initShare.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.CollectArticleAdapter;
import net.jallarex.health.adapter.CollectDoctorAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.OtherUtils;

public class CollectListActivity extends TTBaseActivity {
	private List<Paper> mListPager = new ArrayList<Paper>();// 我的收藏 -- 文章
	private List<Doctor> mListDoctor = new ArrayList<Doctor>();// 我的关注 -- 医生
	private List<Vedio> mListViedeo = new ArrayList<Vedio>();// 我的收藏--视频
	private ImageView mIvBack;
	private TextView mTvDoctor;
	private TextView mTvArticle;
	private TextView mTvVideo;
	private ListView mLvDoctor;
	private ListView mLvArticle;
	private ListView mLvVideo;
	private LinearLayout mLlNoInfo;
	private ImageView mIvNoInfo;
	private TextView mTvNoInfo;
	/**
	 * Selected tab: 0 is doctors, 1 is articles, 2 is videos. onClick sets it, the handler reads
	 * it to choose which list to show after loading, and CollectVideoAdapter reads it to hide the
	 * collect count.
	 */
	private int currentState = 0;
	private ShareAction shareAction;
	private UMShareListener umShareListener;
	private SHARE_MEDIA[] displaylist;
	private ShareBoardlistener shareBoardlistener;
	private CommonServiceImpl commonServiceImpl;
	public WaitLayer waitDialog;
    /**
     * Written by the worker thread in commitConcernState. The handler reads the result from
     * message 1's arg1.
     */
    private boolean cancel;
    /**
     * Row index of the last tapped video collect icon.
     */
    private int selectedPosition=0;

    @Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes every activity result to the share SDK before the base class handles it, so
		// results from a share flow reach the SDK.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initTitle must look up mIvBack before initListener registers a click
        // listener on it. initResourceId must create waitDialog and commonServiceImpl before
        // sendGetInfoRequest uses them.
        setContentView(R.layout.activity_collectlist);
        initTitle();
        initShare();
        initResourceId();
        initListener();
        sendGetInfoRequest();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the selected tab to the doctor tab.
		currentState = 0;
	}

	private void initResourceId() {
		mTvDoctor = (TextView) findViewById(R.id.tv_doctor);
		mTvArticle = (TextView) findViewById(R.id.tv_article);
		mTvVideo = (TextView) findViewById(R.id.tv_video);

		mLvDoctor = (ListView) findViewById(R.id.lv_doctor);
		mLvArticle = (ListView) findViewById(R.id.lv_article);
		mLvVideo = (ListView) findViewById(R.id.lv_video);

		mLlNoInfo = (LinearLayout) findViewById(R.id.ll_noinfo);
		mIvNoInfo = (ImageView) findViewById(R.id.iv_noinfo_icon);
		mTvNoInfo = (TextView) findViewById(R.id.tv_noinfo_message);

		// Shown while the lists load; the handler closes it on every message, and onBackPressed
		// closes it when the user leaves.
		waitDialog = new WaitLayer(this, false,false);
		commonServiceImpl = new CommonServiceImpl(this);

		// The tapped position indexes mListDoctor directly, which matches the rows because the
		// doctor adapter is built from that same list in the handler.
		mLvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent intent = new Intent(CollectListActivity.this, FaqInfoActivity.class);
					intent.putExtra("ID", mListDoctor.get(position).getId());
					intent.putExtra("HX_USER", mListDoctor.get(position).getHUAN_USERNAME());
					intent.putExtra("UNREAD", mListDoctor.get(position).getUNREAD());
					intent.putExtra("TYPE", mListDoctor.get(position).getTYPE());
					intent.putExtra("ACTIVITYID", mListDoctor.get(position).getACTIVITYID());
					startActivity(intent);
			}
		});

		mLvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CollectListActivity.this, PaperInfoActivity.class);
				intent.putExtra("ID", mListPager.get(position).getID());
				intent.putExtra("URL", mListPager.get(position).getURL());
				intent.putExtra("TYPE", mListPager.get(position).getTYPE());
				intent.putExtra("pic", mListPager.get(position).getIMAGE());
				intent.putExtra("title", mListPager.get(position).getCONTENT());
				intent.putExtra("QUIZID",mListPager.get(position).getQUIZID());
				startActivity(intent);
			}
		});

	}

	/**
	 * The three service calls run one after another on a single worker thread and replace the list
	 * fields. Message 0 is sent only after all three return, so the adapters are built from a
	 * complete set.
	 */
	private void sendGetInfoRequest() {
		waitDialog.show();
		new Thread() {// 创建一个子线程，在线程里获取数据
			@Override
			public void run() {
				mListPager = commonServiceImpl.GetCollectList("0");
				mListDoctor=commonServiceImpl.getCollectListDoctor("3");
				mListViedeo=commonServiceImpl.getCollectListVideo("2");
				handler.sendEmptyMessage(0);
			}
		}.start();// 启动子线程执行

	}

	private CollectArticleAdapter article;
	CollectDoctorAdapter doctorAdapter;
	private CollectVideoAdapter adapter;
	/**
	 * Created on the main thread, so handleMessage runs there. Message 0 means the lists are
	 * loaded. Message 1 is a cancel result: arg1 is 1 for success, and obj is the video ID.
	 */
	private Handler handler = new Handler() { // 更新UI，将数据更新到ListView中
		public void handleMessage(Message msg) {
			waitDialog.closeDialog();
			switch (msg.what) {
			case 0:
				doctorAdapter = new CollectDoctorAdapter(CollectListActivity.this, mListDoctor);
				mLvDoctor.setAdapter(doctorAdapter);

				article = new CollectArticleAdapter(CollectListActivity.this, mListPager);
				mLvArticle.setAdapter(article);

				adapter = new CollectVideoAdapter(CollectListActivity.this, mListViedeo);
				mLvVideo.setAdapter(adapter);

				// Re-applies the tab the user picked while the request ran; on first load
				// currentState is 0, so the doctor tab shows.
				if (currentState == 0) {
					clickDoctorControl();
				}else if(currentState==1){
					clickArticleControl();
				}else if(currentState==2){
					clickVideoControl();
				}
				break;
				case 1:
					if(msg.arg1==1){
						// Matches by ID rather than by selectedPosition, so the removed row is the
						// one named in the message even if rows moved since the tap. Example: rows
						// A, B, C, obj "B" gives k=1, leaving A, C. The break stops after the
						// first match.
						for(int k=0;k<mListViedeo.size();k++){
							String id=mListViedeo.get(k).getID();
							// Null-safe equality: a null ID matches only a null obj.
							if(id==null?msg.obj==null:id.equals(msg.obj)){
								mListViedeo.get(k).setCOLLECTSTATUS("0");
								mListViedeo.remove(k);
								break;
							}
						}
						// The video adapter was given this same list object, so the removal
						// appears once it is notified.
						adapter.notifyDataSetChanged();
						Toast.makeText(CollectListActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(CollectListActivity.this,"取消收藏失败!", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	private void initListener() {

		// The activity itself is the click listener; onClick dispatches by view ID.
		mIvBack.setOnClickListener(this);
		mTvDoctor.setOnClickListener(this);
		mTvArticle.setOnClickListener(this);
		mTvVideo.setOnClickListener(this);
	}

	private void initTitle() {
		mIvBack = (ImageView) findViewById(R.id.img_back);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.img_back:
			finish();
			break;
		//关注的顶部医生
		case R.id.tv_doctor:
			currentState = 0;
			clickDoctorControl();
			break;
			//收藏的文章
		case R.id.tv_article:
			currentState = 1;
			clickArticleControl();
			break;
			//  视频
		case R.id.tv_video:
			currentState = 2;
			clickVideoControl();
			break;
		default:
			break;
		}
	}

	/**
	 * Each clickXControl method works the same way. It colors its own header as selected and dims
	 * the other two, then shows its list. If that list is null or empty, it hides all three lists
	 * and shows the placeholder with a tab-specific image and message.
	 */
	public void clickDoctorControl() {
		mTvDoctor.setTextColor(Color.parseColor("#6ec94a"));
		mTvArticle.setTextColor(Color.parseColor("#7780817f"));
		mTvVideo.setTextColor(Color.parseColor("#7780817f"));
		if(mListDoctor==null||mListDoctor.size()==0) {
			mLvDoctor.setVisibility(View.GONE);
			mLvArticle.setVisibility(View.GONE);
			mLvVideo.setVisibility(View.GONE);
			mLlNoInfo.setVisibility(View.VISIBLE);
			mIvNoInfo.setImageResource(R.drawable.uncolleting_doc);
			mTvNoInfo.setText("您暂未关注过医生");
		}else {
			mLvDoctor.setVisibility(View.VISIBLE);
			mLvArticle.setVisibility(View.GONE);
			mLvVideo.setVisibility(View.GONE);
			mLlNoInfo.setVisibility(View.GONE);
		}
	}

	public void clickArticleControl() {
		mTvArticle.setTextColor(Color.parseColor("#6ec94a"));
		mTvDoctor.setTextColor(Color.parseColor("#7780817f"));
		mTvVideo.setTextColor(Color.parseColor("#7780817f"));
		if(mListPager==null||mListPager.size()==0) {
			mLvDoctor.setVisibility(View.GONE);
			mLvArticle.setVisibility(View.GONE);
			mLvVideo.setVisibility(View.GONE);
			mLlNoInfo.setVisibility(View.VISIBLE);
			mIvNoInfo.setImageResource(R.drawable.uncolleting_article);
			mTvNoInfo.setText("您暂未收藏过文章");
		}else {
			mLvDoctor.setVisibility(View.GONE);
			mLvArticle.setVisibility(View.VISIBLE);
			mLvVideo.setVisibility(View.GONE);
			mLlNoInfo.setVisibility(View.GONE);
		}
	}

	public void clickVideoControl() {
		mTvArticle.setTextColor(Color.parseColor("#7780817f"));
		mTvDoctor.setTextColor(Color.parseColor("#7780817f"));
		mTvVideo.setTextColor(Color.parseColor("#6ec94a"));
		if(mListViedeo==null||mListViedeo.size()==0) {
			mLvDoctor.setVisibility(View.GONE);
			mLvArticle.setVisibility(View.GONE);
			mLvVideo.setVisibility(View.GONE);
			mLlNoInfo.setVisibility(View.VISIBLE);
			// The video empty state reuses the article placeholder image.
			mIvNoInfo.setImageResource(R.drawable.uncolleting_article);
			mTvNoInfo.setText("您暂未收藏过视频");
		}else {
			mLvDoctor.setVisibility(View.GONE);
			mLvArticle.setVisibility(View.GONE);
			mLvVideo.setVisibility(View.VISIBLE);
			mLlNoInfo.setVisibility(View.GONE);
		}
	}
	
    @Override	//按返回键时，关闭等待框
	public void onBackPressed() {
		// Closes the wait dialog so that leaving during a load does not leave it open over the
		// next screen.
		waitDialog.closeDialog();
		super.onBackPressed();
	}
    
    private void initShare(){
		// The platforms offered on the share board when share() opens it.
		displaylist = new SHARE_MEDIA[]
				{
					SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA
					,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SMS
		         };
		shareAction = new ShareAction(this);
		umShareListener = new UMShareListener() {
   	    @Override
	       public void onResult(SHARE_MEDIA platform) {
   	    	  Toast.makeText(CollectListActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
   	          
	      }
			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
		          Toast.makeText(CollectListActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

			}
			@Override
			public void onCancel(SHARE_MEDIA platform) {
		          Toast.makeText(CollectListActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
			
		}
		  };
		  // A share is sent only after a platform is picked on the board. It goes through the same
		  // shareAction that share() configured.
		  shareBoardlistener =new ShareBoardlistener(){
				@Override
				public void onclick(SnsPlatform arg0, SHARE_MEDIA share_media) {
					if (share_media != null) {
				        shareAction.setPlatform(share_media).share();
				    }
				}};
	}

	/**
	 * Inner class so that it can read currentState, call commitConcernState and share, and start
	 * activities from the outer activity.
	 */
	class CollectVideoAdapter extends BaseAdapter {
		DisplayImageOptions mOptions;
		private Context context;
		private List<Vedio> mData;

		public CollectVideoAdapter(Context context, List<Vedio> data) {
			this.context = context;
			this.mData = data;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so a fetch that returned null gives an empty list
			// view.
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int i, View convertview, ViewGroup parent) {
			final ViewHolder holder;
			// Child views are looked up once per inflated row and kept in the tagged holder;
			// recycled rows reuse that holder, so values and listeners are rebound below for each
			// position.
			if (convertview == null) {
				holder = new ViewHolder();
				convertview = LayoutInflater.from(context).inflate(R.layout.item_online, null);
				holder.mtitle = (TextView) convertview.findViewById(R.id.tv_online_title);
				holder.mphoto = (ImageView) convertview.findViewById(R.id.iv_online_photo);
				holder.mTime = (TextView) convertview.findViewById(R.id.tv_online_time);
				holder.mCollectNum = (TextView) convertview.findViewById(R.id.tv_online_collcetnum);
				holder.mClickNum = (TextView) convertview.findViewById(R.id.tv_online_readnum);
				holder.mCollect = (ImageView) convertview.findViewById(R.id.iv_online_collect);
				holder.mShare = (ImageView) convertview.findViewById(R.id.iv_online_share);
				convertview.setTag(holder);
			} else {
				holder = (ViewHolder) convertview.getTag();
			}
			Vedio vedio = mData.get(i);
				if(vedio.getTITLE()!=null){
					holder.mtitle.setText(vedio.getTITLE());
				}
			//点击数
			holder.mClickNum.setText(vedio.getCLICKNUM()+"");

			// The collect count is hidden while the video tab is selected, and that is the only
			// tab that shows this list.
			if(currentState==2){
				holder.mCollectNum.setVisibility(View.GONE);
			}else{
				holder.mCollectNum.setVisibility(View.VISIBLE);
			}
			if(mData.get(i).getCREATTIME()==null){
				holder.mTime.setText("未知");
			}else{
				// CREATTIME is read as seconds and multiplied by 1000 to get milliseconds; for
				// example "1500000000" becomes 1500000000000 before being formatted as yyyy-MM-dd.
				// A non-numeric value makes Long.valueOf throw.
				String formatedDateTime = OtherUtils.getFormatedDateTime("yyyy-MM-dd", Long.valueOf(mData.get(i).getCREATTIME()) * 1000);
				holder.mTime.setText(formatedDateTime);
			}
			ImageLoader.getInstance().displayImage(mData.get(i).getPIC(), holder.mphoto, mOptions);

			// Tapping the collect icon cancels the collection. The handler removes the row with
			// this video's ID when the result arrives.
			holder.mCollect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listeners are rebuilt on every getView, so the captured i always matches
					// the row now bound to this recycled view.
					selectedPosition=i;
					String vedioID = mData.get(i).getID();
					commitConcernState(vedioID);
				}
			});
			holder.mShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String videoUrl = mData.get(i).getVURL();
					String shareContent = mData.get(i).getTITLE();
					// Shares only when the video has a URL; the title goes in as the share text
					// even when null.
					if(videoUrl!=null){
						share(videoUrl,shareContent);
					}

				}
			});
			holder.mphoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the thumbnail opens VedioView with the video's URL and ID.
					Intent intent = new Intent(CollectListActivity.this, VedioView.class);
					intent.putExtra("vedioUrl",mData.get(i).getVURL());
					intent.putExtra("vedioID",mData.get(i).getID());
					startActivity(intent);
				}
			});
			return convertview;
		}

		class ViewHolder {
			TextView mtitle;
			ImageView mphoto;
			TextView mTime;
			TextView mCollectNum;
			TextView mClickNum;
			ImageView mCollect;
			ImageView mShare;
		}

		/**
		 * Fills the shared shareAction with the platform list, text, title, target URL and video
		 * media, then opens the board. The actual send happens in shareBoardlistener once a
		 * platform is picked, and umShareListener reports the outcome as a toast.
		 */
		private void share(String videoUrl, String shareContent) {
		    shareAction.setDisplayList(displaylist).withText(shareContent).withTitle("随糖").withTargetUrl(videoUrl).
				withMedia(new UMVideo (videoUrl)).setListenerList(umShareListener, umShareListener).setShareboardclickCallback(shareBoardlistener).open();
	    }
	}

	// 取消收藏--视频
	private void commitConcernState(final String vedioID) {
		// Message 1 carries this call's result and video ID, so the handler acts on this call's row.
		new Thread(){
			@Override
			public void run() {
				// The "2" is the same value passed to getCollectListVideo when the videos are
				// fetched.
				boolean result=commonServiceImpl.commitConcernState(MyApplication.getCurrentUser().getAccount(),"2",vedioID,"1");
				cancel=result;
				// Posts message 1 to the main thread, with arg1 set to 1 for success and 0 for
				// failure, arg2 unused, and the video ID as obj.
				handler.obtainMessage(1, result?1:0, 0, vedioID).sendToTarget();
			}
		}.start();
	}
}
