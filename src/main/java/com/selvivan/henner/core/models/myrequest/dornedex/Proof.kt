/*
 * File record with name, MIME type and base64Flux text, converted to JSON by its LoganSquare
 * mapper.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Proof {

  @JsonField var fileName = ""
  @JsonField var mimeType = ""
  @JsonField var base64Flux = ""

}
