/*
 * Builds a lazily resolving annotation view for an owner from this context.
 */
package jvm.annotations.lazy

import annotations.Annotations
import structure.AnnotationOwner

fun ResolutionContext.createLazyAnnotations(
    annotationsOwner: AnnotationOwner
): Annotations {
    return LazyJavaAnnotations(this, annotationsOwner)
}
