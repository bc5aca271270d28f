/*
 * Presenter for the dashboard screen. On each resume it pushes access flags, badges and the
 * beneficiary header to the view, then loads the refund list off the main thread and handles the
 * result on the main thread. A refund success builds the dashboard state and starts a second fetch
 * for frozen statements, which are added to that state when they arrive. The two lateinit fields
 * are set only by a refund success, so loadFrozenRefunds and onRefundClicked need one to have
 * happened first. Every subscription is handed to autoDispose or addToAutoDisposeList.
 */
package app.dashboard2

import android.util.Log
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.user.Gender
import app.analytics.HomeTracking
import app.core.settings.UserPrefs
import app.ixvilia.AnalyticsScreen
import app.callbacks.InAppTagController
import app.conversation.ConversationRepository
import app.refund.decompte.JalvaRioRepository
import app.refund.mapping.RefundMapper
import app.refund.model.RefundState
import app.refund.model.RefundSummary
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import app.resources.PresenterMessageView
import app.rx.handle
import app.rx.onUnhandledError
import obradex.presenter.ObradexPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The five booleans are fixed at construction: the four access flags are sent to the view on every
 * resume, and three of them also decide whether the intro may show.
 */
class DashboardPresenter(view: DashboardView,
                         navigator: AttachmentListView,
                         private val refundManager: RefundRepository,
                         private val jalvaRioManager: JalvaRioRepository,
                         private val dashboardManager: ConversationRepository,
                         private val dashboardViewModelMapper: RefundMapper,
                         private val obradexCreator: ObradexPresenter,
                         private val dashboardTagManager: HomeTracking,
                         private val inAppTagController: InAppTagController,
                         private val showNewBadge: Boolean,
                         private val isMyHenner: Boolean,
                         private val isMyUhcg: Boolean,
                         private val isHennerXN: Boolean,
                         private val isHollard: Boolean) : MvpPresenter<AttachmentListView, DashboardView>(view, navigator), DashboardActions {

  /**
   * Set by each refund success, replaced by the frozen-statement load, and changed in place when
   * the follow-up frozen fetch succeeds.
   */
  private lateinit var dashboardViewModel: RefundState
  private val TAG = DashboardPresenter::class.java.simpleName
  /**
   * Holds every summary built from the filtered refunds, not just the few the view shows;
   * handleDashboardData maps against it.
   */
  private lateinit var refundLocalList: List<RefundSummary>

  /**
   * A getter that returns Unit and is read only for its side effect: each read pushes the header
   * again. With no current beneficiary it returns early and the view keeps its old header.
   */
  private val beneficiaryDetails: Unit
    get() {
      val current = refundManager.currentBeneficiary ?: return

      val firstName = current.firstName
      val lastName = current.lastName
      val relationship = current.relationship

      val conversationId = dashboardManager.conversationId
      view.showBeneficiary(firstName, lastName, conversationId, relationship)
    }

  private fun handleDashboardData(result: UiState<*>) {
    when (result) {
      is SuccessState<*> -> {
        // Newest care end date first. compareValues ranks null below any date, so with the
        // arguments swapped, entries with no date sort last: dates of March, May and null come out
        // as May, March, null.
        val data = (result.data as List<Donnee>).sortedWith { o1, o2 -> compareValues(o2.careEndDate, o1.careEndDate) }
        dashboardViewModel = dashboardViewModelMapper.toSummary(data, refundLocalList)
        view.showDashboard(dashboardViewModel)

        val lastDegeles = dashboardViewModel.lastDecomptesGeles
        if (lastDegeles.isNotEmpty()) {
          // Several frozen entries open their list; exactly one opens its details. An empty list
          // leaves the navigator untouched.
          if (lastDegeles.size > 1) {
            navigator.openFrozenStatements()
          } else {
            val freeze = dashboardViewModelMapper.toFirstDecompte(lastDegeles)
            navigator.openStatementDetails(freeze.techDetails.fileNumber)
          }
        }

      }
      is ErrorState<*> -> view.showError(result.error.message)
      is LoadingState<*> -> {
      }
      else -> {
      }
    }
  }

  /**
   * Hands the error to the consumer that was captured when the subscription was made.
   */
  private fun forwardDashboardError(consumer: Consumer<Throwable>, throwable: Throwable) {
    consumer.accept(throwable)
  }

  private fun handleRefundsUpdate(result: UiState<*>) {
    // The screen stays disabled while the state reports loading, and on success or error it is
    // turned back on below.
    view.setInteractive(!result.loading)
    view.setLoading(result.loading)

    when (result) {
      is SuccessState<*> -> {
        val data = (result.data as List<Refund>)
        val refunds: List<Refund>

        // When Obradex is active, refunds for every beneficiary are kept. Otherwise only those
        // matching the current beneficiary's identifier are kept, and if getBeneficiary() is null,
        // only refunds whose beneficiaryId is null pass.
        if (refundManager.isObradexActive()) {
          refunds = data
        } else {
          refunds = data.filter { it.beneficiaryId == refundManager.getBeneficiary()?.identifier }
        }

        // Built before the frozen fetch starts, so the callback below has a state to write into.
        dashboardViewModel = dashboardViewModelMapper.summarize(refunds)

        val consumer = onUnhandledError()
        // Subscribed on the io scheduler, with results delivered on the main thread. The dashboard
        // is shown below before this completes, and the frozen entries appear later through
        // showLastDecomptes.
        val disposable = jalvaRioManager
          .getDecomptesDegeles().observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .handle()
          .subscribe({ success -> handleGeleDegeleResult(success) }) { throwable -> forwardFrozenError(consumer, throwable) }
        autoDispose(disposable)

        refundLocalList = dashboardViewModelMapper.toRefundLocals(refunds)
        // Only a preview is shown: of ten refunds, the first four reach the view.
        view.showRefunds(refundLocalList.take(DEFAULT_REFUNDS_COUNT))

        view.showDashboard(dashboardViewModel)
        view.setInteractive(true)
      }
      is ErrorState<*> -> {
        view.showError(result.error.message)
        view.setInteractive(true)
      }
      is LoadingState<*> -> {
      }
      else -> {
      }
    }
  }

  private fun handleGeleDegeleResult(result: UiState<*>) {
    if (result is SuccessState<*>) {
      val data = (result.data as List<Donnee>)
      // The session value is filled only if empty, but the last line clears it on every path, so
      // it is null once this method returns.
      if (AppSession.getInstance().donnees == null) {
        AppSession.getInstance().donnees = data
      }
      // Writes into whatever state object is current when the result arrives.
      dashboardViewModel.lastDecomptesGeles = data
      view.showLastDecomptes(dashboardViewModel.lastDecomptesGeles)
    } else {
      Log.d("GELE DEGEL", "No Gele Degele: ")
    }
    AppSession.getInstance().donnees = null
  }

  private fun forwardFrozenError(consumer: Consumer<Throwable>, throwable: Throwable) {
    consumer.accept(throwable)
  }

  private fun forwardRefundError(consumer: Consumer<Throwable>, throwable: Throwable) {
    consumer.accept(throwable)
  }

  /**
   * isHollard plays no part here; the intro also needs the health news preference to be on.
   */
  private fun showIntroIfEligible() {
    if (isMyHenner || isMyUhcg || isHennerXN) {
      if (UserPrefs.isHealthNewsEnabled()) {
        view.showIntro(true)
      }
    }
  }

  override fun onHelpClicked() {
    dashboardTagManager.trackUsefulInfo()
    navigator.openInformation()
  }

  override fun onBackClicked() {
    dashboardTagManager.trackLogout()
    navigator.goBack()
  }

  override fun onPageChanged(position: Int, current: Int) {
    dashboardTagManager.trackLastRefund()
    navigator.openRefundDetails(position, current)
  }

  override fun onOpenBeneficiary() {
    // The selector opens only for an AF relationship with more than one beneficiary. An AF
    // beneficiary who is alone goes straight to package consumption with their own identifier.
    if (Gender.AF === AppSession.getInstance().selectedBeneficiary.relationship && AppSession.getInstance().beneficiaries.size > 1) {
      view.showBeneficiarySelector()
    } else {
      navigator.openPackageConsumption(AppSession.getInstance().selectedBeneficiary.identifier)
    }
  }

  override fun onBeneficiaryClicked(id: String) {
    navigator.openPackageConsumption(id)
  }

  override fun onClaimClicked() {
    dashboardTagManager.trackObradex()
    navigator.selectThirdTab()
  }

  override fun onRefundsClicked() {
    dashboardTagManager.trackFavoriteProfessionals()
    navigator.selectAccountTab()
  }

  override fun onEclaimClicked() {
    dashboardTagManager.trackMyDemands()
    navigator.openMyDemands()
  }

  override fun onContactClicked() {
    dashboardTagManager.trackNews()
    navigator.openNews()
  }

  override fun loadContracts() {
    val contracts = AppSession.getInstance().selectedBeneficiary.contracts
    // A null contract list is passed to the view as an empty list.
    view.setContracts(contracts ?: ArrayList())
  }

  override fun onAddRefundClicked() {
    dashboardTagManager.trackHealthCard()
    navigator.openTpCard(true)
  }

  override fun onSettingsClicked() {
    dashboardTagManager.trackProofToSend()
    navigator.openChildProofs()
  }

  /**
   * Header, badge and intro updates happen before the refund load starts. The loading flag set
   * here is replaced by the flag of the first state handleRefundsUpdate receives.
   */
  override fun resume() {
    super.resume()
    inAppTagController.trackScreen(AnalyticsScreen.HOME.screenName)
    dashboardTagManager.showDashboardScreen()

    view.setAccessFlags(isMyHenner, isMyUhcg, isHennerXN, isHollard)
    // The new badge needs both the constructor flag and reimbursement enabled.
    view.setNewBadgeVisible(showNewBadge && refundManager.isReimbursementEnabled())

    beneficiaryDetails
    hideBadge()

    showIntroIfEligible()

    view.setLoading(true)

    val consumer = onUnhandledError()
    val disposable = refundManager.getRefundList()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe({ success -> handleRefundsUpdate(success) }) { throwable -> forwardRefundError(consumer, throwable) }
    autoDispose(disposable)
  }

  /**
   * Its result handler reads refundLocalList, so a refund success from resume must come first.
   */
  override fun loadFrozenRefunds() {
    dashboardTagManager.trackPendingPaymentConfirmation()

    val consumer = onUnhandledError()
    val disposable = jalvaRioManager.getDecomptesDegeles().observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .handle()
      .subscribe({ success -> handleDashboardData(success) }) { throwable -> forwardDashboardError(consumer, throwable) }

    autoDispose(disposable)
  }

  override fun onRefundClicked() {
    dashboardTagManager.trackProofToSend()

    val dashboard = dashboardViewModel
    // Zero or one pending refund opens that refund's detail, electronic or paper, using the
    // single-refund ids. Two or more return to the second tab.
    if (dashboard.pendingsCount <= 1) {
      if (dashboard.isElectronicPending) {
        navigator.openPendingRefund(dashboard.singleRefundCountId, dashboard.singleRefundActLineId)
      } else {
        navigator.openPaperRefundPending(dashboard.singleRefundCountId, dashboard.singleRefundActLineId)
      }
    } else {
      navigator.backToSecondTab()
    }
  }

  override fun onObradexClicked() {
    dashboardTagManager.trackObradex()
    // The view must also implement PresenterMessageView or the cast throws; the started work is
    // disposed with the presenter.
    addToAutoDisposeList(obradexCreator.start(view as PresenterMessageView<*>))
  }

  override fun onVisibilityChanged(isResumed: Boolean) {
    dashboardTagManager.trackLanguageChange()
    navigator.openLanguageScreen(isResumed)
  }

  private fun hideBadge() {
    view.setBadgeVisible(false)
  }

  override fun onSupportClicked() {
    navigator.openHealthBook()
  }

  override fun onFaqClicked() {
    navigator.selectSecondTab()
  }

  override fun refreshHeader() {
    // Reading the getter re-sends the current beneficiary to the view.
    beneficiaryDetails
  }

  companion object {
    /**
     * Size of the refund preview shown on the dashboard.
     */
    private val DEFAULT_REFUNDS_COUNT = 4
  }
}
