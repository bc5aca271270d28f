package l8

import android.app.Application
import android.content.Context
import com.github.salomonbrys.kodein.TT
import h8.k_2
import com.github.salomonbrys.kodein.bindings.InstanceBinding

/**
 * The Android module of the running application: the Application, also as the Context. The
 * application is set by KodeinApplication before its Kodein is built.
 */
object e_2 {

    @JvmStatic
    lateinit var application: Application

    /** The Android module of [app]. */
    @JvmStatic
    fun a(app: Application): k_2.g_2 = k_2.g_2 {
        a(TT(Application::class.java), null, null).a(InstanceBinding(TT(Application::class.java), app))
        a(TT(Context::class.java), null, null).a(InstanceBinding(TT(Context::class.java), app))
    }

    /** The Android module of the running application. */
    @JvmStatic
    fun b(): k_2.g_2 = a(application)
}
