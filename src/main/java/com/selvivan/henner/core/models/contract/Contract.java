/*
 * Models one contract of a member as LoganSquare maps it from JSON, under English or French keys,
 * and as it travels in a Parcel through JsonParcel. Besides plain accessors, it picks a label to
 * display, finds one of its beneficiaries by identifier, and offers a comparator that orders a
 * beneficiary's contracts. The beneficiary and document lists are held as given, while bills are
 * copied into a fresh ArrayList on each set.
 */
package com.selvivan.henner.core.models.contract;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import com.selvivan.henner.core.models.user.Beneficiary;
import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

/**
 * A contract of the member: ids, labels, product, holder, state flags, its beneficiaries, its
 * documents and its contribution bills.
 */
@JsonObject
public class Contract implements android.os.Parcelable {

    @JsonField(name = {"id", "identifiant"})
    private String id;

    @JsonField(name = {"contractId", "identifiantExterneContrat"})
    private String contractId;

    @JsonField(name = {"number", "numero"})
    private String number;

    @JsonField(name = {"label", "libelle"})
    private String label;

    @JsonField(name = {"name", "nom"})
    private String name;

    @JsonField(name = {"productName", "libelleProduit"})
    private String productName;

    @JsonField(name = {"holder", "souscripteur"})
    private ContractHolder holder;

    /**
     * Both names are the same key, so only "details" fills this field.
     */
    @JsonField(name = {"details", "details"})
    private ContractDetails details;

    @JsonField(name = {"active", "actif"})
    private boolean active;

    @JsonField(name = {"primary", "principal"})
    private boolean primary;

    @JsonField(name = {"complementary", "complementaire"})
    private boolean complementary;

    @JsonField(name = {"terminated", "resilie"})
    private boolean terminated;

    @JsonField(name = {"deleted", "supprime"})
    private boolean deleted;

    /**
     * It has no name list, so the field name itself is the only key read.
     */
    @JsonField
    private boolean frozenOrSuspended;

    @JsonField(name = {"defaultName", "nomParDefaut"})
    private boolean defaultName;

