/*
 * Marker shown over a highlighted chart point. refreshContent picks the text, colour, background
 * and size from the entry type or its attached data. It stores food, sport or drug data as this
 * view's tag. onClick reads that tag and opens the matching record screen for the stored item. The
 * tag is the only state shared between the two methods, so a click acts on whatever the latest
 * refresh left there.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.activity.RecordSportActivity;
import net.jallarex.health.record.entity.DrugEntity;
import net.jallarex.health.record.entity.FoodEntity;
import net.jallarex.health.record.entity.SportEntity;

public class CGMMarkerView extends MarkerView {

    private TextView tvContent;
    private RelativeLayout markview_rl;

    public CGMMarkerView(Context context) {
        super(context, R.layout.markview_cgm);
        tvContent = findViewById(R.id.tvContent);
        markview_rl = findViewById(R.id.markview_rl);

        // Set once at construction. onClick below acts on the tag that refreshContent leaves
        // behind.
        setClick(true);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The marker is reused across highlights, so visibility and tag are reset on every
        // refresh. The candle and reference-glucose branches set no tag and would otherwise
        // inherit the previous entity's tag.
        markview_rl.setVisibility(View.VISIBLE);
        setTag(null);
        // Candle entries show their high value with no decimals.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else if (e.getData() instanceof FoodEntity) {
            // Food markers use a fixed width of 69 dp converted to pixels and show the diet text
            // in purple.
            markview_rl.setLayoutParams(new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(69),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            FoodEntity entity = (FoodEntity) e.getData();
            String food = entity.getDIETSITUATION();
            tvContent.setTextColor(Color.parseColor("#b699eb"));
            markview_rl.setBackgroundResource(R.drawable.iconfont_cgm_food_hint);
            tvContent.setText(food);
            setTag(entity);
        } else if (e.getData() instanceof SportEntity) {
            SportEntity entity = (SportEntity) e.getData();
            String sport = entity.getMOTIONTYPE();
            markview_rl.setLayoutParams(new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(69),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            markview_rl.setBackgroundResource(R.drawable.iconfont_cgm_sport_hint);
            tvContent.setTextColor(Color.parseColor("#f4b64c"));
            // Pedometer entries append the step count and "步". For example, type "计步器" with 3000
            // steps shows "计步器3000步".
            if ("计步器".equals(sport)) {
                tvContent.setText(entity.getMOTIONTYPE() + entity.getSTEPSNUM() + "步");
            } else {
                tvContent.setText(sport);
            }

            setTag(entity);

        } else if (e.getData() instanceof DrugEntity) {
            // Drug names are joined one per line with CRLF. An empty detail list gives empty text.
            // This branch leaves the layout params as the last branch set them.
            DrugEntity entity = (DrugEntity) e.getData();
            StringBuilder b = new StringBuilder();
            List<DrugEntity.DETAILEntity> detail = entity.getDETAIL();
            for (int i = 0; i < detail.size(); i++) {
                if (i != 0) {
                    b.append("\r\n");
                }
                b.append(detail.get(i).getNAME());

            }
            setTag(entity);
            // Type 2 gets the insulin colour and background. Every other type gets the medicine
            // style, and onClick uses the same split.
            if (entity.getType() == 2) {
                tvContent.setTextColor(Color.parseColor("#f07bdd"));
                markview_rl.setBackgroundResource(R.drawable.iconfont_cgm_insulin_hint);
            } else {
                tvContent.setTextColor(Color.parseColor("#2ed7b8"));
                markview_rl.setBackgroundResource(R.drawable.iconfont_cgm_medic_hint);
            }
            tvContent.setText(b.toString());
        }else if (e.getData() instanceof SamReferGlucoseBean.ResultBean.OutTableBean) {
            // Reference glucose shows its value in white at wrap-content size. No tag is set, so
            // clicking it opens nothing.
            SamReferGlucoseBean.ResultBean.OutTableBean entity = (SamReferGlucoseBean.ResultBean.OutTableBean) e.getData();
            String glucose = entity.getValue();
            tvContent.setTextColor(Color.parseColor("#ffffff"));
            markview_rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            markview_rl.setBackgroundResource(R.drawable.iconfont_cgm_refer_hint);
            tvContent.setText(glucose);
        } else {
            // Unknown data hides the marker container, although the y value is still written to
            // the text.
            markview_rl.setVisibility(View.GONE);
            tvContent.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }

        // Called only after the content above is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and lifts it above by its own height plus
        // 18 more. For example, width 100 and height 40 gives (−50, −58).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 18);
    }

    @Override
    public void onClick(View view) {
        // The tag set in refreshContent decides which screen opens. A null or reference-glucose
        // tag does nothing.
        Object tag = view.getTag();
        Logger.d("点击了" + tag);
        Intent intent = null;
        if (tag instanceof FoodEntity) {
            FoodEntity food = (FoodEntity) tag;
            // Opens the food screen with the entity under "FOOD" and isDetail set to true.
            intent = new Intent(getContext(), RecordFoodActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FOOD", food);
            intent.putExtras(bundle);

            intent.putExtra("isDetail", true);
            getContext().startActivity(intent);
        } else if (tag instanceof DrugEntity) {
            DrugEntity drug = (DrugEntity) tag;

            // Type 2 opens the insulin screen and any other type opens the medicine screen. Both
            // pass the entity under "MEDIC" with isLog set to true.
            if (drug.getType() == 2) {
                intent = new Intent(getContext(), RecordInsulinActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MEDIC", drug);
                intent.putExtras(bundle);
                intent.putExtra("isLog", true);
                getContext().startActivity(intent);
            } else {
                intent = new Intent(getContext(), RecordMedicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MEDIC", drug);
                intent.putExtras(bundle);
                intent.putExtra("isLog", true);
                getContext().startActivity(intent);
            }

        } else if (tag instanceof SportEntity) {
            SportEntity sport = (SportEntity) tag;
            // Pedometer entries, matched ignoring case, return without opening any screen.
            if ("计步器".equalsIgnoreCase(sport.getMOTIONTYPE())) {
                return;
            }
            intent = new Intent(getContext(), RecordSportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SPORT", sport);
            intent.putExtras(bundle);
            intent.putExtra("isDetail", true);
            getContext().startActivity(intent);
        }
    }
}
