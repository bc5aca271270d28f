/*
 * Holds one LoganSquare-serialized string, idAyantDroit, empty until assigned.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetURLTeladocRequest {

    @JsonField
    var idAyantDroit: String = ""

}
