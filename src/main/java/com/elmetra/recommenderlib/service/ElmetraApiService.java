/*
 * Declares the Retrofit contract for the recommendation backend. Each method maps to one POST path
 * and sends every argument as a URL query parameter, not as a request body. Each returns an RxJava
 * Observable of the parsed BaseResponse wrapper. Every method carries the same HEAD_RECOMMEND
 * header from ElmetraTvSdkConfig. The paths are relative, so they resolve against whatever base
 * URL the Retrofit instance was built with. Every method except getToken takes usertoken and
 * mandevid, which ElmetraNetManager reads out of the TokenBean that getToken yields. With the
 * RxJava2 call adapter, no request goes out until the returned Observable is subscribed.
 */
package com.elmetra.recommenderlib.service;

import com.elmetra.recommenderlib.config.ElmetraTvSdkConfig;
import com.elmetra.recommenderlib.domain.DetailBean;
import com.elmetra.recommenderlib.domain.PlayBean;
import com.elmetra.recommenderlib.domain.PlayListBean;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.recommenderlib.domain.RanksBean;
import com.elmetra.recommenderlib.domain.SearchBean;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.recommenderlib.domain.TitleBean;
import com.elmetra.recommenderlib.domain.TokenBean;
import com.elmetra.recommenderlib.http.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 推荐后台接口
 */

public interface ElmetraApiService {

    /**
     * 获取Token
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/usertoken")
    Observable<BaseResponse<TokenBean>> getToken();

    /**
     * 推荐接口
     * <p>
     * usertoken：登入token
     * objecttype：资源类型
     * number：一次拿推荐资源的条目
     * mandevid：设备ID
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/userrecommend")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> getRecommend(
            @Query("usertoken") String usertoken,
            @Query("objecttype") String objecttype,
            @Query("number") String number,
            @Query("mandevid") String mandevid
    );

    /**
     * 推荐接口，按各类型的条目数一次拿推荐资源
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/userrecommendonce")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> getRecommendOnce(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("numberlinear") String numberlinear,
            @Query("numbernonlinear") String numbernonlinear,
            @Query("numbervod") String numbervod,
            @Query("numberyoutube") String numberyoutube,
            @Query("numberapvr") String numberapvr
    );
    /**
     * 搜索接口
     * <p>
     * text：搜索关键字
     * <p>
     * descriptionsearch：是否搜索描述
     * <p>
     * exactmatch：是否搜索关键字匹配
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/search")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> searchByKeyword(
            @Query("usertoken") String usertoken,
            @Query("text") String text,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid,
            @Query("pagestart") String pagestart,
            @Query("pagesize") String pagesize,
            @Query("exactmatch") String exactmatch,//精确搜索
            @Query("descriptionsearch") String descriptionsearch
    );

    /**
     * 标题搜索接口
     * <p>
     * text：搜索关键字
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/titlesearch")
    Observable<BaseResponse<List<ProgsBean<List<TitleBean>>>>> searchByTitle(
            @Query("usertoken") String usertoken,
            @Query("text") String text,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid,
            @Query("number") String number
    );

    /**
     * profile接口
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/getuserprofileitems")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> fetchProfile(
            @Query("usertoken") String usertoken,
            @Query("objecttype") String objecttype,
            @Query("providersgroup") String providersgroup,
            @Query("pagestart") String pagestart,
            @Query("pagesize") String pagesize,
            @Query("mandevid") String mandevid
    );

    /**
     * 反馈接口
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/setrecommendationfeedback")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> feedBackUserAction(
            @Query("usertoken") String usertoken,
            @Query("action") String action,
            @Query("objectid") String objectid,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid,
            @Query("actiondate") String actiondate
    );

    /**
     * 获取资源详情
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/detail")
    Observable<BaseResponse<DetailBean>> getDetialByCid(
            @Query("usertoken") String usertoken,
            @Query("objectid") String objectid,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid
    );

    /**
     * 获取合作商列表
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/getsuppliers")
    Observable<BaseResponse<List<Suppliers>>> getSuppliers(
            @Query("usertoken") String usertoken,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid,
            @Query("number") int number
    );


    /**
     * 获取合作商的资源
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/supplieritems")
    Observable<BaseResponse<List<ProgBean>>> getSupplierItems(
            @Query("usertoken") String usertoken,
            @Query("objecttype") String objecttype,
            @Query("mandevid") String mandevid,
            @Query("supplierid") String supplierid,
            @Query("number") int number
    );


    /**
     * 按内容类型分页获取 snapshot
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/snapshot")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> getSnapshot(
            @Query("usertoken") String usertoken,
            @Query("contentype") String contenttype,
            @Query("mandevid") String mandevid,
            @Query("start") int start,
            @Query("size") int size
    );

    /**
     * 按 rankid 获取 snapshot
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/snapshot")
    Observable<BaseResponse<List<ProgsBean<List<ProgBean>>>>> getSnapshot(
            @Query("usertoken") String usertoken,
            @Query("rankid") String rankid,
            @Query("objecttype") String contenttype,
            @Query("mandevid") String mandevid

    );

    /**
     * 获取 KKBOX 排行列表
     */

    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/api/ranks")
    Observable<BaseResponse<List<RanksBean>>> getKkboxRanks(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid
    );

    /**
     * 直播列表
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/channels")
    Observable<BaseResponse<List<PlayBean>>> getChannels(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("size") int size
    );

    /**
     * 专辑列表
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/playlists")
    Observable<BaseResponse<List<PlayListBean>>> getPlayList(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("channeluuid") String channeluuid,
            @Query("size") int size
    );

    /**
     * 专辑列表Detail
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/detail")
    Observable<BaseResponse<List<PlayListBean>>> getPlayDetail(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("channeluuid") String channeluuid,
            @Query("playlistuuid") String playlistuuid,
            @Query("sort") int sort,
            @Query("size") int size
    );

    /**
     * Search列表
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/search")
    Observable<BaseResponse<List<SearchBean>>> getPlaySearch(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * Overloads the four-String getRecommend above, and Java tells the two apart only by parameter
     * types. Two Strings followed by two ints reach api/launcher/getRecommend, while four Strings
     * reach api/api/userrecommend. The int sort and size go out as decimal text, for example
     * sort=1&size=10. Unlike a String parameter, they can never be null, so both are always
     * present in the query. Renaming or retyping either overload can silently move calls to the
     * other endpoint.
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/getRecommend")
    Observable<BaseResponse<List<PlayBean>>> getRecommend(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("sort") int sort,
            @Query("size") int size
    );

    /**
     * Takes the same parameters as the launcher getRecommend, and only the path differs, so mixing
     * up the two methods still compiles and returns the same PlayBean list type.
     * ElmetraNetManager.fetchTrending passes its second argument as sort, and size caps the page
     * length the server is asked for. Both ints go out as decimal query values, for example
     * sort=0&size=20. They can't be left out the way a null String can. The header is the same
     * routing marker as on every other method here, so a new launcher endpoint copied from this
     * one should keep it.
     */
    @Headers(ElmetraTvSdkConfig.HEAD_RECOMMEND)
    @POST("api/launcher/trending")
    Observable<BaseResponse<List<PlayBean>>> getTrending(
            @Query("usertoken") String usertoken,
            @Query("mandevid") String mandevid,
            @Query("sort") int sort,
            @Query("size") int size
    );

}
