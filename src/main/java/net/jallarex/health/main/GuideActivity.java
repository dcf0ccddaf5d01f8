/*
 * Shows a first-run guide: a ScrollerViewPager pages through GuideFragment pages that
 * PagerModelManager builds from the three image resource ids in getBgRes. On creation it also
 * caches the app's current version code under the key "Version_Code".
 */
package net.jallarex.health.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;
import github.chenupt.springindicator.viewpager.ScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.MarketUtils;
import net.jallarex.health.utils.StatusBarUtil;

public class GuideActivity extends STActivity {
    private ScrollerViewPager mPagerScrollerViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        StatusBarUtil.transparencyBar(this);
        mPagerScrollerViewPager = (ScrollerViewPager) findViewById(R.id.view_pager);

        PagerModelManager manager = new PagerModelManager();
        // One GuideFragment page is made for each id in the list, in list order.
        manager.addCommonFragment(GuideFragment.class, getBgRes());
        ModelPagerAdapter adapter = new ModelPagerAdapter(getSupportFragmentManager(), manager);
        mPagerScrollerViewPager.setAdapter(adapter);
        mPagerScrollerViewPager.fixScrollSpeed();
        // Written as soon as the guide is created, before the user has paged through it.
        CacheUtil.putInt(this,"Version_Code", MarketUtils.getVersionCode(this));
    }

    /**
     * Page order follows the list order: one, two, three.
     */
    private List<Integer> getBgRes() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.pic_guide_one);
        list.add(R.mipmap.pic_guide_two);
        list.add(R.mipmap.pic_guide_three);
        return list;
    }
}
