package app.json.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

/**
 * Base class for serializer that uses intermediate representation of deserialized value,
 * specifically a JSON element, for its transformation
 */
public abstract class JsonTransformingSerializer<T : Any>(private val tSerializer: DeserializationStrategy<T>) : DeserializationStrategy<T> {
    /**
     * Final, so subclasses change only transform: the whole element is read, transformed, then
     * decoded with tSerializer.
     */
    final override fun deserialize(decoder: Decoder): T {
        val input = decoder as JsonDecoder
        val tree = input.decodeJsonElement()
        val transformed = transform(tree)
        return input.json.decodeFromJsonElement(tSerializer, transformed)
    }

    /**
     * Transformation function that allows to modify an incoming Json element before actual deserialization
     */
    protected abstract fun transform(element: JsonElement): JsonElement

    /**
     * The descriptor is tSerializer's own.
     */
    override val descriptor: SerialDescriptor get() = tSerializer.descriptor
}
