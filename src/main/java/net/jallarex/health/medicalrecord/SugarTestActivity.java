/*
 * Lets the user enter or edit a three-hour sugar-tolerance table (glucose, insulin and plasma
 * C-peptide, each read at 0h, 0.5h, 1h, 2h and 3h) and hands it back to the caller. onCreate takes
 * the serialized AuxiliarySubModel from the "entity" extra, initData turns it into three
 * ItemSugarBean groups of five rows, and SugarAdapter shows them in a divided vertical list. On
 * save, onClick reads each row's value back into the model's glu, ins and cp result lists and
 * returns the model as the "entity" result extra. The back button returns with result code 0 and
 * no data.
 */
package net.jallarex.health.medicalrecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.new_model.request.RecordAuxiliaryModel;
import net.jallarex.health.medicalrecord.adapter.SugarAdapter;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.medicalrecord.domain.ItemSugarBean;
import net.jallarex.health.utils.StringUtils;

public class SugarTestActivity extends STActivity {

    private Toolbar mToolbarToolbar;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mSaveTextView;
    private RecyclerView mTestRvRecyclerView;

    /**
     * Built over the same items list, so the beans it shows are the ones whose value fields the
     * save branch reads back.
     */
    private SugarAdapter sugarAdapter;
    /**
     * Always three groups in the fixed order glucose, insulin, C-peptide; onClick depends on this
     * order to pick the target list by index.
     */
    private List<ItemSugarBean> items;
    /**
     * Model received from the caller and, after save, returned in the result; null when the
     * starting intent carries no "entity" extra.
     */
    private RecordAuxiliaryModel.AuxiliarySubModel auxiliary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs, because initData uses it to fill in earlier readings.
        auxiliary = (RecordAuxiliaryModel.AuxiliarySubModel) getIntent().getSerializableExtra("entity");

