/*
 * Holds one partner as filled by its JSON mapper, plus a selection flag that lives only in memory.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

/**
 * A practitioner of the partner network: name, speciality and where to find him; enabled is its
 * selection state in the lists.
 */
@JsonObject
public class ResMedPartner implements com.selvivan.henner.core.models.Toggleable {

    /**
     * Every field accepts an English or a French key when read, but written JSON uses only the
     * first, English, name.
     */
    @JsonField(name = {"id", "identifiant"})
    private String id;

    @JsonField(name = {"firstName", "prenom"})
    private String firstName;

    @JsonField(name = {"lastName", "nom"})
    private String lastName;

    @JsonField(name = {"speciality", "specialite"})
    private String speciality;

    @JsonField(name = {"coordinates", "localisation"})
    private PelviFenCoordinates coordinates;

    public ResMedPartner() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public PelviFenCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(PelviFenCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * This is not a JSON field, so the mapper neither reads nor writes it. Every parsed partner
     * starts unselected (false), and the flag is lost on a round trip through JSON.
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
}
