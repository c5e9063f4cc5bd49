package app.obligations;

import app.base.WebApiManager;
import app.errors.ErrorClassificationSource;

public class ObligationsRepository {
    /**
     * The service is public and not final, so callers can swap it after construction.
     */
    public WebApiManager service;

    public ObligationsRepository(WebApiManager service) {
        this.service = service;
    }

    public static ObligationsRepository instanceB;
    public static ObligationsRepository instanceC;
    public static ObligationsRepository instanceD;
    public static ObligationsRepository instanceE;
    public static ObligationsRepository instanceF;

    /**
     * The classification source is not stored. Only the service is kept, as in the one-argument
     * constructor.
     */
    public ObligationsRepository(WebApiManager service, ErrorClassificationSource classificationSource) {
        this.service = service;
    }
}
