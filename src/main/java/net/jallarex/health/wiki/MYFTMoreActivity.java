/*
 * Lists one doctor's videos page by page in a list stretched to the height of all its rows, and
 * fills a grid with guess-like videos. The fetch Runnables are called directly with run(), not
 * started on a new Thread. STClient reports back through STSubScriber callbacks, which post
 * message codes to mHandler, so allList and likeList change only inside handleMessage. The page
 * counter vedioIndex is raised by the footer click and stepped back by the handler when a page
 * brings nothing. Tapping a grid item records the view through clickVedio and opens the
 * full-screen player.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.wiki.adapter.MYFTMoreAdapter;
import net.jallarex.health.wiki.adapter.MYFTMoreLikeAdapter;
import net.jallarex.health.wiki.view.CustomListView;
import net.jallarex.health.wiki.view.MyGridView;

/**
 * One doctor's videos (extras "id": DOCTORID, "name": the doctor's name), ten a page, and a grid of
 * four videos the user may also like.
 */
public class MYFTMoreActivity extends STActivity {

	private ImageView mBackImageView;
	private TextView mTitleTextView;
	private CustomListView mMoreLvCustomListView;
	private TextView mMoreTvShowTextView;
	private TextView mMoreTvSwitchTextView;
	private MyGridView mMoreGvMyGridView;
	private MYFTMoreAdapter adapter;
	private MYFTMoreLikeAdapter likeAdapter;
	/**
	 * Backs the list adapter; pages are appended to it and never removed.
	 */
	private ArrayList<VideoBean.ResultBean.OutTableBean> allList;
	/**
	 * Backs the grid adapter; each guess-like reply replaces its whole content.
	 */
	private ArrayList<VideoBean.ResultBean.OutTableBean> likeList;
	private String doctorId,doctorName;
	/**
	 * Runs on the main thread. Case 1 appends a video page, case 2 reports a fetch error (a later
	 * page steps vedioIndex back, as in case 1), and case 3 replaces the guess-like grid.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dialog.closeDialog();
				ArrayList<VideoBean.ResultBean.OutTableBean> list = (ArrayList<VideoBean.ResultBean.OutTableBean>) msg.obj;
				// A null or empty page only shows a toast. A later page steps vedioIndex back, so
				// the next footer click asks for that page again.
				if (list == null || list.size() == 0) {
					if (vedioIndex > 1) {
						vedioIndex--;
					}
					Toast.makeText(MYFTMoreActivity.this, "没有更多视频了",
							Toast.LENGTH_SHORT).show();
				} else {
					allList.addAll(list);
					adapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(mMoreLvCustomListView);
				}
				break;
			case 2:
				dialog.closeDialog();
				if (vedioIndex > 1) {
					vedioIndex--;
				}
				Toast.makeText(MYFTMoreActivity.this, "获取视频失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				ArrayList<VideoBean.ResultBean.OutTableBean> likelist = (ArrayList<VideoBean.ResultBean.OutTableBean>) msg.obj;
				likeList.clear();
				likeList.addAll(likelist);
				likeAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	private int vedioIndex = 1;
	private int likeIndex = 1;
	/**
	 * Page sizes: ten list videos and four grid videos per request.
	 */
	private int vedioSize = 10;
	private int likeSize = 4;

	/**
	 * The first table of a video list reply, or null when the reply is not a success.
	 */
	private static ArrayList<VideoBean.ResultBean.OutTableBean> videos(VideoBean bean) {
		if (bean == null || !"1".equals(bean.getTag()) || bean.getResult().getOutTable() == null
				|| bean.getResult().getOutTable().isEmpty()) {
			return null;
		}
		// Copies the first inner table into a new ArrayList, which can be passed to the handler as
		// the message object.
		return new ArrayList<VideoBean.ResultBean.OutTableBean>(bean.getResult().getOutTable().get(0));
	}

