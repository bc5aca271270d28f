/*
 * Names four things for each of 28 dependency entries: the requested type, the argument type when
 * there is one, the built type and the creator. It also defines ten of the creators as objects in
 * place. An entry with an InputType always pairs with a creator named ...Factory or taking (f_2,
 * argument); one without pairs with a creator named ...Provider or taking only k_2, so adding or
 * dropping an argument means changing the creator's shape too. In-place creators make one call on
 * provider.kodein or factory.kodein per constructor parameter, in constructor order, passing a
 * TypeReference for its type and a null or string tag.
 */
package app.di.bindings

import app.analytics.RefundTracking
import app.attachment2.AttachmentPickerPresenter
import app.attachment2.AttachmentPresenter
import app.attachment2.AttachmentView
import app.callbacks.InAppTagController
import app.contract.termination.ContractPresenter
import app.contract.termination.ContractTerminationPresenter
import app.contract.termination.ProfilePresenter
import app.contract.termination.TerminationPresenter
import app.dashboard2.DashboardPresenter
import app.decompte.attestment.AttestmentPresenter
import app.decompte.attestment.AttestmentPresenterImpl
import app.filter.FilterState
import app.insurance.BeneficiaryDetailsPresenter
import app.insurance.BeneficiaryPresenter
import app.ixlalin.IxlaLinPresenter
import app.obradex.PendingPresenter
import app.obradex.detail.ObradexDetailPresenter
import app.obradex.detail.ObradexDetailPresenterImpl
import app.obradex.form.ObradexFormPresenter
import app.obradex.form.ObradexFormPresenter2
import app.obradex.form.ObradexFormView
import app.obradex.question.ObradexQuestionStepPresenter
import app.obradex.question.QuestionStepPresenter
import app.obradex.question.QuestionStepView
import app.obradex.remotetransmission.RemoteTransmissionPresenter
import app.obradex.remotetransmission.RemoteTransmissionPresenterImpl
import app.obradex.remotetransmission.RemoteTransmissionView
import app.refund.RefundPresenter
import app.refund.decompte.DecompteMapper
import app.refund.details.RefundActionsPresenter
import app.refund.details.RefundDetailsPresenter
import app.refund.pending.RefundPendingPresenterImpl
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import app.talmelor.TalmeLorManager
import app.talmelor.TalmeLorPresenter
import app.talmelor.TalmeLorPresenterImpl
import app.talmelor.TalmeLorView
import attachment.AttachmentStore
import formatting.DateFormatter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.TerminationContractSummary
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenter
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationPresenterImpl
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationView
import com.selvivan.henner.core.ui.refund.list.RefundListPresenter
import com.selvivan.henner.core.ui.refund.list.RefundListPresenter2
import decompte.delay.SucceedDelayPresenter
import decompte.delay.SucceedDelayPresenterImpl
import decompte.details.DecompteDetailsPresenter
import decompte.details.DecompteDetailsPresenterImpl
import utils.FileManager
import h8.TypeReference
import j8.f_2
import j8.k_2
import jalvario.ui.JalvaRioPresenter
import jalvario.ui.JalvaRioPresenterImpl
import obradex.activation.ActivationPresenter
import obradex.activation.ActivationView
import obradex.activation.ObradexActivationPresenter
import obradex.beneficiary.ObradexBeneficiaryPresenter
import obradex.beneficiary.ObradexBeneficiaryPresenterImpl
import obradex.beneficiary.ObradexBeneficiaryView
import obradex.dialog.ObradexEndDialogPresenter
import obradex.dialog.ObradexEndDialogPresenterImpl
import obradex.dialog.ObradexEndDialogView
import obradex.mail.MailStepPresenter
import obradex.mail.MailStepPresenterImpl
import obradex.mail.MailStepView
import obradex.mailonly.ObradexMailOnlyPresenter
import obradex.mailonly.ObradexMailOnlyPresenterImpl
import obradex.presenter.ObradexPresenter
import w5.InvoiceMapper

// The names FormConfigurator registers: for each entry N, BoundTypeN is the type a screen asks
// for, InputTypeN the argument a factory takes, CreatedTypeN what CreatorN builds. The tokens of
// this package are used where one fits.

// 1: decompte details screen (argument: its decompte id)
typealias BoundType1 = ServiceProviderDecompteDetailsPresenterToken
/**
 * The decompte id arrives as the type of ContractFactoryDecompteParametersToken. Token prefixes
 * here do not follow the creator: this ContractFactory token feeds ContextFactory, so choose
 * tokens by the type they carry.
 */
