/*
 * Shows the user's orders as a paged list that can be pulled to refresh or extended with
 * load-more, and lets the user pay an unpaid order or delete one. Worker threads run getMyActivity
 * to fetch a page and delOrderByID to delete, and post message codes (153/136 for fetching, 17/34
 * for deleting) to the main-thread handler, which updates allList and the list views. OrderAdapter
 * draws allList itself, so every change to that list must be followed by notifyDataSetChanged.
 * pageIndex, selectedIndex, myServiceBean and outTableEntities are shared between the worker
 * threads, the handler and the click listeners. The same handler is passed to AilPay, and its
 * SDK_PAY_FLAG case turns a pay result into the result screen.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.DelOrderEntity;
import net.jallarex.health.entity.MyServiceBean;
import net.jallarex.health.entity.PayInfo;
import net.jallarex.health.pay.PayResult;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.AilPay;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.wxapi.WXPayUtils;

public class MyOrderActivity extends TTBaseActivity {
    private ListView mListView;
    private ImageView img_back;
    private OrderAdapter mAdapter;
    private WaitLayer waitLayer;
    private View rootview;
    private CommonServiceImpl commonService;
    private MyServiceBean myServiceBean;
    /**
     * Holds only the most recently fetched page. The fetch thread writes it and handler case 153
     * appends it to allList.
     */
    private List<MyServiceBean.ResultEntity.OutTableEntity> outTableEntities;
    private MaterialRefreshLayout refresh;
    private Button btn_delete_no, btn_delete_yes;
    /**
     * Position in allList of the row whose pay or delete button was tapped last. delOrderByID
     * reads the order id at this position, and handler case 17 removes the row at this position.
     */
    private int selectedIndex = 0;
    /**
     * This same list object is given to OrderAdapter and is never replaced, only cleared and
     * appended to, so the adapter always sees its current contents.
     */
    private List<MyServiceBean.ResultEntity.OutTableEntity> allList = new ArrayList<>();
    private LinearLayout ll_order_none;


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * One-based page number of the most recent request. Refresh resets it to 1 and load-more
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Created on the main thread, so every case below runs on the UI thread and may touch views.
     * This includes the results the worker threads post.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj carries the raw pay result string, and PayResult splits it into a
                    // status code.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only success passes "S" to PayResultActivity. Both the pending and the
                        // failure branches pass "E" and differ only in their toast text.
                        Intent intent = new Intent(MyOrderActivity.this, PayResultActivity.class);
                        intent.putExtra("pay_result", "S");
                        startActivity(intent);
                        Toast.makeText(MyOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Intent intent = new Intent(MyOrderActivity.this, PayResultActivity.class);
                            intent.putExtra("pay_result", "E");
                            startActivity(intent);
                            Toast.makeText(MyOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Intent intent = new Intent(MyOrderActivity.this, PayResultActivity.class);
                            intent.putExtra("pay_result", "E");
                            startActivity(intent);
                            Toast.makeText(MyOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(MyOrderActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Fetch failed. Stepping pageIndex back makes the next load-more ask for the same
                // page again: a failed request for page 3 leaves pageIndex at 2, and the next
                // load-more asks for 3 again. A failed page 1 stays at 1.
                case 136:
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    waitLayer.closeDialog();
                    // All three refresh indicators are ended because the failure may come from the
                    // first load, a pull refresh or a load-more.
                    refresh.finishRefreshing();
                    refresh.finishRefreshLoadMore();
                    refresh.finishRefresh();
                    Toast.makeText(MyOrderActivity.this, "网络异常,获取失败", Toast.LENGTH_SHORT).show();
                    break;
                // Delete succeeded. The row at selectedIndex is removed from the shared list
                // before the adapter is told to redraw.
                case 17:
                    waitLayer.closeDialog();
                    allList.remove(selectedIndex);
                    mListView.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.VISIBLE);
                    break;
                // Sent when the delete request throws or is refused. It only closes the wait layer and leaves
                // the list unchanged.
                case 34:
                    waitLayer.closeDialog();
                    break;
                // Fetch succeeded. msg.arg1 holds the page that was requested when the fetch
                // started, and it may differ from the current pageIndex.
                case 153:
                    waitLayer.closeDialog();
                    refresh.finishRefreshing();
                    refresh.finishRefreshLoadMore();
                    refresh.finishRefresh();
                    // A result for page 1 replaces the list instead of appending to it.
                    if (msg.arg1 == 1) {
                        allList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // With no rows fetched and none already shown, the empty-state view is shown
                    // and the method returns before the list is touched.
                    if ((outTableEntities == null || outTableEntities.size() == 0) && allList.size() == 0) {
                        ll_order_none.setVisibility(View.VISIBLE);
                        return;
                    }
                    // An empty result past page 1 means there are no more pages, so load-more
                    // stays off until a pull refresh turns it back on. For example, if page 4
                    // returns 0 rows, load-more is disabled.
                    if ((outTableEntities == null || outTableEntities.size()
                            == 0) && pageIndex != 1) {
                        refresh.setLoadMore(false);
                    }
                    ll_order_none.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    // The null check lets the handler reach this point with no rows, because an
                    // empty page 1 that still has rows from earlier is passed through.
                    if (outTableEntities != null) {
                        allList.addAll(outTableEntities);
                    }
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    /**
     * Number of orders asked for per page. It goes to the service together with the page number.
     */
    private int pageSize = 20;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Creates the service and the wait layer that the later setup and both runnables depend
        // on.
        commonService = new CommonServiceImpl();
        waitLayer = new WaitLayer(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Inflates the layout, connects the adapter to allList, and then starts the first fetch
        // with pageIndex still at 1.
        rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_order, null);
        mListView = (ListView) rootview.findViewById(R.id.lv_order);
        img_back = (ImageView) rootview.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_order_none = (LinearLayout) rootview.findViewById(R.id.ll_order_none);

        refresh = (MaterialRefreshLayout) rootview.findViewById(R.id.refresh);
        mListView.setDivider(new ColorDrawable(Color.parseColor("#F6F6FA")));
        // The 8dp gap between rows uses the divider, converted to pixels for this screen.
        mListView.setDividerHeight(DensityUtil.dip2px(this, 8));
        setContentView(rootview);
        mAdapter = new OrderAdapter(this, allList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyServiceBean.ResultEntity.OutTableEntity entity = allList.get(position);
                // An order with status "2" opens PayResultActivity with "A" and not the details
                // screen. Other rows pass the whole entity and its position to MyOrderDetails,
                // which compiles only if the entity is Serializable or Parcelable.
                if (entity.getOrder().getOrderstatus().equals("2")) {
                    Intent intent = new Intent(MyOrderActivity.this, PayResultActivity.class);
                    intent.putExtra("pay_result", "A");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyOrderActivity.this, MyOrderDetails.class);
                    intent.putExtra("order", entity);
                    intent.putExtra("num", position);
                    startActivity(intent);
                }
            }
        });
        // The wait layer stays open until handler case 153 or 136 closes it.
        waitLayer.show("正在获取订单");
        new Thread(getMyActivity).start();
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1, whose result replaces allList in the handler. It
                // also re-enables load-more.
                pageIndex = 1;
                refresh.setLoadMore(true);
                new Thread(getMyActivity).start();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // super is called first, then the following page is requested.
                super.onRefreshLoadMore(materialRefreshLayout);
                // Asks for the next page. Handler code 136 steps pageIndex back if that fetch fails.
                pageIndex++;
                new Thread(getMyActivity).start();
            }
        });

    }

    /**
     * Runs off the main thread. It parses the service's JSON with Gson and keeps the first inner
     * list of the first outTable entry as the page. Any exception, including a network error, bad
     * JSON, a null result or an empty outTable, is reported as code 136.
     */
    private Runnable getMyActivity = new Runnable() {
        @Override
        public void run() {
            // The requested page travels with the result, so the handler knows whether to
            // replace or append.
            int page = pageIndex;
            try {
                // The third argument is always 0 in this class.
                String s = commonService.getMyVipServiceList(page, pageSize, 0);
                Gson gson = new Gson();
                myServiceBean = gson.fromJson(s, MyServiceBean.class);
                // If either list is empty, get(0) throws, and the catch reports the failure as
                // code 136.
                outTableEntities = myServiceBean.getResult().getOutTable().get(0).get(0);
                handler.obtainMessage(153, page, 0).sendToTarget();
            } catch (Exception e) {
                handler.sendEmptyMessage(136);
            }

        }
    };

    @Override
    protected void initStatusBarColor() {
        // Sets a black status bar for this screen.
        setStatusBarColor(Color.BLACK);
    }

    /**
     * Draws each order row from the shared list. The status of an order decides the labels,
     * colours, and whether the pay button, the delete button and the service panel are shown.
     */
    class OrderAdapter extends BaseAdapter {
        private List<MyServiceBean.ResultEntity.OutTableEntity> list;
        private Context mcontext;

        public OrderAdapter(Context context, List<MyServiceBean.ResultEntity.OutTableEntity> list) {
            this.list = list;
            this.mcontext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            // Row clicks read allList directly, so these two methods are not used by this class.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_my_order, null);
                holder.rl = (RelativeLayout) view.findViewById(R.id.rl_order_service);
                holder.mtitle = (TextView) view.findViewById(R.id.tv_order_title);
                holder.orderState = (TextView) view.findViewById(R.id.tv_order_state);
                holder.mphoto = (ImageView) view.findViewById(R.id.iv_order);
                holder.view = view.findViewById(R.id.order_view);
                holder.money = (TextView) view.findViewById(R.id.tv_order_money);
                holder.refund = (Button) view.findViewById(R.id.btn_refund);
                holder.buyTime = (TextView) view.findViewById(R.id.tv_order_buytime);
                holder.endTime = (TextView) view.findViewById(R.id.tv_order_endtime);
                holder.pay = (ImageView) view.findViewById(R.id.order_pay);
                holder.delete = (ImageView) view.findViewById(R.id.order_delete);
                holder.tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MyServiceBean.ResultEntity.OutTableEntity.OrderEntity entity = list.get(i).getOrder();
            try {
                String states;
                // Resets the panel and divider view to visible, because a recycled row may have
                // hidden them for an earlier order.
                holder.rl.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
                if (!StringUtils.isNull(entity.getOrderstatus())) {
                    // Status "1" means paid. The panel and delete button are shown only once the
                    // order's end time is before the server's CURRENTTIME. For example, an end of
                    // 10:00 and a current time of 11:00 give msc = -3600000, so the delete button
                    // appears.
                    if (entity.getOrderstatus().equals("1")) {
                        states = "支付成功";
                        holder.orderState.setText("支付成功");
                        holder.orderState.setTextColor(mcontext.getResources().getColor(R.color.green_));
                        holder.tv_order_time.setText("支付时间");
                        holder.money.setText("￥" + entity.getFee());
                        holder.buyTime.setText(entity.getOrdernumber());
                        holder.endTime.setText(entity.getBegintime());
                        holder.pay.setVisibility(View.GONE);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            long endTime = format.parse(entity.getEndtime()).getTime();
                            // The server time comes from the most recent fetch response. Both
                            // times use the yyyy-MM-dd HH:mm:ss pattern, and a parse error hides
                            // the panel, divider and delete button as if the order had not ended.
                            long currentTimeStr = format.parse(myServiceBean.getResult().getOutField().getCURRENTTIME()).getTime();
                            long msc = endTime - currentTimeStr;
                            if (msc < 0) {
                                holder.rl.setVisibility(View.VISIBLE);
                                holder.delete.setVisibility(View.VISIBLE);
                            } else {
                                holder.rl.setVisibility(View.GONE);
                                holder.view.setVisibility(View.GONE);
                                holder.delete.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.rl.setVisibility(View.GONE);
                            holder.view.setVisibility(View.GONE);
                            holder.delete.setVisibility(View.GONE);
                        }
                    } else if (entity.getOrderstatus().equals("2")) {
                        states = "退款中";
                        holder.tv_order_time.setText("申退时间");
                        holder.endTime.setText(entity.getRefundAddtime());
                        holder.rl.setVisibility(View.GONE);
                        holder.view.setVisibility(View.GONE);
                        holder.pay.setVisibility(View.GONE);
                        holder.delete.setVisibility(View.GONE);

                    } else if (entity.getOrderstatus().equals("3")) {
                        states = "退款成功";
                        holder.tv_order_time.setText("申退时间");
                        holder.orderState.setTextColor(mcontext.getResources().getColor(R.color.green_));
                        holder.endTime.setText(entity.getRefundAddtime());
                        holder.pay.setVisibility(View.GONE);
                        holder.delete.setVisibility(View.VISIBLE);
                    } else {
                        holder.mtitle.setText(list.get(i).getActivity().getTitle());
                        states = "待付款";
                        holder.orderState.setTextColor(mcontext.getResources().getColor(R.color.red_));
                        holder.tv_order_time.setText("创建时间");
                        holder.endTime.setText(entity.getAddtime());
                        holder.pay.setVisibility(View.VISIBLE);
                        holder.rl.setVisibility(View.VISIBLE);
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    states = "待付款";
                    holder.orderState.setTextColor(mcontext.getResources().getColor(R.color.red_));
                    holder.tv_order_time.setText("创建时间");
                    holder.endTime.setText(entity.getAddtime());
                    holder.pay.setVisibility(View.VISIBLE);
                    holder.rl.setVisibility(View.VISIBLE);
                    holder.delete.setVisibility(View.VISIBLE);
                }
                // Each bind attaches a new listener that captures this row's position i. Clicking
                // records it as selectedIndex and then chooses the payment path by the order's
                // paytype.
                holder.pay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int pos = i;
                        selectedIndex = i;
                        MyServiceBean.ResultEntity.OutTableEntity.OrderEntity orderEntity = list.get(pos)
                                .getOrder();
                        MyServiceBean.ResultEntity.OutTableEntity.ActivityEntity activityEntity = list.get(pos)
                                .getActivity();
                        String paytype = orderEntity.getPaytype();
                        // Paytype "2" goes through WXPayUtils with the activity and order fields.
                        // Any other paytype builds a PayInfo whose price is the fee parsed as a
                        // double and hands it to AilPay together with this activity's handler.
                        if ("2".equals(paytype)) {
                            WXPayUtils wxPayUtils = new WXPayUtils(MyOrderActivity.this, list.get(pos)
                                    .getActivity().getTitle());
                            String type = activityEntity.getType();
                            String Paypice = orderEntity.getFee();
                            String unitprice = orderEntity.getUnitprice();
                            String buyNumber = orderEntity.getBuynumber();
                            String id = activityEntity.getId();
                            String idBytype = activityEntity.getIdbytype();
                            wxPayUtils.pay(type, id, Paypice, unitprice, buyNumber, idBytype);
                        } else {
                            MyServiceBean.ResultEntity.OutTableEntity outTable = list.get(pos);
                            PayInfo payinfo = new PayInfo();
                            payinfo.setName(outTable.getActivity().getTitle());
                            payinfo.setDesc(outTable.getActivity().getTitle());
                            payinfo.setPrice(Double.parseDouble(outTable.getOrder().getFee()));
                            String orderNumber = outTable.getOrder().getOrdernumber();
                            new AilPay(payinfo, handler, MyOrderActivity.this, "www.health-app" +
                                    ".example/MobileApi/alipayNotifyUrl", orderNumber);
                        }
                    }
                });

                // Title, status text, photo, order number and fee are set here for every status,
                // after the status branch has run.
                holder.mtitle.setText(list.get(i).getActivity().getTitle());
                holder.orderState.setText(states);
                // Glide shows collect_no_doctor if the doctor's picture cannot be loaded.
                Glide.with(mContext).load(list.get(i).getDoctor().getPIC()).error(R.drawable.collect_no_doctor)
                        .into(holder.mphoto);
                String id = list.get(i).getOrder().getOrdernumber();
                holder.buyTime.setText(id);
                holder.money.setText("￥" + list.get(i).getOrder().getFee());
                // Tapping delete stores the row position and opens a confirmation dialog. Paid
                // orders get a warning that the service and its past consultation records will no
                // longer be shown.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = i;
                        selectedIndex = i;
                        String msg = "订单删除后将无法恢复";
                        if (list.get(pos).getOrder().getOrderstatus().equals("1")) {
                            msg = "删除后，我的服务列表将不再展示该服务且不能查看以往咨询记录";
                        }
                        showDialog(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Caches the child views of one inflated row, so that findViewById runs once per row view and
     * not on every bind.
     */
    class ViewHolder {
        public ImageView pay;
        public ImageView delete;
        public RelativeLayout rl;
        public TextView tv_order_time;
        public TextView mtitle;
        public ImageView mphoto;
        public TextView buyTime;
        public TextView endTime;
        public View view;
        public TextView money;
        public TextView orderState;
        public Button refund;
    }

    public void showDialog(String msg) {
        String title = "您确定要删除此订单吗?";
        // Request code 111 links this dialog to onPositiveButtonClicked, and the button callbacks
        // come back to this activity.
        SimpleDialogFragment.createBuilder(this,
                getSupportFragmentManager()).setMessage(msg)
                .setTitle(title)
                .setPositiveButtonText("删除")
                .setNegativeButtonText("取消")
                .setRequestCode(111)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only the delete dialog's code 111 starts the delete. The wait layer it opens is closed
        // by handler case 17 or 34.
        if (111 == requestCode) {
            waitLayer.show();
            new Thread(delOrderByID).start();
        }

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Runs off the main thread and deletes the order at selectedIndex in allList by its id. Only a
     * RETVAL of "S" counts as success and posts 17. Any other reply, or any exception, posts 34.
     */
    private Runnable delOrderByID = new Runnable() {
        @Override
        public void run() {
            try {
                String result = commonService.delOrderByID(allList.get(selectedIndex).getOrder().getId());
                Gson gson = new Gson();
                DelOrderEntity entity = gson.fromJson(result, DelOrderEntity.class);
                if ("S".equals(entity.getResult().getOutField().getRETVAL())) {
                    LogUtils.d("订单删除成功");
                    handler.sendEmptyMessage(17);
                } else {
                    handler.sendEmptyMessage(34);
                }
            } catch (Exception e) {
                LogUtils.d("订单删除失败");
                handler.sendEmptyMessage(34);
            }

        }
    };

}
