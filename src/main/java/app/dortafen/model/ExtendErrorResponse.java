package app.dortafen.model;

import de.b_2;

public final class ExtendErrorResponse {
    @b_2("Poruka")
    private String message;
    @b_2("codeResponsa")
    private int responseCode;

}
