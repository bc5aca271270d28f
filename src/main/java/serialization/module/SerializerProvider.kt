/*
 * Models how a contextual serializer is produced. One variant returns a fixed serializer, and the
 * other computes one from the type-argument serializers. Callers only call provide and never
 * branch on the variant.
 */
package serialization.module

import kotlinx.serialization.KSerializer

internal sealed class SerializerProvider {
    abstract fun provide(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    /**
     * Ignores the type-argument serializers. Equality and hash depend only on the held serializer,
     * so two providers holding equal serializers count as the same.
     */
    class SingleSerializerProvider protected constructor() : SerializerProvider() {
        lateinit var serializer: KSerializer<*>
            private set

        override fun provide(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = serializer

        override fun equals(other: Any?): Boolean {
            if (other !is SingleSerializerProvider) {
                return false
            }
            return other.serializer == serializer
        }

        override fun hashCode(): Int {
            return serializer.hashCode()
        }
    }

    /**
     * Has no equals override, so two instances are equal only when they are the same object.
     */
    class FunctionSerializerProvider protected constructor() : SerializerProvider() {
        lateinit var provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>
            private set

        override fun provide(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = provider(typeArgumentsSerializers)
    }
}