typealias InputType1 = ContractFactoryDecompteParametersToken
typealias CreatedType1 = ApiProviderDecompteDetailsToken
/**
 * A getter-only property that yields the ContextFactory object; the entry has an argument, so it
 * is paired with a factory-shaped creator.
 */
internal val Creator1 get() = ContextFactory

// 2: decompte (jalva rio) list
typealias BoundType2 = ContextFactoryJalvaRioPresenterToken
/**
 * Unlike most entries, the built type is declared here as a class rather than aliased to a token;
 * with no InputType, ApiProvider builds it without an argument.
 */
internal class CreatedType2 : TypeReference<JalvaRioPresenterImpl>()
internal val Creator2 get() = ApiProvider

// 3: contract termination (argument: the contract number)
typealias BoundType3 = TerminationFactoryProfilePresenterToken
/**
 * The contract number comes in as whatever type SettingsStringToken carries, and ContractFactory
 * must accept that type.
 */
typealias InputType3 = SettingsStringToken
typealias CreatedType3 = AuthContractTerminationPresenterToken
internal val Creator3 get() = ContractFactory

// 4: obradex detail (argument: the refund id)
class BoundType4 : TypeReference<ObradexDetailPresenter>()
/**
 * The refund id is a plain Int; entries 5 and 28 declare their own Int tokens instead of sharing
 * this one.
 */
class InputType4 : TypeReference<Int>()
class CreatedType4 : TypeReference<ObradexDetailPresenterImpl>()
/**
 * CountryBadgeFactory must produce ObradexDetailPresenterImpl from the Int argument for screens
 * asking for ObradexDetailPresenter.
 */
internal val Creator4 get() = CountryBadgeFactory

// 5: pending obradex (argument: the obradex id)
class BoundType5 : TypeReference<PendingPresenter>()
class InputType5 : TypeReference<Int>()
/**
 * Written in full because the imported obradex.presenter.ObradexPresenter, which creators 14, 15
 * and 18 take, has the same simple name; without the package this would name that other type.
 */
class CreatedType5 : TypeReference<app.obradex.ObradexPresenter>()
internal val Creator5 get() = CountryBadgeListFactory

// 6: refund detail actions
class BoundType6 : TypeReference<RefundActionsPresenter>()
/**
 * The argument type is the FactoryParameters class nested in RefundDetailsPresenter, the class
 * this entry builds, while screens ask for RefundActionsPresenter.
 */
class InputType6 : TypeReference<RefundDetailsPresenter.FactoryParameters>()
class CreatedType6 : TypeReference<RefundDetailsPresenter>()
internal val Creator6 get() = DetailedSpendFactory

// 7: pending refund (app.refund)
class BoundType7 : TypeReference<app.refund.RefundPendingPresenter>()
/**
 * Same shape as entry 6: the argument is the FactoryParameters nested in RefundPresenter, the
 * built class.
 */
class InputType7 : TypeReference<RefundPresenter.FactoryParameters>()
class CreatedType7 : TypeReference<RefundPresenter>()
internal val Creator7 get() = DetailedSpendSummaryFactory

// 8: beneficiary screens
typealias BoundType8 = RefundListBeneficiaryPresenterToken
/**
 * No InputType, so AuthProvider builds BeneficiaryDetailsPresenter without an argument for
 * requests of RefundListBeneficiaryPresenterToken.
 */
class CreatedType8 : TypeReference<BeneficiaryDetailsPresenter>()
internal val Creator8 get() = AuthProvider

// 9: obradex by mail only
typealias BoundType9 = SettingsMailOnlyPresenterToken
class CreatedType9 : TypeReference<ObradexMailOnlyPresenterImpl>()
/**
 * CoreServicesProvider supplies four constructor arguments for ObradexMailOnlyPresenterImpl. By
 * their comments, CoreServicesTokenA to D in this package carry ObradexMailOnlyView,
 * AttachmentListView, RefundTracking and ReimbursementInformationProvider, in that order.
 */
internal val Creator9 get() = CoreServicesProvider

// 10: refund list
class BoundType10 : TypeReference<RefundListPresenter>()
/**
 * Here the requested type is a class and the built type a token alias, the reverse of entry 8.
 */
typealias CreatedType10 = SettingsRefundListToken
internal val Creator10 get() = RefundListProvider

// 11: decompte mapper
typealias BoundType11 = CoreServicesDecompteMapperToken
/**
 * Requested and built types are one token, so the mapper is asked for under the same type that
 * ServiceProvider builds.
 */
