package app.json.serializers

/**
 * Base class for serializer that uses intermediate representation of deserialized value,
 * specifically a JSON element, for its transformation
 */
public abstract class JsonTransformingSerializer<T : Any>(private val tSerializer: rl.b_2<T>) : rl.b_2<T> {
    /**
     * Final, so subclasses change only transform: the whole element is read, transformed, then
     * decoded with tSerializer.
     */
    final override fun deserialize(decoder: ul.d_2): T {
        val input = decoder.c()
        val tree = input.i()
        val transformed = transform(tree)
        return input.y().a(tSerializer, transformed)
    }

    /**
     * Transformation function that allows to modify an incoming Json element before actual deserialization
     */
    protected abstract fun transform(element: h_2): h_2

    /**
     * The descriptor is tSerializer's own.
     */
    override val descriptor: tl.f_2 get() = tSerializer.descriptor
}
