/*
 * Builds the app's Kodein dependency graph: tagged constants, imported modules, and bindings from
 * interfaces to the objects that implement them. The API interfaces, `AppStateManager`,
 * `ResponseStateMapper` and `SessionData` feed the repositories and managers, and those feed the
 * per-activity presenters, navigators and trackers. `singleton` bindings build one object per
 * container on first retrieval, and `provider` bindings run their block on every retrieval.
 * `ActivityScope` bindings keep one object per activity, so they can only be resolved while an
 * activity context is available.
 */
package app.resources

import app.ixvilia.IxviliaBridge
import app.ixvilia.IxviliaPrivacy
import app.ixvilia.IxviliaTagger
import app.ixvilia.IxviliaUserProfile
import app.analytics.AndroidTagManager
import app.analytics.HomeTracking
import app.analytics.RefundTracking
import app.analytics.TagManager
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.api.CookieManager2
import app.api.InMemoryCookieJar
import app.api.getBeNetModule
import app.api.getGoogleWebModule
import app.api.networkModule
import attachment.AttachmentStore
import app.callbacks.DataCollectionSettings
import app.callbacks.InAppTagController
import app.callbacks.IntentHandler
import app.callbacks.SessionListener
import app.callbacks.UserInfoReporter
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession as SessionData
import com.selvivan.henner.core.network.ConversationApi
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.JalvaRioApi
import com.selvivan.henner.core.network.ReimbursementApi
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import com.github.salomonbrys.kodein.Kodein
import app.kodein.android.ActivityScope
import app.di.bindings.FormConfigurator
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.autoScopedSingleton
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.scopedSingleton
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import app.conversation.ConversationRepository
import country.CountryList
import country.CountryProvider
import app.refund.decompte.JalvaRioRepository
import obradex.presenter.ObradexPresenter
import app.refund.mapping.RefundMapper
import messaging.ConversationClient
import messaging.ConversationStore
import messaging.ConversationStoreImpl
import messaging.SessionConversationClient
import app.network.error.ErrorHandler
import networkerror.ErrorProvider
import networkerror.NetworkErrorProvider
import app.network.error.ResponseStateMapper
import app.reference.SpecialityLoader
import app.reimbursement.ObradexInitialization
import app.reimbursement.ObradexInitializationStore
import reimbursement.EclaimingManager
import app.reimbursement.ObradexRepository
import app.reimbursement.FlagStore
import app.reimbursement.PersistedFlagStore
import app.reimbursement.RefundRepository
import app.reimbursement.ReimbursementInformationProvider
import app.reimbursement.SessionReimbursementInformationProvider
import app.talmelor.TalmeLorManager
import app.cookies.CookieConsent
import app.cookies.CookieManagementHelper
import app.cookies.CookieManagementSharePreferenceHelper
import app.cookies.CookieSetupManagement
import app.reimbursement.ObradexManager
import app.state.AppStateManager
import com.selvivan.henner.core.appstate.SessionStateController
import formatting.DateFormatter
import formatting.DateFormatterImpl
import utils.FileManager
import w5.InvoiceMapper

/**
 * Tagged constants are read back by tag, through `instance<Boolean>(tag)` or `instance<Int>(tag)`.
 * The tag string and the type must match the binding exactly, or the lookup fails when it runs.
 */
