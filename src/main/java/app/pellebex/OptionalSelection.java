/*
 * Gson model of the server reply for optional course selection: a SelectionWrapper holding the
 * course list, a validity flag and an optional error message. The fields are non-final and set by
 * Gson. The callbacks read getNotValid first and then the courses.
 */
package app.pellebex;

import app.binding.StringUtils;

import java.util.ArrayList;

public final class OptionalSelection {
    @com.google.gson.annotations.SerializedName("Courses")
    private SelectionWrapper selectionWrapper;
    @com.google.gson.annotations.SerializedName("IsNotValid")
    private boolean notValid;
    @com.google.gson.annotations.SerializedName("ValidationErrorMessage")
    private String errorMessage;

    /**
     * Wraps the list in its own object because the reply nests it under CourseDto inside Courses.
     */
    public static final class SelectionWrapper {
        @com.google.gson.annotations.SerializedName("CourseDto")
        private ArrayList<SelectionOptionalCourse> selectionPelleBex;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectionWrapper)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.selectionPelleBex, ((SelectionWrapper) obj).selectionPelleBex);
        }

        public final ArrayList<SelectionOptionalCourse> getSelectionPelleBex() {
            return this.selectionPelleBex;
        }

        @Override
        public int hashCode() {
            ArrayList<SelectionOptionalCourse> arrayList = this.selectionPelleBex;
            // A missing list hashes to 0, matching equals, which treats two null lists as equal.
            if (arrayList == null) {
                return 0;
            }
            return arrayList.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = StringUtils.builder("SelectionWrapper(selectionPelleBex=");
            sb.append(this.selectionPelleBex);
            sb.append(')');
            return sb.toString();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalSelection)) {
            return false;
        }
        OptionalSelection optionalSelection = (OptionalSelection) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectionWrapper, optionalSelection.selectionWrapper) || this.notValid != optionalSelection.notValid || !kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, optionalSelection.errorMessage)) {
            return false;
        }
        return true;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean getNotValid() {
        return this.notValid;
    }

    public final SelectionWrapper getSelectionWrapper() {
        return this.selectionWrapper;
    }

    @Override
    public int hashCode() {
        // selectionWrapper is dereferenced directly, so a reply without Courses makes this throw,
        // while a missing error message adds 0.
        int hashCode = this.selectionWrapper.hashCode() * 31;
        boolean z = this.notValid;
        // Example: wrapper hash w, notValid true and no message give (w*31 + 1)*31.
        int i2 = z ? 1 : 0;
        int i3 = (hashCode + i2) * 31;
        String str = this.errorMessage;
        return i3 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.builder("OptionalSelection(selectionWrapper=");
        sb.append(this.selectionWrapper);
        sb.append(", notValid=");
        sb.append(this.notValid);
        sb.append(", errorMessage=");
        return StringUtils.closeWith(sb, this.errorMessage, ')');
    }
}
