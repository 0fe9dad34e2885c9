/*
 * Retrofit endpoints, all POST with a JSON body and relative to the base URL that HttpUtils uses.
 * The return types are plain DataResponse values, produced by the call adapter installed there.
 * Calls made while logged in carry the token header, which is how userFeatures, createOrder and
 * the other calls identify the user.
 */
package com.jaltanor.net.net.common;

import com.jaltanor.net.net.BaseDto;
import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.CreateOrderDto;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.CountryVO;
import com.jaltanor.net.net.common.vo.LoginVO;
import com.jaltanor.net.net.common.vo.OrderVO;
import com.jaltanor.net.net.common.vo.ProductVO;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's API. Each call blocks until the server answers (run it off the main thread) and never
 * throws: a failure is a failed DataResponse.
 */
public interface CommonApiService {
    @POST("api/configs")
    DataResponse<Map<String, String>> configs(@Body BaseDto dto);

    /**
     * Answers with a LoginVO, as login does.
     */
    @POST("api/register")
    DataResponse<LoginVO> register(@Body LoginDto dto);

    @POST("api/login")
    DataResponse<LoginVO> login(@Body LoginDto dto);

    /**
     * The answer's data is untyped; only success and msg are of use.
     */
    @POST("api/cancelAccount")
    DataResponse<Object> cancelAccount(@Body BaseDto dto);

    @POST("api/userFeatures")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    @POST("api/products")
    DataResponse<List<ProductVO>> products(@Body BaseDto dto);

    /**
     * The returned OrderVO carries payType and the payInfo that PayDao hands to the provider.
     */
    @POST("api/createOrder")
    DataResponse<OrderVO> createOrder(@Body CreateOrderDto dto);

    /**
     * Asks the server for an order's payStatus, using the order number given in PayEvent.
     */
    @POST("api/orderStatus")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    /**
     * Returns one page; SearchScenicSpotDto's pageIndex picks which.
     */
    @POST("api/searchScenicSpot")
    DataResponse<PagedList<ScenicSpotVO>> searchScenicSpot(@Body SearchScenicSpotDto dto);

    @POST("api/countries")
    DataResponse<List<CountryVO>> countries(@Body BaseDto dto);
}
