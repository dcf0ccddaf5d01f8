package net.jallarex.health.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.easemob.DemoHXSDKHelper;
import net.jallarex.health.easemob.applib.controller.HXSDKHelper;
import net.jallarex.health.easemob.db.DemoDBManager;
import net.jallarex.health.easemob.db.UserDao;
import net.jallarex.health.easemob.domain.RobotUser;
import net.jallarex.health.entity.Blood;
import net.jallarex.health.entity.BloodMonth;
import net.jallarex.health.entity.Contactor;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.FaqRecord;
import net.jallarex.health.entity.FoodSchemeEntity;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.entity.Patient;
import net.jallarex.health.entity.RegisterEntity;
import net.jallarex.health.entity.User;
import net.jallarex.health.entity.Vedio;
import net.jallarex.health.entity.VipService;
import net.jallarex.health.http.InputEntity;
import net.jallarex.health.http.InputEntity2;
import net.jallarex.health.http.InputEntity4;
import net.jallarex.health.http.OtherManager;
import net.jallarex.health.http.OutputEntity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Instances hold no connection state, because every call builds its own OtherManager and request
 * maps. Build with the Context constructor when GetAskDoctorList or either GetDoctorList overload
 * will run, because those hand the context field to SharedPreferencesUtil.
 */
public class CommonServiceImpl {

	/**
	 * Written only by getFoodPlan, CommitFoodPlan, CommitSportPaln and DoRegiste; every other
	 * method uses a local. After a call it holds the response of whichever of those four ran last
	 * on this instance, and DoRegiste returns it directly.
	 */
	private ResultEntity result = null;

	/**
	 * Read only when the unread total is stored in preferences; the no-argument constructor leaves
	 * it null.
	 */
	public Context context;
	public CommonServiceImpl() {
		super();
	}

	/**
	 * Use this constructor when the instance will also write the unread-message total, since the
	 * plain constructor leaves context unset.
	 */
	public CommonServiceImpl(Context context) {
		super();
		this.context = context;
	}
	/**
	 * 功能：获取最新食谱
	 */
	public FoodSchemeEntity getFoodPlan(String strPhone, String strType) {
		// Result has three shapes: null when the response is missing, the tag is not "1", or
		// anything throws; an entity holding only the message and status when RETVAL is not "S";
		// and a fully filled entity on "S". Callers can tell a server refusal (non-null, RETVAL
		// not "S") from a transport or parse failure (null).
		FoodSchemeEntity objFoodPlan = null;
		try {

			// A null current user makes getAccount throw NullPointerException, which the catch
			// turns into a null return.
			User currentUser = MyApplication.getCurrentUser();

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", currentUser.getAccount());
			inField1.put("DEVICE", "0");

			// These names are registered as the columns of the FOOD_PLAN output table, not as
			// scalar output fields, because the fourth InputEntity argument below is null. The
			// parser reads RETVAL and RETMSG from the output fields anyway, and also reads table
			// keys that are not listed here, such as UNIT and MHOT.
			String[] outField = { "RETVAL", "RETMSG", "ID", "HOT", "MPIC",
					"LPIC", "EPIC", "MDETAIL", "LDETAIL", "EDETAIL" };
			Map<String, String[]> outTable = new HashMap<String, String[]>();

			outTable.put("FOOD_PLAN", outField);

			InputEntity inputEntity = new InputEntity("getFoodPlan", inField1,
					null, null, outTable);

			OtherManager otherManager = new OtherManager();
			result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

			// The two early returns hand back the still-null objFoodPlan, so a missing response
			// and a tag other than "1" both reach the caller as null.
			if (result == null) {
				return objFoodPlan;
			}
			if (!"1".equals(result.getTag())) {
				return objFoodPlan;
			}
			// 处理数据
			OutputEntity oEntity = result.getResult();

			// Read before the entity exists; if RETVAL is absent the equals call further down
			// throws NullPointerException, and the catch replaces the half-built entity with null.
			String strReturnstatus = oEntity.getOutField().get(
					"RETVAL");

			objFoodPlan = new FoodSchemeEntity();

			String RETMSG = oEntity.getOutField().get("RETMSG");

			objFoodPlan.setMsg(RETMSG);
			objFoodPlan.setRETVAL(strReturnstatus);
			LogUtils.d(objFoodPlan.toString());
			// Message and status are stored first so that an "E" response still reaches the caller
			// with its RETMSG text.
			if (!strReturnstatus.equals("S")) {
				return objFoodPlan;
			}
			// Only the first row of the first output table is used. An empty table list or empty
			// row list throws IndexOutOfBoundsException, and a non-String value in any key throws
			// ClassCastException; both end as a null return. A missing key only leaves that
			// property null.
			if (oEntity.getOutTable() != null) {
				List<Map<String, Object>> listTableItem = oEntity.getOutTable()
						.get(0);
				Map<String, Object> objItem = listTableItem.get(0);
				objFoodPlan.setId((String) objItem.get("ID"));
				objFoodPlan.setSumHotValue((String) objItem.get("HOT"));
				objFoodPlan.setUnit((String) objItem.get("UNIT"));
				objFoodPlan.setHotBF((String) objItem.get("MHOT"));
				objFoodPlan.setHotLC((String) objItem.get("LHOT"));
				objFoodPlan.setHotDN((String) objItem.get("EHOT"));
				objFoodPlan
						.setFood_plan((String) objItem.get("FOOD_PLAN"));
				objFoodPlan.setImgUrlBF((String) objItem.get("MPIC"));
				objFoodPlan.setImgUrlLC((String) objItem.get("LPIC"));
				objFoodPlan.setImgUrlDN((String) objItem.get("EPIC"));
				objFoodPlan.setInfoBF((String) objItem.get("MDETAIL"));
				objFoodPlan.setInfoLC((String) objItem.get("LDETAIL"));
				objFoodPlan.setInfoDN((String) objItem.get("EDETAIL"));
			}

		} catch (Exception e) {
			// 出错时返回null
			objFoodPlan = null;
		}
		return objFoodPlan;
	}

