/*
 * Grades body-composition readings from a Yolanda_User against fixed reference bands and turns
 * them into text labels. Three methods return integer scores (negative below range, zero inside,
 * positive above) for weight, BMI and muscle, and the matching Str methods reduce each score to a
 * high, low or normal label by its sign alone. The other Str methods compare one reading directly
 * with thresholds, mostly split by sex, where 0 takes the first set and any other value the
 * second. Every method is static and only reads the user's getters, so no state is shared and
 * calls can come in any order.
 */
package net.jallarex.health.intelligentdevice.yolanda.utils;

import net.jallarex.health.intelligentdevice.yolanda.entity.Yolanda_User;

public class StandardUtil {

    /**
     * 标准体重
     */
    public static int standardWeight(Yolanda_User yolandaWeightInfo) {
        double weight = yolandaWeightInfo.getWeight();
        double standarWeight = 0;
        double standarWeightPc = 0;
        double height = yolandaWeightInfo.getHeight();
        if (yolandaWeightInfo.getSex() == 0) {// 男性
            // The reference weight is (height - 80) * 0.7, and the score comes from the relative
            // deviation from it; e.g. height 170 gives 63, and weight 72 gives 9/63 ≈ 0.143, which
            // lies in the 0.1–0.2 band and returns 15.
            standarWeight = (height - 80) * 0.7;
            standarWeightPc = (weight - standarWeight) / standarWeight;
            if (0.1 < standarWeightPc && standarWeightPc < 0.2) { return 15;// 10%-20%轻度肥胖
            } else if (standarWeightPc > 0.2) { return 30;// >20%肥胖
            } else if (-0.1 > standarWeightPc && standarWeightPc > -0.2) { return -15;// -10%~-20%低体重偏瘦
            } else if (standarWeightPc < -0.2) { return -30;// <-20%低体重消瘦
            }
            return 0;// 正常范围±10%
        } else {// 女性
            // This branch uses (height * 1.37 - 110) * 0.45 as the reference; e.g. height 160
            // gives 49.14, and weight 60 gives a deviation of about 0.221, which is above 0.2, so
            // 30 is returned.
            standarWeight = (yolandaWeightInfo.getHeight() * 1.37 - 110) * 0.45;
            standarWeightPc = (yolandaWeightInfo.getWeight() - standarWeight) / standarWeight;
            if (0.1 < standarWeightPc && standarWeightPc < 0.2) { return 15;// 10%-20%超重
            } else if (standarWeightPc > 0.2) { return 30;// >20%肥胖
            } else if (-0.1 > standarWeightPc && standarWeightPc > -0.2) { return -15;// -10%~-20%低体重偏瘦
            } else if (standarWeightPc < -0.2) { return -30;// <-20%低体重消瘦
            }
            return 0; // 正常范围±10%
        }
    }

    /**
     * 标准BMI
     */
    public static int standardBMI(Yolanda_User yolandaWeightInfo) {
        // Both normal bounds are inclusive, so a BMI of exactly 18.5 or 25 returns 0. The high
        // score is 40 and the low is -15, but standardBMIStr only looks at the sign.
        if (yolandaWeightInfo.getBmi() < 18.5) {
            return -15;
        } else if (yolandaWeightInfo.getBmi() > 25) { return 40; }
        return 0;
    }

