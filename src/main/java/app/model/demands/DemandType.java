/*
 * Lists each demand a user can start, pairing a title string id with a form source and the title
 * id of its DemandCategory. MessagingFragment passes getFormFile and getCategoryId to the
 * activity's showForm, and DemandFormFragment compares its form title id with getTitleResId to
 * spot ADD_BENEFICIARY.
 */
package app.model.demands;

import app.resources.StringIds;

/**
 * Each type holds a title string id, a form source and its category's title resource id as
 * categoryId, not a category ordinal. PEC, FREE_REQUEST, NEW_MESSAGE and OBRADEX all use title
 * 0, so comparisons on title id cannot tell them apart.
 */
public enum DemandType {
    TELETRANSMISSION(StringIds.demand_teletransmission, "form_contrats_activation_teletransmission.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    /**
     * ADD_EDIT_REMOVE_BENEFICIARY and EDIT_BENEFICIARY load the same form file, so the file alone
     * does not tell them apart.
     */
    ADD_EDIT_REMOVE_BENEFICIARY(StringIds.demand_add_edit_remove_beneficiary, "form_contrats_edition_beneficiaire.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    ADD_BENEFICIARY(StringIds.demand_add_beneficiary, "form_contrats_add_beneficiaire.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    EDIT_BENEFICIARY(StringIds.demand_edit_beneficiary, "form_contrats_edition_beneficiaire.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    REMOVE_BENEFICIARY(StringIds.demand_remove_beneficiary, "form_contrats_remove_beneficiaire.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    GUARANTEES(StringIds.demand_guarantees, "form_contrats_edition_garanties.json", DemandCategory.MANAGE_CONTRACT.getTitleResId()),
    BLANK_ESTIMATE(StringIds.demand_blank_estimate, "form_devis_vierge.json", DemandCategory.ESTIMATION.getTitleResId()),
    FILLED_ESTIMATE(StringIds.demand_filled_estimate, "form_devis_complete.json", DemandCategory.ESTIMATION.getTitleResId()),
    PEC(0, "form_demande_pec_hospitaliere.json", DemandCategory.HOSPITAL_HELP.getTitleResId()),
    HEALTH_CARD_PROOF(StringIds.demand_health_card_proof, "form_envoi_justificatif_carte_vitale.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    RIB(StringIds.demand_rib, "form_envoi_justificatif_rib.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    PROOF_OF_ATTENDANCE(StringIds.demand_proof_of_attendance, "form_envoi_justificatif_certif_scolarite.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    BIRTH_CERTIFICATE(StringIds.demand_birth_certificate, "form_envoi_justificatif_acte_naissance.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    DELISTING_CERTIFICATE(StringIds.demand_delisting_certificate, "form_autre_demande_radiation.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    REPUBLISHING_ESTIMATE(StringIds.demand_republishing_estimate, "form_autre_demande_reedition_devis.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    PEC_REPUBLISHING(StringIds.demand_pec_republishing, "form_autre_demande_reedition_pec.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    /**
     * Holds a web address instead of a form file name, so for this type getFormFile does not name
     * a file to prefix with forms/.
     */
    DOWNLOAD_MEMBERSHIP_BULLETIN(StringIds.demand_download_membership_bulletin, "https://www.insurer.example/documents/fr/membership.pdf", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    DOWNLOAD_AFFILIATE_CERTIFICATE(StringIds.demand_download_affiliate_certificate, "", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    INFORMATIONS(StringIds.demand_informations, "form_autre_demande_renseignement.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    COMPLAINTS(StringIds.demand_complaints, "form_autre_demande_reclamation.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    FOREIGN_COVER(StringIds.demand_foreign_cover, "form_autre_demande_souscrire_etranger.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    LEAVING_COMPANY(StringIds.demand_leaving_company, "form_autre_demande_quitter_entreprise.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    SET_UP_OWN_BUSINESS(StringIds.demand_set_up_own_business, "form_autre_demande_mettre_a_son_compte.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    SUBSCRIBE_NEW_CONTRACT(StringIds.demand_subscribe_new_contract, "form_autre_demande_couvrir_enfant_majeur.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    REFUND_COUNT(StringIds.demand_refund_count, "form_autre_demande_decompte_remboursement.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    TP_CARD_RETURN(StringIds.demand_tp_card_return, "form_autre_demande_transfert_carte_tp_ps.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    HENNER_PASS_RETURN(StringIds.demand_henner_pass_return, "form_autre_demande_transfert_henner_pass_ps.json", DemandCategory.OTHER_DEMANDS.getTitleResId()),
    FREE_REQUEST(0, "form_demande_libre.json", DemandCategory.FREE_REQUEST.getTitleResId()),
    /**
     * Because its title id is 0, MessagingFragment passes this type's category id for both title
     * arguments when opening the form.
     */
    NEW_MESSAGE(0, "form_message.json", DemandCategory.NEW_MESSAGE.getTitleResId()),
    OBRADEX(0, "", DemandCategory.OBRADEX.getTitleResId()),
    /**
     * Reuses TELETRANSMISSION's title id, so comparisons on title id match both types; only the
     * form file differs.
     */
    OBRADEX_TELETRANSMISSION(StringIds.demand_teletransmission, "form_obradex_activation_teletransmission.json", DemandCategory.MANAGE_CONTRACT.getTitleResId());

    /**
     * Holds the owning category's title string id; for example, every OTHER_DEMANDS type holds
     * category_other_demands.
     */
    private final int categoryId;
    private final String formFile;
    private final int titleResId;

    DemandType(int titleResId, String formFile, int categoryId) {
        this.titleResId = titleResId;
        this.formFile = formFile;
        this.categoryId = categoryId;
    }

    public String getFormFile() {
        return formFile;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
