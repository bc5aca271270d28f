/*
 * Presents a reflected Java parameter, made of its type, annotation array, optional name and
 * vararg flag, as a ValueParameter, with annotation lookup passed on to ReflectAnnotations. isRaw
 * is always false, and name is null when no name string was given.
 */
package app.reflect

import java.lang.annotation.Annotation
import model.ValueParameter
import names.FqName
import names.Name

class ReflectJavaValueParameter(
    override val type: ReflectJavaType,
    private val reflectAnnotations: Array<out Annotation>,
    private val reflectName: String?,
    override val isVararg: Boolean
) : ReflectJavaElement(), ValueParameter {

    override val isRaw: Boolean
        get() = false

    override fun findAnnotation(fqName: FqName): ReflectJavaAnnotation? =
        ReflectAnnotations.findAnnotation(reflectAnnotations, fqName)

    override fun getAnnotations(): List<ReflectJavaAnnotation> =
        ReflectAnnotations.getAnnotations(reflectAnnotations)

    override val name: Name?
        get() = reflectName?.let { Name.fromString(it) }

    override fun toString(): String {
        // "vararg " appears only for vararg parameters, and a missing name prints as "null".
        return "${ReflectJavaValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
    }
}
