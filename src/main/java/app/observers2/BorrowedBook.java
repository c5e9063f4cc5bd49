/*
 * Holds one borrowed-book record and turns its raw fields into values for display. Gson fills the
 * fields by reflection from the JSON keys named in each SerializedName annotation. The adapter
 * reads the name, serial number, expiry flag, overdue days and the two formatted dates. days,
 * uidLiterature and uidLiteratureCopy take part only in equals, hashCode and toString. Both date
 * getters parse a year-month-day string and rewrite it as day.month.year with a trailing dot, and
 * return an empty string when the value is absent or does not parse.
 */
package app.observers2;

import app.binding.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class BorrowedBook {

    @com.google.gson.annotations.SerializedName("literatureName")
    private String name;
    @com.google.gson.annotations.SerializedName("loanDate")
    private String loanDate;
    @com.google.gson.annotations.SerializedName("returnDate")
    private String returnDate;
    @com.google.gson.annotations.SerializedName("days")
    private int days;
    @com.google.gson.annotations.SerializedName("uidLiterature")
    private String uidLiterature;
    @com.google.gson.annotations.SerializedName("uidLiteratureCopy")
    private String uidLiteratureCopy;
    @com.google.gson.annotations.SerializedName("daysOverdue")
    private int daysOverdue;
    @com.google.gson.annotations.SerializedName("serialNumber")
    private String serialNumber;
    @com.google.gson.annotations.SerializedName("isExpired")
    private boolean expired;

    public final int getDaysOverdue() {
        return daysOverdue;
    }

    public final boolean isExpired() {
        return expired;
    }

    public final String getName() {
        return name;
    }

    /**
     * Builds new formatters on every call, so no SimpleDateFormat instance, a class that is not
     * thread-safe, is ever shared. A null loanDate makes parse throw NullPointerException and a
     * malformed one throws ParseException; both are caught and the initial empty string is
     * returned. DateFormat.parse need not consume the whole string, so text after a valid date is
     * ignored. Default lenient parsing rolls an out-of-range month or day over instead of failing.
     */
    public final String getFormattedLoanDate() {
        String formattedDate = "";
        SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault());
        try {
            Object parsedDate = sdfFrom.parse(loanDate);
            String formatted = sdfTo.format(parsedDate == null ? "" : parsedDate);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "{\n                sdfTo.\u2026ate) ?: \"\")\n            }");
            formattedDate = formatted;
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
        }
        return formattedDate;
    }

    /**
     * Applies the same conversion as getFormattedLoanDate to returnDate, with the same
     * empty-string result on null or bad input.
     */
    public final String getFormattedReturnDate() {
        String formattedDate = "";
        SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat sdfTo = new SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault());
        try {
            Object parsedDate = sdfFrom.parse(returnDate);
            String formatted = sdfTo.format(parsedDate == null ? "" : parsedDate);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "{\n                sdfTo.\u2026ate) ?: \"\")\n            }");
            formattedDate = formatted;
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
        }
        return formattedDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BorrowedBook)) {
            return false;
        } else {
            BorrowedBook book = (BorrowedBook)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, book.name)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.loanDate, book.loanDate)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.returnDate, book.returnDate)) {
                return false;
            } else if (this.days != book.days) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uidLiterature, book.uidLiterature)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uidLiteratureCopy, book.uidLiteratureCopy)) {
                return false;
            } else if (this.daysOverdue != book.daysOverdue) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.serialNumber, book.serialNumber)) {
                return false;
            } else {
                return this.expired == book.expired;
            }
        }
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int hashCode() {
        int start = (this.name == null ? 0 : this.name.hashCode()) * 31;
        int hash = StringUtils.addHash(this.loanDate, start, 31);
        hash = (StringUtils.addHash(this.returnDate, hash, 31) + this.days) * 31;
        hash = StringUtils.addHash(this.uidLiterature, hash, 31);
        hash = (StringUtils.addHash(this.uidLiteratureCopy, hash, 31) + this.daysOverdue) * 31;
        hash = StringUtils.addHash(this.serialNumber, hash, 31) + (!this.expired ? 0 : 1);
        return hash;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order under its Java name, not its JSON key.
        StringBuilder sb = StringUtils.newBuilder("BorrowedBook(name=");
        sb.append(this.name);
        sb.append(", loanDate=");
        sb.append(this.loanDate);
        sb.append(", returnDate=");
        sb.append(this.returnDate);
        sb.append(", days=");
        sb.append(this.days);
        sb.append(", uidLiterature=");
        sb.append(this.uidLiterature);
        sb.append(", uidLiteratureCopy=");
        sb.append(this.uidLiteratureCopy);
        sb.append(", daysOverdue=");
        sb.append(this.daysOverdue);
        sb.append(", serialNumber=");
        sb.append(this.serialNumber);
        sb.append(", expired=");
        sb.append(this.expired);
        sb.append(')');
        return sb.toString();
    }
}