    /**
     * 标准肌肉
     */
    public static int standardMUS(Yolanda_User yolandaWeightInfo) {
        // Limits depend on sex and one of three height bands. Within a band, a reading between the
        // lower and upper limit inclusive scores 0; e.g. sex 0, height 165 and muscle 50 falls
        // inside the 160–170 band's limits and returns 0.
        if (yolandaWeightInfo.getSex() == 0) {
            if (yolandaWeightInfo.getHeight() < 160) {
                if (yolandaWeightInfo.getMus() < 38.5) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 46.5) { return 30; }
            } else if (yolandaWeightInfo.getHeight() >= 160 && yolandaWeightInfo.getHeight() < 170) {
                if (yolandaWeightInfo.getMus() < 44.0) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 52.400000000000006) { return 30; }
            } else {
                if (yolandaWeightInfo.getMus() < 49.5) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 59.5) { return 30; }
            }
            return 0;
        } else {
            if (yolandaWeightInfo.getHeight() < 150) {
                if (yolandaWeightInfo.getMus() < 29.099999999999998) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 34.699999999999996) { return 30; }
            } else if (yolandaWeightInfo.getHeight() >= 150 && yolandaWeightInfo.getHeight() < 160) {
                if (yolandaWeightInfo.getMus() < 32.900000000000006) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 37.5) { return 30; }
            } else {
                if (yolandaWeightInfo.getMus() < 36.5) {
                    return -30;
                } else if (yolandaWeightInfo.getMus() > 42.5) { return 30; }
            }
            return 0;
        }
    }

    // 标准体重
    public static final String standardWeightStr(Yolanda_User yolandaWeightInfo) {
        // Only the sign of the score picks the label, so changing the magnitudes in standardWeight
        // leaves this text unchanged. The int is widened to double before the comparison.
        double standar = standardWeight(yolandaWeightInfo);
        if (standar > 0)
            return "偏高";
        else if (standar < 0)
            return "偏低";
        return "正常";
    }

    // 标准BMI
    public static final String standardBMIStr(Yolanda_User yolandaWeightInfo) {
        // The same sign-only mapping is used here, so the score of 40 and the score of -15 produce
        // labels just like ±15 or ±30 would.
        double standar = standardBMI(yolandaWeightInfo);
        if (standar > 0)
            return "偏高";
        else if (standar < 0)
            return "偏低";
        return "正常";
    }

    // 标准肌肉
    public static final String standardMusStr(Yolanda_User yolandaWeightInfo) {
        double standar = standardMUS(yolandaWeightInfo);
        if (standar > 0)
            return "偏高";
        else if (standar < 0)
            return "偏低";
        return "正常";
    }

    // 体脂率
    public static final String standardBodyFatStr(Yolanda_User yolandaWeightInfo) {
        // The Double is unboxed in each comparison, so a null from getFat throws
        // NullPointerException. Upper bounds use <=, so a sex 0 reading of exactly 21 is still
        // standard, while 21.5 is high.
        Double standar = yolandaWeightInfo.getFat();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            if (standar < 11) {
                return "偏低";
            } else if (standar <= 21) {
                return "标准";
            } else if (standar <= 26) {
                return "偏高";
            } else {
                return "严重偏高";
            }

        } else {// 女
            if (standar < 21) {
                return "偏低";
            } else if (standar <= 31) {
                return "标准";
            } else if (standar <= 36) {
                return "偏高";
            } else {
                return "严重偏高";
            }

        }

    }

    // 骨骼肌率
    public static final String standardSkeletalMusStr(Yolanda_User yolandaWeightInfo) {
        // The standard window is [49, 59] for sex 0 and [40, 50] otherwise; only values below the
        // lower bound are low, and the upper bound itself is still standard.
        Double standar = yolandaWeightInfo.getSkeletal_mus();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            if (standar < 49) {
                return "偏低";
            } else if (standar <= 59) {
                return "标准";
            } else {
                return "偏高";
            }

        } else {// 女
            if (standar < 40) {
                return "偏低";
            } else if (standar <= 50) {
                return "标准";
            } else {
                return "偏高";
            }

        }

    }

    // 内脂等级
    public static final String standardVisFatStr(Yolanda_User yolandaWeightInfo) {
        // Visceral fat uses one scale for both sexes: below 8 is low, 8 to 9 is standard, up to 14
        // is high, and anything above is seriously high.
        Double standar = yolandaWeightInfo.getVisfat();
        if (standar < 8) {
            return "偏低";
        } else if (standar <= 9) {
            return "标准";
        } else if (standar <= 14) {
            return "偏高";
        } else {
            return "严重偏高";
        }

    }

    // 体水率
    public static final String standardWaterStr(Yolanda_User yolandaWeightInfo) {
        Double standar = yolandaWeightInfo.getWater();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            if (standar < 55) {
                return "偏低";
            } else if (standar <= 65) {
                return "标准";
            } else {
                return "偏高";
            }

        } else {// 女
            if (standar < 45) {
                return "偏低";
            } else if (standar <= 60) {
                return "标准";
            } else {
                return "偏高";
            }

        }

    }

    // 骨量
    public static final String standardBoneStr(Yolanda_User yolandaWeightInfo) {
        // Bone mass is checked against a window chosen by sex and body weight, and readings on
        // either side of the window both fail. Unlike the other Str methods, the upper limit is
        // exclusive; e.g. sex 0 and weight 70 pick 2.61–3.19, so bone 3.0 passes and 3.19 fails.
        Double standarBone = yolandaWeightInfo.getBone();
        Double weight = yolandaWeightInfo.getWeight();
        if (yolandaWeightInfo.getSex() == 0) {// 男

            if (weight < 60) {
                if (standarBone < 2.25) {
                    return "不达标";
                } else if (standarBone < 2.75) {
                    return "达标";
                } else {
                    return "不达标";
                }
            } else if (weight < 75) {
                if (standarBone < 2.61) {
                    return "不达标";
                } else if (standarBone < 3.19) {
                    return "达标";
                } else {
                    return "不达标";
                }
            } else {
                if (standarBone < 2.88) {
                    return "不达标";
                } else if (standarBone < 3.5200000000000005) {
                    return "达标";
                } else {
                    return "不达标";
                }
            }
        } else {// 女
            // The lightest band here includes 45 itself (<=), while the male bands and the middle
            // band here use a strict < on weight.
            if (weight <= 45) {
                if (standarBone < 1.62) {
                    return "不达标";
                } else if (standarBone < 1.98) {
                    return "达标";
                } else {
                    return "不达标";
                }
            } else if (weight < 60) {
                if (standarBone < 1.9800000000000002) {
                    return "不达标";
                } else if (standarBone < 2.4200000000000004) {
                    return "达标";
                } else {
                    return "不达标";
                }
            } else {
                if (standarBone < 2.25) {
                    return "不达标";
                } else if (standarBone < 2.75) {
                    return "达标";
                } else {
                    return "不达标";
                }
            }

        }

    }

    // 皮下脂肪
    public static final String standardSubFatStr(Yolanda_User yolandaWeightInfo) {
        Double standar = yolandaWeightInfo.getSubfat();

        // The windows are 8.6–16.7 for sex 0 and 18.5–26.7 otherwise, with both ends counted as
        // standard.
        if (yolandaWeightInfo.getSex() == 0) {
            if (standar < 8.6) {
                return "偏低";
            } else if (standar <= 16.7) {
                return "标准";
            } else {
                return "偏高";
            }

        } else {
            if (standar < 18.5) {
                return "偏低";
            } else if (standar <= 26.7) {
                return "标准";
            } else {
                return "偏高";
            }
        }

    }

    // 身体年龄
    public static final String standardBodyAgeStr(Yolanda_User yolandaWeightInfo) {
        double bodyAge = yolandaWeightInfo.getBodyage();
        // This passes only when body age is strictly below the stated age; equal ages fail.
        if (bodyAge < yolandaWeightInfo.getAge()) {
            return "达标";
        } else {
            return "不达标";
        }

    }

    // 蛋白质
    public static final String standardProteinStr(Yolanda_User yolandaWeightInfo) {
        // The protein windows are two points wide, [16, 18] for sex 0 and [14, 16] otherwise, with
        // both ends inclusive.
        Double standar = yolandaWeightInfo.getProtein();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            if (standar < 16) {
                return "偏低";
            } else if (standar <= 18) {
                return "标准";
            } else {
                return "偏高";
            }

        } else {// 女
            if (standar < 14) {
                return "偏低";
            } else if (standar <= 16) {
                return "标准";
            } else {
                return "偏高";
            }

        }

    }

    // 腰臀比
    public static final String standardWhrStr(Yolanda_User yolandaWeightInfo) {
        Double standar = yolandaWeightInfo.getWhr();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            // The waist-hip ratio has only an upper limit, so any low value passes; a sex 0 ratio
            // of exactly 0.9 fails.
            if (standar < 0.9) {
                return "达标";
            } else {
                return "不达标";
            }

        } else {// 女
            if (standar < 0.8) {
                return "达标";
            } else {
                return "不达标";
            }

        }

    }

    // 基础代谢
    public static final String standardBmrStr(Yolanda_User yolandaWeightInfo) {
        Double standar = yolandaWeightInfo.getBmr();
        if (yolandaWeightInfo.getSex() == 0) {// 男
            // The expected BMR is computed from weight, height and age; e.g. weight 70, height 175
            // and age 30 give 66 + 959 + 875 - 204 = 1696.
            double standard_bmr = 66 + (13.7 * yolandaWeightInfo.getWeight()) + (5 * yolandaWeightInfo.getHeight())
                    - 6.8 * yolandaWeightInfo.getAge();
            // The measured BMR passes when it is within ±10% of the expected value, bounds
            // inclusive; for 1696 that is 1526.4 to 1865.6.
            if (standar < standard_bmr - 0.1 * standard_bmr || standar > standard_bmr + 0.1 * standard_bmr) {
                return "不达标";
            }
            return "达标";
        } else {// 女
            // Other coefficients apply here; weight 55, height 160 and age 30 give 655 + 528 + 272
            // - 141 = 1314, so readings from 1182.6 to 1445.4 pass.
            double standard_bmr = 655 + (9.6 * yolandaWeightInfo.getWeight()) + (1.7 * yolandaWeightInfo.getHeight())
                    - 4.7 * yolandaWeightInfo.getAge();
            if (standar < standard_bmr - 0.1 * standard_bmr || standar > standard_bmr + 0.1 * standard_bmr) {
                return "不达标";
            }
            return "达标";
        }

    }

}
