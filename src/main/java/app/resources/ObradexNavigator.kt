package app.resources

/**
 * The navigation the e-claim screens drive, under the name the app module binds it: the
 * activity's [AppNavigator] seen as an [AttachmentListView].
 */
typealias ObradexNavigator = AttachmentListView
