/*
 * Retrofit declaration that posts a suggestion's text as one form field and passes the raw
 * Response to an asynchronous Callback.
 */
package com.beldenex.micuadernoqr;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface subirSugerencia {
    @FormUrlEncoded
    @POST("/sugerencia.php")
    void subirSugerencia(@Field("sugerencia") String sugerencia,Callback<Response> callback);


}
