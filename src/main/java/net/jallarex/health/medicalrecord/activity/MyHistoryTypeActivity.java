/*
 * Shows one section of the user's medical record as a grouped list, chosen by the "type" and
 * "title" extras of the launching Intent. onAfterOnCreate binds the views and creates the adapter,
 * and initTitle maps the type to a request code for CommonHTTP.getMedicalRecord. Each success
 * callback parses the JSON with Gson and flattens every detail group into a HistoryTypeEntity
 * holding HistoryTypeEntity.Detail rows. Each group is appended to the shared typeEntities list,
 * which is then handed to the adapter. Every parse failure and network error is reported only
 * through a short Toast, and the back arrow closes the screen through onClick.
 */
package net.jallarex.health.medicalrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.medicalrecord.adapter.LvHistoryTypeAdapter;
import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;
import net.jallarex.health.medicalrecord.bean.ProcessEntity;
import net.jallarex.health.medicalrecord.bean.ZhuSuShowEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;

public class MyHistoryTypeActivity extends TTBaseActivity {

    /**
     * The only data source for the adapter: every success callback appends its groups here and
     * then passes this same list to setmData.
     */
    ArrayList<HistoryTypeEntity> typeEntities = new ArrayList<>();
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ListView mCommonRvRecyclerView;
    private LvHistoryTypeAdapter adapter;
    /**
     * Set from the "type" extra with a default of 0; any value other than 153, 257, 258, 261 or
     * 264, including a missing extra, sends no request and leaves the list empty.
     */
    private int type;
    /**
     * The ll_zhusu block with a time and an info TextView; only the 153 branch makes it visible
     * and fills it.
     */
    private LinearLayout mLlZhusuinclude;

