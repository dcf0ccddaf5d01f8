/*
 * Builds the encyclopedia screen: a toolbar with a search button above a tab strip bound to a
 * ViewPager of category fragments. onViewCreated creates all seven page fragments first, then asks
 * the server for the categories. On success initWikiType builds tabs from the response; on an
 * error, an unsuccessful status or an exception, restWikiType installs a fixed set of seven tabs.
 * Titles and pages live in two parallel lists that must stay in step because WikiPagerAdapter
 * receives both. Four pages are the same WikiMoreFragment class told apart by a "typeId" argument.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.adapter.WikiPagerAdapter;
import net.jallarex.health.wiki.WikiSearchStartActivity;
import net.jallarex.health.wiki.bean.WikiTypeBean;
import net.jallarex.health.wiki.fragment.DiagnosisFragment;
import net.jallarex.health.wiki.fragment.MYFTFragment;
import net.jallarex.health.wiki.fragment.WikiMoreFragment;
import net.jallarex.health.wiki.fragment.WikiRecomFragment;

/**
 * MainWikiFragment1
 * 主界面 科普页面
 */
public class MainWikiFragment1 extends STFragment {
    private SlidingTabLayout wikiTab;
    private ViewPager wikiViewpager;
    /**
     * Parallel to wikiTitles: the page at each index belongs to the title at the same index.
     */
    private ArrayList<Fragment> wikiPagers;
    private List<String> wikiTitles;
    WikiRecomFragment recomFragment ;
    MYFTFragment myftFragment ;
    DiagnosisFragment diagnosisFragment ;
    /**
     * These four WikiMoreFragment instances differ only by typeId 13 to 16, matching the ID cases
     * in initWikiType.
     */
    WikiMoreFragment wikiMonther ;
    WikiMoreFragment wikiEat ;
    WikiMoreFragment wikiSports ;
    WikiMoreFragment wikiNews ;
    private ImageView wikiSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wiki_new, container, false);
        View leftLayout = view.findViewById(R.id.toolbar_back);
        // INVISIBLE rather than GONE, so the hidden back button still keeps its space and the
        // title stays in place.
        leftLayout.setVisibility(View.INVISIBLE);
        TextView title = (TextView) view.findViewById(R.id.toolbar_title);
        title.setText("百科");
        wikiSearch = (ImageView) view.findViewById(R.id.iv_right);
        wikiSearch.setImageResource(R.drawable.wiki_search);
        wikiSearch.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The white background and 20 dp top padding are applied only on SDK 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setBackgroundColor(getResources().getColor(R.color.white));
            view.setPadding(0, DensityUtil.dip2px(getActivity(), 20), 0, 0);
        }
        wikiTab = (SlidingTabLayout) view.findViewById(R.id.wiki_tabview);
        wikiViewpager = (ViewPager) view.findViewById(R.id.wiki_pager);
        // A limit of 6 keeps six pages on each side of the current one, so all seven tabs stay
        // alive and are not recreated when the user switches tabs.
        wikiViewpager.setOffscreenPageLimit(6);
        wikiTitles = new ArrayList<>();
        wikiPagers = new ArrayList<>();
        // initFragment must come first: both tab builders add these instances, which would still
        // be null if the request finished earlier.
        initFragment();
        getTitleData();
        wikiSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WikiSearchStartActivity.class));
            }
        });
    }


    private void initFragment() {
        recomFragment = new WikiRecomFragment();
        myftFragment = new MYFTFragment();
        diagnosisFragment = new DiagnosisFragment();
        wikiMonther = new WikiMoreFragment();
        Bundle arg1 = new Bundle();
        // The typeId strings here match the numeric IDs that initWikiType switches on for these
        // same fragments.
        arg1.putString("typeId", "13");
        wikiMonther.setArguments(arg1);
        wikiEat = new WikiMoreFragment();
        Bundle arg2 = new Bundle();
        arg2.putString("typeId", "14");
        wikiEat.setArguments(arg2);
        wikiSports = new WikiMoreFragment();
        Bundle arg3 = new Bundle();
        arg3.putString("typeId", "15");
        wikiSports.setArguments(arg3);
        wikiNews = new WikiMoreFragment();
        Bundle arg4 = new Bundle();
        arg4.putString("typeId", "16");
        wikiNews.setArguments(arg4);
    }

    /**
     * 百科分类
     */
    private void getTitleData() {
        STSubScriber<WikiTypeBean> subscriber = new STSubScriber<WikiTypeBean>() {
            @Override
            public void onError(Throwable e) {
                Logger.e("获取百科分类失败");
                // A failed request falls back to the fixed tab set.
                restWikiType();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(WikiTypeBean wikiTypeBean) {
                Logger.e(new Gson().toJson(wikiTypeBean));
                try {
                    // Server tabs are used only when the tag is 1 and RETVAL equals "S" in any
                    // letter case; anything else falls back to the fixed set.
                    if (wikiTypeBean.getTag() == 1) {
                        if (wikiTypeBean.getResult().getOutField().getRETVAL().equalsIgnoreCase("S")) {
                            initWikiType(wikiTypeBean);
                        } else {
                            restWikiType();
                        }
                    } else {
                        restWikiType();
                    }
                } catch (Exception e) {
                    // Both lists are cleared before the fallback because initWikiType may have
                    // added entries before throwing. For example, if "推荐" was added and then an ID
                    // failed to parse, clearing prevents a second "推荐" tab.
                    wikiTitles.clear();
                    wikiPagers.clear();
                    restWikiType();
                    e.printStackTrace();
                    MobclickAgent.reportError(_mActivity, e);
                }

            }
        };
        STClient.getInstance().getWikiType(subscriber);
    }

    /**
     * 初始化接口返回数据
     *
     * @param wikiTypeBean
     */

    private void initWikiType(WikiTypeBean wikiTypeBean) {
        // The recommended tab is always first, whatever the server returns.
        wikiTitles.add("推荐");
        wikiPagers.add(recomFragment);
        List<WikiTypeBean.ResultBean.OutTableBean> outTableBeen = wikiTypeBean.getResult().getOutTable();
        for (int i = 0; i < outTableBeen.size(); i++) {
            // This name check runs before the ID switch and apart from it, so the interview tab
            // takes the position of the entry whose name matches.
            if (outTableBeen.get(i).getPARAMNAME().equals("名医访谈")) {
                wikiTitles.add("名医访谈");
                wikiPagers.add(myftFragment);
            }
            // A non-numeric ID makes parseInt throw, which onNext catches; IDs outside 12 to 16
            // add no tab. For example, entries with IDs 12 and 15 produce "推荐", then the name of
            // entry 12, then the name of entry 15.
            switch (Integer.parseInt(outTableBeen.get(i).getID())) {
                case 12:
                    wikiTitles.add(outTableBeen.get(i).getPARAMNAME());
                    wikiPagers.add(diagnosisFragment);
                    break;
                case 13:
                    wikiTitles.add(outTableBeen.get(i).getPARAMNAME());
                    wikiPagers.add(wikiMonther);
                    break;
                case 14:
                    wikiTitles.add(outTableBeen.get(i).getPARAMNAME());
                    wikiPagers.add(wikiEat);
                    break;
                case 15:
                    wikiTitles.add(outTableBeen.get(i).getPARAMNAME());
                    wikiPagers.add(wikiSports);
                    break;
                case 16:
                    wikiTitles.add(outTableBeen.get(i).getPARAMNAME());
                    wikiPagers.add(wikiNews);
                    break;
            }
        }
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the activity.
        WikiPagerAdapter wikiPagerAdapter = new WikiPagerAdapter(getChildFragmentManager(), wikiTitles, wikiPagers);
        wikiViewpager.setAdapter(wikiPagerAdapter);
        wikiTab.setViewPager(wikiViewpager);
    }

    /**
     * 初始化
     */
    private void restWikiType() {
        // Titles and pages are added in the same order, so each index pairs a title with its page.
        wikiTitles.add("推荐");
        wikiTitles.add("名医访谈");
        wikiTitles.add("诊疗常识");
        wikiTitles.add("随糖妈咪");
        wikiTitles.add("营养饮食");
        wikiTitles.add("运动调养");
        wikiTitles.add("新闻活动");
        wikiPagers.add(recomFragment);
        wikiPagers.add(myftFragment);
        wikiPagers.add(diagnosisFragment);
        wikiPagers.add(wikiMonther);
        wikiPagers.add(wikiEat);
        wikiPagers.add(wikiSports);
        wikiPagers.add(wikiNews);
        WikiPagerAdapter wikiPagerAdapter = new WikiPagerAdapter(getChildFragmentManager(), wikiTitles, wikiPagers);
        wikiViewpager.setAdapter(wikiPagerAdapter);
        wikiTab.setViewPager(wikiViewpager);
    }

}
