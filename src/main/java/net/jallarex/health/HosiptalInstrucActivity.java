/*
 * Shows one hospital scene, chosen by the "sceneid" extra: a photo carousel or a single fallback
 * picture, two expandable text blocks, and a comment list with a box to post a new comment. Three
 * Runnables run on their own threads. Each fetches JSON through CommonServiceImpl, parses it with
 * Gson into fields and posts a message code to mHandler, which updates the views on the main
 * thread where the activity created it. The detail fetch starts in onBeforeOnCreate, but the views
 * are found in onAfterOnCreate, so the handler relies on them being set before the SUCCESS message
 * is handled. A successfully posted comment triggers a fresh comment load.
 */
package net.jallarex.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.ReportAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.HosiptalInstruc;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.scene.entity.ReportEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.AutoScrollViewPager;
import net.jallarex.health.wiki.view.CustomListView;
import net.jallarex.health.view.ExpandableTextView;

/**
 * 医院详情
 * 
 */

public class HosiptalInstrucActivity extends TTBaseActivity implements View.OnClickListener {

	private ExpandableTextView expand_text_view, expand_text_view2; //医院简介
	private LinearLayout lv_health_point;
	private AutoScrollViewPager mViewpager;
	private ImageView img_back, iv_hosiptal, bt_report;
	private EditText et_report;
	private CustomListView lv_report;
	private TextView tv_more_report;
	/**
	 * Holds the comment rows last parsed by getSceneComment; the background thread replaces the
	 * reference, and handler case 6 hands it to the adapter.
	 */
	private List<ReportEntity.ResultEntity.OutTableEntity> mReportCount = new ArrayList<ReportEntity.ResultEntity.OutTableEntity>();
	private CommonServiceImpl commonService; // 简单的Service层实现类
	private ReportEntity reportEntity;
	private String sceneid;
	// 网络请求成功标识
	private static final int SUCCESS = 1;
	// 网络请求失败标识
	private static final int FAILURE = 2;
	// 异常标识
	private static final int EXCEPTION = 3;
	//医院总简介
	private HosiptalInstruc hosiptalInstruc;
	/**
	 * Slides come from the second entry of the detail reply's outTable, while the first entry
	 * carries the picture, introduction and specialty text.
	 */
	private List<HosiptalInstruc.ResultEntity.PhotoList> photoLists;
	private String resultEntity;
	private View rootView;
	/**
	 * Holds one ImageView per slide, built in case SUCCESS and served by the pager adapter in this
	 * order; lv_health_point gets one dot per entry in the same loop, so page and dot indices
	 * match.
	 */
	private List<ImageView> ivList = new ArrayList<>();
	private List<String> picList = new ArrayList<>();
	private ImageView mUserHead;
	private TextView mUserName;
	private TextView mUserTime;
	private TextView mUserContent;
	private ReportAdapter reportAdapter;
	/**
	 * Index of the dot currently enabled; it starts at 0, matching the first dot, which is enabled
	 * when the dots are built.
	 */
	private int lastIndex;
	/**
	 * Never changed in this class, so every comment load asks for page 1 with 20 rows.
	 */
	private int currentPage = 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// FAILURE, EXCEPTION and 5 only dismiss the dialog, 4 follows a successfully posted
		// comment, and 6 binds mReportCount to the comment list.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS:
				dialog.closeDialog();
				//添加轮播图
				photoLists = hosiptalInstruc.getResult().getOutTable().get(1).getPhotoLists();
				// With no slides the pager is hidden, and the first entry's picture is loaded into
				// iv_hosiptal instead, with load_failure shown on error.
				if(photoLists.size() == 0){
					mViewpager.setVisibility(View.GONE);
					iv_hosiptal.setVisibility(View.VISIBLE);
					Glide.with(HosiptalInstrucActivity.this).load(hosiptalInstruc.getResult().getOutTable().get(0).getPic()).error(R.drawable.load_failure).into(iv_hosiptal);
				}else{
					mViewpager.setVisibility(View.VISIBLE);
					iv_hosiptal.setVisibility(View.GONE);
					for(int i = 0 ; i < photoLists.size() ; i++){
						String bean = photoLists.get(i).pic;
						ImageView iv = new ImageView(HosiptalInstrucActivity.this);
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(HosiptalInstrucActivity.this).load(bean).error(R.drawable.load_failure).into(iv);
						ivList.add(iv);
						
						ImageView point = new ImageView(HosiptalInstrucActivity.this);
						point.setBackgroundResource(R.drawable.point_bg);
						LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(20, 20);
						paramss.leftMargin = 30;
						point.setLayoutParams(paramss);
						// Only the first dot starts enabled; onPageSelected moves the enabled
						// state afterwards.
						if (i == 0) {
							point.setEnabled(true);
						} else {
							point.setEnabled(false);
						}
						lv_health_point.addView(point);
					}
					// The adapter is set only after ivList is filled, because getCount reads its
					// size.
					initViewPager();
				}
				//医院简介
				expand_text_view.setText(hosiptalInstruc.getResult().getOutTable().get(0).getIntroduction());
				expand_text_view2.setText(hosiptalInstruc.getResult().getOutTable().get(0).getGoodat());
				String imageurl = hosiptalInstruc.getResult().getOutTable().get(0).getPic();
				break;
			case FAILURE:
				dialog.dismiss();
				break;
			case EXCEPTION:
				dialog.dismiss();
				break;
			case 4:
				dialog.dismiss();
				Toast.makeText(HosiptalInstrucActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
				// Reloads the comments so the new one can appear; the text in et_report is not
				// cleared here.
				new Thread(getSceneComment).start();
				break;
			case 5:
				dialog.dismiss();
				break;
			case 6:
				dialog.closeDialog();
				// The first load creates and attaches the adapter; later loads swap the data in
				// and refresh the list.
				if(reportAdapter==null){
					reportAdapter = new ReportAdapter(HosiptalInstrucActivity.this, mReportCount);
					reportAdapter.setmData(mReportCount);
					lv_report.setAdapter(reportAdapter);
				}else{
					reportAdapter.setmData(mReportCount);
					reportAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

	private void initViewPager(){
		mViewpager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return ivList.size();
			}
			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView itself, so an identity comparison
				// matches a page to its view.
				return view == object;
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The same ImageView instance from ivList is reused for a position, and
				// destroyItem removes it from the container when the page leaves.
				container.addView(ivList.get(position));
				return ivList.get(position);
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		
		mViewpager.startAutoScroll(2000);
		mViewpager.setInterval(3000);
		mViewpager.setStopScrollWhenTouch(true);
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		sceneid = getIntent().getStringExtra("sceneid");
		commonService = new CommonServiceImpl(this);
		// Runs before the layout is set; its result reaches the views only through mHandler.
		new Thread(getSceneDetailByID).start();
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		dialog.show();
		rootView = LayoutInflater.from(this).inflate(R.layout.hosiptal_instr, null);
		setContentView(rootView);
		expand_text_view = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view);
		lv_health_point = (LinearLayout) rootView.findViewById(R.id.lv_health_point);
		mViewpager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_hospital);
		img_back = (ImageView) rootView.findViewById(R.id.img_back);
		iv_hosiptal = (ImageView) rootView.findViewById(R.id.iv_hosiptal);
		et_report = (EditText) rootView.findViewById(R.id.et_report);
		bt_report = (ImageView) rootView.findViewById(R.id.bt_report);
		lv_report = (CustomListView) rootView.findViewById(R.id.lv_report);
		tv_more_report = (TextView) rootView.findViewById(R.id.tv_more_report);
		expand_text_view2 = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view2);
		tv_more_report.setOnClickListener(this);
		img_back.setOnClickListener(this);
		bt_report.setOnClickListener(this);
		lv_report.setVisibility(View.VISIBLE);
		// Comments load in parallel with the detail fetch started earlier; case SUCCESS and case 6
		// each close the dialog, whichever is handled first.
		new Thread(getSceneComment).start();
		
		mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int okPosition = position;
				// index对了，有效果就对了
				lv_health_point.getChildAt(lastIndex).setEnabled(false);
				lv_health_point.getChildAt(okPosition).setEnabled(true);

				lastIndex = okPosition;
			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			public void onPageScrollStateChanged(int state) {}
		});
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.bt_report:
			// Prepending "" turns the Editable into a String before StringUtils.isNull checks it;
			// only text that passes this check starts the post thread.
			if(StringUtils.isNull("" + et_report.getText()))
				Toast.makeText(HosiptalInstrucActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
			else
				new Thread(sendSceneComment).start();
			break;
		case R.id.tv_more_report:
			Intent intent = new Intent();
			intent.setClass(HosiptalInstrucActivity.this, ReportActivity.class);
			// Passes the same scene id on to ReportActivity.
			intent.putExtra("sceneid", sceneid);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	Runnable getSceneComment = new Runnable() {
		@Override
		public void run() {
			try {
				// Asks for page currentPage with 20 rows, for the current user's account and this
				// scene.
				String result = commonService.getSceneComment(MyApplication.getCurrentUser().getAccount(), sceneid , currentPage+"" , ""+20);
				LogUtils.i("评论数据:=" + result);
				Gson gson = new Gson();
				reportEntity = gson.fromJson(result, ReportEntity.class);
				mReportCount = reportEntity.getResult().getOutTable();
				// The whole list is logged, so an empty comment list still reaches the status
				// check.
				LogUtils.i("评论outable=" + reportEntity.getResult().getOutTable());
				LogUtils.i("评论详情数据:=" + reportEntity);
				// Case 6 is sent only when the tag is "1" and RETVAL is "S"; any other reply maps
				// to FAILURE, and a parse error or null access maps to EXCEPTION.
				if ("1".equals(reportEntity.getTag()) && reportEntity.getResult().getOutField().getRETVAL().equals("S")) {
					mHandler.sendEmptyMessage(6);
					LogUtils.i("评论数据的长度=" + mReportCount.size());
				} else {
					mHandler.sendEmptyMessage(FAILURE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(EXCEPTION);
			}
		};
	};

	/**
	 * [功能描述]: 获取医院详情信息
	 */
	Runnable getSceneDetailByID = new Runnable() {
		@Override
		public void run() {
			try {
				resultEntity = commonService.getSceneDetailByID(sceneid);
				Gson gson = new Gson();
				hosiptalInstruc = gson.fromJson(resultEntity, HosiptalInstruc.class);
				// Only RETVAL is checked here, not the tag; hosiptalInstruc is assigned before the
				// message is sent, so the handler can read it.
				if(hosiptalInstruc.getResult().getOutField().getRETVAL().equals("S")){
					mHandler.sendEmptyMessage(SUCCESS);
				}else{
					mHandler.sendEmptyMessage(FAILURE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(EXCEPTION);
			}
		};
	};

	/**
	 * [功能描述]: 发表评论
	 */
	Runnable sendSceneComment = new Runnable() {
		@Override
		public void run() {
			try {
		    // The comment text is read from et_report on this background thread when the post
		    // starts.
		    ResultEntity result = commonService.sendSceneComment(MyApplication.currentUser.getAccount(), sceneid , et_report.getText()+"");
			LogUtils.i("发表评论数据:=" + result);

            // RETVAL is read from a map in outField; "S" posts 4, while any other value, or an
            // exception, posts 5.
            String resultStr = (String) result.getResult().getOutField().get("RETVAL");
            if("S".equals(resultStr)){
            	mHandler.sendEmptyMessage(4);
            }else{
            	mHandler.sendEmptyMessage(5);
            }
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(5);
			}
		}
	};

	@Override
	protected void initStatusBarColor() {

		// The status bar uses the black colour resource; the lifecycle overrides below only call
		// through to the superclass.
		setStatusBarColor(getResources().getColor(R.color.black));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
