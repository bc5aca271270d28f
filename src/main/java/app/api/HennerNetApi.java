/*
 * Wraps a set of Retrofit service interfaces behind one shared instance, so each public method
 * builds a request, enqueues it asynchronously and hands the result to a caller-supplied Callback.
 * getInstance creates the object once, builds every service client through initRetrofit, and
 * refreshes the stored Context on every call. Most methods follow the same path: they wrap the
 * payload in GenericAuthenticatedRequest, or in GenericRequest for calls made before login or for
 * public data. They pass it with getWeEnvoyerApiPath() to a service method, then enqueue it with
 * SingleResponseCallback for one-object replies or ListResponseCallback for list replies. Two
 * methods instead build the JSON body by hand with org.json, and saveCookiesConsent forwards a
 * body the caller already built.
 */
package app.api;

import android.content.Context;

import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.UrlTeleconsultationRequest;
import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.models.user.ContactMethod;
import com.selvivan.henner.core.network.JalvaRioApi;
import com.selvivan.henner.core.network.affiliateauthorizations.AffiliateAuthorizationsService;
import com.selvivan.henner.core.network.appWSAvailability.AppWSAvailabilityService;
import com.selvivan.henner.core.network.contract.ContractService;
import com.selvivan.henner.core.network.cookie.CookieManagementService;
import com.selvivan.henner.core.network.demands.DemandsService;
import com.selvivan.henner.core.network.documents.DocumentAPI;
import com.selvivan.henner.core.network.member.MemberService;
import com.selvivan.henner.core.network.messaging.MessagingService;
import com.selvivan.henner.core.network.pelviFen.PelviFenService;
import com.selvivan.henner.core.network.packageconsumption.ConsumptionService;
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableService;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.AskTemporaryPasswordRequest;
import com.selvivan.henner.core.network.request.AuthenticateRequest;
import com.selvivan.henner.core.network.request.CarteTiersPayantRequest;
import com.selvivan.henner.core.network.request.ChangePasswordRequest;
import com.selvivan.henner.core.network.request.CheckAppWSAvailabilityRequest;
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest;
import com.selvivan.henner.core.network.request.DocumentListerRequest;
import com.selvivan.henner.core.network.request.DocumentRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericContextOverhaulRequest;
import com.selvivan.henner.core.network.request.GenericMessageRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest;
import com.selvivan.henner.core.network.request.HospiwayUrlRequest;
import com.selvivan.henner.core.network.request.KalixiaRequest;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.request.SanteClairRequest;
import com.selvivan.henner.core.network.request.SendDorneDexRequest;
import com.selvivan.henner.core.network.request.TPCardRequest;
import com.selvivan.henner.core.network.request.TerminationContractRequest;
import com.selvivan.henner.core.network.request.TransmissionChoiceRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.request.VerifyPasswordRequest;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.GelesDegelesResponse;
import com.selvivan.henner.core.network.response.GetURLTeladocResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.HospiwayUrlResponse;
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse;
import com.selvivan.henner.core.network.response.KalixiaResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;
import com.selvivan.henner.core.network.response.SanteClairResponse;
import com.selvivan.henner.core.network.tpcard.TPCardService;
import com.selvivan.henner.core.network.user.UserService;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Extends NetworkConfig, which supplies the retrofit field, getContext/setContext and the two
 * base-path getters that every method below relies on.
 */
public class HennerNetApi extends NetworkConfig {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile HennerNetApi instance = null;
    /**
     * Each service field below stays null until initRetrofit assigns it, so every request method
     * depends on getInstance having run initRetrofit first.
     */
    private ContractService contractService;
    private DemandsService demandsService;
    private DocumentAPI documentApi;
    private MemberService memberService;
    private MessagingService messagingService;
    private ReferenceTableService referenceTableService;
    private UserService userService;
    private PelviFenService pelviFenService;
    private JalvaRioApi jalvaRioApi;
    private TPCardService tpCardService;
    private AffiliateAuthorizationsService affiliateAuthorizationsService;
    private AppWSAvailabilityService appWsAvailabilityService;
    private ProofAttachmentManagementService proofAttachmentService;
    private ConsumptionService consumptionService;
    private CookieManagementService cookieManagementService;

    /**
     * Private so that getInstance is the only way to obtain an object, and the object is never
     * used before its services are created.
     */
    private HennerNetApi(Context context) {
        super(context, "hennernet_");
    }

