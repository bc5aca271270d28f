/*
 * Customizes the inherited dashboard with a three-column grid, a welcome greeting, the home
 * background, list controllers that forward taps to the presenter, and a loading flag. It also
 * polls every 2000 ms until the dashboard data has loaded or failed and a relationship session
 * exists. showDashboard and showError set dataLoaded, which the poll reads.
 */
package app.dashboard

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dashboard2.DashboardFragment as DashboardFragment2
import app.di.DashboardIds
import app.refund.model.RefundState
import app.relationship.Relationship
import app.settings.AppSettings
import app.text.formatText
import com.selvivan.henner.fr.fragments.dashboard.epoxy.controller.DashboardRefundHennerPlusEpoxyController
import com.selvivan.henner.fr.fragments.dashboard.epoxy.controller.DashboardTilesHennerPlusEpoxyController
import fr.henner.R

class DashboardFragment : DashboardFragment2() {

  //region LIFECYCLE

  private var handler: Handler? = null
  override val spanCount = 3

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context?.let{
      AppSettings.initialize(it)
    }
    // The handler is created before the first run because the poll posts through handler?; if it
    // were null, nothing would be posted and polling would never start.
    handler = Handler()
    refreshRunnable.run()

    activity?.let { Relationship.register(it) }
  }

  override fun onDestroy() {
    super.onDestroy()
    // This removes only reposts of refreshRunnable itself; the delayed resume lambda that the poll
    // posts is a separate Runnable.
    handler?.removeCallbacks(refreshRunnable)

  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  //endregion

  //region OVERRIDES


  override fun showUserName(firstName: String, lastName: String) {
    view?.findViewById<TextView>(DashboardIds.welcomeText)?.let {
      // The greeting is the resource string, a space and the first name, passed through
      // formatText; nothing is set when the view is absent.
      it.text = formatText(resources.getString(R.string.obradex_dashbord_welcome) + " $firstName")
    }
  }

  override fun showError(errorMessage: String) {
    super.showError(errorMessage)
    // False tells the poll that loading ended in an error, so a pending request is never resumed.
    dataLoaded = false
  }

  override fun showDashboard(viewModel: RefundState) {
    super.showDashboard(viewModel)
    dataLoaded = true
  }

  override fun createRefundsController() {

    refundsEpoxyController = DashboardRefundHennerPlusEpoxyController(
      { presenter.onFaqClicked() },
      { visibility, size -> presenter.onPageChanged(visibility, size) },
      { presenter.onRefundClicked() },
      { presenter.loadFrozenRefunds() })
  }

  override fun createTilesController() {
    // The add-refund and settings taps hand their presenter call to requestStoragePermission as a
    // lambda; the retry tap calls retryLoading.
    tilesEpoxyController = DashboardTilesHennerPlusEpoxyController(
            { presenter.onContactClicked() },
            { presenter.onOpenBeneficiary() },
            { requestStoragePermission { presenter.onAddRefundClicked() } },
            { requestStoragePermission { presenter.onSettingsClicked() } },
            { presenter.onSupportClicked() },
            { presenter.onRefundsClicked() },
            { presenter.onEclaimClicked() },
            { retryLoading() },
            { presenter.onObradexClicked() } )
  }

  override fun showLanguageFlag() {

    val background  = view?.findViewById<ImageView>(DashboardIds.backgroundImage)
    background!!.setBackgroundResource(R.drawable.bg_pm_home_background_new)

  }

  override fun setLoading(loading: Boolean) {
    // Only the Henner Plus refund controller carries a loading flag; other controller types skip
    // it, but the rebuild below still runs.
    when(refundsEpoxyController) {
      is DashboardRefundHennerPlusEpoxyController -> (refundsEpoxyController as DashboardRefundHennerPlusEpoxyController).loading = loading
    }

    refundsEpoxyController.requestModelBuild()
    super.setLoading(loading)
  }

  override val isProfileImageEnabled: Boolean
    get() = pendingRefresh

  //endregion

  // region AUTO REFRESH
  private var dataLoaded: Boolean? = null

  private val refreshDelay: Long = 2000
  private var pendingRefresh = false

  private val refreshRunnable = object : Runnable {
    override fun run() {
      // Polls until the dashboard data is loaded, then resumes the pending request
      if (dataLoaded != null && Relationship.getPendingRequest() != null && Relationship.getSession() != null) {
        // With dataLoaded true, a pending request and a session, one resume is posted 2000 ms
        // later and polling stops; with dataLoaded false, nothing is posted.
        if (dataLoaded == true) {
          handler?.postDelayed({
            if (activity != null)
              Relationship.resumePendingRequest(activity as AppCompatActivity)
          }, refreshDelay)
        }

      } else if (Relationship.getResult() != null && dataLoaded != null && Relationship.getSession() != null) {
        // nothing left to wait for, stop polling
      } else {
        // Polling continues while dataLoaded is null, the session is missing, or neither a pending
        // request nor a result exists.
        handler?.postDelayed(this, refreshDelay)
      }
    }
  }
  //endregion
}
