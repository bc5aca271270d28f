package app.json.serializers

import sl.u

/**
 * Deserializes a JSON object as a map of string keys to JSON elements.
 */
public object JsonObjectSerializer : rl.b_2<s_2> {
    private object JsonObjectDescriptor : tl.f_2 by sl.i(String.u(), j_2).descriptor {
        private const val serialName: String = "kotlinx.serialization.json.JsonObject"

        /**
         * The only member changed from the delegated map descriptor; it returns the JsonObject
         * serial name.
         */
        override fun a(): String = serialName
    }

    override val descriptor: tl.f_2
        get() = JsonObjectDescriptor

    override fun deserialize(decoder: ul.d_2): s_2 {
        b(decoder)
        return s_2(
            sl.i(String.u(), j_2)
                .deserialize(decoder)
        )
    }

}
