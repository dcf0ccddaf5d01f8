/*
 * Shows a paged list of doctors for a scene id, 20 per page, fetched with
 * CommonServiceImpl.GetDoctorList on new background threads. Each worker posts its page to the
 * main-thread handler, which appends it to mAllDoctor (the list the adapter shows) and then sends
 * message 0 so the views are refreshed. Pull-to-refresh restarts at page 1, while load-more raises
 * currentPage before the fetch starts. A search event sets the keyword and type, and type decides
 * which runnable load-more uses afterwards.
 */
package net.jallarex.health.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.FaqInfoActivity;
import net.jallarex.health.R;
import net.jallarex.health.SearchActivity;
import net.jallarex.health.adapter.DoctorAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.common.EventThing;

public class DoctorListActivity extends TTBaseActivity{
    private ImageView img_back;
    private View rootView;
    private ImageView search_doctor;
    private TextView tv_title;
    private TextView nodata;
    private ListView lv_doctor;
    private String sceneid; 
    private MaterialRefreshLayout refershview;
    private RelativeLayout rl_back;
    private CommonServiceImpl commonServiceImpl;
    String searchResult = "";
    /**
     * -1 means plain listing and 1 means search. Only onEventMainThread sets 1, and only
     * pull-to-refresh sets it back to -1.
     */
    int type = -1;//搜索
    private WaitLayer waitLayer;
    private DoctorAdapter mLv_one;
    /**
     * mListData keeps only the latest fetched page and is used to spot an empty page. mAllDoctor
     * accumulates every page shown.
     */
    private List<Doctor> mListData = new ArrayList<Doctor>();
    private List<Doctor> mAllDoctor = new ArrayList<Doctor>();
    /**
     * Page number sent to the service, starting at 1. Load-more raises it before fetching, and a
     * null or empty page lowers it again.
     */
    private int currentPage = 1;
    @Override
    protected void initStatusBarColor() {
    	setStatusBarColor(getResources().getColor(R.color.black));
    }

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		
	}
	
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
    	rootView = LayoutInflater.from(this).inflate(R.layout.activity_doctorlist,null);
    	setContentView(rootView);
    	waitLayer = new WaitLayer(this);
    	refershview = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
    	rl_back = (RelativeLayout)rootView.findViewById(R.id.rl_back);
    	rl_back.setVisibility(View.VISIBLE);
    	lv_doctor = (ListView)rootView.findViewById(R.id.lv_doctor);
    	search_doctor = (ImageView)findViewById(R.id.search_doctor);//sou
    	tv_title = (TextView)findViewById(R.id.tv_title);
    	img_back = (ImageView)findViewById(R.id.img_back);
    	search_doctor.setVisibility(View.VISIBLE);
    	// The extra may be absent. The runnables replace a null sceneid with "" before each
    	// request.
    	sceneid = getIntent().getStringExtra("sceneid");
    	String title = getIntent().getStringExtra("title");
    	if(!StringUtils.isNull(title)){
    		tv_title.setText(title);
    	}
    	nodata=(TextView)rootView.findViewById(R.id.nodata);//没有数据
    	lv_doctor.setVisibility(View.VISIBLE);
    	initRefersh();
    	lv_doctor.setEmptyView(nodata);
    	commonServiceImpl = new CommonServiceImpl(this);
    	lv_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from mAllDoctor, the same list the adapter displays, so the tapped
				// position matches the row.
				Doctor item = mAllDoctor.get(position);
				selectId = position;
				String ID = item.getId();
				Intent intent = new Intent();
				intent.setClass(DoctorListActivity.this, FaqInfoActivity.class);
				intent.putExtra("ID",ID);
				intent.putExtra("HX_USER",item.getHUAN_USERNAME());
				intent.putExtra("UNREAD", item.getUNREAD());
				intent.putExtra("TYPE", item.getTYPE());
				intent.putExtra("ACTIVITYID", item.getACTIVITYID());
				startActivity(intent);
			}});
    	waitLayer.show();
    	// The adapter is given mAllDoctor itself, so the clear and addAll calls in posted
    	// runnables change what it shows once notifyDataSetChanged runs.
    	mLv_one = new DoctorAdapter(this,mAllDoctor,rootView);
        lv_doctor.setAdapter(mLv_one);
    	new Thread(getDoctorList).start();
    	search_doctor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoctorListActivity.this, SearchActivity.class);
				intent.putExtra("secnce", 1);
				startActivity(intent);
			}
		});
    	img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
    }
    /**
     * Message 0 is only sent after a non-null page has been appended. An empty total list (for
     * example, page 1 returned no doctors) ends both refresh animations and shows a toast instead
     * of calling initDoctorList.
     */
    private Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case 0:
    			waitLayer.closeDialog();
    	    	if(mAllDoctor.size()==0){
    	    		mLv_one.notifyDataSetChanged();
    	    		refershview.finishRefresh();
    	    		refershview.finishRefreshLoadMore();
    	    		Toast.makeText(DoctorListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
    	    	}else{
    	    		initDoctorList();
    	    	}
    			break;
    		}
    	}
    	
    };
    //加载医生列表
    private void initDoctorList() {
    	lv_doctor.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
		refershview.finishRefresh();
		refershview.finishRefreshLoadMore();
		// For an empty latest page, such as page 3 coming back with no items, currentPage steps
		// back to 2 and load-more is turned off, so the same page is not counted as loaded.
		if (mListData == null || mListData.size() == 0) { 
			showSnack("抱歉，暂时没有医生。", rootView);
			currentPage--;
			refershview.setLoadMore(false);
		} else {
			mLv_one.notifyDataSetChanged();
		}
	}
    /**
     * Written by the item click listener with the tapped position.
     */
    private int selectId;
    
    //分页加载
    private Runnable getDoctorList = new Runnable() {
		@Override
		public void run() {
			//小于等于一页
			final boolean restart = currentPage <= 1;
			if (restart) {
            currentPage =1;
            refershview.setLoadMore(true);
	    	}
        	if(StringUtils.isNull(sceneid)){
        		sceneid = "";
        	}
        	// The page number is sent as text with a page size of "20". searchResult is sent as it
        	// stands, so a keyword set by a search event is still sent here.
        	final List<Doctor> page =commonServiceImpl.GetDoctorList(sceneid, currentPage+"", "20", searchResult, "", "", "");
        	mListData = page;
        	// A null page means nothing was returned. The list is cleared only on a restart,
        	// currentPage is stepped back (3 back to 2), and load-more is disabled.
        	if (page == null) { 
        		handler.post(new Runnable() {
        			public void run() {
        				if (restart) {
        					mAllDoctor.clear();
        				}
        				waitLayer.closeDialog();
        				refershview.finishRefresh();
        				refershview.finishRefreshLoadMore();
        				currentPage--;
        				refershview.setLoadMore(false);
        				mLv_one.notifyDataSetChanged();
        				Toast.makeText(DoctorListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
        			}
        		});
        	} else {
        		// Appends on the main thread, so earlier pages stay in the list. The adapter is
        		// refreshed there by the handler.
        		handler.post(new Runnable() {
        			public void run() {
        				if (restart) {
        					mAllDoctor.clear();
        				}
        				mAllDoctor.addAll(page);
        				// Queued from inside the posted runnable, so the handler runs only after
        				// the page has been added to mAllDoctor.
        				handler.sendEmptyMessage(0);
        			}
        		});
        	}
		}
	};
    //搜索
	private Runnable getSearchDoctorList = new Runnable() {
		// Makes the same request as getDoctorList, but also checks the adapter before notifying
		// and handles IllegalStateException from the request.
		@Override
		public void run() {
			//小于等于一页
			final boolean restart = currentPage <= 1;
			if (restart) {
				currentPage =1;
				refershview.setLoadMore(true);
			}
			if(StringUtils.isNull(sceneid)){
				sceneid = "";
			}
			try {
				final List<Doctor> page =commonServiceImpl.GetDoctorList(sceneid, currentPage+"", "20", searchResult, "", "", "");
				mListData = page;
				if (page == null) { 
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (restart) {
								mAllDoctor.clear();
							}
							waitLayer.closeDialog();
							refershview.finishRefresh();
							refershview.finishRefreshLoadMore();
							currentPage--;
							refershview.setLoadMore(false);
							if(mLv_one!=null){
								mLv_one.notifyDataSetChanged();
							}
							Toast.makeText(DoctorListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (restart) {
								mAllDoctor.clear();
							}
							mAllDoctor.addAll(page);
							handler.sendEmptyMessage(0);
						}
					});
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
				handler.post(new Runnable() {
					@Override
					public void run() {
						waitLayer.closeDialog();
						mAllDoctor.clear();
						mLv_one.notifyDataSetChanged();
						lv_doctor.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
					}
				});
			}
			
		}
	};
    private void initRefersh() {
		refershview.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// A refresh always uses the plain listing runnable and resets type, so later
				// load-more pages also come from the plain listing.
				currentPage = 1;
				type = -1;
				lv_doctor.setVisibility(View.VISIBLE);
		        nodata.setVisibility(View.GONE);
		        new Thread(getDoctorList).start();
				
			}

			@Override
			public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// currentPage is raised on the main thread before the worker starts, so the worker
				// sees a page above 1 and appends instead of clearing.
				if(type==1){
					currentPage++;
					new Thread(getSearchDoctorList).start();
				}else{
					currentPage++;
		        	new Thread(getDoctorList).start();
				}
			}
		});
	}
    @Override
	public void onEventMainThread(ResultEvent resultEvent) {
    	// Only stores the new scene id and starts no fetch. The next refresh or load-more sends
    	// it.
    	if(resultEvent.getType()==EventThing.SENICE){
    		sceneid = ""+resultEvent.getResult();
    		LogUtils.e(sceneid+"&&&");
    	}else if (resultEvent.getType() == EventThing.SEARCHDOCTOR) {
    		// Resets paging and empties the shown list before the search fetch, so the search
    		// results start from page 1.
    		type = 1;//判断是搜索
    		currentPage = 1;
    		mAllDoctor.clear();
    		searchResult = (String) resultEvent.getResult();
    		waitLayer.show();
    		new Thread(getSearchDoctorList).start();
    	}
	}
    
}
