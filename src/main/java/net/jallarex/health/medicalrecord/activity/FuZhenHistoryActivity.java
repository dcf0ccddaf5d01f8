/*
 * Lists the user's medical records page by page in a pull-to-refresh list, ten per request,
 * filtered by a search type that the spinner sets. getData is the single fetch path: a pull-down
 * or a spinner change resets to page one and replaces the list, while a pull-up asks for the next
 * page and appends to it. mCurrentPage is advanced before each request and stepped back when the
 * request fails. A tapped record opens its detail screen, with its visit kind and ID passed as
 * extras.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.medicalrecord.adapter.MyFuZhenSelectAdapter;
import net.jallarex.health.medicalrecord.bean.MyFuZhenBean;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;

public class FuZhenHistoryActivity extends TTBaseActivity {

	private View rootView;
	private ImageView imgBack;
	private TextView caseNumber;
	private PullToRefreshListView fuzhenHistory;
	private MyFuZhenSelectAdapter fuZhenAdapter;
	/**
	 * One-based page number sent with each request; it is changed before getData runs, never
	 * inside a successful response.
	 */
	private int mCurrentPage = 1; //当前页的状态
	private MyFuZhenBean fuZhenListBean;
	private List<MyFuZhenBean.ResultEntity.OutTableEntity.ListEntity> listAll;
	/**
	 * Sent as the query type; the spinner sets 1 for position 0 and 2 for position 1.
	 */
	private int searchType = 1; //查询类型
	private WaitLayer waitLayer;
	private static final int REFERSHFDATA = 0x0010;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	private Spinner spinner1;

	@Override
	protected void initStatusBarColor() {
		setStatusBarColor(getResources().getColor(R.color.black));
	}

	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		// listAll is the single backing list passed to the adapter, so it is cleared and refilled
		// in place rather than replaced.
		listAll = new ArrayList<>();
		waitLayer = new WaitLayer(this);
	}

	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_fuzhen_history, null);
		setContentView(rootView);

		initView();
		initListencer();

		waitLayer.show();
		getData();
	}

	private void getData() {

		// Page, page size "10" and type are sent as strings; both callbacks close the wait layer
		// and end the pull animation so the list can be pulled again.
		CommonHTTP.getAllMedicalRecordList(mCurrentPage + "", "10", searchType + "", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				waitLayer.closeDialog();
				try {
					fuzhenHistory.onRefreshComplete();
					LogUtils.e(response);
					Gson json = new Gson();
					fuZhenListBean = json.fromJson(response, MyFuZhenBean.class);
					caseNumber.setText(StringUtils.isNull(fuZhenListBean.getResult().getMedicalnumber() + "") ? " " : "编号：" +
							fuZhenListBean.getResult().getMedicalnumber());

					List<MyFuZhenBean.ResultEntity.OutTableEntity.ListEntity> list = fuZhenListBean.getResult().getOutTable().getList();
					// A page-one response replaces the list, while later pages append, so pulling
					// up twice after a refresh gives pages 1, 2 and 3 in order.
					if (mCurrentPage == 1 && listAll != null) {
						listAll.clear();
					}
					if (list != null) {
						listAll.addAll(list);
					}

					// The adapter is created on the first successful response; after that the same
					// adapter is given the current type and told the shared list changed.
					if (fuZhenAdapter == null) {
						fuZhenAdapter = new MyFuZhenSelectAdapter(FuZhenHistoryActivity.this, listAll);
						fuzhenHistory.setAdapter(fuZhenAdapter);
					} else {
						fuZhenAdapter.setType(searchType);
						fuZhenAdapter.notifyDataSetChanged();
						handler.sendEmptyMessageDelayed(REFERSHFDATA,500);
					}
				}catch (Exception e){
					waitLayer.closeDialog();
					fuzhenHistory.onRefreshComplete();
					e.printStackTrace();
					// Undoes the increment from onPullUpToRefresh so the failed page is asked for
					// again: a failure on page 3 returns to 2, and the next pull-up requests 3
					// once more. Page 1 is never lowered.
					if (mCurrentPage > 1) {
						mCurrentPage--;
					}
					Toast.makeText(FuZhenHistoryActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				waitLayer.closeDialog();
				fuzhenHistory.onRefreshComplete();
				LogUtils.e(error.toString());
				// Same rollback as the parse-failure path, but a network error shows no toast.
				if (mCurrentPage > 1) {
					mCurrentPage--;
				}
			}
		});
	}

	private void initListencer() {
		fuzhenHistory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts from page 1, which clears listAll when the response
				// arrives.
				mCurrentPage = 1;
				waitLayer.show();
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up moves to the next page before fetching; the failure paths step it back.
				mCurrentPage++;
				waitLayer.show();
				getData();
			}
		});

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any spinner change resets to page 1 so results of the old type are cleared and
				// not mixed with the new one.
				switch (position) {
					case 0:
						searchType = 1;
						mCurrentPage = 1;
						waitLayer.show();
						getData();
						break;
					case 1:
						searchType = 2;
						mCurrentPage = 1;
						waitLayer.show();
						getData();
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		fuzhenHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtils.e(position + "点击ITEM");
				Intent intent = new Intent(FuZhenHistoryActivity.this, MyHistoryActivity.class);
				// The click position is one ahead of listAll, so position 1 is listAll[0]. Visit
				// kinds "1" and "3" send TYPE false, while "2" and "4" send TYPE true; any other
				// kind sends no TYPE extra.
				if (listAll.get(position - 1).getFirstvisit().equals("1") || listAll.get(position - 1).getFirstvisit().equals("3")) {
					intent.putExtra("TYPE", false);
				} else if (listAll.get(position - 1).getFirstvisit().equals("2") || listAll.get(position - 1).getFirstvisit().equals("4")) {
					intent.putExtra("TYPE", true);
				}
				// The raw visit kind and the record ID, as a string, are always passed, whatever
				// TYPE was set to.
				intent.putExtra("CASETYPE", listAll.get(position - 1).getFirstvisit());
				intent.putExtra("MEDICID", listAll.get(position - 1).getId() + "");
				startActivity(intent);
			}
		});

	}

	private void initView() {
		imgBack = (ImageView) findViewById(R.id.img_back);
		caseNumber = (TextView) findViewById(R.id.tv_case_number);
		fuzhenHistory = (PullToRefreshListView) findViewById(R.id.lv_fuzhen_history);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
	}
}
