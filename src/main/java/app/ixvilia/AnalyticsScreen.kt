package app.ixvilia

/**
 * Screens tagged through InAppTagController when they are shown. screenName is the tag sent.
 */
enum class AnalyticsScreen(val screenName: String) {
    AUTHENTICATION("authentication"),
    HOME("home"),
    REFUND("refund"),
    OBRADEX("obradex"),
    NETWORK("network"),
    ACCOUNT("account"),
    CONTRACT_DETAIL("contract_detail"),
    MY_DOCUMENTS_GUARANTEES("my_documents_guarantees")
}
