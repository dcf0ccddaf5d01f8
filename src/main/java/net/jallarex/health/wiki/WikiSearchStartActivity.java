/*
 * Search input screen that keeps a history of keywords as SearchEntity rows of type 1 through
 * DbUtils. onCreate loads at most 10 history entries, reversed, into searchList, which backs the
 * adapter. The history panel is shown while the field is focused and empty and the list is not
 * empty. A search from the keyboard saves the keyword when no row with that name exists, puts it
 * at the top of the list and opens WikiSearchActivity with it as "search_text". Tapping a history
 * entry fills the field and runs the same search path, the delete icon removes one entry and the
 * clear button removes every SearchEntity row.
 */
package net.jallarex.health.wiki;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.adapter.WikiSearchAdapter;
import net.jallarex.health.wiki.bean.SearchEntity;

/**
 * 百科搜索框
 */
public class WikiSearchStartActivity extends STActivity {
    private EditText mSearchHintEditText;
    private TextView mSearchCancelTextView;
    private LinearLayout mSearchLinearLayout;
    private RecyclerView mSearchRvRecyclerView;
    private WikiSearchAdapter adapter;
    /**
     * History entries in display order; the adapter holds this same list, so its positions index
     * directly into it.
     */
    private List<SearchEntity> searchList;
    private TextView mSearchClearTextView;
    private TextView tv;
    private LinearLayout llEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_search);

        mSearchHintEditText = (EditText) findViewById(R.id.wiki_search_hint);
        mSearchCancelTextView = (TextView) findViewById(R.id.wiki_search_cancel);
        mSearchClearTextView = (TextView) findViewById(R.id.wiki_search_clear);
        mSearchLinearLayout = (LinearLayout) findViewById(R.id.wiki_search_ll);
        mSearchRvRecyclerView = (RecyclerView) findViewById(R.id.wiki_search_rv);
        tv = (TextView) findViewById(R.id.tv);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mSearchClearTextView.setOnClickListener(this);
        mSearchCancelTextView.setOnClickListener(this);
        searchList = new ArrayList<>();
        // Fills searchList from the database before the adapter is built on it.
        getSerchHistory();
        adapter = new WikiSearchAdapter(searchList);
        mSearchRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRvRecyclerView.setAdapter(adapter);
        mSearchHintEditText.setFocusable(true);
        // The focus listener is registered only after this call, so it does not run here;
        // onResume's re-focus is what first triggers it.
        mSearchHintEditText.requestFocus();
        mSearchHintEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone is not enough: typed text or an empty history hides the panel, and
                // losing focus always hides it.
                if (hasFocus && StringUtils.isEmpty(mSearchHintEditText.getText()) && !searchList.isEmpty()) {
                    showHistoty();


                } else
                    hideHistory();
            }
        });
        mSearchRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#e6e6e6"))
                .size(1)
                .build());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchEntity entity = searchList.get(position);
                mSearchHintEditText.setText(entity.getName());
                // Firing IME_ACTION_SEARCH on the field runs the editor listener below, so a
                // history tap follows the same path as a typed search, including the duplicate
                // check.
                mSearchHintEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_wiki_search_del) {
                    if (searchList != null) {
                        // Checked before the removal, so a size of 1 means the list is about to
                        // become empty and the panel is hidden.
                        if (searchList.size() == 1) {
                            hideHistory();
                        }
                        SearchEntity entity = searchList.remove(position);
                        // The object returned by remove is the one deleted from the database,
                        // keeping list and table in step.
                        DbUtils.getInstance().delete(entity);
                        WikiSearchStartActivity.this.adapter.notifyDataSetChanged();
                    }


                }
            }
        });
        mSearchHintEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field shows the panel again; typing text does not hide it here.
                if (StringUtils.isEmpty(s.toString())) {
                    showHistoty();
                }
            }
        });
        mSearchHintEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String search_text = mSearchHintEditText.getText().toString();
                    if (!StringUtils.isEmpty(search_text)) {
                        // Matches on name only, so a keyword already stored is neither inserted
                        // again nor moved to the top.
                        List<SearchEntity> searchEntityList = DbUtils.getInstance().getQueryByWhere(SearchEntity.class, "name", new Object[]{search_text});
                        if (searchEntityList == null || searchEntityList.size() == 0) {
                            SearchEntity entity = new SearchEntity();
                            entity.setName(search_text);
                            entity.setType(1);
                            DbUtils.getInstance().insert(entity);
                            // Inserted at index 0 to match the newest-first order built by
                            // getSerchHistory.
                            searchList.add(0, entity);
                            adapter.notifyDataSetChanged();
                        }
                        Intent intent = new Intent(WikiSearchStartActivity.this, WikiSearchActivity.class);
                        intent.putExtra("search_text", search_text);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请输入您要搜索的关键词", Toast.LENGTH_SHORT).show();
                    }

                    // The search action is consumed even for empty input, where only the toast
                    // appears.
                    return true;
                }
                return false;
            }
        });

    }

    public void showHistoty() {
        mSearchLinearLayout.setVisibility(View.VISIBLE);
        tv.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
    }

    public void hideHistory() {
        mSearchLinearLayout.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void getSerchHistory() {
        // Reads the type-1 rows, keeps the last 10, then reverses them for display.
        List<SearchEntity> list = DbUtils.getInstance().getQueryByWhere(SearchEntity.class, "type", new Object[]{1});
        if (list != null) {
            searchList.clear();
            // With 15 rows, subList(5, 15) keeps indices 5 to 14, and the reverse puts row 14
            // first; with 4 rows, max(0, -6) keeps all 4.
            searchList.addAll(list.subList(Math.max(0, list.size() - 10), list.size()));
            Collections.reverse(searchList);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before requesting forces a focus change, so the focus listener runs and can
        // show the history each time the screen resumes.
        mSearchHintEditText.clearFocus();
        mSearchHintEditText.requestFocus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wiki_search_cancel:// 取消
                // With the history panel open, cancel only drops focus, which hides the panel
                // through the focus listener; otherwise it closes the screen.
                if (mSearchLinearLayout.getVisibility() == View.VISIBLE) {
                    mSearchHintEditText.clearFocus();
                } else {
                    finish();
                }
                break;
            case R.id.wiki_search_clear:// 清除搜索
                // Removes every SearchEntity row, whatever its type, then empties the list and
                // hides the panel.
                DbUtils.getInstance().deleteAll(SearchEntity.class);
                searchList.clear();
                adapter.notifyDataSetChanged();
                hideHistory();
                break;
            default:
                break;
        }
    }
}
