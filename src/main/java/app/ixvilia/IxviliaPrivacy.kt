package app.ixvilia

import app.callbacks.DataCollectionSettings

/**
 * The member's consent to the in-app tracking. Turning it off also forgets the member's id held.
 */
class IxviliaPrivacy : DataCollectionSettings {

    override fun setDataCollectionEnabled(enabled: Boolean) {
        IxviliaState.dataCollectionEnabled = enabled
        if (!enabled) {
            IxviliaState.clearUser()
        }
    }
}