val appModule = Kodein.Module {

    // PROPERTIES
    constant("IS_HENNER_PLUS") with false
    constant("IS_MY_HENNER") with false
    constant("IS_MY_UHCG") with false
    constant("IS_HENNER_XN") with false
    constant("IS_HOLLARD") with false
    constant("OBRADEX_SHOW_NEW_BADGE") with false
    constant("OBRADEX_HIDE_FILTER_BADGE") with false
    constant("OBRADEX_SHOW_COUNTRY") with false
    constant("OBRADEX_SHOW_DETAILED_SPEND_AMOUNT") with false
    constant("OBRADEX_SHOW_ADVERTISING") with false
    constant("OBRADEX_CAN_SELECT_COUNTRY_CURRENCY") with false
    // Passed as the last argument to each `ObradexPresenter` built below.
    constant("HAS_REMOTE_TRANSMISSION") with false
    // Read by the `RefundMapper` binding. Every mapper it creates gets this value of 4.
    constant("DASHBOARD_REFUNDS_NUMBER_TO_DISPLAY") with 4

    // MODULES
    import(stateModule)
    import(networkModule)
    import(getBeNetModule().module)
    import(getGoogleWebModule().module)
    // The presenter factories of app.di.bindings
    import(h8.k_2.g_2(init = FormConfigurator).module)

    // The block runs on each retrieval, so callers get the jar that `CookieManager2` holds at that
    // moment rather than one kept from the first call.
    bind<InMemoryCookieJar>() with provider { CookieManager2.getInstance().cookieJar }

    // Error Provider
    bind<ErrorProvider>() with singleton { NetworkErrorProvider(instance<Context>()) }

    // Response state Mapper
    bind<ErrorHandler>() with singleton { ErrorHandler(instance<ErrorProvider>()) }
    // Singleton chain `ErrorProvider` to `ErrorHandler` to `ResponseStateMapper`. Every repository
    // here shares the one mapper, and building it needs a resolvable `Context`.
    bind<ResponseStateMapper>() with singleton { ResponseStateMapper(instance<ErrorHandler>()) }

    // Refund repository
    bind<RefundRepository>() with singleton {

        // Built once, so it keeps the `SessionData` returned at its first creation, even though
        // that binding is a provider.
        RefundRepository(instance<ReimbursementApi>(),
                         instance<AppStateManager>(),
                         instance<ResponseStateMapper>(),
                         instance<SessionData>(),
                         instance<ReimbursementInformationProvider>(),
                         instance<ProofAttachmentManagementService>()
        )
    }

    bind<JalvaRioRepository>() with singleton {
        JalvaRioRepository(instance<JalvaRioApi>(),
                               instance<AppStateManager>(),
                               instance<SessionData>(),
                               instance<ResponseStateMapper>())
    }

    // A single store, handed to every `ObradexPresenter` in every activity.
    bind<AttachmentStore>() with singleton { AttachmentStore() }

    bind<FileManager>() with singleton { FileManager(instance<Application>()) }

    // A new tag manager on each retrieval, tied to the activity current at that time. Each
    // activity's `RefundTracking` and `HomeTracking` therefore get separate instances.
    bind<TagManager>() with provider { AndroidTagManager(instance<Activity>(), instance<Application>()) }

    bind<TalmeLorManager>() with singleton {
        TalmeLorManager(instance<SessionData>(),
                                   instance<ReimbursementInformationProvider>())
    }

    bind<DateFormatter>() with singleton { DateFormatterImpl(instance<Context>()) }

    // Calls `getInstance()` on every retrieval. Singletons that take it keep whatever instance
    // existed when they were first built.
    bind<SessionData>() with provider { SessionData.getInstance() }
    // A fresh `UserSession` on every retrieval.
    bind<session.UserSession>() with provider { session.UserSession() }

    // One navigator per activity. Resolving it needs an activity context, which the
    // `ObradexNavigator` binding supplies with `with(...)`. It also needs an `Int` tagged
    // `FRAGMENT_CONTAINER_ID`, which this module does not bind.
    bind<AppNavigator>() with scopedSingleton(ActivityScope) {
        AppNavigator(instance<Activity>(),
                     instance<FragmentManager>(),
                     instance<Int>("FRAGMENT_CONTAINER_ID"))
    }

    // Hands out the navigator bound to the current activity
    bind<ObradexNavigator>() with provider {
        // Looks up the current activity's `AppNavigator` in `ActivityScope`. Every
        // `ObradexNavigator` request within one activity therefore returns that same navigator
        // object.
        with(instance<Activity>()).instance<AppNavigator>()
    }

    // The single claim manager. The `ObradexManager` binding below returns this same object, so
    // both types share state.
    bind<EclaimingManager>() with singleton {
        EclaimingManager(instance<ObradexApi>(),
                         instance<AppStateManager>(),
                         instance<ResponseStateMapper>(),
                         instance<SessionData>(),
                         instance<ReimbursementInformationProvider>(),
                         instance<ObradexInitialization>())
    }

    bind<ObradexRepository>() with singleton {
        ObradexRepository(instance<ObradexApi>(),
                            instance<ResponseStateMapper>(),
                            instance<EclaimingManager>(),
                            instance<ReimbursementInformationProvider>(),
                            instance<FlagStore>())
    }

    bind<CountryProvider>() with singleton {
        CountryProvider(instance<CountryList>())
    }

    bind<ReimbursementInformationProvider>() with singleton {
        // Reads `SessionData.getInstance()` directly instead of going through the `SessionData`
        // binding. It is still taken once, when the singleton is built.
        SessionReimbursementInformationProvider(SessionData.getInstance())
    }

    bind<CountryList>() with singleton {
        // The country list is taken from the reference table once, at first creation. Later
        // changes to that table do not reach the singleton.
        CountryList(instance<SessionData>().referenceTable.pays)
    }

    bind<RefundMapper>() with provider {
        // A new mapper on each retrieval, each built with the dashboard limit of 4.
        RefundMapper(instance<DateFormatter>(), instance<Int>("DASHBOARD_REFUNDS_NUMBER_TO_DISPLAY"))
    }

    bind<ConversationRepository>() with singleton {
        ConversationRepository(
            instance<ConversationApi>(),
            instance<ResponseStateMapper>(),
            instance<ConversationStore>(),
            instance<ConversationClient>()
        )
    }

    // One presenter per activity. It draws on the app-wide singletons and on the activity-scoped
    // `RefundTracking` and `ObradexNavigator`.
    bind<ObradexPresenter>() with autoScopedSingleton(ActivityScope) {
        ObradexPresenter(instance<EclaimingManager>(),
                           instance<ObradexRepository>(),
                           instance<AttachmentStore>(),
                           instance<RefundTracking>(),
                           instance<ObradexNavigator>(),
                           instance<Boolean>("HAS_REMOTE_TRANSMISSION")
        )
    }
    bind<MessageView>() with autoScopedSingleton(ActivityScope) {
        // Bound per activity, so messages are shown through the activity the display was created
        // for.
        ActivityMessageDisplay(instance<Activity>())
    }

    // The cast throws `ClassCastException` if the current activity is not a `MainActivity2`. The
    // `SessionStateController` binding depends on this one.
    bind<MainActivity2>() with provider { instance<Activity>() as MainActivity2 }

    // Each activity gets its own tracker, backed by a `TagManager` created for that activity.
    bind<RefundTracking>() with autoScopedSingleton(ActivityScope) { RefundTracking(instance<TagManager>()) }

    bind<HomeTracking>() with autoScopedSingleton(ActivityScope) { HomeTracking(instance<TagManager>()) }

    bind<ObradexInitialization>() with singleton { ObradexInitializationStore() }

    bind<InvoiceMapper>() with provider { InvoiceMapper(instance<SessionData>(), instance<ReimbursementInformationProvider>()) }

    // Built once per container, so every `ObradexRepository` user shares the same flags.
    bind<FlagStore>() with singleton { PersistedFlagStore() }

    bind<ConversationStore>() with singleton { ConversationStoreImpl() }

    // Built once and keeps the `SessionData` instance present at first use.
    bind<ConversationClient>() with singleton { SessionConversationClient(instance<SessionData>()) }

    // IntentHandler and SessionListener are separate bindings, so each activity gets two distinct
    // IxviliaBridge objects. Both need an AppCompatActivity to be resolvable.
    bind<IntentHandler>() with autoScopedSingleton(ActivityScope) { IxviliaBridge(instance<AppCompatActivity>()) }
    bind<SessionListener>() with autoScopedSingleton(ActivityScope) { IxviliaBridge(instance<AppCompatActivity>()) }
    // These three bindings hold no activity reference, so a single app-wide instance serves them
    // all. The tagger gets the `Application`.
    bind<UserInfoReporter>() with singleton { IxviliaUserProfile() }
    bind<InAppTagController>() with singleton { IxviliaTagger(instance<Application>()) }
    bind<DataCollectionSettings>() with singleton { IxviliaPrivacy() }
    bind<SpecialityLoader>() with singleton {
        SpecialityLoader(instance<Context>())
    }

    // Consent settings, read by the authentication screen and the main activity.
    bind<CookieManagementSharePreferenceHelper>() with singleton { CookieManagementSharePreferenceHelper(instance<Context>()) }
    // Returns the singleton helper, so the interface binding and the concrete type give back one
    // shared object.
    bind<CookieManagementHelper>() with provider { instance<CookieManagementSharePreferenceHelper>() }

    bind<CookieConsent>() with singleton { CookieConsent() }

    // Gets three of the brand flags declared at the top. With the values set in this module, all
    // three are false.
    bind<CookieSetupManagement>() with singleton {
        CookieSetupManagement(instance<Context>(),
                              instance<CookieManagementSharePreferenceHelper>(),
                              instance<DataCollectionSettings>(),
                              instance<UserInfoReporter>(),
                              instance<CookieConsent>(),
                              instance<Boolean>("IS_HENNER_PLUS"),
                              instance<Boolean>("IS_MY_HENNER"),
                              instance<Boolean>("IS_HOLLARD"))
    }

    // The claim being created, shared by all the obradex screens.
    bind<ObradexManager>() with singleton { instance<EclaimingManager>() }

    // One per activity, which must be a MainActivity2: it shows the session errors that the
    // network layer reports and stops listening when the activity is destroyed.
    bind<SessionStateController>() with autoScopedSingleton(ActivityScope) {
        // `MessageView` and `MainActivity2` here resolve inside the same activity scope, so the
        // controller shows errors on the activity it belongs to.
        SessionStateController(instance<AppStateManager>(),
                               instance<ResponseStateMapper>(),
                               instance<MessageView>(),
                               instance<UserInfoReporter>(),
                               instance<MainActivity2>())
    }

}

/** The app state, shared by the whole app. */
val stateModule = Kodein.Module {
    // `appModule` imports this module, so every repository and manager there shares this one state
    // manager.
    bind<AppStateManager>() with singleton { AppStateManager() }
}
