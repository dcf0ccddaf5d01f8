package net.jallarex.health.record;

import net.jallarex.health.utils.BloodUtils;

/**
 * Blood sugar values by kind, against the user's target ranges in BloodUtils.
 */
public class SugerUtils {

    /**
     * BloodUtils.BLOOD_LOW below the lowest low limit of all periods, BLOOD_HIGH above the highest
     * high limit, BLOOD_NORMAL between.
     */
    public static int getSugerType(float value) {
        if (value < BloodUtils.getMinValue()) {
            return BloodUtils.BLOOD_LOW;
        } else if (value > BloodUtils.getMaxValue()) {
            return BloodUtils.BLOOD_HIGH;
        }
        return BloodUtils.BLOOD_NORMAL;
    }
}
