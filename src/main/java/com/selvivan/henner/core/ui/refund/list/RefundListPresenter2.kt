/*
 * Drives the refund list screen: each resume tags analytics, loads refunds (and, when remote
 * transmission is on, the filter is not cleared and the beneficiary is expired, the obradex list
 * too) on the io scheduler and renders them on the main thread. Loaded data passes through
 * buildListItems, which assembles sections from buildGroupedItems, buildDemandItems and
 * buildRefundItems, while filter state read from talmeLorManager decides which sections appear
 * and, through filterRefunds, which refunds enter the date groups. Refresh and filter changes
 * clear caches or save filter state and then call resume again, so resume is the one reload path.
 * Click handlers track an event and then route through the navigator.
 */
package com.selvivan.henner.core.ui.refund.list

import app.ixvilia.AnalyticsScreen
import app.analytics.RefundTracking
import app.callbacks.InAppTagController
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.reimbursement.RefundRepository
import app.refund.decompte.JalvaRioRepository
import app.talmelor.TalmeLorManager
import app.resources.AttachmentListView
import app.resources.PresenterMessageView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.user.Gender
import viewmodels.EclaimingViewModel
import viewmodels.RefundItemViewModel
import viewmodels.RefundViewModel
import viewmodels.ReimbursementViewModel
import obradex.presenter.ObradexPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import formatting.DateFormatter
import formatting.DateRangeChecker
import formatting.NameFormatter
import org.joda.time.LocalDate
import app.rx.handleErrors
import app.rx.onUnhandledError
import app.comparators.DateComparator
import app.core.settings.AmountFormatter
import java.util.SortedMap

/**
 * Holds no mutable state of its own: loaded lists are pushed into reimbursementManager through
 * setRefunds and setDispatchedCares, and subscriptions are handed to autoDispose or
 * addToAutoDisposeList from MvpPresenter.
 */