typealias CreatedType11 = CoreServicesDecompteMapperToken
internal val Creator11 get() = ServiceProvider

// 12: dashboard (its screen asks DashboardContract.Presenter, which must be DashboardActions)
typealias BoundType12 = AuthDashboardActionsToken
/**
 * DashboardActions is a typealias of DashboardContract.Presenter, not a subtype, so both names
 * denote one type. AuthDashboardActionsToken serves the screen's request only if it carries that
 * type.
 */
class CreatedType12 : TypeReference<DashboardPresenter>()
internal val Creator12 get() = SettingsProvider

// 13: ixla lin (argument: the decompte)
typealias BoundType13 = ServiceProviderIxlaLinPresenterToken
/**
 * Entry 22 reuses this as InputType22, so changing what ContextFactoryDecompteParamsToken carries
 * changes both arguments. It is a different token from entry 1's
 * ContractFactoryDecompteParametersToken.
 */
typealias InputType13 = ContextFactoryDecompteParamsToken
typealias CreatedType13 = ServiceProviderIxlaLinPresenterToken
/**
 * By the comments of the ExpenseSession...Binding objects in this package, ExpenseSessionFactory
 * gives IxlaLinPresenter SuccedView, JalvaRioRepository, RefundRepository and EclaimingManager, in
 * that order. Requested and built types are the same token.
 */
internal val Creator13 get() = ExpenseSessionFactory

// 14: obradex confirmation
class BoundType14 : TypeReference<ObradexConfirmationPresenter>()
typealias CreatedType14 = ContextFactoryConfirmationToken
/**
 * A one-parameter function object, so this entry takes no argument. It passes seven constructor
 * arguments, and ObradexPresenter here is the imported obradex.presenter type, not the app.obradex
 * one.
 */
internal object Creator14 : (k_2) -> ObradexConfirmationPresenterImpl {
    /**
     * The last argument is a Boolean told apart from other Boolean values only by its
     * OBRADEX_SHOW_COUNTRY tag, the same tag creator 19 reads.
     */
    override fun invoke(provider: k_2): ObradexConfirmationPresenterImpl =
            ObradexConfirmationPresenterImpl(provider.kodein.a(object : TypeReference<ObradexConfirmationView>() {}, null),
                                             provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                             provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                             provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                             provider.kodein.a(object : TypeReference<ObradexPresenter>() {}, null),
                                             provider.kodein.a(object : TypeReference<InvoiceMapper>() {}, null),
                                             provider.kodein.a(object : TypeReference<Boolean>() {}, "OBRADEX_SHOW_COUNTRY"))
}

// 15: end of obradex dialog
typealias BoundType15 = CoreServicesEndDialogPresenterToken
/**
 * Internal typealias, visible only inside this module, unlike the public BoundType15.
 */
internal typealias CreatedType15 = ServiceProviderEndDialogPresenterToken
internal object Creator15 : (k_2) -> ObradexEndDialogPresenterImpl {
    /**
     * Four arguments: the view, AttachmentListView, RefundTracking and the obradex.presenter
     * ObradexPresenter, each requested with a null tag.
     */
    override fun invoke(provider: k_2): ObradexEndDialogPresenterImpl =
            ObradexEndDialogPresenterImpl(provider.kodein.a(object : TypeReference<ObradexEndDialogView>() {}, null),
                                          provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                          provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                          provider.kodein.a(object : TypeReference<ObradexPresenter>() {}, null))
}

// 16: talme lor
class BoundType16 : TypeReference<TalmeLorPresenter>()
typealias CreatedType16 = AuthTalmeLorPresenterToken
internal object Creator16 : (k_2) -> TalmeLorPresenterImpl {
    /**
     * Same pattern, with TalmeLorManager as the fourth argument and no tagged values.
     */
    override fun invoke(provider: k_2): TalmeLorPresenterImpl =
            TalmeLorPresenterImpl(provider.kodein.a(object : TypeReference<TalmeLorView>() {}, null),
                                  provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                  provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                  provider.kodein.a(object : TypeReference<TalmeLorManager>() {}, null))
}

