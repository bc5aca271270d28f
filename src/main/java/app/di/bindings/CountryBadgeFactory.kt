package app.di.bindings

import app.obradex.detail.ObradexDetailPresenterImpl
import j8.f_2

/**
 * Builds an ObradexDetailPresenterImpl. The Int index goes sixth and the Boolean flag goes last,
 * looked up with tag OBRADEX_SHOW_COUNTRY.
 */
internal val CountryBadgeFactory: (f_2, Int) -> ObradexDetailPresenterImpl = { kodeinFactory, index ->
    ObradexDetailPresenterImpl(
        kodeinFactory.kodein.a(CountryBadgeDaoBinding, null),
        kodeinFactory.kodein.a(CountryBadgeClientBinding, null),
        kodeinFactory.kodein.a(CountryBadgeSchedulerBinding, null),
        kodeinFactory.kodein.a(CountryBadgeDispatcherBinding, null),
        kodeinFactory.kodein.a(CountryBadgeLoggerBinding, null),
        index,
        kodeinFactory.kodein.a(CountryBadgeFlagBinding, "OBRADEX_SHOW_COUNTRY")
    )
}
