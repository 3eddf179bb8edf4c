/*
 * Retrofit endpoint that posts a body to ads_data and returns the raw response.
 */
package com.AllaVex.fastsecureVPNproxy.GetData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API_Interface {

    @POST("ads_data")
    Call<ResponseBody> AdsGet_Data(@Body RequestBody body);
}
