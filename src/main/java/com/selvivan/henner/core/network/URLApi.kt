package com.selvivan.henner.core.network

import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetURLTeladocRequest
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import mh.g_2
import re.d_2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Obtenir des URL
 */
interface URLApi {

    /**
     * Uses the overhaul request wrapper, and its path sits under reseaux-soins rather than a
     * URL-specific prefix.
     */
    @POST("reseaux-soins/recuperer-url-teladoc")
    fun getURLTeladoc(
        @Body getURLTeladocReq: GenericOverhaulRequest<GetURLTeladocRequest>
    ): g_2<d_2<HennerNetResponse<GetURLTeladocResponse>>>

}
