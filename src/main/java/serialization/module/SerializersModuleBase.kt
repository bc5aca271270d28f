package serialization.module

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

/**
 * Looks up contextual and polymorphic serializers; [installInto] hands the registrations to a
 * [SerializersModuleBuilder].
 */
internal sealed class SerializersModuleBase {
    /**
     * A null result means nothing matches, so callers can fall back.
     */
    abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<T>?
    abstract fun <Base : Any> getPolymorphic(baseClass: KClass<in Base>, serializedClassName: String?): DeserializationStrategy<out Base>?

    abstract fun installInto(builder: SerializersModuleBuilder)
}
