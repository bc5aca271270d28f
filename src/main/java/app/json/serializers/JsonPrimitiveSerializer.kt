package app.json.serializers

/**
 * Deserializes a JSON primitive; any other JSON element is rejected.
 */
public object JsonPrimitiveSerializer : rl.b_2<JsonPrimitive> {
    override val descriptor: tl.f_2 = tl.c(
        "kotlinx.serialization.json.JsonPrimitive",
        tl.e_2.i_2
    )

    override fun deserialize(decoder: ul.d_2): JsonPrimitive {
        val result = decoder.c().i()
        // Any other element kind fails here; the message names its class and the error carries its
        // text.
        if (result !is JsonPrimitive) throw xl.d(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        return result
    }
}
