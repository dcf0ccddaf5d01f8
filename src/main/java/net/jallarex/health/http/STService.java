/*
 * Declares the app's HTTP calls for Retrofit to implement at runtime. Every method posts to one
 * relative path, so the server can tell requests apart only by the form fields or multipart parts
 * the caller supplies, plus a Cookie header on one call. A caller fills a string map, invokes the
 * method on the Retrofit-created proxy and subscribes to the returned Observable. The request goes
 * out on subscription, the decoded reply is emitted once, and HTTP or network failures arrive
 * through onError. Methods differ mainly in the bean type the converter decodes each reply into.
 */
package net.jallarex.health.http;

import io.reactivex.Observable;

import java.util.Map;

import net.jallarex.health.http.model.ActivityBean;
import net.jallarex.health.http.model.BindDoctorBean;
import net.jallarex.health.http.model.CollectionArticleBean;
import net.jallarex.health.http.model.CollectionDoctorBean;
import net.jallarex.health.http.model.CollectionVideoBean;
import net.jallarex.health.http.model.DayBloodBean;
import net.jallarex.health.http.model.HosiptalBean;
import net.jallarex.health.http.model.MedicalDataBean;
import net.jallarex.health.http.model.MyOrderBean;
import net.jallarex.health.http.model.NewsListBean;
import net.jallarex.health.http.model.PayResultBean;
import net.jallarex.health.http.model.ReportListBean;
import net.jallarex.health.http.model.SearchBean;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.http.model.StepBean;
import net.jallarex.health.http.model.UserListBean;
import net.jallarex.health.http.model.WikiBean;
import net.jallarex.health.http.model.WikiListBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamDrugEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamFoodEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamSportEntity;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;
import net.jallarex.health.leftmenu.entity.SendEntity;
import net.jallarex.health.leftmenu.entity.StartPhotoBean;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.main.entity.SenceDoctorBean;
import net.jallarex.health.main.entity.SenceHosiptalBean;
import net.jallarex.health.main.entity.ServerAdsEntity;
import net.jallarex.health.medicalrecord.domain.GetIllnessPicBean;
import net.jallarex.health.medicalrecord.domain.GetMedicInfo;
import net.jallarex.health.medicalrecord.domain.GetillnessInfo1Bean;
import net.jallarex.health.record.entity.AllMedicBean;
import net.jallarex.health.record.entity.ExternalNewsBean;
import net.jallarex.health.record.entity.FoodSchemeBean;
import net.jallarex.health.record.entity.MonthBlood;
import net.jallarex.health.record.entity.MonthCommonBean;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.record.entity.NoteEntity;
import net.jallarex.health.record.entity.RandomSugerBean;
import net.jallarex.health.record.entity.SugerMonthBean;
import net.jallarex.health.server.entity.QuickBean;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.wiki.bean.DrugEntity;
import net.jallarex.health.wiki.bean.DrugImgEntity;
import net.jallarex.health.wiki.bean.WikiTypeBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every method returns an RxJava 2 Observable, so the Retrofit instance that creates this service
 * must have an RxJava 2 call adapter factory and a converter able to build each bean type listed
 * here, or Retrofit rejects a method when it is set up.
 */
public interface STService {

    String POST_BASE = "MobileApi/";

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> login(@FieldMap Map<String, String> params);//登陆

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> editpsw(@FieldMap Map<String, String> params);//修改密码

