/*
 * Collections screen with three tabs for doctors, articles and videos, each backed by its own
 * fragment in a ViewPager. onCreate binds the views first, because init uses them. init builds two
 * parallel lists, tab titles and fragments, and hands both to CollectionFragmentAdapter, so entry
 * i of one must match entry i of the other. Activity results go to the superclass and are also
 * forwarded to UMShareAPI.
 */
package net.jallarex.health.leftmenu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.leftmenu.adapter.CollectionFragmentAdapter;
import net.jallarex.health.leftmenu.fragment.CollectionArticleFragment;
import net.jallarex.health.leftmenu.fragment.CollectionDoctorFargment;
import net.jallarex.health.leftmenu.fragment.CollectionVideoFragment;

public class MyCollectionActivity extends STActivity {

	private List<Fragment> fragments  ;
	private List<String> titleList ;
	private CollectionFragmentAdapter collectionAdapter;
	private ViewPager collectionpager;
	private TabLayout collectiontab;
	private TextView toolTitle ;
    private ImageView toolBack ;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		collectionpager = (ViewPager) findViewById(R.id.collection_pager);
		collectiontab = (TabLayout) findViewById(R.id.collection_tab);
		toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
		init();
	}

	private void init() {
		titleList = new ArrayList<>();
		fragments = new ArrayList<>();
		toolTitle.setText(R.string.my_collection);
        // The toolbar back arrow gets its own listener and simply finishes the activity.
        toolBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The order of these three titles must match the order of the fragments added below.
		titleList.add(getString(R.string.doctor));
		titleList.add(getString(R.string.article));
		titleList.add(getString(R.string.collection_video));
		fragments.add(new CollectionDoctorFargment());
		fragments.add(new CollectionArticleFragment());
		fragments.add(new CollectionVideoFragment());
		// setupWithViewPager on the last line of init removes these hand-made tabs and rebuilds
		// the tab row from the adapter's page titles, so the row finally shown comes from the
		// adapter.
		collectiontab.addTab(collectiontab.newTab().setText(titleList.get(0)));
		collectiontab.addTab(collectiontab.newTab().setText(titleList.get(1)));
		collectiontab.addTab(collectiontab.newTab().setText(titleList.get(2)));
		collectionAdapter = new CollectionFragmentAdapter(getSupportFragmentManager(),fragments,titleList);
		collectionpager.setAdapter(collectionAdapter);
		collectiontab.setupWithViewPager(collectionpager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
