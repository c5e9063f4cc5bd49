package app.base;

import de.b_2;

public class ApiPayload<D> {

    @b_2("greska")
    public boolean error;

    @b_2("poruka")
    public String message;

    @b_2("response")
    public D data;

    @b_2("Response")
    public String responseText;
}