    /**
     * Lazily creates the single instance with double-checked locking: the unsynchronized null test
     * keeps later calls cheap, and the second test inside the lock stops two racing threads from
     * both building clients.
     */
    public static HennerNetApi getInstance(Context context) {
        if (instance == null) {
            synchronized (HennerNetApi.class) {
                if (instance == null) {
                    // Built in a local variable and assigned to instance only after initRetrofit
                    // returns, so no thread can see an object whose service fields are still null.
                    HennerNetApi created = new HennerNetApi(context);
                    // Retrofit setup receives the application-wide context rather than the
                    // caller's context, which may be a short-lived Activity.
                    created.initRetrofit(context.getApplicationContext(), "HENNER_NET_API");
                    instance = created;
                }
            }
        }
        // Runs on every call, including the first, so whichever caller came last decides the
        // context that all later callbacks receive.
        instance.setContext(context);
        return instance;
    }

    /**
     * No payload is needed here, so the data slot is null and the authenticated wrapper carries
     * only its own session fields.
     */
    public void getBeneficiaryDetails(final Callback<BeneficiaryDetailsResponse> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetResponse<BeneficiaryDetailsResponse>> call = memberService.getBeneficiaryDetails(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/recuperer-coordonnees", callback));
    }

    /**
     * Sends the caller's counter request inside the authenticated wrapper and delivers one
     * PackageConsumptionResponse once the shared response wrapper is unpacked.
     */
    public void getConsumptionCounter(GetConsumptionCounterRequest request, final Callback<PackageConsumptionResponse> callback) {
        GenericAuthenticatedRequest<GetConsumptionCounterRequest> req =
                new GenericAuthenticatedRequest<>(request);
        Call<HennerNetResponse<PackageConsumptionResponse>> call = consumptionService.getConsumptionCounter(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/remboursements/compteurs-consommations", callback));
    }

    /**
     * The guarantee document arrives as a single GuaranteeDocumentPDF object through the
     * single-response callback.
     */
    public void getGuaranteeDocument(ConsumptionGuaranteeDocumentRequest request, final Callback<GuaranteeDocumentPDF> callback) {
        GenericAuthenticatedRequest<ConsumptionGuaranteeDocumentRequest> req =
                new GenericAuthenticatedRequest<>(request);
        Call<HennerNetResponse<GuaranteeDocumentPDF>> call = consumptionService.getGuaranteeDocument(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/documents/get-document", callback));
    }

    /**
     * The service returns a list wrapper, and ListResponseCallback turns it into a plain
     * List<Contract> for the caller.
     */
    public void getContributionRequests(final Callback<List<Contract>> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetListResponse<Contract>> call = contractService.getContributionRequests(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "/appels-de-cotisation/", callback));
    }

    /**
     * Fetches all conversations with a null payload and delivers them as a List<Conversation>.
     */
    public void getConversations(final Callback<List<Conversation>> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetListResponse<Conversation>> call = messagingService.getConversations(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "/messagerie/recuperer-conversations", callback));
    }

    /**
     * Uses consumptionService rather than documentApi, and the result reaches the caller as a
     * List<Documents>.
     */
    public void getDocumentLister(final DocumentListerRequest request, final Callback<List<Documents>> callback) {
        GenericAuthenticatedRequest<DocumentListerRequest> req = new GenericAuthenticatedRequest<>(request);
        Call<HennerNetListResponse<Documents>> call = consumptionService.getDocumentLister(getWeEnvoyerApiPath(), req);
        call.enqueue(
                new ListResponseCallback<>(getContext(), 200, "/documents/lister", callback));
    }

    /**
     * Returns the Call it has already enqueued, so the caller keeps a handle it can use, for
     * example to cancel the request. The request object is created empty, with no caller input.
     */
    public Call<HennerNetResponse<HospiwayUrlResponse>> getHospiwayUrl(final Callback<HospiwayUrlResponse> callback) {
        GenericAuthenticatedRequest<HospiwayUrlRequest> req = new GenericAuthenticatedRequest<>(new HospiwayUrlRequest());
        Call<HennerNetResponse<HospiwayUrlResponse>> call = pelviFenService.getHospiwayURL(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "reseaux-soins/recuperer-url-hospiway", callback));

        return call;
    }

