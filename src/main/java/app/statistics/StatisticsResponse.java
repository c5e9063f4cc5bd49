/*
 * Gson target for a statistics response with two parts under their own keys: ModulesData, which
 * wraps a module list, and a StatisticsCourseData. With no explicit constructor, both fields stay
 * null when their keys are missing, so getStatisticsData can return null.
 */
package app.statistics;

import java.util.ArrayList;

public final class StatisticsResponse {

    @com.google.gson.annotations.SerializedName("PodaciZaModule")
    private ModulesData modulesData;

    @com.google.gson.annotations.SerializedName("PodaciZaStatistiku")
    private StatisticsCourseData statisticsData;

    public final StatisticsCourseData getStatisticsData() {
        return this.statisticsData;
    }

    /**
     * Wraps the module list so that it maps to one nested JSON object. The no-arg constructor
     * starts the list empty.
     */
    public static final class ModulesData {

        @com.google.gson.annotations.SerializedName("ListaModula")
        private final ArrayList<StatisticsModuleItem> modules;

        public ModulesData() {
            this.modules = new ArrayList<>();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ModulesData)) {
                return false;
            }
            ModulesData modulesData = (ModulesData) obj;
            // Equality and hashing delegate to the list, so two wrappers match only when their
            // modules are equal element by element, in the same order.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.modules, modulesData.modules)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.modules.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder r = app.binding.StringUtils.newBuilder("ModulesData(modules=");
            r.append(this.modules);
            r.append(')');
            return r.toString();
        }
    }
}
