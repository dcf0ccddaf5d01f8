/*
 * Opens the wiki detail screen: onCreate inflates its layout, initView looks up the header, web
 * view, image and toolbar widgets, and initListener routes clicks on the back, share and collect
 * images to this activity.
 */
package net.jallarex.health.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.thinkcool.circletextimageview.CircleTextImageView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;

public class WikiMainDetailActivity extends STActivity {


    private ImageView mBackImageView;
    private TextView mMainDetailTitleTextView;
    private WebView mMainDetailWbWebView;
    private CircleTextImageView mMainDetailCiCircleTextImageView;
    private ImageView mMainDetailCollectImageView;
    private ImageView mMainDetailShareImageView;
    private Toolbar mToolbarToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_main_detail);
        // initView must run first, since initListener calls methods on the fields it fills and
        // would otherwise hit null references.
        initView();
        initListener();
    }

    private void initListener() {
        // Passing this works because the activity, through its base class, is a
        // View.OnClickListener, and onClick below receives these clicks.
        mBackImageView.setOnClickListener(this);
        mMainDetailShareImageView.setOnClickListener(this);
        mMainDetailCollectImageView.setOnClickListener(this);
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mMainDetailShareImageView = (ImageView) findViewById(R.id.wiki_main_detail_share);
        mMainDetailCollectImageView = (ImageView) findViewById(R.id.wiki_main_detail_collect);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mMainDetailCiCircleTextImageView = (CircleTextImageView) findViewById(R.id.wiki_main_detail_ci);
        mMainDetailTitleTextView = (TextView) findViewById(R.id.wiki_main_detail_title);
        mMainDetailWbWebView = (WebView) findViewById(R.id.wiki_main_detail_wb);
    }

    @Override
    public void onClick(View v) {
        // Only the back image's id is matched; clicks from the other registered images reach this
        // method and are ignored.
        if (v.getId() == R.id.img_back) {
            onBackPressedSupport();
        }
    }
}
