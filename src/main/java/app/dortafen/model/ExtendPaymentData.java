/*
 * Gson-mapped model of the extension price reply: whether extending is allowed, the priced periods
 * under the JSON key "data", and a reason when extending is forbidden. The fields are final and
 * set only by the no-argument constructor. Gson starts from those defaults and overwrites,
 * reflectively, the keys present in the JSON. equals, hashCode and toString give value semantics
 * over all three fields, and the nested Price does the same over its own three.
 */
package app.dortafen.model;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendPaymentData {

    @SerializedName("canExtend")
    private final boolean canExtend;
    @SerializedName("data")
    private final List<Price> prices;
    @SerializedName("forbiddenReason")
    private final String forbiddenReason;

    /**
     * Defaults: not extendable, an empty price list and an empty reason. Keys missing from the
     * JSON leave these values in place.
     */
    public ExtendPaymentData() {
        this.canExtend = false;
        this.prices = new ArrayList<Price>();
        this.forbiddenReason = "";
    }

    public final boolean getCanExtend() {
        return canExtend;
    }

    public final String getForbiddenReason() {
        return forbiddenReason;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object's equals
     * and hashCode.
     */
    public final List<Price> getPrices() {
        return prices;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtendPaymentData)) {
            return false;
        }

        ExtendPaymentData data = (ExtendPaymentData) other;
        if (this.canExtend != data.canExtend) {
            return false;
        }
        // Intrinsics.areEqual tolerates null. List equality compares the Price elements in order
        // through Price.equals.
        if (!Intrinsics.areEqual(this.prices, data.prices)) {
            return false;
        }

        return Intrinsics.areEqual(this.forbiddenReason, data.forbiddenReason);
    }

    @Override
    public int hashCode() {
        int canExtend = this.canExtend ? 1 : 0;
        // Requires prices and forbiddenReason to be non-null, as the constructor defaults make
        // them. Example: canExtend true, an empty list (hash 1) and an empty reason (hash 0) give
        // (1*31 + 1)*31 + 0 = 992.
        return (((canExtend * 31) + this.prices.hashCode()) * 31) + this.forbiddenReason.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.finish(StringUtils.builder("ExtendPaymentData(canExtend=").append(this.canExtend)
                .append(", prices=").append(this.prices).append(", forbiddenReason="), this.forbiddenReason, ')');
    }

    /**
     * One purchasable extension period: its length in days, an ordinal value and the price kept as
     * text.
     */
    public static final class Price {

        @SerializedName("days")
        private final int days;
        @SerializedName("ordinal")
        private final int ordinal;
        @SerializedName("price")
        private final String price;

        /**
         * Defaults are zero days, ordinal zero and the price text "0".
         */
        public Price() {
            this.days = 0;
            this.ordinal = 0;
            this.price = "0";
        }

        public final int getDays() {
            return days;
        }

        public final int getOrdinal() {
            return ordinal;
        }

        public final String getPrice() {
            return price;
        }

        @Override
        public boolean equals(Object obj) {


            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Price)) {
                return false;
            }

            Price price = (Price) obj;
            if (this.days != price.days) {
                return false;
            }

            if (this.ordinal != price.ordinal) {
                return false;
            }

            // days and ordinal are compared first as ints. The price text is compared last through
            // the null-tolerant areEqual.
            return Intrinsics.areEqual(this.price, price.price);
        }

        @Override
        public int hashCode() {
            // Requires a non-null price. Example: days 30, ordinal 2 and price "0" (hash 48) give
            // (30*31 + 2)*31 + 48 = 932*31 + 48 = 28940.
            return (((this.days * 31) + this.ordinal) * 31) + this.price.hashCode();
        }

        @Override
        public String toString() {
            return StringUtils.finish(StringUtils.builder("Price(days=").append(this.days).append(", ordinal=")
                    .append(this.ordinal).append(", price="), this.price, ')');
        }
    }
}
