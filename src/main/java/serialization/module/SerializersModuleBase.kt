package serialization.module

import cj.d_2
import li.p_2
import rl.a_2
import rl.b_2

/**
 * Looks up contextual and polymorphic serializers; [installInto] hands the registrations to a
 * [SerializersModuleBuilder].
 */
internal sealed class SerializersModuleBase {
    /**
     * A null result means nothing matches, so callers can fall back.
     */
    abstract fun <T : Any> getContextual(kClass: d_2<T>, typeArgumentsSerializers: List<b_2<*>> = p_2.h()): b_2<T>?
    abstract fun <Base : Any> getPolymorphic(baseClass: d_2<in Base>, serializedClassName: String?): a_2<out Base>?

    abstract fun installInto(builder: SerializersModuleBuilder)
}