    /**
     * Like the other partner searches, returns the enqueued Call so the caller can cancel a search
     * that is no longer needed.
     */
    public Call<HennerNetListResponse<PelviFen>> getItelisCare(PelviFenRequest request, final Callback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> req = new GenericAuthenticatedRequest<>(request);
        Call<HennerNetListResponse<PelviFen>> call = pelviFenService.getItelisCare(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "reseaux-soins/rechercher-partenaires-itelis", callback));
        return call;
    }

    /**
     * Same shape as getHospiwayUrl: an empty request object in the authenticated wrapper, with the
     * Call returned after enqueueing.
     */
    public Call<HennerNetResponse<KalixiaResponse>> getKalixiaUrl(final Callback<KalixiaResponse> callback) {
        GenericAuthenticatedRequest<KalixiaRequest> req = new GenericAuthenticatedRequest<>(new KalixiaRequest());
        Call<HennerNetResponse<KalixiaResponse>> call = pelviFenService.getKalixiaURL(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "", callback));

        return call;
    }

    /**
     * Null payload, because the authenticated wrapper alone identifies whose information is
     * requested.
     */
    public void getMemberInformations(final Callback<MemberInformationsResponse> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetResponse<MemberInformationsResponse>> call = memberService.getMemberInformations(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/recuperer-informations", callback));
    }

    /**
     * Reference data: it uses the plain GenericRequest wrapper, as the other reference-table calls
     * do, rather than the authenticated one.
     */
    public void getMembershipCertificateLanguages(final Callback<List<GenericKeyValueItem>> callback) {
        GenericRequest<String> req = new GenericRequest<>(null);
        Call<HennerNetListResponse<GenericKeyValueItem>> call = referenceTableService.getMembershipCertificateLanguages(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "/referentiel/recuperer-langues-certificats-affiliation", callback));
    }

    /**
     * Reads the list of available transmission modes; updateModeTransmissionDecomptes sends a
     * chosen mode back.
     */
    public void getModesTransmissionDecomptes(final Callback<List<GenericKeyValueItem>> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetListResponse<GenericKeyValueItem>> call = memberService.getModesTransmissionDecomptes(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "/affilie/recuperer-modes-transmission-decomptes", callback));
    }

    /**
     * Carries the same PelviFenRequest type as getItelisCare and getProviderCare, and differs only
     * in the service method and label, so one search form can feed all three.
     */
    public Call<HennerNetListResponse<PelviFen>> getPartnerCare(PelviFenRequest request, final Callback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> req = new GenericAuthenticatedRequest<>(request);
        Call<HennerNetListResponse<PelviFen>> call =
            pelviFenService.getPartnerCare(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "/reseaux-soins/rechercher-partenaires-carte-blanche", callback));

        return call;
    }

    /**
     * Same flow as getPartnerCare, routed to the provider search endpoint.
     */
    public Call<HennerNetListResponse<PelviFen>> getProviderCare(PelviFenRequest request, final Callback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> req = new GenericAuthenticatedRequest<>(request);
        Call<HennerNetListResponse<PelviFen>> call =
            pelviFenService.getProviderCare(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new ListResponseCallback<>(getContext(), 200, "reseaux-soins/rechercher-prestataires-hors-reseau", callback));

        return call;
    }

    /**
     * An empty request object in the authenticated wrapper; the enqueued Call is returned to the
     * caller.
     */
    public Call<HennerNetResponse<SanteClairResponse>> getSanteClairUrl(final Callback<SanteClairResponse> callback) {
        GenericAuthenticatedRequest<SanteClairRequest> req = new GenericAuthenticatedRequest<>(new SanteClairRequest());
        Call<HennerNetResponse<SanteClairResponse>> call = pelviFenService.getSanteClairURL(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "", callback));
        return call;
    }

    /**
     * The boolean goes straight into TPCardRequest, so a single method serves both document
     * variants the flag selects.
     */
    public void getTpCard(boolean beforeTpCard, final Callback<DocumentPDF> callback) {
        TPCardRequest tpCardRequest = new TPCardRequest(beforeTpCard);
        GenericAuthenticatedRequest<TPCardRequest> req = new GenericAuthenticatedRequest<>(tpCardRequest);
        Call<HennerNetResponse<DocumentPDF>> call =
            tpCardService.getTPCard(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/carte-tiers-payant/recuperer-document", callback));
    }

    /**
     * Reads the selected beneficiary from the AppSession singleton at call time, so a beneficiary
     * must already be selected before calling. contextePays is set on the context-aware wrapper,
     * not inside the payload.
     */
    public void getTeladocUrl(String motif, String contextePays, final Callback<GetURLTeladocResponse> callback) {
        UrlTeleconsultationRequest urlTeleconsultationRequest = new UrlTeleconsultationRequest();
        urlTeleconsultationRequest.setMotif(motif);

        AppSession appSession = AppSession.getInstance();
        urlTeleconsultationRequest.setBeneficiaryId(appSession.getSelectedBeneficiaryId());
        GenericContextOverhaulRequest<UrlTeleconsultationRequest> req =
                new GenericContextOverhaulRequest<>(urlTeleconsultationRequest);
        // contexteMetropoleInternational lives on the wrapper, so it is serialized beside the
        // session fields and not under the payload.
        req.setContexteMetropoleInternational(contextePays);
        Call<HennerNetResponse<GetURLTeladocResponse>> call =
            pelviFenService.getUrlTeleconsultation(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "", callback));
    }

    /**
     * Public reference data with a null payload, delivered as a List<Country>.
     */
    public void getCitiesByCountry(final Callback<List<Country>> callback) {
        GenericRequest<String> req = new GenericRequest<>(null);
        Call<HennerNetListResponse<Country>> call = referenceTableService.getCityByCountryReferenceTable(getWeEnvoyerApiPath(), req);
        call.enqueue(new ListResponseCallback<>(getContext(), 200, "/referentiel/recuperer-villes-par-pays", callback));
    }

    public void getCountries(final Callback<List<Country>> callback) {
        GenericRequest<String> req = new GenericRequest<>(null);
        Call<HennerNetListResponse<Country>> call = referenceTableService.getCountryReferenceTable(getWeEnvoyerApiPath(), req);
        call.enqueue(new ListResponseCallback<>(getContext(), 200, "/referentiel/recuperer-pays", callback));
    }

    /**
     * Loads the whole reference table as one ReferenceTable object instead of the separate
     * per-table lists fetched by the neighbouring methods.
     */
    public void getFullReferenceTable(final Callback<ReferenceTable> callback) {
        GenericRequest<String> req = new GenericRequest<>(null);
        Call<HennerNetResponse<ReferenceTable>> call = referenceTableService.getFullReferenceTable(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/referentiel/recuperer-tout", callback));
    }

    /**
     * Single-object reply: every partner type and speciality arrives in one
     * ResMedNetworkPartnerTypeSpeciality.
     */
    public void loadResMedPartnerTypes(final Callback<ResMedNetworkPartnerTypeSpeciality> callback) {
        GenericRequest<String> req = new GenericRequest<>(null);
        Call<HennerNetResponse<ResMedNetworkPartnerTypeSpeciality>> call =
            referenceTableService.loadResMedNetworkPartnerTypeSpeciality(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/referentiel/recuperer-specialites-types-partenaires-reseau-resmed", callback));
    }

    /**
     * The id is wrapped three times: in a Message, then in a GenericMessageRequest, then in the
     * authenticated wrapper, which is the nesting the messaging service expects.
     */
    public void setMessageAsRead(long messageId, final Callback<String> callback) {
        Message message = new Message(messageId);
        GenericMessageRequest sendMessageRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> req = new GenericAuthenticatedRequest<>(sendMessageRequest);
        Call<HennerNetResponse<String>> call = messagingService.setMessageAsRead(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/messagerie/marquer-message-lu", callback));
    }

    /**
     * Sends a hand-built JSON body instead of letting Retrofit serialize the wrapper. The
     * GenericAuthenticatedRequest is created only to read its session fields and the
     * DecompteModified data back out. It throws JSONException from the org.json put calls, and a
     * null getDetailsTech() result would fail before anything is sent.
     */
    public void modifyJalvaRio(DecompteModified decompteModified, final Callback<GelesDegelesResponse> callback) throws JSONException {

        // Wrapping decompteModified here gives access to getCodeLangue, getIdentifiantClient,
        // getAuthKey and getBeneficiaryId, which are copied into the body below.
        GenericAuthenticatedRequest<DecompteModified> request = new GenericAuthenticatedRequest<>(decompteModified);

        // Top-level keys hold the session and context fields. In org.json, putting a null value
        // removes the key, so any session field that is null is simply absent from the body.
        JSONObject jsonParam = new JSONObject();
        // The context is a fixed literal here, unlike getTeledocUrl-style calls, where the caller
        // supplies it.
        jsonParam.put("contexteMetropoleInternational", "/metroprole");
        jsonParam.put("codeLangue", request.getCodeLangue());
        jsonParam.put("identifiantClient", request.getIdentifiantClient());
        jsonParam.put("cleAuthentification", request.getAuthKey());
        jsonParam.put("identifiantAyantDroitConnecte", request.getBeneficiaryId());

        // The resulting shape is donnees: { facturePayee, detailsTech: { identifiant, numFichier,
        // numLot } }, all read from the caller's DecompteModified.
        JSONObject brJson = new JSONObject();
        brJson.put("facturePayee", request.getData().getFacturePayee());
        JSONObject detail = new JSONObject();
        detail.put("identifiant", request.getData().getDetailsTech().getIdentifier());
        detail.put("numFichier", request.getData().getDetailsTech().getFileNumber());
        detail.put("numLot", request.getData().getDetailsTech().getLotNumber());
        brJson.put("detailsTech", detail);
        jsonParam.put("donnees", brJson);

        // OkHttp's create(MediaType, String) adds a UTF-8 charset when the media type names none,
        // so the body is always sent as UTF-8 JSON.
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonParam.toString());
        // The service takes a raw RequestBody, so none of the wrapper's own serialization applies
        // to this call.
        Call<HennerNetResponse<GelesDegelesResponse>> call = jalvaRioApi.modifyJalvaRio(getWeEnvoyerApiPath(), body);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "", callback));
    }

    /**
     * The caller builds the whole body. This method adds nothing to it, with no session fields and
     * no wrapping, and only routes it to the cookie-consent service.
     */
    public void saveCookiesConsent(RequestBody body, final Callback<String> callback) {
        Call<HennerNetResponse<String>> call = cookieManagementService.saveCookiesConsent(getWeEnvoyerApiPath(), body);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/public/enregistrer-consentement-cookies", callback));
    }

    /**
     * Sends the caller's request in the authenticated wrapper. The reply carries no payload beyond
     * a String.
     */
    public void sendDorneDex(SendDorneDexRequest sendDorneDexRequest, final Callback<String> callback) {
        GenericAuthenticatedRequest<SendDorneDexRequest> req = new GenericAuthenticatedRequest<>(sendDorneDexRequest);
        Call<HennerNetResponse<String>> call = proofAttachmentService.sendDorneDex(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/gestion-piece-justificatif/envoyer-certificats-scolarite", callback));
    }

    /**
     * Same BasicForm payload and MyDemandsResponse reply as sendMessage, but routed through
     * demandsService.sendDemandeMessage to the demands endpoint.
     */
    public void sendDemandeMessage(BasicForm basicForm, final Callback<MyDemandsResponse> callback) {
        GenericAuthenticatedRequest<BasicForm> req = new GenericAuthenticatedRequest<>(basicForm);
        Call<HennerNetResponse<MyDemandsResponse>> call = demandsService.sendDemandeMessage(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/demandes/envoyer-message", callback));
    }

    /**
     * Same hand-built body pattern as modifyJalvaRio. The payload is always built with
     * refonteAffilie set to true, and sendMode ends up as codeModeTransmissionCarteTiersPayant
     * under "donnees".
     */
    public void sendInsuranceCardModeSetting(String sendMode, final Callback<InsuranceCardSendModeResponse> callback)
            throws JSONException {
        // The first constructor argument is fixed to true, so callers choose only the send mode.
        CarteTiersPayantRequest carteTiersPayantRequest = new CarteTiersPayantRequest(true, sendMode);
        GenericAuthenticatedRequest<CarteTiersPayantRequest> request = new GenericAuthenticatedRequest<>(carteTiersPayantRequest);

        // Unlike modifyJalvaRio, no contexteMetropoleInternational key is written. The body
        // carries only identifiers, the key, the flag and the language at top level.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("identifiantAyantDroitConnecte", request.getBeneficiaryId());
        jsonParam.put("cleAuthentification", request.getAuthKey());
        jsonParam.put("identifiantClient", request.getIdentifiantClient());
        jsonParam.put("refonteAffilie", request.getData().getRefonteAffilie()); // c'est bien true

        jsonParam.put("codeLangue", request.getCodeLangue());

        jsonParam.put("codeLangue", request.getCodeLangue());
        // The nested donnees object holds just the one code taken back out of the
        // CarteTiersPayantRequest built above.
        JSONObject brJson = new JSONObject();
        brJson.put("codeModeTransmissionCarteTiersPayant", request.getData().getCodeModeTransmissionCarteTiersPayant());
        jsonParam.put("donnees", brJson);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonParam.toString());

        // The raw body goes to contractService, so the reply is decoded as an
        // InsuranceCardSendModeResponse, with no wrapper serialization involved.
        Call<HennerNetResponse<InsuranceCardSendModeResponse>> call = contractService.sendInsuranceCardModeSetting(getWeEnvoyerApiPath(),
                body);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "", callback));
    }

    /**
     * Shares payload and reply types with sendDemandeMessage and differs only in the service
     * method and the messaging label.
     */
    public void sendMessage(BasicForm basicForm, final Callback<MyDemandsResponse> callback) {
        GenericAuthenticatedRequest<BasicForm> req = new GenericAuthenticatedRequest<>(basicForm);
        Call<HennerNetResponse<MyDemandsResponse>> call = demandsService.sendMessage(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/messagerie/envoyer-message", callback));
    }

    /**
     * Sends the termination request in the authenticated wrapper; a success yields only a String.
     */
    public void sendTerminationContract(TerminationContractRequest terminationContractRequest, final Callback<String> callback) {
        GenericAuthenticatedRequest<TerminationContractRequest> req = new GenericAuthenticatedRequest<>(terminationContractRequest);
        Call<HennerNetResponse<String>> call = memberService.sendTerminationContract(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/resilier-contrat", callback));
    }

    /**
     * Uses the plain GenericRequest because the client id travels inside the payload. The flag
     * chooses the path segment: true gives "reinitialiser-mot-de-passe-etape2" to the service and
     * "/utilisateur/reinitialiser-mot-de-passe-etape2" as the callback label, and false gives the
     * "demander-mot-de-passe-temporaire-etape2" pair.
     */
    public void transmissionChoice(String identifiantClient, ContactMethod modeTransmission, boolean isResetPassword, String value, final Callback<String> callback) {

        TransmissionChoiceRequest transmissionChoiceRequest = new TransmissionChoiceRequest(identifiantClient, modeTransmission, value);
        GenericRequest<TransmissionChoiceRequest> req = new GenericRequest<>(transmissionChoiceRequest);
        Call<HennerNetResponse<String>> call = userService.transmissionChoice(getWeEnvoyerApiPath(),
                                                                             isResetPassword ? "reinitialiser-mot-de-passe-etape2" : "demander-mot-de-passe-temporaire-etape2",
                                                                             req);
        // The ternary here must stay in step with the one passed to transmissionChoice above, or
        // the label will name a different endpoint from the one actually called.
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200,
                                         "/utilisateur/" + (isResetPassword ? "reinitialiser-mot-de-passe-etape2" : "demander-mot-de-passe-temporaire-etape2"),
                                         callback));
    }

    /**
     * Takes the same UpdateBeneficiaryDetailsRequest type as updateBeneficiaryDetails but calls
     * the email-only service method, so one request object can feed either endpoint.
     */
    public void updateBeneficiaryEmail(UpdateBeneficiaryDetailsRequest beneficiaryDetailsRequest, final Callback<String> callback) {
        GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> req = new GenericAuthenticatedRequest<>(beneficiaryDetailsRequest);
        Call<HennerNetResponse<String>> call = memberService.updateBeneficiaryCourrielDetails(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/enregistrer-courriel", callback));
    }

    /**
     * Full contact-details update; see updateBeneficiaryEmail for the email-only variant with the
     * same request type.
     */
    public void updateBeneficiaryDetails(UpdateBeneficiaryDetailsRequest updateBeneficiaryDetailsRequest, final Callback<String> callback) {
        GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> req = new GenericAuthenticatedRequest<>(updateBeneficiaryDetailsRequest);
        Call<HennerNetResponse<String>> call = memberService.updateBeneficiaryDetails(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/enregistrer-coordonnees", callback));
    }

    /**
     * Sends back one of the modes that getModesTransmissionDecomptes lists.
     */
    public void updateModeTransmissionDecomptes(DecompteTransmissionMode decompteTransmissionMode, final Callback<String> callback) {
        GenericAuthenticatedRequest<DecompteTransmissionMode> req = new GenericAuthenticatedRequest<>(decompteTransmissionMode);
        Call<HennerNetResponse<String>> call = memberService.updateModeTransmissionDecomptes(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/affilie/modifier-mode-transmission-decomptes", callback));
    }

    /**
     * Sends the password inside the authenticated wrapper, so the check runs against the session
     * that is already logged in.
     */
    public void verifyPassword(String password, final Callback<String> callback) {
        VerifyPasswordRequest verifyPasswordRequest = new VerifyPasswordRequest(password);
        GenericAuthenticatedRequest<VerifyPasswordRequest> req = new GenericAuthenticatedRequest<>(verifyPasswordRequest);
        Call<HennerNetResponse<String>> call = userService.verifyPassword(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/utilisateur/verifier-validite-mot-de-passe", callback));
    }

    /**
     * Called exactly once, from getInstance, before the instance is published.
     */
    @Override
    void initRetrofit(Context context, String keysPrefix) {
        // Runs first because every create call below reads the inherited retrofit field.
        super.initRetrofit(context, keysPrefix);
        // All service interfaces share one Retrofit instance, so they use the same base
        // configuration.
        contractService = retrofit.create(ContractService.class);
        demandsService = retrofit.create(DemandsService.class);
        documentApi = retrofit.create(DocumentAPI.class);
        memberService = retrofit.create(MemberService.class);
        messagingService = retrofit.create(MessagingService.class);
        referenceTableService = retrofit.create(ReferenceTableService.class);
        userService = retrofit.create(UserService.class);
        pelviFenService = retrofit.create(PelviFenService.class);
        jalvaRioApi = retrofit.create(JalvaRioApi.class);
        tpCardService = retrofit.create(TPCardService.class);
        affiliateAuthorizationsService = retrofit.create(AffiliateAuthorizationsService.class);
        appWsAvailabilityService = retrofit.create(AppWSAvailabilityService.class);
        proofAttachmentService = retrofit.create(ProofAttachmentManagementService.class);
        consumptionService = retrofit.create(ConsumptionService.class);
        cookieManagementService = retrofit.create(CookieManagementService.class);
    }

    /**
     * The new beneficiary's data goes in the authenticated wrapper; a success returns only a
     * String.
     */
    public void addNewBeneficiary(AddNewBeneficiaryRequest addNewBeneficiaryRequest, final Callback<String> callback) {
        GenericAuthenticatedRequest<AddNewBeneficiaryRequest> req = new GenericAuthenticatedRequest<>(addNewBeneficiaryRequest);
        Call<HennerNetResponse<String>> call = memberService.addNewBeneficiary(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/affilie/ajouter-beneficiaire", callback));
    }

    /**
     * Null payload: the request is identified only by the session fields the authenticated wrapper
     * carries.
     */
    public void askTpCardEdition(final Callback<MyDemandsResponse> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetResponse<MyDemandsResponse>> call = tpCardService.askTPCardEdition(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/carte-tiers-payant/", callback));
    }

    /**
     * Step one of the password flow, with the same flag pattern as transmissionChoice: true
     * selects "reinitialiser-mot-de-passe-etape1" for both the service path and the label, and
     * false selects "demander-mot-de-passe-temporaire-etape1".
     */
    public void askTemporaryPassword(String identifiantClient, String courriel, boolean isResetAction, final Callback<AskTemporaryPasswordResponse> callback) {
        AskTemporaryPasswordRequest askTemporaryPasswordRequest = new AskTemporaryPasswordRequest(identifiantClient, courriel);
        GenericRequest<AskTemporaryPasswordRequest> req = new GenericRequest<>(askTemporaryPasswordRequest);
        Call<HennerNetResponse<AskTemporaryPasswordResponse>> call =
            userService.askTemporaryPassword(getWeEnvoyerApiPath(), isResetAction ? "reinitialiser-mot-de-passe-etape1" : "demander-mot-de-passe-temporaire-etape1", req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200,
                                         "/utilisateur/" + (isResetAction ? "reinitialiser-mot-de-passe-etape1" : "demander-mot-de-passe-temporaire-etape1"),
                                         callback));
    }

    /**
     * Uses the plain wrapper, since no auth key exists before login. The device id is set on the
     * wrapper with setUidDevice rather than inside AuthenticateRequest.
     */
    public void authenticate(String uidDevice, String identifiantClient, String motDePasse, String codeLangue, final Callback<AuthenticateResponse> callback) {

        AuthenticateRequest authenticateRequest = new AuthenticateRequest(identifiantClient, motDePasse, codeLangue);
        GenericRequest<AuthenticateRequest> req = new GenericRequest<>(authenticateRequest);
        req.setUidDevice(uidDevice);
        Call<HennerNetResponse<AuthenticateResponse>> call = userService.authenticate(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/utilisateur/authentifier", callback));
    }

    /**
     * ChangePasswordRequest takes the new password first and the old one second, so swapping the
     * arguments here would swap them in the request.
     */
    public void changePassword(String newPassword, String oldPassword, final Callback<String> callback) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(newPassword, oldPassword);
        GenericAuthenticatedRequest<ChangePasswordRequest> req = new GenericAuthenticatedRequest<>(changePasswordRequest);
        Call<HennerNetResponse<String>> call = userService.changePassword(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/utilisateur/modifier-mot-de-passe", callback));
    }

    /**
     * One of only two methods that use getPublicApiPath() instead of getWeEnvoyerApiPath(); it
     * sends the app version code in the plain wrapper.
     */
    public void checkAppVersionToUpdate(String appVersionCode, final Callback<AppWSAvailabilityResponse> callback) {
        CheckAppWSAvailabilityRequest checkAppWSAvailabilityRequest = new CheckAppWSAvailabilityRequest(appVersionCode);
        GenericRequest<CheckAppWSAvailabilityRequest> req = new GenericRequest<>(checkAppWSAvailabilityRequest);
        Call<HennerNetResponse<AppWSAvailabilityResponse>> call =
            appWsAvailabilityService.checkAppVersionToUpdate(getPublicApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/public/verifier-compatibilite-application", callback));
    }

    /**
     * Builds the same CheckAppWSAvailabilityRequest as checkAppVersionToUpdate and differs only in
     * the service method and label.
     */
    public void checkWsAvailability(String appVersionCode, final Callback<AppWSAvailabilityResponse> callback) {
        CheckAppWSAvailabilityRequest checkAppWSAvailabilityRequest = new CheckAppWSAvailabilityRequest(appVersionCode);
        GenericRequest<CheckAppWSAvailabilityRequest> req = new GenericRequest<>(checkAppWSAvailabilityRequest);
        Call<HennerNetResponse<AppWSAvailabilityResponse>> call =
            appWsAvailabilityService.checkWSAvailability(getPublicApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/public/verifier-disponibilite-application", callback));
    }

    /**
     * Despite the conversation-level name, it takes a message id and wraps it exactly as
     * setMessageAsRead does.
     */
    public void deleteConversation(long messageId, final Callback<String> callback) {
        Message message = new Message(messageId);
        GenericMessageRequest sendMessageRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> req = new GenericAuthenticatedRequest<>(sendMessageRequest);
        Call<HennerNetResponse<String>> call = messagingService.deleteConversation(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/messagerie/supprimer-message", callback));
    }

    /**
     * Null payload; the authenticated wrapper's own fields identify the session being closed.
     */
    public void disconnect(final Callback<String> callback) {
        GenericAuthenticatedRequest<String> req = new GenericAuthenticatedRequest<>(null);
        Call<HennerNetResponse<String>> call = userService.disconnect(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/utilisateur/deconnecter", callback));
    }

    /**
     * Wraps the id in a DocumentRequest and sends it through documentApi; the reply is one
     * Document.
     */
    public void getDocument(String documentId, final Callback<Document> callback) {
        DocumentRequest documentRequest = new DocumentRequest(documentId);
        GenericAuthenticatedRequest<DocumentRequest> req = new GenericAuthenticatedRequest<>(documentRequest);
        Call<HennerNetResponse<Document>> call = documentApi.getDocument(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/documents/get-document", callback));
    }

    /**
     * Sends the certificate request through memberService and returns the certificate as a
     * Document, the same type getDocument returns.
     */
    public void getAffiliateCertificate(AffiliateCertificateRequest affiliateCertificateRequest, final Callback<Document> callback) {
        GenericAuthenticatedRequest<AffiliateCertificateRequest> req = new GenericAuthenticatedRequest<>(affiliateCertificateRequest);
        Call<HennerNetResponse<Document>> call = memberService.getAffiliateCertificate(getWeEnvoyerApiPath(), req);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/affilie/editer-certificat-affiliation", callback));
    }

    /**
     * Takes the whole Message rather than just an id, so the caller decides which of its fields
     * the request carries.
     */
    public void getAttachment(Message message, final Callback<Attachment> callback) {
        GenericMessageRequest sendMessageRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> req = new GenericAuthenticatedRequest<>(sendMessageRequest);
        Call<HennerNetResponse<Attachment>> call = messagingService.getAttachment(getWeEnvoyerApiPath(), req);
        call.enqueue(
            new SingleResponseCallback<>(getContext(), 200, "/messagerie/recuperer-piece-jointe", callback));
    }

    /**
     * Here the parameter named req is the payload, and the wrapper is named request, the reverse
     * of the naming used in the other methods.
     */
    public void getBankDetailFieldList(AskBankDetailFieldListRequest req, final Callback<BankDetailFieldListResponse> callback) {
        GenericAuthenticatedRequest<AskBankDetailFieldListRequest> request = new GenericAuthenticatedRequest<>(req);
        Call<HennerNetResponse<BankDetailFieldListResponse>> call = memberService.getBankDetailFieldList(getWeEnvoyerApiPath(), request);
        call.enqueue(new SingleResponseCallback<>(getContext(), 200, "/affilie/recuperer-liste-champs-coordonnees-bancaires", callback));
    }
}