    /**
     * Read under either key, and the value passes through StringFromDateTimeConverter in both
     * directions.
     */
    @JsonField(name = {"dateEtat", "currentStateDate"}, typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime currentState;

    @JsonField(name = {"terminationMessage", "messageResiliation"})
    private String terminationMessage;

    /**
     * Each element is built by the Beneficiary mapper, and a null entry in the JSON array stays
     * null in the list.
     */
    @JsonField(name = {"beneficiaries", "ayantsDroit"})
    private List<Beneficiary> beneficiaries;

    @JsonField
    private List<DocumentGroup> documentGroups;

    /**
     * Declared as an ArrayList, so setBills copies any List it receives into one.
     */
    @JsonField(name = {"bills", "appelsCotisation"})
    private ArrayList<Bill> bills;

    @JsonField(name = {"managementUnit", "uniteGestion"})
    private ManagementUnit managementUnit;

    /**
     * The mapper creates an empty contract through this constructor and fills it through the
     * setters.
     */
    public Contract() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ContractHolder getHolder() {
        return holder;
    }

    public void setHolder(ContractHolder holder) {
        this.holder = holder;
    }

    public ContractDetails getDetails() {
        return details;
    }

    public void setDetails(ContractDetails details) {
        this.details = details;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isComplementary() {
        return complementary;
    }

    public void setComplementary(boolean complementary) {
        this.complementary = complementary;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isFrozenOrSuspended() {
        return frozenOrSuspended;
    }

    public void setFrozenOrSuspended(boolean frozenOrSuspended) {
        this.frozenOrSuspended = frozenOrSuspended;
    }

    public boolean isDefaultName() {
        return defaultName;
    }

    public void setDefaultName(boolean defaultName) {
        this.defaultName = defaultName;
    }

    public LocalDateTime getCurrentState() {
        return currentState;
    }

    public void setCurrentState(LocalDateTime currentState) {
        this.currentState = currentState;
    }

    public String getTerminationMessage() {
        return terminationMessage;
    }

    public void setTerminationMessage(String terminationMessage) {
        this.terminationMessage = terminationMessage;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this contract.
     */
    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public List<DocumentGroup> getDocumentGroups() {
        return documentGroups;
    }

    public void setDocumentGroups(List<DocumentGroup> documentGroups) {
        this.documentGroups = documentGroups;
    }

    /** The management centre of the contract, where the member posts paper documents. */
    public ManagementUnit getManagementUnit() {
        return managementUnit;
    }

    public void setManagementUnit(ManagementUnit managementUnit) {
        this.managementUnit = managementUnit;
    }

    /**
     * Returns the contract's own copy, which callers may change in place.
     */
    public ArrayList<Bill> getBills() {
        return bills;
    }

    public void setBills(List<Bill> bills) {
        // A null stays null. Otherwise the elements are copied into a new ArrayList, so later
        // changes to the caller's list do not reach this contract, though the Bill objects
        // themselves are shared.
        this.bills = bills == null ? null : new ArrayList<>(bills);
    }

    /**
     * The label to show: the contract's label, or its name, or its number.
     */
    public String getLabel(Context context) {
        // An empty string counts as absent. A label "" with name "Family" and number "42" gives
        // "Family", and with both empty it gives "42", or null if the number is null too.
        if (label != null && !label.isEmpty()) {
            return label;
        }
        return name != null && !name.isEmpty() ? name : number;
    }

    /**
     * The label followed by the product name when there is one.
     */
    public String getDisplayLabel(Context context) {
        String text = getLabel(context);
        // The product is appended only when it is non-empty and differs from the label: "Family"
        // and "Plan A" give "Family - Plan A", while "Plan A" and "Plan A" give just "Plan A".
        return productName == null || productName.isEmpty() || productName.equals(text) ? text : text + " - " + productName;
    }

    /**
     * Returns the same value as isDefaultName.
     */
    public boolean usesDefaultName() {
        return defaultName;
    }

    /**
     * The beneficiary of this contract with that id, or null.
     */
    public Beneficiary getBeneficiary(String beneficiaryId) {
        // A null list or a null id finds nothing. The first beneficiary whose identifier equals
        // the id is returned, so with a duplicate id the earlier entry wins.
        if (beneficiaries != null && beneficiaryId != null) {
            for (Beneficiary beneficiary : beneficiaries) {
                if (beneficiaryId.equals(beneficiary.getIdentifier())) {
                    return beneficiary;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getBeneficiary.
     */
    public Beneficiary getBeneficiaryById(String beneficiaryId) {
        return getBeneficiary(beneficiaryId);
    }

    /**
     * Same lookup as getBeneficiary.
     */
    public Beneficiary findBeneficiary(String beneficiaryId) {
        return getBeneficiary(beneficiaryId);
    }

    /**
     * Orders the contracts of a beneficiary: the primary one first, then those where the
     * beneficiary is covered, then by label.
     */
    public static class ContractComparator implements java.util.Comparator<Contract> {

        /**
         * May be null, in which case getBeneficiary finds nothing, no contract counts as covering,
         * and the order rests on the primary flag and the label.
         */
        private final String beneficiaryId;

        public ContractComparator(String beneficiaryId) {
            this.beneficiaryId = beneficiaryId;
        }

        @Override
        public int compare(Contract first, Contract second) {
            // Primary contracts sort before the rest, whatever their label.
            if (first.isPrimary() != second.isPrimary()) {
                return first.isPrimary() ? -1 : 1;
            }
            // Each comparison walks both beneficiary lists, so a sort scans them again on every
            // compare.
            boolean firstCovers = first.getBeneficiary(beneficiaryId) != null;
            boolean secondCovers = second.getBeneficiary(beneficiaryId) != null;
            if (firstCovers != secondCovers) {
                return firstCovers ? -1 : 1;
            }
            // Uses the raw label field, without the name or number fallback of getLabel(Context),
            // and a null label sorts as the empty string, ahead of any text. For two non-primary
            // contracts that both cover the beneficiary, labelled "B" and "A", compareTo is
            // positive, so "A" comes first. compareTo is case-sensitive, so "Zeta" comes before
            // "alpha".
            String firstLabel = first.getLabel() == null ? "" : first.getLabel();
            String secondLabel = second.getLabel() == null ? "" : second.getLabel();
            return firstLabel.compareTo(secondLabel);
        }
    }

    /**
     * Parcelled as its JSON, written and read back by its LoganSquare mapper.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        // Only one string is written, so no special contents are flagged.
        return 0;
    }

    /**
     * Must stay paired with writeToParcel: it reads the one JSON string and parses it with the
     * Contract mapper.
     */
    public static final Creator<Contract> CREATOR = JsonParcel.creator(Contract.class);
}
