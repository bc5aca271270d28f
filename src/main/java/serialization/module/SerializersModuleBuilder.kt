package serialization.module

import cj.d_2
import rl.a_2
import rl.b_2
import rl.g_2

/**
 * SerializersModuleBase.installInto passes its registrations to an implementation of this
 * interface.
 */
interface SerializersModuleBuilder {

    /**
     * Registers [actualSerializer] for [actualClass] as a subclass of [baseClass] for polymorphic serialization.
     */
    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: d_2<Base>,
        actualClass: d_2<Sub>,
        actualSerializer: b_2<Sub>
    )

    /**
     * Registers [serializer] for [kClass] through a contextual provider that always returns it.
     */
    fun <T : Any> registerSerializer(kClass: d_2<T>, serializer: b_2<T>) {
        // The lambda ignores the type-argument serializers, so a generic class gets this one
        // serializer whatever its arguments are.
        registerContextualProvider(kClass) { serializer }
    }

    /**
     * Registers default polymorphic serializer for given [baseClass].
     */
    fun <Base : Any> registerDefaultPolymorphic(baseClass: d_2<Base>, defaultSerializerProvider: (value: Base) -> g_2<in Base>?)

    /**
     * Registers a contextual serializer provider for [kClass].
     */
    fun <T : Any> registerContextualProvider(kClass: d_2<T>, provider: (typeArgumentsSerializers: List<b_2<*>>) -> b_2<*>)

    /**
     * Registers a default deserializer in the polymorphic scope of [baseClass].
     */
    fun <Base : Any> registerDefaultDeserializer(baseClass: d_2<Base>, defaultDeserializerProvider: (className: String?) -> a_2<out Base>?)
}