class RefundListPresenter2(
    view: RefundListView,
    navigator: AttachmentListView,
    private val reimbursementManager: RefundRepository,
    private val obradexManager: ObradexManager,
    private val jalvaRioManager: JalvaRioRepository,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val talmeLorManager: TalmeLorManager,
    private val reimbursementTagManager: RefundTracking,
    private val obradexCreator: ObradexPresenter,
    private val dateFormatter: DateFormatter,
    private val showNewBadge: Boolean,
    private val hideFilterBadge: Boolean,
    private val inAppTagController: InAppTagController
) : MvpPresenter<AttachmentListView, RefundListView>(view, navigator), RefundListPresenter {

    /**
     * Runs on screen resume and is also called by onRefreshRequested and onItemPositionSelected,
     * so each of those calls subscribes a fresh stream.
     */
    override fun resume() {
        super.resume()
        inAppTagController.tagScreen(AnalyticsScreen.REFUND.screenName)
        reimbursementTagManager.showRefundsScreen()

        // The badge needs both the constructor flag and hasRemoteTransmission; either one false
        // hides it.
        view.setNewBadgeVisible(showNewBadge && obradexManager.hasRemoteTransmission())
        view.setTagEnabled(this::class.java.simpleName, true)

        // All three conditions must hold for demands to be loaded; otherwise buildListItems always
        // gets a null obradex list and leaves out the demand and missing-notice sections.
        if (obradexManager.hasRemoteTransmission() && !talmeLorManager.isFilterCleared() && obradexManager.isBeneficiaryExpired) {
            // combineLatest emits once both sources have emitted and again on every later
            // emission, so this handler can run several times with loading states before both
            // settle.
            autoDispose(
                Observables.combineLatest(reimbursementManager.getRefundList(), obradexManager.obradexList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleErrors()
                    .subscribe(
                        { result ->
                            val refunds = result.first
                            val eclaimings = result.second
                            view.trackScreen(!refunds.loading && !eclaimings.loading)
                            // The tag stays enabled while either source is still loading.
                            view.setTagEnabled(this::class.java.simpleName, refunds.loading || eclaimings.loading)
                            // Errors are checked first, so a refund error hides an obradex
                            // error. When only eclaimings succeed, an empty refund list is shown
                            // and reimbursementManager.refunds is left as it was.
                            when {
                                refunds is ErrorState -> view.showError(refunds.error.message)
                                eclaimings is ErrorState -> view.showError(eclaimings.error.message)
                                refunds is SuccessState && eclaimings is SuccessState -> {
                                    reimbursementManager.setRefunds(refunds.data)
                                    view.showRefunds(this.buildListItems(refunds.data, eclaimings.data))
                                }
                                refunds is SuccessState -> {
                                    reimbursementManager.setRefunds(refunds.data)
                                    view.showRefunds(this.buildListItems(refunds.data, null))
                                }
                                eclaimings is SuccessState -> {
                                    view.showRefunds(this.buildListItems(emptyList(), eclaimings.data))
                                }
                            }
                            // Screen tracking is confirmed only once neither source is loading,
                            // after the list or error has been pushed.
                            if (!refunds.loading && !eclaimings.loading) view.trackScreen(true)
                        },
                        onUnhandledError
                    )
            )
        } else {
            // Refund-only path, used whenever any of the three conditions above fails.
            autoDispose(
                reimbursementManager.getRefundList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleErrors()
                    .subscribe(
                        { result ->
                            view.setTagEnabled(this::class.java.simpleName, result.loading)
                            // Loading states reach the empty else branch and only toggle the tag.
                            when (result) {
                                is SuccessState -> {
                                    reimbursementManager.setRefunds(result.data)
                                    view.showRefunds(this.buildListItems(result.data, null))
                                    // trackScreen(true) is sent after both success and error, so a
                                    // failed load is still tracked.
                                    view.trackScreen(true)
                                }
                                is ErrorState -> {
                                    view.showError(result.error.message)
                                    view.trackScreen(true)
                                }
                                else -> {
                                }
                            }
                        },
                        onUnhandledError
                    )
            )
        }
        // Set right after the subscription is created, independent of its result; when
        // hideFilterBadge is true the loading view is not touched here.
        if (!this.hideFilterBadge) view.setLoadingVisible(this.talmeLorManager.isFilterCleared())
    }

    override fun onCommentSubmitted(comment: String) = view.showMessage(comment)

    // region RefundListPresenter methods
    override fun onAddRefundClick() {
        // The search event is tracked before the filter screen opens.
        reimbursementTagManager.trackSearch()
        navigator.openRefundFilter()
    }

    override fun onBeneficiarySelected(beneficiaryId: String) {
        navigator.openPackageConsumption(beneficiaryId)
    }

    /**
     * The three caches are cleared first so that the resume call reloads after invalidation rather
     * than before it.
     */
    override fun onRefreshRequested() {
        this.obradexManager.clearObradexCache()
        this.reimbursementManager.invalidateRefundCache()
        this.jalvaRioManager.clearCache()
        resume()
    }

    override fun onHeaderInfoClick() {
        // The dialog appears only when the selected beneficiary's relationship equals Gender.AF
        // and the session holds more than one beneficiary; with a single AF beneficiary the screen
        // opens directly for the selected identifier.
        if (AppSession.getInstance().selectedBeneficiary.relationship == Gender.AF && AppSession.getInstance().beneficiaries.size > 1) {
            view.showPackageConsumptionDialog()
        } else {
            navigator.openPackageConsumption(AppSession.getInstance().selectedBeneficiary.identifier)
        }
    }

    override fun onHeaderHelpClick() {
        reimbursementTagManager.trackObradex()
        // The cast throws ClassCastException if the view does not implement PresenterMessageView;
        // the returned disposable is kept for automatic disposal.
        addToAutoDisposeList(obradexCreator.start(view as PresenterMessageView<*>))
    }

    override fun onItemPositionSelected(position: Int) {
        // Keeps the current refund selection and care family label, writes null into the three
        // other slots and stores the position, then resume reloads with that filter.
        this.talmeLorManager.saveFilter(this.talmeLorManager.isRefundSelected(),
            null,
            this.talmeLorManager.getCareFamilyLabel(),
            null,
            null,
            position)
        this.talmeLorManager.isFilterCleared()
        resume()
    }

    override fun onRefundSelected(refund: RefundViewModel) {
        // Eclaimable refunds split on isEmailOnly between openPendingRefund and
        // openPaperRefundPending. Only non-eclaimable refunds open line detail.
        when {
            refund.isEclaimable && !refund.isEmailOnly -> {
                reimbursementTagManager.trackProofToSend()
                navigator.openPendingRefund(refund.countId, refund.id)
            }
            refund.isEclaimable && refund.isEmailOnly -> {
                reimbursementTagManager.trackProofToSend()
                navigator.openPaperRefundPending(refund.countId, refund.id)
            }
            else -> {
                reimbursementTagManager.trackLineDetail()
                navigator.openRefundDetails(refund.countId, refund.id)
            }
        }
    }

    /**
     * Mail-only e-claims are tracked as proof to send and open the pending screen; others are
     * tracked as in progress and open the detail screen.
     */
    override fun onObradexSelected(obradexViewModel: EclaimingViewModel) {
        if (obradexViewModel.isMailOnly) {
            reimbursementTagManager.trackProofToSend()
            navigator.openPendingEClaim(obradexViewModel.id)
        } else {
            reimbursementTagManager.trackObradexInProgress()
            navigator.openEClaimDetail(obradexViewModel.id)
        }
    }

    /**
     * Dispatched cares are fetched on each click, not at resume.
     */
    override fun onDispatchedCaresClick() {
        autoDispose(
            reimbursementManager.dispatchedCareList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleErrors()
                .subscribe(
                    { result ->
                        view.setTagEnabled(this::class.java.simpleName, result.loading)
                        // Loading emissions only toggle the tag; the data is stored in
                        // reimbursementManager before showDispatchedCares checks whether
                        // navigation is allowed.
                        if (result is SuccessState) {
                            reimbursementManager.setDispatchedCares(result.data)
                            showDispatchedCares()
                        } else if (result is ErrorState) {
                            view.showError(result.error.message)
                        }
                    },
                    onUnhandledError
                )
        )
    }
    // endregion

    private fun showDispatchedCares() {
        // Navigation happens only when reimbursement is enabled; otherwise the fixed error text is
        // shown.
        if (reimbursementManager.isReimbursementEnabled()) {
            reimbursementTagManager.showRefundSplit()
            navigator.openDispatchedCares()
        } else {
            view.showError("No dispatched cares")
        }
    }

    private fun buildListItems(refundList: List<Refund>, obradexList: Eclaimings?): List<RefundItemViewModel> = mutableListOf<RefundItemViewModel>().apply {
        // Order of sections: missing-document refunds, then missing-document demands, then other
        // demands, then missing-notice refunds. Date groups always follow. Demand and notice
        // sections need a non-null obradex list.
        if (!this@RefundListPresenter2.talmeLorManager.isFilterCleared()) {
            // With missingDocumentRefund true, buildGroupedItems adds no total header and keeps
            // only refunds flagged as missing a document.
            this.addAll(this@RefundListPresenter2.buildGroupedItems(refundList, missingDocumentRefund = true))
            // A null obradex list or null refundDemands skips both demand sections and the
            // missing-notice refunds together.
            obradexList?.refundDemands?.let { demands ->
                this.addAll(this@RefundListPresenter2.buildDemandItems(demands, missingDocumentObradex = true))
                this.addAll(this@RefundListPresenter2.buildDemandItems(demands, missingDocumentObradex = false))
                // Only refunds flagged as missing a medical notice, labelled by settlement date.
                this.addAll(this@RefundListPresenter2.buildRefundItems(refundList, missingAvisMedical = true))
            }
        }
        // A date group is added only when at least one of its refunds has neither flag; refunds
        // with both flags are dropped from it. Example: a group holding one refund with no flags
        // and one with both flags gives a filtered size of 1 against 2, so the unflagged refund is
        // passed alone and gets a header with its amount.
        this@RefundListPresenter2.groupByDate(refundList).forEach { (_, groupedRefundList) ->
            groupedRefundList.filter { it.isMissingDocument || it.isMissingAvisMedical }
                .also { if (it.size != groupedRefundList.size) this.addAll(this@RefundListPresenter2.buildGroupedItems(groupedRefundList.filter { refund -> !(refund.isMissingDocument && refund.isMissingAvisMedical) }, missingDocumentRefund = false)) }
        }
    }

    /**
     * Every demand is labelled with the obradex beneficiary's full name, not a per-demand name.
     */
    private fun buildDemandItems(refundDemandList: List<RefundDemand>, missingDocumentObradex: Boolean): List<RefundItemViewModel> =
        refundDemandList
            .filter { missingDocumentObradex == it.isMissingDocument }
            .map { demand ->
                EclaimingViewModel(
                    demand.id,
                    demand.nomDemande,
                    demand.isUrgent,
                    demand.isCancellable,
                    demand.isEditable,
                    demand.isClosed,
                    demand.codeStatut,
                    demand.libelleStatut,
                    this.obradexBeneficiaryManager.getBeneficiary()!!.formatName(false),
                    demand.dateCreation.formatDate()
                )
            }.sortedByDate(EclaimingViewModel::getDateCreation)

    /**
     * Builds the missing-notice section, or its complement when missingAvisMedical is false, for
     * the beneficiary scope below.
     */
    private fun buildRefundItems(refundList: List<Refund>, missingAvisMedical: Boolean): List<RefundItemViewModel> {
        val result = mutableListOf<RefundItemViewModel>()
        // Without active obradex, only the current beneficiary's refunds are kept.
        val filteredRefunds = when {
            this.reimbursementManager.isObradexActive() -> refundList
            else -> refundList.filter { it.beneficiaryId == this.reimbursementManager.getBeneficiary()?.identifier }
        }
        result.addAll(
            filteredRefunds
                .filter { missingAvisMedical == it.isMissingAvisMedical }
                .map { it.toRefundViewModel(it.dateReglementEmission) }
                .sortedByDate(RefundViewModel::getDateLabel)
        )
        return result
    }

    /**
     * Builds one date group's rows, optionally preceded by a total header when
     * missingDocumentRefund is false.
     */
    private fun buildGroupedItems(refundList: List<Refund>, missingDocumentRefund: Boolean): List<RefundItemViewModel> {
        val result = mutableListOf<RefundItemViewModel>()
        // As in buildRefundItems, the beneficiary filter applies only when obradex is not active.
        val filteredRefunds = when {
            this.reimbursementManager.isObradexActive() -> refundList
            else -> refundList.filter { it.beneficiaryId == this.reimbursementManager.getBeneficiary()?.identifier }
        }
        // The header is added only outside missing-document mode, for a non-empty list whose first
        // refund is not missing a document. It takes the first refund's settlement date and
        // currency and sums requested amounts of every refund not missing a document: requested 10
        // and 15 plus a missing-document refund of 7 give 25.
        if (!missingDocumentRefund && filteredRefunds.isNotEmpty() && !filteredRefunds.first().isMissingDocument) {
            result.add(
                filteredRefunds.first().let { refund ->
                    ReimbursementViewModel(
                        refund.dateReglementEmission,
                        AmountFormatter.format(filteredRefunds.filter { refund2 -> !refund2.isMissingDocument }.map { it.requestedAmount }.sum(), refund.codeDevise),
                        filteredRefunds.filter { refund2 -> !refund2.isMissingDocument }.map { it.requestedAmount }.sum()
                    )
                }
            )
        }
        // Unlike buildRefundItems, these rows are labelled with the start-of-care date.
        result.addAll(
            filteredRefunds
                .filter { missingDocumentRefund == it.isMissingDocument }
                .map { it.toRefundViewModel(it.dateDebutSoins) }
                .sortedByDate(RefundViewModel::getDateLabel)
        )
        return result
    }

    /**
     * Missing-document refunds show their paid amount and others their requested amount, both as
     * formatted text and as the raw value; the label date comes from the caller.
     */
    private fun Refund.toRefundViewModel(date: LocalDate): RefundViewModel = RefundViewModel(
        this.id,
        this.sequence,
        this.countId,
        this.transmittedAt,
        this.isMissingAvisMedical,
        this.statusCode,
        this.isPaid,
        this.isMissingDocument,
        this.isCanceled,
        this.reference,
        this.codeFamilleActes,
        this.libelleActe,
        NameFormatter.format(this.ayantDroit.firstName, this.ayantDroit.lastName),
        AmountFormatter.format(
            if (this.isMissingDocument) this.paidAmount else this.requestedAmount,
            this.codeDevise),
        if (this.isMissingDocument) this.paidAmount else this.requestedAmount,
        date.formatDate(),
        this.isEclaimable,
        this.isEmailOnly,
        this.comment,
        this.regularisationCount,
        this.rectificationCount,
        this.isRectificationInProgress
    )

    /**
     * Each filter helper is called from filterRefunds with the same list as receiver and argument,
     * and its result is built from the argument; the date compared here comes from
     * getEffectiveDate.
     */
    private fun List<Refund>.filterByDateRange(refundList: List<Refund>, startDate: LocalDate, endDate: LocalDate): List<Refund> =
        refundList.filter { DateRangeChecker.isInRange(this@RefundListPresenter2.getEffectiveDate(it), startDate, endDate) }

    private fun List<Refund>.filterByCode(refundList: List<Refund>): List<Refund> =
        refundList.filter { it.codeFamilleActes == this@RefundListPresenter2.talmeLorManager.getCareFamilyId() }

    /**
     * Matches by substring of the text of id, countId or sequence, so a count id of 12 matches id
     * 4512 and sequence 120.
     */
    private fun List<Refund>.filterByCountId(refundList: List<Refund>, refundCountId: Int): List<Refund> =
        refundCountId.toString().let { id ->
            refundList.filter { it.id.toString().contains(id) || it.countId.toString().contains(id) || it.sequence.toString().contains(id) }
        }

    /**
     * Keeps refunds whose beneficiaryId equals the selected beneficiary id stored with the filter.
     */
    private fun List<Refund>.filterByStatus(refundList: List<Refund>): List<Refund> =
        refundList.filter { it.beneficiaryId == this@RefundListPresenter2.talmeLorManager.getSelectedBeneficiaryId() }

    // Settlement date when the refund filter is selected, otherwise the start date of care
    private fun getEffectiveDate(refund: Refund): LocalDate =
        refund.dateReglementEmission.takeIf { this.talmeLorManager.isRefundSelected() } ?: refund.dateDebutSoins

    /**
     * Formats through the injected dateFormatter, the same one sortedByDate uses to parse labels
     * back.
     */
    fun LocalDate.formatDate(): String = this@RefundListPresenter2.dateFormatter.format(this)

    /**
     * filterRefunds is called either way, but its result is kept only when isFilterCleared is
     * true; otherwise the whole list is grouped by settlement date and the groups are ordered by
     * DateComparator(true).
     */
    private fun groupByDate(refundList: List<Refund>): SortedMap<LocalDate, List<Refund>> =
        (refundList.filterRefunds()
            .takeIf { this.talmeLorManager.isFilterCleared() }
            ?: refundList)
            .groupBy { it.dateReglementEmission }
            .toSortedMap(DateComparator(true))

    /**
     * Each active filter appends a list narrowed from the previous last entry, so filters chain in
     * order: date range, count id, care family, beneficiary; with none active last() returns the
     * input unchanged.
     */
    private fun List<Refund>.filterRefunds(): List<Refund> = mutableListOf<List<Refund>>().apply {
        this.add(this@filterRefunds)
        // The date range applies only when both start and end dates are set; one date alone is
        // ignored.
        if (this@RefundListPresenter2.talmeLorManager.getStartDate() != null && this@RefundListPresenter2.talmeLorManager.getEndDate() != null) {
            this.add(this[this.lastIndex].filterByDateRange(this[this.lastIndex],
                this@RefundListPresenter2.talmeLorManager.getStartDate() as LocalDate,
                this@RefundListPresenter2.talmeLorManager.getEndDate() as LocalDate))
        }
        this@RefundListPresenter2.talmeLorManager.getRefundCountId()?.let {
            // The stored count id is converted with toInt before substring matching.
            this.add(this[this.lastIndex].filterByCountId(this[this.lastIndex], it.toInt()))
        }
        // The care family filter is driven by a non-blank label but matches codeFamilleActes
        // against the care family id.
        if (!this@RefundListPresenter2.talmeLorManager.getCareFamilyLabel().isBlank()) {
            this.add(this[this.lastIndex].filterByCode(this[this.lastIndex]))
        }
        if (!this@RefundListPresenter2.talmeLorManager.getSelectedBeneficiaryId().isNullOrBlank()) {
            this.add(this[this.lastIndex].filterByStatus(this[this.lastIndex]))
        }
    }.last()

    // Most recent date first
    private fun <T> List<T>.sortedByDate(dateOf: (T) -> String): List<T> {
        // The lambda names swap the arguments, so compareValues receives the second element first
        // and the natural date order is reversed; each label is parsed back through dateFormatter
        // on every comparison.
        return this.sortedWith { rhs, lhs -> compareValues(this@RefundListPresenter2.dateFormatter.parse(dateOf.invoke(lhs)), this@RefundListPresenter2.dateFormatter.parse(dateOf.invoke(rhs))) }
    }

}
