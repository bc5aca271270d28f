/*
 * Holds the fixed text for each app screen, grouped by app area, for reporting as screen names.
 * Each constant stores one string, and getLabel, getValue and getScreenName all return that same
 * string, so it makes no difference which of the three a caller uses. The text is sent exactly as
 * written, including accents and spacing. Editing a label therefore changes the value reported for
 * that screen, while renaming a constant leaves the reported value as it was.
 */
package app.analytics2;

/**
 * Screen labels
 */
public enum ScreenLabel {
    //Authent
    BasicAuthent("Authentification"), PreAuthent("PréAuthentification "), ForgotPassword("Mot de passe oublie"),
    FirstConnection("Premiere connexion"), Dispatch("Mes acces rapides"), ChangePassword("Changement de mot de passe"),
    SelectBeneficiary("Choix du beneficiaire"),

    //Home
    Home("Accueil"), MyDemands("Mes demandes"),

    //Info
    Dashboard("Infos utiles"), Glossary("Glossaires"), GlossaryDetails("Detail glossaire"), FAQ("FAQ"), FAQDetails("Detail FAQ"),
    /**
     * News and NewsDetails keep their accented letters, but Glossary and FAQ labels use none.
     * Anything that compares reported names must use these exact spellings.
     */
    News("Actualités"), NewsDetails("Detail actualité"), Quizz("Quizz"), QuizzDetails("Detail quizz"),
    HennerPresentation("Presentation Acme"), HennerPass("Acme Pass"),

    //Refunds
    Refunds("Remboursements"), RefundsDetails("Detail remboursements"),

    //Dispatch care
    DispatchCares("Repartition"), DispatchCaresDetails("Detail repartition"),

    //CGU & Cookies
    CGUMember("Conditions Générales d'Utilisation Adhérent"), CGUPublic("Conditions Générales d'Utilisation Public"),
    CookiePolicy("Politique de gestion des cookies"), GDPRCharter("Charte RGPD"),

    //Network care
    ReimbursementFilters("Filtres"), PelviFen("Réseau"),
    /**
     * These four list labels are chosen by network code in PelviFenLabelMapper. PelviFenHS
     * is also the fallback for unknown codes.
     */
    PelviFenHS("Liste professionnels de sante hors reseau"), PelviFenCB("Liste professionnels carte blanche"),
    /**
     * PelviFenLabelMapper returns PelviFenCB for code 1, PelviFenItelis for code 2 and
     * PelviFenResMed for code 3.
     */
    PelviFenItelis("Liste professionnels itélis"), PelviFenResMed("Liste professionnels de sante international"),
    /**
     * The mapper never returns PelviFenMap, PelviFenList or PelviFenProDetails, so callers pass
     * these constants directly.
     */
    PelviFenMap("Carte des professionnels de sante"), PelviFenList("Liste de resultat des Professionnels de sante"),
    PelviFenProDetails("Detail du professionnel de sante"),

    //healthReport
    HealthReportCGU("Presentation des CGU du carnet de sante"), Health("Carnet"), HealthHome("Home santé"), HealthOffline("Home santé offline"),
    NewsReportCGU("Presentation des CGU des actualités"), QuizzReportCGU("Presentation des CGU des quizz"),
    /**
     * HealthReportMenuProfile ("Carnet de santé") and Health ("Carnet") are two distinct strings,
     * so they are reported as two separate screens.
     */
    HealthReportMenuProfile("Carnet de santé"), HealthReportEditProfile("Formulaire du profile du carnet de sante"),
    HealthReportDisplayProfile("Fiche personnelle du carnet de sante"), HealthReportListVaccines("Vaccins"),
    HealthReportEditVaccine("Editer un vaccin"), HealthReportListTreatments("Traitements"), HealthReportEditTreatment("Editer un traitement"),
    HealthReportHUBAllergies("HUB Allergies"), HealthReportListAllergies("Liste une allergie"), HealthReportEditAllergie("Editer une allergie"),

    //Account
    Account("Compte"), DisplayAccount("Afficher mon profil"), EditAccount("Modifier mon profil"),
    Settings("Parametres"), HealthSettings("Gestion du carnet de sante"), AlertSettings("Paramétrer mon alerte"),
    FingerprintSettings("Paramètres Touch ID"), TPCardSettings("Paramètres Carte de tiers payant"), HennerPassSettings("Paramètres Acme Pass"),

    //Contract
    ContractDetails("Detail du contrat"), DispatchedCaresList("Liste des cotisations"), MyBeneficiaries("Mes beneficiaires"),

    //Document
    MyDocuments("Mes documents"), DisplayDocument("Afficher un document"),

    //Messaging
    Messaging("Conversation"),

    //Demands
    DemandsList("Liste Demandes"), AffiliateCertificate("Certificat d'affiliation"), DemandForm("Formulaire de demande"),
    PECForm("Formulaire de prise en charge hospitaliere"), AttachmentForm("Formulaire pieces jointes"), ObradexForm("Obradex"),

    //Obradex
    ObradexMailOnly("Obradex confirmation papier"), ObradexQuestionsStep("Obradex questions"),
    /**
     * These pre-step labels are constants separate from ObradexStep1 to ObradexStep5, and none of
     * them includes a step number.
     */
    ObradexMailStep("Pré-saisie obradex email"),
    ObradexRemoteTransmissionAtLeastOneEdi("Pré-saisie obradex télétransmission désactivée"),
    ObradexRemoteTransmissionPending("Pré-saisie obradex télétransmission en cours"),
    ObradexRemoteTransmissionEdiNotPossibleForAll("Pré-étape obradex télétransmission mixte"),
    ObradexRemoteTransmissionEdiNotPossible("Pré-saisie obradex télétransmission impossible"),
    ObradexDetail("Consultation obradex"), ReimbursementWithMissingDocument("Justificatifs manquants"),
    /**
     * The step number is part of each label, so ObradexStep1 through ObradexStep5 report
     * "Etape 1" through "Etape 5" in order.
     */
    ObradexStep1("Obradex Etape 1 Données affilie"), ObradexStep2("Obradex Etape 2 Factures"),
    ObradexStep3("Obradex Etape 3 Données justificatif"), ObradexStep4("Obradex Etape 4 Questions"),
    ObradexStep5("Obradex Etape 5 Récapitulatif"), ObradexList("Liste des obradex");

    /**
     * Set only in the constructor and final, so no constant's text can change while the app runs.
     */
    private final String label;

    ScreenLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The label, under the name some callers read. */
    public String getValue() {
        return label;
    }

    /** The label, under the name some callers read. */
    public String getScreenName() {
        return label;
    }
}
