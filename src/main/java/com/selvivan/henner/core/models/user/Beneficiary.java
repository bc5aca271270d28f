/*
 * Holds one beneficiary's identity, civil status, contact, bank, social security and coverage data
 * as the web service sends it, plus that beneficiary's contracts and products. LoganSquare reads
 * and writes it through Beneficiary$$JsonObjectMapper, which maps each @JsonField property to a
 * French key and goes through the accessors below. Besides plain accessors it formats names,
 * creates the contract list lazily, sorts contracts using this beneficiary's identifier, and
 * chooses which cover start currently applies. equals and hashCode take every field into account.
 */
package com.selvivan.henner.core.models.user;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;

import converters.StringFromDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

@SuppressLint("ParcelCreator")
@JsonObject
public class Beneficiary implements Parcelable, Cloneable {

    /**
     * Also passed to Contract.ContractComparator by sortContracts, so changing it changes the
     * contract order.
     */
    @JsonField
    private String identifier; // "identifiant" in the webservice

    /**
     * Typed as Gender and converted by Gender.EnumConverter instead of LoganSquare's default enum
     * handling.
     */
    @JsonField(typeConverter = Gender.EnumConverter.class)
    private Gender relationship; // "codeLienParente" in the webservice

    @JsonField
    private boolean tphRight; // "droitTPH" in the webservice

    @JsonField
    private String firstName; // "prenom" in the webservice

    @JsonField
    private String lastName; // "nom" in the webservice

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime birthDate; // "dateNaissance" in the webservice

    @JsonField
    private String civilityCode; // "codeCivilite" in the webservice

    @JsonField
    private String civilityLabel; // "libelleCivilite" in the webservice

    @JsonField
    private String originCountryLabel; // "libellePaysOrigine" in the webservice

    @JsonField
    private String fullName; // "nomPrenomConcatene" in the webservice

    @JsonField
    private String nni; // "nni" in the webservice

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime expirationDate; // "dateExpiration" in the webservice

    /**
     * JSON key "codeEtatTeletransmission"; written only when non-null.
     */
    @JsonField
    private String teletransmissionStateCode;

    /**
     * JSON key "libelleEtatTeletransmission"; written only when non-null.
     */
    @JsonField
    private String teletransmissionStateLabel;

    /**
     * JSON key "indicateurSaisieICD"; always serialized, and false until set.
     */
    @JsonField
    private boolean icdEntryIndicator;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime complementaryCoverStart; // "dateDebutCouvertureComplementaire" in the webservice

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime surComplementaryCoverStart; // "dateDebutCouvertureSurcomplementaire" in the webservice

    @JsonField
    private String residenceOrExpatriationHeaderLabel; // "enteteLibellePaysResidenceOuExpatriation" in the webservice

    @JsonField
    private String residenceOrExpatriationCountryLabel; // "libellePaysResidenceOuExpatriation" in the webservice

    @JsonField
    private String residenceCountryLabel; // "libellePaysResidence" in the webservice

    @JsonField
    private String phone; // "telephone" in the webservice

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime complementaryCoverEnd; // "dateFinCouvertureComplementaire" in the webservice

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime surComplementaryCoverEnd; // "dateFinCouvertureSurcomplementaire" in the webservice

    /**
     * JSON key "contracts", the one key left in English. It stays null when the JSON value is not
     * an array; getContracts hides this by returning an empty list.
     */
    @JsonField
    private List<Contract> contracts;

    @JsonField
    private boolean complementaryContract; // "contratComplementaire" in the webservice

    @JsonField
    private boolean surComplementaryContract; // "contratSurcomplementaire" in the webservice

    /**
     * JSON key "modesReceptionDecomptes"; omitted from output when null.
     */
    @JsonField
    private CountTransmissionMode countTransmissionMode;

    /**
     * JSON key "donneesSecuriteSociale"; omitted from output when null.
     */
    @JsonField
    private SocialWelfare socialWelfare;

    /**
     * JSON key "coordonneesBancaires"; omitted from output when null.
     */
    @JsonField
    private BankAccountDetails bankAccountDetails;

    /**
     * JSON key "coordonneesPostalesEtMobiles"; omitted from output when null.
     */
    @JsonField
    private PostalAndMobileDetails postalAndMobileDetails;

