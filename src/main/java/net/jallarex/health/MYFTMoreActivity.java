package net.jallarex.health;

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

import java.util.ArrayList;

import net.jallarex.health.adapter.MYFTMoreAdapter;
import net.jallarex.health.adapter.MYFTMoreLikeAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.view.CustomListView;
import net.jallarex.health.view.MyGridView;

public class MYFTMoreActivity extends TTBaseActivity {

	private ImageView mBackImageView;
	private TextView mTitleTextView;
	private CustomListView mMoreLvCustomListView;
	private TextView mMoreTvShowTextView;
	private TextView mMoreTvSwitchTextView;
	private MyGridView mMoreGvMyGridView;
	private CommonServiceImpl impl;
	private MYFTMoreAdapter adapter;
	private MYFTMoreLikeAdapter likeAdapter;
	private ArrayList<Vedio> allList;
	private ArrayList<Vedio> likeList;
	private String doctorId,doctorName;
	/**
	 * Runs on the main thread. Case 1 appends a video page, case 2 reports a fetch error, and case
	 * 3 replaces the guess-like grid.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dialog.closeDialog();
				ArrayList<Vedio> list = (ArrayList<Vedio>) msg.obj;
				// A null or empty page only shows a toast. vedioIndex keeps whatever value the
				// footer click gave it.
				if (list == null || list.size() == 0) {
					Toast.makeText(MYFTMoreActivity.this, "没有更多视频了",
							Toast.LENGTH_SHORT).show();
				} else {
					allList.addAll(list);
					adapter.notifyDataSetChanged();
					// The list height is fixed after rows are added, so every row shows without
					// the ListView scrolling itself.
					setListViewHeightBasedOnChildren(mMoreLvCustomListView);
				}
				break;
			case 2:
				dialog.closeDialog();
				Toast.makeText(MYFTMoreActivity.this, "获取视频失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// The grid is cleared and refilled, not appended, so each like request shows a
				// fresh set.
				ArrayList<Vedio> likelist = (ArrayList<Vedio>) msg.obj;
				likeList.clear();
				likeList.addAll(likelist);
				likeAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Both page indices start at 1. Videos load 10 per page and guess-like items 4 per page.
	 */
	private int vedioIndex = 1;
	private int likeIndex = 1;
	private int vedioSize = 10;
	private int likeSize = 4;

	private Runnable getVideoList = new Runnable() {

		@Override
		public void run() {
			try {
				ArrayList<Vedio> vedios = impl.getVideoList(vedioIndex,
						vedioSize,"", doctorId);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = vedios;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(2);
			}
		}
	};
	private Runnable getLikeList = new Runnable() {

		@Override
		public void run() {
			try {
				ArrayList<Vedio> vedios = impl.getVideoByGuessLike(likeIndex,
						likeSize,doctorId);
				Message msg = new Message();
				msg.what = 3;
				msg.obj = vedios;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				// The handler has no case for 4, so a failed like request leaves the grid as it
				// was.
				mHandler.sendEmptyMessage(4);
			}
		}
	};
	private String clickMoiveID;
	private Runnable clickVedio = new Runnable() {

		@Override
		public void run() {
			// This call reports the view. It runs on its own thread and is not awaited before the
			// player starts.
			impl.clickVedio(clickMoiveID);
		}
	};

	@Override
	protected void initStatusBarColor() {
		setStatusBarColor(getResources().getColor(R.color.black));
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		impl = new CommonServiceImpl();
		allList = new ArrayList<Vedio>();
		likeList = new ArrayList<Vedio>();
		doctorId = getIntent().getStringExtra("id");
		doctorName= getIntent().getStringExtra("name");
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_myft_more);
		// initView adds the footer before initData sets the adapter. Older platform versions
		// require a footer to be added before setAdapter.
		initView();
		initData();

		dialog.show();
		new Thread(getVideoList).start();
		new Thread(getLikeList).start();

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

				// The page index advances before the request. The new page is appended to allList
				// in the handler.
				vedioIndex++;
				new Thread(getVideoList).start();

			}
		});
		tv.setTextSize(14);
		tv.setTextColor(Color.rgb(202, 202, 202));
		mMoreLvCustomListView.addFooterView(tv);
		mMoreGvMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				Vedio vedio = likeList.get(position);
				startIntent = new Intent(MYFTMoreActivity.this,
						VedioView.class);
				startIntent.putExtra("vedioUrl", vedio.getVURL());
				startIntent.putExtra("vedioID",vedio.getID());
				clickMoiveID = vedio.getID();
				new Thread(clickVedio).start();
				startActivity(startIntent);

			}
		});
	}
	/**
	 * Gives a ListView a fixed height equal to the sum of its rows plus dividers. Does nothing
	 * without an adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// With a footer, getAdapter returns a wrapper whose count includes the footer, so its
		// height is counted too.
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) measures with no size limits in either direction, so wrapping text is
			// measured as a single line.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 5 items of 80 px each with a 2 px divider give 400 + 2 * 4 = 408.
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
				// Re-requests the guess-like grid. likeIndex is not advanced here, so the same
				// page is asked for.
				new Thread(getLikeList).start();
				break;
		}
	}
}
