/*
 * Shows the current user's medical record screen with two tabs: a grid of record sections, each
 * with a completion bar, and a paged, swipe-to-delete list of follow-up visit records. Creation
 * starts a background thread that loads the main record. Its result reaches the main thread
 * through handler, which stores the record id on the current user and then requests the
 * per-section completion values into progressMap for MyCaseAdapter to draw. The follow-up list is
 * fetched page by page in getCaseHistoryList, and its rows build up in fuzhenDataSum, the list
 * that the list adapter, the row click and the delete handler all index. Pull-to-refresh resets to
 * page 1, load-more moves currentPag forward, and any return from the add screen reloads page 1.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.medicalrecord.adapter.MyCaseFuZhenAdapter;
import net.jallarex.health.medicalrecord.bean.FuZhenListBean;
import net.jallarex.health.medicalrecord.bean.GetMainInfoBean;
import net.jallarex.health.medicalrecord.widget.SwipeListView.PullSwipeListView.PullToRefreshSwipeMenuListView;
import net.jallarex.health.medicalrecord.widget.SwipeListView.pulltorefresh.RefreshTime;
import net.jallarex.health.medicalrecord.widget.SwipeListView.swipemenulistview.SwipeMenu;
import net.jallarex.health.medicalrecord.widget.SwipeListView.swipemenulistview.SwipeMenuCreator;
import net.jallarex.health.medicalrecord.widget.SwipeListView.swipemenulistview.SwipeMenuItem;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.view.CustomGridView;
import net.jallarex.health.view.PullScrollView;

import org.json.JSONObject;

/**
 * 我的病历
 */
public class MyCaseActivity extends TTBaseActivity implements PullToRefreshSwipeMenuListView.IXListViewListener {
    // 主界面GridView
    private CustomGridView gv_mycase;
    // 右上角的图标
    private ImageView img_record;
    // 返回图标
    private ImageView imgBack;
    //病历记录
    private RadioButton consOne;
    /**
     * Container for the follow-up tab. It is also clickable, and onClick opens AddFuZhenActivity
     * for a result when it is tapped.
     */
    private LinearLayout cons_two_layout;
    //复诊记录
    private RadioButton consTwo;
    /**
     * Tab indicators: onClick makes exactly one of ll_view1 and ll_view2 visible, matching the
     * selected tab.
     */
    private LinearLayout ll_view1;
    private LinearLayout ll_view2;

