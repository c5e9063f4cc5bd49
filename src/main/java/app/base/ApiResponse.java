package app.base;

import de.b_2;

public class ApiResponse<D> {

    @b_2("error")
    public ErrorInfo error;

    @b_2("result")
    public ApiPayload<D> result;
}