	private Runnable getVideoList = new Runnable() {

		@Override
		public void run() {
			STClient.getInstance().getVideoList(MYFTMoreActivity.this, "", vedioIndex, vedioSize,
					doctorId, "", new STSubScriber<VideoBean>() {
				@Override
				public void onNext(VideoBean bean) {
					Message msg = new Message();
					msg.what = 1;
					// videos() may return null, and case 1 treats a null list the same as an empty
					// page.
					msg.obj = videos(bean);
					mHandler.sendMessage(msg);
				}

				@Override
				public void onError(Throwable e) {
					mHandler.sendEmptyMessage(2);
				}

				@Override
				public void onComplete() {
				}
			});
		}
	};
	private Runnable getLikeList = new Runnable() {

		@Override
		public void run() {
			STClient.getInstance().getVideoByGuessLike(MYFTMoreActivity.this, doctorId, likeIndex,
					likeSize, new STSubScriber<VideoBean>() {
				@Override
				public void onNext(VideoBean bean) {
					// A null result posts nothing, so the grid keeps its current items.
					ArrayList<VideoBean.ResultBean.OutTableBean> vedios = videos(bean);
					if (vedios != null) {
						Message msg = new Message();
						msg.what = 3;
						msg.obj = vedios;
						mHandler.sendMessage(msg);
					}
				}

				@Override
				public void onError(Throwable e) {
					// Code 4 has no case in handleMessage and falls to the default branch, so a
					// failed guess-like fetch leaves the grid and the dialog as they are.
					mHandler.sendEmptyMessage(4);
				}

				@Override
				public void onComplete() {
				}
			});
		}
	};
	private String clickMoiveID;
	private Runnable clickVedio = new Runnable() {

		@Override
		public void run() {
			// This call reports the view. It is not awaited before the player starts.
			STClient.getInstance().getVideoDetail(MYFTMoreActivity.this, clickMoiveID, new STSubScriber<ResultEntity>() {
				@Override
				public void onNext(ResultEntity entity) {
				}

				@Override
				public void onError(Throwable e) {
				}

				@Override
				public void onComplete() {
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(getResources().getColor(R.color.black), false);
		// The lists must exist before initData builds the adapters, and doctorName must be read
		// before initView sets the title.
		allList = new ArrayList<VideoBean.ResultBean.OutTableBean>();
		likeList = new ArrayList<VideoBean.ResultBean.OutTableBean>();
		doctorId = getIntent().getStringExtra("id");
		doctorName= getIntent().getStringExtra("name");
		setContentView(R.layout.activity_myft_more);
		initView();
		initData();

		// Only the list reply (cases 1 and 2) closes the dialog; the grid reply does not touch it.
		dialog.show();
		getVideoList.run();
		getLikeList.run();

	}
	private void initData(){
		adapter = new MYFTMoreAdapter(this, allList);
		likeAdapter = new MYFTMoreLikeAdapter(this, likeList);
		mMoreLvCustomListView.setAdapter(adapter);
		mMoreGvMyGridView.setAdapter(likeAdapter);
	}
	private void initView() {
		mBackImageView = (ImageView) findViewById(R.id.img_back);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mMoreLvCustomListView = (CustomListView) findViewById(R.id.myft_more_lv);
		mMoreTvShowTextView = (TextView) findViewById(R.id.myft_more_tv_show);
		mMoreTvSwitchTextView = (TextView) findViewById(R.id.myft_more_tv_switch);
		mMoreGvMyGridView = (MyGridView) findViewById(R.id.myft_more_gv);

		mTitleTextView.setText(doctorName+"视频集锦");
		mBackImageView.setOnClickListener(this);
		mMoreTvSwitchTextView.setOnClickListener(this);
		TextView tv = new TextView(this);
		tv.setText("加载更多");
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(params);
		tv.setGravity(Gravity.CENTER);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// From page 2, a click asks for page 3; if that page is empty or fails, the
				// handler sets vedioIndex back to 2.
				vedioIndex++;
				getVideoList.run();

			}
		});
		tv.setTextSize(14);
		tv.setTextColor(Color.rgb(202, 202, 202));
		// Adding a footer makes getAdapter return a wrapping adapter, so
		// setListViewHeightBasedOnChildren counts the footer as a row too.
		mMoreLvCustomListView.addFooterView(tv);
		mMoreGvMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				VideoBean.ResultBean.OutTableBean vedio = likeList.get(position);
				// clickMoiveID must be set before clickVedio runs, because that Runnable reads the
				// field.
				clickMoiveID = vedio.getID();
				clickVedio.run();
				JCFullScreenActivity.startActivity(MYFTMoreActivity.this, vedio.getVURL(),
						JCVideoPlayerStandard.class, vedio.getTITLE());

			}
		});
	}
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there is nothing to measure, so the height is left unchanged.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		// Each row is built and measured with an unspecified (0) measure spec; three rows of 100
		// px with a 2 px divider give 300 + 2 × 2 = 304 px.
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.img_back:
				onBackPressed();
				break;
			case R.id.myft_more_tv_switch:
				// Fetches the guess-like page again, using likeIndex and likeSize as they
				// currently stand.
				getLikeList.run();
				break;
		}
	}
}
