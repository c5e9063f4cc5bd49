package com.selmetec.dls.features.homework.wrappers;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a HomeworkService answer; response holds the homework, the list or the comment.
 */
public class HWResponse<T> {
    @SerializedName("response")
    private T response;

    public T getResponse() {
        return response;
    }
}
