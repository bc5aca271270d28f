package serialization.module

/**
 * A shared module whose five constructor arguments are empty maps.
 */
internal val EMPTY: SerializersModuleBase = SerializersModuleImpl(
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap()
)
