/*
 * Holds one course module that Gson fills from the JSON keys in the SerializedName annotations,
 * with value equality over all five fields. getCompetenciesText turns the competency list into a
 * bulleted multi-line string for the module adapter. That adapter also reads the module name and
 * the completed value.
 */
package competence;

import app.binding.StringUtils;

import app.util.KeyBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompetentModule {

    @com.google.gson.annotations.SerializedName("ModulNaziv")
    private String moduleName;
    @com.google.gson.annotations.SerializedName("RedniBroj")
    private int serialNumber;
    /**
     * Used as a flag: the adapter checks and shows the box for any non-zero value and hides it for
     * 0.
     */
    @com.google.gson.annotations.SerializedName("Kompletiran")
    private int completed;
    @com.google.gson.annotations.SerializedName("Kompetencije")
    private ArrayList<String> competencies;
    @com.google.gson.annotations.SerializedName("IDIstorijaKurs")
    private int courseHistoryId;

    public final int getCompleted() {
        return completed;
    }

    public final String getModuleName() {
        return moduleName;
    }

    /**
     * Turns each competency into a line of the form "- name" followed by a line break, then
     * removes the last break; the list A, B yields "- A\n- B". An empty list returns an empty
     * string, which also keeps setLength from running on an empty builder, where length minus one
     * would be negative and throw.
     */
    public final String getCompetenciesText() {
        String text;
        if (this.competencies.isEmpty()) {
            text = "";
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = this.competencies.iterator();

            while(iterator.hasNext()) {
                String competency = iterator.next();
                sb.append("- ");
                sb.append(competency).append("\n");
            }

            // Drop the trailing line break.
            sb.setLength(sb.length() - 1);
            text = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
        }

        return text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompetentModule)) {
            return false;
        } else {
            CompetentModule module = (CompetentModule)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.moduleName, module.moduleName)) {
                return false;
            } else if (this.serialNumber != module.serialNumber) {
                return false;
            } else if (this.completed != module.completed) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.competencies, module.competencies)) {
                return false;
            } else {
                return this.courseHistoryId == module.courseHistoryId;
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = this.moduleName.hashCode();
        int part = this.serialNumber;
        hash = (hash * 31 + part) * 31 + this.completed;
        part = this.competencies.hashCode();
        return (hash * 31 + part) * 31 + this.courseHistoryId;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("CompetentModule(moduleName=");
        sb.append(this.moduleName);
        sb.append(", serialNumber=");
        sb.append(this.serialNumber);
        sb.append(", completed=");
        sb.append(this.completed);
        sb.append(", competencies=");
        sb.append(this.competencies);
        sb.append(", courseHistoryId=");
        return KeyBuilder.appendAndBuild(sb, this.courseHistoryId, ')');
    }
}
