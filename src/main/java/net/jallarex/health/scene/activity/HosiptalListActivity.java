/*
 * Shows a paged list of scene entries for one category, picked by the "type" intent extra, and
 * lets the user open a group chat for an entry or search the category. Pages of 10 rows are
 * fetched on new threads through CommonServiceImpl. showMessage and showMessageMore append the
 * rows to mAllData and post message codes to the handler, which updates the refresh layout and
 * adapter on the UI thread. First load and pull-to-refresh restart from page 1, load-more appends
 * the next page, and a failure or empty result rolls the page number back. mAllData is shared by
 * the fetch threads, the handler, the adapter and the item-click threads.
 */
package net.jallarex.health.scene.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.jallarex.health.R;
import net.jallarex.health.SearchActivity;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.scene.adapter.HosipterAdapter;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;

public class HosiptalListActivity extends TTBaseActivity{

	
	private RecyclerView mListrView;
	public View rootView;
	private ImageView img_back,iv_search;
	private TextView tv_title;
	private int typeId;
	private CommonServiceImpl commonService;

	private MaterialRefreshLayout refershview;
	/**
	 * Last response from whichever fetch runnable ran most recently; passed straight to
	 * showMessage or showMessageMore.
	 */
	ResultEntity sceneListByType;
	/**
	 * Rows of the latest fetched page, held until they are appended to mAllData.
	 */
	List<Map<String, Object>> outTable;
	/**
	 * Message codes posted by the fetch threads and handled by the handler below.
	 */
	public static final int SUCCESS = 1;
	public static final int FAILURE = 2;
	public static final int MOREFAILURE = 3;
	public static final int NODATA = 4;
	public static final int CHATTYPE_GROUP = 2;
	/**
	 * All rows shown; appended on worker threads before a SUCCESS message is posted, and read by
	 * the handler and the item-click thread.
	 */
	List<Map<String, Object>> mAllData = new ArrayList<Map<String, Object>>();

