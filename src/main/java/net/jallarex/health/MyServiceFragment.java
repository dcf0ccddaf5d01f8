/*
 * Shows the user's active service orders and reminds them to renew ones close to their end time. A
 * result event of type 4103 carries the order data. onEventMainThread keeps the entries whose
 * order status is "1" in lists and binds them to MyVipServiceAdapter. It then checks every
 * returned entry's activity end time against now and calls ShowPop for each one within three days.
 * ShowPop limits how often the renewal popup appears through a stored SAVETIME value; on
 * confirmation it packs the entry's activity fields into orderMap and opens ServicePayActivity,
 * while tapping a row opens a single chat with that row's doctor.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.activity.ChatActivity;
import net.jallarex.health.entity.MyServiceBean;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.PopNormal;

/**
 * Runs as an activity. Its views are assigned only in onAfterOnCreate, and the event handler
 * writes to tv_unpay and serviceList, so those views must exist before a result event is handled.
 */
public class MyServiceFragment extends TTBaseActivity {

    private View rootView;
    private ListView serviceList;
    private PopNormal popNormal;
    /**
     * 存放返回的订单详细信息
     */
    private MyServiceBean myServiceBean;
    /**
     * Every entry of the last result, unfiltered; ShowPop and its OK listener index into this
     * list, not into lists.
     */
    public List<MyServiceBean.ResultEntity.OutTableEntity> outTableEntities;
    private TextView tv_unpay;


    /**
     * Holds only entries with order status "1". It is the same list object the adapter renders, so
     * row position i always maps to lists.get(i).
     */
    private List<MyServiceBean.ResultEntity.OutTableEntity> lists ;

    /**
     * Preference key whose stored value is the earliest time, in milliseconds, at which the next
     * renewal popup may appear.
     */
    public static final String SAVETIME = "SAVETIME";

    /**
     * Next allowed popup time, computed in ShowPop and then saved under SAVETIME.
     */
    private long time;
    /**
     * 不同会话类型
     */
    public static final int CHATTYPE_SINGLE = 1;


    /**
     * Reused for every popup: each OK tap overwrites the same keys, and myMap wraps this map for
     * the Intent bundle.
     */
    public HashMap<String, String> orderMap = new HashMap<String, String>();
    public SerializableMap myMap = new SerializableMap();

    public MyServiceFragment() {
        //存储订购集合
        lists = new ArrayList<MyServiceBean.ResultEntity.OutTableEntity>();
    }

