package serialization.module

import li.k0_2

/**
 * A shared module whose five constructor arguments all come from k0_2.h().
 */
internal val EMPTY: SerializersModuleBase = SerializersModuleImpl(
    k0_2.h(),
    k0_2.h(),
    k0_2.h(),
    k0_2.h(),
    k0_2.h()
)
