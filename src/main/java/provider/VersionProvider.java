package provider;

/**
 * Something that states a version number.
 */
public interface VersionProvider {

    Object getVersion();
}
