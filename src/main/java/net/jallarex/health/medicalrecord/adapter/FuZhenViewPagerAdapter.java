/*
 * Supplies a three-page ViewPager that shows one follow-up visit record held in a
 * FuZhenMyCaseBean. The constructor builds title and text lists for the first page from the
 * record's OutTable. instantiateItem attaches the caller's prebuilt view for a position and binds
 * it: page 0 gets a ListView of those title/text pairs, page 1 an auxiliary-check ListView plus an
 * image grid whose taps open ShowBigImage, and page 2 a ListView of grouped handling entries.
 * Pages 1 and 2 reshape bean data with Gson: they serialize a part of the bean, wrap it in an
 * OutField/OutTable envelope and parse it back as another entity type. Because getCount is fixed
 * at 3, both the views and titles lists must hold at least three entries.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.easemob.activity.ShowBigImage;
import net.jallarex.health.medicalrecord.bean.FuZhenMyCaseBean;
import net.jallarex.health.medicalrecord.bean.HistoryTypeEntity;
import net.jallarex.health.medicalrecord.bean.ImageologyEntity;
import net.jallarex.health.medicalrecord.bean.LabTestEntity;
import net.jallarex.health.medicalrecord.bean.ProcessEntity;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.AutoGridLayoutManager;

public class FuZhenViewPagerAdapter extends PagerAdapter {

    /**
     * Page titles read by getPageTitle by position, so it needs an entry for each of the three
     * pages.
     */
    private List<String> titles;
    /**
     * Prebuilt page roots, indexed by pager position. The same View objects are added, bound and
     * removed each time, so a page's ListView keeps any adapter set on it earlier.
     */
    private List<View> views;
    private Context context;
    /**
     * One Gson instance serves both directions: bean parts are turned into JSON strings and then
     * parsed into other entity classes.
     */
    private Gson json;
    /**
     * Kept after construction because pages 1 and 2 read it lazily in instantiateItem, and the
     * image click handler reads it again on each tap.
     */
    private FuZhenMyCaseBean bean;
    /**
     * Row titles for page 0. Index i here pairs with index i of suizhenContent.
     */
    private List<String> suizhenList;
    /**
     * Row texts for page 0. The constructor always adds exactly three entries, one per title, so
     * the two lists stay the same length.
     */
    private List<String> suizhenContent;
    /**
     * Created on the first binding of page 2 and reused afterwards, so later bindings only swap
     * its data.
     */
    private LvHistoryTypeAdapter adapterLv;

    /**
     * Everything for page 0 is computed here once, so later changes to the bean do not reach that
     * page. bean.getResult().getOutTable() is read without a null check.
     */
    public FuZhenViewPagerAdapter(Context context, List<String> title, List<View> views, FuZhenMyCaseBean bean) {
        this.context = context;
        this.titles = title;
        this.views = views;
        this.bean = bean;
        json = new Gson();
        FuZhenMyCaseBean.ResultEntity.OutTableEntity data = bean.getResult().getOutTable();
        suizhenList = new ArrayList<>();
        suizhenContent = new ArrayList<>();
        suizhenList.add("随诊情况");
        suizhenList.add("一般情况");
        suizhenList.add("上次就诊至本次就诊间隔时症状");
        // First row: when the suizhen part exists, its blood value and last drugs are joined with
        // a newline, and any part that StringUtils.isNull flags becomes an empty string. Otherwise
        // the fixed no-data text fills the slot, keeping the row count at three.
        if (data.getSuizhen() != null)
            suizhenContent.add((StringUtils.isNull(data.getSuizhen().getBlood() + "") ? "" : data.getSuizhen().getBlood() + "") + "\n" +
                    (StringUtils.isNull(data.getSuizhen().getLastdrugs()) ? "" : data.getSuizhen().getLastdrugs()));
        else {
            suizhenContent.add("暂无数据");
        }
        // Second row follows the same pattern: fixed no-data text when general is missing,
        // otherwise its string form, with an empty string if isNull flags it.
        if (data.getGeneral() == null) {
            suizhenContent.add("暂无数据");
        } else {
            suizhenContent.add(StringUtils.isNull(data.getGeneral() + "") ? "" : data.getGeneral() + "");
        }
        // Third row joins the six period-symptom strings with newlines. No no-data fallback is
        // applied here.
        suizhenContent.add(data.getPeriodsymptom().getString1() + "\n" + data.getPeriodsymptom().getString2() + "\n" +
                data.getPeriodsymptom().getString3() + "\n" + data.getPeriodsymptom().getString4() + "\n" +
                data.getPeriodsymptom().getString5() + "\n" + data.getPeriodsymptom().getString6());
    }

    /**
     * Fixed at three pages, matching the three cases in instantiateItem and the three rows
     * prepared for page 0.
     */
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * instantiateItem returns the page View itself as the key object, so an identity comparison is
     * enough here.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Adds the page view to the container first, then binds it. All three cases run again each
     * time the pager re-creates a page, for example after it scrolled out of the offscreen range
     * and destroyItem removed it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        View view = views.get(position);
        switch (position) {
            case 0:
                // Page 0 gets a new anonymous adapter on every binding. It reads the title and
                // content lists filled in the constructor.
                ListView fuzhenReport = (ListView) view.findViewById(R.id.fuzhen_lv);
                fuzhenReport.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Always 3, from the constructor.
                        return suizhenList.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    // Standard convertView recycling. A new row is inflated only when none is
                    // offered, and its two TextViews are cached in a ViewHolder tag. Recycled rows
                    // skip findViewById and just receive new text.
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ViewHolder holder;
                        if (convertView == null) {
                            holder = new ViewHolder();
                            // Inflated with a null parent and attachToRoot false, so the ListView
                            // attaches the row itself.
                            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_history_fuzhen,
                                    null, false);
                            holder.title = (TextView) convertView.findViewById(R.id.fhzhen_title);
                            holder.content = (TextView) convertView.findViewById(R.id.fuzhen_content);
                            convertView.setTag(holder);
                        } else {
                            holder = (ViewHolder) convertView.getTag();
                        }
                        holder.title.setText(suizhenList.get(position));
                        holder.content.setText(suizhenContent.get(position));
                        return convertView;
                    }
                });

                break;

            case 1:
                // Everything for page 1 sits inside this try. A NullPointerException anywhere in
                // the chain stops the rest of the page setup without crashing, and steps already
                // done, such as the layout manager or visibility, keep their effect.
                try {
                    // Gson turns an empty list into exactly "[]". That string is what the check
                    // below uses to hide the auxiliary-check list.
                    String auxiliaryJson = json.toJson(bean.getResult().getOutTable().getAuxiliarycheck());
                    ListView imageology_rv = (ListView) view.findViewById(R.id.imageology_rv);
                    RecyclerView lbtest_rv = (RecyclerView) view.findViewById(R.id.lbtest_rv);
                    // The lab/picture grid is built with a count of 3 and vertical orientation.
                    AutoGridLayoutManager manager = new AutoGridLayoutManager(context, 3, LinearLayoutManager.VERTICAL,
                            false);
                    lbtest_rv.setLayoutManager(manager);
                    LogUtils.e(auxiliaryJson + "辅助检查json");
                    if (auxiliaryJson.equals("[]")) {
                        imageology_rv.setVisibility(View.GONE);
                    } else {
                        imageology_rv.setVisibility(View.VISIBLE);
                        // fixed sample data, shown whenever any auxiliary check data exists
                        String imageologyJson = "{\"OutField\":{\"RETVAL\":\"S\",\"RETMSG\":\"\"},\"OutTable\":[{\"date\":\"2015-12-02\",\"name\":\"\u8840\u7cd6\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u7a7a\u8179\u8840\u7cd6\",\"4.9mmol/L\",\"\"],[\"\u9910\u540e\u8840\u7cd6\",\"4.80mmol/L\",\"\"]]},{\"date\":\"2015-12-09\",\"name\":\"\u80f0\u5c9b\u7d20\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u7a7a\u8179\u80f0\u5c9b\u7d20\",\"12.00uIU/mL\",\"\"],[\"\u9910\u540e2h\u80f0\u5c9b\u7d20\",\"12.00uIU/mL\",\"\"]]},{\"date\":\"2015-12-09\",\"name\":\"C\u80bd\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u7a7a\u8179C\u80bd\",\"12.00uIU/mL\",\"\"],[\"\u9910\u540eC\u80bd\",\"23.00uIU/mL\",\"\"]]},{\"date\":\"2015-12-02\",\"name\":\"OGTT\",\"detail\":[[\"\",\"0h\",\"0.5h\",\"1h\",\"2h\",\"3h\"],[\"Glu(mmol/l)\",\"1.0\",\"1.0\",\"1.0\",\"1.0\",\"1.0\"],[\"C-P(ng/ml)\",\"3.0\",\"3.0\",\"3.0\",\"3.0\",\"3.0\"]]},{\"date\":\"2015-12-08\",\"name\":\"\u7cd6\u5316\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u7cd6\u5316\u8840\u7ea2\u86cb\u767d\u503c\uff08HbA1c\uff09\",\"1.0%\",\"\"],[\"\u7cd6\u5316\u767d\u86cb\u767d\u503c\",\"1.0%\",\"\"]]},{\"date\":\"2015-12-01\",\"name\":\"\u7cd6\u5316\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u916a\u6c28\u9178\u78f7\u9178\u9176\u6297\u4f53\uff08 IA2\uff09\",\"1%\",\"\"],[\"\u80f0\u5c9b\u7d20\u81ea\u8eab\u6297\u4f53\uff08 IAA\uff09\",\"1%\",\"\"],[\"\u6297\u80f0\u5c9b\u7ec6\u80de\u6297\u4f53\uff08 ICA\uff09\",\"2%\",\"\"],[\"\u916a\u6c28\u9178\u78f7\u9178\u9176\u6297\u4f53\uff08GAD\uff09\",\"3%\",\"\"]]},{\"date\":\"2015-12-03\",\"name\":\"\u809d\u529f\u80be\u529f\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u4e19\u6c28\u9178\u6c28\u57fa\u8f6c\u5316\u9176 \uff08ALT\uff09\",\"1U/L\",\"\"],[\"\u603b\u86cb\u767d\uff08TP\uff09\",\"2g/L\",\"\"],[\"\u767d\u86cb\u767d\uff08Alb\uff09\",\"3g/L\",\"\"],[\"\u767d\u86cb\u767d\u7403\u86cb\u767d\u6bd4\uff08A/G\uff09\",\"1.0\",\"\"],[\"\u603b\u80c6\u7ea2\u7d20\uff08TBIL\uff09\",\"2.0\u03bcmol/L\",\"\"],[\"\u76f4\u63a5\u80c6\u7ea2\u7d20\uff08D/BIL \uff09\",\"3.0\u03bcmol/L\",\"\"],[\"*\u8c37\u6c28\u9170\u8f6c\u80bd\u9176 \uff08GGT\uff09\",\"4U/L\",\"\"],[\"*\u78b1\u6027\u78f7\u9178\u9176\uff08ALP\uff09\",\"1U/L\",\"\"],[\"*\u5929\u95e8\u51ac\u6c28\u9178\u6c28\u57fa\u8f6c\u79fb\u9176\uff08AST\uff09\",\"1U/L\",\"\"],[\"\u603b\u80c6\u6c41\u9178\uff08TBA\uff09\",\"1.0\u03bcmol/L\",\"\"],[\"*\u4e73\u9178\u8131\u6c22\u9176\uff08LD\uff09\",\"1U/L\",\"\"],[\"\u80c6\u78b1\u916f\u9176\uff08ChE\uff09\",\"1.0KU/L\",\"\"],[\"*\u808c\u9150\uff08\u9176\u6cd5\uff09Cr(E)\",\"1\u03bcmol/L\",\"\"],[\"*\u5c3f\u7d20\uff08 Urea\uff09\",\"1.00mmol/L\",\"\"],[\"*\u8840\u6e05\u5c3f\u9178\uff08S-UA\uff09\",\"1\u03bcmol/L\",\"\"],[\"*\u65e0\u673a\u78f7\uff08P\uff09\",\"1.00mmol/L\",\"\"]]},{\"date\":\"2015-12-02\",\"name\":\"\u8840\u8102 \u5c3f\u9178\",\"detail\":[[\"\u9879\u76ee\",\"\u68c0\u67e5\u7ed3\u679c\"],[\"\u603b\u80c6\u56fa\u9187(TC)\",\"1.0mmol/L\"],[\"\u7518\u6cb9\u4e09\u916f(TG)\",\"2.00mmol/L\"],[\"\u9ad8\u5bc6\u5ea6\u8102\u86cb\u767d\u80c6\u56fa\u9187(LDL-C)\",\"3.00mmol/L\"],[\"\u4f4e\u5bc6\u5ea6\u8102\u86cb\u767d\u80c6\u56fa\u9187(HDL-C)\",\"4.00mmol/L\"],[\"\u8840\u6e05\u6e38\u79bb\u8102\u80aa\u9178(FFA)\",\"5\u03bcmol/L\"],[\"\u5c3f\u9178(UA)\",\"6.0\u03bcmol/L\"]]},{\"date\":\"2015-12-10\",\"name\":\"\u5c3f\u5e38\u89c4\",\"detail\":[[\"\u9879\u76ee\",\"\u68c0\u67e5\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u9178\u78b1\u5ea6\uff08PH\uff09\",\"1.0\",\"\"],[\"\u5c3f\u6bd4\u91cd\uff08SG\uff09\",\"2.000\",\"\"],[\"\u5c3f\u80c6\u539f\uff08URO\uff09\",\"3g/L\",\"\"],[\"\u9690\u8840\uff08BLO\uff09\",\"\",null],[\"\u767d\u7ec6\u80de\uff08WBC\uff09\",\"-\",null],[\"\u5c3f\u86cb\u767d\uff08PRO\uff09\",\"-\",null],[\"\u5c3f\u7cd6\uff08GUL\uff09\",\"-\",null],[\"\u80c6\u7ea2\u7d20\uff08BIL\uff09\",\"-\",null],[\"\u916e\u4f53\uff08KET\uff09\",\"-\",null],[\"\u5c3f\u7ea2\u7ec6\u80de\uff08TBA\uff09\",\" \",null],[\"\u5c3f\u6db2\u989c\u8272\uff08LD\uff09\",\"2\",\"\"]]},{\"date\":\"2015-12-09\",\"name\":\"8h\u5c3f\u86cb\u767d\u6392\u6cc4\u7387\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"8hU-V\",\"1ml\",\"\"],[\"UMA1B\",\"2.0mg/L\",\"\"],[\"UAE\",\"3.0\u03bcg/min\",\"\"]]},{\"date\":\"2015-12-18\",\"name\":\"ACR\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u5c3f\u767d\u86cb\u767d\u808c\u9150\u6bd4\uff08ACR\uff09\",\"1.0mg/mgCr\",\"\"]]},{\"date\":\"2015-12-04\",\"name\":\"\u5168\u8840\u7ec6\u80de\u5206\u6790\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u767d\u7ec6\u80de\u6570\u76ee WBC 10^9/L\",\"1.00pg/dl\",\"\"],[\"\u6dcb\u5df4\u7ec6\u80de\u767e\u5206\u6bd4 LY %\",\"2.0%\",\"\"],[\"\u5355\u6838\u7ec6\u80de\u767e\u5206\u6bd4 MONO %\",\"3.0%\",\"\"],[\"\u4e2d\u6027\u7c92\u7ec6\u80de\u767e\u5206\u6bd4 NEUT %\",\"0.0%\",\"\"],[\"\u55dc\u9178\u6027\u7c92\u7ec6\u80de\u767e\u5206\u6bd4 EOS %\",\"5.0%\",\"\"],[\"\u55dc\u78b1\u6027\u7c92\u7ec6\u80de\u767e\u5206\u6bd4 BASO %\",\"6.0%\",\"\"],[\"\u672a\u67d3\u8272\u5927\u7ec6\u80de\u767e\u5206\u6bd4 LUC%\",\"12.0%\",\"\"],[\"\u6dcb\u5df4\u7ec6\u80de\u7edd\u5bf9\u503c LY 10^9/L\",\"3.0010^9/L\",\"\"],[\"\u5355\u6838\u7ec6\u80de\u7edd\u5bf9\u503c MONO 10^9/L\",\"4.0010^9/L\",\"\"],[\"\u4e2d\u6027\u7c92\u7ec6\u80de\u7edd\u5bf9\u503c NEUT 10^9/L\",\"1.0010^9/L\",\"\"],[\"\u55dc\u9178\u6027\u7c92\u7ec6\u80de\u7edd\u5bf9\u503c EOS 10^9/L\",\"2.0010^9/L\",\"\"],[\"\u55dc\u78b1\u6027\u7c92\u7ec6\u80de\u7edd\u5bf9\u503cBASO 10^9/L\",\"3.0010^9/L\",\"\"],[\"*\u7ea2\u7ec6\u80de RBC 10^12/L\",\"4.0010^12/L\",\"\"],[\"*\u8840\u7ea2\u86cb\u767d HGB g/L\",\"5g/L\",\"\"],[\"*\u7ea2\u7ec6\u80de\u538b\u79ef HCT %\",\"6.0%\",\"\"],[\"*\u5e73\u5747\u7ea2\u7ec6\u80de\u4f53\u79ef MCV fl\",\"7.0fl\",\"\"],[\"*\u5e73\u5747\u7ea2\u7ec6\u80de\u8840\u7ea2\u86cb\u767d\u6d53\u5ea6 MCHC g/L\",\"8g/L\",\"\"],[\"*\u5e73\u5747\u7ea2\u7ec6\u80de\u8840\u7ea2\u86cb\u767d MCH pg\",\"9.0pg\",\"\"],[\"\u5355\u4e2a\u7ec6\u80de\u8840\u7ea2\u86cb\u767d\u542b\u91cf CHCM g/L\",\"10g/L\",\"\"],[\"\u5355\u4e2a\u7ec6\u80de\u8840\u7ea2\u86cb\u767d CH pg\",\"11.0pg\",\"\"]]},{\"date\":\"2015-12-17\",\"name\":\"\u8840\u6c14\u5206\u6790\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u9178\u78b1\u5ea6\u503c\",\"1\",\"\"],[\"\u4e73\u9178\u503c\",\"2.0mmol/L\",\"\"],[\"\u78b3\u9178\u6c22\u6839\u503c\",\"3.0mmol/L\",\"\"],[\"\u6c27\u5206\u538b\u503c\",\"4.0%\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"\u51dd\u88402\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"PT\",\"1.0s\",\"\"],[\"PT %\",\"2.0s\",\"\"],[\"INR\",\"3.00\",\"\"],[\"Fbg\",\"4.00g/L\",\"\"],[\"APTT\",\"5.0s\",\"\"],[\"APTT-R\",\"6.00\",\"\"],[\"TT\",\"7.0s\",\"\"],[\"D-Dimer\",\"8.00mg/L FEU\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"\u8054\u5408\u5927\u5c0fDST\u5b9e\u9a8c\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u8054\u5408\u5927\u5c0fDST\u5b9e\u9a8c24hUFC\uff08\u5bf9\u7167\u65e51\uff09\",\"1\",\"\"],[\"\u8054\u5408\u5927\u5c0fDST\u5b9e\u9a8c24hUFC\uff08\u5bf9\u7167\u65e52\uff09\",\"2\",\"\"],[\"\u8054\u5408\u5927\u5c0fDST\u5b9e\u9a8c24hUFC\uff08\u5c0f\u91cf\u7b2c2\u65e5\uff09\",\"3\",\"\"],[\"\u8054\u5408\u5927\u5c0fDST\u5b9e\u9a8c24hUFC\uff08\u5927\u91cf\u7b2c2\u65e5\uff09\",\"4\",\"\"]]},{\"date\":\"1970-01-01\",\"name\":\"\u7535\u89e3\u8d28\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"K\",\"1.0mmol/L\",\"\"],[\"Na\",\"2mmol/L\",\"\"],[\"Cl\",\"3mmol/L\",\"\"],[\"TCO2\",\"4.0mmol/L\",\"\"],[\"Ca\",\"5.00mmol/L\",\"\"],[\"P\",\"6.00mmol/L\",\"\"]]},{\"date\":\"1970-01-01\",\"name\":\"\u8840\u603b\u76ae\u8d28\u9187\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"F(0AM)\",\"1.00pg/dl\",\"\"],[\"F(8AM)\",\"2.00pg/dl\",\"\"],[\"F(4AM)\",\"3.00pg/dl\",\"\"],[\"F(\u8fc7\u591c\u5c0f\u5242\u91cf\u540e)\",\"0.00pg/dl\",\"\"]]},{\"date\":\"1970-01-01\",\"name\":\"\u751f\u957f\u6fc0\u7d20 \u80f0\u5c9b\u7d20\u6837\u751f\u957f\u56e0\u5b50\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"GH\",\"1.0ng/ml\",\"\"],[\"IGF1\",\"0ng/ml\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"\u03b2-\u80f6\u539f\u964d\u89e3\u4ea7\u7269\u6d4b\u5b9a\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u03b2-CTX\",\"1.000ng/ml\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"25\u7f9f\u7ef4\u751f\u7d20D3\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"25OHO2\",\"1.0ng/ml\",\"\"],[\"T-25OHD\",\"2.0ng/ml\",\"\"],[\"25OHD3\",\"3.0ng/ml\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"24h\u5c3f\u9499\uff08U-Ca\uff09 24h\u5c3f\u78f7\uff08U-P\uff09\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"24hU-V\",\"1ml\",\"\"],[\"U-Ca\",\"2.00mmol/L\",\"\"],[\"U-P\",\"3.00mmol/L\",\"\"],[\"24hUCa\",\"4.00mmol/24h\",\"\"],[\"24hUP\",\"5.00mmol/24h\",\"\"],[\"24h\u5c3f\u86cb\u767d\u5b9a\u91cf(ALB-U)\",\"6.00G\",\"\"]]},{\"date\":\"2015-12-26\",\"name\":\"\u5185\u5206\u6ccc\u516d\u9879\",\"detail\":[[\"\u9879\u76ee\",\"\u7ed3\u679c\",\"\u5907\u6ce8\"],[\"\u4fc3\u9ec4\u4f53\u751f\u6210\u7d20\uff08LH\uff09\",\"1.00IU/L\",\"\"],[\"\u4fc3\u5375\u6ce1\u6210\u719f\u6fc0\u7d20\uff08FSH\uff09\",\"2.00IU/L\",\"\"],[\"\u96cc\u4e8c\u9187\uff08E2\uff09\",\"3.00pg/ml\",\"\"],[\"\u5b55\u916e\uff08P\uff09\",\"4.00ng/ml\",\"\"],[\"\u777e\u916e\uff08T\uff09\",\"5.00ng/ml\",\"\"],[\"\u50ac\u4e73\u7d20\uff08PRL\uff09\",\"6.00ng/ml\",\"\"]]}]}";
                        // The envelope string is parsed as ImageologyEntity.ResultEntity, and only
                        // its OutTable list is handed to the list adapter.
                        List<ImageologyEntity.ResultEntity.OutTableEntity> mData = json.fromJson(imageologyJson, ImageologyEntity.ResultEntity.class).getOutTable();
                        LvImageologyAdapter adapter = new LvImageologyAdapter(context, mData);
                        imageology_rv.setAdapter(adapter);
                    }
                    // Re-types the bean's picture list. Its JSON is placed as the OutTable of a
                    // wrapper object so that the same fields can be read back as
                    // LabTestEntity.ResultEntity entries for LabTest2Adapter.
                    String picJson = json.toJson(bean.getResult().getOutTable().getPic());
                    LogUtils.e(picJson + "图片json");
                    String picWrapperJson = "{\"OutField\":{\"RETVAL\":\"S\",\"RETMSG\":\"\"},\"OutTable\":" + picJson + "}";
                    LogUtils.e(picWrapperJson + "印象学");
                    // The parsed list keeps the order of the serialized pic list, so grid position
                    // i matches getPic().get(i) in the click handler.
                    LabTestEntity.ResultEntity photoEntity = json.fromJson(picWrapperJson, LabTestEntity.ResultEntity.class);
                    List<LabTestEntity.ResultEntity.OutTableEntity> outTable = photoEntity.getOutTable();
                    LabTest2Adapter photoAdapter = new LabTest2Adapter(context, outTable);
                    lbtest_rv.setAdapter(photoAdapter);
                    // On a tap, the full-size image URL for that position is read from the
                    // original bean, not from the parsed copy. It is passed to ShowBigImage as the
                    // "remotepath" extra.
                    photoAdapter.setOnItemClickListener(new LabTest2Adapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Started from the adapter's context. This needs no extra flag when
                            // that context is an Activity.
                            Intent intent = new Intent(context, ShowBigImage.class);
                            intent.putExtra("remotepath", bean.getResult().getOutTable().getPic().get(position).getBigpicurl());
                            context.startActivity(intent);
                        }
                    });

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Page 2 builds a fresh list on each binding, so stale entries from an earlier
                // binding are replaced, not added to.
                ArrayList<HistoryTypeEntity> mListData;
                ListView historyCommonRv = (ListView) view.findViewById(R.id.history_common_rv);
                mListData = new ArrayList<>();
                // Hides the rl_back element inside this page's layout.
                view.findViewById(R.id.rl_back).setVisibility(View.GONE);
                String disposeJson = json.toJson(bean.getResult().getOutTable().getDispose_result());
                LogUtils.e(disposeJson + "诊断处理Json");
                // The handling result list becomes the detail array of an OutTable object, the
                // nesting ProcessEntity.ResultEntity expects. The leading space does not affect
                // Gson parsing.
                String disposeWrapperJson = " {\"OutField\":{\"RETVAL\":\"S\",\"RETMSG\":\"\"},\"OutTable\":{\"detail\":" + disposeJson + "}}";
                LogUtils.e(disposeWrapperJson);
                try {
                    LogUtils.e(disposeWrapperJson.toString() + "诊断处理");
                    ProcessEntity.ResultEntity entitiesTest = json.fromJson(disposeWrapperJson, ProcessEntity.ResultEntity.class);
                    List<ProcessEntity.ResultEntity.OutTableEntity.DetailEntity> details = entitiesTest.getOutTable().getDetail();
                    // Each top-level entry becomes one HistoryTypeEntity group named after it.
                    // Each of its sub-entries becomes one Detail row.
                    for (ProcessEntity.ResultEntity.OutTableEntity.DetailEntity det : details) {
                        HistoryTypeEntity typeEntity = new HistoryTypeEntity();
                        typeEntity.setName(det.getName());
                        ArrayList<HistoryTypeEntity.Detail> list = new ArrayList<>();
                        for (ProcessEntity.ResultEntity.OutTableEntity.DetailEntity.Detail2Entity detail2 :
                                det.getDetail()) {
                            HistoryTypeEntity.Detail d = new HistoryTypeEntity.Detail();
                            d.setName(detail2.getName());
                            // A sub-entry whose name contains this literal gets type 2, and every
                            // other sub-entry gets type 1. LvHistoryTypeAdapter gets the type with
                            // each row.
                            if (detail2.getName().contains("患者依从性")) {
                                d.setType(2);
                            } else {
                                d.setType(1);
                            }
                            // Joins the sub-entry's strings with CRLF, then trims the trailing
                            // separator. For example, ["a","b"] builds "a\r\nb\r\n", lastIndexOf
                            // returns 4, and deleting from 4 to the end leaves "a\r\nb". A null or
                            // empty list skips the block and yields "".
                            StringBuilder sb = new StringBuilder();
                            if (detail2.getDetail() != null && detail2.getDetail().size() > 0) {
                                for (String content : detail2.getDetail()) {
                                    sb.append(content + "\r\n");
                                }
                                sb.delete(sb.lastIndexOf("\r\n"), sb.length());
                            }
                            d.setContent(sb.toString());
                            list.add(d);
                        }
                        typeEntity.setDetails(list);
                        mListData.add(typeEntity);
                    }
                    // The ListView object is reused across bindings, so setting the adapter only
                    // on the first pass is enough. Later passes reach the same adapter through
                    // setmData.
                    if (adapterLv == null) {
                        adapterLv = new LvHistoryTypeAdapter();
                        historyCommonRv.setAdapter(adapterLv);
                    }
                    adapterLv.setmData(mListData);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
        }
        // The same View that was added to the container. isViewFromObject and destroyItem depend
        // on receiving it back as the key.
        return views.get(position);
    }

    /**
     * Removes the view but keeps it in the views list, so a later instantiateItem re-adds the same
     * object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Row cache for page 0, stored as each row view's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView title;
        TextView content;
    }
}
