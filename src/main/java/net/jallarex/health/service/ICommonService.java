/*
 * Declares the app's common service contract, covering slides and ads, login and registration,
 * blood pressure and glucose records, doctor consultation, medical history, articles, orders and
 * scenes. Most calls return a ResultEntity wrapper. Others return typed entity lists, a single
 * Patient or FoodSchemeEntity, a bare String or a boolean, so callers must handle each shape
 * separately. The interface holds no state and imposes no call order. No method is void: every one
 * returns its result directly rather than through a callback.
 */
package net.jallarex.health.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.entity.Blood;
import net.jallarex.health.entity.BloodMonth;
import net.jallarex.health.entity.Contactor;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.entity.FaqRecord;
import net.jallarex.health.entity.FoodSchemeEntity;
import net.jallarex.health.entity.Paper;
import net.jallarex.health.entity.Patient;
import net.jallarex.health.entity.RegisterEntity;
import net.jallarex.health.entity.VipService;
import net.jallarex.health.http.ResultEntity;

/**
 * 公用服务类接口
 */
public interface ICommonService {
    ResultEntity getSlideList(String type);//根据类型获取幻灯片
    ResultEntity getAds();//获取广告
    ResultEntity checkPhone(String phone);//验证手机号是否存在
    ResultEntity checkVerifyCode(String code, String phone, String state);//验证验证码
    ResultEntity oauthlogin(Map<String, Object> loginDate);//校验登录
    ResultEntity delUserMobile(String userid, String mobile);//移除常用电话
    ResultEntity SaveUserMobile(Contactor contactor);//添加常用电话或邮箱
    ResultEntity editBloodLimit(String userId, String typeId, String bloodMi, String bloodMax);//修改血压阈值或血糖阈值
    ResultEntity Savefeedback(String content, String userId);//保存意见反馈
    ResultEntity GetDoctorDetail(String doctorId);//获取医生详情
    ResultEntity SaveUserInfo(String username, String sex, String birthday, String high, String weight, String idCard, String address,String userId, String remark);//保存个人信息
    ResultEntity get14DayBloodInfo();//获取14天内血糖血压最大，最小值
    ResultEntity getQuestionTest(String testId);//获取试题
    /**
     * totalAnswer is a list of String-keyed maps, submitted together with the total score and the
     * result remark.
     */
    ResultEntity subMitTest(String testId, String userId, ArrayList<Map<String, String>> totalAnswer,String totalScore,String resultRemark,String ret,String code,String remark,String alertMessage);//提交答案
    ResultEntity GetBloodValList(String id,int textSpinner);//获取对应警告值列表
    ResultEntity GetNewsInfo(String id);//获取新闻详情
    ResultEntity GetBloodValByMonthList(String id, String day);//根据年月日来和用户id来获取用户的血糖，血压，脉搏，体温等数值
    ResultEntity GetMyProFile();//获取个人信息
    ResultEntity Register(String username, String password, String mobile, String type);//注册
    ResultEntity savePatientInfo(String name,String sex,String birthday,String phone,String idCard,String address);//保存患者信息
    ArrayList<Paper> GetPaperList(String type);//获取知晓型健康管理文章列表
    ArrayList<Contactor> GetContactorList();//获取常用电话列表
    ArrayList<Paper> GetExternalNewsList(String categoryId);//获取对应的新闻列表
    Patient GetUserInfo();//根据登录信息获取用户信息
    /**
     * Values come as two untyped lists, dataResult and dataTxtResult, each paired by name with its
     * own unit string, unit and dataTXTUnit.
     */
    ResultEntity  SaveBloodValue(String userId, String datatype, String time, String timeType, List<Object> dataResult,String TXT_GLUTYPE,List<Object> dataTxtResult,String ll ,String is_auth ,String unit ,String dataTXTUnit);//保持血糖数值
    ResultEntity askDoctorInfo(String doctorId,String askContent,String userId);//咨询医生
    ArrayList<FaqRecord> GetAskDoctorList();//获取咨询记录
    ResultEntity getAskList(String userId,String doctorId);//获取个人咨询记录
    /**
     * Paged: pageIndex and pageSize select one slice of the records between sender and revicer.
     */
    ResultEntity getMessageRecord(String sender, String revicer, int pageIndex,int pageSize);//获取聊天记录
    ArrayList<Paper> GetCollectList(String userId);//获取收藏列表
    /**
     * The history getters from here on return a plain String instead of a ResultEntity, leaving
     * any parsing to the caller.
     */
    String getFamilyHistory(String id);//获取家族史
    String getMainHistory();//获取主要健康问题记录
    String getMeHistory(String id);//获取个人
    /**
     * Same shape as getMeHistory: it takes an id and returns the record as a String.
     */
    String getNowHistory(String id);
    String getHuanState(String id);//获取患者环境
    String getAreHistory(String  id);//获取询问资料
    /**
     * Returns a raw List, so its elements have no declared type and callers must cast them.
     */
    List getVideoList();//获取视频列表
    ResultEntity queryDrugs(String ret,String code,String remark);//根据关键字查询药品信息
    /**
     * The only method here that declares a checked exception, so every caller must catch or
     * rethrow Exception.
     */
    ResultEntity uploadPic(String bit, File str) throws Exception;//上传图片
    ResultEntity saveDrugsForPatient(String a,String b,String c,String d,String e,String f,String g,String h,String i);//为病人保存选择的药品的信息
    List<BloodMonth> getBloodMonthInfo(String startDate, String endDate);//获取某年某月的血压和血糖信息
    /**
     * Returns only a boolean, so the reason for a false result is not passed back through this
     * interface.
     */
    boolean sendPaySuccessRequest(String p, String i, String ret ,String code);//调用支付成功接口
    String CommitFoodPlan(String foodPlan,String type);//提交饮食计划
    FoodSchemeEntity getFoodPlan(String date,String type);//查询饮食计划
    String CommitSportPaln(String sportinfo);//运动计划提交
    List<Blood> getEightInfo(String date,String typeId);//八点检测

