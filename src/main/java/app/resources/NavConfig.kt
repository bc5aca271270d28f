package app.resources

/**
 * The navigator as the tab pages receive it.
 */
interface NavConfig
