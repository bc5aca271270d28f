package app.resources

/**
 * The per-activity message display the screens look up; ActivityMessageDisplay is the one bound.
 */
typealias StateAndMessagesDisplayer = MessageView
