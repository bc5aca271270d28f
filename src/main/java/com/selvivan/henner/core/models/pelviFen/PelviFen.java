/*
 * Care partner model that LoganSquare fills from JSON and that Android can pass in a Parcel.
 * Identity rests on id alone: equals and hashCode compare and hash only that field, so two objects
 * with different names but the same id count as one. The selection flag sits outside the JSON
 * fields, and the parcel methods hand the object to JsonParcel for writing and reading back.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A care partner of the network found around a point: its name (an organism, or a practitioner),
 * speciality, category, address, phone and position. customName is the name the member gives it
 * as a favorite; enabled is its selection state in the lists.
 */
@JsonObject
public class PelviFen implements com.selvivan.henner.core.models.Toggleable, android.os.Parcelable {

    /**
     * This is the only field that equals and hashCode look at. Because it has a setter, changing
     * it while the object is in a HashSet or is a HashMap key leaves it under the wrong hash.
     */
    @JsonField(name = {"id", "identifiant"})
    private String id;

    @JsonField(name = {"name", "nom"})
    private String name;

    @JsonField(name = {"organismName", "raisonSociale"})
    private String organismName;

    @JsonField(name = {"firstName", "prenom"})
    private String firstName;

    /**
     * Only "lastName" is read here, with no French alias, unlike firstName.
     */
    @JsonField
    private String lastName;

    @JsonField(name = {"speciality", "specialite"})
    private String speciality;

    @JsonField(name = {"category", "categorie"})
    private String category;

    @JsonField(name = {"address", "adresse"})
    private String address;

    @JsonField(name = {"formattedAddress", "adresseFormatee"})
    private String formattedAddress;

    /**
     * This class's mapper reads "telephone" into phone, while the position's mapper reads the same
     * name into phoneNumber.
     */
    @JsonField(name = {"phone", "telephone"})
    private String phone;

    @JsonField
    private String customName;

    @JsonField(name = {"coordinates", "localisation"})
    private PelviFenCoordinates coordinates;

    public PelviFen() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganismName() {
        return organismName;
    }

    public void setOrganismName(String organismName) {
        this.organismName = organismName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public PelviFenCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(PelviFenCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Has no JSON annotation, so the mapper neither reads nor writes it, and it starts false.
     */
    private boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Favorites are told apart by id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of instanceof, a subclass instance can equal a PelviFen with the same id.
        if (!(o instanceof PelviFen)) {
            return false;
        }
        // Objects.equals treats two null ids as equal, so partners without an id all compare equal
        // to each other.
        return java.util.Objects.equals(id, ((PelviFen) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return java.util.Objects.hashCode(id);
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
        // Returns 0, declaring no file descriptors among the parcelled contents.
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel.
     */
    public static final Creator<PelviFen> CREATOR = JsonParcel.creator(PelviFen.class);
}
