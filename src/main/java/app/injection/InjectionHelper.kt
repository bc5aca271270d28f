package app.injection

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.TypeToken
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import javax.inject.Inject
import javax.inject.Named

/**
 * Field injection from a Kodein: `InjectionHelper.create(kodein).inject(this)` sets every field
 * annotated with javax.inject.Inject (of the object's class and its superclasses) to the instance
 * of the field's type, tagged with the field's javax.inject.Named value if it has one.
 */
object InjectionHelper {

    @JvmStatic
    fun create(kodein: Kodein): FieldInjector = FieldInjector(kodein)

    @JvmStatic
    fun inject(kodein: Kodein): FieldInjector = FieldInjector(kodein)

    class FieldInjector(private val kodein: Kodein) {

        fun inject(target: Any) {
            var type: Class<*>? = target.javaClass
            while (type != null && type != Any::class.java) {
                type.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) && !Modifier.isStatic(it.modifiers) }
                        .forEach { injectField(target, it) }
                type = type.superclass
            }
        }

        private fun injectField(target: Any, field: Field) {
            val tag = field.getAnnotation(Named::class.java)?.value
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            field.set(target, kodein.Instance(TT(field.genericType) as TypeToken<Any>, tag))
        }
    }
}
