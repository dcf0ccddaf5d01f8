/*
 * Stand-in for the CGM vendor's glucose algorithm (com.SanMediTech.DGMS.algorithm.Algorithm20, a
 * closed jar no registry serves). It cannot reproduce the vendor's results. It is a plain one-point
 * calibration from its own inputs: each reference (finger-stick) value, taken with the sensor
 * current last seen at or before its time, sets the sensitivity (mmol/L per nA); a current then
 * gives current x sensitivity, rounded to 0.1. Readings before the first usable reference give 0
 * ("no value"). Currents must be handed in in time order, as AlgorithmUtils does.
 */
package com.SanMediTech.DGMS.algorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Algorithm20 {

    private final List<double[]> refs = new ArrayList<>();   // {time ms, mmol/L}, in time order
    private int nextRef;
    private double lastCurrent;
    private boolean seenCurrent;
    private double sensitivity;

    public void addRef(double glucose, Date time) {
        double[] ref = {time.getTime(), glucose};
        int i = refs.size();
        while (i > nextRef && refs.get(i - 1)[0] > ref[0]) {
            i--;
        }
        refs.add(i, ref);
    }

    public double calcBloodGlucose(double current, Date time) {
        long t = time.getTime();
        while (nextRef < refs.size() && refs.get(nextRef)[0] <= t) {
            double base = seenCurrent ? lastCurrent : current;
            if (base > 0) {
                sensitivity = refs.get(nextRef)[1] / base;
            }
            nextRef++;
        }
        lastCurrent = current;
        seenCurrent = true;
        if (sensitivity == 0 || current <= 0) {
            return 0;
        }
        return Math.round(current * sensitivity * 10) / 10.0;
    }
}
