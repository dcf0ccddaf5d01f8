/*
 * Shows articles in five expandable groups. onCreate inflates the layout, finds the back image,
 * and creates the service and wait layer. A worker thread then fetches one article list per
 * category id and signals a handler, which builds the group list, attaches the adapter and expands
 * the first group. Expand and collapse events pass the group's new state on to the adapter. A
 * child click opens PaperInfoActivity with the fields of the chosen Paper as extras.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.adapter.DiagnosisElvAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class DiagnosisActivity extends TTBaseActivity implements ExpandableListView.OnGroupExpandListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener {
	private ImageView				mIvBack;
	private ExpandableListView		mElvDiagnosis;
	private DiagnosisElvAdapter		diagnosisElvAdapter;
	private CommonServiceImpl		commonServiceImpl;
	public WaitLayer				waitDialog;
	/**
	 * The five ids are fetched in this order, so the Nth id supplies the articles for the Nth
	 * title, icon and step label.
	 */
	private String					mTypeId1	= "241";	// 各组文章的分类 ID
	private String					mTypeId2	= "243";
	private String					mTypeId3	= "244";
	private String					mTypeId4	= "245";
	private String					mTypeId5	= "246";
	private List<Paper>				mListData1	= new ArrayList<Paper>();
	private List<Paper>				mListData2	= new ArrayList<Paper>();
	private List<Paper>				mListData3	= new ArrayList<Paper>();
	private List<Paper>				mListData4	= new ArrayList<Paper>();
	private List<Paper>				mListData5	= new ArrayList<Paper>();
	private List<List<Paper>>		mListData	= new ArrayList<List<Paper>>();
	/**
	 * Titles, icons, steps and mListData are matched by index inside the adapter, so all four must
	 * keep the same five entries in the same order.
	 */
	private String[]				mTitleItems	= new String[] { "诊断糖尿病", "得病怎么办", "使用口服药", "注射胰岛素", "并发症防与治" };
	private Integer[]				mPicItems	= new Integer[] { R.drawable.diagnosis_icon1_press,
			R.drawable.diagnosis_icon2_press, R.drawable.diagnosis_icon3_press, R.drawable.diagnosis_icon4_press,
			R.drawable.diagnosis_icon5_press };
	private String[]				mStepItems	= new String[] { "Step1", "Step2", "Step3", "Step4", "Step5" };

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnosis);
		initTitle();
		// initTitle must run before initListener, because initListener uses the mIvBack that
		// initTitle assigns; initResourceId also starts the fetch.
		initResourceId();
		initListener();
	}

	@Override
	protected void initStatusBarColor() {
		setStatusBarColor(getResources().getColor(R.color.black));
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
	}

	private void initResourceId() {
		commonServiceImpl = new CommonServiceImpl(this);
		waitDialog = new WaitLayer(this, false, false);
		mElvDiagnosis = (ExpandableListView)findViewById(R.id.elv_diagnosis);
		mElvDiagnosis.setOnGroupExpandListener(this);
		mElvDiagnosis.setOnGroupCollapseListener(this);
		mElvDiagnosis.setOnChildClickListener(this);
		sendGetInfoRequest();
	}

	private void sendGetInfoRequest() {
		waitDialog.show();
		// Each GetPaperList call asks for page 1 with up to 100 articles. The calls run here, off
		// the main thread, and their results replace the empty lists that the fields start with.
		new Thread() {
			public void run() {
				mListData1 = commonServiceImpl.GetPaperList(mTypeId1, 1, 100);
				mListData2 = commonServiceImpl.GetPaperList(mTypeId2, 1, 100);
				mListData3 = commonServiceImpl.GetPaperList(mTypeId3, 1, 100);
				mListData4 = commonServiceImpl.GetPaperList(mTypeId4, 1, 100);
				mListData5 = commonServiceImpl.GetPaperList(mTypeId5, 1, 100);
				// The message only signals that all five lists are set; handleMessage ignores its
				// what value.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * The Handler is created during field setup on the main thread, so handleMessage runs there
	 * and may touch the views.
	 */
	private Handler	handler	= new Handler() {
								public void handleMessage(Message msg) {
									waitDialog.closeDialog();
									// Adds the fetched lists in group order, so mListData index i
									// holds the articles of group i.
									mListData.add(mListData1);
									mListData.add(mListData2);
									mListData.add(mListData3);
									mListData.add(mListData4);
									mListData.add(mListData5);
									diagnosisElvAdapter = new DiagnosisElvAdapter(DiagnosisActivity.this,
											mTitleItems, mPicItems, mListData, mStepItems);
									mElvDiagnosis.setAdapter(diagnosisElvAdapter);
									// Expanding here calls onGroupExpand, which needs
									// diagnosisElvAdapter; it was assigned just above, so it is
									// not null.
									mElvDiagnosis.expandGroup(0);
								};
							};

	private void initTitle() {
		mIvBack = (ImageView)findViewById(R.id.img_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				// Closes this screen and returns to the previous one.
				finish();
				break;
		}
	}

	// OnGroupExpandListener一组展开并改变状态
	@Override
	public void onGroupExpand(int groupPosition) {
		// Can only be reached once the adapter is set, because the list shows no groups before
		// then.
		diagnosisElvAdapter.changeState(groupPosition, true);
	}

	// OnGroupCollapseListener一组闭合并改变状态
	@Override
	public void onGroupCollapse(int groupPosition) {
		diagnosisElvAdapter.changeState(groupPosition, false);
	}

	// OnChildClickListener点击某一项跳转到详细页面
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Finds the Paper by group index, then child index, in the same mListData the adapter
		// displays, so the clicked row and the extras refer to one article. Returning true marks
		// the click as handled.
		Intent intent = new Intent(DiagnosisActivity.this, PaperInfoActivity.class);
		intent.putExtra("ID", mListData.get(groupPosition).get(childPosition).getID());
		intent.putExtra("URL", mListData.get(groupPosition).get(childPosition).getURL());
		intent.putExtra("pic", mListData.get(groupPosition).get(childPosition).getIMAGE());
		intent.putExtra("title", mListData.get(groupPosition).get(childPosition).getCONTENT());
		intent.putExtra("TYPE", mListData.get(groupPosition).get(childPosition).getTYPE());
		intent.putExtra("QUIZID", mListData.get(groupPosition).get(childPosition).getQUIZID());
		startActivity(intent);
		return true;

	}
}
