/*
 * Holds the answers of one present-illness history form as plain text: yes/no symptom flags, onset
 * and diagnosis dates, durations, frequencies and counts, plus identifiers for the form cover, the
 * recorder, the device and a linked sports form. Data comes in through direct field writes or the
 * setters and goes out through direct reads or the getters. No method transforms or validates a
 * value, or links one field to another. Because every field is public with no initializer, a new
 * instance holds null everywhere, and readers must treat null as "not filled in".
 */
package net.jallarex.health.medicalrecord.bean;

/**
 * 现病史
 * */
public class NowHistoryBean {
 
	 /**
	  * Public like every field here, so callers can read or write it without the accessors; the
	  * accessors add no checks that a direct write would skip.
	  */
	 public String FEVER;//体温高
  /**
   * Kept as a String rather than a number, so an identifier with letters or leading zeros passes
   * through unchanged; nothing checks that it refers to an existing person.
   */
  public String ACCOUNT;//表单记录人员ID字段
  /**
   * Independent of ISAPPETITEDROP further down: setting one never changes the other, so code that
   * reads appetite must decide which field it relies on.
   */
  public String APPETITE;//是否食欲减退字段
  public String BELLYACHE;//是否腹痛字段
  /**
   * The frequency, duration and count fields for abdominal pain are not tied to BELLYACHE, so they
   * can hold values even when BELLYACHE is null or says no.
   */
  public String BELLYACHEFREQUENCY;//腹痛频率
  public String BELLYACHETIME;//腹痛持续时间字段
  /**
   * Counts are stored as text, so "2" and "two" are both accepted; a caller that needs a number
   * must parse it, and Integer.parseInt would throw on null or non-digits.
   */
  public String BELLYACHETIMES;//腹痛次数
  /**
   * Dates are stored as raw strings with no parsing. Ordering or comparing them is textual unless
   * the caller converts them, so "2-1" and "10-1" would sort by characters, not by time.
   */
  public String CARDIOVASCULARDISEASEDATE;//心血管病确诊日期字段
  /**
   * Holds free text, while CAUSEID holds a separate value for the same cause; the bean keeps the
   * two fields independent, so either may be set without the other.
   */
  public String CAUSECONTENT;//意识障碍原因
  public String CAUSEID;//意识障碍原因
  public String CEREBRALDISEASEDATE;//脑血管病日期字段
  public String CONSCIOUSNESSNUMBER;//意识障碍次数字段
  public String COURSEHYPOGLYCEMIA;//低血糖病程
  /**
   * Stored exactly as supplied; the bean neither checks its length nor checks that it contains
   * only digits.
   */
  public String DEVICE;//表单记录设备IMSI字段
  public String DIABETICFOOTDATE;//糖尿病足确诊日期字段
  public String DIABETICNEPHROPATHYDATE;//糖尿病肾病确诊日期字段
  public String DIABETICRETINOPATHYDATE;//糖尿病视网膜病变确诊日期字段
  /**
   * Each symptom that has both an aggravation time and a diagnosis time keeps them in two
   * unrelated fields, so nothing enforces that one comes before the other.
   */
  public String DIZZYAGGRAVATETIME;//头晕加重时间字段
  public String DIZZYDATETIME;//头晕确诊时间字段
  public String DRYMOUTHAGGRAVATETIME;//是否口干加重时间字段
  public String DRYMOUTHDATETIME;//是否口干确诊时间字段
  /**
   * The meal-pattern fields (EVERYDAYTIMES, SOLIDFOOD, STAPLEFOOD, SPORTSMEALTIMES) share no logic
   * and are set and read one by one.
   */
  public String EVERYDAYTIMES;//是否每日几餐字段
  public String FATIGUEAGGRAVATETIME;//是否乏力加重时间字段
  public String FATIGUEDATETIME;//是否乏力确诊时间字段
  public String FLUSTERED;//是否烦躁
  public String GREASE;//是否多油腻
  public String HANDSHAKEN;//是否手颤
  public String HUNGER;//是否易饥饿
  public String ISADRENALGLAND;//是否曾患肾上腺疾病
  /**
   * A yes/no flag held as a String, so the values that stand for yes and no are decided by whoever
   * writes the form, not by this class.
   */
  public String ISAPPETITEDROP;//是否食欲减退
  public String ISAUTONOMICNERVE;//是否自主神经病
  public String ISBLURREDVISION;//是否视力模糊，有时复视
  public String ISCARDIOVASCULARDISEASE;//是否心血管疾病
  public String ISCEREBRALDISEASE;//是否脑血管病
  public String ISCHESTPAIN;//是否胸痛，有时心绞痛
  public String ISCHROMAFFIN;//是否嗜铬细胞瘤
  /**
   * Together with CONSCIOUSNESSNUMBER, CAUSEID and CAUSECONTENT it describes hypoglycaemic
   * episodes, but no method fills or clears the group together.
   */
  public String ISCONSCIOUSNESS;//是否曾因低血糖致意识障碍
  public String ISCUSHING;//是否库欣综合症字段
  public String ISDIABETICFOOT;//是否糖尿病足字段
  public String ISDIABETICNEPHROPATHY;//是否糖尿病肾病字段
  public String ISDIABETICRETINOPATHY;//是否糖尿病视网膜病变字段
  public String ISDIZZY;//是否头晕
  public String ISDRYMOUTH;//是否口干
  public String ISFATIGUE;//是否疲乏
  public String ISFOAMURINE;//尿中是否有泡沫字段
  public String ISHYPERTHYROIDISM;//是否甲状腺功能亢进字段
  public String ISHYPOTHYROIDISM;//是否甲状腺功能减退字段
  /**
   * Another flag held as free text; an empty string and null are different values here, and the
   * bean does not turn one into the other.
   */
  public String ISLIMBSBIG;//肢体增大字段
  public String ISLIMP;//是否四肢乏力
  public String ISMICROVASCULARDISEASE;//微血管疾病字段
  public String ISPERIPHERALLESION;//周围神病变字段
  public String ISPERIPHERALNERVE;//是否周围神经病
  public String ISSEXUALDROP;//男女子是否性功能减退
  /**
   * Links this history to its form cover by value only; nothing here loads or checks the
   * referenced record.
   */
  public String MEDICALID;//表单封面ID字段
  public String MICROVASCULARDISEASEDATE;//微血管疾病确诊日期字段
  public String MOOD;//是否情绪波动
  public String NAUSEA;//是否恶心
  public String NAUSEAFREQUENCY;//恶心频率字段
  public String NAUSEATIME;//恶心持续时间字段
  public String NAUSEATIMES;//恶心次数字段
  public String NOCTURIA;//是否夜尿增多
  /**
   * ONSETCONSCIOUSNESS, ONSETCONSCIOUSNESSNUMBER and ONSETHYPOGLYCEMIA are three separate slots,
   * so writing one leaves the others as they were.
   */
  public String ONSETCONSCIOUSNESS;//低血糖发病字段
  public String ONSETCONSCIOUSNESSNUMBER;//低血糖发病字段
  public String ONSETDATE;//初诊日期字段
  public String ONSETHYPOGLYCEMIA;//低血糖发病字段
  public String ONSETHYPOGLYCEMIAAFTERMEAL;//是否餐后3～4小时易发生低血糖
  public String ONSETHYPOGLYCEMIABEFOREMEAL;//是否餐前易发生低血糖
  /**
   * Paired with ONSETKETOSISNUMBER and PROCESSKETOSIS. The count may be set while this flag is
   * null, so consumers should not infer one from the other.
   */
  public String ONSETKETOSIS;//是否曾患酮症酸中毒
  public String ONSETKETOSISNUMBER;//是否曾患酮症酸中毒次数
  public String PERIPHERALLESIONDATE;//周围神病变确诊日期字段
  public String PROCESSKETOSIS;//有几次处理酮症酸中毒过程字段
  public String SHIT;//是否大便干
  public String SLEEP;//是否睡眠差
  public String SOLIDFOOD;//是否每天干食字段
  public String SPIRIT;//是否情绪低落
  /**
   * Refers to a separate sports form by text value only; the bean holds no object reference to
   * that form.
   */
  public String SPORTS;//运动表单ID字段
  public String SPORTSMEALTIMES;//是否每天运动餐字段
  public String STAPLEFOOD;//是否每天主食字段
  public String SWEAT;//是否盗汗
  /**
   * The four sweat fields (cause, frequency, duration, count) follow the same pattern as the
   * abdominal-pain and nausea groups: independent strings with no cross-checks.
   */
  public String SWEATCAUSE;//潮热/周动原因字段
  public String SWEATFREQUENCY;//是否潮热/周动频率字段
  public String SWEATTIME;//是否潮热/周动持续时间字段
  public String SWEATTIMES;//是否潮热/周动次数字段
  /**
   * Last field declared; the accessors that follow read and write these fields and nothing else.
   */
  public String URINE;//是否多尿
/**
 * Returns the stored reference as is, so a record that never had this field set yields null.
 */
public String getFEVER() {
	return FEVER;
}
/**
 * Plain assignment: null or an empty string is accepted and replaces any earlier value, and
 * calling it twice keeps only the last value.
 */
public void setFEVER(String fEVER) {
	FEVER = fEVER;
}
/**
 * From here the setters follow the field declaration order, each a single assignment with the same
 * behaviour as setFEVER.
 */
public void setACCOUNT(String aCCOUNT) {
	ACCOUNT = aCCOUNT;
}
public void setAPPETITE(String aPPETITE) {
	APPETITE = aPPETITE;
}
public void setBELLYACHE(String bELLYACHE) {
	BELLYACHE = bELLYACHE;
}
public void setBELLYACHEFREQUENCY(String bELLYACHEFREQUENCY) {
	BELLYACHEFREQUENCY = bELLYACHEFREQUENCY;
}
public void setBELLYACHETIME(String bELLYACHETIME) {
	BELLYACHETIME = bELLYACHETIME;
}
public void setBELLYACHETIMES(String bELLYACHETIMES) {
	BELLYACHETIMES = bELLYACHETIMES;
}
/**
 * Accepts any text, so a date in any format, or none, is stored without complaint.
 */
public void setCARDIOVASCULARDISEASEDATE(String cARDIOVASCULARDISEASEDATE) {
	CARDIOVASCULARDISEASEDATE = cARDIOVASCULARDISEASEDATE;
}
public void setCAUSECONTENT(String cAUSECONTENT) {
	CAUSECONTENT = cAUSECONTENT;
}
public void setCAUSEID(String cAUSEID) {
	CAUSEID = cAUSEID;
}
public void setCEREBRALDISEASEDATE(String cEREBRALDISEASEDATE) {
	CEREBRALDISEASEDATE = cEREBRALDISEASEDATE;
}
public void setCONSCIOUSNESSNUMBER(String cONSCIOUSNESSNUMBER) {
	CONSCIOUSNESSNUMBER = cONSCIOUSNESSNUMBER;
}
public void setCOURSEHYPOGLYCEMIA(String cOURSEHYPOGLYCEMIA) {
	COURSEHYPOGLYCEMIA = cOURSEHYPOGLYCEMIA;
}
public void setDEVICE(String dEVICE) {
	DEVICE = dEVICE;
}
public void setDIABETICFOOTDATE(String dIABETICFOOTDATE) {
	DIABETICFOOTDATE = dIABETICFOOTDATE;
}
public void setDIABETICNEPHROPATHYDATE(String dIABETICNEPHROPATHYDATE) {
	DIABETICNEPHROPATHYDATE = dIABETICNEPHROPATHYDATE;
}
public void setDIABETICRETINOPATHYDATE(String dIABETICRETINOPATHYDATE) {
	DIABETICRETINOPATHYDATE = dIABETICRETINOPATHYDATE;
}
public void setDIZZYAGGRAVATETIME(String dIZZYAGGRAVATETIME) {
	DIZZYAGGRAVATETIME = dIZZYAGGRAVATETIME;
}
public void setDIZZYDATETIME(String dIZZYDATETIME) {
	DIZZYDATETIME = dIZZYDATETIME;
}
public void setDRYMOUTHAGGRAVATETIME(String dRYMOUTHAGGRAVATETIME) {
	DRYMOUTHAGGRAVATETIME = dRYMOUTHAGGRAVATETIME;
}
public void setDRYMOUTHDATETIME(String dRYMOUTHDATETIME) {
	DRYMOUTHDATETIME = dRYMOUTHDATETIME;
}
public void setEVERYDAYTIMES(String eVERYDAYTIMES) {
	EVERYDAYTIMES = eVERYDAYTIMES;
}
public void setFATIGUEAGGRAVATETIME(String fATIGUEAGGRAVATETIME) {
	FATIGUEAGGRAVATETIME = fATIGUEAGGRAVATETIME;
}
public void setFATIGUEDATETIME(String fATIGUEDATETIME) {
	FATIGUEDATETIME = fATIGUEDATETIME;
}
public void setFLUSTERED(String fLUSTERED) {
	FLUSTERED = fLUSTERED;
}
public void setGREASE(String gREASE) {
	GREASE = gREASE;
}
public void setHANDSHAKEN(String hANDSHAKEN) {
	HANDSHAKEN = hANDSHAKEN;
}
public void setHUNGER(String hUNGER) {
	HUNGER = hUNGER;
}
public void setISADRENALGLAND(String iSADRENALGLAND) {
	ISADRENALGLAND = iSADRENALGLAND;
}
public void setISAPPETITEDROP(String iSAPPETITEDROP) {
	ISAPPETITEDROP = iSAPPETITEDROP;
}
public void setISAUTONOMICNERVE(String iSAUTONOMICNERVE) {
	ISAUTONOMICNERVE = iSAUTONOMICNERVE;
}
public void setISBLURREDVISION(String iSBLURREDVISION) {
	ISBLURREDVISION = iSBLURREDVISION;
}
public void setISCARDIOVASCULARDISEASE(String iSCARDIOVASCULARDISEASE) {
	ISCARDIOVASCULARDISEASE = iSCARDIOVASCULARDISEASE;
}
public void setISCEREBRALDISEASE(String iSCEREBRALDISEASE) {
	ISCEREBRALDISEASE = iSCEREBRALDISEASE;
}
public void setISCHESTPAIN(String iSCHESTPAIN) {
	ISCHESTPAIN = iSCHESTPAIN;
}
public void setISCHROMAFFIN(String iSCHROMAFFIN) {
	ISCHROMAFFIN = iSCHROMAFFIN;
}
/**
 * Setting this flag does not reset CONSCIOUSNESSNUMBER or the cause fields, so clearing an episode
 * record means setting each of them.
 */
public void setISCONSCIOUSNESS(String iSCONSCIOUSNESS) {
	ISCONSCIOUSNESS = iSCONSCIOUSNESS;
}
public void setISCUSHING(String iSCUSHING) {
	ISCUSHING = iSCUSHING;
}
public void setISDIABETICFOOT(String iSDIABETICFOOT) {
	ISDIABETICFOOT = iSDIABETICFOOT;
}
public void setISDIABETICNEPHROPATHY(String iSDIABETICNEPHROPATHY) {
	ISDIABETICNEPHROPATHY = iSDIABETICNEPHROPATHY;
}
public void setISDIABETICRETINOPATHY(String iSDIABETICRETINOPATHY) {
	ISDIABETICRETINOPATHY = iSDIABETICRETINOPATHY;
}
public void setISDIZZY(String iSDIZZY) {
	ISDIZZY = iSDIZZY;
}
public void setISDRYMOUTH(String iSDRYMOUTH) {
	ISDRYMOUTH = iSDRYMOUTH;
}
public void setISFATIGUE(String iSFATIGUE) {
	ISFATIGUE = iSFATIGUE;
}
public void setISFOAMURINE(String iSFOAMURINE) {
	ISFOAMURINE = iSFOAMURINE;
}
public void setISHYPERTHYROIDISM(String iSHYPERTHYROIDISM) {
	ISHYPERTHYROIDISM = iSHYPERTHYROIDISM;
}
public void setISHYPOTHYROIDISM(String iSHYPOTHYROIDISM) {
	ISHYPOTHYROIDISM = iSHYPOTHYROIDISM;
}
public void setISLIMBSBIG(String iSLIMBSBIG) {
	ISLIMBSBIG = iSLIMBSBIG;
}
public void setISLIMP(String iSLIMP) {
	ISLIMP = iSLIMP;
}
public void setISMICROVASCULARDISEASE(String iSMICROVASCULARDISEASE) {
	ISMICROVASCULARDISEASE = iSMICROVASCULARDISEASE;
}
public void setISPERIPHERALLESION(String iSPERIPHERALLESION) {
	ISPERIPHERALLESION = iSPERIPHERALLESION;
}
public void setISPERIPHERALNERVE(String iSPERIPHERALNERVE) {
	ISPERIPHERALNERVE = iSPERIPHERALNERVE;
}
public void setISSEXUALDROP(String iSSEXUALDROP) {
	ISSEXUALDROP = iSSEXUALDROP;
}
/**
 * Changing this value re-points the record to another form cover without touching any other field.
 */
public void setMEDICALID(String mEDICALID) {
	MEDICALID = mEDICALID;
}
public void setMICROVASCULARDISEASEDATE(String mICROVASCULARDISEASEDATE) {
	MICROVASCULARDISEASEDATE = mICROVASCULARDISEASEDATE;
}
public void setMOOD(String mOOD) {
	MOOD = mOOD;
}
public void setNAUSEA(String nAUSEA) {
	NAUSEA = nAUSEA;
}
public void setNAUSEAFREQUENCY(String nAUSEAFREQUENCY) {
	NAUSEAFREQUENCY = nAUSEAFREQUENCY;
}
public void setNAUSEATIME(String nAUSEATIME) {
	NAUSEATIME = nAUSEATIME;
}
public void setNAUSEATIMES(String nAUSEATIMES) {
	NAUSEATIMES = nAUSEATIMES;
}
public void setNOCTURIA(String nOCTURIA) {
	NOCTURIA = nOCTURIA;
}
public void setONSETCONSCIOUSNESS(String oNSETCONSCIOUSNESS) {
	ONSETCONSCIOUSNESS = oNSETCONSCIOUSNESS;
}
public void setONSETCONSCIOUSNESSNUMBER(String oNSETCONSCIOUSNESSNUMBER) {
	ONSETCONSCIOUSNESSNUMBER = oNSETCONSCIOUSNESSNUMBER;
}
public void setONSETDATE(String oNSETDATE) {
	ONSETDATE = oNSETDATE;
}
public void setONSETHYPOGLYCEMIA(String oNSETHYPOGLYCEMIA) {
	ONSETHYPOGLYCEMIA = oNSETHYPOGLYCEMIA;
}
public void setONSETHYPOGLYCEMIAAFTERMEAL(String oNSETHYPOGLYCEMIAAFTERMEAL) {
	ONSETHYPOGLYCEMIAAFTERMEAL = oNSETHYPOGLYCEMIAAFTERMEAL;
}
public void setONSETHYPOGLYCEMIABEFOREMEAL(String oNSETHYPOGLYCEMIABEFOREMEAL) {
	ONSETHYPOGLYCEMIABEFOREMEAL = oNSETHYPOGLYCEMIABEFOREMEAL;
}
public void setONSETKETOSIS(String oNSETKETOSIS) {
	ONSETKETOSIS = oNSETKETOSIS;
}
/**
 * The count goes in as text; a caller that writes a number must convert it with String.valueOf or
 * similar first.
 */
public void setONSETKETOSISNUMBER(String oNSETKETOSISNUMBER) {
	ONSETKETOSISNUMBER = oNSETKETOSISNUMBER;
}
public void setPERIPHERALLESIONDATE(String pERIPHERALLESIONDATE) {
	PERIPHERALLESIONDATE = pERIPHERALLESIONDATE;
}
public void setPROCESSKETOSIS(String pROCESSKETOSIS) {
	PROCESSKETOSIS = pROCESSKETOSIS;
}
public void setSHIT(String sHIT) {
	SHIT = sHIT;
}
public void setSLEEP(String sLEEP) {
	SLEEP = sLEEP;
}
public void setSOLIDFOOD(String sOLIDFOOD) {
	SOLIDFOOD = sOLIDFOOD;
}
public void setSPIRIT(String sPIRIT) {
	SPIRIT = sPIRIT;
}
/**
 * Overwrites the linked sports form identifier and has no effect on the meal fields.
 */
public void setSPORTS(String sPORTS) {
	SPORTS = sPORTS;
}
public void setSPORTSMEALTIMES(String sPORTSMEALTIMES) {
	SPORTSMEALTIMES = sPORTSMEALTIMES;
}
public void setSTAPLEFOOD(String sTAPLEFOOD) {
	STAPLEFOOD = sTAPLEFOOD;
}
public void setSWEAT(String sWEAT) {
	SWEAT = sWEAT;
}
public void setSWEATCAUSE(String sWEATCAUSE) {
	SWEATCAUSE = sWEATCAUSE;
}
public void setSWEATFREQUENCY(String sWEATFREQUENCY) {
	SWEATFREQUENCY = sWEATFREQUENCY;
}
public void setSWEATTIME(String sWEATTIME) {
	SWEATTIME = sWEATTIME;
}
public void setSWEATTIMES(String sWEATTIMES) {
	SWEATTIMES = sWEATTIMES;
}
public void setURINE(String uRINE) {
	URINE = uRINE;
}
/**
 * The getters mirror the setter order and return field values directly, so any caller holding the
 * bean sees later writes at once.
 */
public String getACCOUNT() {
	return ACCOUNT;
}
public String getAPPETITE() {
	return APPETITE;
}
public String getBELLYACHE() {
	return BELLYACHE;
}
public String getBELLYACHEFREQUENCY() {
	return BELLYACHEFREQUENCY;
}
public String getBELLYACHETIME() {
	return BELLYACHETIME;
}
public String getBELLYACHETIMES() {
	return BELLYACHETIMES;
}
/**
 * Returns the raw date text; callers that need a real date must parse it and handle null or a bad
 * format themselves.
 */
public String getCARDIOVASCULARDISEASEDATE() {
	return CARDIOVASCULARDISEASEDATE;
}
public String getCAUSECONTENT() {
	return CAUSECONTENT;
}
public String getCAUSEID() {
	return CAUSEID;
}
public String getCEREBRALDISEASEDATE() {
	return CEREBRALDISEASEDATE;
}
public String getCONSCIOUSNESSNUMBER() {
	return CONSCIOUSNESSNUMBER;
}
public String getCOURSEHYPOGLYCEMIA() {
	return COURSEHYPOGLYCEMIA;
}
public String getDEVICE() {
	return DEVICE;
}
public String getDIABETICFOOTDATE() {
	return DIABETICFOOTDATE;
}
public String getDIABETICNEPHROPATHYDATE() {
	return DIABETICNEPHROPATHYDATE;
}
public String getDIABETICRETINOPATHYDATE() {
	return DIABETICRETINOPATHYDATE;
}
public String getDIZZYAGGRAVATETIME() {
	return DIZZYAGGRAVATETIME;
}
public String getDIZZYDATETIME() {
	return DIZZYDATETIME;
}
public String getDRYMOUTHAGGRAVATETIME() {
	return DRYMOUTHAGGRAVATETIME;
}
public String getDRYMOUTHDATETIME() {
	return DRYMOUTHDATETIME;
}
public String getEVERYDAYTIMES() {
	return EVERYDAYTIMES;
}
public String getFATIGUEAGGRAVATETIME() {
	return FATIGUEAGGRAVATETIME;
}
public String getFATIGUEDATETIME() {
	return FATIGUEDATETIME;
}
public String getFLUSTERED() {
	return FLUSTERED;
}
public String getGREASE() {
	return GREASE;
}
public String getHANDSHAKEN() {
	return HANDSHAKEN;
}
public String getHUNGER() {
	return HUNGER;
}
public String getISADRENALGLAND() {
	return ISADRENALGLAND;
}
public String getISAPPETITEDROP() {
	return ISAPPETITEDROP;
}
public String getISAUTONOMICNERVE() {
	return ISAUTONOMICNERVE;
}
public String getISBLURREDVISION() {
	return ISBLURREDVISION;
}
public String getISCARDIOVASCULARDISEASE() {
	return ISCARDIOVASCULARDISEASE;
}
public String getISCEREBRALDISEASE() {
	return ISCEREBRALDISEASE;
}
public String getISCHESTPAIN() {
	return ISCHESTPAIN;
}
public String getISCHROMAFFIN() {
	return ISCHROMAFFIN;
}
/**
 * Returns only this flag; the related counts and causes must be read with their own getters.
 */
public String getISCONSCIOUSNESS() {
	return ISCONSCIOUSNESS;
}
public String getISCUSHING() {
	return ISCUSHING;
}
public String getISDIABETICFOOT() {
	return ISDIABETICFOOT;
}
public String getISDIABETICNEPHROPATHY() {
	return ISDIABETICNEPHROPATHY;
}
public String getISDIABETICRETINOPATHY() {
	return ISDIABETICRETINOPATHY;
}
public String getISDIZZY() {
	return ISDIZZY;
}
public String getISDRYMOUTH() {
	return ISDRYMOUTH;
}
public String getISFATIGUE() {
	return ISFATIGUE;
}
public String getISFOAMURINE() {
	return ISFOAMURINE;
}
public String getISHYPERTHYROIDISM() {
	return ISHYPERTHYROIDISM;
}
public String getISHYPOTHYROIDISM() {
	return ISHYPOTHYROIDISM;
}
public String getISLIMBSBIG() {
	return ISLIMBSBIG;
}
public String getISLIMP() {
	return ISLIMP;
}
public String getISMICROVASCULARDISEASE() {
	return ISMICROVASCULARDISEASE;
}
public String getISPERIPHERALLESION() {
	return ISPERIPHERALLESION;
}
public String getISPERIPHERALNERVE() {
	return ISPERIPHERALNERVE;
}
public String getISSEXUALDROP() {
	return ISSEXUALDROP;
}
/**
 * Returns the form cover link exactly as stored, which may be null for a record built field by
 * field.
 */
public String getMEDICALID() {
	return MEDICALID;
}
public String getMICROVASCULARDISEASEDATE() {
	return MICROVASCULARDISEASEDATE;
}
public String getMOOD() {
	return MOOD;
}
public String getNAUSEA() {
	return NAUSEA;
}
public String getNAUSEAFREQUENCY() {
	return NAUSEAFREQUENCY;
}
public String getNAUSEATIME() {
	return NAUSEATIME;
}
public String getNAUSEATIMES() {
	return NAUSEATIMES;
}
public String getNOCTURIA() {
	return NOCTURIA;
}
public String getONSETCONSCIOUSNESS() {
	return ONSETCONSCIOUSNESS;
}
public String getONSETCONSCIOUSNESSNUMBER() {
	return ONSETCONSCIOUSNESSNUMBER;
}
public String getONSETDATE() {
	return ONSETDATE;
}
public String getONSETHYPOGLYCEMIA() {
	return ONSETHYPOGLYCEMIA;
}
public String getONSETHYPOGLYCEMIAAFTERMEAL() {
	return ONSETHYPOGLYCEMIAAFTERMEAL;
}
public String getONSETHYPOGLYCEMIABEFOREMEAL() {
	return ONSETHYPOGLYCEMIABEFOREMEAL;
}
public String getONSETKETOSIS() {
	return ONSETKETOSIS;
}
/**
 * Returns the text count, which may be null, empty or non-numeric, because the setter stored
 * whatever it was given.
 */
public String getONSETKETOSISNUMBER() {
	return ONSETKETOSISNUMBER;
}
public String getPERIPHERALLESIONDATE() {
	return PERIPHERALLESIONDATE;
}
public String getPROCESSKETOSIS() {
	return PROCESSKETOSIS;
}
public String getSHIT() {
	return SHIT;
}
public String getSLEEP() {
	return SLEEP;
}
public String getSOLIDFOOD() {
	return SOLIDFOOD;
}
public String getSPIRIT() {
	return SPIRIT;
}
public String getSPORTS() {
	return SPORTS;
}
public String getSPORTSMEALTIMES() {
	return SPORTSMEALTIMES;
}
public String getSTAPLEFOOD() {
	return STAPLEFOOD;
}
public String getSWEAT() {
	return SWEAT;
}
public String getSWEATCAUSE() {
	return SWEATCAUSE;
}
public String getSWEATFREQUENCY() {
	return SWEATFREQUENCY;
}
public String getSWEATTIME() {
	return SWEATTIME;
}
public String getSWEATTIMES() {
	return SWEATTIMES;
}
/**
 * Last accessor: like the others, it returns the stored String without defaulting, so null stays
 * null.
 */
public String getURINE() {
	return URINE;
}
 
}
