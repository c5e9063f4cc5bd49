/*
 * Groups one course with its tests, assignments and tasks as read from one JSON object by Gson.
 * The no-argument constructor fills every field, so keys missing from the JSON leave an
 * empty-named course and empty lists instead of null. equals and hashCode compare the same four
 * fields in the same order, so equal objects hash alike. Both methods accept null lists.
 */
package app.obligations;

import java.io.Serializable;
import java.util.ArrayList;

public final class RemainingObligation implements Serializable {
    @com.google.gson.annotations.SerializedName("kurs")
    private final ObligationsCourse course;
    /**
     * Each list is read from the JSON key named on it. An explicit JSON null sets the field to
     * null, which hashCode and equals allow for.
     */
    @com.google.gson.annotations.SerializedName("testovi_po_modulu")
    private final ArrayList<ObligationsTest> tests;
    @com.google.gson.annotations.SerializedName("rezultati_assignmenta_po_modulu")
    private final ArrayList<ObligationAssignment> assignments;
    @com.google.gson.annotations.SerializedName("rezultati_taskova_po_modulu")
    private final ArrayList<ObligationTask> tasks;

    public final ArrayList<ObligationAssignment> getAssignments() {
        return this.assignments;
    }

    public final ObligationsCourse getCourse() {
        return this.course;
    }

    public final ArrayList<ObligationTask> getTasks() {
        return this.tasks;
    }

    public final ArrayList<ObligationsTest> getTests() {
        return this.tests;
    }

    public RemainingObligation() {
        // Bit 0 of the mask makes the course name "", so the null passed here is never stored.
        ObligationsCourse course = new ObligationsCourse((String) null, 1);
        ArrayList<ObligationsTest> tests = new ArrayList<>();
        ArrayList<ObligationAssignment> assignments = new ArrayList<>();
        ArrayList<ObligationTask> tasks = new ArrayList<>();
        this.course = course;
        this.tests = tests;
        this.assignments = assignments;
        this.tasks = tasks;
    }

    @Override
    public String toString() {
        return "RemainingObligation(course=" + this.course + ", tests=" + this.tests + ", assignments=" + this.assignments + ", tasks=" + this.tasks + ')';
    }

    @Override
    public int hashCode() {
        // Unlike the lists, the course is not null-checked. Example with the defaults, where the
        // course hashes to 0 and each empty list to 1: 0, then (0 + 1) * 31 = 31, then (31 + 1) *
        // 31 = 992, then 992 + 1 = 993.
        int result = this.course.hashCode() * 31;
        ArrayList<ObligationsTest> tests = this.tests;
        result = (result + (tests == null ? 0 : tests.hashCode())) * 31;
        ArrayList<ObligationAssignment> assignments = this.assignments;
        result = (result + (assignments == null ? 0 : assignments.hashCode())) * 31;
        ArrayList<ObligationTask> tasks = this.tasks;
        result += tasks == null ? 0 : tasks.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemainingObligation) {
                RemainingObligation obligation = (RemainingObligation) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // list contents and their order decide the match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.course, obligation.course) && kotlin.jvm.internal.Intrinsics.areEqual(this.tests, obligation.tests) && kotlin.jvm.internal.Intrinsics.areEqual(this.assignments, obligation.assignments) && kotlin.jvm.internal.Intrinsics.areEqual(this.tasks, obligation.tasks)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
