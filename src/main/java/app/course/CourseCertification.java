/*
 * Describes whether and how a course certificate can be requested: two eligibility flags,
 * available languages, delivery addresses, messages and a price. Gson maps it from JSON. The
 * nested Address and Language types are mapped the same way and have value equality and text
 * forms. Address also builds a one-line display text. The class has no setters, so its fields get
 * values only through Gson or keep their defaults.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CourseCertification {

    @SerializedName("canOrderCertificate")
    private boolean canOrderCertificate;
    @SerializedName("canRequest")
    private boolean canRequest;
    /**
     * Mapped from the availableLanguages key, so the JSON name differs from the field name.
     */
    @SerializedName("availableLanguages")
    private List<Language> languages;
    @SerializedName("addresses")
    private List<Address> addresses;
    @SerializedName("messages")
    private List<String> messages;
    @SerializedName("price")
    private int price;

    public final List<Address> getAddresses() {
        return addresses;
    }

    public final boolean getCanOrderCertificate() {
        return canOrderCertificate;
    }

    public final boolean getCanRequest() {
        return canRequest;
    }

    public final List<Language> getLanguages() {
        return languages;
    }

    public final List<String> getMessages() {
        return messages;
    }

    /**
     * Compares the three lists in a null-safe way and the price and both flags directly. Two
     * certifications match only when every field does.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseCertification)) {
            return false;
        }
        CourseCertification other = (CourseCertification) obj;
        if (!Intrinsics.areEqual(this.languages, other.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addresses, other.addresses)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messages, other.messages)) {
            return false;
        }
        if (this.price != other.price) {
            return false;
        }
        if (this.canRequest != other.canRequest) {
            return false;
        }
        return this.canOrderCertificate == other.canOrderCertificate;
    }

    public final int getPrice() {
        return price;
    }

    /**
     * Lists come first, then price and flags, with factor 31. For example, list hashes a, b, c,
     * price p and both flags true give ((((a*31+b)*31+c)*31+p)*31+1)*31+1.
     */
    public int hashCode() {
        int i = languages.hashCode();
        int m = (i * 31) + addresses.hashCode();
        m = (m * 31) + messages.hashCode();
        m = (m * 31) + price;
        int canRequestInt = canRequest ? 1 : 0;
        m = (m * 31) + canRequestInt;
        int canOrderCertificateInt = canOrderCertificate ? 1 : 0;
        m = (m * 31) + canOrderCertificateInt;
        return m;
    }

    /**
     * Prints the fields in the same order that equals checks them.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CourseCertification(languages=").append(languages).append(", addresses=").append(addresses).append(", messages=").append(messages).append(", price=").append(price).append(", canRequest=").append(canRequest).append(", canOrderCertificate=").append(canOrderCertificate).append(')');
        String result = sb.toString();
        return result;
    }

    /**
     * A delivery address from the response. getUid exposes uid, and the other five fields feed
     * toDisplayString.
     */
    public static final class Address {

        @SerializedName("uid")
        private String uid;
        @SerializedName("street")
        private String street;
        @SerializedName("streetNumber")
        private String streetNumber;
        @SerializedName("postalCode")
        private String postalCode;
        @SerializedName("country")
        private String country;
        @SerializedName("place")
        private String place;

        public final String getUid() {
            return uid;
        }

        /**
         * Orders the parts from country down to street: country, place and postal code each end in
         * a comma and space, then street and number are joined by a space. For example, country A,
         * place B, postal code 123, street C, number 4 gives "A, B, 123, C 4". A null part appears
         * as the text null.
         */
        public final String toDisplayString() {
            String streetPart = street + " " + streetNumber;
            String countryPart = country + ", ";
            String placePart = place + ", ";
            String postalPart = postalCode + ", ";
            String resultStr = countryPart + placePart + postalPart + streetPart;
            return resultStr;
        }

        /**
         * Compares all six fields, each in a null-safe way.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Address)) {
                return false;
            }
            Address other = (Address) obj;
            if (!Intrinsics.areEqual(this.uid, other.uid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.street, other.street)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.streetNumber, other.streetNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postalCode, other.postalCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, other.country)) {
                return false;
            }
            return Intrinsics.areEqual(this.place, other.place);
        }

        /**
         * Chains the six field hashes in declaration order with factor 31.
         */
        public int hashCode() {
            int h = uid.hashCode();
            int m = (h * 31) + street.hashCode();
            m = (m * 31) + streetNumber.hashCode();
            m = (m * 31) + postalCode.hashCode();
            m = (m * 31) + country.hashCode();
            m = (m * 31) + place.hashCode();
            return m;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Address(uid=").append(uid).append(", street=").append(street).append(", streetNumber=");
            sb.append(streetNumber).append(", postalCode=").append(postalCode).append(", country=").append(country);
            sb.append(", place=").append(place).append(')');
            String result = sb.toString();
            return result;
        }
    }

    /**
     * A certificate language, compared and hashed by id, uid and name. Only id and name have
     * getters.
     */
    public static final class Language {

        @SerializedName("uid")
        private String uid;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Language)) {
                return false;
            }
            Language other = (Language) obj;
            if (this.id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uid, other.uid)) {
                return false;
            }
            return Intrinsics.areEqual(this.name, other.name);
        }

        /**
         * Starts from id itself. For example, id 5, uid hash u and name hash n give (5*31+u)*31+n.
         */
        public int hashCode() {
            int h = id;
            int m = (h * 31) + uid.hashCode();
            m = (m * 31) + name.hashCode();
            return m;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Language(id=").append(id).append(", uid=").append(uid).append(", name=").append(name).append(')');
            String result = sb.toString();
            return result;
        }
    }
}
