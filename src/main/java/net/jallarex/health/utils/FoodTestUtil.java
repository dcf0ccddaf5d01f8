/*
 * Estimates daily energy and nutrient needs from body weight and height. getAllHeat classifies the
 * body by BMI through getFigure, picks a per-unit energy coefficient from the body type and a
 * strength level of 1 to 4, and multiplies it by height minus 105. The three macronutrient getters
 * then split that total 60/20/20 and divide by 4, 9 and 4.
 */
package net.jallarex.health.utils;

public class FoodTestUtil {
	/**
	 * 消瘦
	 */
	public static final String THIN = "消瘦";
	/**
	 * 正常
	 */
	public static final String NORMAL = "正常";
	/**
	 * 肥胖
	 */
	public static final String FAT = "肥胖";

	/**
	 * 获得肥胖指数
	 */
	public static double getBmi(float weight, float hight) {
		// Height is divided by 100, so it is taken in centimetres; 170 becomes 1.7, and a weight
		// of 65 gives 65 / 2.89, about 22.5.
		float h = hight / 100;
		double bmi = weight / Math.pow(h, 2);
		return bmi;
	}

	/**
	 * 需要总热量
	 */
	public static int getAllHeat(float w, float h, int stength) {
		// The int cast binds only to (h - 105) before the multiply. For example, w=65, h=170 and
		// strength 2 gives a BMI of 22.5, which is NORMAL, so 65 * 30 = 1950.
		return (int) (h - 105) * getNeedHeat(w, h, stength);
	}

	/**
	 * 按体型和劳动强度需要的热量系数
	 */
	public static int getNeedHeat(float w, float h, int stength) {
		String figure = getFigure(w, h);
		if (figure.equals("肥胖")) {
			return heatFAT(stength);
		} else if (figure.equals("正常")) {
			return heatNORMAL(stength);
		} else if (figure.equals("消瘦")) {
			return hearTHIN(stength);
		} else {
			return heatNORMAL(stength);
		}
	}

	/**
	 * 获得体型
	 */
	public static String getFigure(float w, float h) {
		double bmi = getBmi(w, h);

		// A BMI of exactly 24 is FAT and exactly 18.5 is THIN. The final else is reached only for
		// NaN, for example zero weight with zero height.
		if (bmi >= 24) {
			return FAT;

		} else if (18.5 < bmi && bmi < 24) {
			return NORMAL;

		} else if (bmi <= 18.5) {
			return THIN;

		} else {
			return NORMAL;
		}
	}

	/**
	 * 获得碳水化合物
	 */
	public static int getCarbohydrate(int tHeat) {
		// With 1950: 1950 * 0.6 / 4 = 292.5, truncated to 292.
		return (int) (tHeat * 0.6 / 4);
	}

	/**
	 * 获得脂肪
	 */
	public static int getFat(int tHeat) {
		// With 1950: 1950 * 0.2 / 9 = 43.3, truncated to 43.
		return (int) (tHeat * 0.2 / 9);
	}

	/**
	 * 蛋白质
	 */
	public static int getProtein(int tHeat) {
		return (int) (tHeat * 0.2 / 4);
	}

	/**
	 * Strength levels 1 to 4 map to rising coefficients, and any other value falls back to the
	 * default.
	 */
	private static int hearTHIN(int stength) {
		if (stength == 1) {
			return 25;
		} else if (stength == 2) {
			return 35;
		} else if (stength == 3) {
			return 40;
		} else if (stength == 4) {
			return 45;
		} else {
			return 35;
		}
	}

	private static int heatFAT(int stength) {
		if (stength == 1) {
			return 15;
		} else if (stength == 2) {
			return 20;
		} else if (stength == 3) {
			return 30;
		} else if (stength == 4) {
			return 35;
		} else {
			return 25;
		}
	}

	private static int heatNORMAL(int stength) {
		if (stength == 1) {
			return 20;
		} else if (stength == 2) {
			return 30;
		} else if (stength == 3) {
			return 35;
		} else if (stength == 4) {
			return 40;
		} else {
			return 30;
		}
	}
}
