package serialization.module

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * SerializersModuleBase.installInto passes its registrations to an implementation of this
 * interface.
 */
interface SerializersModuleBuilder {

    /**
     * Registers [actualSerializer] for [actualClass] as a subclass of [baseClass] for polymorphic serialization.
     */
    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        actualSerializer: KSerializer<Sub>
    )

    /**
     * Registers [serializer] for [kClass] through a contextual provider that always returns it.
     */
    fun <T : Any> registerSerializer(kClass: KClass<T>, serializer: KSerializer<T>) {
        // The lambda ignores the type-argument serializers, so a generic class gets this one
        // serializer whatever its arguments are.
        registerContextualProvider(kClass) { serializer }
    }

    /**
     * Registers default polymorphic serializer for given [baseClass].
     */
    fun <Base : Any> registerDefaultPolymorphic(baseClass: KClass<Base>, defaultSerializerProvider: (value: Base) -> SerializationStrategy<in Base>?)

    /**
     * Registers a contextual serializer provider for [kClass].
     */
    fun <T : Any> registerContextualProvider(kClass: KClass<T>, provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>)

    /**
     * Registers a default deserializer in the polymorphic scope of [baseClass].
     */
    fun <Base : Any> registerDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (className: String?) -> DeserializationStrategy<out Base>?)
}
