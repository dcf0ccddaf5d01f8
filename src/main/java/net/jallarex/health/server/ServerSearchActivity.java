/*
 * Builds a search screen from activity_server_search. initView looks up the toolbar, the search
 * box and button, six tab labels and a result list. initListener then registers the activity as
 * click handler for the back icon, the search button and the six tabs. Clicks are routed through
 * onClick by view id, where only the back icon has an action and the other cases end at break.
 */
package net.jallarex.health.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class ServerSearchActivity extends STActivity {
    private ImageView mToolbarBackImageView;
    private Button mWikiMoreSearchButton;
    private EditText mWikiMoreSearchEtEditText;
    private RelativeLayout mCenterSearchRelativeLayout;
    private RelativeLayout mBar1RelativeLayout;
    private TextView mSearchServerTab1TvTextView;
    private TextView mSearchServerTab2TvTextView;
    private TextView mSearchServerTab3TvTextView;
    private TextView mSearchServerTab4TvTextView;
    private TextView mSearchServerTab5TvTextView;
    private TextView mSearchServerTab6TvTextView;
    private RecyclerView mSearchServerRvRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it. initView must
        // run before initListener, which dereferences the fields initView fills.
        setContentView(R.layout.activity_server_search);
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case is ignored.
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Leaves the back handling to onBackPressedSupport in the STActivity hierarchy
                // instead of finishing directly.
                onBackPressedSupport();
                break;

            case R.id.wiki_more_search:
                break;

            case R.id.search_server_tab1_tv:
                break;
            case R.id.search_server_tab2_tv:
                break;
            case R.id.search_server_tab3_tv:
                break;
            case R.id.search_server_tab4_tv:
                break;
            case R.id.search_server_tab5_tv:
                break;
            case R.id.search_server_tab6_tv:
                break;

            case R.id.rl_bar1 :

                break;

        }
    }

    /**
     * Each call passes this, which compiles only because the activity is a View.OnClickListener,
     * so every registered click lands in onClick.
     */
    private void initListener() {
        mToolbarBackImageView.setOnClickListener(this);
        mWikiMoreSearchButton.setOnClickListener(this);
        mSearchServerTab1TvTextView.setOnClickListener(this);
        mSearchServerTab2TvTextView.setOnClickListener(this);
        mSearchServerTab3TvTextView.setOnClickListener(this);
        mSearchServerTab4TvTextView.setOnClickListener(this);
        mSearchServerTab5TvTextView.setOnClickListener(this);
        mSearchServerTab6TvTextView.setOnClickListener(this);
    }

    /**
     * The casts assume the view types declared in activity_server_search: a mismatch fails with
     * ClassCastException at startup, and an id missing from the layout leaves its field null.
     */
    private void initView() {
        mToolbarBackImageView = (ImageView) findViewById(R.id.toolbar_back);
        mWikiMoreSearchButton = (Button) findViewById(R.id.wiki_more_search);
        mWikiMoreSearchEtEditText = (EditText) findViewById(R.id.wiki_more_search_et);
        mCenterSearchRelativeLayout = (RelativeLayout) findViewById(R.id.center_search);
        mBar1RelativeLayout = (RelativeLayout) findViewById(R.id.rl_bar1);
        mSearchServerTab1TvTextView = (TextView) findViewById(R.id.search_server_tab1_tv);
        mSearchServerTab2TvTextView = (TextView) findViewById(R.id.search_server_tab2_tv);
        mSearchServerTab3TvTextView = (TextView) findViewById(R.id.search_server_tab3_tv);
        mSearchServerTab4TvTextView = (TextView) findViewById(R.id.search_server_tab4_tv);
        mSearchServerTab5TvTextView = (TextView) findViewById(R.id.search_server_tab5_tv);
        mSearchServerTab6TvTextView = (TextView) findViewById(R.id.search_server_tab6_tv);
        mSearchServerRvRecyclerView = (RecyclerView) findViewById(R.id.search_server_rv);
    }
}
