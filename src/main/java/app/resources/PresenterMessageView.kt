/*
 * Joins BaseView<P> with MessageView; P is contravariant, bounded by BasePresenter.
 */
package app.resources

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.BaseView

interface PresenterMessageView<in P: BasePresenter>: BaseView<P>, MessageView
