/*
 * Declares two Retrofit calls for frozen refund statements. One reads a list of Donnee items
 * through an Rx Single, and the other sends a modification through a plain Call.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.network.request.GelesDegelesRequest
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.GelesDegelesResponse
import com.selvivan.henner.core.network.response.HennerNetListResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Remboursements geles API
 */
interface JalvaRioApi {

    /**
     * The path is relative, so it resolves against the Retrofit base URL. The Single emits once
     * for each request.
     */
    @POST("remboursements/recuperer-decomptes-geles")
    fun getJalvaRio(
        @Body authReq: GenericAuthenticatedRequest<GelesDegelesRequest>
    ): Single<Result<HennerNetListResponse<Donnee>>>

    /**
     * The segment is marked encoded, so apiPath goes into the URL exactly as written and any
     * slashes in it act as path separators. The caller builds the raw RequestBody itself.
     */
    @POST("{apiPath}/remboursements/modifier-decompte-gele")
    fun modifyJalvaRio(@Path(value = "apiPath", encoded = true) apiPath: String, @Body body: RequestBody): Call<HennerNetResponse<GelesDegelesResponse>>

}
