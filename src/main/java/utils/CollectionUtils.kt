package utils

/** Collections shared by the view models. */
object CollectionUtils {

    /** An empty read-only list. */
    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
