package com.selmetec.dls.features.homework.wrappers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of every HomeworkService answer: {"result": {"response": ...}}.
 */
public class HWResult<T> {
    @SerializedName("result")
    private HWResponse<T> result;

    public HWResponse<T> getResult() {
        return result;
    }
}
