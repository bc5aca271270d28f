package app.filter

/**
 * The flavour flags of the build the app runs as, in the order the Kodein provider passes them
 * (tags IS_HENNER_PLUS, IS_MY_HENNER, IS_MY_UHCG, IS_HENNER_XN, IS_HOLLARD).
 */
class FilterState(
    val isHennerPlus: Boolean,
    val isMyHenner: Boolean,
    val isMyUhcg: Boolean,
    val isHennerXn: Boolean,
    val isHollard: Boolean
)
