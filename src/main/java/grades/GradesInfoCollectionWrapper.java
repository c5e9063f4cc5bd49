/*
 * Gson model for the top level of the grades response, wrapping the single ObjectInfoCollection
 * object; it is the type that GradesCallback receives and GradesViewModel publishes.
 */
package grades;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GradesInfoCollectionWrapper {
    @SerializedName("ObjectInfoCollection")
    private GradesInfoCollection gradesInfoCollection;

    /**
     * Returns null when the response lacks ObjectInfoCollection, so callers must check for null
     * before calling getGrades on it.
     */
    public final GradesInfoCollection getGradesInfoCollection() {
        return this.gradesInfoCollection;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GradesInfoCollectionWrapper)) {
            return false;
        }
        GradesInfoCollectionWrapper gradesInfoCollectionWrapper = (GradesInfoCollectionWrapper) o;
        return Objects.equals(this.gradesInfoCollection, gradesInfoCollectionWrapper.gradesInfoCollection);
    }

    public int hashCode() {
        GradesInfoCollection gradesInfoCollection = this.gradesInfoCollection;
        return gradesInfoCollection == null ? 0 : gradesInfoCollection.hashCode();
    }

    public String toString() {
        return "GradesInfoCollectionWrapper(gradesInfoCollection=" + this.gradesInfoCollection + ')';
    }
}