// 17: remote transmission
class BoundType17 : TypeReference<RemoteTransmissionPresenter>()
typealias CreatedType17 = ContractFactoryRemoteTransmissionToken
internal object Creator17 : (k_2) -> RemoteTransmissionPresenterImpl {
    /**
     * Five untagged arguments, ending with ObradexManager then ObradexRepository;
     * MailStepPresenterImpl takes these two in the reverse order, so copy argument lists with
     * care.
     */
    override fun invoke(provider: k_2): RemoteTransmissionPresenterImpl =
            RemoteTransmissionPresenterImpl(provider.kodein.a(object : TypeReference<RemoteTransmissionView>() {}, null),
                                            provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                            provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                            provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                            provider.kodein.a(object : TypeReference<ObradexRepository>() {}, null))
}

// 18: obradex mail step
class BoundType18 : TypeReference<MailStepPresenter>()
class CreatedType18 : TypeReference<MailStepPresenterImpl>()
internal object Creator18 : (k_2) -> MailStepPresenterImpl {
    /**
     * Eight arguments, the last two both Boolean, tagged OBRADEX_SHOW_NEW_BADGE then
     * OBRADEX_SHOW_ADVERTISING. Swapping the tags would still compile and would swap the two
     * flags.
     */
    override fun invoke(provider: k_2): MailStepPresenterImpl =
            MailStepPresenterImpl(provider.kodein.a(object : TypeReference<MailStepView>() {}, null),
                                  provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                  provider.kodein.a(object : TypeReference<ObradexRepository>() {}, null),
                                  provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                  provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                  provider.kodein.a(object : TypeReference<ObradexPresenter>() {}, null),
                                  provider.kodein.a(object : TypeReference<Boolean>() {}, "OBRADEX_SHOW_NEW_BADGE"),
                                  provider.kodein.a(object : TypeReference<Boolean>() {}, "OBRADEX_SHOW_ADVERTISING"))
}

// 19: obradex form
class BoundType19 : TypeReference<ObradexFormPresenter>()
typealias CreatedType19 = TerminationFactoryObradexFormToken
internal object Creator19 : (k_2) -> ObradexFormPresenter2 {
    /**
     * Builds ObradexFormPresenter2 for requests of ObradexFormPresenter. AppSession.getInstance()
     * is passed directly, so the session is the singleton at creation time and no binding can
     * replace it. Two tagged Boolean values follow, then InAppTagController.
     */
    override fun invoke(provider: k_2): ObradexFormPresenter2 =
            ObradexFormPresenter2(provider.kodein.a(object : TypeReference<ObradexFormView>() {}, null),
                                  provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                  provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                  provider.kodein.a(object : TypeReference<ObradexRepository>() {}, null),
                                  provider.kodein.a(object : TypeReference<AttachmentStore>() {}, null),
                                  provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                  AppSession.getInstance(),
                                  provider.kodein.a(object : TypeReference<Boolean>() {}, "OBRADEX_SHOW_COUNTRY"),
                                  provider.kodein.a(object : TypeReference<Boolean>() {}, "OBRADEX_CAN_SELECT_COUNTRY_CURRENCY"),
                                  provider.kodein.a(object : TypeReference<InAppTagController>() {}, null))
}

// 20: refund filter state, one for the app
typealias BoundType20 = ContractFactoryFilterStateToken
/**
 * Requested and built types are the same token. These names alone do not make the state shared;
 * that rests on FeatureFlagsProvider and on how the entry is registered.
 */
typealias CreatedType20 = ContractFactoryFilterStateToken
internal val Creator20 get() = FeatureFlagsProvider

// 21: succeed delay (argument: the decompte id)
class BoundType21 : TypeReference<SucceedDelayPresenter>()
/**
 * The decompte id is wrapped in SucceedDelayPresenterImpl.FactoryParameters, which is nested in
 * the built class.
 */
class InputType21 : TypeReference<SucceedDelayPresenterImpl.FactoryParameters>()
class CreatedType21 : TypeReference<SucceedDelayPresenterImpl>()
internal val Creator21 get() = ReceiptStoreFactory

// 22: attestment (argument: the decompte id)
class BoundType22 : TypeReference<AttestmentPresenter>()
/**
 * Reuses entry 13's argument token, so RefundListFactory receives the same parameter type as
 * ExpenseSessionFactory.
 */
typealias InputType22 = ContextFactoryDecompteParamsToken
class CreatedType22 : TypeReference<AttestmentPresenterImpl>()
internal val Creator22 get() = RefundListFactory

// 23: obradex question step
class BoundType23 : TypeReference<QuestionStepPresenter>()
internal typealias CreatedType23 = ApiProviderQuestionStepToken
/**
 * Six untagged arguments; this is the only creator here that needs DateFormatter.
 */
