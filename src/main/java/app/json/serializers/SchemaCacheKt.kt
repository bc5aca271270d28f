package app.json.serializers

/**
 * Each read of this property calls e() on the receiver again; nothing is cached here.
 */
public val a_2.schemaCache: xl.f_2
    get() = this.e()
