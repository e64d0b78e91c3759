package com.elmetra.recommenderlib.service;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.domain.ColumnBean;
import com.elmetra.recommenderlib.domain.RecommendInfo;
import com.elmetra.recommenderlib.domain.RecommendInfoBean;
import com.elmetra.recommenderlib.domain.StoreTokenBean;
import com.elmetra.recommenderlib.http.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints on the store host. Every call is a POST whose arguments go out as URL query
 * parameters, not a body, and each sends the literal header Host: STORE. The server sees the key
 * strings, not the Java names, so getRecommendAppToken sends consumerId under the key comsumerId.
 */
public interface ElmetraStoreApiService {
    /**
     * get recommend apps
     *
     * @param queryToken
     * @param areaCode
     * @param langCode
     * @param columnType
     */
    @POST("BluePortServlets/launcher/getPublicLauncher")
    @Headers({ElmetraTvSdkConfig.HEAD_STORE})
    Observable<BaseResponse<RecommendInfoBean<RecommendInfo>>> getRecommendApp(@Query("queryToken") String queryToken, @Query("areaCode") String areaCode, @Query("langCode") String langCode, @Query("columnType") String columnType);

    /**
     * Get the app list under the column
     *
     * @param queryToken
     * @param areaCode
     * @param langCode
     */
    @POST("BluePortServlets/launcher/columnList")
    @Headers({ElmetraTvSdkConfig.HEAD_STORE})
    Observable<BaseResponse<List<ColumnBean>>> getColumnList(@Query("queryToken") String queryToken, @Query("areaCode") String areaCode, @Query("langCode") String langCode);

    /**
     * Get the queryToken recommended by apps
     *
     * @param productId
     * @param categoryId
     * @param manufacturerId
     * @param langCode
     * @param deviceId
     * @param consumerId
     * @param mac
     * @param profileId
     * @param deviceType
     * @param iconResolution
     * @param screenShotResolution
     */
    @POST("BluePortServlets/api/app/regist")
    @Headers({ElmetraTvSdkConfig.HEAD_STORE})
    Observable<BaseResponse<StoreTokenBean>> getRecommendAppToken(
            @Query("productId") String productId, @Query("categoryId") String categoryId,
            @Query("manufacturerId") String manufacturerId, @Query("langCode") String langCode
            , @Query("deviceId") String deviceId, @Query("comsumerId") String consumerId,
            @Query("mac") String mac, @Query("profileId") String profileId,
            @Query("deviceType") String deviceType, @Query("iconResolution") String iconResolution,
            @Query("screenShotResolution") String screenShotResolution);

    /**
     * Fetches a column's template. The column id goes out under the all-lowercase key columnid,
     * and the response has the same shape as getRecommendApp.
     */
    @POST("BluePortServlets/launcher/template")
    @Headers({ElmetraTvSdkConfig.HEAD_STORE})
    Observable<BaseResponse<RecommendInfoBean<RecommendInfo>>> getTemplate(@Query("queryToken") String queryToken, @Query("columnid") String columnid, @Query("areaCode") String areaCode, @Query("langCode") String langCode);
}