    /**
     * Grid adapter built over mText/mImg or mText2/mImg2, depending on sex. It is redrawn once the
     * completion response fills progressMap.
     */
    private MyCaseAdapter caseAdapter;
    //GridView标题
    private String[] mText = new String[]{"基本信息", "主诉", "现病史", "既往史",
            "个人史", "月经婚育史", "家族史", "辅助检查"};
    /**
     * Titles used when sex is 0. The list drops 月经婚育史 and is padded to eight cells with an empty
     * title, which getView draws without a progress bar.
     */
    private String[] mText2 = new String[]{"基本信息", "主诉", "现病史", "既往史",
            "个人史", "家族史", "辅助检查", ""};
    //GridView图标
    private Integer[] mImg = new Integer[]{R.drawable.baseinfo, R.drawable.maininfo, R.drawable.nowhistory,
            R.drawable.alrhistoty, R.drawable.myhistory, R.drawable.herhistory, R.drawable.familyhistory,
            R.drawable.otherinfor};
    /**
     * Icons that match mText2 index for index. The trailing -1 pairs with the empty title and
     * reaches setImageResource inside getView's try block.
     */
    private Integer[] mImg2 = new Integer[]{R.drawable.baseinfo, R.drawable.maininfo, R.drawable.nowhistory,
            R.drawable.alrhistoty, R.drawable.myhistory, R.drawable.familyhistory,
            R.drawable.otherinfor, -1};
    //	snackBar
    private Snackbar snackbar;
    //整个布局
    private View rootview;
    /**
     * Shown in onBeforeOnCreate and closed by handler on both outcomes of the main record load
     * (message 0 or 1).
     */
    private WaitLayer waitLayer;
    private CommonServiceImpl commonService;
    /**
     * Main record row, written by the getMainHistory thread before it sends message 1. Handler
     * reads its id only while handling that message.
     */
    private GetMainInfoBean.ResultEntity.OutTableEntity outTableEntity;
    //记录gridView的比例
    private HashMap<String, Integer> progressMap = new HashMap<String, Integer>();
    //当前选择的类型
    private int currType = 1;
    //复诊列表
    private PullToRefreshSwipeMenuListView swipeFuzhen;
    /**
     * Holds only the page received most recently. It decides whether load-more is on, and whether
     * a response is the first one or a later one.
     */
    private List<FuZhenListBean.ResultEntity.OutTableEntity> fuZhenData;
    /**
     * Created once, on the first non-null page, over fuzhenDataSum itself.
     */
    private MyCaseFuZhenAdapter fuZhenAdapter;
    /**
     * Every follow-up row received so far, in page order. Adapter rows, item clicks and swipe
     * deletes all index into this list.
     */
    private List<FuZhenListBean.ResultEntity.OutTableEntity> fuzhenDataSum;
    /**
     * Request code for AddFuZhenActivity. onActivityResult matches it to reload the list.
     */
    private final static int REFERSH = 0x11;
    //当前的页数
    private int currentPag = 1;
    /**
     * Read from the current user at creation. A value of 0 selects the grid without 月经婚育史 and
     * shifts what grid cells 5 to 7 open.
     */
    private int sex = 0;
    //提示
    private FrameLayout mycase_tip1;
    private FrameLayout mycase_tip2;
    /**
     * Preferences file "showTip", which holds the flag for the one-time tip.
     */
    private SharedPreferences showTipSp;
    /**
     * Container for the record grid tab. onClick swaps it with cons_two_layout.
     */
    private PullScrollView cons_one_layout;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * 获取病历数据
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl();
        waitLayer = new WaitLayer(this);
        // The wait layer stays up until handler receives message 0 or 1 from getMainHistory.
        waitLayer.show();
        // The blocking service call runs off the main thread, and handler brings the result back.
        // Handler uses rootview and caseAdapter, which are assigned in onAfterOnCreate.
        new Thread(getMainHistory).start();
        sex = MyApplication.getCurrentUser().getSex();
        // Created here so the follow-up response and the delete handler always have a list to use,
        // even before the first page arrives.
        fuzhenDataSum = new ArrayList<>();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootview = LayoutInflater.from(this).inflate(R.layout.activity_mycase, null);
        setContentView(rootview);
        assignViews();
        initListener();
        // sex 0 picks the eight-cell grid without 月经婚育史. Any other value picks the full eight
        // titles.
        if (sex == 0) {
            caseAdapter = new MyCaseAdapter(mText2, mImg2);
        } else {
            caseAdapter = new MyCaseAdapter(mText, mImg);
        }
        gv_mycase.setAdapter(caseAdapter);
        // Requests page 1 of the follow-ups, since currentPag starts at 1. The list adapter is
        // created only when that response arrives.
        getCaseHistoryList();
        // Registers the swipe menu builder. The menu has a single delete item, so the menu click
        // listener only handles index 0.
        initSwipe();
    }

    private void assignViews() {
        gv_mycase = (CustomGridView) findViewById(R.id.gv_mycase);
        img_record = (ImageView) findViewById(R.id.img_record);
        imgBack = (ImageView) findViewById(R.id.img_back);
        consOne = (RadioButton) findViewById(R.id.cons_one);
        consTwo = (RadioButton) findViewById(R.id.cons_two);
        ll_view1 = (LinearLayout) findViewById(R.id.ll_view1);
        ll_view2 = (LinearLayout) findViewById(R.id.ll_view2);
        cons_one_layout = (PullScrollView) findViewById(R.id.cons_one_layout);
        cons_two_layout = (LinearLayout) findViewById(R.id.cons_two_layout);
        mycase_tip1 = (FrameLayout) findViewById(R.id.mycase_tip1);
        mycase_tip2 = (FrameLayout) findViewById(R.id.mycase_tip2);
        swipeFuzhen = (PullToRefreshSwipeMenuListView) findViewById(R.id.swipe_fuzhen);
        swipeFuzhen.setXListViewListener(this);
        // Load-more stays off until getCaseHistoryList receives a page of 10 or more rows.
        swipeFuzhen.setPullLoadEnable(false);
    }

    /**
     * 复诊记录列表划动删除
     */
    private void initSwipe() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // The 90 dp width is converted to pixels for the device density.
                deleteItem.setWidth(DensityUtil.dip2px(MyCaseActivity.this, 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                // This is the only item, so it always arrives as index 0 in onMenuItemClick.
                menu.addMenuItem(deleteItem);
            }
        };
        swipeFuzhen.setMenuCreator(creator);
    }

    /**
     * 显示提示
     */
    private void showFrameLayoutTip() {
        showTipSp = getSharedPreferences("showTip", Context.MODE_PRIVATE);
        boolean showTip = showTipSp.getBoolean("showTipMycase", true);
        if (showTip) {
            // Only tip1 is shown here. Tapping it hands over to tip2 in onClick.
            mycase_tip1.setVisibility(View.VISIBLE);
        }
        // The flag is cleared whether or not the tip was shown, so the tip appears only on the
        // first call while the preference is still unset. Both handler outcomes call this method.
        showTipSp.edit().putBoolean("showTipMycase", false).commit();
    }


    private void initListener() {
        img_record.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        consOne.setOnClickListener(this);
        consTwo.setOnClickListener(this);
        cons_two_layout.setOnClickListener(this);
        mycase_tip1.setOnClickListener(this);
        mycase_tip2.setOnClickListener(this);
        swipeFuzhen.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Deletes the server record whose id comes from fuzhenDataSum at the
                        // swiped position. The local row is removed only when the response Tag is
                        // "1"; any other Tag leaves the list as it is and shows no message.
                        CommonHTTP.delReviewMedicalRecord(fuzhenDataSum.get(position).getId(), new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.getString("Tag");
                                    if ("1".equals(result)) {
                                        // position is captured as final and used after the network
                                        // round trip, so it indexes the list as it stands when the
                                        // response arrives.
                                        fuzhenDataSum.remove(position);
                                        fuZhenAdapter.notifyDataSetChanged();
                                        showSnack("删除复诊记录成功", rootview);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // A failed delete is only logged, and the row stays in the list.
                                LogUtils.e(volleyError.toString() + "失败");
                            }
                        });
                        break;
                }
            }
        });

        swipeFuzhen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCaseActivity.this, AddFuZhenActivity.class);
                intent.putExtra("EDIT", true);
                // One is subtracted from the list position before indexing fuzhenDataSum, so row
                // position 1 opens fuzhenDataSum[0]. The id goes out as a string extra, with EDIT
                // set to true.
                intent.putExtra("FUZHENID", "" + fuzhenDataSum.get(position - 1).getId());
                startActivity(intent);
            }
        });

        gv_mycase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Grid positions map to the section screens. From position 5 on, the mapping
                // depends on sex, because the sex-0 grid lacks 月经婚育史 and every later title sits
                // one cell earlier.
                switch (position) {
                    case 0:
                        // 填写基本信息
                        Intent intent = new Intent(MyCaseActivity.this, IllBaseInformationActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // 填写主诉
                        Intent intent1 = new Intent(MyCaseActivity.this, MainInfoActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        // 填写现病史
                        Intent intent2 = new Intent(MyCaseActivity.this, NowHistoryActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        // 填写既往史
                        Intent intent3 = new Intent(MyCaseActivity.this, AreHistoryActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        // 填写个人史
                        Intent intent4 = new Intent(MyCaseActivity.this, MeHistoryActivity.class);
                        startActivity(intent4);
                        break;
                    case 5:
                        // 填写月经婚育史
                        if (sex!=0){
                            Intent intent51 = new Intent(MyCaseActivity.this, HerActivity.class);
                            startActivity(intent51);
                        }else {
                            Intent intent5 = new Intent(MyCaseActivity.this, FamilyHistoryActivity.class);
                            startActivity(intent5);
                        }
                        break;
                    case 6:
                        // 填写家族史
                        if (sex!=0){
                            Intent intent6 = new Intent(MyCaseActivity.this, FamilyHistoryActivity.class);
                            startActivity(intent6);
                        }else {
                            Intent intent6 = new Intent(MyCaseActivity.this, OtherHistoryActivity.class);
                            startActivity(intent6);
                        }
                        break;
                    case 7:
                        // 辅助检查
                        if (sex==1) {
                            Intent intent7 = new Intent(MyCaseActivity.this, OtherHistoryActivity.class);
                            startActivity(intent7);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_record:
                // currType is only ever set to 1 or 2, so intent is assigned before startActivity.
                // A value of 1 opens the record history, and 2 opens the follow-up history.
                if (currType == 1) {
                    intent = new Intent(MyCaseActivity.this, MyHistoryActivity.class);
                } else if (currType == 2) {
                    intent = new Intent(MyCaseActivity.this, FuZhenHistoryActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.cons_one:
                // Selecting a tab sets currType, colors the chosen button green and the other
                // grey, and swaps both the indicator and the content container.
                currType = 1;
                consOne.setTextColor(Color.rgb(0x6E, 0xC8, 0x4A));
                consTwo.setTextColor(Color.rgb(0xBE, 0xBE, 0xBE));
                ll_view1.setVisibility(View.VISIBLE);
                ll_view2.setVisibility(View.GONE);
                cons_one_layout.setVisibility(View.VISIBLE);
                cons_two_layout.setVisibility(View.GONE);
                break;
            case R.id.cons_two:
                currType = 2;
                consTwo.setTextColor(Color.rgb(0x6E, 0xC8, 0x4A));
                consOne.setTextColor(Color.rgb(0xBE, 0xBE, 0xBE));
                ll_view2.setVisibility(View.VISIBLE);
                ll_view1.setVisibility(View.GONE);
                cons_two_layout.setVisibility(View.VISIBLE);
                cons_one_layout.setVisibility(View.GONE);
                break;
            case R.id.cons_two_layout:
                Intent intent1 = new Intent(MyCaseActivity.this, AddFuZhenActivity.class);
                // Started for a result so that onActivityResult can reload page 1 when this screen
                // returns.
                startActivityForResult(intent1, REFERSH);
                break;
            case R.id.mycase_tip1:
                // The tips form a two-step sequence: tapping tip1 replaces it with tip2, and
                // tapping tip2 hides it.
                mycase_tip1.setVisibility(View.GONE);
                mycase_tip2.setVisibility(View.VISIBLE);
                break;
            case R.id.mycase_tip2:
                mycase_tip2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取病历记录
     */
    Runnable getMainHistory = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the thread started in onBeforeOnCreate. The result goes to handler as
                // message 1 on success or 0 on failure.
                String result = commonService.getMainHistory();
                Gson json = new Gson();
                GetMainInfoBean getMainInfoBean = json.fromJson(result, GetMainInfoBean.class);
                // Only RETVAL "S" counts as success, and the first row of the first table becomes
                // outTableEntity. Any exception, whether from parsing, a missing field or an empty
                // table, is reported as message 0.
                if (getMainInfoBean.Result.OutField.RETVAL.equals("S")) {
                    outTableEntity = getMainInfoBean.Result.OutTable.get(0).get(0);
                    // outTableEntity is assigned before the message is sent, so handler can read
                    // it when it handles message 1.
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取复诊记录
     */
    public void getCaseHistoryList() {
        // Requests page currentPag, with 10 rows in ascending order. Depending on the page, the
        // response either replaces or extends fuzhenDataSum.
        CommonHTTP.getReviewMedicalRecordList("" + currentPag, "10", "ASC", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response + "");
                Gson gson = new Gson();
                // On page 1 the collected rows are cleared, but only once an earlier response has
                // set fuZhenData, so the first load appends to the empty list made in
                // onBeforeOnCreate. Example: a refresh after two pages of 10 clears 20 rows, then
                // appends the new page 1.
                if (currentPag == 1 && fuZhenData != null) {
                    fuzhenDataSum.clear();
                }
                try {
                    FuZhenListBean fuZhenListBean = gson.fromJson(response, FuZhenListBean.class);
                    // The rows come from the first table of the result only.
                    fuZhenData = fuZhenListBean.getResult().getOutTable().get(0);
                    // This checks the page just received. A page of fewer than 10 rows turns
                    // load-more off.
                    if (fuZhenData != null)
                        if (fuZhenData.size() < 10) {
                            swipeFuzhen.setPullLoadEnable(false);
                        } else {
                            swipeFuzhen.setPullLoadEnable(true);
                        }
                    fuzhenDataSum.addAll(fuZhenData);
                    if (fuZhenData != null) {
                        // The adapter wraps fuzhenDataSum directly, so later pages and refreshes
                        // only need notifyDataSetChanged.
                        if (fuZhenAdapter == null) {
                            fuZhenAdapter = new MyCaseFuZhenAdapter(MyCaseActivity.this, fuzhenDataSum);
                            swipeFuzhen.setAdapter(fuZhenAdapter);
                        } else {
                            fuZhenAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure shows a short toast, and the list keeps whatever it
                    // already held.
                    Toast.makeText(MyCaseActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure is only logged, and the list and load-more state stay as they
                // were.
                LogUtils.e(volleyError.toString() + "失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reset runs after a 2000 ms delay on handler. Setting the page to 1 makes
        // getCaseHistoryList clear the collected rows before it appends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在下拉刷新那时刷新Refresh time
                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                // Saves the time as month-day hour:minute, which onLoad reads back for the list
                // header.
                RefreshTime.setRefreshTime(getApplicationContext(), df.format(new Date()));
                currentPag = 1;
                onLoad();
            }
        }, 2000);
        LogUtils.e("下拉刷新");
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page after the same 2000 ms delay. Example: with pages 1 and 2
                // loaded, the next request asks for page 3, and its rows are appended.
                currentPag++;
                onLoad();
            }
        }, 2000);
        LogUtils.e("上拉刷新");
    }

    private void onLoad() {
        // Load-more is turned on before every fetch. The response turns it off again if the page
        // has fewer than 10 rows.
        swipeFuzhen.setPullLoadEnable(true);
        swipeFuzhen.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        // Both animations stop when the request is sent, not when its data arrives.
        swipeFuzhen.stopRefresh();
        swipeFuzhen.stopLoadMore();
        getCaseHistoryList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add screen reloads from page 1, whatever the result code, so the
        // collected list is rebuilt.
        if (requestCode == REFERSH) {
            currentPag = 1;
            getCaseHistoryList();
        }
    }

    /**
     * handler
     */
    private Handler handler = new Handler() {
        // Created with the no-argument constructor while the activity is being built, so its
        // messages and delayed runnables run on that thread's looper and can touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //获取失败的话
            if (msg.what == 0) {
                // On failure, the wait layer closes and a long snackbar with a dismiss action
                // appears. The grid keeps showing 0% for each section.
                waitLayer.closeDialog();
                snackbar = Snackbar.make(rootview, R.string.GetFailure, Snackbar.LENGTH_LONG);
                snackbar.show();
                snackbar.setAction("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                showFrameLayoutTip();
            } else if (msg.what == 1) {
                waitLayer.closeDialog();
                // The record id is stored in the current user's medicID before the completion
                // request is sent.
                MyApplication.getCurrentUser().medicID = outTableEntity.id;
                LogUtils.e(outTableEntity.id + "病例ID");
                showFrameLayoutTip();
                // Completion values are requested for this record id. Errors are ignored, so the
                // grid stays at 0%.
                CommonHTTP.getMedicalCompletiondegree(outTableEntity.id, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("返回参数:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String Tag = object.getString("Tag");
                            // When Tag is "1", all eight keys are filled. notifyDataSetChanged
                            // runs for any Tag, but a JSON exception skips it, and any keys stored
                            // before the failing one remain in progressMap.
                            if ("1".equals(Tag)) {
                                JSONObject outs = object.getJSONObject("Result").getJSONObject("OutTable");
                                progressMap.put("result1", outs.getInt("result1"));
                                progressMap.put("result2", outs.getInt("result2"));
                                progressMap.put("result3", outs.getInt("result3"));
                                progressMap.put("result4", outs.getInt("result4"));
                                progressMap.put("result5", outs.getInt("result5"));
                                progressMap.put("result6", outs.getInt("result6"));
                                progressMap.put("result7", outs.getInt("result7"));
                                progressMap.put("result8", outs.getInt("result8"));
                            }
                            caseAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            }
        }
    };

    /**
     * 展示GridVIew的adapter
     */
    class MyCaseAdapter extends BaseAdapter {

        /**
         * Titles and icons are paired by index. getCount uses the length of the title array, which
         * is eight for both sets.
         */
        private String[] mtext;
        private Integer[] mimg;

        public MyCaseAdapter(String[] mtext, Integer[] mimg) {
            this.mtext = mtext;
            this.mimg = mimg;
        }

        @Override
        public int getCount() {
            return mtext.length;
        }

        @Override
        public Object getItem(int position) {
            // Grid clicks switch on position, so getItem and getItemId return placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new cell inflates item_mycase_gv and caches its children in a ViewHolder tag. A
            // recycled cell reuses the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MyCaseActivity.this).inflate(R.layout.item_mycase_gv, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.item_iv_better = (ImageView) convertView.findViewById(R.id.item_iv_better);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                holder.seekbar = (ProgressBar) convertView.findViewById(R.id.seekbar);
                holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
                holder.item_seekbar_ll = (LinearLayout) convertView.findViewById(R.id.item_seekbar_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Any exception from setImageResource, such as one for the -1 padding icon, is
                // caught and printed, and the cell is still drawn.
                holder.iv.setImageResource(mimg[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = mtext[position];
            holder.tv.getPaint().setFakeBoldText(true);
            holder.tv.setText(title);
            // Visibility is reset on every call because cells are recycled. The branches below
            // then adjust it for each title.
            holder.item_seekbar_ll.setVisibility(View.VISIBLE);
            holder.item_iv_better.setVisibility(View.GONE);
            // Each title reads its own key, from result1 for 基本信息 to result8 for 辅助检查, whatever
            // its grid position, so on the sex-0 grid 家族史 in cell 5 still shows result7. A missing
            // key counts as 0. A value of 200 makes the bar row INVISIBLE, keeping its space, and
            // shows item_iv_better; any other value sets the bar and a percent label, so 45 shows
            // "45%".
            if ("基本信息".equals(title)) {
                int result1;
                if (progressMap.get("result1") == null) {
                    result1 = 0;
                } else {
                    result1 = progressMap.get("result1");
                }
                if (result1 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.seekbar.setProgress(result1);
                    holder.tv_progress.setText(result1 + "%");
                }
            } else if ("主诉".equals(title)) {
                int result2;
                if (progressMap.get("result2") == null) {
                    result2 = 0;
                } else {
                    result2 = progressMap.get("result2");
                }
                if (result2 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result2 + "%");
                    holder.seekbar.setProgress(result2);
                }
            } else if ("现病史".equals(title)) {
                int result3;
                if (progressMap.get("result3") == null) {
                    result3 = 0;
                } else {
                    result3 = progressMap.get("result3");
                }
                if (result3 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result3 + "%");
                    holder.seekbar.setProgress(result3);
                }
            } else if ("既往史".equals(title)) {
                int result4;
                if (progressMap.get("result4") == null) {
                    result4 = 0;
                } else {
                    result4 = progressMap.get("result4");
                }
                if (result4 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result4 + "%");
                    holder.seekbar.setProgress(result4);
                }
            } else if ("个人史".equals(title)) {
                int result5;
                if (progressMap.get("result5") == null) {
                    result5 = 0;
                } else {
                    result5 = progressMap.get("result5");
                }
                if (result5 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result5 + "%");
                    holder.seekbar.setProgress(result5);
                }
            } else if ("月经婚育史".equals(title)) {
                int result6;
                if (progressMap.get("result6") == null) {
                    result6 = 0;
                } else {
                    result6 = progressMap.get("result6");
                }
                if (result6 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result6 + "%");
                    holder.seekbar.setProgress(result6);
                }
            } else if ("家族史".equals(title)) {
                int result7;
                if (progressMap.get("result7") == null) {
                    result7 = 0;
                } else {
                    result7 = progressMap.get("result7");
                }
                if (result7 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result7 + "%");
                    holder.seekbar.setProgress(result7);
                }
            } else if ("辅助检查".equals(title)) {
                int result8;
                if (progressMap.get("result8") == null) {
                    result8 = 0;
                } else {
                    result8 = progressMap.get("result8");
                }
                if (result8 == 200) {
                    holder.item_iv_better.setVisibility(View.VISIBLE);
                    holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_progress.setText(result8 + "%");
                    holder.seekbar.setProgress(result8);
                }
            } else {
                // The empty padding title gets no badge, and its bar row is made invisible.
                holder.item_iv_better.setVisibility(View.GONE);
                holder.item_seekbar_ll.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Caches the six child views of item_mycase_gv so that recycled grid cells skip findViewById.
     */
    class ViewHolder {
        ImageView iv;
        ImageView item_iv_better;
        TextView tv;
        ProgressBar seekbar;
        TextView tv_progress;
        LinearLayout item_seekbar_ll;
    }

}
