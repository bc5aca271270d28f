/*
 * Holds the fixed text for grouping screens, with one string per constant. getLabel, getValue and
 * getCategoryName all return that string. Several names here also exist in ScreenLabel, such as
 * Home, Refunds and Quizz, but they carry different text: ScreenType.Home is "Dashboard Compt"
 * while ScreenLabel.Home is "Accueil". Picking the wrong enum therefore sends a different value.
 */
package app.analytics2;

public enum ScreenType {

    TabBar("Menu Nav"),
    Home("Dashboard Compt"),
    Authent("Authent Compt"),
    Preauthent("Préauthent Compt"),
    Infos("Infos Utiles Compt"),
    PelviFenPartners("PS Compt"),
    Account("Compte Compt"),
    /**
     * Most labels end in " Compt", but TabBar, ParamCartes, DownloadForm and NotificationSettings
     * do not, and Form ends in lowercase "compt". Code that matches on that suffix cannot assume
     * it is present.
     */
    ParamCartes("Paramètres cartes"),
    MyDocuments("Mes documents Compt"),
    Contract("Contrat Compt"),
    Refunds("Remboursement Compt"),
    RefundsDetails("Détail Remboursement Compt"),
    Health("Santé Compt"),
    HealthHome("Home Santé Compt"),
    HealthAccount("Carnet Compt"),
    Quizz("Quizz Compt"),
    Actuality("Actualités Compt"),
    CGUHealthSettings("CGU - Gestion du carnet de santé Compt"),
    CGUCompt("CGU Compt"),
    MyDemands("Mes demandes Compt"),
    Teletransmission("Télétransmission Compt"),
    AffiliateCertificate("Certificat Affiliation Compt"),
    ForgotPwd("Mot de passe Compt"),
    FirstConnection("Première connexion Compt"),
    AlertEmail("Alerte Email Compt"),
    Alert("Alerte Compt"),
    Language("Langue Compt"),
    FirstLaunchLanguage("Langue 1er Lancement Compt"),
    Obradex("Obradex Compt"),
    InternationalNetwork("Réseau international Compt"),
    HennerPass("Acme Pass Compt"),
    Fingerprint("Touch ID Compt"),
    ServicesUtiles("Services utiles Compt"),
    DownloadForm("Demande d'entente préalable"),
    HealthSettings("Paramètres Gérer espace santé Compt"),
    NotificationSettings("Paramètres Autoriser les notifications"),
    Form("Formulaires compt"),
    PendingRefund("Demandes en cours Compt");

    private final String label;

    ScreenType(final String label) {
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
    public String getCategoryName() {
        return label;
    }
}