internal object Creator23 : (k_2) -> ObradexQuestionStepPresenter {
    override fun invoke(provider: k_2): ObradexQuestionStepPresenter =
            ObradexQuestionStepPresenter(provider.kodein.a(object : TypeReference<QuestionStepView>() {}, null),
                                         provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                         provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                         provider.kodein.a(object : TypeReference<AttachmentStore>() {}, null),
                                         provider.kodein.a(object : TypeReference<RefundTracking>() {}, null),
                                         provider.kodein.a(object : TypeReference<DateFormatter>() {}, null))
}

// 24: pending refund (app.refund.pending)
class BoundType24 : TypeReference<app.refund.pending.RefundPendingPresenter>()
/**
 * This RefundPendingPresenter comes from app.refund.pending and is a different type from entry 7's
 * app.refund one; both are written in full because they share a simple name.
 */
class InputType24 : TypeReference<RefundPendingPresenterImpl.FactoryParameters>()
class CreatedType24 : TypeReference<RefundPendingPresenterImpl>()
/**
 * SpendAmountFactory receives RefundPendingPresenterImpl.FactoryParameters and must return
 * RefundPendingPresenterImpl.
 */
internal val Creator24 get() = SpendAmountFactory

// 25: obradex activation step
class BoundType25 : TypeReference<ActivationPresenter>()
typealias CreatedType25 = FeatureFlagsActivationPresenterToken
internal object Creator25 : (k_2) -> ObradexActivationPresenter {
    /**
     * Five untagged arguments, with ObradexRepository before ObradexManager, as in creator 18.
     */
    override fun invoke(provider: k_2): ObradexActivationPresenter =
            ObradexActivationPresenter(provider.kodein.a(object : TypeReference<ActivationView>() {}, null),
                                       provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                       provider.kodein.a(object : TypeReference<ObradexRepository>() {}, null),
                                       provider.kodein.a(object : TypeReference<ObradexManager>() {}, null),
                                       provider.kodein.a(object : TypeReference<RefundTracking>() {}, null))
}

// 26: termination summary (argument: the contract summary)
typealias BoundType26 = ApiProviderContractPresenterToken
/**
 * The contract summary arrives as the type RefundListTerminationSummaryToken carries. All three
 * types of this entry are token aliases, and TerminationFactory builds it.
 */
typealias InputType26 = RefundListTerminationSummaryToken
typealias CreatedType26 = FeatureFlagsTerminationPresenterToken
internal val Creator26 get() = TerminationFactory

// 27: attachment picker (argument: its parameters)
typealias BoundType27 = FeatureFlagsAttachmentPresenterToken
typealias InputType27 = TerminationFactoryAttachmentParametersToken
class CreatedType27 : TypeReference<AttachmentPickerPresenter>()
/**
 * Takes the factory and the argument, as entries with an InputType do. Three constructor arguments
 * come through factory.kodein, then attachmentGroupId, attachmentTypePicker and maxFileCount from
 * the parameters, in that order.
 */
internal object Creator27 : (f_2, AttachmentPickerPresenter.FactoryParameters) -> AttachmentPickerPresenter {
    override fun invoke(factory: f_2, parameters: AttachmentPickerPresenter.FactoryParameters): AttachmentPickerPresenter =
            AttachmentPickerPresenter(factory.kodein.a(object : TypeReference<AttachmentView>() {}, null),
                                      factory.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                      factory.kodein.a(object : TypeReference<AttachmentStore>() {}, null),
                                      factory.kodein.a(object : TypeReference<FileManager>() {}, null),
                                      parameters.attachmentGroupId,
                                      parameters.attachmentTypePicker,
                                      parameters.maxFileCount)
}

// 28: obradex beneficiary selector (argument: the invoice number)
class BoundType28 : TypeReference<ObradexBeneficiaryPresenter>()
class InputType28 : TypeReference<Int>()
typealias CreatedType28 = CoreServicesObradexBeneficiaryToken
internal object Creator28 : (f_2, Int) -> ObradexBeneficiaryPresenterImpl {
    /**
     * The invoice number is passed as the last constructor argument, after three arguments from
     * factory.kodein.
     */
    override fun invoke(factory: f_2, invoiceNumber: Int): ObradexBeneficiaryPresenterImpl =
            ObradexBeneficiaryPresenterImpl(factory.kodein.a(object : TypeReference<ObradexBeneficiaryView>() {}, null),
                                            factory.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                                            factory.kodein.a(object : TypeReference<ObradexRepository>() {}, null),
                                            invoiceNumber)
}
