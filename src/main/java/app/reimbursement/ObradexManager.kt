package app.reimbursement

import app.network.error.ResponseStateMapper
import app.state.AppStateEvent
import app.state.AppStateManager
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.ObradexRequest
import com.selvivan.henner.core.models.obradex.ObradexStatusRequest
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import io.reactivex.Observable
import obradex.details.EdiStatus
import obradex.details.ObradexDetails

/**
 * The e-claim (online reimbursement request) being created, shared by all the obradex screens, and
 * the /demandes-remboursement calls. The initialization of the claim is kept in
 * [obradexInitialization]; the country, currency and request chosen on the screens are kept here
 * until [clearSession].
 */
open class ObradexManager(
    private val obradexApi: ObradexApi,
    appStateManager: AppStateManager,
    private val networkResultHandler: ResponseStateMapper,
    private val sessionData: AppSession,
    private val reimbursementInformationProvider: ReimbursementInformationProvider,
    private val obradexInitialization: ObradexInitialization,
) {

    /** The country of care picked for the invoice being edited. */
    var country: Country? = null

    /** The currency picked for the invoice being edited. */
    var currency: GenericKeyValueItem? = null

    /** The claim built by the form, completed by the question step before it is sent. */
    var createObradexRequest: CreateObradexRequest = CreateObradexRequest()

    /** The server's answer to the last claim sent, read by the confirmation screen. */
    var createObradexResponse: CreateObradexResponse? = null
        private set

    /** The e-claims of the beneficiary they were loaded for, kept until a cache invalidation. */
    private var obradexListCache: Pair<String?, Eclaimings>? = null

    init {
        // A new session must not see the claims or the draft of the previous one.
        appStateManager.appStateEvents()
            .filter { it === AppStateEvent.ON_SESSION_END }
            .subscribe({ reset() }, { })
    }

    /** Throws IllegalStateException when no claim was initialized. */
    val obradexInitializationResponse: ObradexInitializationResponse
        get() = obradexInitialization.initializationResponse ?: error("No e-claim initialized")

    /** The invoices of the draft being resumed; empty for a new claim. */
    val existingInvoices: List<ObradexInvoice>
        get() = obradexInitialization.invoices

    /** The questions asked after the invoices; when empty the form sends the claim itself. */
    val additionalSteps: List<ObradexInitializationQuestion>
        get() = obradexInitialization.questions

    val beneficiaries: List<Beneficiary>
        get() = obradexInitialization.beneficiaries

    /** The beneficiary selected in the session, who makes the claim. */
    val beneficiary: Beneficiary
        get() = reimbursementInformationProvider.getBeneficiary() ?: error("No beneficiary selected")

    val reference: String
        get() = obradexInitialization.reference

    val obradexStatus: EdiStatus
        get() = obradexInitialization.obradexStatus

    val managementUnitAddress: String
        get() = obradexInitialization.managementUnit.buildAddress()

    /** The member may send e-claims: their claims are listed with their refunds. */
    val isBeneficiaryExpired: Boolean
        get() = reimbursementInformationProvider.isObradexAvailable()

    fun hasRemoteTransmission(): Boolean = reimbursementInformationProvider.isObradexAvailable()

    fun isObradexAvailable(): Boolean = reimbursementInformationProvider.isObradexAvailable()

    fun getQuestions(): List<ObradexInitializationQuestion> = obradexInitialization.questions

    fun getEdiStatus(): EdiStatus = obradexStatus

    /** The e-mail of the selected beneficiary; null or blank when none is known. */
    fun getEmail(): String? = reimbursementInformationProvider.getBeneficiary()?.postalAndMobileDetails?.email

    fun getCountryByCode(countryCode: String?): Country? = countryCode?.let(reimbursementInformationProvider::findCountry)

    fun getCurrencyByCode(currencyCode: String?): GenericKeyValueItem? =
        currencyCode?.takeIf { it.isNotBlank() }?.let(reimbursementInformationProvider::findCurrency)

    fun findCurrency(currencyCode: String?): GenericKeyValueItem? = getCurrencyByCode(currencyCode)

    fun getDefaultCurrency(): GenericKeyValueItem? = reimbursementInformationProvider.getDefaultCurrency()

    /** Starts a new claim. */
    fun initialize(): Observable<UiState<ObradexInitializationResponse>> = initializeObradex(NEW_OBRADEX_ID)

    /**
     * Starts the claim [obradexId] (a draft to resume, or 0 for a new one); on success the
     * screens read it from this manager.
     */
    fun initializeObradex(obradexId: Int): Observable<UiState<ObradexInitializationResponse>> =
        obradexApi
            .initializeObradex(GenericAuthenticatedRequest(ObradexRequest(obradexId)))
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
            .doOnNext { if (it is SuccessState) obradexInitialization.initializationResponse = it.data }
            .startWith(LoadingState())

    /**
     * The claim [obradexId] with the management unit and threshold that come with its
     * initialization.
     */
    fun getObradex(obradexId: Int): Observable<UiState<ObradexDetails>> {
        val request = GenericAuthenticatedRequest(ObradexRequest(obradexId))
        val demand = obradexApi.getObradex(request)
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
        val initialization = obradexApi.initializeObradex(request)
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
        return Observable
            .zip(demand, initialization) { demandState: UiState<RefundDemand>, initState: UiState<ObradexInitializationResponse> ->
                toDetailsState(demandState, initState)
            }
            .startWith(LoadingState())
    }

    private fun toDetailsState(
        demandState: UiState<RefundDemand>,
        initState: UiState<ObradexInitializationResponse>,
    ): UiState<ObradexDetails> = when {
        demandState is ErrorState -> ErrorState(demandState.error)
        initState is ErrorState -> ErrorState(initState.error)
        demandState is SuccessState && initState is SuccessState -> SuccessState(
            ObradexDetails(demandState.data, initState.data.managementUnit ?: ManagementUnit(), initState.data.threshold),
            demandState.message,
        )
        else -> LoadingState()
    }

    fun deleteObradex(obradexId: Int): Observable<UiState<String>> =
        obradexApi
            .deleteObradex(GenericAuthenticatedRequest(ObradexRequest(obradexId)))
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
            .doOnNext { if (it is SuccessState) invalidateCache() }
            .startWith(LoadingState())

    fun getObradexRecapitulativeDocument(obradexId: Int): Observable<UiState<ReimbursementRecapitulativeDocument>> =
        obradexApi
            .getObradexRecapitulativeDocument(GenericAuthenticatedRequest(ObradexRequest(obradexId)))
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
            .startWith(LoadingState())

    /** Sends the claim; on success the answer is kept for the confirmation screen. */
    fun createNewObradex(request: CreateObradexRequest): Observable<UiState<CreateObradexResponse>> =
        obradexApi
            .setNewObradex(GenericAuthenticatedRequest(request))
            .map { networkResultHandler.mapResult(it) }
            .map { networkResultHandler.mapState(it) }
            .doOnNext {
                if (it is SuccessState) {
                    createObradexResponse = it.data
                    invalidateCache()
                }
            }
            .startWith(LoadingState())

    /** The selected beneficiary's e-claims, from the cache when they were already loaded for that beneficiary. */
    val obradexList: Observable<UiState<Eclaimings>>
        get() = GenericAuthenticatedRequest(ObradexStatusRequest()).let { request ->
            obradexListCache?.takeIf { it.first == request.beneficiaryId }
                ?.let { Observable.just<UiState<Eclaimings>>(SuccessState(it.second)) }
                ?: obradexApi
                    .getRefundRequestList(request)
                    .toObservable()
                    .map { networkResultHandler.mapResult(it) }
                    .map { networkResultHandler.mapState(it) }
                    .doOnNext { if (it is SuccessState) obradexListCache = request.beneficiaryId to it.data }
                    .startWith(LoadingState())
        }

    /** Forgets the loaded e-claims, so the next read asks the server again. */
    fun invalidateCache() {
        obradexListCache = null
    }

    fun clearObradexCache() = invalidateCache()

    /** Forgets the choices made on the screens for the claim being created. */
    fun clearSession() {
        country = null
        currency = null
        createObradexRequest = CreateObradexRequest()
        createObradexResponse = null
    }

    /** Forgets everything: the claim being created, its initialization and the loaded e-claims. */
    fun reset() {
        clearSession()
        obradexInitialization.initializationResponse = null
        invalidateCache()
    }

    fun resetState() = reset()

    private companion object {
        /** The id sent to initialize a claim that does not exist yet. */
        const val NEW_OBRADEX_ID = 0
    }
}
