/*
 * Declares the app's server API for Retrofit. Every method is a POST to a relative path, resolved
 * against the base URL of whichever Retrofit instance creates this interface. Each returns a cold
 * RxJava Observable of the BaseResponse envelope, so no request is sent until something
 * subscribes. Methods that take a RequestBody send it unchanged, and the rest send a POST with no
 * body.
 */
package com.ixdebex.android.inscription.api.service;

import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.model.MemberShipInfo;
import com.ixdebex.android.inscription.model.MemberShipRightInfo;
import com.ixdebex.android.inscription.model.OrderInfo;
import com.ixdebex.android.inscription.model.OrderSignInfo;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.ixdebex.android.inscription.ui.member.MembershipCardInfo;
import com.ixdebex.android.inscription.ui.member.RewardNumInfo;
import com.ixdebex.android.inscription.ui.model.BannerInfo;
import com.ixdebex.android.inscription.ui.model.GetCodeInfo;
import com.ixdebex.android.inscription.ui.model.PageInfo;
import com.ixdebex.android.inscription.ui.reward.IncomeDetailInfo;
import com.ixdebex.android.inscription.ui.reward.RelatedInfo;

import io.reactivex.Observable;

import java.util.List;

import me.hz.framework.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call is a POST to the path named like the method; bodies are the JSON the caller builds.
 */
public interface HttpService {

    @POST("sendCode")
    Observable<BaseResponse<GetCodeInfo>> sendCode(@Body RequestBody body);

    @POST("login")
    Observable<BaseResponse<LoginResponse>> login(@Body RequestBody body);

    @POST("logout")
    Observable<BaseResponse<String>> logout();

    @POST("queryBannerList")
    Observable<BaseResponse<List<BannerInfo>>> queryBannerList();

    /**
     * queryTaibenList and queryTaibenListByKeyword share the reply type PageInfo of
     * InscriptionInfo, so a single paging path can handle both.
     */
    @POST("queryTaibenList")
    Observable<BaseResponse<PageInfo<InscriptionInfo>>> queryTaibenList(@Body RequestBody body);

    @POST("queryTaibenListByKeyword")
    Observable<BaseResponse<PageInfo<InscriptionInfo>>> queryTaibenListByKeyword(@Body RequestBody body);

    /**
     * A BaseResponse of String reads result as a string, so for these write calls the envelope's
     * code is the part that matters.
     */
    @POST("publishTaiben")
    Observable<BaseResponse<String>> publishTaiben(@Body RequestBody body);

    @POST("editTaiben")
    Observable<BaseResponse<String>> editTaiben(@Body RequestBody body);

    @POST("deleteTaiben")
    Observable<BaseResponse<String>> deleteTaiben(@Body RequestBody body);

    /**
     * Takes no body, and the reply is a single MemberShipInfo rather than a page.
     */
    @POST("memberCheck")
    Observable<BaseResponse<MemberShipInfo>> memberCheck();

    @POST("memberRights")
    Observable<BaseResponse<MemberShipRightInfo>> memberRights(@Body RequestBody body);

    /**
     * Returns a plain List rather than a PageInfo, so this reply carries no page index or totals.
     */
    @POST("queryAll")
    Observable<BaseResponse<List<MembershipCardInfo>>> queryAll(@Body RequestBody body);

    @POST("reduceFreeNum")
    Observable<BaseResponse<String>> reduceFreeNum();

    /**
     * Unlike reduceFreeNum, which also takes no body, this reply carries a RewardNumInfo instead
     * of a bare String.
     */
    @POST("adNotify")
    Observable<BaseResponse<RewardNumInfo>> adNotify();

    @POST("commitInvalidationCode")
    Observable<BaseResponse<String>> commitInvalidationCode(@Body RequestBody body);

    @POST("relatedInfo")
    Observable<BaseResponse<RelatedInfo>> relatedInfo();

    /**
     * earnDetail and teamInfo both return pages of IncomeDetailInfo, so one PageInfo handling can
     * load either.
     */
    @POST("earnDetail")
    Observable<BaseResponse<PageInfo<IncomeDetailInfo>>> earnDetail(@Body RequestBody body);

    @POST("teamInfo")
    Observable<BaseResponse<PageInfo<IncomeDetailInfo>>> teamInfo(@Body RequestBody body);

    @POST("withdrawApply")
    Observable<BaseResponse<String>> withdrawApply(@Body RequestBody body);

    /**
     * The reply holds only the server's orderId for the new order.
     */
    @POST("placeOrder")
    Observable<BaseResponse<OrderInfo>> placeOrder(@Body RequestBody body);

    /**
     * The reply is an OrderSignInfo holding the signed fields for either payment channel.
     */
    @POST("pay")
    Observable<BaseResponse<OrderSignInfo>> pay(@Body RequestBody body);
}