        setContentView(R.layout.activity_sugar_test);

        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mSaveTextView = (TextView) findViewById(R.id.tv_save);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTestRvRecyclerView = (RecyclerView) findViewById(R.id.sugar_test_rv);
        mBackImageView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        // Must run before the adapter is created, since it is what sets items.
        initData();
        sugarAdapter = new SugarAdapter(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A 1dp light-grey divider between rows, converted to pixels for the screen density.
        mTestRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#dedfe0"))
                .size(DensityUtil.dip2px(this, 1))
                .build());
        mTestRvRecyclerView.setLayoutManager(linearLayoutManager);
        mTestRvRecyclerView.setAdapter(sugarAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // 0 is the value of RESULT_CANCELED, so the caller sees a cancel with no intent
                // data.
                setResult(0);
                onBackPressedSupport();
                break;
            case R.id.tv_save:
                // Superseded by the second setResult below, which sends the same code together
                // with the intent.
                setResult(RESULT_OK);
                // Without an "entity" extra the readings go back in a new, empty model.
                if (auxiliary == null) {
                    auxiliary = new RecordAuxiliaryModel.AuxiliarySubModel();
                }
                // 依次写回葡萄糖、胰岛素、血浆C肽的结果，空值记为 null
                for (int i = 0; i < items.size(); i++) {
                    // Index i matches initData's order: 0 is glucose, 1 is insulin, and anything
                    // after that goes to C-peptide.
                    List<ItemMedicalBean> itemsBean = items.get(i).getItems();
                    if (i == 0) {
                        // An existing list is cleared, not appended to, so each save writes
                        // exactly one entry per time point.
                        if (auxiliary.glu.results_n != null) {
                            auxiliary.glu.results_n.clear();
                        } else {
                            auxiliary.glu.results_n = new ArrayList<>();
                        }
                        for (int j = 0; j < itemsBean.size(); j++) {
                            ItemMedicalBean itemMedicalBean = itemsBean.get(j);
                            if (!StringUtils.isEmpty(itemMedicalBean.value.toString())) {
                                // Example: rows holding "5.1", "", "8.0", "7.2", "6.0" give [5.1,
                                // null, 8.0, 7.2, 6.0], and the null keeps later readings on their
                                // own time points; text that is not a number makes parseDouble
                                // throw NumberFormatException.
                                auxiliary.glu.results_n.add(Double.parseDouble("" + itemMedicalBean.value));
                            } else {
                                auxiliary.glu.results_n.add(null);
                            }
                        }
                    } else if (i == 1) {
                        if (auxiliary.ins.results_n != null) {
                            auxiliary.ins.results_n.clear();
                        } else {
                            auxiliary.ins.results_n = new ArrayList<>();
                        }
                        for (int j = 0; j < itemsBean.size(); j++) {
                            ItemMedicalBean itemMedicalBean = itemsBean.get(j);
                            if (!StringUtils.isEmpty(itemMedicalBean.value.toString())) {
                                auxiliary.ins.results_n.add(Double.parseDouble("" + itemMedicalBean.value));
                            } else {
                                auxiliary.ins.results_n.add(null);
                            }
                        }
                    } else {
                        if (auxiliary.cp.results_n != null) {
                            auxiliary.cp.results_n.clear();
                        } else {
                            auxiliary.cp.results_n = new ArrayList<>();
                        }
                        for (int j = 0; j < itemsBean.size(); j++) {
                            ItemMedicalBean itemMedicalBean = itemsBean.get(j);
                            if (!StringUtils.isEmpty(itemMedicalBean.value.toString())) {
                                auxiliary.cp.results_n.add(Double.parseDouble("" + itemMedicalBean.value));
                            } else {
                                auxiliary.cp.results_n.add(null);
                            }
                        }
                    }
                }
                Intent intent = new Intent();
                // The caller reads the edited model back from the same "entity" key that carried
                // it in.
                intent.putExtra("entity", auxiliary);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Builds the three groups from fresh beans, each row carrying a label, a unit and the TV_ET_TV
     * row type with an empty starting value.
     */
    private void initData() {
        items = new ArrayList<>();

        // 葡萄糖
        ItemMedicalBean itemMedicalBean0h = new ItemMedicalBean("0h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean05h = new ItemMedicalBean("0.5h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean1h = new ItemMedicalBean("1h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean2h = new ItemMedicalBean("2h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean3h = new ItemMedicalBean("3h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, "");

        List<ItemMedicalBean> items1 = new ArrayList<>();
        items1.add(itemMedicalBean0h);
        items1.add(itemMedicalBean05h);
        items1.add(itemMedicalBean1h);
        items1.add(itemMedicalBean2h);
        items1.add(itemMedicalBean3h);

        // Prefill happens only when the model has stored glucose results; list position i goes to
        // time point i, so the five rows read the first five entries.
        if (auxiliary != null && auxiliary.glu.results_n != null && !auxiliary.glu.results_n.isEmpty()) {
            for (int i = 0; i < items1.size(); i++) {
                ItemMedicalBean itemMedicalBean = items1.get(i);
                // Earlier readings come back as text, e.g. 5.1 becomes "5.1", which the save
                // branch parses again.
                itemMedicalBean.value = "" + String.valueOf(auxiliary.glu.results_n.get(i));
                items1.set(i, itemMedicalBean);
            }
        }
        ItemSugarBean itemSugarBean1 = new ItemSugarBean(items1, "葡萄糖(GIu)");
        // 胰岛素
        List<ItemMedicalBean> items2 = new ArrayList<>();
        ItemMedicalBean itemMedicalBea2n0h = new ItemMedicalBean("0h", false, "uIU/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBea2n05h = new ItemMedicalBean("0.5h", false, "uIU/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBea2n1h = new ItemMedicalBean("1h", false, "uIU/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBea2n2h = new ItemMedicalBean("2h", false, "uIU/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBea2n3h = new ItemMedicalBean("3h", false, "uIU/mL", ItemMedicalBean.TV_ET_TV, "");
        items2.add(itemMedicalBea2n0h);
        items2.add(itemMedicalBea2n05h);
        items2.add(itemMedicalBea2n1h);
        items2.add(itemMedicalBea2n2h);
        items2.add(itemMedicalBea2n3h);

        // Same prefill rule as for glucose, applied to the insulin results.
        if (auxiliary != null && auxiliary.ins.results_n != null && !auxiliary.ins.results_n.isEmpty()) {
            for (int i = 0; i < items2.size(); i++) {
                ItemMedicalBean itemMedicalBean = items2.get(i);
                itemMedicalBean.value = "" + String.valueOf(auxiliary.ins.results_n.get(i));
                items2.set(i, itemMedicalBean);
            }
        }
        ItemSugarBean itemSugarBean2 = new ItemSugarBean(items2, "胰岛素(Ins)");
        // 血浆C肽
        List<ItemMedicalBean> items3 = new ArrayList<>();
        ItemMedicalBean itemMedicalBean3n0h = new ItemMedicalBean("0h", false, "ng/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean3n05h = new ItemMedicalBean("0.5h", false, "ng/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean3n1h = new ItemMedicalBean("1h", false, "ng/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean3n2h = new ItemMedicalBean("2h", false, "ng/mL", ItemMedicalBean.TV_ET_TV, "");
        ItemMedicalBean itemMedicalBean3n3h = new ItemMedicalBean("3h", false, "ng/mL", ItemMedicalBean.TV_ET_TV, "");
        items3.add(itemMedicalBean3n0h);
        items3.add(itemMedicalBean3n05h);
        items3.add(itemMedicalBean3n1h);
        items3.add(itemMedicalBean3n2h);
        items3.add(itemMedicalBean3n3h);

        // Same prefill rule, applied to the C-peptide results.
        if (auxiliary != null && auxiliary.cp.results_n != null && !auxiliary.cp.results_n.isEmpty()) {
            for (int i = 0; i < items3.size(); i++) {
                ItemMedicalBean itemMedicalBean = items3.get(i);
                itemMedicalBean.value = "" + String.valueOf(auxiliary.cp.results_n.get(i));
                items3.set(i, itemMedicalBean);
            }
        }
        ItemSugarBean itemSugarBean3 = new ItemSugarBean(items3, "血浆C肽(C-P)");
        // Adding in this order sets the indices 0, 1 and 2 that the save loop maps to glu, ins and
        // cp.
        items.add(itemSugarBean1);
        items.add(itemSugarBean2);
        items.add(itemSugarBean3);
    }
}
