/*
 * Checks AlgorithmUtils.testContinue, which turns a series of sensor currents into glucose values
 * using finger-stick references. currents() makes one reading every 3 minutes from 10:00, and
 * values() collects the glucose strings for comparison. A reference sets the ratio of glucose to
 * the current of the reading taken just before it, and applies from its own time on. Readings
 * before the first reference, or with no reference at all, stay "0".
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sensor currents to glucose against the finger-stick references. */
@RunWith(RobolectricTestRunner.class)
public class AlgorithmUtilsTest {

    /**
     * Reading i is taken at 10:(3 * i), giving 10:00, 10:03, 10:06 and so on, each at 2.9 V.
     */
    static ArrayList<SamGlucoseBean.ResultBean.OutTableBean> currents(double... nA) {
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list = new ArrayList<>();
        for (int i = 0; i < nA.length; i++) {
            list.add(new SamGlucoseBean.ResultBean.OutTableBean(2.9f, nA[i], String.format("2024-03-01 10:%02d:00", 3 * i)));
        }
        return list;
    }

    static SamReferGlucoseBean.ResultBean.OutTableBean reference(String value, String time) {
        SamReferGlucoseBean.ResultBean.OutTableBean r = new SamReferGlucoseBean.ResultBean.OutTableBean();
        r.setValue(value);
        r.setCollectedtime(time);
        return r;
    }

    static List<String> values(List<SamGlucoseBean.ResultBean.OutTableBean> list) {
        List<String> out = new ArrayList<>();
        for (SamGlucoseBean.ResultBean.OutTableBean b : list) {
            out.add(b.getValue());
        }
        return out;
    }

    @Test
    public void withoutReferencesTheReadingsHaveNoGlucose() {
        // With no references every reading stays "0", whatever its current.
        assertEquals("[0, 0]", values(AlgorithmUtils.testContinue(currents(50, 60), Collections.emptyList())).toString());
    }

    @Test
    public void readingsBeforeTheFirstReferenceAre0AndLaterOnesScaleByIt() {
        List<SamReferGlucoseBean.ResultBean.OutTableBean> refs = new ArrayList<>();
        refs.add(reference("5.0", "2024-03-01 10:04:00"));   // after the 50 nA of 10:03
        // The ratio is 5.0 / 50 nA = 0.1 per nA, so 60 gives 6.0 and 70 gives 7.0; 10:00 and 10:03
        // come before the reference and stay 0, and a current of 0 gives 0.
        assertEquals("[0, 0, 6.0, 7.0, 0]",
                values(AlgorithmUtils.testContinue(currents(40, 50, 60, 70, 0), refs)).toString());
    }

    @Test
    public void aLaterReferenceRecalibratesFromItsTime() {
        List<SamReferGlucoseBean.ResultBean.OutTableBean> refs = new ArrayList<>();
        refs.add(reference("8.0", "2024-03-01 10:07:00"));   // 60 nA then
        refs.add(reference("4.0", "2024-03-01 10:01:00"));   // 40 nA then
        // The references are given out of time order but are applied by time. 4.0 against 40 nA
        // gives 0.1, so 10:03 is 5.0 and 10:06 is 6.0; from 10:07 the ratio is 8.0 / 60 = 0.133,
        // so 70 gives 9.3; 10:00 is before the first reference and stays 0.
        assertEquals("[0, 5.0, 6.0, 9.3]", values(AlgorithmUtils.testContinue(currents(40, 50, 60, 70), refs)).toString());
    }
}
