package app.json.serializers

/**
 * JSON element holding a primitive value; its string form is [content].
 */
public sealed class JsonPrimitive : h_2() {
    public abstract val content: String

    /**
     * The string form is exactly content, with nothing added around it.
     */
    override fun toString(): String = content

    public companion object {
        public fun serializer(): rl.b_2<JsonPrimitive> = JsonPrimitiveSerializer
    }
}
