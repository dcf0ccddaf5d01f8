/*
 * Shows the user's paid services as a paged pull-to-refresh list, opens a chat with the doctor of
 * a tapped entry, and offers renewal for entries close to their end time. getData fetches one page
 * on a worker thread, parses it with Gson, then on the main thread keeps only orders with status
 * "1" and appends them to allLists, which both the adapter and the click handler index. lists
 * holds only the filtered entries of the latest page, and ShowPop indexes into it, so a popup
 * index refers to that page. A timestamp stored under SAVETIME spaces out the expiry popups.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.entity.MyServiceBean;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.PopNormal;

public class MyServiceActivity extends TTBaseActivity {
    /**
     * Passed to ChatActivity as the "chatType" extra for every chat opened from this list.
     */
    public static final int CHATTYPE_SINGLE = 1;
    private ListView serviceList;
    private PopNormal popNormal;
    private View rootView;
    private ImageView img_back;
    private TextView tv_unpay;
    private MaterialRefreshLayout refresh;
    private MyVipServiceAdapter vipServiceAdapter;
    /**
     * Filled from the chosen activity's fields in the renewal callback, wrapped in myMap and sent
     * to ServicePayActivity as the "map" extra; both objects are reused, so each renewal
     * overwrites the same keys.
     */
    public HashMap<String, String> orderMap = new HashMap<String, String>();
    public SerializableMap myMap = new SerializableMap();
    private CommonServiceImpl commonService = new CommonServiceImpl();
    /**
     * Filtered entries of the most recent page only, cleared on every response; allLists below
     * accumulates all pages and backs the adapter.
     */
    private List<MyServiceBean.ResultEntity.OutTableEntity> lists = new ArrayList<>();
    private List<MyServiceBean.ResultEntity.OutTableEntity> allLists = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * One-based page number: reset to 1 on pull-to-refresh and incremented on load-more before
     * getData reads it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Earliest moment the next expiry popup may appear, computed in ShowPop and persisted under
     * SAVETIME.
     */
    private long time;
    public static final String SAVETIME = "SAVETIME";

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Kept in a field because the renewal popup is anchored to this root view.
        rootView = LayoutInflater.from(MyServiceActivity.this).inflate(R.layout.fragment_list, null);
        setContentView(rootView);
        serviceList = (ListView) rootView.findViewById(R.id.lv_list);
        tv_unpay = (TextView) rootView.findViewById(R.id.tv_unpay);
        img_back = (ImageView) findViewById(R.id.img_back);
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Posts a ResultEvent with code 119 after leaving, so EventBus subscribers can
                // react to the return.
                EventBus.getDefault().post(new ResultEvent(119, new EventBus()));
            }
        });
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {

                // Row position i indexes allLists directly, because the adapter was built on that
                // same list instance.
                String endTime = allLists.get(i).getOrder().getEndtime();
                String time = MyApplication.getRET_DATE();
                LogUtils.d("时间:" + time);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dfr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置需要格式的数据，如精确到毫秒，"yyyy-MM-dd HH:mm:ss.SSS"...
                final Intent intent = new Intent(MyServiceActivity.this, ChatActivity.class);
                try {
                    // The server date is parsed to day precision, so systemTime is midnight of
                    // that day, while endti keeps the full time. A service ending at 10:00 on the
                    // server date gives endti 10 hours past systemTime, under the 24-hour bound,
                    // so "close" is set. Ending at 10:00 the next day gives 34 hours, so it is not
                    // set. If either string fails to parse, "close" is left unset and the chat
                    // still opens.
                    long systemTime = df.parse(time).getTime();
                    long endti = dfr.parse(endTime).getTime();
                    LogUtils.d("end:" + endti + "------" + systemTime);
                    if (endti < systemTime + 24 * 60 * 60 * 1000) {
                        intent.putExtra("close", true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Type "2" maps to service_type 4 when the doctor's username contains the fixed
                // substring, otherwise to 2. Type "3" maps to 3. Any other type sends no
                // service_type extra.
                if ("2".equals(allLists.get(i).getActivity().getType())) {
                    if(allLists.get(i).getDoctor().getUSERNAME().contains("南洋")){
                        intent.putExtra("service_type", 4);
                    }else {
                        intent.putExtra("service_type", 2);
                    }
                } else if ("3".equals(allLists.get(i).getActivity().getType())) {
                    intent.putExtra("service_type", 3);
                }
                intent.putExtra("type","service");
                intent.putExtra("user_icon", allLists.get(i).getDoctor().getPIC());
                intent.putExtra("userId", allLists.get(i).getDoctor().getHUANXIN_ACCOUNT());
                intent.putExtra("chatType", CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        tv_unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("index", 1);
                intent.setClass(MyServiceActivity.this,FmousDoctorActivity.class);
                startActivity(intent);
            }
        });
        vipServiceAdapter = new MyVipServiceAdapter(this, allLists);
        serviceList.setAdapter(vipServiceAdapter);
        // Initial load of page 1 into the empty allLists.
        getData();
        /**
         * 刷新事件
         */
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing allLists before the fetch lets the new first page replace the old rows.
                // Load-more is re-enabled here because an earlier empty page may have turned it
                // off.
                pageIndex = 1;
                allLists.clear();
                refresh.setLoadMore(true);
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pageIndex++;
                getData();
            }
        });
    }

    public void getData() {
        // The progress dialog is dismissed in the posted runnable below, whatever the response
        // was.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call and the Gson parsing both run off the UI thread. A null or
                // unparseable response leaves myServiceBean null, which the main-thread code
                // handles.
                final String vipServiceBean = commonService.getMyVipServiceList(pageIndex, pageSize, 1);
                final Gson gson = new Gson();
                final MyServiceBean myServiceBean = gson.fromJson(vipServiceBean, MyServiceBean.class);
                // mHandler was created on the UI thread, so view and adapter updates are posted
                // back to it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // All refresh and load-more indicators are stopped before any early
                        // return.
                        refresh.finishRefreshing();
                        refresh.finishRefreshLoadMore();
                        refresh.finishRefresh();
                        // The empty placeholder shows only when the response is null and nothing
                        // was loaded before. A failed later page leaves the existing rows visible.
                        if (myServiceBean == null && allLists.size() <= 0) {
                            tv_unpay.setVisibility(View.VISIBLE);
                            refresh.setLoadMore(false);
                            return;
                        } else {
                            if (myServiceBean == null || myServiceBean.getResult() == null) {
                                return;
                            } else {
                                // Entries are read from the first inner list of the first element
                                // of outTable.
                                List<MyServiceBean.ResultEntity.OutTableEntity> outTableEntities = myServiceBean.getResult().getOutTable().get(0).get(0);
                                // Only an empty or missing page turns off load-more, so a page
                                // shorter than pageSize leaves it enabled.
                                if (outTableEntities == null || outTableEntities.size() == 0) {
                                    refresh.setLoadMore(false);
                                }
                                lists.clear();
                                if (outTableEntities != null) {
                                    for (int i = 0; i < outTableEntities.size(); i++) {
                                        // Only orders with status "1" are kept. A page can
                                        // therefore add fewer than pageSize rows, or none, while
                                        // load-more stays on.
                                        if (outTableEntities.get(i).getOrder().getOrderstatus().equals("1")) {
                                            lists.add(outTableEntities.get(i));
                                        }
                                    }
                                }

                                allLists.addAll(lists);
                                vipServiceAdapter.notifyDataSetChanged();
                                if (allLists.size() == 0) {
                                    tv_unpay.setVisibility(View.VISIBLE);
                                } else {
                                    tv_unpay.setVisibility(View.GONE);
                                    // The expiry check covers only the newly fetched page, so
                                    // entries from earlier pages are not checked again.
                                    long currentTime = System.currentTimeMillis();
                                    for (int i = 0; i < lists.size(); i++) {
                                        if ("2".equals(lists.get(i).getActivity().getType())) {
                                            String endtime = lists.get(i).getOrder().getEndtime();
                                            // The reminder window opens 3 days (259,200,000 ms)
                                            // before the end. A service ending at noon five days
                                            // from now starts prompting at noon two days from now.
                                            long tipTime = getTime(endtime) - (3 * 24 * 60 * 60 * 1000);
                                            if (currentTime >= tipTime) {
                                                ShowPop(currentTime, i);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Holds a reference to the activity's allLists, so notifyDataSetChanged after addAll or clear
     * is enough to refresh the rows.
     */
    public class MyVipServiceAdapter extends BaseAdapter {
        private Context context;
        private List<MyServiceBean.ResultEntity.OutTableEntity> list;

        public MyVipServiceAdapter(Context context, List list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are inflated once per recycled row, and their child lookups are cached in a
            // ViewHolder stored as the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.faqlist_2, null, false);
                holder = new ViewHolder();
                holder.item_faqlist2_icon = (ImageView) convertView.findViewById(R.id.item_faqlist2_icon);
                holder.item_faqlist2_hospital = (TextView) convertView.findViewById(R.id.item_faqlist2_hospital);
                holder.item_faqlist2_team = (TextView) convertView.findViewById(R.id.item_faqlist2_team);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The doctor's picture is loaded asynchronously by ImageLoader, and only when
            // StringUtils reports the URL as non-null.
            if (!StringUtils.isNull(list.get(position).getDoctor().getPIC())) {
                ImageLoader.getInstance().displayImage(list.get(position).getDoctor().getPIC(), holder.item_faqlist2_icon);
            }
            holder.item_faqlist2_hospital.setText(list.get(position).getActivity().getTitle());
            String endTime = list.get(position).getOrder().getEndtime();
            String startTime = list.get(position).getOrder().getBegintime();
            // Cutting at the last space keeps only the date part of "yyyy-MM-dd HH:mm:ss". Both
            // times must contain a space, or substring gets index -1 and throws.
            int startIndex = startTime.lastIndexOf(" ");
            int endIndex = endTime.lastIndexOf(" ");
            // The label goes through Html.fromHtml, so any markup in the time strings is
            // interpreted rather than shown as text.
            Spanned spanned = Html.fromHtml("服务时间:" + startTime.substring(0, startIndex) + "——" + endTime.substring(0, endIndex));
            holder.item_faqlist2_team.setText(spanned);
            return convertView;
        }

        private class ViewHolder {
            ImageView item_faqlist2_icon;
            TextView item_faqlist2_hospital, item_faqlist2_team;
        }
    }

    /**
     * 弹出到期提醒
     *
     * @param currentTime
     */
    public void ShowPop(long currentTime, final int i) {
        // With the default of 0, the first popup is always allowed. After that, a popup shows only
        // once the saved moment has passed.
        long radTime = SharedPreferencesUtil.getInstance(this).getLong(SAVETIME,0);
        if (radTime<currentTime) {
            // The next popup is held back for 6 hours (21,600,000 ms) after this one.
            time = currentTime + 6 * 60 * 60 * 1000;
            popNormal = new PopNormal(MyServiceActivity.this, "您购买的" + lists.get(i).getActivity().getTitle() + "即将到期，是否再次购买该服务？");
            popNormal.setFocusable(true);
            // Dims the whole activity window to 70% opacity behind the popup.
            setWindow();
            popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                @Override
                public void OnClickOk() {
                    Intent intent = new Intent(MyServiceActivity.this, ServicePayActivity.class);
                    // The captured index i reads lists when OK is tapped, so it resolves against
                    // whatever page lists holds at that moment.
                    orderMap.put("id", lists.get(i).getActivity().getId());
                    orderMap.put("title", lists.get(i).getActivity().getTitle());
                    orderMap.put("photo", lists.get(i).getActivity().getPhoto());
                    orderMap.put("introduction", lists.get(i).getActivity().getIntroduction());
                    orderMap.put("type", lists.get(i).getActivity().getType());
                    orderMap.put("idbytype", lists.get(i).getActivity().getIdbytype());
                    orderMap.put("begintime", lists.get(i).getActivity().getBegintime());
                    orderMap.put("endtime", lists.get(i).getActivity().getEndtime());
                    orderMap.put("addtime", lists.get(i).getActivity().getAddtime());
                    orderMap.put("unitprice", lists.get(i).getActivity().getUnitprice());
                    orderMap.put("discounttype", lists.get(i).getActivity().getDiscounttype());
                    orderMap.put("discountnum", lists.get(i).getActivity().getDiscountnum());
                    orderMap.put("buymaxnumber", lists.get(i).getActivity().getBuymaxnumber());
                    // Cash is turned into a string by concatenation, because the map holds only
                    // strings.
                    orderMap.put("cash", lists.get(i).getActivity().getCash() + "");
                    myMap.setMap(orderMap);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", myMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            popNormal.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
            // The throttle time is saved right after showing, so the other expiring entries in
            // this loop are skipped for the next 6 hours.
            SharedPreferencesUtil.getInstance(this).putLong(SAVETIME,time);
        }
    }

    /**
     * 加载背景
     */
    private void setWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha ranges from 0.0 (fully transparent) to 1.0 (opaque).
        lp.alpha = 0.7f; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds using the device's default time zone,
     * and returns 0 when parsing fails.
     */
    public long getTime(String time) {
        long millionSeconds = 0;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdr.parse(time);
            millionSeconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

}