    /**
     * Shares its annotations, path and reply type with login and editpsw, so at the HTTP level
     * these calls differ only in the fields placed in the map.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> register(@FieldMap Map<String, String> params);//注册

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> checkPhone(@FieldMap Map<String, String> params);//验证手机号是否存在

    /**
     * The string is sent as the Cookie header exactly as given, and a null argument makes Retrofit
     * omit the header; it is the only call that carries anything outside the form body.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> checkVerifyCode(@Header("Cookie") String cookie, @FieldMap Map<String, String> params);//验证验证码是否正确

    /**
     * The only call decoding into PayResultBean, so its reply cannot be handled by code written
     * for ResultEntity.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<PayResultBean> buyActivity(@FieldMap Map<String, String> params);//购买活动

    /**
     * Its signature matches register and the other ResultEntity calls exactly, so which server
     * action runs depends entirely on the fields passed in.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> general(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SendEntity> send(@FieldMap Map<String, String> params);

    /**
     * getAds and getAdsStart post identically and differ only in the bean the reply is decoded
     * into.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ServerAdsEntity> getAds(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<StartPhotoBean> getAdsStart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<VideoBean> getVideoList(@FieldMap Map<String, String> params); //视频列表


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> getVideoDetail(@FieldMap Map<String, String> params); //视频详情


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<NewsListBean> getNewsList(@FieldMap Map<String, String> params); //文章列表


    /**
     * Identical to getNewsList apart from the method name; both decode into NewsListBean, so any
     * difference between the two lists comes from the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<NewsListBean> getNewsListNewest(@FieldMap Map<String, String> params); //文章列表


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<HosiptalBean> getSceneListByType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SenceDoctorBean> getDoctorList(@FieldMap Map<String, String> params); //获取客户端获取专家列表

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SenceHosiptalBean> getHosiptalList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<QuickBean> quickask(@FieldMap Map<String, String> params); //快速提问


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<UserBean> getUserInfo(@FieldMap Map<String, String> params); //获取用户信息

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SugerMonthBean> getBloodAbnormalList(@FieldMap Map<String, String> params); //血糖异常


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<StepBean> getBloodMotionList(@FieldMap Map<String, String> params); //步数列表

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ServerStarBean> getBloodStarList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> savePraise(@FieldMap Map<String, String> params); //点赞


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> savePatientInfo(@FieldMap Map<String, String> params); //保存个人信息


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<NoteEntity> getBloodValueByDayNew(@FieldMap Map<String, String> params); //天的列表


    /**
     * Shares MonthBlood with getBloodValueByMonthNew; the span of days covered is decided only by
     * the fields supplied, not by this declaration.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthBlood> getBloodValueByDaysNew(@FieldMap Map<String, String> params); //几天前

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthBlood> getBloodValueByMonthNew(@FieldMap Map<String, String> params); //一月前


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> commitConcernState(@FieldMap Map<String, String> params); //加关注


    /**
     * Posts the same way as savePatientInfo and returns the same type, so the two are
     * distinguished only by their field maps.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveUserInfo(@FieldMap Map<String, String> params); //保存个人信息


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> getCollectState(@FieldMap Map<String, String> params); //获取收藏状态


    /**
     * The three collection calls that follow each decode into their own bean, so a reply from one
     * cannot be read as another.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<CollectionVideoBean> getCollectionVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<CollectionArticleBean> getCollectionArtical(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<CollectionDoctorBean> getCollectionDoctor(@FieldMap Map<String, String> params); //收藏


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<WikiListBean> getBaiKeList(@FieldMap Map<String, String> params); //百科列表


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<WikiBean> getDoctorStyle(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ActivityBean> getActivityList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MyOrderBean> getMyActivity(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> getMyFile(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<BindDoctorBean> getBingDoctor(@FieldMap Map<String, String> params);


    /**
     * Sent as multipart/form-data. The unnamed MultipartBody.Part must carry its own name and
     * headers, while the four RequestBody arguments become parts named param, ACCOUNT, TYPE and
     * DEVICE, each with its body's content type. A null argument leaves that part out. The reply
     * decodes into Object, so callers get whatever the converter yields rather than a typed bean.
     */
    @Multipart
    @POST(POST_BASE)
    Observable<Object> uploadFile(@Part MultipartBody.Part file, @Part("param") RequestBody requestBody, @Part("ACCOUNT") RequestBody account, @Part("TYPE") RequestBody type
            , @Part("DEVICE") RequestBody device);

