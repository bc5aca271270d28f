/*
 * Holds the lists that LoganSquare maps from a JSON object through the JsonField annotations, and
 * offers lookups over the pays and devises lists. Most fields are plain lists that package-level
 * setters replace during parsing. The five category collections are final TreeSets ordered by
 * label, and the add methods merge into them. findLastMatch scans by code and findByLabel scans by
 * label; the pays and devises helpers pass their list to one or the other.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@JsonObject
public class ReferenceTable {

    /**
     * Must stay above the TreeSet fields, because instance field initializers run in declaration
     * order. Moved below them, this field would still be null when the TreeSet constructors run,
     * and the sets would fall back to natural ordering.
     */
    private final Comparator<GenericKeyValueItem> codeComparator = (o1, o2)
            -> compareByCode(o1, o2);

    @JsonField
    private List<GenericKeyValueItem> civilites;

    @JsonField
    private List<GenericKeyValueItem> devises;

    @JsonField
    private List<GenericKeyValueItem> famillesActesSoins;

    @JsonField
    private List<GenericKeyValueItem> statutsDemandesRemboursement;

    @JsonField
    private List<Country> pays;

    @JsonField
    private List<GenericKeyValueItem> paysSepa;

    @JsonField
    private List<CountryFortRisque> paysFortRisque;

    @JsonField
    private List<CountryEmbargo> paysSousEmbargo;

    @JsonField
    String messagePaysSousEmbargo;

    @JsonField
    String messagePaysFortRisque;

    @JsonField
    private List<GenericKeyValueItem> pecHospitaliereRaisonsAdmission;

    @JsonField
    private List<GenericKeyValueItem> languesCertificatsAffiliation;

    /**
     * A TreeSet with this comparator treats two items with equal labels as one element and keeps
     * the one added first. Every item added needs a non-null label, since compareByCode calls
     * compareTo on it. The field is final, so the set is only ever filled, never replaced.
     */
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauCarteBlanche = new TreeSet<>(codeComparator);

    @JsonField
    private final Set<GenericKeyValueItem> categoriesPrestatairesHorsReseau = new TreeSet<>(codeComparator);

    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauResmed = new TreeSet<>(codeComparator);

    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauItelis = new TreeSet<>(codeComparator);

    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauViamedis = new TreeSet<>(codeComparator);

    /******************************/
    /** **** FOR LAST MATCH ******/
    /******************************/
    private GenericKeyValueItem findLastMatch(List<GenericKeyValueItem> items, String codeBankName) {
        // Returns the last item whose code equals codeBankName. When nothing matches or
        // codeBankName is null, it returns the first item. For codes A, B, A, a search for A gives
        // the third item and a search for Z gives the first. items must not be empty, since get(0)
        // is read before the loop.
        GenericKeyValueItem result = items.get(0);
        for (GenericKeyValueItem item : items) {
            if (codeBankName == null || (!codeBankName.equals(item.getCode()))) {
            } else {
                result = item;
            }
        }
        return result;
    }

    /******************************/
    /** **** SEARCH BY NAME ******/
    /******************************/
    public static GenericKeyValueItem findByLabel(Collection<GenericKeyValueItem> items, String label) {
        // Returns the first hit, or null when there is none.
        // The label argument must not be null.
        for (GenericKeyValueItem item : items) {
            // Uses label.equals, so an item whose label is null is passed over rather than causing
            // a failure.
            if (label.equals(item.getLabel())) {
                return item;
            }
        }
        return null;
    }

    /************************************/
    /** **** HELPER SECTION ******/
    /************************************/
    public GenericKeyValueItem findPaysMatching(String codeSwift) {
        // pays is copied into a new list before the scan, so pays must already be set.
        return findLastMatch(new ArrayList<>(pays), codeSwift);
    }

    public GenericKeyValueItem findPaysByLabel(String label) {
        return findByLabel(new ArrayList<>(pays), label);
    }

    private static int compareByCode(GenericKeyValueItem left, GenericKeyValueItem right) {
        // Orders by label, not code, using String.compareTo. That comparison is case-sensitive and
        // goes by UTF-16 code unit, so "Z" sorts before "a".
        return left.getLabel().compareTo(right.getLabel());
    }

    void addCategoriesPartenairesReseauItelis(final Set<GenericKeyValueItem> categoriesPartenairesReseauItelis) {
        // addAll merges into the existing set instead of replacing it. Repeated calls accumulate
        // entries, and a label already present is not added again.
        this.categoriesPartenairesReseauItelis.addAll(categoriesPartenairesReseauItelis);
    }

    void addCategoriesPartenairesReseauResmed(final Set<GenericKeyValueItem> categoriesPartenairesReseauResmed) {
        this.categoriesPartenairesReseauResmed.addAll(categoriesPartenairesReseauResmed);
    }

    void addCategoriesPartenairesReseauViamedis(final Set<GenericKeyValueItem> categoriesPartenairesReseauViamedis) {
        this.categoriesPartenairesReseauViamedis.addAll(categoriesPartenairesReseauViamedis);
    }

    void addCategoriesPrestatairesHorsReseau(final Set<GenericKeyValueItem> categoriesPrestatairesHorsReseau) {
        this.categoriesPrestatairesHorsReseau.addAll(categoriesPrestatairesHorsReseau);
    }

    void setCivilites(final List<GenericKeyValueItem> civilites) {
        // Keeps the given list itself rather than a copy, so later changes by the caller show
        // through. A null argument clears the field.
        this.civilites = civilites;
    }

    void setDevises(final List<GenericKeyValueItem> devises) {
        this.devises = devises;
    }

    void setFamillesActesSoins(final List<GenericKeyValueItem> famillesActesSoins) {
        this.famillesActesSoins = famillesActesSoins;
    }

    public void setLanguesCertificatsAffiliation(final List<GenericKeyValueItem> languesCertificatsAffiliation) {
        this.languesCertificatsAffiliation = languesCertificatsAffiliation;
    }

    public void setMessagePaysFortRisque(String messagePaysFortRisque) {
        this.messagePaysFortRisque = messagePaysFortRisque;
    }

    public void setMessagePaysSousEmbargo(String messagePaysSousEmbargo) {
        this.messagePaysSousEmbargo = messagePaysSousEmbargo;
    }

    void setPays(final List<Country> pays) {
        this.pays = pays;
    }

    public void setPaysFortRisque(List<CountryFortRisque> paysFortRisque) {
        this.paysFortRisque = paysFortRisque;
    }

    void setPaysSepa(final List<GenericKeyValueItem> paysSepa) {
        this.paysSepa = paysSepa;
    }

    public void setPaysSousEmbargo(List<CountryEmbargo> paysSousEmbargo) {
        this.paysSousEmbargo = paysSousEmbargo;
    }

    void setPecHospitaliereRaisonsAdmission(final List<GenericKeyValueItem> pecHospitaliereRaisonsAdmission) {
        this.pecHospitaliereRaisonsAdmission = pecHospitaliereRaisonsAdmission;
    }

    public void setStatutsDemandesRemboursement(final List<GenericKeyValueItem> statutsDemandesRemboursement) {
        this.statutsDemandesRemboursement = statutsDemandesRemboursement;
    }

    /**********************************/
    /** **** END HELPER SECTION ******/
    /**********************************/
    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauCarteBlanche() {
        // Returns the live set, not a copy. Anything added through it is ordered and deduplicated
        // by the same label comparator.
        return categoriesPartenairesReseauCarteBlanche;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauItelis() {
        return categoriesPartenairesReseauItelis;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauResmed() {
        return categoriesPartenairesReseauResmed;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauViamedis() {
        return categoriesPartenairesReseauViamedis;
    }

    public Set<GenericKeyValueItem> getCategoriesPrestatairesHorsReseau() {
        return categoriesPrestatairesHorsReseau;
    }

    List<GenericKeyValueItem> getCivilites() {
        return civilites;
    }

    public GenericKeyValueItem findDeviseMatching(String mappedDevice) {
        // Unlike findPaysMatching, this scans devises directly without copying, so devises must be
        // set and non-empty.
        return findLastMatch(devises, mappedDevice);
    }

    public GenericKeyValueItem findDeviseByCode(final String code) {
        // Goes through findByLabel, so code is compared with each item's label. devises must be
        // non-null here.
        return findByLabel(devises, code);
    }

    public List<GenericKeyValueItem> getDevises() {
        return devises;
    }

    public List<GenericKeyValueItem> getFamillesActesSoins() {
        return famillesActesSoins;
    }

    public List<GenericKeyValueItem> getLanguesCertificatsAffiliation() {
        return languesCertificatsAffiliation;
    }

    public String getMessagePaysFortRisque() {
        return messagePaysFortRisque;
    }

    public String getMessagePaysSousEmbargo() {
        return messagePaysSousEmbargo;
    }

    public List<Country> getPays() {
        return pays;
    }

    public List<CountryFortRisque> getPaysFortRisque() {
        return paysFortRisque;
    }

    public List<GenericKeyValueItem> getPaysSepa() {
        return paysSepa;
    }

    public List<CountryEmbargo> getPaysSousEmbargo() {
        return paysSousEmbargo;
    }

    public List<GenericKeyValueItem> getPecHospitaliereRaisonsAdmission() {
        return pecHospitaliereRaisonsAdmission;
    }

    public List<GenericKeyValueItem> getStatutsDemandesRemboursement() {
        return statutsDemandesRemboursement;
    }

    void addCategoriesPartenairesReseauCarteBlanche(final Set<GenericKeyValueItem> categoriesPartenairesReseauCarteBlanche) {
        // Follows the same merge rule as the other category add methods: entries accumulate, and
        // equal labels collapse to the first one added.
        this.categoriesPartenairesReseauCarteBlanche.addAll(categoriesPartenairesReseauCarteBlanche);
    }

}
