/*
 * Gson holder for a ScheduleData object under the "result" key.
 */
package app.base;

import com.google.gson.annotations.SerializedName;

public class ResultHolder {

    @SerializedName("result")
    public ScheduleData result;
}
