package app.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.refund.details.RefundDetailsFragment
import app.refund.details.RefundDetailsPresenter
import app.resources.AppNavigator
import app.resources.ViewIds
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.fr.activities.HennerFrApplication
import dornedex.DorneDexFragment
import dornedex.DorneDexPresenter
import dornedex.DorneDexPresenterImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Kodein (KodeinApplication: AppModule, then ObradexModule with overrides) as the screens
 * reach it: extended by the host activity's bindings and by the fragment's overriding module.
 */
@RunWith(RobolectricTestRunner::class)
class AppKodeinTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val appKodein get() = (app as KodeinAware).kodein

    /** The app's Kodein extended as a fragment's injector is in MvpKodeinFragment.onCreate, under an activity. */
    private fun screenKodein(fragmentModule: Kodein.Module): Kodein {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        return Kodein {
            extend(appKodein, true)
            // What AppCompatActivityKodeinAware and SessionActivity bind for their activity.
            bind<Activity>() with instance(activity as Activity)
            bind<FragmentManager>() with instance(activity.supportFragmentManager)
            constant("FRAGMENT_CONTAINER_ID") with ViewIds.fragmentContainer
            import(fragmentModule, true)
        }
    }

    private fun viewOf(presenter: MvpPresenter<*, *>): Any? =
        MvpPresenter::class.java.getDeclaredField("view").apply { isAccessible = true }.get(presenter)

    private fun intField(owner: Any, name: String): Int =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.getInt(owner)

    @Test
    fun dorneDexPresenterComesFromObradexModuleFactoryWithTheFragmentAsView() {
        assertTrue(app is HennerFrApplication)
        val fragment = DorneDexFragment()

        val presenter = screenKodein(fragment.provideOverridingModule()).instance<DorneDexPresenter>()

        assertTrue(presenter is DorneDexPresenterImpl)
        assertSame(fragment, viewOf(presenter as DorneDexPresenterImpl))
        assertTrue(MvpPresenter::class.java.getDeclaredField("navigator").apply { isAccessible = true }
            .get(presenter) is AppNavigator)
    }

    @Test
    fun obradexModuleOverridesTheHennerPlusConstantOfAppModule() {
        assertTrue(appKodein.instance<Boolean>("IS_HENNER_PLUS"))
        // Left as AppModule binds it: ObradexModule does not re-bind this one.
        assertFalse(appKodein.instance<Boolean>("IS_MY_HENNER"))
    }

    @Test
    fun refundDetailsFactoryGetsBothIdsInOrder() {
        val fragment = RefundDetailsFragment.newInstance(7, 42)
        val kodein = screenKodein(fragment.provideOverridingModule())

        val presenter = kodein.with(RefundDetailsPresenter.FactoryParameters(7, 42))
            .instance<app.refund.details.RefundActionsPresenter>()

        assertTrue(presenter is RefundDetailsPresenter)
        assertSame(fragment, viewOf(presenter as RefundDetailsPresenter))
        assertEquals(7, intField(presenter, "refundCountId"))
        assertEquals(42, intField(presenter, "refundActLineId"))
    }
}
