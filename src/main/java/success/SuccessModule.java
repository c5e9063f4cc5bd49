/*
 * Holds one module's results, which Gson fills from the JSON keys named in the SerializedName
 * annotations, and SuccessModulesAdapter reads it through the getters to fill one row. The int
 * fields back percentage texts, progress bars, a points fraction and an activity count. The two
 * float fields feed rating bars. equals and hashCode both use every field in the same order, so
 * records match only when all values agree.
 */
package success;

public final class SuccessModule {
    @com.google.gson.annotations.SerializedName("Modul")
    private String moduleName;
    @com.google.gson.annotations.SerializedName("osvojeno_poena")
    private int points;
    @com.google.gson.annotations.SerializedName("vredi_kredita")
    private int maxPoints;
    @com.google.gson.annotations.SerializedName("procenatPredjenogGradiva")
    private int curriculum;
    @com.google.gson.annotations.SerializedName("osvojenoKredita")
    private int credits;
    @com.google.gson.annotations.SerializedName("testovi")
    private int tests;
    /**
     * Kept as float; the adapter passes it unchanged to setRating, so fractional values such as
     * 3.5 reach the bar.
     */
    @com.google.gson.annotations.SerializedName("assignmenti")
    private float assignments;
    @com.google.gson.annotations.SerializedName("ocena_taskovi")
    private float tasks;
    @com.google.gson.annotations.SerializedName("aktivnost")
    private int activity;

    /**
     * The adapter shows this as plain text through String.valueOf, with no percent sign.
     */
    public final int getActivity() {
        return activity;
    }

    public final float getAssignments() {
        return assignments;
    }

    public final int getCredits() {
        return credits;
    }

    public final int getCurriculum() {
        return curriculum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuccessModule)) return false;
        SuccessModule successModule = (SuccessModule)o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(moduleName, successModule.moduleName)) return false;
        if (points != successModule.points) return false;
        if (maxPoints != successModule.maxPoints) return false;
        if (curriculum != successModule.curriculum) return false;
        if (credits != successModule.credits) return false;
        if (tests != successModule.tests) return false;
        // The floats are boxed and compared with Float.equals, which compares bit patterns: NaN
        // equals NaN while 0.0f and -0.0f differ, matching floatToIntBits in hashCode.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) assignments, (Object) successModule.assignments)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) tasks, (Object) successModule.tasks)) return false;
        if (activity != successModule.activity) return false;
        return true;
    }

    public final String getModuleName() {
        return moduleName;
    }

    /**
     * points and maxPoints are shown together as a fraction, so 18 and 25 read "18/25".
     */
    public final int getPoints() {
        return points;
    }

    public final float getTasks() {
        return tasks;
    }

    @Override
    public int hashCode() {
        // Starts from the name's hash, then for each later field multiplies by 31 and adds it; the
        // floats enter through floatToIntBits, so floats that are equal here also hash alike.
        int hashCode = moduleName.hashCode();
        hashCode = hashCode * 31;
        hashCode = hashCode + points;
        hashCode = hashCode * 31;
        hashCode = hashCode + maxPoints;
        hashCode = hashCode * 31;
        hashCode = hashCode + curriculum;
        hashCode = hashCode * 31;
        hashCode = hashCode + credits;
        hashCode = hashCode * 31;
        hashCode = hashCode + tests;
        hashCode = hashCode * 31;
        hashCode = hashCode + Float.floatToIntBits(assignments);
        hashCode = hashCode * 31;
        hashCode = hashCode + Float.floatToIntBits(tasks);
        hashCode = hashCode * 31;
        hashCode = hashCode + activity;
        return hashCode;
    }

    public final int getTests() {
        return tests;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SuccessModule(moduleName=");
        sb.append(moduleName);
        sb.append(", points=");
        sb.append(points);
        sb.append(", maxPoints=");
        sb.append(maxPoints);
        sb.append(", curriculum=");
        sb.append(curriculum);
        sb.append(", credits=");
        sb.append(credits);
        sb.append(", tests=");
        sb.append(tests);
        sb.append(", assignments=");
        sb.append(assignments);
        sb.append(", tasks=");
        sb.append(tasks);
        sb.append(", activity=");
        sb.append(activity);
        sb.append(')');
        return sb.toString();
    }

    public final int getMaxPoints() {
        return maxPoints;
    }
}
