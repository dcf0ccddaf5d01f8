/*
 * Rates a Yolanda_User's body-composition readings against sex-specific bands, with sex 0 taking
 * the first branch and any other value the second. Weight, BMI and muscle are first scored as
 * signed ints, where negative means low, zero normal and positive high, and their Str variants
 * turn only the sign into a label. The remaining Str methods compare one reading with fixed
 * cut-offs, some also split by height or weight, and return the label directly. Every method is
 * static and reads only the user passed in.
 */
package net.jallarex.health.yolanda.utils;

import net.jallarex.health.database.Yolanda_User;

public class StandardUtil {

	/**
	 * 体重标准
	 */
	public static int standardWeight(Yolanda_User user){
		/** 体重 **/
		double weight=user.getWeight();
		/**身高**/
        double height=user.getHeight().intValue();
		// Height was truncated by intValue above, so the male branch treats 170.9 as 170, while
		// the female branch reads the untruncated height.
		double weightStarndardax,weightStarndardin;
		int score=0;
		if(user.getSex()==0){//男
			//(标准体重)StandardWeight=(170-80)*0.7; {170为身高，80为基数，0.7是目测的一个标准，大家可以自己调}
            //(差值比)Chazhi=(weight-StandardWeight)/StandardWeight;{weight为实际体重，StandardWeight是理想体重}
			weightStarndardin=(weight-((height-80)*0.7))/((height-80)*0.7);
			// The ratio is how far actual weight sits above or below ideal. For example, height
			// 170 gives ideal (170-80)*0.7 = 63, and weight 70 gives (70-63)/63 ≈ 0.111, which
			// scores 15. All bounds are strict, so ratios of exactly ±0.1 or ±0.2 fall through to
			// the normal score 0.
			if(0.1<weightStarndardin && weightStarndardin<0.2){//太胖
				score=15;
			}else if(weightStarndardin>0.2){//超级胖
				score=30;
			}else if(-0.1>weightStarndardin && weightStarndardin>-0.2){
				score=-15;//太瘦
			}else if(weightStarndardin<-0.2){
				score=-30;//超级瘦
			}else{
				score=0;//标准
			}
		}else{//女
			//标准体重=(身高*1.37-110)*0.45，然后结果比较体重
			weightStarndardax=(user.getWeight()-((user.getHeight()*1.37-110)*0.45))/((user.getHeight()*1.37-110)*0.45);
			// Example: height 160 gives 160*1.37-110 = 109.2, times 0.45 = 49.14 ideal, and weight
			// 55 gives (55-49.14)/49.14 ≈ 0.119, which scores 15.
			if(0.1<weightStarndardax && weightStarndardax<0.2){//太胖
				score=15;
			}else if(weightStarndardax>0.2){//超级胖
				score=30;
			}else if(-0.1>weightStarndardax && weightStarndardax>-0.2){
				score=-15;//太瘦
			}else if(weightStarndardax<-0.2){
				score=-30;//超级瘦
			}else{
				score=0;//标准
			}
		}
		return score;
	}
	
	/**
	 * BMI标准
	 */
	public static int standardBMI(Yolanda_User user){
		int score=0;
		// The range 18.5 to 25 inclusive scores 0. The high side scores 40, not mirroring the low
		// side's -15.
		if(user.getBmi().doubleValue()<18.5){
			score=-15;
		}else if(user.getBmi().doubleValue()> 25){
			score=40;
		}else{
			score=0;
		}
		return score;
	}
	
