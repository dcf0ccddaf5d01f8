/*
 * Sorts a blood glucose reading into a low, normal or high code and into one of five advice
 * messages. There is one threshold set for readings taken before breakfast and another for
 * readings taken after. The is...Normal methods compare only against the first two thresholds of a
 * set. The test...Blood methods walk the thresholds in ascending order and return the message of
 * the first band the value falls below. All members are static and keep no state.
 */
package net.jallarex.health.util;

public class BloodUtils {
	/**
	 * Return codes of isBeforeNormal and isAfterNormal; the sign gives the direction of the
	 * reading relative to the safe range.
	 */
	public final static int BLOOD_NORMAL=0;
	public final static int BLOOD_LOW=-1;
	public final static int BLOOD_HIGH=1;
	//早餐前血糖阈值及提示语
	public final static double BEFORE_BLOOD_ONE_DOUBLE = 4.0;
	public final static String BEFORE_BLOOD_ONE="您的血糖过低，有低血糖的危险，请立刻补充能量哦";
	public final static double BEFORE_BLOOD_TWO_DOUBLE = 6.1;
	public final static String BEFORE_BLOOD_TWO="您的血糖控制非常棒，请继续保持";
	public final static double BEFORE_BLOOD_THREE_DOUBLE = 7.0;
	public final static String BEFORE_BLOOD_THREE="您处在糖耐量受损的阶段，要加强运动和饮食管理";
	public final static double BEFORE_BLOOD_FOUR_DOUBLE = 15.0;
	public final static String BEFORE_BLOOD_FOUR="您的血糖控制非常不理想，是不是忘记服药了呢？";
	public final static double BEFORE_BLOOD_FIVE_DOUBLE = 15.0;
	public final static String BEFORE_BLOOD_FIVE="您非常危险，请及时到医院就诊，或者联系我们平台上的专业医生进行专业咨询!";
	/**
	 * 是否正常使用安全阈
	 * @param testBlood
	 * @return
	 */
	public static int isBeforeNormal(double testBlood){
		// The safe range is 4.0 to 6.1 inclusive: 3.9 gives BLOOD_LOW, 6.1 gives BLOOD_NORMAL and
		// 6.2 gives BLOOD_HIGH. A NaN reading fails both comparisons and comes back BLOOD_NORMAL.
		if(testBlood<BEFORE_BLOOD_ONE_DOUBLE){
			return BLOOD_LOW;
		}else if(testBlood>BEFORE_BLOOD_TWO_DOUBLE){
			return BLOOD_HIGH;
		}else{
			return BLOOD_NORMAL;
		}
	}
	public static String testBeforeBlood(double testBlood){
		// Each band includes its lower bound and excludes its upper one, and the bands are checked
		// in ascending order, so each test only needs the upper bound. For example, 6.5 fails <
		// 4.0 and < 6.1 but passes < 7.0, giving message THREE.
		if(testBlood<BEFORE_BLOOD_ONE_DOUBLE){
			return BEFORE_BLOOD_ONE;
		}else if(testBlood<BEFORE_BLOOD_TWO_DOUBLE){
			return BEFORE_BLOOD_TWO;
		}else if(testBlood<BEFORE_BLOOD_THREE_DOUBLE){
			return BEFORE_BLOOD_THREE;
		}else if(testBlood<BEFORE_BLOOD_FOUR_DOUBLE){
			return BEFORE_BLOOD_FOUR;
		}else if(testBlood>=BEFORE_BLOOD_FIVE_DOUBLE){
			return BEFORE_BLOOD_FIVE;
		}
		// Reached only for NaN. FOUR and FIVE share 15.0, which falls in FIVE.
		return "";
	}
	
	//早餐后
	public final static double AFTER_BLOOD_ONE_DOUBLE = 4.0;
	public final static String AFTER_BLOOD_ONE="您的血糖过低，您是否注射胰岛素后，进餐量过少了呢？请及时联系您的医生处理";
	public final static double AFTER_BLOOD_TWO_DOUBLE = 7.8;
	public final static String AFTER_BLOOD_TWO="您的血糖控制非常棒，请继续保持";
	public final static double AFTER_BLOOD_THREE_DOUBLE = 11.0;
	public final static String AFTER_BLOOD_THREE="您处在糖耐量受损的阶段，要加强运动和饮食管理并坚持记录监测日记";
	public final static double AFTER_BLOOD_FOUR_DOUBLE = 15.0;
	public final static String AFTER_BLOOD_FOUR="您的血糖控制非常不理想，是不是忘记服药了呢？";
	public final static double AFTER_BLOOD_FIVE_DOUBLE = 15.0;
	public final static String AFTER_BLOOD_FIVE="您非常危险，请及时到医院就诊，或者联系我们平台上的专业医生进行专业咨询!";
	/**
	 * 是否正常使用安全阈
	 * @param testBlood
	 * @return
	 */
	public static int isAfterNormal(double testBlood){
		// This follows the same rule with the after-breakfast bounds: normal is 4.0 to 7.8
		// inclusive, so 7.8 gives BLOOD_NORMAL and 7.9 gives BLOOD_HIGH.
		if(testBlood<AFTER_BLOOD_ONE_DOUBLE){
			return BLOOD_LOW;
		}else if(testBlood>AFTER_BLOOD_TWO_DOUBLE){
			return BLOOD_HIGH;
		}else{
			return BLOOD_NORMAL;
		}
	}
	public static String testAfterBlood(double testBlood){
		// Banding works as in testBeforeBlood, with bounds 4.0, 7.8, 11.0 and 15.0. Exactly 15.0
		// gets message FIVE.
		if(testBlood<AFTER_BLOOD_ONE_DOUBLE){
			return AFTER_BLOOD_ONE;
		}else if(testBlood<AFTER_BLOOD_TWO_DOUBLE){
			return AFTER_BLOOD_TWO;
		}else if(testBlood<AFTER_BLOOD_THREE_DOUBLE){
			return AFTER_BLOOD_THREE;
		}else if(testBlood<AFTER_BLOOD_FOUR_DOUBLE){
			return AFTER_BLOOD_FOUR;
		}else if(testBlood>=AFTER_BLOOD_FIVE_DOUBLE){
			return AFTER_BLOOD_FIVE;
		}
		return "";
	}
}
