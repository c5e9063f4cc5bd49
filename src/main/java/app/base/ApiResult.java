package app.base;

import de.b_2;

public class ApiResult<D> {
    @b_2("error")
    public ApiError error;

    @b_2("result")
    public D data;



    public boolean isSuccess() {
        return error == null && data != null;
    }

    public static class ApiError {
        @b_2("no")
        public int code;

        @b_2("message")
        public String message;
    }
}
