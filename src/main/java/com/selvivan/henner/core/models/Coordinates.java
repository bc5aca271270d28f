/*
 * Holds a postal address of up to four lines plus email, fax and three phone numbers. The JSON
 * mapper fills it through the no-argument constructor and the setters. It can also travel in a
 * Parcel, where writeToParcel and the Parcel constructor must keep the same field order. equals
 * and hashCode both use all nine fields, and getFullAddress joins the non-empty address lines with
 * newlines.
 */
package com.selvivan.henner.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import app.util.StringUtils;

@JsonObject
public class Coordinates implements Parcelable {

    @JsonField
    private String addressLine1;
    @JsonField
    private String addressLine2;
    @JsonField
    private String addressLine3;
    @JsonField
    private String addressLine4;
    @JsonField
    private String email;
    @JsonField
    private String fax;
    @JsonField
    private String phone;
    @JsonField
    private String localPhone;
    @JsonField
    private String mobilePhone;

    /**
     * Protected, but the JSON mapper in the same package uses it to make an empty instance before
     * setting fields.
     */
    protected Coordinates() {

    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocalPhone() {
        return localPhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocalPhone(String localPhone) {
        this.localPhone = localPhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFullAddress() {
        StringBuilder address = new StringBuilder(StringUtils.isEmpty(addressLine1) ? "" : addressLine1);
        List<String> lines = new ArrayList<>();
        lines.add(addressLine2);
        lines.add(addressLine3);
        lines.add(addressLine4);

        for (String line : lines) {
            if (StringUtils.isNotEmpty(line)) {
                if (!address.toString().isEmpty()) {
                    address.append("\n");
                }
                address.append(line);
            }
        }
        return address.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof lets a subclass instance equal a Coordinates whose nine fields match.
        if (!(obj instanceof Coordinates)) return false;
        Coordinates other = (Coordinates) obj;
        return Objects.equals(addressLine1, other.addressLine1) &&
                Objects.equals(addressLine2, other.addressLine2) &&
                Objects.equals(addressLine3, other.addressLine3) &&
                Objects.equals(addressLine4, other.addressLine4) &&
                Objects.equals(email, other.email) &&
                Objects.equals(fax, other.fax) &&
                Objects.equals(phone, other.phone) &&
                Objects.equals(localPhone, other.localPhone) &&
                Objects.equals(mobilePhone, other.mobilePhone);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal objects get equal hashes.
        return Objects.hash(
                addressLine1,
                addressLine2,
                addressLine3,
                addressLine4,
                email,
                fax,
                phone,
                localPhone,
                mobilePhone
        );
    }

    public void setEmail(String email) {
        // After this setter, getEmail returns "" instead of null. The JSON path and the Parcel
        // path can still leave email null when it is not set this way.
        this.email = email != null ? email : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.addressLine3);
        dest.writeString(this.addressLine4);
        dest.writeString(this.email);
        dest.writeString(this.fax);
        dest.writeString(this.phone);
        dest.writeString(this.localPhone);
        dest.writeString(this.mobilePhone);
    }

    protected Coordinates(Parcel in) {
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.addressLine3 = in.readString();
        this.addressLine4 = in.readString();
        this.email = in.readString();
        this.fax = in.readString();
        this.phone = in.readString();
        this.localPhone = in.readString();
        this.mobilePhone = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Coordinates> CREATOR = new Parcelable.Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel source) {
            return new Coordinates(source);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };
}
