/*
 * A Gson model for a module, mapping its name, description and repository items from the JSON keys
 * shown in the annotations.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleDescriptor {
    @SerializedName("naziv")
    public String name;

    @SerializedName("opis")
    public String description;

    @SerializedName("repozitorijumi")
    public List<RepositoryItem> repositories;
}
