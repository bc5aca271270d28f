/*
 * Builds a FilterState from five Boolean results, each from kodein.a given a Boolean token and a
 * distinct string.
 */
package app.di.bindings

import app.filter.FilterState
import j8.k_2

internal object FeatureFlagsProvider : (k_2) -> FilterState {

    /**
     * The strings for arguments two to five match those SettingsProvider passes with its
     * like-named flavor tokens; all five are Boolean, so reordering still compiles.
     */
    override fun invoke(singleton: k_2): FilterState =
            FilterState(singleton.kodein.a(FeatureFlagsPlusFlavorToken(), "IS_HENNER_PLUS"),
                            singleton.kodein.a(FeatureFlagsMyFlavorToken(), "IS_MY_HENNER"),
                            singleton.kodein.a(FeatureFlagsMyPartnerFlavorToken(), "IS_MY_UHCG"),
                            singleton.kodein.a(FeatureFlagsXnFlavorToken(), "IS_HENNER_XN"),
                            singleton.kodein.a(FeatureFlagsPartnerFlavorToken(), "IS_HOLLARD"))
}
