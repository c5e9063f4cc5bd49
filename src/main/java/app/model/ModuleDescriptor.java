package app.model;

import de.b_2;

import java.util.List;

/**
 * Has only the default constructor, so repositories stays null until assigned.
 */
public class ModuleDescriptor {
    @b_2("naziv")
    public String name;

    @b_2("opis")
    public String description;

    @b_2("repozitorijumi")
    public List<RepositoryItem> repositories;
}
