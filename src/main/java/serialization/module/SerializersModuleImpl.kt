package serialization.module

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * A module made of its registrations: the contextual providers by class, the polymorphic
 * subclass serializers of each base class (by class, and by serial name for reading), and the
 * default serializer and deserializer providers of each base class.
 */
internal class SerializersModuleImpl(
    private val contextualProviders: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val defaultSerializerProviders: Map<KClass<*>, (Any) -> SerializationStrategy<Any>?>,
    private val polymorphicNamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val defaultDeserializerProviders: Map<KClass<*>, (String?) -> DeserializationStrategy<Any>?>
) : SerializersModuleBase() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? =
        contextualProviders[kClass]?.provide(typeArgumentsSerializers) as? KSerializer<T>

    /**
     * The subclass registered under the serial name wins; otherwise the base class's default
     * deserializer provider decides, and null means none applies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <Base : Any> getPolymorphic(baseClass: KClass<in Base>, serializedClassName: String?): DeserializationStrategy<out Base>? {
        val registered = polymorphicNamedSerializers[baseClass]?.get(serializedClassName) as? KSerializer<out Base>
        if (registered != null) return registered
        val defaultProvider = defaultDeserializerProviders[baseClass] as? (String?) -> DeserializationStrategy<out Base>?
        return defaultProvider?.invoke(serializedClassName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun installInto(builder: SerializersModuleBuilder) {
        contextualProviders.forEach { (kClass, provider) ->
            when (provider) {
                is SerializerProvider.SingleSerializerProvider ->
                    builder.registerSerializer(kClass as KClass<Any>, provider.serializer as KSerializer<Any>)
                is SerializerProvider.FunctionSerializerProvider ->
                    builder.registerContextualProvider(kClass as KClass<Any>, provider.provider)
            }
        }
        polymorphicSerializers.forEach { (baseClass, subclasses) ->
            subclasses.forEach { (actualClass, serializer) ->
                builder.registerPolymorphic(baseClass as KClass<Any>, actualClass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
        defaultSerializerProviders.forEach { (baseClass, provider) ->
            builder.registerDefaultPolymorphic(baseClass as KClass<Any>, provider)
        }
        defaultDeserializerProviders.forEach { (baseClass, provider) ->
            builder.registerDefaultDeserializer(baseClass as KClass<Any>, provider)
        }
    }
}
