package app.config;

/**
 * The app's shared parameters. getParams() hands out the one instance; it is created with the
 * class, so asking for it first has no other effect.
 */
public final class AppParams {
    private static final AppParams PARAMS = new AppParams();

    private AppParams() {
    }

    public static AppParams getParams() {
        return PARAMS;
    }
}
