/*
 * Holds the WebApiManager used for obligations data in a public field that is not final, so it can
 * be read or replaced from outside. Six static fields give places to keep repository instances,
 * and this class assigns none of them.
 */
package app.obligations;

import app.base.WebApiManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ObligationsRepository {
    public WebApiManager service;

    public ObligationsRepository(WebApiManager service) {
        this.service = service;
    }

    /** The shared repository, created by its first user. */
    public static ObligationsRepository instance;
    public static ObligationsRepository instanceB;
    public static ObligationsRepository instanceC;
    public static ObligationsRepository instanceD;
    public static ObligationsRepository instanceE;
    public static ObligationsRepository instanceF;

    /**
     * The marker is not used; this constructor stores the service exactly as the one-argument
     * constructor does.
     */
    public ObligationsRepository(WebApiManager service, DefaultConstructorMarker classificationSource) {
        this.service = service;
    }
}
