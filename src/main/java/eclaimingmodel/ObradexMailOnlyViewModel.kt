package eclaimingmodel

/**
 * The e-claim screen shown when claims can only be sent by post: its title and the address of the
 * management unit to post them to.
 */
data class ObradexMailOnlyViewModel(
    val title: String,
    val managementUnitAddress: String,
)
