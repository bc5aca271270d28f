/*
 * Lists service categories, each tied only to a title string resource id read through
 * getTitleResId; unlike DemandCategory, no icon or color id is kept.
 */
package app.model.demands;

import app.resources.StringIds;

public enum ServiceCategory {
    SUPPORT_DOCUMENTS(StringIds.service_support_documents),
    ASK_DOCUMENTS(StringIds.service_ask_documents),
    INFOS_COMPLAINTS(StringIds.service_infos_complaints),
    MORE_SERVICES(StringIds.service_more_services),
    TP_CARD(StringIds.service_tp_card),
    HENNER_PASS(StringIds.service_henner_pass),
    TP_CARD_HENNER_PASS(StringIds.service_tp_card_henner_pass);
    private final int titleResId;

    ServiceCategory(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
