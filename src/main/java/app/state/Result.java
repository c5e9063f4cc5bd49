/*
 * Models the state of a load: shared singleton instances for the idle, loading and empty states, a
 * Success holding the loaded data, and an Error that sorts its throwable into either a string
 * resource id or a plain message when it is constructed. Callers create an Error once and later
 * call getLocalizedMessage with a Context to get text to show. Equality of Success and Error
 * depends only on the wrapped data or throwable.
 */
package app.state;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Objects;

import retrofit2.HttpException;

public abstract class Result<R> {

    public static final class Idle extends Result {
        public static final Idle INSTANCE;
        static {INSTANCE = new Idle();}
        public Idle() {}
    }

    public static final class Loading extends Result {
        public static final Loading INSTANCE;
        static {INSTANCE = new Loading();}
        public Loading() {}
    }

    /** A load that succeeded with nothing to show. */
    public static final class Empty extends Result {
        public static final Empty INSTANCE;
        static {INSTANCE = new Empty();}
        public Empty() {}
    }

    public static final class Success<T> extends Result<T> {
        public final T data;
        public Success(T t) {
            this.data = t;
        }
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Success)) {
                return false;
            }
            boolean z = Objects.equals(data, ((Success) object).data);
            return z;
        }

        public int hashCode() {
            return data == null ? 0 : data.hashCode();
        }
        public String toString() {
            return "Success(data=" + data + ')';
        }
    }

    public static final class Error<T> extends Result<T> {
        public final Throwable throwable;
        public String message;
        // 0 means the plain message is shown instead of a string resource
        public int messageResId;
        /**
         * The instanceof checks run in order and the first match wins; a throwable that matches
         * none keeps error_unknown. For example, an IOException yields the connection resource and
         * leaves the message empty, while an HttpException keeps its status message and sets the
         * id to 0, so that message is the one shown.
         */
        public Error(Throwable th) {
            this.throwable = th;
            this.message="";
            int i = 0;
            int i2 = com.selmetec.iss.R.string.error_unknown;
            if ((th instanceof IOException)) {
                i2 = com.selmetec.iss.R.string.error_message_internet_connection;
            } else if ((th instanceof HttpException)) {
                String message = ((HttpException) th).message();
                this.message = message;
                i2 = 0;
            } else if ((th instanceof JsonSyntaxException)) {
                i2 = com.selmetec.iss.R.string.error_message_contact_support;
            } else if ((th instanceof ApiError)) {
                String message2 = th.getMessage();
                if (message2 != null) {
                    this.message = message2;
                    i2 = 0;
                } else {
                    i2 = com.selmetec.iss.R.string.error_message_contact_support;
                }
            }
            i = i2;
            this.messageResId = i;
        }

        /**
         * Uses the resource when messageResId is nonzero and otherwise returns the stored message;
         * the Context is only needed in the resource case.
         */
        public final String getLocalizedMessage(Context context) {
            String string = this.messageResId != 0 ? context.getString(this.messageResId) : this.message;
            return string;
        }

        /**
         * Only the throwable is compared, since message and messageResId are both derived from it
         * in the constructor.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            return Objects.equals(throwable, ((Error) o).throwable);
        }
        public int hashCode() {
            return throwable.hashCode();
        }
        public String toString() {
            return "Error(throwable=" + this.throwable + ')';
        }
    }
}
