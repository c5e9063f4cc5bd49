/*
 * Gson-mapped statistics for one course: name, open count, time spent, credit and progress
 * numbers, and three per-module lists of tests, assignments and tasks, whose elements are the
 * nested value classes below. The no-arg constructor gives every field an empty or zero value.
 * Keys missing from the JSON therefore leave an empty string, zeros, a fresh TimeOnSystem and
 * empty lists instead of nulls. equals, hashCode and toString all cover the same thirteen fields,
 * so instances behave as values.
 */
package app.statistics;

import java.util.ArrayList;

public final class StatisticsCourseData {

    /**
     * Gson matches on these exact key strings. Renaming a Java field leaves parsing unchanged, but
     * editing an annotation value stops that field from being filled.
     */
    @com.google.gson.annotations.SerializedName("naziv_kursa")
    private final String courseName;

    @com.google.gson.annotations.SerializedName("broj_otvaranja")
    private final int openingCount;

    @com.google.gson.annotations.SerializedName("ukupno_vreme")
    private final TimeOnSystem timeOnSystem;

    @com.google.gson.annotations.SerializedName("osvojeno_kredita")
    private final int credits;

    @com.google.gson.annotations.SerializedName("procenat_osvojenih")
    private final int creditsPercentage;

    @com.google.gson.annotations.SerializedName("procenat_predjenog_gradiva")
    private final int curriculum;

    @com.google.gson.annotations.SerializedName("broj_dolazaka_na_chat")
    private final int chat;

    @com.google.gson.annotations.SerializedName("ukupan_broj_zakazanih_sesija")
    private final int maxChat;

    @com.google.gson.annotations.SerializedName("broj_poslatih_poruka")
    private final int messages;

    @com.google.gson.annotations.SerializedName("stream_napredak")
    private final int liveClass;

    /**
     * Declared as ArrayList, so Gson builds that concrete type. It learns the element type from
     * the field's generic signature.
     */
    @com.google.gson.annotations.SerializedName("modul_testovi")
    private final ArrayList<CourseTest> tests;

    @com.google.gson.annotations.SerializedName("modul_assignmenti")
    private final ArrayList<AssignmentItem> assignments;

    @com.google.gson.annotations.SerializedName("modul_taskovi")
    private final ArrayList<TaskItem> tasks;

    /**
     * Each final field is assigned exactly once here from the prepared locals. Gson later
     * overwrites only the fields whose keys appear in the JSON.
     */
    public StatisticsCourseData() {
        TimeOnSystem timeOnSystem = new TimeOnSystem(0, 0, 0, 0, 15);
        ArrayList<CourseTest> testList = new ArrayList<>();
        ArrayList<AssignmentItem> assignmentList = new ArrayList<>();
        ArrayList<TaskItem> taskList = new ArrayList<>();
        this.courseName = "";
        this.openingCount = 0;
        this.timeOnSystem = timeOnSystem;
        this.credits = 0;
        this.creditsPercentage = 0;
        this.curriculum = 0;
        this.chat = 0;
        this.maxChat = 0;
        this.messages = 0;
        this.liveClass = 0;
        this.tests = testList;
        this.assignments = assignmentList;
        this.tasks = taskList;
    }

    public final int getChat() {
        return this.chat;
    }

    public final int getCredits() {
        return this.credits;
    }

    public final int getCreditsPercentage() {
        return this.creditsPercentage;
    }

    public final int getCurriculum() {
        return this.curriculum;
    }

    public final int getLiveClass() {
        return this.liveClass;
    }

    public final int getMaxChat() {
        return this.maxChat;
    }

    public final int getMessages() {
        return this.messages;
    }

    public final String getCourseName() {
        return this.courseName;
    }

    public final int getOpeningCount() {
        return this.openingCount;
    }

