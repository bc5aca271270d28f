/*
 * Reads the next element from a Json decoder and returns it only when it is a JsonPrimitive; any
 * other element throws JsonDecodingException. The descriptor names the primitive type with STRING
 * kind. The suppressions let the file use the library's internal exception class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * Deserializes a JSON primitive; any other JSON element is rejected.
 */
public object JsonPrimitiveSerializer : DeserializationStrategy<JsonPrimitive> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.serialization.json.JsonPrimitive",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // asJsonDecoder fails for a decoder that does not come from the Json format.
        val result = decoder.asJsonDecoder().decodeJsonElement()
        // The error names the element's class and passes its JSON text as input, with -1 as the
        // offset.
        if (result !is JsonPrimitive) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        return result
    }
}
