/*
 * Bundles resolution components, a type parameter resolver and default qualifiers that are
 * computed lazily. moduleDescriptor and storageManager are read through components on each access,
 * while one LazyTypeResolver is built from this context at construction.
 */
package jvm.annotations.lazy

import qualifiers.TypeQualifiers
import types.LazyTypeResolver

class ResolutionContext(
    val components: ResolutionComponents,
    val typeParameterResolver: TypeParameterResolver,
    val delegateForDefaultTypeQualifiers: Lazy<TypeQualifiers?>
) {
    val defaultTypeQualifiers: TypeQualifiers? by delegateForDefaultTypeQualifiers
    val moduleDescriptor get() = components.module
    val storageManager get() = components.storageManager
    val typeResolver = LazyTypeResolver(this, typeParameterResolver)
}
