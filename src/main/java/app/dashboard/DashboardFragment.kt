package app.dashboard

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.base.DashboardFragment2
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
  private val spanCount = 3

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    context?.let{
      AppSettings.initialize(it)
    }
    // The handler must exist before the first run, or the runnable's postDelayed calls do nothing.
    handler = Handler()
    // Runs the first check at once; later checks are scheduled through the handler.
    refreshRunnable.run()

    activity?.let { Relationship.register(it) }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes only queued polling runs; the delayed resume posted inside the runnable is a
    // separate callback.
    handler?.removeCallbacks(refreshRunnable)

  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  //endregion

  //region OVERRIDES


  override fun showUserName(firstName: String, lastName: String) {
    view?.findViewById<TextView>(DashboardIds.welcomeText)?.let {
      // Only the first name follows the welcome text.
      it.text = formatText(resources.getString(R.string.obradex_dashbord_welcome) + " $firstName")
    }
  }

  override fun showError(errorMessage: String) {
    super.showError(errorMessage)
    dataLoaded = false
  }

  override fun bindDashboardViewModel(viewModel: RefundState) {
    super.bindDashboardViewModel(viewModel)
    dataLoaded = true
  }

  override fun getSpanCount(): Int {
    return spanCount
  }

  override fun createRefundsController() {

    refundsEpoxyController = DashboardRefundHennerPlusEpoxyController(
      { presenter.onRefundsHeaderClicked() },
      { visibility, size -> presenter.onRefundClicked(visibility, size) },
      { presenter.onNewRefundClicked() },
      { presenter.onRefundsRetryClicked() })
  }

  override fun createTilesController() {
    tilesEpoxyController = DashboardTilesHennerPlusEpoxyController(
            { presenter.onCardTileClicked() },
            { presenter.onContactTileClicked() },
            { requestStoragePermission { presenter.onCertificateDownloadClicked() } },
            { requestStoragePermission { presenter.onDocumentDownloadClicked() } },
            { presenter.onNetworkTileClicked() },
            { presenter.onGuaranteesTileClicked() },
            { presenter.onProfileTileClicked() },
            { retryLoading() },
            { presenter.onMessagesTileClicked() } )
  }

  override fun showLanguageFlag() {

    val background  = view?.findViewById<ImageView>(DashboardIds.backgroundImage)
    background!!.setBackgroundResource(R.drawable.bg_pm_home_background_new)

  }

  override fun setLoadingState(loading: Boolean) {
    when(refundsEpoxyController) {
      is DashboardRefundHennerPlusEpoxyController -> (refundsEpoxyController as DashboardRefundHennerPlusEpoxyController).setLoading(loading)
    }

    // Rebuild the refund models so the new loading flag is shown.
    refundsEpoxyController.requestModelBuild()
    super.setLoadingState(loading)
  }

  override fun isProfileImageEnabled(): Boolean {
    return pendingRefresh
  }

  //endregion

  // region AUTO REFRESH
  private var dataLoaded: Boolean? = null

  private val refreshDelay: Long = 2000
  private var pendingRefresh = false

  private val refreshRunnable = object : Runnable {
    override fun run() {
      // Polls until the dashboard data is loaded, then resumes the pending request
      if (dataLoaded != null && Relationship.getPendingRequest() != null && Relationship.getSession() != null) {
        // When the last load failed (false), polling stops and the pending request is not resumed.
        if (dataLoaded == true) {
          // Resumes once, 2000 ms later; the runnable does not repost itself on this path.
          handler?.postDelayed({
            // The delayed callback can fire after the fragment has left its activity, so the
            // activity is checked before casting.
            if (activity != null)
              Relationship.resumePendingRequest(activity as AppCompatActivity)
          }, refreshDelay)
        }

      } else if (Relationship.getResult() != null && dataLoaded != null && Relationship.getSession() != null) {
        // nothing left to wait for, stop polling
      } else {
        // Neither a pending request nor a result is ready yet, so check again after refreshDelay.
        handler?.postDelayed(this, refreshDelay)
      }
    }
  }
  //endregion
}