	/**
	 * 功能：保存食谱点击状态
	 */
	public String CommitFoodPlan(String strPhone, String strFoodPlanID) {
		// Encodes the outcome as a string: "SUCCESS" for RETVAL "S", the RETMSG text for "E",
		// result.getMessage() for tag "0", and "ERROR" for a null response or any exception. It
		// stays "" when the tag is neither "1" nor "0", or RETVAL is neither "S" nor "E".
		String strReturn = "";

		try {

			String strMethodName = "savePlanState";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			// DEVICE travels as a scalar field, while the account, plan id and type go in a
			// single-row PLAN_RECORD input table.
			inField1.put("DEVICE", "0");

			User currentUser = MyApplication.getCurrentUser();

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap = new HashMap<String, Object>();

			inMap.put("ACCOUNT", currentUser.getAccount());
			inMap.put("PID", strFoodPlanID);
			// CommitSportPaln calls the same savePlanState operation with TYPE "1" and PID "0";
			// this value and the given plan id are what set the two requests apart.
			inMap.put("TYPE", "0");
			lstTable.add(inMap);

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("PLAN_RECORD", lstTable);

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, outField, null);

			OtherManager otherManager = new OtherManager();
			// Stored in the shared result field, replacing whatever an earlier call on this
			// instance left there.
			result = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				// A null tag throws NullPointerException here, and the catch reports it as
				// "ERROR".
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						strReturn = msg;
					} else if (returnStatus.equals("S")) {
						strReturn = "SUCCESS";
					}
				} else if (strMethod.equals("0")) {
					strReturn = result.getMessage();
				}
			} else {
				// A null response is reported as "ERROR", the same as an exception, so callers
				// cannot tell the two apart.
				strReturn = "ERROR";
			}

		} catch (Exception e) {
			strReturn = "ERROR";
		}

		return strReturn;

	}

	/**
	 * 功能：保存运动计划状态
	 */
	public String CommitSportPaln(String strPhone) {
		// Same request and result encoding as CommitFoodPlan ("SUCCESS", RETMSG, getMessage(),
		// "ERROR" or ""), but the plan id is fixed rather than passed in.
		String strReturn = "";

		try {

			String strMethodName = "savePlanState";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");

			User currentUser = MyApplication.getCurrentUser();

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap = new HashMap<String, Object>();

			inMap.put("ACCOUNT", currentUser.getAccount());
			// PID is fixed at "0" and TYPE at "1"; these are the only differences from the
			// food-plan request to savePlanState.
			inMap.put("PID", "0");
			inMap.put("TYPE", "1");
			lstTable.add(inMap);

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("PLAN_RECORD", lstTable);

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, outField, null);

			OtherManager otherManager = new OtherManager();
			result = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						strReturn = msg;
					} else if (returnStatus.equals("S")) {

						strReturn = "SUCCESS";
					}

				} else if (strMethod.equals("0")) {
					strReturn = result.getMessage();
				}
			} else {
				strReturn = "ERROR";
			}

		} catch (Exception e) {
			strReturn = "ERROR";
		}

		return strReturn;

	}

	/**
	 * 功能：注册
	 */
	public ResultEntity DoRegiste(RegisterEntity entity) {
		// Sends the whole registration profile in one request with no scalar fields: USER_BASE
		// carries identity data and PATIENT carries body and illness data, each as a one-row
		// table. The raw response is stored in the shared result field and returned unchecked; an
		// exception sets that field to null.
		try {
			String strMethod = "checkUserIllType"; // 注册接口用的是checkUserIllType方法
			String[] table2Field = { "RETVAL", "RETMSG" };

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap = new HashMap<String, Object>();

			inMap.put("ACCOUNT", entity.getACCOUNT());// 帐号（手机号）
			if (!TextUtils.isEmpty(entity.getUSERNAME())) {
				inMap.put("USERNAME", entity.getUSERNAME());// 用户名
			} else {
				// A blank or null user name is replaced with a single space instead of being left
				// out, so the USER_BASE row always carries a USERNAME value.
				inMap.put("USERNAME", " ");
			}
			inMap.put("SEX", entity.getSEX());// 性别
			inMap.put("AGE", entity.getAGE());// 年龄
			inMap.put("DEVICE", "0");
			lstTable.add(inMap);

			List<Map<String, Object>> lstTable1 = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap1 = new HashMap<String, Object>();
			// Height, weight and waistline go through String.valueOf, so a getter returning 170 is
			// sent as "170". The remaining PATIENT fields are put exactly as their getters return
			// them.
			inMap1.put("HEIGHT", String.valueOf(entity.getHEIGHT()));// 身高
			inMap1.put("WEIGHT", String.valueOf(entity.getWEIGHT()));// 体重
			inMap1.put("BMI", entity.getBMI());// BMI
			inMap1.put("WAISTLINE", String.valueOf(entity.getWAISTLINE()));// 腰围
			inMap1.put("SICKTYPE", entity.getSICKTYPE());
			inMap1.put("SBP", entity.getSBP());
			inMap1.put("JUDGE", entity.getJUDGE());
			inMap1.put("QUOTA", entity.getQUOTA());
			inMap1.put("SMATCH", entity.getSMATCH());
			inMap1.put("STYPE", entity.getSTYPE());
			inMap1.put("LABOR", entity.getLABOR());
			lstTable1.add(inMap1);

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			// Both tables go into one map under different keys, so their insertion order has no
			// meaning here.
			inTable.put("PATIENT", lstTable1);
			inTable.put("USER_BASE", lstTable);

			InputEntity inputEntity = new InputEntity(strMethod, null, inTable,
					table2Field, null);

			OtherManager otherManager = new OtherManager();
			result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			// 失败时返回null
			result = null;
		}

		return result;
	}

	/**
	 * 功能：第一次注册时调用
	 */
	public ResultEntity Register(String TYPE, String PHONE, String PASSWORD,
			String DoctorCode) {
		// Uses a local variable rather than the shared result field, so this call leaves the
		// result from getFoodPlan or DoRegiste untouched. Returns null if anything throws.
		ResultEntity resultEntity = null;
		String strMethod = "register";

		try {

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("PASSWORD", PASSWORD);
			inMap.put("PHONE", PHONE);
			inMap.put("TYPE", TYPE);
			inMap.put("DEVICE", "0");
			// The doctor code travels as INVITE_CODE, with INVITE_TYPE fixed at "1"; a null code
			// is still put into the row as a null value.
			inMap.put("INVITE_CODE", DoctorCode);
			inMap.put("INVITE_TYPE", "1");

			lstTable.add(inMap);

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("USER_BASE", lstTable);

			InputEntity inputEntity = new InputEntity(strMethod, null, inTable,
					null, null);
			OtherManager otherManager = new OtherManager();

			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resultEntity;

	}
	/**
	 * 第三方登陆绑定手机号
	 * @param PHONE
	 * @param PASSWORD
	 * @return
	 */
	public ResultEntity bindPhone(String PHONE, String PASSWORD) {
		// Links a phone and password to the account currently held in MyApplication. Returns the
		// raw response, or null when anything throws, including a missing current user.
		ResultEntity resultEntity = null;
		String strMethod = "oauthloginbindphone";

		try {

			List<Map<String, String>> lstTable = new ArrayList<Map<String, String>>();
			Map<String, String> inMap = new HashMap<String, String>();
			inMap.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			inMap.put("PASSWORD", PASSWORD);
			inMap.put("PHONE", PHONE);
			inMap.put("DEVICE", "0");
			lstTable.add(inMap);
			// inMap is copied into a new HashMap<String,Object> because the InputEntity
			// constructor takes Map<String,Object> and a Map<String,String> cannot be passed as
			// one. The row therefore goes as scalar fields and no input table is sent.
			InputEntity inputEntity = new InputEntity(strMethod, new HashMap<String, Object>(inMap), null,
					null, null);
			OtherManager otherManager = new OtherManager();

			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 功能：获取所有报纸
	 */
	public ArrayList<Paper> GetPaperList(String typeId, int PageIndex,
			int PageSize) {

		// Returns the parsed list on RETVAL "S". It returns null on "E", a tag other than "1", a
		// null response or any exception, and the initial empty list when RETVAL is neither "S"
		// nor "E".
		ArrayList<Paper> listPaper = new ArrayList<Paper>();
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("TYPEID", typeId);
			// Page values are concatenated into strings, so 2 and 10 go out as "2" and "10";
			// GetExternalNewsList sends the same fields as Integer objects instead.
			inField1.put("PAGE", "" + PageIndex);
			inField1.put("PAGESIZE", "" + PageSize);

			String[] outField = { "RETVAL", "RETMSG" };

			// Only ID, TITLE and SPIC are registered as NEWS columns, yet the loop below also
			// reads URL, TYPE, QUIZID, SKETCH, CREATTIME and the counters from each row.
			String[] outTable = { "ID", "TITLE", "SPIC" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			outTableMap.put("NEWS", outTable);

			InputEntity inputEntity = new InputEntity("getNewsList", inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

			// The checks run in order (response present, tag "1", then RETVAL), and the rows are
			// reached only when all three pass.
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listPaper = null;
					} else if (returnStatus.equals("S")) {
						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						for (Map<String, Object> mapNews : list) {
							Paper objPaper = new Paper();
							objPaper.setID((String) mapNews.get("ID"));
							objPaper
							.setCONTENT((String) mapNews.get("TITLE"));
							objPaper.setIMAGE((String) mapNews.get("SPIC"));
							objPaper.setURL((String) mapNews.get("URL"));
							objPaper.setTYPE((String) mapNews.get("TYPE"));
							objPaper.setQUIZID((String) mapNews.get("QUIZID"));
							objPaper.setSKETCH((String) mapNews.get("SKETCH"));
							objPaper.setCREATTIME((String) mapNews.get("CREATTIME"));
							// Prefixing with "" turns the value into a string whether the row
							// holds a String or a number object, so "15" and an Integer 15 both
							// parse to 15. A missing key becomes "null", which throws
							// NumberFormatException; the outer catch then returns null for the
							// whole page, not just that row.
							objPaper.setCLICKNUM(Integer.parseInt(""+mapNews.get("CLICKNUM")));
							objPaper.setCOLLECTNUM(Integer.parseInt(""+mapNews.get("COLLECTNUM")));
							// Uses string concatenation, so a missing COLLECTSTATUS is stored as
							// the four-letter text "null" rather than as a null reference.
							objPaper.setCOLLECTSTATUS(""+mapNews.get("COLLECTSTATUS"));
							listPaper.add(objPaper);
						}

					}
				} else {
					listPaper = null;
				}
			} else {
				listPaper = null;
			}

		} catch (Exception e) {
			listPaper = null;
			e.printStackTrace();
		}

		return listPaper;

	}

	/**
	 * 功能：获取健康资讯(翻页接口)
	 */
	public ArrayList<Paper> GetExternalNewsList(String typeId, int PageIndex,
			int PageSize) {

		// Same request and parse pattern as GetPaperList against getExternalNewsList and the
		// EXTERNAL_PLAN table, with the same null and empty-list outcomes. It maps fewer fields
		// and parses no numbers, so only a ClassCastException on a non-String value or an empty
		// table list can fail a successful response.
		ArrayList<Paper> listPaper = new ArrayList<Paper>();
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("TYPEID", typeId);
			// PAGE and PAGESIZE are autoboxed to Integer here, unlike the string forms
			// GetPaperList sends.
			inField1.put("PAGE", PageIndex);
			inField1.put("PAGESIZE", PageSize);

			String[] outField = { "RETVAL", "RETMSG" };

			String[] outTable = { "ID", "TITLE", "SPIC" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			// Registers the output table under EXTERNAL_PLAN; the parser still takes the first
			// table by position, not by this name.
			outTableMap.put("EXTERNAL_PLAN", outTable);

			InputEntity inputEntity = new InputEntity("getExternalNewsList",
					inField1, null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listPaper = null;
					} else if (returnStatus.equals("S")) {
						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						for (Map<String, Object> mapNews : list) {
							Paper objPaper = new Paper();
							objPaper.setID((String) mapNews.get("ID"));
							objPaper.setURL((String) mapNews.get("URL"));
							objPaper
									.setCONTENT((String) mapNews.get("TITLE"));
							objPaper.setTYPE((String) mapNews.get("TYPE"));
							objPaper.setIMAGE((String) mapNews.get("SPIC"));
							objPaper.setCREATTIME((String) mapNews.get("CREATTIME"));
							listPaper.add(objPaper);
						}

					}

				} else {
					listPaper = null;
				}
			} else {
				listPaper = null;
			}

		} catch (Exception e) {
			listPaper = null;
			e.printStackTrace();
		}

		return listPaper;

	}
	/**
	 * 功能：获取我的收藏(咨询)
	 */
	public ArrayList<Paper> GetCollectList(String type) {

		// One of three readers of getMyCollectList; the type argument picks the collection, and
		// this one maps rows to Paper, while getCollectListVideo and getCollectListDoctor map the
		// same kind of response to Vedio and Doctor. Null and empty-list outcomes follow
		// GetPaperList, plus an early empty return described below.
		ArrayList<Paper> listPaper = new ArrayList<Paper>();
		try {
			String strMethodName = "getMyCollectList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("TYPE", type);

			String[] outField = { "RETVAL", "RETMSG" };

			// An empty output-table map is sent, so no column schema is requested; the rows are
			// read by key afterwards.
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listPaper = null;
					} else if (returnStatus.equals("S")) {
						// An "S" response with no output tables returns the empty list here
						// instead of failing on get(0). A null table list still throws
						// NullPointerException, which leads to a null return.
						if (result.getResult().getOutTable().size() == 0) {
							return listPaper;
						}
						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						for (Map<String, Object> mapNews : list) {
							Paper objPaper = new Paper();
							objPaper.setID((String) mapNews.get("ID"));
							objPaper
									.setCONTENT((String) mapNews.get("TITLE"));
							objPaper.setURL((String) mapNews.get("URL"));
							objPaper.setTYPE((String) mapNews.get("TYPE"));
							// Collection rows carry the image under PIC, whereas the news lists
							// read SPIC.
							objPaper.setIMAGE((String) mapNews.get("PIC"));
							objPaper.setCREATTIME((String) mapNews.get("CREATTIME"));
							objPaper.setSKETCH((String) mapNews.get("SKETCH"));
							listPaper.add(objPaper);
						}

					}
				} else {
					listPaper = null;
				}
			} else {
				listPaper = null;
			}

		} catch (Exception e) {
			listPaper = null;
			e.printStackTrace();
		}

		return listPaper;

	}
	/**
	 * 
	 * 功能：获取我的收藏视频 
	 * @param type
	 * @return
	 */
	public ArrayList<Vedio> getCollectListVideo(String type) {

		// Same request as GetCollectList with Vedio mapping, including the early empty-list return
		// when the "S" response has no output tables.
		ArrayList<Vedio> listVedio = new ArrayList<Vedio>();
		try {
			String strMethodName = "getMyCollectList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("TYPE", type);
			
			String[] outField = { "RETVAL", "RETMSG" };
			
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);
			
			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			
			if (result != null) {
				if (result.getTag().equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listVedio = null;
					} else if (returnStatus.equals("S")) {
						if (result.getResult().getOutTable().size() == 0) {
							return listVedio;
						}
						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						for (Map<String, Object> mapNews : list) {
							Vedio vedio = new Vedio();
							vedio.setID((String) mapNews.get("ID"));
							vedio.setCREATER((String) mapNews.get("CREATER"));
							vedio.setCREATTIME((String) mapNews.get("CREATTIME"));
							vedio.setRECOMMEND((String) mapNews.get("RECOMMEND"));
							vedio.setTITLE((String) mapNews.get("TITLE"));
							vedio.setUPDATER((String) mapNews.get("UPDATER"));
							vedio.setUPDATETIME((String) mapNews.get("UPDATETIME"));
							vedio.setPIC((String) mapNews.get("PIC"));
							vedio.setVURL((String) mapNews.get("VURL"));
							vedio.setTYPE((String) mapNews.get("TYPE"));
							// The value must be a String holding an integer: a number object
							// throws ClassCastException, and a missing key throws
							// NumberFormatException. Either one makes the whole method return
							// null.
							vedio.setCLICKNUM(Integer.parseInt((String) mapNews.get("CLICKNUM")));
							vedio.setSKETCH((String) mapNews.get("SKETCH"));
							vedio.setSORT((String) mapNews.get("SORT"));
							vedio.setREALCLICKNUM((String) mapNews.get("REALCLICKNUM"));
							vedio.setDOCTORID((String) mapNews.get("DOCTORID"));
							vedio.setCOLLECTSTATUS((String)mapNews.get("COLLECTSTATUS"));
							listVedio.add(vedio);
						}
						
					}
				} else {
					listVedio = null;
				}
			} else {
				listVedio = null;
			}
			
		} catch (Exception e) {
			listVedio = null;
			e.printStackTrace();
		}
		
		return listVedio;
		
	}
	/**
	 * 
	 * 功能：获取我的关注医生 
	 * @param type
	 * @return
	 */
	public ArrayList<Doctor> getCollectListDoctor(String type) {
		
		// Same request as GetCollectList with Doctor mapping. Unread counts are kept only for rows
		// that pass the type check below, and no unread total is stored, unlike GetAskDoctorList
		// and GetDoctorList.
		ArrayList<Doctor> listDoctors = new ArrayList<Doctor>();
		try {
			String strMethodName = "getMyCollectList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("TYPE", type);
			
			String[] outField = { "RETVAL", "RETMSG" };
			
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);
			
			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listDoctors = null;
					} else if (returnStatus.equals("S")) {
						if (result.getResult().getOutTable().size() == 0) {
							return listDoctors;
						}
						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						for (Map<String, Object> mapDoctors : list) {
							Doctor doc = new Doctor();
							doc.setId((String) mapDoctors.get("ID"));
							doc.setUsername((String) mapDoctors.get("USERNAME"));
							doc.setJOB((String) mapDoctors.get("JOB"));
							doc.setHOSPITAL((String) mapDoctors.get("HOSPITAL"));
							doc.setSKILLED((String) mapDoctors.get("SKILLED"));
							doc.setPhoto((String) mapDoctors.get("PIC"));
							doc.setUNREAD((String)mapDoctors.get("UNREAD"));
							doc.setHUAN_USERNAME((String)mapDoctors.get("HUAN_USERNAME"));
							// Concatenation stores a missing TYPE as the text "null", which then
							// fails the "2" comparison below.
							doc.setTYPE(""+mapDoctors.get("TYPE"));
							// Whenever getType() differs from "2", UNREAD is overwritten with "0",
							// so only rows matching "2" keep the server's unread count.
							if(!"2".equals(doc.getType())){
								doc.setUNREAD("0");
							}
							listDoctors.add(doc);
						}
						
					}
				} else {
					listDoctors = null;
				}
			} else {
				listDoctors = null;
			}
			
		} catch (Exception e) {
			listDoctors = null;
			e.printStackTrace();
		}
		
		return listDoctors;
		
	}
	/**
	 * 功能：保存血检数据
	 */
	public ResultEntity SaveBloodValue(String value, String sType,
			String date, String ISABNORMAL) {
		// The flag is raised before the request and stays raised even if the save fails or throws.
		// GetBloodValByMonthList and GetBloodValList clear it, so it records that a save was
		// attempted since the last blood fetch.
		MyApplication.modify_boold = true;
		ResultEntity resultEntity = null;
		try {

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			List<Map<String, Object>> lstTable_blood = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap2 = null;
			inMap2 = new HashMap<String, Object>();
			inMap2.put("ACCOUNT", MyApplication
					.getCurrentUser().getAccount());
			inMap2.put("COUNTS", value);
			inMap2.put("TYPE", sType);
			inMap2.put("DATE", date);
			// The other measurement columns are put as explicit nulls, so the BLOOD_TEST row
			// carries only COUNTS, TYPE, DATE and ISABNORMAL values alongside the account.
			inMap2.put("DIETSITUATION", null);
			inMap2.put("DIETPIC", null);
			inMap2.put("MEDICATIONSITUATION", null);
			inMap2.put("MEDICATIONPIC", null);
			inMap2.put("HIGHESTHYPERTENSION", null);
			inMap2.put("LOWESTHYPERTENSION", null);
			inMap2.put("HEARTRATE", null);
			inMap2.put("WEIGHT", null);
			inMap2.put("ISABNORMAL", ISABNORMAL);

			lstTable_blood.add(inMap2);

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("BLOOD_TEST", lstTable_blood);

			String[] Field2 = { "RETVAL", "RETMSG" };

			// Built with InputEntity4 rather than InputEntity, with the single BLOOD_TEST row as
			// the input table and the status fields as outputs.
			InputEntity4 inputEntity = new InputEntity4(
					"saveBloodValue", inField1, inTable, Field2, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 功能：获取单个资讯
	 */
	public ResultEntity GetNewsInfo(String sId) {

		// Returns the raw response for one news item; the NEWS table columns requested here are
		// what callers can expect to read from it. Returns null if anything throws.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getNewsDetail";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("NEWSID", sId);

			String[] outField = { "RETVAL", "RETMSG" };

			String[] outTable = { "ID", "TITLE", "PIC", "CONTENT", "CREATER",
					"CREATTIME", "NOTE" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			outTableMap.put("NEWS", outTable);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 功能：收藏单个资讯
	 */
	public ResultEntity CollectNewsInfo(String sType, String ID, String sEnvent) {

		// EVENT is a scalar field, and the account, type and target id form a one-row COLLECT
		// table. commitConcernState sends the same request with a caller-supplied account and
		// reduces the reply to a boolean, while this method returns the raw response.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "collect";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			// The event string is passed through unchanged; this method gives no meaning to its
			// values.
			inField1.put("EVENT", sEnvent);
			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap2 = null;
			inMap2 = new HashMap<String, Object>();
			inMap2.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inMap2.put("TYPE", sType);
			inMap2.put("PID", ID);
			lstTable.add(inMap2);
			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("COLLECT", lstTable);
			String[] Field2 = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, Field2, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}
	/**
	 *  获取单个资讯收藏状态
	 * @param ID	文章资讯ID
	 * @return
	 */
	public ResultEntity GetCollectState(String ID) {
		
		// Sends only the account and target id, with no TYPE, unlike getConcernState, which calls
		// the same getCollectState operation with a type and reads RETMSG.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getCollectState";
			
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("PID", ID);
			
			String[] Field2 = { "RETVAL", "RETMSG" };
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, Field2, null);
			
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultEntity;
		
	}


	/**
	 * 功能：获取血的变化数据
	 */
	public ResultEntity GetBloodValByMonthList(String sType, String month) {
		
		// Cleared before the request, so the flag drops even if this fetch then fails.
		MyApplication.modify_boold = false;
		
		ResultEntity resultEntity = null;

		try {
			String strMethodName = "getBloodValueByMonth";
			
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("MONTH", month);
			inField1.put("TYPE", sType);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 功能：获取血的变化数据列表
	 */
	public ResultEntity GetBloodValList(String sType, int nDay) {
		
		// Also clears the save flag before requesting, matching GetBloodValByMonthList.
		MyApplication.modify_boold = false;
		
		ResultEntity resultEntity = null;

		try {
			String strMethodName = "getBloodValueByDate";
			
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			// The day count goes as a string, so 7 becomes "7". BLOOD_TEST rows are requested with
			// DATE, VAL and DAY columns.
			inField1.put("DAYS", String.valueOf(nDay));
			inField1.put("TYPE", sType);
			String[] Field2 = { "RETVAL", "RETMSG" };
			String[] outNews = { "DATE", "VAL", "DAY" };
			Map<String, String[]> table = new HashMap<String, String[]>();
			table.put("BLOOD_TEST", outNews);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, Field2, table);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 功能：获取专家问诊列表
	 */
	public ArrayList<FaqRecord> GetAskDoctorList() {

		// Parses the doctor rows into FaqRecord objects and, on RETVAL "S", stores the summed
		// unread count in the "not_read_message_suitang" preferences under "UNREAD". Returns null
		// on "E", a tag other than "1", a null response or any exception.
		ArrayList<FaqRecord> listDoctors = new ArrayList<FaqRecord>();
		try {
			String strMethodName = "getAskDoctorList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");

			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			String[] outField = { "RETVAL", "RETMSG" };

			String[] outDoctors = { "ID", "USERNAME", "JOB", "HISTOTY",
					"SKILLED", "PIC" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			outTableMap.put("DOCTOR", outDoctors);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listDoctors = null;
					}

					else if (returnStatus.equals("S")) {

						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						int uneadSum=0;
						for (Map<String, Object> mapDoctors : list) {
							FaqRecord doc = new FaqRecord();
							doc.setAccount((String) mapDoctors.get("ACCOUNT"));
							// USERNAME is read with toString rather than a cast, so a missing
							// value throws NullPointerException and the whole method returns null.
							// The same text is stored as both name and user name.
							doc.setNAME(mapDoctors.get("USERNAME").toString());
							doc.setUsername(mapDoctors.get("USERNAME")
									.toString());
							doc.setJOB((String) mapDoctors.get("JOB"));
							doc.setHOSPITAL((String) mapDoctors.get("HOSPITAL"));
							doc.setSKILLED((String) mapDoctors.get("SKILLED"));
							doc.setPhoto((String) mapDoctors.get("PIC"));
							// Copied as the server sends it; it may be replaced with "0" by the
							// type check below before it is summed.
							doc.setUNREAD((String) mapDoctors.get("UNREAD"));
							doc.setHUAN_USERNAME((String)mapDoctors.get("HUAN_USERNAME"));
							doc.setTYPE(""+mapDoctors.get("TYPE"));
							if (!"2".equals(doc.getType())) {
								doc.setUNREAD("0");
							}
							listDoctors.add(doc);
							// Runs after the type check, so only rows matching "2" add their own
							// value. Example: a "2" row with UNREAD "3" and a "1" row with UNREAD
							// "5" give 3 + 0 = 3. A "2" row with no UNREAD throws
							// NumberFormatException, so the method returns null and the preference
							// is not written.
							uneadSum+=Integer.parseInt(doc.getUNREAD());
						}
						// Written only after every row has parsed, so a failure in any row leaves
						// the stored total unchanged.
						SharedPreferencesUtil spUtils = SharedPreferencesUtil.getInstance("not_read_message_suitang", context);
						spUtils.putInt("UNREAD", uneadSum);
					}
				} else {
					listDoctors = null;
				}
			} else {
				listDoctors = null;
			}
		} catch (Exception e) {
			listDoctors = null;
			e.printStackTrace();
		}

		return listDoctors;
	}

	/**
	 * 功能：获取医生列表
	 */
	public ArrayList<Doctor> GetDoctorList(String sceneid, String page,
			String pageSize, String keyword, String cityID, String skill,
			String sort) {
		// Fetches one filtered page of doctors. As side effects it replaces the chat helper's
		// robot and contact maps, saves the contacts through DemoDBManager and UserDao, and stores
		// the unread total. On RETVAL "S" a failure in any of these steps returns null, but any
		// step that already ran keeps its effect.
		ArrayList<Doctor> listDoctors = new ArrayList<Doctor>();
		try {
			String strMethodName = "getDoctorList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			// A null account is first stored as the text "null"; the value is overwritten below
			// once the fallback account has been resolved.
			inField1.put("ACCOUNT", ""+MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("SCENEID", sceneid);
			inField1.put("PAGE", page);
			inField1.put("PAGESIZE", pageSize);
			inField1.put("KEYWORD", keyword);
			inField1.put("CITYID", cityID);
			inField1.put("DOCTORSKILL", skill);
			inField1.put("SORTMETHOD", sort);
			// 当前用户没有账号时使用登录时保存的userid
			String userId = MyApplication.getCurrentUser().getAccount();
			// When StringUtils.isNull reports the account as missing, the "userid" saved in the
			// SP_ST_LOGIN preferences is used, and "" when that key is absent.
			if (StringUtils.isNull(userId)) {
				SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("SP_ST_LOGIN", Context.MODE_PRIVATE);
				userId = sp.getString("userid", "");
			}
			// Replaces the ACCOUNT put at the top of the method with the resolved value.
			inField1.put("ACCOUNT", userId);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listDoctors = null;
					} else if (returnStatus.equals("S")) {
						

						// The inner catch nulls the list without printing a stack trace. If it
						// fires after the helper maps were set or one store was saved, those
						// changes stay in place even though the caller gets null.
						try {

							List<Map<String, Object>> list = result
									.getResult().getOutTable().get(0);
							
							int uneadSum=0;
							// Three collections are filled in step: Doctor objects for the caller,
							// chat users for the two local stores, and maps keyed by HUAN_USERNAME
							// for the helper singleton.
							List<net.jallarex.health.easemob.domain.User> objectList = new ArrayList<net.jallarex.health.easemob.domain.User>();
							Map<String,RobotUser> robotMap = new HashMap<String, RobotUser>();
							Map<String, net.jallarex.health.easemob.domain.User> contactList = new HashMap<String, net.jallarex.health.easemob.domain.User>();
							for (Map<String, Object> mapDoctors : list) {
								Doctor doc = new Doctor();
								doc.setId((String) mapDoctors.get("ID"));
								doc.setUsername((String) mapDoctors.get("USERNAME"));
								doc.setJOB((String) mapDoctors.get("JOB"));
								doc.setHOSPITAL((String) mapDoctors
										.get("HOSPITAL"));
								doc.setSKILLED((String) mapDoctors
										.get("SKILLED"));
								doc.setPhoto((String) mapDoctors.get("PIC"));
								// Unchecked cast: TAG must be a list (or absent), or
								// ClassCastException sends control to the inner catch and the
								// method returns null.
								doc.setTAG((ArrayList<String>) mapDoctors
										.get("TAG"));
								doc.setUNREAD((String) mapDoctors.get("UNREAD"));
								doc.setHUAN_USERNAME((String)mapDoctors.get("HUAN_USERNAME"));
								doc.setTYPE(""+mapDoctors.get("TYPE"));
								doc.setACTIVITYID((String)mapDoctors.get("ACTIVITYID"));
								if (!"2".equals(doc.getType())) {
									doc.setUNREAD("0");
								}
								uneadSum+=Integer.parseInt(doc.getUNREAD());
								//把doc转换成聊天用的user
								net.jallarex.health.easemob.domain.User user = new net.jallarex.health.easemob.domain.User();
								// Each chat user is keyed by the doctor's HUAN_USERNAME, with PIC
								// as the avatar and USERNAME as the nickname.
								user.setUsername((String)mapDoctors.get("HUAN_USERNAME"));
								user.setAvatar((String)mapDoctors.get("PIC"));
								user.setNick((String)mapDoctors.get("USERNAME"));
								user.setSKILLED((String) mapDoctors
										.get("SKILLED"));
								user.setExperience((String)mapDoctors.get("EXPERIENCE"));
								user.setJob((String)mapDoctors.get("JOB"));
								user.setHospital((String)mapDoctors.get("HOSPITAL"));
								user.setACTIVITYID((String)mapDoctors.get("ACTIVITYID"));
								objectList.add(user);
								// Keyed by chat username: when two rows share a HUAN_USERNAME, the
								// later row replaces the earlier one in both maps, while both rows
								// stay in objectList and listDoctors. A missing username becomes
								// the single null key.
								contactList.put(user.getUsername(), user);
								//医生机器人数据转换
								RobotUser robotUser = new RobotUser();
								robotUser.setUsername((String)mapDoctors.get("HUAN_USERNAME"));
								robotUser.setAvatar((String)mapDoctors.get("PIC"));
								robotUser.setNick((String)mapDoctors.get("USERNAME"));
								// The robot map gets a lighter copy of the same user (username,
								// avatar and nickname only) under the same key.
								robotMap.put(user.getUsername(), robotUser);
								listDoctors.add(doc);
							}
							((DemoHXSDKHelper) HXSDKHelper.getInstance())
									.setRobotList(robotMap);
							((DemoHXSDKHelper) HXSDKHelper.getInstance())
									.setContactList(contactList);

							// 保存到本地
							DemoDBManager.getInstance().saveContactList(
									objectList);
							
							// The same user list is written a second time through a UserDao opened
							// on the application context, after the DemoDBManager save; both
							// stores receive identical data.
							UserDao userDao = new UserDao(MyApplication.getInstance());
							userDao.saveContactList(objectList);
							
							// Stored only after the helper update and both saves succeed.
							SharedPreferencesUtil spUtils = SharedPreferencesUtil.getInstance("not_read_message_suitang", context);
							spUtils.putInt("UNREAD", uneadSum);
							
							
						} catch (Exception e) {
							// Reached for any failure between reading the table and writing the
							// preference; the list is discarded and the outer branches leave it
							// null.
							listDoctors = null;
						}

					}
				} else {
					listDoctors = null;
				}
			} else {
				listDoctors = null;
			}
		} catch (Exception e) {
			listDoctors = null;
			e.printStackTrace();
		}

		return listDoctors;
	}

	/**
	 * 功能：获取医生列表
	 */
	public ArrayList<Doctor> GetDoctorList(String sceneid, String page,
			String pageSize) {
		// Unfiltered page of doctors with the same side effects as the seven-argument overload.
		// Its parse is not wrapped in a separate try, so failures print a stack trace in the outer
		// catch. It also copies ACCOUNT onto each Doctor.
		ArrayList<Doctor> listDoctors = new ArrayList<Doctor>();
		try {
			String strMethodName = "getDoctorList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", ""+MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("SCENEID", sceneid);
			inField1.put("PAGE", page);
			inField1.put("PAGESIZE", pageSize);
			// 当前用户没有账号时使用登录时保存的userid
			String userId = MyApplication.getCurrentUser().getAccount();
			// Same fallback to the SP_ST_LOGIN "userid" as the seven-argument overload, replacing
			// the ACCOUNT put above.
			if (StringUtils.isNull(userId)) {
				SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("SP_ST_LOGIN", Context.MODE_PRIVATE);
				userId = sp.getString("userid", "");
			}
			inField1.put("ACCOUNT", userId);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listDoctors = null;
					} else if (returnStatus.equals("S")) {

						List<Map<String, Object>> list = result
								.getResult().getOutTable().get(0);
						int uneadSum=0;
						List<net.jallarex.health.easemob.domain.User> objectList = new ArrayList<net.jallarex.health.easemob.domain.User>();
						Map<String,RobotUser> robotMap = new HashMap<String, RobotUser>();
						Map<String, net.jallarex.health.easemob.domain.User> contactList = new HashMap<String, net.jallarex.health.easemob.domain.User>();
						for (Map<String, Object> mapDoctors : list) {
							Doctor doc = new Doctor();
							doc.setId((String) mapDoctors.get("ID"));
							doc.setUsername((String) mapDoctors.get("USERNAME"));
							doc.setJOB((String) mapDoctors.get("JOB"));
							doc.setHOSPITAL((String) mapDoctors.get("HOSPITAL"));
							doc.setSKILLED((String) mapDoctors.get("SKILLED"));
							doc.setPhoto((String) mapDoctors.get("PIC"));
							doc.setAccount((String) mapDoctors.get("ACCOUNT"));
							doc.setUNREAD((String) mapDoctors.get("UNREAD"));
							doc.setHUAN_USERNAME((String)mapDoctors.get("HUAN_USERNAME"));
							doc.setTYPE(""+mapDoctors.get("TYPE"));
							doc.setACTIVITYID((String)mapDoctors.get("ACTIVITYID"));
							// Unchecked cast: TAG must be a list or absent, otherwise
							// ClassCastException makes the method return null.
							doc.setTAG((ArrayList<String>) mapDoctors
									.get("TAG"));
							if (!"2".equals(doc.getType())) {
								doc.setUNREAD("0");
							}
							// Same rule as the other doctor lists: only rows matching "2" keep
							// their count, and a non-numeric UNREAD on such a row sends the method
							// to its null return.
							uneadSum+=Integer.parseInt(doc.getUNREAD());
							//把doc转换成聊天用的user
							net.jallarex.health.easemob.domain.User user = new net.jallarex.health.easemob.domain.User();
							user.setUsername((String)mapDoctors.get("HUAN_USERNAME"));
							user.setAvatar((String)mapDoctors.get("PIC"));
							user.setNick((String)mapDoctors.get("USERNAME"));
							user.setSKILLED((String) mapDoctors.get("SKILLED"));
							user.setExperience((String)mapDoctors.get("EXPERIENCE"));
							user.setJob((String)mapDoctors.get("JOB"));
							user.setHospital((String)mapDoctors.get("HOSPITAL"));
							user.setACTIVITYID((String)mapDoctors.get("ACTIVITYID"));
							objectList.add(user);
							contactList.put(user.getUsername(), user);
							//医生机器人数据转换
							RobotUser robotUser = new RobotUser();
							robotUser.setUsername((String)mapDoctors.get("HUAN_USERNAME"));
							robotUser.setAvatar((String)mapDoctors.get("PIC"));
							robotUser.setNick((String)mapDoctors.get("USERNAME"));
							robotMap.put(user.getUsername(), robotUser);
							listDoctors.add(doc);
						}
						((DemoHXSDKHelper) HXSDKHelper.getInstance())
						.setRobotList(robotMap);
						((DemoHXSDKHelper) HXSDKHelper.getInstance())
								.setContactList(contactList);
						
						// 保存到本地
						DemoDBManager.getInstance().saveContactList(
								objectList);
						
						UserDao userDao = new UserDao(MyApplication.getInstance());
						userDao.saveContactList(objectList);
						
						SharedPreferencesUtil spUtils = SharedPreferencesUtil.getInstance("not_read_message_suitang", context);
						spUtils.putInt("UNREAD", uneadSum);

					}
				} else {
					listDoctors = null;
				}
			} else {
				listDoctors = null;
			}
		} catch (Exception e) {
			listDoctors = null;
			e.printStackTrace();
		}

		return listDoctors;
	}
	/**
	 * 获取优惠活动列表
	 * @param keyword
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public ArrayList<VipService> getVipServiceList(String keyword,int page,int pagesize) {
		// Unlike the other list readers, a tag other than "1" has no else branch, so it returns an
		// empty list rather than null. Every RETVAL other than "E" (including values other than
		// "S") goes on to parse the rows, while a missing RETVAL throws and the method returns
		// null.
		ArrayList<VipService> listService = new ArrayList<VipService>();
		try {
			String strMethodName = "getActivityList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("PAGE", page);
			inField1.put("PAGESIZE", pagesize);
			inField1.put("KEYWORDS", keyword);
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);
			ResultEntity rEntity = null;
			OtherManager otherManager = new OtherManager();
			rEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (rEntity != null) {
				String strMethod = rEntity.getTag();
				// A null tag throws NullPointerException, which the catch turns into a null
				// return.
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = rEntity.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listService = null;
					} else {
						
						// Row keys are lowercase here, unlike the uppercase keys the other readers
						// use.
						List<Map<String, Object>> list = rEntity.getResult().getOutTable().get(0);
						//返回的数据，需要解析的数据
						for (int i = 0; i < list.size(); i++) {
							VipService service = new VipService();
							Map<String, Object> entity = (Map<String, Object>) list.get(i);
							// Concatenation turns every missing field into the text "null" rather
							// than a null reference, and turns numbers into their string form.
							service.id =""+entity.get("id");
							service.title =""+entity.get("title");
							service.photo=""+entity.get("photo");
							service.introduction=""+entity.get("introduction");
							service.type=""+entity.get("type");
							service.idbytype=""+entity.get("idbytype");
							service.begintime =""+entity.get("begintime");
							service.sketch =""+entity.get("sketch");
							service.doctorid =""+entity.get("doctorid");
							service.doctorname =""+entity.get("doctorname");
							service.hospital =""+entity.get("hospital");
							service.type2 =""+entity.get("type2");
							service.isrecommend =""+entity.get("isrecommend");
							listService.add(service);
						}
					}
				}
			} else {
				listService = null;
			}

		} catch (Exception e) {
			listService = null;
			e.printStackTrace();
		}
		return listService;
	}
	/**
	 * 我的优惠活动列表
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public  String getMyVipServiceList(int page, int pagesize, int SIGN) {
		// Returns the raw response body as a String: the httpCall overload that takes the entity
		// first and the address second yields a String, not a ResultEntity. Returns null if
		// anything throws.
		String rEntity = null;
		try {
			String strMethodName = "getMyActivity";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			// TYPE is the Integer 2 and SIGN is passed through as an Integer; neither is converted
			// to a string.
			inField1.put("TYPE", 2);
			inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("PAGE", page);
			inField1.put("PAGESIZE", pagesize);
			inField1.put("SIGN", SIGN);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,null, null, null);
			OtherManager otherManager = new OtherManager();
			// Argument order is reversed compared with the ResultEntity form, and that order
			// selects the String overload.
			rEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rEntity;
	}
	public ResultEntity  getActivityInfo(String type, String id) {
		// Parsed-response form of getActivityInfo. It sends no DOCTORID, unlike getActivityInfoStr
		// and getMontherService, which call the same operation.
		ResultEntity resultEntity = null;
		try {
			String methodName = "getActivityInfo";
			Map<String, Object> inField1 = new HashMap<String, Object>();

			inField1.put("DEVICE", "0");
			inField1.put("TYPE", type);
			inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			inField1.put("ID", id);

			InputEntity inputEntity = new InputEntity(methodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}
	public String getActivityInfoStr(String type, String id,String doctorId) {
		// String-returning form of getActivityInfo that also sends DOCTORID, using httpCall2Str
		// for the raw text. getMontherService sends the same fields through the other String
		// overload.
		String resultEntity = null;
		try {
			String methodName = "getActivityInfo";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("TYPE", type);
			inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			inField1.put("ID", id);
			inField1.put("DOCTORID", doctorId);

			InputEntity inputEntity = new InputEntity(methodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			// httpCall2Str takes the address first and returns a String, so this method does not
			// depend on argument order to pick the String form.
			resultEntity = otherManager.httpCall2Str("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
		
	}
	public ResultEntity getMessageRecord(String from, String to, int pageindex,
			int pageSize) {

		// Sends only the two chat participants and paging values, with no ACCOUNT; from and to are
		// passed through unchanged.
		ResultEntity resultEntity = null;
		try {
			String methodName = "getHuanXinChatRecord";
			Map<String, Object> inField1 = new HashMap<String, Object>();

			inField1.put("DEVICE", "0");
			inField1.put("FROM", from);
			inField1.put("TO", to);
			inField1.put("PAGEINDEX", pageindex);
			inField1.put("PAGESIZE", pageSize);

			InputEntity inputEntity = new InputEntity(methodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}
	/**
	 * 提交支付成功请求
	 * @param mType
	 * @param mId
	 * @param mAccount
	 * @param mPee
	 * @return
	 */
	public boolean sendPaySuccessRequest(String mType, String mId, String mAccount, String mPee) {
		
		// Returns true only when a response arrives, its tag is "1" and RETVAL is exactly "S".
		// Every other outcome, including a lowercase "s" and any exception, returns false. Unlike
		// submitOrder, which also calls buyActivity, the account comes from the caller.
		try {
			String strMethodName = "buyActivity";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("TYPE", mType);
			inField1.put("ID", mId);
			inField1.put("ACCOUNT", mAccount);
			inField1.put("FEE", mPee);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);

			ResultEntity rEntity = null;
			OtherManager otherManager = new OtherManager();
			rEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (rEntity != null) {
				if (rEntity.getTag().equals("1")) // 1成功
				{
					Map<String, String> mapData = rEntity.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					// Compares case-sensitively, unlike checkExistActivity and commitConcernState,
					// which accept "s" as well.
					if(returnStatus.equals("S")){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 是否购买该活动
	 * @return
	 */
	public boolean checkExistActivity(String mType, String mId, final String mAccount){
		// Returns true when RETVAL equals "s" ignoring case, so both "S" and "s" count; a missing
		// response, another tag, a null RETVAL or an exception all give false.
		try {
			String strMethodName = "isExistActivity";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("TYPE", mType);
			inField1.put("ID", mId);
			inField1.put("ACCOUNT", mAccount);
			
			Map<String, String[]> outTable1 = new HashMap<String, String[]>();
			String[] outField = { "RETVAL", "RETMSG"};
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTable1);
			
			ResultEntity rEntity = null;
			OtherManager otherManager = new OtherManager();
			rEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (rEntity != null) {
				if (rEntity.getTag().equals("1")) // 1成功
				{
					Map<String, String> mapData = rEntity.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					// Calling equalsIgnoreCase on the literal means a null RETVAL simply gives
					// false instead of throwing.
					if ("s".equalsIgnoreCase(returnStatus)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取医生信息
	 * 
	 * @param id
	 * @return
	 */
	public ResultEntity GetDoctorDetail(String id) {

		// Returns the raw doctor detail response, or null if anything throws. RETVAL and RETMSG
		// are requested as scalar outputs, and the doctor fields as columns of a DOCTOR output
		// table.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getDoctorDetail";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DOCTORID", id);

			// These names become the DOCTOR table's columns, not scalar output fields; the status
			// names follow separately as outField1.
			String[] outField = { "ID", "USERNAME", "AGE", "JOB", "HOSPITAL",
					"SKILLED", "PIC", "EXPERIENCE", "TIMES","ACCOUNT","ACTIVITYID"};

			Map<String, String[]> outTable = new HashMap<String, String[]>();

			outTable.put("DOCTOR", outField);

			String[] outField1 = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField1, outTable);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 保存意见反馈
	 * 
	 */
	public ResultEntity Savefeedback(String account, String sContent) {

		// The account comes from the caller rather than from MyApplication. The FEEDBACK table
		// holds one row with the account and content.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "savefeedback";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap2 = null;
			inMap2 = new HashMap<String, Object>();

			inMap2.put("ACCOUNT", account);
			inMap2.put("CONTENT", sContent);

			lstTable.add(inMap2);
			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("FEEDBACK", lstTable);
			// Both the request table and the account are written to the debug log before sending.
			LogUtils.d(inTable.toString());
			LogUtils.d(account);
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 保存联系人
	 * 
	 * @param contactor
	 * @return
	 */
	public ResultEntity SaveUserMobile(Contactor contactor) {

		// Saves one contact as a single USER_MOBILE row. The Contactor's phone is sent under the
		// key TEL, which is also the key GetContactorList reads back.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "saveUserMobile";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap2 = null;
			inMap2 = new HashMap<String, Object>();

			inMap2.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inMap2.put("NAME", contactor.getNAME());
			// The contact's phone is sent as TEL, and delUserMobile also identifies a contact by
			// TEL.
			inMap2.put("TEL", contactor.getPHONE());
			inMap2.put("URGENT", contactor.getURGENT());

			lstTable.add(inMap2);
			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("USER_MOBILE", lstTable);

			String[] Field2 = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, Field2, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 功能：获取联系人列表
	 */
	public ArrayList<Contactor> GetContactorList() {

		// Returns the parsed contacts on "S". A null output-table list leaves the list empty
		// rather than null, but an empty one throws on get(0) and gives null. Null on "E", a tag
		// other than "1", a null response or an exception.
		ArrayList<Contactor> list = new ArrayList<Contactor>();
		try {
			String strMethodName = "getUserMobile";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());

			String[] outField = { "RETVAL", "RETMSG" };

			String[] outTable = { "NAME", "TEL", "URGENT" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			outTableMap.put("USER_MOBILE", outTable);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						list = null;
					} else if (returnStatus.equals("S")) {
						List<List<Map<String, Object>>> table = result
								.getResult().getOutTable();
						// Only a null table list is guarded; an empty list still throws
						// IndexOutOfBoundsException and the method returns null.
						if (table != null) {
							List<Map<String, Object>> list1 = table
									.get(0);
							for (Map<String, Object> mapContactor : list1) {
								Contactor obj = new Contactor();
								obj
										.setNAME((String) mapContactor
												.get("NAME"));
								obj
										.setPHONE((String) mapContactor
												.get("TEL"));
								obj
										.setURGENT((String) mapContactor
												.get("URGENT"));
								list.add(obj);
							}
						}

					}
				} else {
					list = null;
				}
			} else {
				list = null;
			}

		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}

		return list;

	}

	/**
	 * 功能：获取病人档案
	 */
	public ResultEntity GetMyProFile() {

		// Requests RET_STYPE, FOOD_PLAN and SPORT_PLAN alongside the status as scalar outputs, and
		// returns the raw response, or null if anything throws.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getMyFile";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());

			String[] outField = { "RETVAL", "RETMSG", "RET_STYPE",
					"FOOD_PLAN", "SPORT_PLAN" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 功能：修改个人信息
	 */
	public ResultEntity SaveUserInfo(String NICKNAME, String birthday,
			String SEX, String HEIGHT, String WEIGHT, String PIC,
			String WAISTLINE, String BMI, int HIGHESTHYPERTENSION,
			int LOWESTHYPERTENSION, int HEARTRATE, int DIABETESTYPE) {
		// Splits the profile across two one-row tables: identity fields in USER_BASE and body
		// measurements in PATIENT. The int parameters are autoboxed to Integer rather than turned
		// into strings. Returns the raw response, or null if anything throws.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "saveUserInfo";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");

			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			Map<String, Object> inMap1 = null;

			inMap1 = new HashMap<String, Object>();
			inMap1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inMap1.put("NICKNAME", NICKNAME);
			// The nickname is sent twice, as NICKNAME and as USERNAME, so both server fields get
			// the same value.
			inMap1.put("USERNAME", NICKNAME);
			inMap1.put("BIRTHDAY", birthday);

			lstTable.add(inMap1);
			inTable.put("USER_BASE", lstTable);

			List<Map<String, Object>> lstTable1 = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap2 = null;
			inMap2 = new HashMap<String, Object>();
			inMap2.put("HEIGHT", HEIGHT);
			inMap2.put("WEIGHT", WEIGHT);
			inMap2.put("WAISTLINE", WAISTLINE);
			inMap2.put("BMI", BMI);
			// Blood-pressure, heart-rate and diabetes-type values go as Integer objects, while
			// height, weight, waistline and BMI go as the strings passed in.
			inMap2.put("HIGHESTHYPERTENSION", HIGHESTHYPERTENSION);
			inMap2.put("LOWESTHYPERTENSION", LOWESTHYPERTENSION);
			inMap2.put("HEARTRATE", HEARTRATE);
			inMap2.put("DIABETESTYPE", DIABETESTYPE);
			inMap2.put("SEX", SEX);
			lstTable1.add(inMap2);

			inTable.put("PATIENT", lstTable1);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 功能：获取个人信息
	 */
	public Patient GetUserInfo() {

		// Returns null unless a response with tag "1" arrives; RETVAL is not checked. Only the
		// first row of the first output table is read. A missing table or row, or a failed cast
		// before the Patient is created, also gives null.
		Patient p = null;
		try {
			String strMethodName = "getUserInfo";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };

			String[] outTable1 = { "ACCOUNT", "NICKNAME", "AGE", "SEX",
					"HEIGHT", "WEIGHT", "WEIGHT", "PIC", "WAISTLINE", "BMI",
					"ANAMNESIS", "BUPPERLIMIT", "BLOWERLIMIT",
					"AUPPERLIMIT", "ALOWERLIMIT", "USERNAME" };
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();

			outTableMap.put("PATIENT", outTable1);

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);

			OtherManager otherManager = new OtherManager();

			ResultEntity resultEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);
			// Checking the literal first makes a null tag compare as false instead of throwing.
			if (resultEntity != null && "1".equals(resultEntity.getTag())) {
				OutputEntity result = resultEntity.getResult();
				List<Map<String, Object>> tableItem = result.getOutTable().get(
						0);
				Map<String, Object> mapPatient = tableItem.get(0);
				// The application's face image is updated before the Patient is built, so it
				// changes even if a later cast fails.
				MyApplication.setFACE((String) mapPatient.get("PIC"));
				p = new Patient();
				p.setACCOUNT((String) mapPatient.get("ACCOUNT"));

				p.setUSERNAME((String) mapPatient.get("USERNAME"));
				p.setNICKNAME((String) mapPatient.get("NICKNAME"));
				// AGE must arrive as a Double: an Integer or String throws ClassCastException and
				// a missing value throws NullPointerException, and both return null. The fraction
				// is truncated, so 35.0 becomes 35.
				double age =  ((Double) mapPatient.get("AGE"));
				p.setAGE((int)age);
				p.setSEX((String) mapPatient.get("SEX"));

				// Height, weight and BMI are taken only when they are Strings; numeric values
				// leave those Patient fields at their defaults instead of failing the cast.
				if (mapPatient.get("HEIGHT") instanceof String) {
					p.setHEIGHT((String) mapPatient.get("HEIGHT"));
				}

				if (mapPatient.get("WEIGHT") instanceof String) {
					p.setWEIGHT((String) mapPatient.get("WEIGHT"));
				}

				p.setPIC((String) mapPatient.get("PIC"));
				// Cast without a type check, unlike height and weight, so a non-String waistline
				// throws and the method returns null.
				p.setWAISTLINE((String) mapPatient.get("WAISTLINE"));

				if (mapPatient.get("BMI") instanceof String) {
					p.setBMI((String) mapPatient.get("BMI"));
				}

				p.setANAMNESIS((String) mapPatient.get("ANAMNESIS"));
				p.setBUPPERLIMIT((String) mapPatient.get("BUPPERLIMIT"));
				p.setBLOWERLIMIT((String) mapPatient.get("BLOWERLIMIT"));
				p.setAUPPERLIMIT((String) mapPatient.get("AUPPERLIMIT"));
				p.setALOWERLIMIT((String) mapPatient.get("ALOWERLIMIT"));
				p.setNATION((String) mapPatient.get("NATION"));
				p.setINSURANCE((String) mapPatient.get("INSURANCE"));
				p.setSPECIALILLNESS((String) mapPatient.get("SPECIALILLNESS"));
				p.setIlltype((String)mapPatient.get("illtype"));
				p.setFirstvisit((String)mapPatient.get("firstvisit"));
				p.setDepartment((String)mapPatient.get("department"));
				p.setDoctordate((String)mapPatient.get("doctordate"));
				p.setMedicalpic((String)mapPatient.get("medicalpic"));
				p.setMedicalid((String)mapPatient.get("medicalid"));
				p.setADDRESS((String)mapPatient.get("ADDRESS"));
				LogUtils.e(""+mapPatient.get("AGE"));
				// Once p has been assigned, any exception here is caught and p is still returned
				// with every field set above, including the AGE already taken from the Double.
				p.setAGE(Integer.parseInt(""+mapPatient.get("AGE")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * 修改血值上下限
	 * 
	 * @param BUPPERLIMIT
	 * @param BLOWERLIMIT
	 * @param AUPPERLIMIT
	 * @param ALOWERLIMIT
	 * @return
	 */
	public ResultEntity editBloodLimit(String BUPPERLIMIT, String BLOWERLIMIT,
			String AUPPERLIMIT, String ALOWERLIMIT) {
		// Sends the four limits as scalar fields together with the current account, and returns
		// the raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "editBloodLimit";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("BUPPERLIMIT", BUPPERLIMIT);
			inField1.put("BLOWERLIMIT", BLOWERLIMIT);
			inField1.put("AUPPERLIMIT", AUPPERLIMIT);
			inField1.put("ALOWERLIMIT", ALOWERLIMIT);
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);
			OtherManager ohterManager = new OtherManager();
			resultEntity = ohterManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;

	}

	/**
	 * 功能：修改密码
	 */
	public ResultEntity UpdatePassword(String strOldPass, String strNewPass,
			String strAccount) {
		// The account comes from the caller, while the phone comes from the current user and goes
		// under the lowercase key "phone". A missing current user throws and returns null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "editPwd";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", strAccount);
			inField1.put("PASSWORD", strOldPass);
			inField1.put("NEWPASSWORD", strNewPass);
			// The only lowercase key in this request; the other keys here are uppercase.
			inField1.put("phone", MyApplication.getCurrentUser().getPhone());
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 修改既往病史
	 * @param ANAMNESIS
	 * @return
	 */
	public ResultEntity editAnamnesis(String ANAMNESIS) {
		// Sends the medical-history text as a scalar field with the current account; returns the
		// raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "editAnamnesis";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("ANAMNESIS", ANAMNESIS);
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}

	/**
	 * 提交问题至医生
	 * 
	 * @param ACCOUNT
	 * @param YACCOUNT
	 * @param CONTENT
	 * @return
	 */
	public ResultEntity askDoctorInfo(String ACCOUNT, String YACCOUNT,
			String CONTENT) {
		// The asking account is a scalar field, while the target doctor account and the question
		// go in a one-row PATIENT_ASK table.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "askDoctorInfo";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", ACCOUNT);
			inField1.put("DEVICE", "0");

			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			List<Map<String, Object>> inTable1 = new ArrayList<Map<String, Object>>();
			HashMap<String, Object> map1 = new HashMap<String, Object>();
			// YACCOUNT is the doctor's account, the same value getAskList takes to select the
			// conversation.
			map1.put("YACCOUNT", YACCOUNT);
			map1.put("CONTENT", CONTENT);

			inTable1.add(map1);

			inTable.put("PATIENT_ASK", inTable1);

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, outField, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}

	/**
	 * 根据医生的账号获取咨询表
	 * @param ACCOUNT
	 * @param YACCOUNT
	 * @return
	 */
	public ResultEntity getAskList(String ACCOUNT, String YACCOUNT) {

		// Requests the PATIENT_ASK rows for one patient and doctor pair with ID, TYPE, CONTENT and
		// TIMES columns, and returns the raw response or null.
		ResultEntity Entity = null;
		try {

			String strMethodName = "getAskList";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", ACCOUNT);
			inField1.put("YACCOUNT", YACCOUNT);
			inField1.put("DEVICE", "0");

			Map<String, String[]> outTable = new HashMap<String, String[]>();
			String[] outTable1 = { "ID", "TYPE", "CONTENT", "TIMES" };

			outTable.put("PATIENT_ASK", outTable1);

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTable);
			OtherManager otherManager = new OtherManager();
			Entity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return Entity;

	}

	/**
	 * 功能：获取视频列表
	 * 
	 * @param PAGE
	 * @param PAGESIZE
	 * @param SCENEID
	 * @return
	 */
	public ArrayList<Vedio> getVideoList(int PAGE, int PAGESIZE, String SCENEID) {

		// Outcomes: parsed list on "S"; null on "E" or another RETVAL; the initial empty list when
		// the response is missing or the tag is not "1". Because the catch does not reset the
		// list, an exception partway through returns the rows already added.
		String methosName = "getVideoList";
		ArrayList<Vedio> listVedio = new ArrayList<Vedio>();
		
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("PAGE", PAGE);
			inField1.put("PAGESIZE", PAGESIZE);
			inField1.put("SCENEID", SCENEID);
			
			InputEntity inputEntity = new InputEntity(methosName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			ResultEntity rEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);

			// The null check runs first, so a missing response skips parsing and returns the empty
			// list. A null tag still throws, and the caught exception leaves the list empty.
			if (rEntity != null && rEntity.getTag().equals("1")) // 1成功
			{
				Map<String, String> mapData = rEntity.getResult()
						.getOutField();
				String returnStatus = mapData.get("RETVAL");
				String msg = mapData.get("RETMSG");
				if (returnStatus.equals("E"))// S 成功 E失败
				{
					listVedio = null;
				} else if (returnStatus.equals("S")) {

					List<Map<String, Object>> list1 = rEntity
							.getResult().getOutTable().get(0);
					for (Map<String, Object> map : list1) {
						Vedio vedio = new Vedio();
						vedio.setID((String) map.get("ID"));
						vedio.setCREATER((String) map.get("CREATER"));
						vedio.setCREATTIME((String) map.get("CREATTIME"));
						vedio.setRECOMMEND((String) map.get("RECOMMEND"));
						vedio.setTITLE((String) map.get("TITLE"));
						vedio.setUPDATER((String) map.get("UPDATER"));
						vedio.setUPDATETIME((String) map.get("UPDATETIME"));
						vedio.setPIC((String) map.get("PIC"));
						vedio.setVURL((String) map.get("VURL"));
						vedio.setTYPE((String) map.get("TYPE"));
						// CLICKNUM must be an integer String. If, for example, the third row fails
						// here, the catch returns a list that holds only the first two videos.
						vedio.setCLICKNUM(Integer.parseInt((String) map.get("CLICKNUM")));
						vedio.setSKETCH((String) map.get("SKETCH"));
						vedio.setSORT((String) map.get("SORT"));
						vedio.setREALCLICKNUM((String) map
								.get("REALCLICKNUM"));
						vedio.setDOCTORID((String) map.get("DOCTORID"));
						// The value is turned into a string (the text "null" when missing) before
						// StringUtils.nullStr processes it.
						vedio.setUSERNAME(StringUtils.nullStr(""+map.get("USERNAME")));
						vedio.setCOLLECTSTATUS((String)map.get("COLLECTSTATUS"));
						vedio.setH5URL((String) map.get("H5URL"));
						vedio.setCOLLECTNUM(Integer.parseInt((String) map.get("COLLECTNUM")));
						// VIDEONUM goes through the same nullStr step before parseInt, so its
						// result must be an integer string or the row fails as described above.
						vedio.setVIDEONUM(Integer.parseInt(StringUtils.nullStr(""+map.get("VIDEONUM"))));
						listVedio.add(vedio);
					}
				} else {
					listVedio = null;
				}
			}

		} catch (Exception e) {
			// Only prints the trace; the list built so far is still returned.
			e.printStackTrace();
		}

		return listVedio;

	}

	/**
	 * 功能：获取视频列表
	 * 
	 * @param PAGE
	 * @param PAGESIZE
	 * @param SCENEID
	 * @param DOCTORID
	 * @return
	 */
	public ArrayList<Vedio> getVideoList(int PAGE, int PAGESIZE,
			String SCENEID, String DOCTORID) {

		String methosName = "getVideoList";
		// Same outcomes as the three-argument overload, including partial lists after an
		// exception, with DOCTORID added to the request; USERNAME and VIDEONUM are not mapped.
		ArrayList<Vedio> listVedio = new ArrayList<Vedio>();
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("PAGE", PAGE);
			inField1.put("PAGESIZE", PAGESIZE);
			inField1.put("SCENEID", SCENEID);
			// The doctor id is sent even when null, as a null value.
			inField1.put("DOCTORID", DOCTORID);

			InputEntity inputEntity = new InputEntity(methosName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			ResultEntity rEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);

			if (rEntity != null && rEntity.getTag().equals("1")) // 1成功
			{
				Map<String, String> mapData = rEntity.getResult()
						.getOutField();
				String returnStatus = mapData.get("RETVAL");
				String msg = mapData.get("RETMSG");
				if (returnStatus.equals("E"))// S 成功 E失败
				{
					listVedio = null;
				} else if (returnStatus.equals("S")) {
					List<Map<String, Object>> list1 = rEntity
							.getResult().getOutTable().get(0);
					for (Map<String, Object> map : list1) {
						Vedio vedio = new Vedio();
						vedio.setID((String) map.get("ID"));
						vedio.setCREATER((String) map.get("CREATER"));
						vedio.setCREATTIME((String) map.get("CREATTIME"));
						vedio.setRECOMMEND((String) map.get("RECOMMEND"));
						vedio.setTITLE((String) map.get("TITLE"));
						vedio.setUPDATER((String) map.get("UPDATER"));
						vedio.setUPDATETIME((String) map.get("UPDATETIME"));
						vedio.setPIC((String) map.get("PIC"));
						vedio.setVURL((String) map.get("VURL"));
						vedio.setTYPE((String) map.get("TYPE"));
						vedio.setCLICKNUM(Integer.parseInt((String) map.get("CLICKNUM")));
						vedio.setSKETCH((String) map.get("SKETCH"));
						vedio.setSORT((String) map.get("SORT"));
						vedio.setREALCLICKNUM((String) map
								.get("REALCLICKNUM"));
						vedio.setDOCTORID((String) map.get("DOCTORID"));
						vedio.setH5URL((String) map.get("H5URL"));
						vedio.setCOLLECTSTATUS((String)map.get("COLLECTSTATUS"));
						vedio.setCOLLECTNUM(Integer.parseInt((String) map.get("COLLECTNUM")));
						listVedio.add(vedio);
					}
				} else {
					listVedio = null;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return listVedio;

	}


	/**
	 * 该医生其他视频
	 * 
	 * @param PAGE
	 * @param PAGESIZE
	 * @param DOCTORID
	 * @return
	 */
	public ArrayList<Vedio> getVideoByGuessLike(int PAGE, int PAGESIZE,
			String DOCTORID) {

		String methosName = "getVideoByGuessLike";
		// Same request and parse pattern as getVideoList, with the same empty, null and
		// partial-list outcomes, against getVideoByGuessLike with a doctor filter; H5URL, USERNAME
		// and VIDEONUM are not mapped.
		ArrayList<Vedio> listVedio = new ArrayList<Vedio>();
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("PAGE", PAGE);
			inField1.put("PAGESIZE", PAGESIZE);
			inField1.put("DOCTORID", DOCTORID);

			InputEntity inputEntity = new InputEntity(methosName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			ResultEntity rEntity = otherManager.httpCall(
					"http://api.health-app.example/MobileApi", inputEntity);

			if (rEntity != null && rEntity.getTag().equals("1")) // 1成功
			{
				Map<String, String> mapData = rEntity.getResult()
						.getOutField();
				String returnStatus = mapData.get("RETVAL");
				String msg = mapData.get("RETMSG");
				if (returnStatus.equals("E"))// S 成功 E失败
				{
					listVedio = null;
				} else if (returnStatus.equals("S")) {
					List<Map<String, Object>> list1 = rEntity
							.getResult().getOutTable().get(0);
					for (Map<String, Object> map : list1) {
						Vedio vedio = new Vedio();
						vedio.setID((String) map.get("ID"));
						vedio.setCREATER((String) map.get("CREATER"));
						vedio.setCREATTIME((String) map.get("CREATTIME"));
						vedio.setRECOMMEND((String) map.get("RECOMMEND"));
						vedio.setTITLE((String) map.get("TITLE"));
						vedio.setUPDATER((String) map.get("UPDATER"));
						vedio.setUPDATETIME((String) map.get("UPDATETIME"));
						vedio.setPIC((String) map.get("PIC"));
						vedio.setVURL((String) map.get("VURL"));
						vedio.setTYPE((String) map.get("TYPE"));
						vedio.setCLICKNUM(Integer.parseInt((String) map.get("CLICKNUM")));
						vedio.setSKETCH((String) map.get("SKETCH"));
						vedio.setSORT((String) map.get("SORT"));
						vedio.setREALCLICKNUM((String) map
								.get("REALCLICKNUM"));
						vedio.setDOCTORID((String) map.get("DOCTORID"));
						vedio.setCOLLECTSTATUS((String)map.get("COLLECTSTATUS"));
						vedio.setCOLLECTNUM(Integer.parseInt((String) map.get("COLLECTNUM")));
						listVedio.add(vedio);
					}
				} else {
					listVedio = null;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return listVedio;

	}
	

	/**
	 * 功能：上传头像
	 * @param ACCOUNT
	 * @param icon_file
	 * @return
	 * @throws Exception
	 */
	public ResultEntity uploadPic(String ACCOUNT, File icon_file)
			throws Exception {

		// Exceptions are declared rather than caught, so upload failures reach the caller. The
		// scalar-field map stays empty, and the account, device and file travel in a separate map
		// that httpCallPic receives as its third argument.
		String methodName = "uploadPic";

		Map<String, Object> inField1 = new HashMap<String, Object>();

		// The File object goes in as the "face" value next to the two string fields;
		// OtherManager.httpCallPic decides how it is sent.
		Map<String, Object> table = new HashMap<String, Object>();
		table.put("ACCOUNT", ACCOUNT);
		table.put("DEVICE", "0");
		table.put("face", icon_file);

		String[] outField = { "RETVAL", "RETMSG" };

		InputEntity inputEntity = new InputEntity(methodName, inField1, null,
				outField, null);

		OtherManager otherManager = new OtherManager();
		// Returned directly with no status checks; the caller interprets the tags.
		return otherManager.httpCallPic("http://api.health-app.example/MobileApi", inputEntity,
				table);

	}
	
	
	/**
	 * 保存图片信息
	 * @param base64
	 * @return
	 * @throws Exception
	 */
	public String saveMedicPic(String base64) throws Exception {

		// Sends an image already encoded as Base64 text, labelled with the extension "jpg", and
		// returns the raw response body. Exceptions propagate to the caller.
		String methodName = "saveDicImage";

		Map<String, Object> inField1 = new HashMap<String, Object>();
		
		inField1.put("ACCOUNT",  MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("DICIMAGE", base64);
		// The medical record id comes from the current user's getMedicID(), not from a parameter.
		inField1.put("MEDICALID",  MyApplication.getCurrentUser().getMedicID());
		inField1.put("DICIMAGEEXT", "jpg");

		InputEntity inputEntity = new InputEntity(methodName, inField1, null,
				null, null);

		OtherManager otherManager = new OtherManager();
		return otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");

	}

	/**
	 * 功能：删除联系人
	 */
	public ResultEntity delUserMobile(String ACCOUNT, String TEL) {

		// Identifies the contact to delete by account and TEL; returns the raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "delUserMobile";

			Map<String, Object> inField1 = new HashMap<String, Object>();

			inField1.put("ACCOUNT", ACCOUNT);
			inField1.put("TEL", TEL);
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
	}

	/**
	 * 功能：校验手机号是否被注册
	 */
	public ResultEntity checkPhone(String strPhone) {
		// Sends only the phone and device, with no account, and returns the raw response or null.
		ResultEntity result = null;
		try {
			String strMethod = "checkPhone";

			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("PHONE", strPhone);
			inMap.put("DEVICE", "0");

			String[] tableField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethod, inMap, null,
					tableField, null);
			OtherManager otherManager = new OtherManager();
			result = otherManager
					.httpCall("http://api.health-app.example/MobileApi", inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能：校验验证码
	 */
	public ResultEntity checkVerifyCode(String strPhone, String code,
			String PHPSESSID) {
		// Carries no DEVICE field. The session id is sent as a cookie header instead of a field,
		// so the code is checked in that session.
		ResultEntity result = null;
		try {
			String strMethod = "checkVerifyCode";

			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("PHONE", strPhone);
			inMap.put("VERIFYCODE", code);

			String[] tableField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethod, inMap, null,
					tableField, null);
			List<Header> headerList = new ArrayList<Header>();
			// Builds the header as "PHPSESSID=" plus the given id; for an id "abc" the header
			// value is "PHPSESSID=abc". A null id gives "PHPSESSID=null".
			Header head=new BasicHeader("Cookie", "PHPSESSID=" + PHPSESSID);
			headerList.add(head);
			OtherManager otherManager = new OtherManager();
			result = otherManager.httpCall("http://api.health-app.example/MobileApi", headerList,
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能：发送短信验证码
	 */
	public ResultEntity send(String strPhone) {
		// Asks the server to text a code to the phone and returns the raw response or null.
		ResultEntity result = null;
		try {
			String strMethod = "send";

			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("PHONE", strPhone);
			inMap.put("DEVICE", "0");
			// RETPHONE and SEESSIONID are requested as extra scalar outputs next to the status
			// fields.
			String[] tableField = { "RETVAL", "RETMSG", "RETPHONE",
					"SEESSIONID" };

			InputEntity inputEntity = new InputEntity(strMethod, inMap, null,
					tableField, null);
			OtherManager otherManager = new OtherManager();
			result = otherManager
					.httpCall("http://api.health-app.example/MobileApi", inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能：获取滚动图片
	 */
	public ResultEntity getSlideList(String ACCOUNT) {
		// The account comes from the caller. Returns the raw response or null.
		ResultEntity result = null;
		try {
			String strMethod = "getSlideList";

			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("ACCOUNT", ACCOUNT);
			inMap.put("DEVICE","0");
			String[] tableField = { "RETVAL", "RETMSG" };
			InputEntity inputEntity = new InputEntity(strMethod, inMap, null,
					tableField, null);
			OtherManager otherManager = new OtherManager();
			result = otherManager
					.httpCall("http://api.health-app.example/MobileApi", inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 第三方登录
	 * @param inMap 登录参数
	 * @return
	 */
	public ResultEntity oauthlogin(Map<String, Object> inMap){
		// Modifies the caller's map in place, so the map handed in keeps DEVICE and TYPE after the
		// call.
		ResultEntity resultEntity = null;
		try {
			String strMethod = "oauthlogin";
			
			// Overwrites any DEVICE or TYPE the caller put; TYPE is the Integer 1, not a string.
			inMap.put("DEVICE", "0");
			inMap.put("TYPE", 1);
			
			String[] Table2Field = { "RETVAL", "RETMSG"};
			
			InputEntity inputEntity = new InputEntity(strMethod, inMap, null,
					Table2Field, null);
			
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	
	public ResultEntity getAds() {
		// No-argument form requests the status fields and returns a parsed response. The
		// two-argument overload returns raw text and sends no DEVICE.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getAds";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			
			inField1.put("DEVICE", "0");

			String[] outField = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}
	
	/**
	 * 根据分类获取广告信息
	 * @param TYPEID
	 * @param ACTIVITYID
	 * @return
	 */
	public String getAds(String TYPEID, String ACTIVITYID) {
		// Sends only the type and activity ids, with no DEVICE or account, and returns the raw
		// response body or null.
		String resultEntity = null;
		try {
			String strMethodName = "getAds";

			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("TYPEID", TYPEID);
			inField1.put("ACTIVITYID", ACTIVITYID);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}
	
	/**
	 *  获取问卷详情
	 * @param id
	 * @return
	 */
	public ResultEntity getQuestionTest(String id) {
		// Only the device and quiz id are sent; returns the raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethod = "getQuizinfo";

			Map<String, Object> inField = new HashMap<String, Object>();
			inField.put("DEVICE", "0");
			inField.put("QUIZID", id);

			InputEntity inputEntity = new InputEntity(strMethod, inField,
					null, null, null);

			OtherManager otherManager = new OtherManager();

			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;

	}
	/**
	 * 提交问卷测试答案
	 * @param Account
	 * @param quizid  问卷ID
	 * @param mAnswer 答案 
	 * @param name
	 * @param sex
	 * @param BIRTHDATE
	 * @param nation
	 * @param faith
	 * @param address
	 * @return
	 */
	public ResultEntity subMitTest(String Account, String quizid,ArrayList<Map<String, String>> mAnswer,
			String name, String sex, String BIRTHDATE, String nation, String faith, String address) {
		// All answers and respondent details go as scalar fields of one request. Returns the raw
		// response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethod = "sendQuizResult";

			Map<String, Object> inField = new HashMap<String, Object>();
			inField.put("DEVICE", "0");
			inField.put("ACCOUNT", Account);
			inField.put("QUIZID", quizid);
			// The answer list itself is the field value, so serializing it is left to InputEntity
			// and OtherManager.
			inField.put("RESULTINFO", mAnswer);
			
			/** 添加其他的字段 */
			inField.put("NAME", name);
			inField.put("BIRTHDATE", BIRTHDATE);
			inField.put("SEX", sex);
			inField.put("NATION", nation);
			inField.put("ADDRESS", address);
			inField.put("FAITH", faith);
			
			InputEntity inputEntity = new InputEntity(strMethod, inField,
					null, null, null);

			OtherManager otherManager = new OtherManager();

			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;

	}
	/**
	 * 发布场景评论
	 * @param ACCOUNT
	 * @param sceneid
	 * @param COMMENT
	 * @return
	 */
	public ResultEntity sendSceneComment(String ACCOUNT, String sceneid,String COMMENT) {
		// Sends the caller's account with the scene id and comment text, and returns the raw
		// response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethod = "sendSceneComment";
			
			Map<String, Object> inField = new HashMap<String, Object>();
			inField.put("DEVICE", "0");
			inField.put("ACCOUNT", ACCOUNT);
			inField.put("SCENEID", sceneid);
			inField.put("COMMENT", COMMENT);
			
			InputEntity inputEntity = new InputEntity(strMethod, inField,
					null, null, null);
			
			OtherManager otherManager = new OtherManager();
			
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	
	/**
	 * 获取场景评论
	 * @return
	 */
	public String getSceneComment(String ACCOUNT, String sceneid, String PAGE, String PAGESIZE) {

		// Returns the raw response body via the String overload. Paging values are sent as the
		// strings passed in.
		String resultEntity = null;
		try {
			String strMethodName = "getSceneComment";
			
			Map<String, Object> inField1 = null;
			inField1 = new HashMap<String, Object>();
			// The account sent is the current user's from MyApplication.
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("SCENEID", sceneid);
			inField1.put("PAGE", PAGE);
			inField1.put("PAGESIZE", PAGESIZE);

			// An empty output-table map is sent along with the status field names.
			Map<String, String[]> table=new HashMap<String, String[]>();
			
			String[] Field2 = { "RETVAL", "RETMSG" };

			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, Field2, table);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity,"http://api.health-app.example/MobileApi");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;

	}
	
	/**
	 * 
	 * @param Account
	 * @param quizid
	 * @return
	 */
	public ResultEntity checkTest(String Account, String quizid) {
		// Asks whether the account already has a result for the quiz; returns the raw response for
		// the caller to read, or null.
		ResultEntity resultEntity = null;
		try {
			String strMethod = "isExistQuizResult";

			Map<String, Object> inField = new HashMap<String, Object>();
			inField.put("DEVICE", "0");
			inField.put("ACCOUNT", Account);
			inField.put("QUIZID", quizid);

			InputEntity inputEntity = new InputEntity(strMethod, inField,
					null, null, null);

			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	
	
	/**
	 * 获取关注状态  是否收藏
	 * @return
	 */
	public boolean getConcernState(String mAccount, String mType, final String mPid){
		// Reads the state from RETMSG rather than RETVAL: true when the response arrives with tag
		// "1" and RETMSG is anything but "0". A missing response, another tag, a null RETMSG or an
		// exception all give false.
		try {
			String strMethodName = "getCollectState";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("TYPE", mType);
			inField1.put("PID", mPid);
			inField1.put("ACCOUNT", mAccount);
			
			Map<String, String[]> table=new HashMap<String, String[]>();
			String[] outField = { "RETVAL", "RETMSG"};
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, table);
			
			ResultEntity rEntity = null;
			OtherManager otherManager = new OtherManager();
			rEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (rEntity != null) {
				if (rEntity.getTag().equals("1")) // 1成功
				{
					Map<String, String> mapData = rEntity.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					// Example: RETMSG "1" gives true and "0" gives false. A null RETMSG throws
					// NullPointerException, which ends in false.
					if(!msg.equals("0")){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 提交关注状态  是否收藏
	 * @return
	 */
	public boolean commitConcernState(String mAccount, String mType, final String mPid, final String mEvent){
		// Same COLLECT request as CollectNewsInfo with the account supplied by the caller, reduced
		// to true when RETVAL is "S" or "s".
		try {
			String strMethodName = "collect";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("DEVICE", "0");
			inField1.put("EVENT", mEvent);
			
			List<Map<String, Object>> lstTable = new ArrayList<Map<String, Object>>();
			Map<String, Object> inMap = new HashMap<String, Object>();
			inMap.put("ACCOUNT", mAccount);
			inMap.put("PID", mPid);
			inMap.put("TYPE", mType);
			lstTable.add(inMap);
			Map<String, List<Map<String, Object>>> inTable = new HashMap<String, List<Map<String, Object>>>();
			inTable.put("COLLECT", lstTable);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					inTable, null, null);
			
			ResultEntity resultEntity = null;
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (resultEntity != null) {
				if (resultEntity.getTag().equals("1")) // 1成功
				{
					Map<String, String> mapData = resultEntity.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					// Calling on the literal means a null RETVAL yields false instead of throwing.
					if("S".equalsIgnoreCase(returnStatus)){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 查询八大项数据
	 * @param mAccount
	 * @param mTime
	 * @return
	 */
	public List<Blood> getEightInfo(String mAccount, String mTime){

		// Outcomes match the other list readers: null on "E", a tag other than "1", a null
		// response or an exception, and the initial empty list for an unrecognised RETVAL. The
		// account sent is the current user's from MyApplication.
		List<Blood> listBlood = new ArrayList<Blood>();
		try {
			String strMethodName = "getBloodValueByDay";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("DATE", mTime);

			String[] outField = { "RETVAL", "RETMSG"};
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);
			
			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listBlood = null;
					} else if (returnStatus.equals("S")) {
						
						// Walks every output table, not just the first, and adds one Blood per
						// table, filling its type and value from that table's rows.
						List<List<Map<String, Object>>> list = result.getResult().getOutTable();
						for(int i = 0; i < list.size(); i++){
							Blood b = new Blood();
							for(int j = 0; j < list.get(i).size(); j++){
								b.type = (String) (list.get(i).get(j)).get("TYPE");
								b.value = (String) (list.get(i).get(j)).get("VALUE");
							}
							listBlood.add(b);
						}
					}
				} else {
					listBlood = null;
				}
			} else {
				listBlood = null;
			}
			
		} catch (Exception e) {
			listBlood = null;
			e.printStackTrace();
		}
		return listBlood;
	}
	
	/**
	 * 八大项查询（在月视图界面）
	 */
	public List<BloodMonth> getBloodMonthInfo(String mAccount, String mMonth){
		// Parses a month of readings grouped by day. The account comes from the caller, and TYPE
		// is sent empty. Outcomes follow the other list readers.
		List<BloodMonth> listBlood = new ArrayList<BloodMonth>();
		try {
			String strMethodName = "getBloodValueByMonth";
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", mAccount);
			inField1.put("DEVICE", "0");
			inField1.put("MONTH", mMonth);
			// The type filter is sent as an empty string rather than omitted.
			inField1.put("TYPE", "");
			
			String[] outField = { "RETVAL", "RETMSG"};
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();
			
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, null);
			
			OtherManager otherManager = new OtherManager();
			ResultEntity result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
			if (result != null) {
				String strMethod = result.getTag();
				if (strMethod.equals("1")) // 1成功
				{
					Map<String, String> mapData = result.getResult()
							.getOutField();
					String returnStatus = mapData.get("RETVAL");
					String msg = mapData.get("RETMSG");
					if (returnStatus.equals("E"))// S 成功 E失败
					{
						listBlood = null;
					} 
					else if (returnStatus.equals("S")) {
						
						// Each row of the first table maps day keys to lists of TYPE/VALUE maps.
						List<Map<String, Object>> list = result.getResult().getOutTable().get(0);
						for(int i = 0; i < list.size(); i++){
							Set<Map.Entry<String, Object>> entry = list.get(i).entrySet();
							for (Map.Entry<String, Object> map : entry) {
								// One BloodMonth per day entry. Example: a row {"3": [{TYPE:"a",
								// VALUE:"5.6"}, {TYPE:"b", VALUE:"7.1"}]} gives day "3" with two
								// Blood entries. The order of the result follows the row map's
								// iteration, and nothing here sorts by day.
								BloodMonth b = new BloodMonth();
								b.day = map.getKey();
								// Unchecked cast: a day value that is not a list of string maps
								// throws ClassCastException, and the method returns null.
								List<Map<String, String>> listB = (List<Map<String, String>>) map.getValue();
								List<Blood> listB2 = new ArrayList<Blood>();
								for(int j = 0; j < listB.size(); j++){
									Blood bb = new Blood();
									bb.type = listB.get(j).get("TYPE");
									bb.value = listB.get(j).get("VALUE");
									listB2.add(bb);
								}
								b.list = listB2;
								listBlood.add(b);
							}
						}
					}
				} 
				else {
					listBlood = null;
				}
			} else {
				listBlood = null;
			}
				
			} catch (Exception e) {
				listBlood = null;
				e.printStackTrace();
			}
		
		return listBlood;
	}
	
	/**
	 * 根据日期查询八大项数据
	 * @param mDate
	 * @param mAccount
	 * @return
	 */
	public ResultEntity getOneDayBloodInfo(final String mDate, String mAccount){
		// Raw-response form of the getBloodValueByDay request, with the account supplied by the
		// caller; returns null if anything throws.
		String strMethodName = "getBloodValueByDay";
		ResultEntity result = null;
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", mAccount);
			inField1.put("DEVICE", "0");
			inField1.put("DATE", mDate);

			String[] outField = { "RETVAL", "RETMSG"};
			Map<String, String[]> outTableMap = new HashMap<String, String[]>();
			
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, outField, outTableMap);
			
			OtherManager otherManager = new OtherManager();
			result = otherManager.httpCall("http://api.health-app.example/MobileApi",
					inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 查询最近十四天的数据
	 * @return
	 */
	public ResultEntity get14DayBloodInfo() {
		// Sends the current account and a fixed span to getBloodValueByDaysNew, and returns the
		// raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getBloodValueByDaysNew";

			Map<String, Object> inField1 = new HashMap<String, Object>();

			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			// Fixed at "14"; unlike GetBloodValList, the span cannot be chosen by the caller.
			inField1.put("DAYS", "14");

			InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi",inputEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}
	
	/**
	 * 根据环信账号获取环信状态（被邀请邀请）
	 * @return
	 */
	public String getHuanState(String huanUserName){
		// Looks up by chat user name only, with no account, and returns the raw response body or
		// null.
		String resultEntity = null;
		try {
			String strMethodName = "gethxstatusbyhname";
			
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("HNAME", huanUserName);
			inField1.put("DEVICE", "0");
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
			
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultEntity;
	}
	
	/**
	 * 
	 * @param type
	 * @param id
	 * @param fee
	 * @param unitprice
	 * @param num
	 * @param PAYTYPE 支付方式
	 * @return
	 * 
	 */
	public String submitOrder(String type, String id, String fee, String unitprice, String num, String PAYTYPE, String DOCTORID) {
		
		// Places an order through buyActivity with payment type, fee, unit price and quantity for
		// the current account, and returns the raw response body or null. sendPaySuccessRequest
		// calls the same operation with fewer fields and returns a boolean.
		String resultEntity = null;
		String methodName = "buyActivity";
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("TYPE", type);
			inField1.put("ID", id);
			inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			// The payment type string is passed through unchanged.
			inField1.put("PAYTYPE", PAYTYPE);
			inField1.put("FEE", fee);
			inField1.put("DEVICE", "0");
			inField1.put("UNITPRICE", unitprice);
			inField1.put("BUYNUMBER", num);
			
			InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	
	/**
	 * 申请退款
	 * @return
	 */
	public String refundOrder(String orderId, String orderNum, String remark) {
		
		// Identifies the order by id and number and attaches the remark; returns the raw response
		// body or null.
		String resultEntity = null;
		String methodName = "applyRefund";
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ORDERID", orderId);
			inField1.put("DEVICE", "0");
			inField1.put("ORDERNUMBER", orderNum);
			inField1.put("REMARK",remark);
			
			InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	
	/**
	 * 通过场景类别获取场景列表
	 * @param typeid
	 * @param page
	 * @param PAGESIZE
	 * @return
	 */
	public ResultEntity getSceneListByType(String typeid, String page, String PAGESIZE) {
		// Paging values go as the strings given; returns the raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getSceneListByType";
			
			Map<String, Object> inField1 = null;
			inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("TYPEID", typeid);
			inField1.put("PAGE", page);
			inField1.put("PAGESIZE", PAGESIZE);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultEntity;
		
	}
	
	/**
	 * 搜索场景名称
	 * @param typeid
	 * @param searchContent
	 * @return
	 */
	public ResultEntity getSearchScene(String typeid, String searchContent) {
		// The search text is sent as KEYWORD with the type id; returns the raw response or null.
		ResultEntity resultEntity = null;
		try {
			String strMethodName = "getSearchScene";
			
			Map<String, Object> inField1 = null;
			inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("TYPEID", typeid);
			inField1.put("KEYWORD", searchContent);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1,
					null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultEntity;
		
	}
	/**
	 * 根据场景类别获取对应场景详情
	 * @return
	 */
	public String getSceneDetailByID(String typeid) {
		
		// Returns the raw response body for one scene, or null.
		String resultEntity = null;
		String methodName = "getSceneDetailByID";
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			// The parameter named typeid is sent under the key ID.
			inField1.put("ID", typeid);
			
			InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}
	/**
	 * 通过场景ID获取视频详情
	 * @param typeid
	 * @return
	 */
	public String getVideoBySceneID(String typeid) {
		
		// Sends only the scene id and device, with no account; returns the raw response body or
		// null.
		String resultEntity = null;
		String methodName = "getVideoBySceneID";
		try {
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("SCENEID", typeid);
			inField1.put("DEVICE", "0");
			InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
			
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
		
	}

	
	public ResultEntity savePatientInfo(String name, String birthday, String insure, String nation, String address, String SPECIALILLNESS) {

		// Sends the patient details as scalar fields with the current account; returns the raw
		// response or null.
		ResultEntity resultEntity = null;
		String strMethodName = "savePatientInfo";
		try {
			
			Map<String, Object> inField1 = new HashMap<String, Object>();
			inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
			inField1.put("DEVICE", "0");
			inField1.put("NAME", name);
			inField1.put("BIRTHDAY", birthday);
			inField1.put("INSURANCE", insure);
			inField1.put("NATION", nation);
			inField1.put("ADDRESS", address);
			inField1.put("SPECIALILLNESS", SPECIALILLNESS);
			
			InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
			OtherManager otherManager = new OtherManager();
			resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultEntity;
		
	}


public ResultEntity saveMedicalrecord(String type1, String time11, String time12, String drink1, String drink2,
		String type2, String time21, String time22,String type3, String time31, String time32,
		String suger1, String suger2, String suger3,
		String type4, String time41, String time42,
		String weighttype, String weight1, String time52, String weight2) {
	
	// Maps the positional parameters onto scalar keys in an order that differs from the parameter
	// list. Example: drink2 goes to NOCTURIANUM, weight1 to LOSSNUMBER, time52 to LOSSDATE and
	// weight2 to CURRENTWEIGHT. Check the put calls below rather than the parameter names when
	// changing callers.
	ResultEntity resultEntity = null;
	String strMethodName = "saveMedicalrecord";
	try {
		
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		// Reads the medicID field of the current user directly rather than through a getter.
		inField1.put("MEDICALID", MyApplication.getCurrentUser().medicID);
		inField1.put("SYMPTOM1", type1);
		inField1.put("SYMPTOM1KEEPTIME", time11);
		inField1.put("SYMPTOM1AGGRAVATETIME", time12);
		inField1.put("DRINKOFDAY", drink1);
		// The second drink parameter is the one sent as the night-urination count.
		inField1.put("NOCTURIANUM", drink2);
		inField1.put("SYMPTOM2", type2);
		inField1.put("SYMPTOM2KEEPTIME", time21);
		inField1.put("SYMPTOM2AGGRAVATETIME", time22);
		inField1.put("SYMPTOM3", type3);
		inField1.put("SYMPTOM3KEEPTIME", time31);
		inField1.put("SYMPTOM3AGGRAVATETIME", time32);
		inField1.put("FASTINGBLOOD", suger1);
		inField1.put("RANDOMBLOOD", suger2);
		inField1.put("AFTERBLOOD", suger3);
		inField1.put("SYMPTOM4", type4);
		inField1.put("SYMPTOM4KEEPTIME", time41);
		inField1.put("SYMPTOM4AGGRAVATETIME", time42);
		// The weight-loss group: weighttype, weight1, time52 and weight2 fill WEIGHTLOSS,
		// LOSSNUMBER, LOSSDATE and CURRENTWEIGHT in that order.
		inField1.put("WEIGHTLOSS", weighttype);
		inField1.put("LOSSNUMBER", weight1);
		inField1.put("LOSSDATE", time52);
		inField1.put("CURRENTWEIGHT", weight2);
		
		InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

/**
 * 保存现病症状
 * @param inFiled 请求参数
 * @return
 */
public ResultEntity savePresentillness(Map<String, Object> inFiled) {
	
	// Sends the caller's map as the scalar fields unchanged. Nothing is added here, so the caller
	// must include ACCOUNT, DEVICE and any record id. Returns the raw response or null.
	ResultEntity resultEntity = null;
	String strMethodName = "savePresentillness";
	try {
		InputEntity inputEntity = new InputEntity(strMethodName, 
				inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

/**
 * @param keyword 药品关键词
 * @param currentpag 当前页
 * @param pagsize 每页大小
 */
public ResultEntity queryDrugs(String keyword, String currentpag, String pagsize) {
	
	// Page and page size are the strings given; the keyword goes as KEYWORDS. Returns the raw
	// response or null.
	ResultEntity resultEntity = null;
	String strMethodName = "queryDrugs";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("KEYWORDS", keyword);
		inField1.put("PAGE", currentpag);
		inField1.put("PAGESIZE", pagsize);
		
		InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	return resultEntity;
	
}

/**
 * @param medicid 病例号
 * @param fastingblood 空腹血糖
 * @param mealblood 餐后血糖
 * @return
 */
public ResultEntity saveDrugsForPatient(String medicid, String drugsid, String drugsDate, String dose, String usage,
		String islaw, String isbetter, String fastingblood, String mealblood) {
	
	// Links one drug to a medical record with dose, usage and the two blood readings, all as
	// scalar strings; returns the raw response or null.
	ResultEntity resultEntity = null;
	String strMethodName = "saveDrugsForPatient";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		inField1.put("DRUGSID", drugsid);
		inField1.put("DRUGSDATE", drugsDate);
		inField1.put("DOSE", dose);
		inField1.put("USAGE", usage);
		inField1.put("ISLAW", islaw);
		inField1.put("ISBETTER", isbetter);
		inField1.put("FASTINGBLOOD", fastingblood);
		inField1.put("MEALBLOOD", mealblood);
		
		InputEntity inputEntity = new InputEntity(strMethodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

public ResultEntity saveIllnessHistory(Map<String, Object> inFiled) {
	
	// Like savePresentillness, the caller's map is the whole request and nothing is added; returns
	// the raw response or null.
	ResultEntity resultEntity = null;
	String strMethodName = "saveIllnessHistory";
	try {
		InputEntity inputEntity = new InputEntity(strMethodName, 
				inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

/**
 * 获取现病症状
 * @return
 */
public String getNowHistory(String medicid) {
	
	// Reads the record saved through savePresentillness, using the getPresentillness operation,
	// and returns the raw response body or null.
	String resultEntity = null;
	String methodName = "getPresentillness";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 获取疾病史
 * @return
 */
public String getAreHistory(String medicid) {
	
	// Reads the illness history for the given record via getIllnesshistory; returns the raw
	// response body or null.
	String resultEntity = null;
	String methodName = "getIllnesshistory";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

public String getMedicList(String medicid) {
	
	// Lists the drug records attached to the given medical record; returns the raw response body
	// or null.
	String resultEntity = null;
	String methodName = "getDicDrugRecordList";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 获取主要信息
 * @return
 */
public String getMainHistory() {
	
	// Needs only the current account; returns the raw response body or null.
	String resultEntity = null;
	String methodName = "getMedicalrecordForPatient";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 删除用药记录
 * @param medicid
 * @param DRUGRECORDID
 * @return
 */
public String delMedic(String medicid, String DRUGRECORDID) {
	
	// Both the record id and the drug record id are required to identify the entry; returns the
	// raw response body or null.
	String resultEntity = null;
	String methodName = "delDicDrugRecord";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		inField1.put("DRUGRECORDID", DRUGRECORDID);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}



/**
 * 删除订单
 * @param ORDERID
 * @return
 */
public String delOrderByID(String ORDERID) {
	
	// Deletes by order id for the current account; returns the raw response body or null.
	String resultEntity = null;
	String methodName = "delOrderByID";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT",MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("ORDERID", ORDERID);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 保存个人史
 * @param inFiled 请求参数
 * @return
 */
public ResultEntity saveMeHistory(Map<String, Object> inFiled) {
	
	// Caller-built map sent unchanged to savePersonalHistory; the caller supplies ACCOUNT, DEVICE
	// and the record id.
	ResultEntity resultEntity = null;
	String strMethodName = "savePersonalHistory";
	try {
		InputEntity inputEntity = new InputEntity(strMethodName, 
				inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

/**
 * 获取个人史
 * @param medicid
 * @return
 */
public String getMeHistory(String medicid) {
	
	// Reads back the personal history saved through saveMeHistory; returns the raw response body
	// or null.
	String resultEntity = null;
	String methodName = "getPersonalHistory";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 保存家族史
 * @param inFiled 请求参数
 * @return
 */
public ResultEntity saveFamilyHistory(Map<String, Object> inFiled) {
	
	// Caller-built map sent unchanged to saveFamilyhistory; nothing is added here.
	ResultEntity resultEntity = null;
	String strMethodName = "saveFamilyhistory";
	try {
		InputEntity inputEntity = new InputEntity(strMethodName, 
				inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

public String getFamilyHistory(String medicid) {
	
	// Reads the family history for the given record; returns the raw response body or null.
	String resultEntity = null;
	String methodName = "getFamilyhistory";
	try {
		Map<String, Object> inField1 = new HashMap<String, Object>();
		inField1.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inField1.put("DEVICE", "0");
		inField1.put("MEDICALID", medicid);
		
		InputEntity inputEntity = new InputEntity(methodName, inField1, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 保存婚育史
 * @param inFiled 请求参数
 * @return
 */
public ResultEntity saveHerHistory(Map<String, Object> inFiled) {
	
	// Caller-built map sent unchanged to saveMarriagehistory.
	ResultEntity resultEntity = null;
	String strMethodName = "saveMarriagehistory";
	try {
		InputEntity inputEntity = new InputEntity(strMethodName, 
				inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall("http://api.health-app.example/MobileApi", inputEntity);
		
	} catch (Exception e) {
		e.printStackTrace();
	}

	return resultEntity;
	
}

/**
 *  获取婚育史
 * @return
 */
public String getHerHistory() {
	
	// Takes the record id from the current user's getMedicID() instead of a parameter, unlike the
	// other history readers.
	String resultEntity = null;
	String methodName = "getMarriagehistory";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		// The only request in this class whose DEVICE value is "ANDROID" instead of "0".
		inFiled.put("DEVICE", "ANDROID");
		inFiled.put("MEDICALID", MyApplication.getCurrentUser().getMedicID());

		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 保存检查图片
 * @param upLoad
 * @return
 */
public String saveOtherHistory(List<Map<String, Object>> upLoad) {
	
	// The list of picture maps is handed to InputEntity2 as its third argument, with only DEVICE
	// as a scalar field. Returns the raw response body or null.
	String resultEntity = null;
	String methodName = "saveInspectPic";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("DEVICE", "0");
		// InputEntity2 takes the list of maps directly, where InputEntity expects a map of named
		// tables.
		InputEntity2 inputEntity = new InputEntity2(methodName, inFiled, upLoad, null, null);
		
		OtherManager otherManager = new OtherManager();
		resultEntity = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return resultEntity;
	
}

/**
 * 点击某个视频
 * @param moiveID
 * @return
 */
public String clickVedio(String moiveID) {
	
	// Requests one video's detail for the current account via getVideoDetail; returns the raw
	// response body or null.
	String result = null;
	String methodName = "getVideoDetail";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inFiled.put("DEVICE", "0");
		inFiled.put("VIDEOID", moiveID);
		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		
		OtherManager otherManager = new OtherManager();
		result = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return result;
	
}

/**
 * 获取其他图片
 */
public String getInspectPic(String medicid) {
	
	// Sends only the device and record id, with no account; returns the raw response body or null.
	String result = null;
	String methodName = "getInspectPic";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("DEVICE", "0");
		inFiled.put("MEDICALID", medicid);
		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		
		OtherManager otherManager = new OtherManager();
		result = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return result;
	
}

/**
 * 百科获取
 * @param type
 * @param page
 * @return
 */
public String getBaike(String type, String page) {
	
	// The page is sent as the string given, alongside the type and current account.
	String result = null;
	String methodName = "getBaikeList";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("DEVICE", "0");
		inFiled.put("TYPE", type);
		inFiled.put("PAGE", page);
		inFiled.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		
		OtherManager otherManager = new OtherManager();
		result = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return result;
	
}

/**
 * 获取城市科内技能数据
 * @return
 */
public String getCity() {
	
	// Sends only DEVICE; returns the raw text of the lookup data, or null.
	String result = null;
	String methodName = "getCityDoctorskillList";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("DEVICE", "0");
		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		
		OtherManager otherManager = new OtherManager();
		result = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return result;
	
}

/**
 * Same fields and operation as getActivityInfoStr, but read through the httpCall overload that
 * takes the entity first, instead of httpCall2Str.
 */
public String getMontherService(String type, String  id, String doctorId) {
	
	String result = null;
	String methodName = "getActivityInfo";
	try {
		Map<String, Object> inFiled = new HashMap<>();
		inFiled.put("DEVICE", "0");
		inFiled.put("TYPE", type);
		inFiled.put("ID", id);
		inFiled.put("ACCOUNT", MyApplication.getCurrentUser().getAccount());
		inFiled.put("DOCTORID", doctorId);
		InputEntity inputEntity = new InputEntity(methodName, inFiled, null, null, null);
		
		OtherManager otherManager = new OtherManager();
		result = otherManager.httpCall(inputEntity, "http://api.health-app.example/MobileApi");
		
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	return result;
	
}


}
