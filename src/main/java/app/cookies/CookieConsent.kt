package app.cookies

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells whoever listens (the screens showing the cookie banner) that the member's consent choices
 * changed.
 */
class CookieConsent {

    private val updates = PublishSubject.create<Unit>()

    val consentUpdates: Observable<Unit> = updates

    fun onConsentUpdated() {
        updates.onNext(Unit)
    }
}