    @Override
    protected void initStatusBarColor() {
        // Hook called by the base activity to colour the status bar black.
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the listener and adapter setup fail.
        setContentView(R.layout.activity_history_zhusu);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mLlZhusuinclude = (LinearLayout) findViewById(R.id.ll_zhusu);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        // A plain ListView despite the field name, so the adapter set on it must be a ListView
        // adapter.
        mCommonRvRecyclerView = (ListView) findViewById(R.id.history_common_rv);
        // The activity itself is the click listener; onClick dispatches on the clicked view's id.
        mBackImageView.setOnClickListener(this);
        // initTitle already starts the network request, but the callbacks use adapter, which is
        // assigned just after; this relies on the response being delivered after onAfterOnCreate
        // returns.
        initTitle();
        adapter = new LvHistoryTypeAdapter();
        mCommonRvRecyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        // Read here rather than in a field initializer because getIntent is only usable once the
        // activity is running.
        type = getIntent().getIntExtra("type", 0);
        // The launching Intent must carry a "title" string extra, since getStringExtra returns
        // null when it is absent and contains is called on the result.
        String title = getIntent().getStringExtra("title");
        // Titles containing "月经" drop to text size 14; every other title keeps the size set in the
        // layout.
        if (title.contains("月经"))
            mTitleTextView.setTextSize(14);
        // replaceAll takes a regex, but these patterns have no special characters, so the literal
        // "/r/n" and then "/n" become "/". Doing the longer pattern first matters: "a/r/nb" gives
        // "a/b", whereas the reverse order would give "a/r/b".
        title = title.replaceAll("/r/n", "/").replaceAll("/n", "/");
        mTitleTextView.setText(title);

        //处理所有的问题数据
        switch (type) {
            case 153:
                // The 153 branch is the only one that also fills the header block above the list.
                CommonHTTP.getMedicalRecord(1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("主诉返回数据:" + response);
                        Gson gson = new Gson();
                        try {
                            // Any exception here or below, such as malformed JSON or a null
                            // result, outTable or detail list, lands in the catch. The catch shows
                            // "暂无数据", and groups already appended stay in typeEntities without
                            // setmData being called.
                            ZhuSuShowEntity entity = gson.fromJson(response, ZhuSuShowEntity.class);
                            ZhuSuShowEntity.ResultEntity.OutTableEntity outTable = entity.getResult().getOutTable();
                            // The header becomes visible only once parsing has got this far, so a
                            // failed parse leaves it hidden.
                            mLlZhusuinclude.setVisibility(View.VISIBLE);
                            TextView item_zhusu_time = (TextView) mLlZhusuinclude.findViewById(R.id.item_zhusu_time);
                            TextView item_zhusu_info = (TextView) mLlZhusuinclude.findViewById(R.id.item_zhusu_info);

                            item_zhusu_time.setText(outTable.getDoctordate());
                            item_zhusu_info.setText(outTable.getCausename());

                            // Each DetailEntity becomes one named group, and each of its strings
                            // becomes one row of that group.
                            for (ZhuSuShowEntity.ResultEntity.OutTableEntity.DetailEntity det : outTable.getDetail()) {
                                HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                                typeEntity.setName(det.getName());
                                ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<HistoryTypeEntity.Detail>();
                                for (String s : det.getDetail()) {
                                    HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                                    // Type 0 marks rows built from plain strings; only the 264
                                    // branch produces types 1 and 2.
                                    d.setType(0);
                                    d.setContent(s);
                                    list.add(d);
                                }
                                typeEntity.setDetails(list);
                                typeEntities.add(typeEntity);
                            }
                            // Passes the same list instance that the loop filled, not a copy made
                            // here.
                            adapter.setmData(typeEntities);
                        } catch (Exception e) {
                            Toast.makeText(MyHistoryTypeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only shows "数据异常"; the list and the header are left as
                        // they were.
                        Toast.makeText(MyHistoryTypeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 257:
                // Request code 2 uses the same ZhuSuShowEntity conversion as the 153 branch but
                // does not touch the header block.
                CommonHTTP.getMedicalRecord(2, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("既往史返回数据:" + response);
                        Gson gson = new Gson();
                        try {
                            ZhuSuShowEntity entity = gson.fromJson(response, ZhuSuShowEntity.class);
                            ZhuSuShowEntity.ResultEntity.OutTableEntity outTable = entity.getResult().getOutTable();
                            for (ZhuSuShowEntity.ResultEntity.OutTableEntity.DetailEntity det : outTable.getDetail()) {
                                HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                                typeEntity.setName(det.getName());
                                ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<HistoryTypeEntity.Detail>();
                                for (String s : det.getDetail()) {
                                    HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                                    d.setType(0);
                                    d.setContent(s);
                                    list.add(d);
                                }
                                typeEntity.setDetails(list);
                                typeEntities.add(typeEntity);
                            }
                            adapter.setmData(typeEntities);
                        } catch (Exception e) {
                            Toast.makeText(MyHistoryTypeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MyHistoryTypeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 258:
                // Request code 3, converted exactly as in the 257 branch.
                CommonHTTP.getMedicalRecord(3, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("既往史返回数据:" + response);
                        Gson gson = new Gson();
                        try {
                            ZhuSuShowEntity entity = gson.fromJson(response, ZhuSuShowEntity.class);
                            ZhuSuShowEntity.ResultEntity.OutTableEntity outTable = entity.getResult().getOutTable();
                            for (ZhuSuShowEntity.ResultEntity.OutTableEntity.DetailEntity det : outTable.getDetail()) {
                                HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                                typeEntity.setName(det.getName());
                                ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<HistoryTypeEntity.Detail>();
                                for (String s : det.getDetail()) {
                                    HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                                    d.setType(0);
                                    d.setContent(s);
                                    list.add(d);
                                }
                                typeEntity.setDetails(list);
                                typeEntities.add(typeEntity);

                            }
                            adapter.setmData(typeEntities);
                        } catch (Exception e) {
                            Toast.makeText(MyHistoryTypeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MyHistoryTypeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 261:
                // Request code 4, again converted exactly as in the 257 branch.
                CommonHTTP.getMedicalRecord(4, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d("既往史返回数据:" + response);
                        Gson gson = new Gson();
                        try {
                            ZhuSuShowEntity entity = gson.fromJson(response, ZhuSuShowEntity.class);
                            ZhuSuShowEntity.ResultEntity.OutTableEntity outTable = entity.getResult().getOutTable();
                            for (ZhuSuShowEntity.ResultEntity.OutTableEntity.DetailEntity det : outTable.getDetail()) {
                                HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                                typeEntity.setName(det.getName());
                                ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<HistoryTypeEntity.Detail>();
                                for (String s : det.getDetail()) {
                                    HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                                    d.setType(0);
                                    d.setContent(s);
                                    list.add(d);
                                }
                                typeEntity.setDetails(list);
                                typeEntities.add(typeEntity);
                            }
                            adapter.setmData(typeEntities);
                        } catch (Exception e) {
                            Toast.makeText(MyHistoryTypeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MyHistoryTypeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 264:
                // Request code 7 is parsed as ProcessEntity, which has one more level of nesting.
                // Each group holds named sub-entries, and each sub-entry holds its own list of
                // strings.
                CommonHTTP.getMedicalRecord(7, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("诊断处理返回数据:" + response);
                        Gson gson = new Gson();
                        try {
                            ProcessEntity entity = gson.fromJson(response, ProcessEntity.class);
                            ProcessEntity.ResultEntity.OutTableEntity outTable = entity.getResult().getOutTable();
                            for (ProcessEntity.ResultEntity.OutTableEntity.DetailEntity det : outTable.getDetail()) {
                                HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                                typeEntity.setName(det.getName());
                                ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<HistoryTypeEntity.Detail>();
                                // Each Detail2Entity becomes one row that keeps its name and joins
                                // its strings into a single content text.
                                for (ProcessEntity.ResultEntity.OutTableEntity.DetailEntity.Detail2Entity s : det.getDetail()) {
                                    HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                                    d.setName(s.getName());
                                    // A row whose name contains "患者依从性" gets type 2 and every
                                    // other row gets type 1. A null name throws here and is caught
                                    // below, so no data is shown.
                                    if (s.getName().contains("患者依从性")) {
                                        d.setType(2);
                                    } else
                                        d.setType(1);
                                    StringBuilder sb = new StringBuilder();
                                    // The strings are joined with "\r\n" and the final separator
                                    // is then cut off. For example, ["a","b"] builds "a\r\nb\r\n"
                                    // and ends as "a\r\nb", while a null or empty list leaves the
                                    // content as "".
                                    if (s.getDetail() != null && s.getDetail().size() > 0) {
                                        for (String content : s.getDetail()) {
                                            sb.append(content + "\r\n");
                                        }
                                        // drop the trailing line separator
                                        sb.delete(sb.lastIndexOf("\r\n"), sb.length());
                                    }
                                    d.setContent(sb.toString());
                                    list.add(d);
                                }
                                typeEntity.setDetails(list);
                                typeEntities.add(typeEntity);
                            }
                            adapter.setmData(typeEntities);
                        } catch (Exception e) {
                            // Only this branch prints the stack trace before showing the toast.
                            e.printStackTrace();
                            Toast.makeText(MyHistoryTypeActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MyHistoryTypeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only img_back is handled, by calling onBackPressed; clicks from any other view that uses
        // this listener fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
