/*
 * Presenter contract joining the base presenter lifecycle with the screen's user actions.
 */
package app.obradex.remotetransmission

import com.selvivan.android.mvp.BasePresenter

interface RemoteTransmissionPresenter : BasePresenter, RemoteTransmissionActions
