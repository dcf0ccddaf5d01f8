/*
 * Lets the user search either doctors or hospitals, chosen by the integer extra "secnce": 1
 * selects doctor mode, and the default -1 selects hospital mode. Past queries from DemoDBManager
 * appear as tappable tags in a TagFlowLayout. A doctor query is saved, posted on EventBus as a
 * SEARCHDOCTOR ResultEvent, and then the screen closes. A hospital query runs the search Runnable
 * on a new thread, which calls CommonServiceImpl and either returns the result with code BACK or
 * sends message 51 to the handler for a no-match snack.
 */
package net.jallarex.health;

import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.db.DemoDBManager;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.SearchPop;
import net.jallarex.health.common.EventThing;

public class SearchActivity extends TTBaseActivity {
    public static final int NOCONTENT = 1;
    /**
     * Result code passed to setResult when a hospital search finds data; the caller receives the
     * ResultEntity under the extra "search".
     */
    public static final int BACK = 0x11;
    /**
     * Starts as an empty list, so the isEmpty check works when type is neither 1 nor -1; otherwise
     * it is replaced by the stored history list, and tag positions index into it.
     */
    private List<String> searchHistory = new ArrayList<>();
    private ImageView ivSearchBack, iv_clear_search, iv_arrow;
    private TagFlowLayout idFlowlayout;
    private EditText etSearch;
    private TextView tvSearchHosiptal;
    /**
     * Search mode read from the "secnce" extra; 1 means doctor search, and -1 (also the default
     * when the extra is absent) means hospital search.
     */
    int type = -1;
    /**
     * Sent as a string to getSearchScene; it defaults to 1 when the extra is absent, so the
     * request then carries "1".
     */
    int typeId;
    private ResultEntity searchScene;
    private CommonServiceImpl commonService;
    private TextView tv_search;

    /*弹框*/
    SearchPop pop;
    private View rootView;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.green_));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl(this);
        type = getIntent().getIntExtra("secnce", -1);
        typeId = getIntent().getIntExtra("typeId", 1);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // assignViews searches rootView, so it must follow this inflation; it works before
        // setContentView because lookups go through rootView rather than the activity's window.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
        assignViews();
        setContentView(rootView);

        //查询人名还是医院
        if (type == 1) {
            //问诊搜索
            searchHistory = DemoDBManager.getInstance().getDoctorSearchHistory();
            tvSearchHosiptal.setText("医生");
            etSearch.setHint("姓名/职称");
        } else if (type == -1) {
            searchHistory = DemoDBManager.getInstance().getSearchHistory();
            tvSearchHosiptal.setText("医院");
            etSearch.setHint("北京协和医院");
        }

        // The adapter is set only when history exists, but the tag click listener below is
        // registered either way.
        if (searchHistory.isEmpty()) {
            LogUtils.d("无历史记录");
        } else {
            LogUtils.d("有历史记录");
            idFlowlayout.setAdapter(new TagAdapter<String>(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {

                    LayoutInflater layoutInflater = LayoutInflater.from(SearchActivity.this);
                    // rootView is passed only so layout params can be built; attachToRoot false
                    // leaves attaching the tag to the flow layout.
                    final TextView tv = (TextView) layoutInflater.inflate(R.layout.tv, (ViewGroup) rootView, false);
                    tv.setText(o);
                    return tv;
                }
            });
        }
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes searchHistory, the same list given to the adapter, so the
                // tapped text and the query match.
                final String content = searchHistory.get(position);
                etSearch.setText(content);
                if (type == 1) {
                    EventBus.getDefault().post(new ResultEvent(EventThing.SEARCHDOCTOR, content));
                    finish();
                } else if (type == -1) {
                    // The hospital search runs on a new thread because getSearchScene returns its
                    // result directly inside the Runnable; any type other than 1 or -1 only fills
                    // the box.
                    new Thread(search).start();
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
        initListencer();
    }

    private void initListencer() {
        ivSearchBack.setOnClickListener(this);
        tvSearchHosiptal.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon when the box is empty; INVISIBLE keeps its space, so the
                // layout does not shift.
                if (etSearch.getText().toString() == null || etSearch.getText().toString().equals("")) {
                    iv_clear_search.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear_search.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void assignViews() {
        ivSearchBack = (ImageView) rootView.findViewById(R.id.iv_search_back);
        tvSearchHosiptal = (TextView) rootView.findViewById(R.id.tv_search_hosiptal);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        idFlowlayout = (TagFlowLayout) rootView.findViewById(R.id.id_flowlayout);
        iv_clear_search = (ImageView) rootView.findViewById(R.id.iv_clear_search);
        iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        tv_search = (TextView) rootView.findViewById(R.id.tv_search);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_hosiptal) {
            // 点击搜索类型标签时不做处理
        } else if (v.getId() == R.id.iv_search_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_search) {
            // Only doctor mode rejects empty input here; every other type runs search, which falls
            // back to the hint text when the box is empty.
            if (type == 1) {
                if (StringUtils.isNull(etSearch.getText())) {
                    Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The "" + prefix turns the Editable into its String text.
                    String content = "" + etSearch.getText();
                    // A constraint failure while saving history is printed and ignored, so the
                    // event is still posted and the screen still closes.
                    try {
                        DemoDBManager.getInstance().saveDoctorSearch(content);
                    } catch (SQLiteConstraintException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(content);
                    EventBus.getDefault().post(new ResultEvent(EventThing.SEARCHDOCTOR, content));
                    finish();
                }
            } else {
                new Thread(search).start();
            }
        }
    }

    /**
     * Lets the background search report back on the thread that created the activity: NOCONTENT
     * shows the empty-input toast, and 51 shows the no-match snack over rootView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NOCONTENT) {
                Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 51) {
                showSnack("未找到匹配结果", rootView);
            }
        }
    };

    Runnable search = new Runnable() {
        @Override
        public void run() {
            String content = "";
            // With an empty box the hint becomes the query, for example "北京协和医院" in hospital mode,
            // and that query is not saved to history.
            if (StringUtils.isNull(etSearch.getText())) {//如果输入框输入为空
                content += etSearch.getHint();
            } else {//不为空
                content += etSearch.getText();
                try {
                    DemoDBManager.getInstance().saveSearch(content);//保存搜索的条目
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }
            }
            // typeId is turned into a string, so the default 1 sends "1"; the result is kept in
            // searchScene so it can go into the returned intent.
            searchScene = commonService.getSearchScene("" + typeId, content);
            // Only a null out table counts as no match and leaves the screen open; anything else,
            // even an empty table, is returned to the caller.
            if (searchScene.getResult().getOutTable() == null) {//考虑判空
                handler.sendEmptyMessage(51);
            } else {
                Intent intent = new Intent();
                intent.putExtra("search", searchScene);
                setResult(BACK, intent);
                finish();
            }
        }
    };
}
