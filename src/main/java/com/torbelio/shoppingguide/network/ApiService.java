package com.torbelio.shoppingguide.network;

import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.model.HomeData;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The shop's API: every call is a GET with its route in the parameter "r".
 */
public interface ApiService {

    @GET(".")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<HomeData>> getHomeData(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<List<Goods>>> getHomeGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResponse<HomeData.UserState>> getHomeUserState(@QueryMap Map<String, String> params);
}