    /**
     * Form-encoded, unlike uploadFile, so anything it carries has to be packed into string field
     * values.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> uploadPic(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveBloodMotion(@FieldMap Map<String, String> params); //上传运动

    /**
     * Each subscription to a returned Observable sends a fresh request, so resubscribing or
     * retrying a save posts the same values to the server again.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveBloodValue(@FieldMap Map<String, String> params); //上传血糖


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> savefeedback(@FieldMap Map<String, String> params); //发送意见反馈


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<UserListBean> getUserListByAccount(@FieldMap Map<String, String> params);


    /**
     * This and the next five calls carry the same remark but each decodes into its own type, so
     * their replies are not interchangeable.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamGlucoseBean> getSamGlucose(@FieldMap Map<String, String> params); //智能硬件健康数据


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamFoodEntity> getBloodDietT(@FieldMap Map<String, String> params); //智能硬件健康数据


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamSportEntity> getBloodMotionTime(@FieldMap Map<String, String> params); //智能硬件健康数据

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamDrugEntity> getBloodMedicationT(@FieldMap Map<String, String> params); //智能硬件健康数据


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamReferGlucoseBean> getSamReferGlucose(@FieldMap Map<String, String> params); //智能硬件健康数据


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SamWearBean> getSamWear(@FieldMap Map<String, String> params); //智能硬件健康数据

    //病例
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MedicalDataBean> getAllMedicalRecordList(@FieldMap Map<String, String> params);

    /**
     * Returns the same ResultEntity as login; oauthloginbindphone below follows the same pattern,
     * and only their field maps distinguish them from the password-based calls.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> oauthlogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> oauthloginbindphone(@FieldMap Map<String, String> params);

    /**
     * Reads into RandomSugerBean while the matching saveRandowBlood returns only ResultEntity, so
     * a save reports its outcome but not the stored record.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<RandomSugerBean> getRandowBlood(@FieldMap Map<String, String> params); //查询手动添加血糖接口;

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveRandowBlood(@FieldMap Map<String, String> params); //手动保存血糖接口

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<WikiTypeBean> getWikiTypes(@FieldMap Map<String, String> params); //获取百科分类


    /**
     * getBloodMotion, getBloodMedication and getBloodDiet all decode into MonthCommonBean, so one
     * handler can process any of their replies.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthCommonBean> getBloodMotion(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthCommonBean> getBloodMedication(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthCommonBean> getBloodDiet(@FieldMap Map<String, String> params);

    /**
     * Decodes into MonthNote, unlike getBloodValueByDayNew, which returns NoteEntity.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<MonthNote> getBloodList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveFoods(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> commitHealthTest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> delReviewMedicalRecord(@FieldMap Map<String, String> params);


    /**
     * A delete that answers with ResultEntity; the reply is the only confirmation, since nothing
     * else is returned.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> delBloodDietMedicationMotion(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<FoodSchemeBean> getFoodPlan(@FieldMap Map<String, String> params);


    /**
     * The three read calls here pair with saveIllnessInfo1, saveIllnessInfo2 and saveInspectPic
     * below. Each read has its own bean, while every save returns ResultEntity.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<GetillnessInfo1Bean> getIllnessInfo1(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<GetMedicInfo> getIllnessInfo2(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<GetIllnessPicBean> getInspectPic(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveIllnessInfo1(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveIllnessInfo2(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveInspectPic(@FieldMap Map<String, String> params);


    /**
     * Decodes into AllMedicBean, separate from GetMedicInfo returned by getIllnessInfo2, so the
     * two replies need different handling.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<AllMedicBean> getMedicInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<DayBloodBean> getDayBlood(@FieldMap Map<String, String> params);//每日信息


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ReportListBean> getapplyreportlist(@FieldMap Map<String, String> params);

    /**
     * Returns DrugEntity, while saveMedic below returns only ResultEntity.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<DrugEntity> getUseDrug(@FieldMap Map<String, String> params);//获取最新的所用药品名


    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ResultEntity> saveMedic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<DrugImgEntity> getDrugImg(@FieldMap Map<String, String> params);

    /**
     * Decodes into ExternalNewsBean rather than the NewsListBean used by the earlier article
     * lists.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<ExternalNewsBean> getExternalNewsList(@FieldMap Map<String, String> params);

    /**
     * Like every method here, an error status reaches subscribers as an HttpException in onError
     * instead of a decoded SearchBean, and a failed connection arrives there as an IOException.
     */
    @FormUrlEncoded
    @POST(POST_BASE)
    Observable<SearchBean> queryBaike(@FieldMap Map<String, String> params);//查询百科
}
