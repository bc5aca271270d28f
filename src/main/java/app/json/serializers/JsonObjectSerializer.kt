/*
 * Deserializes a JSON object by reading it as a map from String keys to JsonElement values, then
 * wrapping that map in a JsonObject.
 */
package app.json.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Deserializes a JSON object as a map of string keys to JSON elements.
 */
public object JsonObjectSerializer : DeserializationStrategy<JsonObject> {
    /**
     * Every descriptor member is taken from the map serializer's descriptor except serialName.
     * Schema lookups therefore see the JsonObject name, while the structure stays map-shaped.
     */
    private object JsonObjectDescriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElement.serializer()).descriptor {
        private const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonObject"

        override val serialName: String = SERIAL_NAME
    }

    override val descriptor: SerialDescriptor
        get() = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        // The cast throws ClassCastException for a decoder that is not a JsonDecoder, so this
        // strategy works only with the Json format.
        decoder as JsonDecoder
        return JsonObject(
            MapSerializer(String.serializer(), JsonElement.serializer())
                .deserialize(decoder)
        )
    }

}
