package app.reimbursement

import app.core.settings.UserPrefs

/**
 * Keeps the e-claim flags in the user preferences, so they survive a restart of the app.
 */
class PersistedFlagStore : FlagStore {

    override fun isFlag(): Boolean = UserPrefs.isDoNotShowAgainChecked()

    override fun setFlag(flag: Boolean) {
        UserPrefs.setDoNotShowAgainChecked(flag)
    }

    override fun clearFlag() {
        UserPrefs.setObradexAdvertisingEnabled(false)
    }
}
