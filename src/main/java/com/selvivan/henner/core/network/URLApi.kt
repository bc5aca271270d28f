/*
 * Declares one Retrofit POST that sends a GenericOverhaulRequest and gets a Teladoc URL response
 * inside the shared envelope.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetURLTeladocRequest
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Obtenir des URL
 */
interface URLApi {

    /**
     * The body uses the overhaul wrapper, not GenericAuthenticatedRequest, so its JSON shape
     * follows that mapper.
     */
    @POST("reseaux-soins/recuperer-url-teladoc")
    fun getURLTeladoc(
        @Body getURLTeladocReq: GenericOverhaulRequest<GetURLTeladocRequest>
    ): Observable<Result<HennerNetResponse<GetURLTeladocResponse>>>

}
