/*
 * Presents an owner's raw annotations as resolved annotations on demand. Each raw descriptor is
 * resolved through AnnotationMapper with the shared context and memoized by the storage manager's
 * cache. Lookups by name fall back to mapped annotations, and iteration appends the mapped extra
 * annotation, dropping null results.
 */
package jvm.annotations.lazy

import annotations.Annotations
import annotations.ResolvedAnnotation
import builtins.BuiltinNames
import jvm.annotations.lazy.AnnotationMapper
import names.QualifiedName
import storage.CachedFunction
import structure.AnnotationDescriptor
import structure.AnnotationOwner

class LazyJavaAnnotations(
    private val c: ResolutionContext,
    private val annotationOwner: AnnotationOwner,
    private val includeBuiltins: Boolean = false
) : Annotations {
    private val annotationCache: CachedFunction<AnnotationDescriptor, ResolvedAnnotation> = c.components.storageManager
        .createNullableCache { annotation: AnnotationDescriptor ->
            AnnotationMapper.mapOrResolveAnnotation(annotation, c, includeBuiltins)
        }

    override fun findAnnotation(fqName: QualifiedName): ResolvedAnnotation? {
        val resolvedByCache = annotationOwner.findAnnotation(fqName)
            ?.let(annotationCache)

        // The mapper is consulted when the owner has no annotation by that name or when the cached
        // resolution gives null.
        return resolvedByCache ?: AnnotationMapper.findMappedAnnotation(fqName, annotationOwner, c)
    }

    override fun isEmpty(): Boolean {
        // Counts as empty only when there are no raw annotations and no extra annotation.
        return annotationOwner.annotations.isEmpty() && annotationOwner.hasExtraAnnotation().not()
    }

    /**
     * Resolution stays lazy, running per element as the sequence is consumed.
     */
    override fun iterator(): Iterator<ResolvedAnnotation> = (
        annotationOwner.annotations.asSequence().map(annotationCache) +
            AnnotationMapper.findMappedAnnotation(BuiltinNames.QualifiedNames.extraAnnotation, annotationOwner, c)
        ).filterNotNull().iterator()
}
