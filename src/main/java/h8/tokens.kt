package h8

import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.TypeToken

/** Type tokens from Java. */
object d0_2 {
    @JvmStatic
    fun <T> a(type: Class<T>): TypeToken<T> = TT(type)
}
