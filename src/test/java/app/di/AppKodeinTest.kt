package app.di

import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Kodein (KodeinApplication: AppModule, then ObradexModule with overrides): the override that
 * no job test tells apart (the cookie settings' tracking switch counts only for this variant).
 */
@RunWith(RobolectricTestRunner::class)
class AppKodeinTest {

    @Test
    fun obradexModuleOverridesTheHennerPlusConstantOfAppModule() {
        val appKodein = (RuntimeEnvironment.getApplication() as KodeinAware).kodein
        assertTrue(appKodein.instance<Boolean>("IS_HENNER_PLUS"))
        // Left as AppModule binds it: ObradexModule does not re-bind this one.
        assertFalse(appKodein.instance<Boolean>("IS_MY_HENNER"))
    }
}