    /**
     * JSON key "produits". It may be null after parsing, and getProducts returns it as is.
     */
    @JsonField
    private List<Product> products;

    /**
     * Creates the list on first use, so adding works even when parsing left contracts null. A list
     * passed to setContracts is appended to directly, and whoever holds that list sees the new
     * element.
     */
    public void addContract(Contract contract) {
        if (contracts == null) {
            contracts = new ArrayList<>();
        }

        contracts.add(contract);
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a Beneficiary.
     * relationship uses == because enum constants are singletons. Nested objects and lists compare
     * through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Beneficiary that = (Beneficiary) o;
        return complementaryContract == that.complementaryContract &&
                surComplementaryContract == that.surComplementaryContract &&
                tphRight == that.tphRight &&
                Objects.equals(civilityCode, that.civilityCode) &&
                relationship == that.relationship &&
                Objects.equals(complementaryCoverStart, that.complementaryCoverStart) &&
                Objects.equals(surComplementaryCoverStart, that.surComplementaryCoverStart) &&
                Objects.equals(complementaryCoverEnd, that.complementaryCoverEnd) &&
                Objects.equals(surComplementaryCoverEnd, that.surComplementaryCoverEnd) &&
                Objects.equals(birthDate, that.birthDate) &&
                Objects.equals(socialWelfare, that.socialWelfare) &&
                Objects.equals(identifier, that.identifier) &&
                Objects.equals(civilityLabel, that.civilityLabel) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(contracts, that.contracts) &&
                Objects.equals(bankAccountDetails, that.bankAccountDetails) &&
                Objects.equals(postalAndMobileDetails, that.postalAndMobileDetails) &&
                Objects.equals(countTransmissionMode, that.countTransmissionMode) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(fullName, that.fullName) &&
                Objects.equals(originCountryLabel, that.originCountryLabel) &&
                Objects.equals(residenceCountryLabel, that.residenceCountryLabel) &&
                Objects.equals(expirationDate, that.expirationDate) &&
                Objects.equals(residenceOrExpatriationCountryLabel, that.residenceOrExpatriationCountryLabel) &&
                Objects.equals(residenceOrExpatriationHeaderLabel, that.residenceOrExpatriationHeaderLabel) &&
                Objects.equals(nni, that.nni) &&
                Objects.equals(teletransmissionStateCode, that.teletransmissionStateCode) &&
                Objects.equals(teletransmissionStateLabel, that.teletransmissionStateLabel) &&
                Objects.equals(products, that.products)
                && Objects.equals(icdEntryIndicator, that.icdEntryIndicator);
    }

    /**
     * Hashes the same fields that equals compares, keeping the two consistent; Objects.hash boxes
     * the primitives. Changing any field after using the object as a HashMap key or HashSet
     * element changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(civilityCode, relationship, complementaryContract,
                surComplementaryContract, complementaryCoverStart, surComplementaryCoverStart,
                complementaryCoverEnd, surComplementaryCoverEnd, birthDate, socialWelfare,
                identifier, civilityLabel, lastName, firstName, contracts
                , bankAccountDetails, postalAndMobileDetails, countTransmissionMode, phone,
                fullName, originCountryLabel, residenceCountryLabel, expirationDate,
                residenceOrExpatriationCountryLabel, residenceOrExpatriationHeaderLabel,
                nni, tphRight, teletransmissionStateCode, teletransmissionStateLabel, products, icdEntryIndicator);
    }

    /**
     * Null names become empty strings, but the separating space is always kept. For example,
     * firstName "Ana" with lastName null gives "Ana " (or " Ana" when isLastNameFirst), and both
     * null gives " ".
     */
    public String formatName(boolean isLastNameFirst) {
        String firstNameNoNull;
        String lastNameMoNuLL;

        if (firstName == null) {
            firstNameNoNull = "";
        } else {
            firstNameNoNull = firstName;
        }

        if (lastName == null) {
            lastNameMoNuLL = "";
        } else {
            lastNameMoNuLL = lastName;
        }

        if (isLastNameFirst) {
            return lastNameMoNuLL + " " + firstNameNoNull;
        } else {
            return firstNameNoNull + " " + lastNameMoNuLL;
        }
    }

    public String getTeletransmissionStateLabel() {
        return teletransmissionStateLabel;
    }

