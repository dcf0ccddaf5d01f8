/*
 * Lists the user's orders page by page in a pull-to-refresh RecyclerView, and lets each row be
 * opened, deleted, refunded or paid. loadData is the only fetch path. onRefresh clears allList and
 * resets pageIndex to 1, onLoadMore raises pageIndex, and each reply appends its rows to allList.
 * Row buttons call STClient to delete or refund, and payment goes to WXPayUtils or AilPay
 * depending on the order's paytype. AilPay receives mHandler, which turns result messages into
 * PayResultActivity launches. Tapping a row opens MyOrderDetailActivity.
 */
package net.jallarex.health.leftmenu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.Constant;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.leftmenu.adapter.MyOrderAdapter;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.pay.AilPay;
import net.jallarex.health.pay.PayInfo;
import net.jallarex.health.pay.PayResult;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.wxapi.PayResultActivity;
import net.jallarex.health.wxapi.WXPayUtils;

public class MyOrderActivity extends STActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

	private AppBarLayout mToolbarinclude;
	private ImageView btn_back;
	private TextView tv_title;

	private RecyclerView mRvRecyclerView;
	private MyOrderAdapter adapter;
	/**
	 * Rows loaded so far across all pages, in display order. Click positions from the adapter
	 * index straight into this list.
	 */
	private List<MyOrderBean.ResultBean.OutTableBean> allList=new ArrayList<>();

	private CanRefreshLayout refreshLayout;
	/**
	 * 1-based page number sent to getMyActivity. A failed or offline load lowers it again, but
	 * never below 1; for example, a failure while loading page 3 leaves it at 2, so the next
	 * load-more retries page 3.
	 */
	private int pageIndex=1;
	RelativeLayout noData;
	/**
	 * Server CURRENTTIME from the latest successful reply, passed to the detail screen. It stays
	 * null until the first page arrives.
	 */
	private String systemTime;
	/**
	 * Message "what" codes for mHandler: SDK_PAY_FLAG carries a result string in msg.obj, and
	 * SDK_CHECK_FLAG carries a value that is shown in a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initView();
		// initListener sets text on tv_title, so it must run after initView has bound that view.
		initListener();


		refreshLayout = (CanRefreshLayout)findViewById(R.id.refersh_layout);
		flLoad = (FrameLayout) findViewById(R.id.fl_load);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);



		// The empty-state view is inflated without a parent, so it gets explicit MATCH_PARENT
		// layout params below before it becomes the adapter's empty view.
		noData = (RelativeLayout) View.inflate(this,R.layout.no_data,null);
		((ImageView)noData.findViewById(R.id.iv_no_data)).setImageResource(R.drawable.no_order);
		((TextView)noData.findViewById(R.id.tv_no_data)).setText("你还未有过任何订单");


		adapter = new MyOrderAdapter(allList);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		mRvRecyclerView.setLayoutManager(layoutManager);



		mRvRecyclerView.setAdapter(adapter);
		// The adapter's own load-more is turned off, and paging is driven only by the
		// CanRefreshLayout listeners.
		adapter.setEnableLoadMore(false);
		noData.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		adapter.setEmptyView(noData);
		mRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.color(getResources().getColor(R.color.divider_list))
				.size(DensityUtil.dip2px(this, 8)).build());

		// The first page is requested at once with pageIndex 1.
		loadData();

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The row is taken from allList by adapter position. The delete branch needs its
				// order, and the pay branch needs both its order and its activity.
				final MyOrderBean.ResultBean.OutTableBean tableBean =allList.get(position);
				final MyOrderBean.ResultBean.OutTableBean.OrderBean order=tableBean.getOrder();
				MyOrderBean.ResultBean.OutTableBean.DoctorBean doctor=tableBean.getDoctor();
				final MyOrderBean.ResultBean.OutTableBean.ActivityBean activity= tableBean.getActivity();
				switch (view.getId()) {
					case R.id.item_myorder_del_btn:
						final MaterialDialog md = new MaterialDialog(mContext);
						md.title("您确定要删除订单吗？");
						md.content("删除订单将无法恢复");
						md.btnText("删除订单", "我再想想");
						// The left button confirms the delete and sends delOrderByID with the
						// order id. The right button only dismisses the dialog.
						md.setOnBtnClickL(new OnBtnClickL() {//左
							@Override
							public void onBtnClick() {
								dialog.show();
								STSubScriber subScriber = new STSubScriber<ResultEntity>() {
									@Override
									public void onError(Throwable e) {
										// On error the progress dialog and the confirm dialog
										// close without a toast, and the error is reported through
										// MobclickAgent.
										MyOrderActivity.this.dialog.closeDialog();
										MobclickAgent.reportError(mContext,e);
										md.dismiss();
									}

									@Override
									public void onNext(ResultEntity mResultEntity) {
										Logger.json(new Gson().toJson(mResultEntity));
										MyOrderActivity.this.dialog.closeDialog();
										// A "0" tag shows the reply's message. Any other tag shows
										// RETMSG, and only RETVAL "S" removes this row locally, so
										// the list shrinks without a reload.
										if ("0".equals(mResultEntity.getTag())){
											showToast(mResultEntity.getMessage(),Toast.LENGTH_SHORT);
										}else{
											showToast((String) mResultEntity.getResult().getOutField().get("RETMSG"),Toast.LENGTH_SHORT);
											if("S".equalsIgnoreCase((String) mResultEntity.getResult().getOutField().get("RETVAL"))){
												allList.remove(tableBean);
												MyOrderActivity.this.adapter.notifyDataSetChanged();
											}
										}
										md.dismiss();
									}
								};
								STClient.getInstance().delOrderByID(mContext,order.getId(),subScriber);
							}
						}, new OnBtnClickL() {//右
							@Override
							public void onBtnClick() {
								md.dismiss();
							}
						});
						md.show();
						break;
					case R.id.item_myorder_pay_btn:
						// An order whose isRefund value reads "1" makes the pay button start a
						// refund request instead. Appending "" makes the check work whatever type
						// getIsRefund returns, and the return skips the payment code below.
						if ("1".equalsIgnoreCase(order.getIsRefund()+"")){

							final StringBuilder sb=new StringBuilder();
							new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
									.title("请选择退款原因")
									.items("我不想买了", "服务包功能不全", "医生服务质量不满意", "其他原因")
									.alwaysCallSingleChoiceCallback()
									.itemsCallbackSingleChoice(-1, new com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice() {
										@Override
										public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
											// Only the latest choice is kept, because the builder
											// is emptied and refilled on every selection. If
											// nothing was picked before confirming, the reason
											// sent stays empty.
											sb.delete(0,sb.length());
											sb.append(text);
											return true;
										}
									})
									.positiveText("确定")
									.negativeText("取消")
									.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
											STSubScriber subScriber=new STSubScriber<ResultEntity>(){
												@Override
												public void onSubscribe(Disposable disposable) {
													super.onSubscribe(disposable);
													if (!disposable.isDisposed()){
														MyOrderActivity.this.dialog.show();
													}
												}

												@Override
												public void onError(Throwable e) {
													MyOrderActivity.this.dialog.closeDialog();
													MobclickAgent.reportError(mContext,e);
													showToast("网络不稳定,请稍候再试",Toast.LENGTH_SHORT);
												}

												@Override
												public void onNext(ResultEntity mResultEntity) {
													MyOrderActivity.this.dialog.closeDialog();
													Logger.json(new Gson().toJson(mResultEntity));
													// For a "1" tag, RETMSG is shown and a full refresh
													// is started whatever RETVAL says, so the row's new
													// state is reloaded from the server.
													if ("1".equalsIgnoreCase(mResultEntity.getTag())) {
														String retval = (String) mResultEntity.getResult().getOutField().get("RETVAL");
														String retmsg = (String) mResultEntity.getResult().getOutField().get("RETMSG");
														if ("S".equalsIgnoreCase(retval)) {
														}
														showToast(retmsg,Toast.LENGTH_SHORT);
														refreshLayout.autoRefresh();
													} else {
														showToast(mResultEntity.getMessage(),Toast.LENGTH_SHORT);
													}
												}
											};
											STClient.getInstance().applyRefund(mContext,order.getId(),order.getOrdernumber(),sb.toString(),subScriber);
										}
									})
									.onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
											dialog.dismiss();
										}
									})
									.show();
							return;
						}

						// Paytype "2" goes through WXPayUtils. The activity's id fills the title
						// argument and its idbytype fills the body, with fee, unit price and
						// quantity taken from the order.
						if ("2".equals(order.getPaytype())) {

							WXPayUtils wxPayUtils=new WXPayUtils(MyOrderActivity.this,activity.getTitle());
							String channel=activity.getType();
							String fee=order.getFee();
							String unitprice=order.getUnitprice();
							String buynumber=order.getBuynumber();
							String title=activity.getId();
							String body=activity.getIdbytype();
							wxPayUtils.pay(activity.getTitle(),channel,title,fee,unitprice,buynumber,body);

						} else {

							PayInfo payInfo =new PayInfo();
							payInfo.setName(activity.getTitle());
							payInfo.setDesc(activity.getTitle());
							// The price is parsed from the fee string, so a fee that is not a
							// number throws NumberFormatException here.
							payInfo.setPrice(Double.parseDouble(order.getFee()));
							String notifyurl= Constant.NotifyURL;  // 通知结果的URL

							// The order's existing number is reused as out_trade_no. mHandler is
							// passed in so that payment results can come back as messages.
							String out_trade_no=order.getOrdernumber();
							AilPay ailPay =new AilPay(payInfo,mHandler,MyOrderActivity.this,notifyurl,out_trade_no);
						}

						break;
				}
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				MyOrderBean.ResultBean.OutTableBean bean = allList.get(position);
				startIntent = new Intent(mContext,MyOrderDetailActivity.class);
				startIntent.putExtra("entity",bean);
				startIntent.putExtra("systemTime",systemTime);
				startActivity(startIntent);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// msg.obj must be the raw result string, because PayResult reads the status
					// from it.
					PayResult payResult = new PayResult((String) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// Only status 9000 passes "S" to PayResultActivity. The pending and
						// failure branches both pass "E" and differ only in their toast.
						Intent intent=new Intent(MyOrderActivity.this,PayResultActivity.class);
						intent.putExtra("pay_result","S");
						startActivity(intent);
						Toast.makeText(MyOrderActivity.this, "支付成功",Toast.LENGTH_SHORT).show();
					} else {
						// "8000"代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							Intent intent=new Intent(MyOrderActivity.this,PayResultActivity.class);
							intent.putExtra("pay_result","E");
							startActivity(intent);
							Toast.makeText(MyOrderActivity.this, "支付结果确认中",Toast.LENGTH_SHORT).show();

						} else {
							Intent intent=new Intent(MyOrderActivity.this,PayResultActivity.class);
							intent.putExtra("pay_result","E");
							startActivity(intent);
							Toast.makeText(MyOrderActivity.this, "支付失败",Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					Toast.makeText(MyOrderActivity.this, "检查结果为：" + msg.obj,Toast.LENGTH_SHORT).show();
					break;
				}
				default:
					break;
			}
		};
	};


	@Override
	public void onEventMainThread(MessageEvent event) {
		// Only event type 819 is handled, by starting the layout's refresh. Every other type is
		// ignored.
		if (event.getType() == 819) {
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// pageIndex moves forward before the request and is moved back on error or when offline.
		pageIndex++;
		loadData();
	}

	@Override
	public void onRefresh() {
		// Clearing before page 1 is fetched keeps rows from the old pages from mixing with the new
		// first page.
		if(allList!=null){
			allList.clear();
			adapter.notifyDataSetChanged();
		}
		pageIndex=1;
		loadData();
	}


	/**
	 * 获取列表数据
	 */
	public void loadData(){
		// When offline no request is made; the spinner is hidden and refresh and load-more end.
		if (NetworkUtils.isConnected(this)) {
			// flLoad is the loading overlay. Both onComplete and onError hide it and end the
			// refresh and load-more states, whichever gesture started the call.
			flLoad.setVisibility(View.VISIBLE);
			STSubScriber subScriber=new STSubScriber<MyOrderBean>(){
				@Override
				public void onComplete() {
					flLoad.setVisibility(View.GONE);
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
				}

				@Override
				public void onError(Throwable e) {
					flLoad.setVisibility(View.GONE);
					refreshLayout.refreshComplete();
					refreshLayout.loadMoreComplete();
					if (pageIndex > 1) pageIndex--;
					MobclickAgent.reportError(mContext,e);
					e.printStackTrace();
					Logger.i("我的订单获取","失败");
				}

				@Override
				public void onNext(MyOrderBean mMyOrderBean) {
					Logger.json(new Gson().toJson(mMyOrderBean));
					// The rows sit at outTable[0][0]. A null row list adds nothing, but the
					// adapter is still notified, and an empty outTable makes get(0) throw inside
					// onNext.
					List data = (List) ((List) mMyOrderBean.getResult().getOutTable().get(0)).get(0);
					// systemTime is replaced on every page, so the detail screen always gets the
					// newest server time.
					systemTime=mMyOrderBean.getResult().getOutField().getCURRENTTIME();
					if (data != null) allList.addAll(data);
					adapter.notifyDataSetChanged();
				}
			};
			STClient.getInstance().getMyActivity(mContext,"0",pageIndex,subScriber);
		}else{
			flLoad.setVisibility(View.GONE);
			if (pageIndex > 1) pageIndex--;
			refreshLayout.refreshComplete();
			refreshLayout.loadMoreComplete();
		}
	}

	/**
	 * Declared here but assigned in onCreate before the first loadData call, which needs it.
	 */
	FrameLayout flLoad;


	private void initListener() {
		tv_title.setText("我的订单");
	}

	private void initView() {
		mToolbarinclude = (AppBarLayout)findViewById(R.id.toolbar);
		btn_back  = (ImageView)mToolbarinclude.findViewById(R.id.toolbar_back);
		tv_title  = (TextView)mToolbarinclude.findViewById(R.id.toolbar_title);

		// The list view comes from the activity layout, while the back button and title are looked
		// up inside the included toolbar.
		mRvRecyclerView = (RecyclerView)findViewById(R.id.can_content_view);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressedSupport();
			}
		});
	}

}
