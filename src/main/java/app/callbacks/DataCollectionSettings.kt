package app.callbacks

/**
 * Controls whether data collection is enabled.
 */
interface DataCollectionSettings {
    /**
     * Update the enabled status of the data collection settings.
     *
     * @param enabled whether data collection can be performed or not.
     */
    fun setDataCollectionEnabled(enabled: Boolean)
}