    /**
     * Returns the stored object itself, so the caller shares it with this instance.
     */
    public final TimeOnSystem getTimeOnSystem() {
        return this.timeOnSystem;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares fields in declaration order and stops at the first mismatch. Object fields go
        // through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals,
        // so the lists are compared element by element in order.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticsCourseData)) {
            return false;
        }
        StatisticsCourseData statisticsCourseData = (StatisticsCourseData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.courseName, statisticsCourseData.courseName)) {
            return false;
        }
        if (this.openingCount != statisticsCourseData.openingCount) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timeOnSystem, statisticsCourseData.timeOnSystem)) {
            return false;
        }
        if (this.credits != statisticsCourseData.credits) {
            return false;
        }
        if (this.creditsPercentage != statisticsCourseData.creditsPercentage) {
            return false;
        }
        if (this.curriculum != statisticsCourseData.curriculum) {
            return false;
        }
        if (this.chat != statisticsCourseData.chat) {
            return false;
        }
        if (this.maxChat != statisticsCourseData.maxChat) {
            return false;
        }
        if (this.messages != statisticsCourseData.messages) {
            return false;
        }
        if (this.liveClass != statisticsCourseData.liveClass) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tests, statisticsCourseData.tests)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.assignments, statisticsCourseData.assignments)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tasks, statisticsCourseData.tasks)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: courseName "A" (hash 65) and openingCount 2 give i1 = (65 * 31 + 2) * 31 = 2017
        // * 31 = 62527. Each later step multiplies the running value by 31 and adds the next
        // field.
        int i1 = (this.courseName.hashCode() * 31 + this.openingCount) * 31;
        int i2 = ((((((((this.timeOnSystem.hashCode() + i1) * 31 + this.credits) * 31 + this.creditsPercentage) * 31 + this.curriculum) * 31 + this.chat) * 31 + this.maxChat) * 31 + this.messages) * 31 + this.liveClass) * 31;
        // The three lists are folded in last, in the order tests, assignments, tasks. Their
        // hashCode depends on element order, so the same items in a different order hash
        // differently.
        return this.tasks.hashCode() + ((this.assignments.hashCode() + ((this.tests.hashCode() + i2) * 31)) * 31);
    }

    @Override
    public String toString() {
        // The labels use short names such as "name=", so the output does not spell out the field
        // names.
        StringBuilder r = app.binding.StringUtils.newBuilder("StatisticsCourseData(name=");
        r.append(this.courseName);
        r.append(", openingCount=");
        r.append(this.openingCount);
        r.append(", timeOnSystem=");
        r.append(this.timeOnSystem);
        r.append(", credits=");
        r.append(this.credits);
        r.append(", creditsPercentage=");
        r.append(this.creditsPercentage);
        r.append(", curriculum=");
        r.append(this.curriculum);
        r.append(", chat=");
        r.append(this.chat);
        r.append(", maxChat=");
        r.append(this.maxChat);
        r.append(", messages=");
        r.append(this.messages);
        r.append(", liveClass=");
        r.append(this.liveClass);
        r.append(", tests=");
        r.append(this.tests);
        r.append(", assignments=");
        r.append(this.assignments);
        r.append(", tasks=");
        r.append(this.tasks);
        r.append(')');
        return r.toString();
    }

    /**
     * Immutable name and mark pair for one assignment. The name is empty and the mark is 0 until
     * Gson fills them, and equality uses both fields.
     */
    public static final class AssignmentItem {

        @com.google.gson.annotations.SerializedName("naziv_assignmenta")
        private final String assignmentName;

        /**
         * Uses the same "ocena" key as TaskItem.mark.
         */
        @com.google.gson.annotations.SerializedName("ocena")
        private final int mark;

        public AssignmentItem() {
            this.assignmentName = "";
            this.mark = 0;
        }

        public final int getMark() {
            return this.mark;
        }

        public final String getAssignmentName() {
            return this.assignmentName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AssignmentItem)) {
                return false;
            }
            AssignmentItem assignmentItem = (AssignmentItem) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.assignmentName, assignmentItem.assignmentName)) {
                return false;
            }
            return this.mark == assignmentItem.mark;
        }

        @Override
        public int hashCode() {
            // Example: name "A" (hash 65) and mark 5 give 65 * 31 + 5 = 2020.
            return this.assignmentName.hashCode() * 31 + this.mark;
        }

        @Override
        public String toString() {
            StringBuilder r = app.binding.StringUtils.newBuilder("Assignment(name=");
            r.append(this.assignmentName);
            r.append(", mark=");
            return app.util.KeyBuilder.appendAndBuild(r, this.mark, ')');
        }
    }

    /**
     * One module test result: earned ECTS points, maximum points, name, earned points and a
     * percentage held as a double. All five fields take part in equality, hashing and toString.
     */
    public static final class CourseTest {

        @com.google.gson.annotations.SerializedName("ects_osvojeno_poena")
        private final int ectsPoints;

        @com.google.gson.annotations.SerializedName("maksimum_poena")
        private final int maxPoints;

        @com.google.gson.annotations.SerializedName("naziv_testa")
        private final String testName;

        @com.google.gson.annotations.SerializedName("osvojeno_poena")
        private final int points;

        @com.google.gson.annotations.SerializedName("procenat_osvojenih_poena")
        private final double pointsPercentage;

        public CourseTest() {
            this.ectsPoints = 0;
            this.maxPoints = 0;
            this.testName = "";
            this.points = 0;
            this.pointsPercentage = 0.0d;
        }

        public final int getEctsPoints() {
            return this.ectsPoints;
        }

        public final String getTestName() {
            return this.testName;
        }

        public final double getPointsPercentage() {
            return this.pointsPercentage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CourseTest)) {
                return false;
            }
            CourseTest courseTest = (CourseTest) obj;
            if (this.ectsPoints != courseTest.ectsPoints) {
                return false;
            }
            if (this.maxPoints != courseTest.maxPoints) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.testName, courseTest.testName)) {
                return false;
            }
            if (this.points != courseTest.points) {
                return false;
            }
            // Boxing to Double makes equality follow Double.equals, which compares bit patterns.
            // NaN then equals NaN, while 0.0 and -0.0 differ, which agrees with how hashCode
            // hashes the bits.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(Double.valueOf(this.pointsPercentage), Double.valueOf(courseTest.pointsPercentage))) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Chains ectsPoints and maxPoints, then testName through hashCombine, then points,
            // multiplying the running value by 31 at each step.
            int h = (app.binding.StringUtils.hashCombine(this.testName, ((this.ectsPoints * 31) + this.maxPoints) * 31, 31) + this.points) * 31;
            // Folds the 64-bit pattern of the double into an int by XORing its high and low
            // halves. Example: 1.0 has high half 0x3FF00000 and low half 0, so it adds 1072693248.
            long doubleToLongBits = Double.doubleToLongBits(this.pointsPercentage);
            return h + ((int) ((doubleToLongBits >>> 32) ^ doubleToLongBits));
        }

        @Override
        public String toString() {
            StringBuilder r = app.binding.StringUtils.newBuilder("Test(ectsPoints=");
            r.append(this.ectsPoints);
            r.append(", maxPoints=");
            r.append(this.maxPoints);
            r.append(", name=");
            r.append(this.testName);
            r.append(", points=");
            r.append(this.points);
            r.append(", pointsPercentage=");
            r.append(this.pointsPercentage);
            r.append(')');
            return r.toString();
        }
    }

    /**
     * Same shape and equality rules as AssignmentItem, for one module task: a name and a mark read
     * from the "ocena" key, defaulting to an empty name and 0.
     */
    public static final class TaskItem {

        @com.google.gson.annotations.SerializedName("naziv_taska")
        private final String taskName;

        @com.google.gson.annotations.SerializedName("ocena")
        private final int mark;

        public TaskItem() {
            this.taskName = "";
            this.mark = 0;
        }

        public final int getMark() {
            return this.mark;
        }

        public final String getTaskName() {
            return this.taskName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaskItem)) {
                return false;
            }
            TaskItem taskItem = (TaskItem) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.taskName, taskItem.taskName)) {
                return false;
            }
            return this.mark == taskItem.mark;
        }

        @Override
        public int hashCode() {
            // Example: name "B" (hash 66) and mark 3 give 66 * 31 + 3 = 2049.
            return this.taskName.hashCode() * 31 + this.mark;
        }

        @Override
        public String toString() {
            StringBuilder r = app.binding.StringUtils.newBuilder("Task(name=");
            r.append(this.taskName);
            r.append(", mark=");
            return app.util.KeyBuilder.appendAndBuild(r, this.mark, ')');
        }
    }
}
