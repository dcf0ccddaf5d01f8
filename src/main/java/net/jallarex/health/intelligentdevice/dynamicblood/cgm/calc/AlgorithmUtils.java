/*
 * Recalibrates raw CGM readings against reference glucose values with Algorithm20. Every reference
 * value and its time go into addRef first. Each reading's currentvalue and collected time then go
 * through calcBloodGlucose, and the result is written into that reading's value field in place.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc;

import com.SanMediTech.DGMS.algorithm.Algorithm20;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;

public class AlgorithmUtils {

    public static ArrayList<SamGlucoseBean.ResultBean.OutTableBean> testContinue(
            ArrayList<SamGlucoseBean.ResultBean.OutTableBean> cgmglist,
            List<SamReferGlucoseBean.ResultBean.OutTableBean> referenceList) {
        Algorithm20 algorithm = new Algorithm20();

        // With no references, the list comes back as passed and no value field is set.
        if (null == referenceList || referenceList.size() == 0) {
            //暂不做数据处理
            return cgmglist;
        }

        for (SamReferGlucoseBean.ResultBean.OutTableBean bean : referenceList) {
            // Reference and reading times are both parsed in yyyy-MM-dd HH:mm:ss form by
            // StringToDate2.
            algorithm.addRef(Double.parseDouble(bean.getValue()), TxtUtil.StringToDate2(bean.getCollectedtime()));
        }


        int size = cgmglist.size();
        for (int i = 0; i < size; i++) {
            SamGlucoseBean.ResultBean.OutTableBean cgm = cgmglist.get(i);
            double oldValue2 = Double.parseDouble(cgm.getCurrentvalue());
            Double newData = algorithm.calcBloodGlucose(oldValue2,TxtUtil.StringToDate2(cgm.getCollectedtime()));
            // When the result is 0, a reading carries over the previous reading's value if it is
            // not the first and its raw value is nonzero; otherwise it gets "0". Example: index 3
            // with raw 6.2 and result 0 copies index 2's value.
            if (newData != 0) {
                cgm.setValue("" + newData);
            } else {
                if (i > 0 && oldValue2 != 0) {
                    cgm.setValue(cgmglist.get(i - 1).getValue());
                } else {
                    cgm.setValue("0");
                }
            }
            cgmglist.set(i, cgm);
        }
        // The same list object is returned, mutated.
        return cgmglist;
    }



}
