package resources

/**
 * The navigator the contract screens are given: the app's AttachmentListView (AppNavigator).
 */
typealias Navigator = app.resources.AttachmentListView
