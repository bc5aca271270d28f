package app.state

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the app stands: starting (no screen past the splash yet), at the login, or logged in.
 */
enum class AppState { STARTING, NOT_LOGGED_IN, LOGGED_IN }

enum class AppStateEvent { ON_SESSION_END }

/**
 * Holds the app state for the process; deep links are dispatched on it and caches listen to its events.
 */
class AppStateManager {

    private val events = PublishSubject.create<AppStateEvent>()

    var state: AppState = AppState.STARTING
        private set

    fun appStateEvents(): Observable<AppStateEvent> = events

    /**
     * The activity reached after a successful authentication has started.
     */
    fun onTargetStarted() {
        state = AppState.LOGGED_IN
    }

    /**
     * The session is over: back to the login, and listeners drop what belonged to the session.
     */
    fun reset() {
        state = AppState.NOT_LOGGED_IN
        events.onNext(AppStateEvent.ON_SESSION_END)
    }
}
