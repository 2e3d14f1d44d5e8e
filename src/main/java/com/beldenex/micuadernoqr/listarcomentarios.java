/*
 * Retrofit declarations for the two read services. Each is a form POST carrying one id field and
 * hands the raw Response to an asynchronous Callback.
 */
package com.beldenex.micuadernoqr;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface listarcomentarios {

    @FormUrlEncoded
    @POST("/comentarios.php")
    void miscomentarios(@Field("id") String user, Callback<Response> callback);
    @FormUrlEncoded
    @POST("/noticia.php")
    void misnoticias(@Field("id") String user, Callback<Response> callback);

}
