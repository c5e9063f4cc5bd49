/*
 * Gson data model for a thesis record. A Thesis holds attempts, the defended exam's title and
 * flag, two untyped parts, and a list of ExamHistory entries, each of which may carry
 * RegistrationDetails. @SerializedName ties every field to its JSON key. There are no setters, so
 * values arrive only through Gson's reflection. All three types use the same value pattern: equals
 * compares every field, hashCode combines those same fields, and toString prints them.
 */
package app.thesis;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Thesis {

    @SerializedName("attempts")
    private int attempts;
    @SerializedName("currentExams")
    private Object currentExams;
    @SerializedName("defendedExamTitle")
    private String defendedExamTitle;
    @SerializedName("isExamDefended")
    private boolean isExamDefended;
    @SerializedName("accountDetails")
    private Object accountDetails;
    @SerializedName("examsHistory")
    private ArrayList<ExamHistory> examsHistory;

    public final Object getCurrentExams() {
        return this.currentExams;
    }

    public final String getDefendedExamTitle() {
        return defendedExamTitle;
    }

    public final ArrayList<ExamHistory> getExamsHistory() {
        return examsHistory;
    }

    /**
     * Compares all six fields. Intrinsics.areEqual treats two nulls as equal. examsHistory is
     * compared element by element in order, which relies on ExamHistory.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Thesis)) {
            return false;
        }
        Thesis otherThesis = (Thesis) other;
        if (this.attempts != otherThesis.attempts) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.defendedExamTitle, otherThesis.defendedExamTitle)) {
            return false;
        }
        if (this.isExamDefended != otherThesis.isExamDefended) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountDetails, otherThesis.accountDetails)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currentExams, otherThesis.currentExams)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.examsHistory, otherThesis.examsHistory)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field is added and the total multiplied by 31. A null counts as 0 and a boolean as
        // 1 or 0, and the last field is added without a multiply. For example, attempts 2 with
        // everything else null or false gives 62, 1922, 59582, 1847042 and then 57258302.
        int result = this.attempts * 31;
        result = (result + (this.defendedExamTitle == null ? 0 : this.defendedExamTitle.hashCode())) * 31;
        result = (result + (this.isExamDefended ? 1 : 0)) * 31;
        result = (result + (this.accountDetails == null ? 0 : this.accountDetails.hashCode())) * 31;
        result = (result + (this.currentExams == null ? 0 : this.currentExams.hashCode())) * 31;

        return (this.examsHistory != null ? this.examsHistory.hashCode() : 0) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.startBuilder("Thesis(attempts=");
        sb.append(this.attempts);
        sb.append(", defendedExamTitle=");
        sb.append(this.defendedExamTitle);
        sb.append(", isExamDefended=");
        sb.append(this.isExamDefended);
        sb.append(", accountDetails=");
        sb.append(this.accountDetails);
        sb.append(", currentExams=");
        sb.append(this.currentExams);
        sb.append(", examsHistory=");
        sb.append(this.examsHistory);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One exam entry. The period bounds are kept as raw strings, and price is an untyped value.
     */
    public static final class ExamHistory {
        @SerializedName("uid")
        private String uid;
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private Object price;
        @SerializedName("examinationPeriodFrom")
        private String examinationPeriodFrom;
        @SerializedName("examinationPeriodTo")
        private String examinationPeriodTo;
        @SerializedName("registrationPeriodFrom")
        private String registrationPeriodFrom;
        @SerializedName("registrationPeriodTo")
        private String registrationPeriodTo;
        @SerializedName("allowRegistration")
        private boolean allowRegistration;
        @SerializedName("isExtraordinary")
        private boolean isExtraordinary;
        @SerializedName("registrationDetails")
        private RegistrationDetails registrationDetails;

        public final String getExaminationPeriodFrom() {
            return this.examinationPeriodFrom;
        }

        public final String getExaminationPeriodTo() {
            return this.examinationPeriodTo;
        }

        public final boolean isExtraordinary() {
            return this.isExtraordinary;
        }

        public final RegistrationDetails getRegistrationDetails() {
            return this.registrationDetails;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExamHistory)) {
                return false;
            }

            ExamHistory otherExamHistory = (ExamHistory) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uid, otherExamHistory.uid)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, otherExamHistory.title)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.price, otherExamHistory.price)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.examinationPeriodFrom, otherExamHistory.examinationPeriodFrom)
                    || !kotlin.jvm.internal.Intrinsics.areEqual(this.examinationPeriodTo, otherExamHistory.examinationPeriodTo)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.registrationPeriodFrom, otherExamHistory.registrationPeriodFrom)
                    || !kotlin.jvm.internal.Intrinsics.areEqual(this.registrationPeriodTo, otherExamHistory.registrationPeriodTo)) {
                return false;
            }
            if (this.allowRegistration != otherExamHistory.allowRegistration) {
                return false;
            }
            if (this.isExtraordinary != otherExamHistory.isExtraordinary) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.registrationDetails, otherExamHistory.registrationDetails)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same ten fields that equals compares, in declaration order, so equal
            // entries give equal hashes.
            int result = this.uid.hashCode() * 31;
            result = StringUtils.hashStep(this.title, result, 31);
            result = (this.price.hashCode() + result) * 31;
            result = StringUtils.hashStep(this.examinationPeriodFrom, result, 31);
            result = StringUtils.hashStep(this.examinationPeriodTo, result, 31);
            result = StringUtils.hashStep(this.registrationPeriodFrom, result, 31);
            result = StringUtils.hashStep(this.registrationPeriodTo, result, 31);
            result = (result + (this.allowRegistration ? 1 : 0)) * 31;
            result = (result + (this.isExtraordinary ? 1 : 0)) * 31;
            return this.registrationDetails.hashCode() + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = StringUtils.startBuilder("ExamHistory(uid=");
            sb.append(this.uid);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", price=");
            sb.append(this.price);
            sb.append(", examinationPeriodFrom=");
            sb.append(this.examinationPeriodFrom);
            sb.append(", examinationPeriodTo=");
            sb.append(this.examinationPeriodTo);
            sb.append(", registrationPeriodFrom=");
            sb.append(this.registrationPeriodFrom);
            sb.append(", registrationPeriodTo=");
            sb.append(this.registrationPeriodTo);
            // The labels differ from the field names: allowRegistration prints as
            // registrationAllowed and isExtraordinary as extraordinary.
            sb.append(", registrationAllowed=");
            sb.append(this.allowRegistration);
            sb.append(", extraordinary=");
            sb.append(this.isExtraordinary);
            sb.append(", registrationDetails=");
            sb.append(this.registrationDetails);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Registration state for one exam entry. The date and status are kept as strings, exactly
         * as the server sends them.
         */
        public static final class RegistrationDetails {
            @SerializedName("uid")
            private String uid;
            @SerializedName("registrationDate")
            private String registrationDate;
            @SerializedName("status")
            private String status;
            @SerializedName("isApproved")
            private boolean isApproved;

            public final String getRegistrationDate() {
                return this.registrationDate;
            }

            public final String getStatus() {
                return this.status;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RegistrationDetails)) {
                    return false;
                }
                RegistrationDetails otherRegistrationDetails = (RegistrationDetails) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uid, otherRegistrationDetails.uid)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.registrationDate, otherRegistrationDetails.registrationDate)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, otherRegistrationDetails.status)) {
                    return false;
                }

                return (this.isApproved == otherRegistrationDetails.isApproved);
            }

            @Override
            public int hashCode() {
                // Folds uid, then registrationDate, then status, and finally adds isApproved as 1
                // or 0 without a multiply.
                int result = StringUtils.hashStep(this.status, StringUtils.hashStep(this.registrationDate, this.uid.hashCode() * 31, 31), 31);
                return ((this.isApproved ? 1 : 0) + result);
            }

            @Override
            public String toString() {
                StringBuilder sb = StringUtils.startBuilder("RegistrationDetails(uid=");
                sb.append(this.uid);
                sb.append(", registrationDate=");
                sb.append(this.registrationDate);
                sb.append(", status=");
                sb.append(this.status);
                sb.append(", approved=");
                sb.append(this.isApproved);
                sb.append(')');

                return sb.toString();
            }
        }
    }
}