    ArrayList<Doctor> getCollectListDoctor(String patientId);//获取收藏的医生列表
    ResultEntity getOneDayBloodInfo(String startDate,String type);//获取某天的血糖信息
    String submitOrder(String patientId,String addressId,String servicetype,String remark,String drugid);//提交订单
    ArrayList<VipService> getVipServiceList();//获取会员服务列表
    String getSceneDetailByID(String sceneId);//获取场景详情
    String getVideoBySceneID(String sceneId);//获取场景相关视频列表
    boolean getConcernState(String patientId,String doctorId,String ret);//获取病人是否关注该医生
    String delMedic(String id,String p);//移除常用医生
    boolean commitConcernState(String p,String id,String ret,String code);//关注该医生
    String refundOrder(String id,String p,String sd);//申请退单
    ArrayList<Doctor> GetDoctorList(String i,String p,String pictype);//获取医生列表
    String getMyVipServiceList();//获取个人会员列表
    /**
     * Takes twenty-one String parameters. Arguments must follow this declared order exactly,
     * because they all share one type and the compiler cannot catch a swap.
     */
    ResultEntity saveMedicalrecord(String CardNO, String Age,String AgeType , String Weight, String doctorId, String Height, String IntakeCondition, String LeftVolume, String MedicationUse, String Sex, String SystolicBloodPressure, String DiastolicBloodPressure, String ba, String ba2, String ba3, String ba4, String ba5, String ba6, String ba7, String ba8, String BestValue);//保存病历
    boolean checkExistActivity(String p,String liveId,String ret);//是否参与过此次会议
    ResultEntity checkTest(String axf,String fax );//判断是否已填写过此问卷
    ResultEntity getActivityInfo(String p,String id);//获取会议信息
    ResultEntity getSceneListByType(String id,String p,String ret);//获取场景列表
    ResultEntity getSearchScene(String p,String id);//获取场景搜索列表
    /**
     * Takes the whole registration as one RegisterEntity, unlike Register above, which takes
     * separate strings.
     */
    ResultEntity DoRegiste(RegisterEntity regEntity);//注册
    String getMedicList(String ret);//获取个人常用医生类表
    ResultEntity CollectNewsInfo(String id,String id1,String type);//收藏或者取消收藏新闻信息
    ResultEntity GetCollectState(String id);//获取新闻的收藏状态
    ResultEntity UpdatePassword(String p,String p1,String p3);//修改密码
    /**
     * These four history savers each take a loosely typed Map<String, Object>, so field names and
     * value types are agreed only between caller and implementation.
     */
    ResultEntity saveIllnessHistory(Map<String, Object> map);//保存既往史
    ResultEntity savePresentillness(Map<String, Object> map);//保存现病史
    ResultEntity saveFamilyHistory(Map<String, Object> map);//保存家族史
    ResultEntity saveMeHistory(Map<String, Object> map);//保存个人史
    ResultEntity editAnamnesis(String history);//编辑病史
    /**
     * Takes only the phone number and, like most methods here, returns a ResultEntity.
     */
    ResultEntity send(String phone);
}
