/*
 * Presenter contract for the mail-only screen, adding nothing to BasePresenter.
 */
package obradex.mailonly

import com.selvivan.android.mvp.BasePresenter

interface ObradexMailOnlyPresenter : BasePresenter