    @Override
    public void onEventMainThread(ResultEvent event) {
        // Only events of type 4103 are handled; any other type is ignored.
        if (4103 == event.getType()) {
            // Cleared on each result event, before anything is added again.
            lists.clear();
            // Notifying here removes the old rows from the screen right away. The adapter stays
            // null until the first result that leaves lists non-empty.
            if (vipServiceAdapter != null) {
                vipServiceAdapter.notifyDataSetChanged();
            }
            myServiceBean = (MyServiceBean) event.getResult();
            // A null result shows the tv_unpay message and leaves the list empty.
            if (myServiceBean == null){
                tv_unpay.setVisibility(View.VISIBLE);
            }else {
                // Only the first inner list of the first outer list is read.
                outTableEntities = myServiceBean.getResult().getOutTable().get(0).get(0);
                for (int i = 0; i < outTableEntities.size(); i++) {
                    if (outTableEntities.get(i).getOrder().getOrderstatus().equals("1")){
                        lists.add(outTableEntities.get(i));
                    }
                }
                // No entry had status "1", so the message is shown and no adapter is built.
                if (lists.size() == 0){
                    tv_unpay.setVisibility(View.VISIBLE);
                }else {
                    tv_unpay.setVisibility(View.GONE);
                    // A fresh adapter replaces the previous one on every non-empty result.
                    vipServiceAdapter = new MyVipServiceAdapter(this,lists);
                    serviceList.setAdapter(vipServiceAdapter);
                    //当前时间
                    long currentTime = System.currentTimeMillis();
                    // Walks all entries in outTableEntities, including those filtered out of
                    // lists. It runs only when lists is non-empty, so the index passed to ShowPop
                    // refers to outTableEntities.
                    for (int i = 0; i < outTableEntities.size(); i++) {
                        String endtime = outTableEntities.get(i).getActivity().getEndtime();
                        //订购服务的结束时间（秒）
                        String time = getTime(endtime);
                        //订购服务结束时间前3天（毫秒）
                        Double tipTime = Double.parseDouble(time) * 1000 - 2.592E08;
                        // Example: an end time that converts to 1,000,000 seconds gives
                        // 1,000,000,000 ms minus 259,200,000, which is 740,800,000. The popup is
                        // considered once currentTime reaches that value, and also after the end
                        // time has passed.
                        if (currentTime >= tipTime) {
                            //即将到期，提示续期信息
                            ShowPop(currentTime, i);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onBeforeOnCreate(Bundle icicle) {

    }

    @Override
    protected void onAfterOnCreate(Bundle icicle) {
        // Inflated with no parent and set as the content view; rootView is also the anchor for the
        // popup in ShowPop.
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_list, null);
        setContentView(rootView);
        serviceList = (ListView) rootView.findViewById(R.id.lv_list);
        tv_unpay = (TextView) rootView.findViewById(R.id.tv_unpay);
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyServiceFragment.this, ChatActivity.class);
                intent.putExtra("type", "service");
                // The position indexes lists, which backs the adapter, so the tapped row and the
                // chat partner match.
                intent.putExtra("userId", lists.get(i).getDoctor().getHUANXIN_ACCOUNT());
                intent.putExtra("chatType", CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        tv_unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    private MyVipServiceAdapter vipServiceAdapter;
    /**
     * Shows the renewal popup for outTableEntities entry i only when the saved SAVETIME is below
     * currentTime; with nothing saved the default 0 lets the first call through. Example:
     * currentTime 10,000,000 gives time = 10,000,000 + 21,600,000 = 31,600,000, so any check with
     * currentTime below that is skipped.
     */
    public void ShowPop(long currentTime, final int i) {
        //上次提示后6小时内不再提示
        if (SharedPreferencesUtil.getInstance(this).getLong(SAVETIME, 0) < currentTime) {
            time = currentTime + 6 * 60 * 60 * 1000;
            popNormal = new PopNormal(this, "您购买的" + outTableEntities.get(i).getActivity().getTitle() + "即将到期，是否再次购买该服务？");
            popNormal.setFocusable(true);
            // Dims the activity window while the popup is shown.
            setWindow();
            popNormal.setOnClickOkListencer(new PopNormal.onClickOkListencer() {

                @Override
                public void OnClickOk() {
                    Intent intent = new Intent(MyServiceFragment.this, ServicePayActivity.class);
                    // The entry is read when OK is tapped, not when the popup was built, using the
                    // captured index i against the current outTableEntities.
                    MyServiceFragment.this.orderMap.put("id", MyServiceFragment.this.outTableEntities.get(i).getActivity().getId());
                    MyServiceFragment.this.orderMap.put("title", MyServiceFragment.this.outTableEntities.get(i).getActivity().getTitle());
                    MyServiceFragment.this.orderMap.put("photo", outTableEntities.get(i).getActivity().getPhoto());
                    MyServiceFragment.this.orderMap.put("introduction", MyServiceFragment.this.outTableEntities.get(i).getActivity().getIntroduction());
                    MyServiceFragment.this.orderMap.put("type", MyServiceFragment.this.outTableEntities.get(i).getActivity().getType());
                    MyServiceFragment.this.orderMap.put("idbytype", MyServiceFragment.this.outTableEntities.get(i).getActivity().getIdbytype());
                    MyServiceFragment.this.orderMap.put("begintime", MyServiceFragment.this.outTableEntities.get(i).getActivity().getBegintime());
                    MyServiceFragment.this.orderMap.put("endtime", MyServiceFragment.this.outTableEntities.get(i).getActivity().getEndtime());
                    MyServiceFragment.this.orderMap.put("addtime", MyServiceFragment.this.outTableEntities.get(i).getActivity().getAddtime());
                    MyServiceFragment.this.orderMap.put("unitprice", MyServiceFragment.this.outTableEntities.get(i).getActivity().getUnitprice());
                    MyServiceFragment.this.orderMap.put("discounttype", MyServiceFragment.this.outTableEntities.get(i).getActivity().getDiscounttype());
                    MyServiceFragment.this.orderMap.put("discountnum", MyServiceFragment.this.outTableEntities.get(i).getActivity().getDiscountnum());
                    MyServiceFragment.this.orderMap.put("buymaxnumber", MyServiceFragment.this.outTableEntities.get(i).getActivity().getBuymaxnumber());
                    // Concatenating with "" turns the cash value into a String, because the map
                    // holds only strings.
                    MyServiceFragment.this.orderMap.put("cash", MyServiceFragment.this.outTableEntities.get(i).getActivity().getCash() + "");
                    myMap.setMap(orderMap);
                    Bundle bundle = new Bundle();
                    // ServicePayActivity receives the order fields under the "map" key as the
                    // serializable wrapper.
                    bundle.putSerializable("map", myMap);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            popNormal.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
            // Saved after showing. This value is what the next comparison at the top of ShowPop
            // reads.
            SharedPreferencesUtil.getInstance(this).putLong(SAVETIME, time);
        }
    }

    private void setWindow() {
        // 设置背景色透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window, not just to the popup.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 修改状态栏颜色
     */
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns its epoch time cut to the first ten digits
     * as a String. For 13-digit millisecond values this is the time in seconds: 1,500,000,000,123
     * ms becomes "1500000000". Returns null when parsing fails.
     */
    public String getTime(String user_time) {
        String str_time = null;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d;
        try {
            d = sdr.parse(user_time);
            long times = d.getTime();
            str_time = String.valueOf(times).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_time;
    }

    /**
     * Renders each entry as the doctor's picture, the activity title and the order's begin-to-end
     * day range. It keeps a reference to the list it was given, so changes to lists change its
     * count.
     */
    public class MyVipServiceAdapter extends BaseAdapter {
        private Context context1;
        private List<MyServiceBean.ResultEntity.OutTableEntity> list;

        public MyVipServiceAdapter(Context context, List list) {
            this.context1 = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // These return fixed values; row clicks in this class read lists directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // Inflates a row and its holder only when there is no view to reuse; recycled views
            // get their holder back from the tag.
            if (view == null) {
                view = LayoutInflater.from(context1).inflate(R.layout.faqlist_2, null, false);
                viewHolder = new ViewHolder();
                viewHolder.item_faqlist2_icon = (ImageView) view.findViewById(R.id.item_faqlist2_icon);
                viewHolder.item_faqlist2_hospital = (TextView) view.findViewById(R.id.item_faqlist2_hospital);
                viewHolder.item_faqlist2_team = (TextView) view.findViewById(R.id.item_faqlist2_team);
                view.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) view.getTag();
            // The image is requested only when the doctor's PIC passes StringUtils.isNull as not
            // null.
            if (!StringUtils.isNull(list.get(i).getDoctor().getPIC())) {
                ImageLoader.getInstance().displayImage(
                        list.get(i).getDoctor().getPIC(),
                        viewHolder.item_faqlist2_icon);
            }

            viewHolder.item_faqlist2_hospital.setText(list.get(i).getActivity().getTitle());
            // The cut length comes from the activity times but is applied to the order times, so
            // both must share the same layout. For "yyyy-MM-dd HH:mm:ss" the last '-' is at index
            // 7, so each substring ends at 10 and keeps only the date part.
            viewHolder.item_faqlist2_team.setText(list.get(i).getOrder().getBegintime().substring(0, list.get(i).getActivity().getBegintime().lastIndexOf("-") + 3) + " 到 " + list.get(i).getOrder().getEndtime().substring(0, list.get(i).getActivity().getEndtime().lastIndexOf("-") + 3));

            return view;
        }

        private class ViewHolder {
            ImageView item_faqlist2_icon;
            TextView item_faqlist2_hospital;
            TextView item_faqlist2_team;
        }
    }
}
