/*
 * Keeps an in-memory SearchCriteria that the form edits; it is built from TalmeLorManager's stored
 * filter on the first resume and rebuilt on reset. The setters change only this copy. Nothing
 * reaches the session until submitFilter passes the date-range check, saves through the manager
 * and navigates back. Until the first resume, currentViewModel is null, so every setter and
 * submitFilter do nothing.
 */
package app.talmelor

import com.selvivan.android.mvp.MvpPresenter
import app.analytics.RefundTracking
import app.refund.search.SearchCriteria
import app.resources.AttachmentListView
import app.resources.ResourceIds2
import app.validation.DateValidator
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class TalmeLorPresenterImpl(
    view: TalmeLorView,
    navigator: AttachmentListView,
    private val reimbursementTagManager: RefundTracking,
    private val talmeLorManager: TalmeLorManager
) :
    MvpPresenter<AttachmentListView, TalmeLorView>(view, navigator),
    TalmeLorPresenter {

    /**
     * Built only when null, so unsaved edits survive a pause and resume of the same presenter
     * instance.
     */
    private var currentViewModel: SearchCriteria? = null

    private fun pushViewModelToView() {
        currentViewModel?.let {
            view.showViewModel(it)
        }
    }

    private fun buildViewModel(): SearchCriteria {
        return SearchCriteria(
            isReimbursementSearchSelected = talmeLorManager.isRefundSelected(),
            startDate = talmeLorManager.getStartDate(),
            endDate = talmeLorManager.getEndDate(),
            healthCareTypeList = talmeLorManager.getCareFamilyLabels(),
            healthCareTypeSelected = talmeLorManager.getCareFamilyLabel(),
            beneficiaryList = talmeLorManager.getBeneficiaryNames(),
            beneficiarySelected = talmeLorManager.getSelectedBeneficiaryName(),
            refundCountId = talmeLorManager.getRefundCountId()
        )
    }

    /**
     * Text that fails DateValidator, such as an empty field, leaves the previous date in place, so
     * a date already set cannot be set back to null here.
     */
    override fun setEndDate(endDate: String, formatPattern: String) {
        if (DateValidator.isValidDate(endDate)) {
            currentViewModel?.endDate = LocalDate.parse(endDate, DateTimeFormat.forPattern(formatPattern))
        }
    }

    override fun setBeneficiary(beneficiaryName: String) {
        currentViewModel?.beneficiarySelected = beneficiaryName
    }

    override fun setStartDate(startDate: String, formatPattern: String) {
        if (DateValidator.isValidDate(startDate)) {
            currentViewModel?.startDate = LocalDate.parse(startDate, DateTimeFormat.forPattern(formatPattern))
        }
    }

    override fun setCareFamily(healthCareType: String) {
        currentViewModel?.healthCareTypeSelected = healthCareType
    }

    override fun setRefundSelected(isRefundSelected: Boolean) {
        currentViewModel?.isReimbursementSearchSelected = isRefundSelected
    }

    override fun setRefundCountId(refundCountId: Int?) {
        currentViewModel?.refundCountId = refundCountId
    }

    /**
     * When the range is invalid, the error is shown and the pending criteria are kept, so the user
     * can correct the dates and apply again.
     */
    override fun submitFilter() {
        currentViewModel?.let { filter ->
            if (DateValidator.isValidRange(filter.startDate, filter.endDate)) {
                talmeLorManager.saveFilter(filter.isReimbursementSearchSelected,
                    filter.beneficiarySelected,
                    filter.healthCareTypeSelected,
                    filter.startDate,
                    filter.endDate,
                    filter.refundCountId)
                navigator.goBack()
            } else {
                view.showErrorRes(ResourceIds2.reimbursement_filter_invalid_date_range)
            }
        }
    }

    /**
     * The session is cleared first, so buildViewModel reads the defaults and unsaved edits are
     * discarded before the view is refreshed.
     */
    override fun resetFilter() {
        talmeLorManager.clearRefundFilter()
        currentViewModel = buildViewModel()
        pushViewModelToView()
    }

    /**
     * Each resume sends the screen-tracking event and pushes the current criteria to the view
     * again.
     */
    override fun resume() {
        super.resume()
        reimbursementTagManager.showReimbursementFiltersScreen()
        if (currentViewModel == null) {
            currentViewModel = buildViewModel()
        }
        pushViewModelToView()
    }
}
