package app.callback

/** What a tile or a row runs when it is clicked. */
typealias ClickCallback<T> = () -> T