	/**
	 * 肌肉标准
	 */
	public static int standardMUS(Yolanda_User user){
		int score=0;
		if(user.getSex()==0){//男
			// Height bands are half-open, so exactly 160 uses the middle band and exactly 170 the
			// top band. Muscle values equal to a band's limits count as normal.
			if(user.getHeight()<160){//男身高小于160
				if(user.getMus()<38.5){//偏低
					score=-30;
				}else if(user.getMus()>46.5){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}else if(user.getHeight()>=160 && user.getHeight()<170){//男身高160到170
				if(user.getMus()<44){//偏低
					score=-30;
				}else if(user.getMus()>52.400000000000006){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}else{//男身高170及以上
				if(user.getMus()<49.5){//偏低
					score=-30;
				}else if(user.getMus()>59.5){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}
		}else{//女
			// Female height cut-offs are 150 and 160, with the same half-open rule as the male
			// bands.
			if(user.getHeight()<150){//女身高小于150
				if(user.getMus()<29.099999999999998){//偏低
					score=-30;
				}else if(user.getMus()>34.699999999999996){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}else if(user.getHeight()>=150 && user.getHeight()<160){//女身高150到160
				if(user.getMus()<32.900000000000006){//偏低
					score=-30;
				}else if(user.getMus()>37.5){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}else{//女身高160及以上
				if(user.getMus()<36.5){//偏低
					score=-30;
				}else if(user.getMus()>42.5){//偏高
					score=30;
				}else{
					score=0;//标准
				}
			}
		}
		return score;
	}
	
	
	public static final String standardWeightStr(Yolanda_User user){
		String standard = "正常";
		// Only the sign of the score matters here, so scores of 15 and 30 both give the same
		// higher label.
		double m = standardWeight(user);
		if(m>0){
			standard = "偏高";
		} else if( m< 0){
			standard ="偏低";
		} 
		return standard;
	}
	
	
	/**
	 * BMI标准
	 */
	public static final String standardBMIStr(Yolanda_User user){
		String standard ="正常";
		double m = standardBMI(user);
		if(m>0){
			standard = "偏高";
		} else if( m< 0){
			standard ="偏低";
		} 
		return standard;
	}
	
	/**
	 * 肌肉标准
	 */
	public static final String standardMusStr(Yolanda_User user){
		String standard ="正常";
		double m = standardMUS(user);
		if(m>0){
			standard = "偏高";
		} else if( m< 0){
			standard ="偏低";
		} 
		return standard;
	}
	
	/**
	 * 体脂肪标准
	 */
	public static final String standardBodyFatStr(Yolanda_User user){
		Double bodyfat=	user.getFat();//体脂肪
		String standard ="正常";
		// Male bands are below 11 low, 11 to 21 standard, above 21 up to 26 high, and above 26
		// severely high. The initial label survives only when every comparison is false, which
		// happens only for NaN.
		if(user.getSex().intValue()==0){
			if(bodyfat.doubleValue()<11){
				standard ="偏低";
			} else if(bodyfat.doubleValue()>21 && bodyfat.doubleValue()<=26 ){
				standard = "偏高";
			} else if(bodyfat.doubleValue()>26  ){
				standard ="严重偏高";
			}else if(bodyfat.doubleValue()>=11 && bodyfat.doubleValue()<=21){
				standard ="标准";
			}
		}else{
			// Female bands are the male ones shifted up by 10: 21, 31 and 36.
			if(bodyfat.doubleValue()<21){
				standard ="偏低";
			} else if(bodyfat.doubleValue()>31 && bodyfat.doubleValue()<=36 ){
				standard = "偏高";
			} else if(bodyfat.doubleValue()>36  ){
				standard ="严重偏高";
			}else if(bodyfat.doubleValue()>=21 && bodyfat.doubleValue()<=31){
				standard ="标准";
			}
		}
		return standard;
	}
	
	/**
	 * 骨骼肌标准
	 */
	public static final String standardSkeletalMusStr(Yolanda_User user){
		Double skeletalmus=	user.getSkeletal_mus();//骨骼肌
		String standard ="标准";
		// Both ends of the 49 to 59 range count as standard. The initial label is overwritten
		// unless the reading is NaN.
		if(user.getSex().intValue()==0){
			//小于49偏低,49~59标准,大于59偏高
			if(skeletalmus.doubleValue()<49 ){
				standard ="偏低";
			} else if(skeletalmus.doubleValue()>59){
				standard ="偏高";
			}else if(skeletalmus.doubleValue()>=49 && skeletalmus.doubleValue()<=59){
				standard ="标准";
			}
		}else{
			// Female range is 40 to 50 inclusive.
			if(skeletalmus.doubleValue()<40 ){
				standard ="偏低";
			} else if(skeletalmus.doubleValue()>50){
				standard ="偏高";
			}else if(skeletalmus.doubleValue()>=40 && skeletalmus.doubleValue()<=50){
				standard ="标准";
			}
		}
		return standard;
	}
	
	/**
	 * 内脏脂肪标准
	 */
	public static final String standardVisFatStr(Yolanda_User user){
		Double visFat=	user.getVisfat();//内脏脂肪
		String standard ="";
		// The last branch catches 8 to 9 inclusive as standard, and also NaN, since every
		// comparison on it is false.
		if(visFat.doubleValue()<8){
			standard ="偏低";
		} else if(visFat.doubleValue()>9 && visFat.doubleValue()<=14 ){
			standard = "偏高";
		} else if(visFat.doubleValue()>14  ){
			standard ="严重偏高";
		}else {
			standard ="标准";
		}
		return standard;
	}
	
	
	/**
	 * 水分标准
	 */
	public static final String standardWaterStr(Yolanda_User user){
		Double water=	user.getWater();//水分
		String standard ="";
		if(user.getSex().intValue()==0){
			// Limits are inclusive, so 55 and 65 both count as standard. The female range is 45 to
			// 60.
			if(water.doubleValue()<55 ){
				standard ="偏低";
			} else if(water.doubleValue()>65){
				standard ="偏高";
			}else {
				standard ="标准";
			}
		}else{
			if(water.doubleValue()<45 ){
				standard ="偏低";
			} else if(water.doubleValue()>60){
				standard ="偏高";
			}else {
				standard ="标准";
			}
		}
		return standard;
	}
	
	
	/**
	 * 骨量标准
	 */
	public static final String standardBoneStr(Yolanda_User user){
		Double bone=	user.getBone();//骨量（千克）
		Double weight=	user.getWeight();//体重（千克）
		String standard ="";
		if(user.getSex().intValue()==0){
			// Within each weight band only bone in the half-open range from the low to the high
			// cut-off passes. For example, a male under 60 passes with 2.25 ≤ bone < 2.75, and
			// bone outside that range on either side fails.
			if(weight.doubleValue() < 60 ){//体重比较轻的
				if(bone.doubleValue()<2.25 ){
					standard ="不达标";
				} else if(bone.doubleValue()<2.75){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			} else if(weight.doubleValue() < 75 ){//体重比较中等的
				if(bone.doubleValue()<2.61 ){
					standard ="不达标";
				} else if(bone.doubleValue()<3.19){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			}  else {//体重比较重的
				if(bone.doubleValue()<2.88 ){
					standard ="不达标";
				} else if(bone.doubleValue()<3.5200000000000005){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			}
		}else{
			// Unlike the male split, the lightest female band includes weight exactly 45, while 60
			// itself moves to the heavy band.
			if(weight.doubleValue()<=45 ){//体重比较轻的
				if(bone.doubleValue()<1.62){
					standard ="不达标";
				} else if(bone.doubleValue()<1.98){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			} else if(weight.doubleValue()<60  ){//体重比较中等的
				if(bone.doubleValue()<1.9800000000000002){
					standard ="不达标";
				} else if(bone.doubleValue()<2.4200000000000004){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			}  else {//体重比较重的
				if(bone.doubleValue()<2.25 ){
					standard ="不达标";
				} else if(bone.doubleValue()<2.75){
					standard ="达标";
				} else{
					standard ="不达标";
				}
			}
		}
		return standard;
	}
	
	
	/**
	 * 皮下脂肪标准
	 */
	public static final String standardSubFatStr(Yolanda_User user){
		Double subfat=	user.getSubfat();//皮下脂肪
		String standard ="";
		if(user.getSex().intValue()==0){
			// Exactly 16.7 is still standard because the upper test is inclusive, while the lower
			// test is strict.
			if(subfat.doubleValue() < 8.6 ){
				standard ="偏低";
			}else if(subfat.doubleValue() <=16.7 ){
				standard ="标准";
			} else{
				standard ="偏高";
			}
		}else{//女
			if(subfat.doubleValue() < 18.5 ){
				standard ="偏低";
			}else if(subfat.doubleValue() <=26.7 ){
				standard ="标准";
			} else{
				standard ="偏高";
			}
		}
		return standard;
	}
	
	
	/**
	 * 身体年龄标准
	 */
	public static final String standardBodyAgeStr(Yolanda_User user){
		Double bodyage=	user.getBodyage();//身体年龄
		String standard ="";
			// A body age equal to the real age fails, because the test is strict.
			if(bodyage.doubleValue()<user.getAge()){  //小于顾客实际年龄就达标，大于就不达标
				standard ="达标";
			} else {
				standard ="不达标";
			}
			return standard;
	}
	
	
	/**
	 * 蛋白质标准
	 */
	public static final String standardProteinStr(Yolanda_User user){
		Double protein=	user.getProtein();//蛋白质
		String standard ="";
		if(user.getSex().intValue()==0){
			// Male standard is 16 to 18 inclusive. Female is 14 to 16 inclusive.
			if(protein.doubleValue() < 16 ){
				standard ="偏低";
			}else if(protein.doubleValue() <=18 ){
				standard ="标准";
			} else{
				standard ="偏高";
			}
		}else{//女
			if(protein.doubleValue() < 14 ){
				standard ="偏低";
			}else if(protein.doubleValue() <=16 ){
				standard ="标准";
			} else{
				standard ="偏高";
			}
		}
		return standard;
	}
	
	
	/**
	 * 腰臀比
	 */
	public static final String standardWhrStr(Yolanda_User user){
		Double Whr=	user.getWhr();//腰臀比
		String standard ="";
			if(user.getSex().intValue()==0){
				// Exactly 0.9 for men, or 0.8 for women, fails because the test is strict.
				if(Whr.doubleValue() < 0.9 ){
					standard ="达标";
				}else {
					standard ="不达标";
				}
			}else{//女
				if(Whr.doubleValue() < 0.8 ){
					standard ="达标";
				}else {
					standard ="不达标";
				}
			}
		return standard;
	}
	
	
	/**
	 * 基础代谢
	 */
	public static final String standardBmrStr(Yolanda_User user){
		Double bmr=	user.getBmr();//基础代谢
		String standard ="";
		double bmrstandard=0.0;
		if(user.getSex().intValue()==0){
				//基础代谢标准 BMR=66+(13.7*体重)+(5.0*身高)-(6.8*年龄)
				bmrstandard=66+(13.7*user.getWeight())+(5.0*user.getHeight())-(6.8*user.getAge());
				// Passes when bmr lies within ±10% of the formula value, limits included. Example:
				// weight 70, height 175 and age 30 give 66+959+875-204 = 1696, so 1526.4 to 1865.6
				// passes.
				if(bmr.doubleValue() < (bmrstandard-bmrstandard*0.1) || bmr.doubleValue() > (bmrstandard+bmrstandard*0.1)){
					standard ="不达标";
				}else {
					standard ="达标";
				}
		}else{//女
			//基础代谢标准 BMR=655+(9.6*体重)+(1.7*身高)-(4.7*年龄)
			bmrstandard=655+(9.6*user.getWeight())+(1.7*user.getHeight())-(4.7*user.getAge());
			// Example: weight 55, height 160 and age 30 give 655+528+272-141 = 1314, so 1182.6 to
			// 1445.4 passes.
			if(bmr.doubleValue() < (bmrstandard-bmrstandard*0.1) || bmr.doubleValue() > (bmrstandard+bmrstandard*0.1)){
				standard ="不达标";
			}else {
				standard ="达标";
			}
		}
		return standard;
	}
	
}