	private HosipterAdapter hosipterAdapter;
	/**
	 * Set on the UI thread by an item tap and read by the join-group thread started for that tap.
	 */
	private int currposition = 0 ;
	/**
	 * One-based page number, sent to the service as a string; the handler decrements it to undo a
	 * failed or empty load-more.
	 */
	private int currentpage = 1;
	@Override
	protected void initStatusBarColor() {
		setStatusBarColor(getResources().getColor(R.color.green_));
	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views.
	 */
	Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what==SUCCESS){
				refershview.finishRefreshLoadMore();
				refershview.finishRefresh();
				// An empty list only shows a toast; the adapter keeps its current data but is
				// still notified below.
				if(mAllData.size()==0){
					Toast.makeText(HosiptalListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
				}else{
					hosipterAdapter.setData(mAllData);
				}
				mListrView.setVisibility(View.VISIBLE);
				hosipterAdapter.notifyDataSetChanged();
			}else if(msg.what==FAILURE){
				refershview.finishRefreshLoadMore();
				refershview.finishRefresh();
				Toast.makeText(HosiptalListActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
			}else if(msg.what==MOREFAILURE){
				refershview.finishRefresh();
				refershview.finishRefreshLoadMore();
				// Undoes the increment made by getHosiptalmore, so a failed request for page 3
				// leaves the page at 2 and the next load-more asks for page 3 again.
				currentpage--;
				Toast.makeText(HosiptalListActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
			}else if(msg.what == NODATA){
				// Same rollback as a failure, and load-more is turned off. showMessageMore sends
				// SUCCESS right after NODATA, and that message stops the load-more spinner.
				currentpage--;
				refershview.setLoadMore(false);
				Toast.makeText(HosiptalListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			}else if(msg.what ==153) {
				refershview.finishRefreshLoadMore();
			}
		};
	};


	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		mAllData = new ArrayList<Map<String,Object>>();
		Intent intent = getIntent();
		// With no "type" extra the screen behaves as category 1.
		typeId = intent.getIntExtra("type", 1);


	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_hospital, null);
		setContentView(rootView);
		mListrView = (RecyclerView) rootView.findViewById(R.id.rv_scence_hospital);
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mListrView.setLayoutManager(manager);
		// A transparent 12dp divider acts as spacing between rows.
		mListrView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT)
				.size(DensityUtil.dip2px(this, 12.0f)).build());
		iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
		img_back = (ImageView)rootView.findViewById(R.id.img_back);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		refershview = (MaterialRefreshLayout) findViewById(R.id.refresh);
		initRefersh();


		// Only types 1, 2, 3, 5 and 6 set a title; any other value keeps the layout's own text.
		switch(typeId){
		case 1:
			tv_title.setText("名院");
			break;
		case 2:
			tv_title.setText("厂商");
			break;
		case 3:
			tv_title.setText("保险");
			break;
		case 5:
			tv_title.setText("高端医疗");
			break;
		case 6:
			tv_title.setText("健康图书馆");
			break;
		}
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		commonService = new CommonServiceImpl(this);
		// Closed by showMessage or showMessageMore once the first fetch returns.
		dialog.show();
		outTable = new ArrayList<Map<String,Object>>();
		// The adapter receives the same list instance that the fetch threads append to.
		hosipterAdapter = new HosipterAdapter(this,mAllData);
		mListrView.setAdapter(hosipterAdapter);
		hosipterAdapter.setItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int pos) {
				currposition = pos;
				dialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// joinGroup blocks, which is why the tap starts a thread.
							// Concatenating with "" turns the stored group id into a string, and a
							// missing key becomes "null".
							EMGroupManager.getInstance().joinGroup(mAllData.get(currposition).get("huanxingroupid")+"");
							// The dialog is a view object, so it is dismissed on the UI thread
							// through the handler.
							handler.post(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
								}
							});
							Intent intent = new Intent(HosiptalListActivity.this,ChatActivity.class);
							// Types 1 and 5 pass chat=false and types 2, 3 and 6 pass true. Other
							// types leave the extra unset.
							switch (typeId){
								case 1:
								case 5:
									intent.putExtra("chat",false);
									break;
								case 2:
								case 3:
								case 6:
									intent.putExtra("chat",true);
									break;
							}
							intent.putExtra("chatType", CHATTYPE_GROUP);
							intent.putExtra("type", "group");
							intent.putExtra("hosiptal",mAllData.get(currposition).get("name")+"");
							intent.putExtra("user_icon",mAllData.get(currposition).get("pic")+"");
							intent.putExtra("groupId",mAllData.get(currposition).get("huanxingroupid")+"");
							intent.putExtra("sceneid",mAllData.get(currposition).get("id")+"");
							LogUtils.e(mAllData.get(currposition).get("id")+"场景id");
							startActivity(intent);
						} catch (EaseMobException e) {
							// If joining fails, the chat screen still opens for the same entry,
							// but always with chat=false and from the UI thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();

									Intent intent = new Intent(HosiptalListActivity.this,ChatActivity.class);
									intent.putExtra("chat", false);
									intent.putExtra("chatType", CHATTYPE_GROUP);
									intent.putExtra("type", "group");
									intent.putExtra("hosiptal",mAllData.get(currposition).get("name")+"");
									intent.putExtra("user_icon",mAllData.get(currposition).get("pic")+"");
									intent.putExtra("groupId",mAllData.get(currposition).get("huanxingroupid")+"");
									intent.putExtra("sceneid",mAllData.get(currposition).get("id")+"");
									LogUtils.e(mAllData.get(currposition).get("id")+"场景id");
									startActivity(intent);
								}
							});
						}
					}
				}).start();
			}

			@Override
			public void onItemLongClick(View v, int pos) {

			}
		});
		new Thread(getHosiptal).start();
		iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startIntent = new Intent(HosiptalListActivity.this, SearchActivity.class);
				startIntent.putExtra("typeId", typeId);
				// The reply is recognised in onActivityResult by result code 17, not by this
				// request code.
				startActivityForResult(startIntent, 17);
			}
		});
	}
	Runnable getHosiptal = new Runnable() {
		@Override
		public void run() {
			// A refresh always restarts at page 1 and drops the rows already loaded.
			currentpage  =1;
			mAllData.clear();
			// typeId goes to the service as the same digit string; for any other value
			// sceneListByType keeps the previous response.
			switch(typeId){
			case 1:
				sceneListByType = commonService.getSceneListByType("1",currentpage+"", "10");
				break;
			case 2:
				sceneListByType = commonService.getSceneListByType("2",currentpage+"", "10");
				break;
			case 3:
				sceneListByType = commonService.getSceneListByType("3",currentpage+"", "10");
				break;
			case 5:
				sceneListByType = commonService.getSceneListByType("5",currentpage+"", "10");
				break;
			case 6:
				sceneListByType = commonService.getSceneListByType("6",currentpage+"", "10");
				break;
			default:
				break;
			}
			showMessage(sceneListByType);
		}
	};

	Runnable getHosiptalmore = new Runnable() {
		@Override
		public void run() {
			// The page is advanced before the request; the handler decrements it again on
			// MOREFAILURE or NODATA.
			currentpage ++;
			switch(typeId){
				case 1:
					sceneListByType = commonService.getSceneListByType("1",currentpage+"", "10");
					break;
				case 2:
					sceneListByType = commonService.getSceneListByType("2",currentpage+"", "10");
					break;
				case 3:
					sceneListByType = commonService.getSceneListByType("3",currentpage+"", "10");
					break;
				case 5:
					sceneListByType = commonService.getSceneListByType("5",currentpage+"", "10");
					break;
				case 6:
					sceneListByType = commonService.getSceneListByType("6",currentpage+"", "10");
					break;
				default:
					break;
			}
			showMessageMore(sceneListByType);
		}
	};

	/**
	 * True until search results are shown; while false, a pull-to-refresh only stops the spinner
	 * so the search results stay on screen.
	 */
	private boolean isReferse = true;
	private void initRefersh() {
		refershview.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				if (isReferse == true) {//如果是全部刷新记录,因为跟搜索用的同一个recylerview所以加个if判断
					// Re-enables load-more, which NODATA may have turned off.
					refershview.setLoadMore(true);
					new  Thread(getHosiptal).start();
				} else {
					refershview.finishRefresh();
				}
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				new Thread(getHosiptalmore).start();
			}
		});
	}
	@Override
	protected void onResume() {

		super.onResume();
	}
	/**
	 * A tag of "1" means success. The rows are the first table in the result's out table. Any
	 * exception during extraction yields an empty list, so SUCCESS is still sent and the handler
	 * shows its no-data toast.
	 */
	public void showMessage(ResultEntity sceneListByType) {
		if(sceneListByType.getTag().equals("1")){
			dialog.closeDialog();
			LogUtils.d("success");
			try{
				outTable = (List<Map<String, Object>>)sceneListByType.getResult().getOutTable().get(0);
			}catch(Exception e){
				outTable = new ArrayList<Map<String, Object>>();
			}
			mAllData.addAll(outTable);
			handler.sendEmptyMessage(SUCCESS);
		}else{
			dialog.closeDialog();
			handler.sendEmptyMessage(FAILURE);
			LogUtils.d("error");
		}
	}

	/**
	 * Unlike showMessage, this appends to the existing rows and checks for an empty page. Example:
	 * if page 4 comes back with no rows, outTable.get(0) throws, NODATA is sent and rolls the page
	 * back to 3, and SUCCESS then follows with nothing added.
	 */
	public void showMessageMore(ResultEntity sceneListByType) {
		if(sceneListByType.getTag().equals("1")){
			dialog.closeDialog();
			LogUtils.d("success");
			try{
				outTable = (List<Map<String, Object>>)sceneListByType.getResult().getOutTable().get(0);
			}catch(Exception e){
				e.printStackTrace();
				outTable = new ArrayList<Map<String, Object>>();
			}
			try{
				// Only the first row is checked; a page whose first row is a non-empty map counts
				// as data.
				if(outTable.get(0)==null || outTable.get(0).isEmpty() || outTable.get(0).size()==0){
					handler.sendEmptyMessage(NODATA);
				}
			}catch(Exception e){
				handler.sendEmptyMessage(NODATA);
			}
			// outTable can be null here only if the response's first table is itself null; the
			// catch above never produces null.
			if (outTable!=null) {
				mAllData.addAll(outTable);
				handler.sendEmptyMessage(SUCCESS);
			}else{
				handler.sendEmptyMessage(153);
			}
		}else{
			dialog.closeDialog();
			LogUtils.d("error");
			handler.sendEmptyMessage(MOREFAILURE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==17) {
			final ResultEntity resultEntity = (ResultEntity) data.getSerializableExtra("search");
			try {
				// Replaces mAllData with the search list itself, so a later refresh clears and
				// refills this list rather than the original one.
				mAllData = (List<Map<String, Object>>) resultEntity.getResult().getOutTable().get(0);
				// An empty search list throws here and is handled by the catch branch; a list
				// whose first row is empty hides the RecyclerView.
				if(mAllData.get(0).size()==0){
					Toast.makeText(this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
					mListrView.setVisibility(View.GONE);
				}else{
					mListrView.setVisibility(View.VISIBLE);
					// Load-more and pull-to-refresh are both turned off so paging does not mix
					// server pages into the search results.
					refershview.setLoadMore(false);
					isReferse = false;
					hosipterAdapter.setData(mAllData);
				}
			}catch (Exception e){
				e.printStackTrace();
				showSnack("暂无搜索结果", rootView);
				// Clears whatever list mAllData refers to at this point, which may already be the
				// search list.
				mAllData.clear();
				hosipterAdapter.setData(mAllData);
			}
		}
	}


	/**
	 * getCount returns a value from 0 to 4: nextInt(5) gives 0–4, "% 6" leaves it unchanged and
	 * min adds 0. getView inflates a fresh item_image view each time, with a 20px right margin,
	 * and does not reuse the recycled view.
	 */
	class PeppleAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			int min = 0;
			int max = 5;
			Random random = new Random();
			int s = random.nextInt(max)%(max-min+1) + min;
			return s;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setMargins(0, 0, 20, 0);
			View view = View.inflate(HosiptalListActivity.this, R.layout.item_image, null);
			view.setLayoutParams(layout);
			return view;
		}

	}
}
