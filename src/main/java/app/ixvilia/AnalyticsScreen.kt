package app.ixvilia

/**
 * Screens tagged for the in-app tracking: the name sent with the tag, and the fragments (class
 * simple names, subclasses included) that show the screen.
 */
enum class AnalyticsScreen(val screenName: String, vararg val fragmentNames: String) {
    AUTHENTICATION("Authentification", "BasicAuthentFragment"),
    HOME("Accueil", "DashboardFragment"),
    REFUND("Remboursements", "RefundListFragment"),
    OBRADEX("Demande de remboursement", "ObradexFormFragment"),
    NETWORK("Réseau", "PelviFenFavoritesFragment", "PelviFenListFragment2"),
    ACCOUNT("Mon compte", "BaseBeneficiaryFragment"),
    CONTRACT_DETAIL("Detail contrat", "ContractDetailsFragment"),
    MY_DOCUMENTS_GUARANTEES("Mes documents garanties", "MyDocumentsFragment");

    companion object {
        /** The screen a fragment shows, by its class or one of its superclasses; null when untracked. */
        @JvmStatic
        fun of(fragmentClass: Class<*>): AnalyticsScreen? {
            var type: Class<*>? = fragmentClass
            while (type != null) {
                values().firstOrNull { type!!.simpleName in it.fragmentNames }?.let { return it }
                type = type.superclass
            }
            return null
        }
    }
}
