/*
 * Declares the Retrofit endpoints for personal, marriage and family history data, health archives
 * and blood glucose data. Each method returns a cold RxJava2 Observable, so a request is sent only
 * when the result is subscribed. Lookups are GETs keyed by a record or user id passed as a query
 * parameter. Edits are form-encoded POSTs whose map entries become form fields. The exception is
 * saveBloodRange, which posts a caller-built RequestBody whose content type the caller sets.
 */
package net.jallarex.health.http;

import io.reactivex.Observable;

import java.util.Map;

import net.jallarex.health.bean.BloodRangeBean;
import net.jallarex.health.bean.CGMInstruBean;
import net.jallarex.health.bean.ReportListBean;
import net.jallarex.health.http.model.ArchivesListBean;
import net.jallarex.health.http.model.BaseBean;
import net.jallarex.health.http.model.FamilyDataBean;
import net.jallarex.health.http.model.MarryInfoBean;
import net.jallarex.health.http.model.PersonalBean;
import net.jallarex.health.http.model.RecordCountBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取个人信息
     */
    @GET("/api/person/edit")
    Observable<PersonalBean> getPersonalInfo(@Query("record_id") String recordId);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("api/person/update")
    Observable<BaseBean> updatePersonalInfo(
            @FieldMap Map<String, String> map);

    /**
     * 保存个人信息
     */
    @FormUrlEncoded
    @POST("/api/person/store")
    Observable<BaseBean> savePersonalInfo(@FieldMap Map<String, String> map);

    /*婚姻接口*/

    /**
     * 获取婚姻接口
     */
    @GET("/api/marriage/edit")
    Observable<MarryInfoBean> getMarryInfo(@Query("record_id") String recordId);

    /**
     * 保存婚姻接口
     */
    @FormUrlEncoded
    @POST("/api/marriage/store")
    Observable<BaseBean> storeMarry(@FieldMap Map<String, String> map);

    /**
     * 更新婚姻接口
     */
    @FormUrlEncoded
    @POST("/api/marriage/update")
    Observable<BaseBean> updateMarry(
            @FieldMap Map<String, String> map);

    /* 家族史 */

    /**
     * 获取家族史
     */
    @GET("/api/family/edit")
    Observable<FamilyDataBean> getFamilyData(@Query("record_id") String recordId);

    /**
     * 保存家族史
     */
    @FormUrlEncoded
    @POST("/api/family/store")
    Observable<BaseBean> storeFamilyHis(@FieldMap Map<String, String> map);

    /**
     * 更新家族史
     */
    @FormUrlEncoded
    @POST("/api/family/update")
    Observable<BaseBean> updateFamily(@FieldMap Map<String, String> map);






    /*健康档案*/

    /**
     * 获取归档记录
     */
    @GET("/api/record/new/getList")
    Observable<ArchivesListBean> getArchivesList();

    /**
     * 删除档案
     */
    @FormUrlEncoded
    @POST("/api/record/new/delete")
    Observable<BaseBean> deleteArchives(@FieldMap Map<String, String> map);



    /*CGM*/
    /**
     * 获取血糖范围
     */
    @GET("/api/bloodGlucose/bloodContrast/getList")
    Observable<BloodRangeBean> getBloodRange(@Query("user_id")String user_id);

    /**
     * 保存血糖范围
     */
    @POST("/api/bloodGlucose/bloodContrast/store")
    Observable<BloodRangeBean> saveBloodRange(@Body RequestBody body);


    /**
     * 获取操作说明列表
     */
    @GET("/api/method/list")
    Observable<CGMInstruBean> getCGMInstructions();

    /**
     * 获取血糖检测统计
     */
    @GET("/api/bloodGlucose/bloodTest/statistics")
    Observable<RecordCountBean> getRecountListData(@Query("user_id")String user_id);

    /**
     * 获取报告列表
     */
    @GET("/api/bloodGlucose/getPrintList")
    Observable<ReportListBean> getReportList(@Query("user_id")String user_id);



}
