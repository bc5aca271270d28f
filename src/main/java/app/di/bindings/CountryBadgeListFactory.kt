package app.di.bindings

import app.obradex.ObradexPresenter
import j8.f_2

/**
 * Builds an ObradexPresenter from five lookups, then the Int index, then the Boolean flag. The
 * flag uses tag OBRADEX_SHOW_COUNTRY, the same tag as CountryBadgeFactory.
 */
internal val CountryBadgeListFactory: (f_2, Int) -> ObradexPresenter = { kodeinFactory, index ->
    ObradexPresenter(
        kodeinFactory.kodein.a(CountryBadgeListDaoBinding, null),
        kodeinFactory.kodein.a(CountryBadgeListClientBinding, null),
        kodeinFactory.kodein.a(CountryBadgeListSchedulerBinding, null),
        kodeinFactory.kodein.a(CountryBadgeListDispatcherBinding, null),
        kodeinFactory.kodein.a(CountryBadgeListLoggerBinding, null),
        index,
        kodeinFactory.kodein.a(CountryBadgeListFlagBinding, "OBRADEX_SHOW_COUNTRY")
    )
}
