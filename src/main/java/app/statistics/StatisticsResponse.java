package app.statistics;

import java.util.ArrayList;

/**
 * Both fields start null, so getStatisticsData returns null until the field is filled.
 */
public final class StatisticsResponse {

    @de.b_2("PodaciZaModule")
    private ModulesData modulesData;

    @de.b_2("PodaciZaStatistiku")
    private StatisticsCourseData statisticsData;

    public final StatisticsCourseData getStatisticsData() {
        return this.statisticsData;
    }

    /**
     * The module list starts empty, never null, so equals and hashCode work on a new instance.
     * Both depend only on the list, and the hash follows element order.
     */
    public static final class ModulesData {

        @de.b_2("ListaModula")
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
            if (!y.d_2.e(this.modules, modulesData.modules)) {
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
