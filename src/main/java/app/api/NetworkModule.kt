/*
 * Registers a Kodein module that wires the HTTP layer: one ApiConfig and one Retrofit, both under
 * the TAG_API tag, plus a singleton for each service interface built from that Retrofit. The
 * provider objects are plain functions that Kodein calls on first lookup. Each service provider
 * resolves the tagged Retrofit, which in turn resolves the tagged ApiConfig and an
 * InMemoryCookieJar, so the whole chain is built lazily on the first service request. Because
 * every binding is a singleton, all services share one Retrofit and so one cookie jar.
 */
package app.api

import android.app.Application
import app.network.error.ApiConfig
import app.network.error.ApplicationDelegate
import app.network.error.RetrofitProvider as RetrofitFactory
import com.selvivan.henner.core.network.ConversationApi
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.JalvaRioApi
import com.selvivan.henner.core.network.MemberApi
import com.selvivan.henner.core.network.ReimbursementApi
import com.selvivan.henner.core.network.URLApi
import com.selvivan.henner.core.network.UserApi
import com.selvivan.henner.core.network.documents.DocumentAPI
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

/**
 * Tag for the Retrofit and ApiConfig bindings; any lookup of either type must pass this same tag
 * to match them.
 */
private const val TAG_API = "HENNER_NET_API"

/** Binds the tagged Retrofit instance and the API services created from it. */
val networkModule = Kodein.Module {
    // Bound once here; all nine service providers below resolve it by tag, so they share its
    // configuration and cookie jar.
    bind<Retrofit>(TAG_API) with singleton(RetrofitProvider)
    // The provider returns an ApplicationDelegate, so that type must be assignable to ApiConfig
    // for this binding to compile.
    bind<ApiConfig>(TAG_API) with singleton(AppServiceProvider)
    // Each service is its own singleton: its Retrofit proxy is created on first lookup and reused
    // afterwards.
    bind<ReimbursementApi>() with singleton(ReimbursementApiProvider)
    bind<JalvaRioApi>() with singleton(JalvaRioApiProvider)
    bind<ProofAttachmentManagementService>() with singleton(ProofAttachmentManagementServiceProvider)
    bind<ObradexApi>() with singleton(ObradexApiProvider)
    bind<UserApi>() with singleton(UserApiProvider)
    bind<MemberApi>() with singleton(MemberApiProvider)
    bind<ConversationApi>() with singleton(ConversationApiProvider)
    bind<DocumentAPI>() with singleton(DocumentApiProvider)
    bind<URLApi>() with singleton(UrlApiProvider)
}

/**
 * Needs the tagged ApiConfig and an InMemoryCookieJar resolvable from the same container; if
 * either is missing, the first service lookup fails.
 */
private object RetrofitProvider : (NoArgBindingKodein) -> Retrofit {
    override fun invoke(singleton: NoArgBindingKodein): Retrofit =
        RetrofitFactory.createRetrofit(
            singleton.kodein.instance<ApiConfig>(TAG_API),
            singleton.kodein.instance<InMemoryCookieJar>()
        )
}

/**
 * Requires an Application binding in the container; the second argument is always passed as true.
 */
private object AppServiceProvider : (NoArgBindingKodein) -> ApplicationDelegate {
    override fun invoke(singleton: NoArgBindingKodein): ApplicationDelegate =
        ApplicationDelegate(singleton.kodein.instance<Application>(), true)
}

/**
 * Retrofit.create builds a runtime proxy for the interface, and the singleton binding means this
 * runs once per container.
 */
private object ReimbursementApiProvider : (NoArgBindingKodein) -> ReimbursementApi {
    override fun invoke(singleton: NoArgBindingKodein): ReimbursementApi =
        singleton.kodein.instance<Retrofit>(TAG_API)
            .create(ReimbursementApi::class.java)
}

private object JalvaRioApiProvider : (NoArgBindingKodein) -> JalvaRioApi {
    override fun invoke(singleton: NoArgBindingKodein): JalvaRioApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(JalvaRioApi::class.java)
}

private object ProofAttachmentManagementServiceProvider : (NoArgBindingKodein) -> ProofAttachmentManagementService {
    override fun invoke(singleton: NoArgBindingKodein): ProofAttachmentManagementService = singleton.kodein.instance<Retrofit>(TAG_API).create(ProofAttachmentManagementService::class.java)
}

private object ObradexApiProvider : (NoArgBindingKodein) -> ObradexApi {
    override fun invoke(singleton: NoArgBindingKodein): ObradexApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(ObradexApi::class.java)
}

private object UserApiProvider : (NoArgBindingKodein) -> UserApi {
    override fun invoke(singleton: NoArgBindingKodein): UserApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(UserApi::class.java)
}

private object MemberApiProvider : (NoArgBindingKodein) -> MemberApi {
    override fun invoke(singleton: NoArgBindingKodein): MemberApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(MemberApi::class.java)
}

private object ConversationApiProvider : (NoArgBindingKodein) -> ConversationApi {
    override fun invoke(singleton: NoArgBindingKodein): ConversationApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(ConversationApi::class.java)
}

private object DocumentApiProvider : (NoArgBindingKodein) -> DocumentAPI {
    override fun invoke(singleton: NoArgBindingKodein): DocumentAPI =
        singleton.kodein.instance<Retrofit>(TAG_API).create(DocumentAPI::class.java)
}

/**
 * A new service follows the same pattern: a provider object that calls create on the tagged
 * Retrofit, plus a singleton binding in the module.
 */
private object UrlApiProvider : (NoArgBindingKodein) -> URLApi {
    override fun invoke(singleton: NoArgBindingKodein): URLApi =
        singleton.kodein.instance<Retrofit>(TAG_API).create(URLApi::class.java)
}
