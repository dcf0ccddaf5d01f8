/*
 * Binds each medication entry of a draggable list to a row with its name and a dosage line.
 * Insulin entries (is_insulin equal to 1) show four day-part amounts and the unit; all others show
 * a frequency text, then the single amount and its unit.
 */
package net.jallarex.health.medicalrecord.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.medicalrecord.util.DatePickerUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * @description:添加用药
 */

public class MedicDrugAdapter extends BaseItemDraggableAdapter<MedicalModel, BaseViewHolder> {

    public MedicDrugAdapter(int layoutResId, List<MedicalModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedicalModel item) {
        // A missing dosage is created on the model itself, so both branches can read it and the
        // entry keeps that empty dosage afterwards.
        if (item.dosage == null) {
            item.dosage = new MedicalModel.DosageModel();
        }
        holder.setText(R.id.item_medical_drug_tv_title, item.name);
        if (item.is_insulin == 1) {
            if (item.dosage.values == null) {
                item.dosage.values = new MedicalModel.DayDosage();
            }
            // Slots go in fixed order morning, noon, evening, before sleep, joined by dashes,
            // giving text shaped a-b-c-d /unit.
            String value = StringUtils.nullStr("" + item.dosage.values.morning, "0.0") + "-"
                    + StringUtils.nullStr("" + item.dosage.values.atnoon, "0.0") + "-"
                    + StringUtils.nullStr("" + item.dosage.values.evening, "0.0") + "-"
                    + StringUtils.nullStr("" + item.dosage.values.before_sleep, "0.0");
            String dosage = "" + item.dosage.unit;
            holder.setText(R.id.item_medical_drug_tv_value, value + " /" + dosage);
        } else {
            String frequency = DatePickerUtils.getFrequency(item.frequency);
            String dosage = item.dosage.value + " " + item.dosage.unit;
            holder.setText(R.id.item_medical_drug_tv_value, frequency + " /" + dosage);
        }


    }
}