    public void setResidenceOrExpatriationCountryLabel(String residenceOrExpatriationCountryLabel) {
        this.residenceOrExpatriationCountryLabel = residenceOrExpatriationCountryLabel;
    }

    public String getOriginCountryLabel() {
        return originCountryLabel;
    }

    public void setCountTransmissionMode(CountTransmissionMode countTransmissionMode) {
        this.countTransmissionMode = countTransmissionMode;
    }

    public void setNni(String nni) {
        this.nni = nni;
    }

    public String getResidenceCountryLabel() {
        return residenceCountryLabel;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getResidenceOrExpatriationCountryLabel() {
        return residenceOrExpatriationCountryLabel;
    }

    public CountTransmissionMode getCountTransmissionMode() {
        return countTransmissionMode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNni() {
        return nni;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Stores the reference as given; the mapper passes null when "produits" is not an array.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstAndLastName() {
        return firstName + " " + lastName;
    }

    /**
     * Sorts the stored list in place, so contracts must be non-null (Collections.sort throws
     * NullPointerException on null) and must be modifiable. The comparator is built from this
     * beneficiary's identifier, so the resulting order depends on it.
     */
    public void sortContracts() {
        Collections.sort(contracts, new Contract.ContractComparator(this.identifier));
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isComplementaryContract() {
        return complementaryContract;
    }

    public boolean isSurComplementaryContract() {
        return surComplementaryContract;
    }

    public void setCivilityCode(String civilityCode) {
        this.civilityCode = civilityCode;
    }

    public void setTeletransmissionStateCode(String teletransmissionStateCode) {
        this.teletransmissionStateCode = teletransmissionStateCode;
    }

    public void setRelationship(Gender relationship) {
        this.relationship = relationship;
    }

    /**
     * Stores the reference as given. Later addContract calls and sortContracts change this same
     * list.
     */
    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    public void setComplementaryContract(boolean complementaryContract) {
        this.complementaryContract = complementaryContract;
    }

    public void setSurComplementaryContract(boolean surComplementaryContract) {
        this.surComplementaryContract = surComplementaryContract;
    }

    public void setBankAccountDetails(BankAccountDetails bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }

    public void setPostalAndMobileDetails(PostalAndMobileDetails postalAndMobileDetails) {
        this.postalAndMobileDetails = postalAndMobileDetails;
    }

    public void setComplementaryCoverStart(LocalDateTime complementaryCoverStart) {
        this.complementaryCoverStart = complementaryCoverStart;
    }

    public void setSurComplementaryCoverStart(LocalDateTime surComplementaryCoverStart) {
        this.surComplementaryCoverStart = surComplementaryCoverStart;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setComplementaryCoverEnd(LocalDateTime complementaryCoverEnd) {
        this.complementaryCoverEnd = complementaryCoverEnd;
    }

    public boolean isTphRight() {
        return tphRight;
    }

    /**
     * Object.clone copies fields shallowly: the clone shares the contracts and products lists and
     * the nested detail objects with the original. If contracts already existed, addContract on
     * either copy is seen by both; if it was null, each copy creates its own list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCivilityCode() {
        return civilityCode;
    }

    public void setSurComplementaryCoverEnd(LocalDateTime surComplementaryCoverEnd) {
        this.surComplementaryCoverEnd = surComplementaryCoverEnd;
    }

    /**
     * 0 tells Parcelable that the contents include no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTeletransmissionStateCode() {
        return teletransmissionStateCode;
    }

    public void setBirthDate(LocalDateTime birthDate) {
        this.birthDate = birthDate;
    }

    public Gender getRelationship() {
        return relationship;
    }

    public void setSocialWelfare(SocialWelfare socialWelfare) {
        this.socialWelfare = socialWelfare;
    }

    /**
     * For a null field this returns a new empty list each time without storing it, so elements
     * added to that list are lost; use addContract instead. The mapper relies on this to always
     * write a contracts array.
     */
    public List<Contract> getContracts() {
        return (this.contracts == null ? new ArrayList<>() : this.contracts);
    }

    public BankAccountDetails getBankAccountDetails() {
        return bankAccountDetails;
    }

    public void setTphRight(boolean tphRight) {
        this.tphRight = tphRight;
    }

    public PostalAndMobileDetails getPostalAndMobileDetails() {
        return postalAndMobileDetails;
    }

    public void setResidenceOrExpatriationHeaderLabel(String residenceOrExpatriationHeaderLabel) {
        this.residenceOrExpatriationHeaderLabel = residenceOrExpatriationHeaderLabel;
    }

    /**
     * Decides by complementaryContract alone. When it is true the complementary start is returned;
     * otherwise the surcomplementary start is returned even if surComplementaryContract is also
     * false, giving null when that date was never set.
     */
    public LocalDateTime getCurrentCoverStart() {
        return complementaryContract ? complementaryCoverStart : surComplementaryCoverStart;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public LocalDateTime getComplementaryCoverStart() {
        return complementaryCoverStart;
    }

    public void setIcdEntryIndicator(boolean icdEntryIndicator) {
        this.icdEntryIndicator = icdEntryIndicator;
    }

    public LocalDateTime getSurComplementaryCoverStart() {
        return surComplementaryCoverStart;
    }

    public void setCivilityLabel(String civilityLabel) {
        this.civilityLabel = civilityLabel;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public LocalDateTime getComplementaryCoverEnd() {
        return complementaryCoverEnd;
    }

    public LocalDateTime getSurComplementaryCoverEnd() {
        return surComplementaryCoverEnd;
    }

    public LocalDateTime getBirthDate() {
        return birthDate;
    }

    public SocialWelfare getSocialWelfare() {
        return socialWelfare;
    }

    public String getResidenceOrExpatriationHeaderLabel() {
        return residenceOrExpatriationHeaderLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Labels each value with its web-service key rather than the Java field name. Nested objects
     * and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "Beneficiary{" +
                "codeCivilite='" + civilityCode + '\'' +
                " , codeLienParente=" + relationship +
                " , contratComplementaire=" + complementaryContract +
                " , contratSurcomplementaire=" + surComplementaryContract +
                " , dateDebutCouvertureComplementaire=" + complementaryCoverStart +
                " , dateDebutCouvertureSurcomplementaire=" + surComplementaryCoverStart +
                " , dateFinCouvertureComplementaire=" + complementaryCoverEnd +
                " , dateFinCouvertureSurcomplementaire=" + surComplementaryCoverEnd +
                " , dateNaissance=" + birthDate +
                " , donneesSecuriteSociale=" + socialWelfare +
                " , identifiant='" + identifier + '\'' +
                " , libelleCivilite='" + civilityLabel + '\'' +
                " , nom='" + lastName + '\'' +
                " , prenom='" + firstName + '\'' +
                " , contracts=" + contracts +
                " , coordonneesBancaires=" + bankAccountDetails +
                " , coordonneesPostalesEtMobiles=" + postalAndMobileDetails +
                " , modesReceptionDecomptes=" + countTransmissionMode +
                " , telephone='" + phone + '\'' +
                " , nomPrenomConcatene='" + fullName + '\'' +
                " , libellePaysOrigine='" + originCountryLabel + '\'' +
                " , libellePaysResidence='" + residenceCountryLabel + '\'' +
                " , dateExpiration=" + expirationDate +
                " , libellePaysResidenceOuExpatriation='" + residenceOrExpatriationCountryLabel + '\'' +
                " , enteteLibellePaysResidenceOuExpatriation='" + residenceOrExpatriationHeaderLabel + '\'' +
                " , nni='" + nni + '\'' +
                " , droitTPH=" + tphRight +
                " , codeEtatTeletransmission='" + teletransmissionStateCode + '\'' +
                " , libelleEtatTeletransmission='" + teletransmissionStateLabel + '\'' +
                " , produits=" + products +
                "\' , indicateurSaisieICD=" + icdEntryIndicator +
                '}';
    }

    public void setTeletransmissionStateLabel(String teletransmissionStateLabel) {
        this.teletransmissionStateLabel = teletransmissionStateLabel;
    }

    /**
     * Same value that sortContracts hands to the contract comparator.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Backs the "indicateurSaisieICD" key, which serialize always writes.
     */
    public boolean isIcdEntryIndicator() {
        return icdEntryIndicator;
    }

    public void setOriginCountryLabel(String originCountryLabel) {
        this.originCountryLabel = originCountryLabel;
    }

    public String getCivilityLabel() {
        return civilityLabel;
    }

    public void setResidenceCountryLabel(String residenceCountryLabel) {
        this.residenceCountryLabel = residenceCountryLabel;
    }

}
