/*
 * A Retrofit interface whose calls all go to the base URL. The route and every other argument
 * travel in the query map, which callers pass through InterceptorForPro.buildParams first. Each
 * method returns a cold Observable, so nothing is sent until it is subscribed to. Most answers are
 * BaseResponse envelopes whose data Gson maps to the model type shown.
 */
package com.torbelio.shoppingguide.network;

import com.torbelio.shoppingguide.model.NineData;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.model.PersonalCenterData;
import com.torbelio.shoppingguide.model.HomeData;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.model.RushBuyRoundBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The shop's API: every call is a GET with its route in the parameter "r".
 */
public interface ApiService {

    /**
     * The path "." resolves against the base URL to the base URL itself, so only the "r" parameter
     * tells the routes apart.
     */
    @GET(".")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    /**
     * Unlike the others, this answer is not wrapped in BaseResponse; ResponseCategoryProNew is
     * mapped as the whole body.
     */
    @GET(".")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<NineData>> getNineIndex(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<NineData.GoodsPage>> getNineGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * CollectPresenterImpl calls this with the route collect/delete and the ids joined by commas,
     * and it reads only the status of the answer.
     */
    @GET(".")
    Observable<BaseResponse<Integer>> deleteCollect(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods>>> getDdqGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<PersonalCenterData>> getPersonalCenter(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<HomeData>> getHomeData(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods>>> getHomeGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<HomeData.UserState>> getHomeUserState(@QueryMap Map<String, String> params);
}
