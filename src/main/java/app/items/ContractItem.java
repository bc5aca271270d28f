package app.items;

import com.selvivan.henner.core.models.ServiceCategoryResources;
import com.selvivan.henner.core.models.refund.Refund;

import items.ListItem;

/**
 * A refund row of the refunds list, under its date header: the act label as title, the
 * beneficiary as subtitle, the care date as time, the refunded amount and the icon of the care
 * family. type is the list the row was built for (-1 for the filtered session list).
 */
public class ContractItem implements ListItem {

    private final Refund refund;
    private final int type;

    public ContractItem(final Refund refund, final int type) {
        this.refund = refund;
        this.type = type;
    }

    public Refund getRefund() {
        return refund;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return refund.getTitle();
    }

    public String getSubtitle() {
        return refund.getBeneficiary() == null ? "" : refund.getBeneficiary().formatName(false);
    }

    public String getTime() {
        return refund.getDateDebutSoins() == null ? "" : refund.getDateDebutSoins().toString("dd/MM/yyyy");
    }

    public Double getAmount() {
        return refund.getAmount();
    }

    public int getIconId() {
        return ServiceCategoryResources.getIconRes(refund.getCareFamily() == null ? "" : refund.getCareFamily(), false);
    }

    @Override
    public int compareTo(final Object o) {
        return String.valueOf(getTitle()).compareTo(String.valueOf(o));
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
