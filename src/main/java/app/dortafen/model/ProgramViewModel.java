/*
 * ViewModel that declares two public fields with no initial value: a LiveData of error replies and
 * a CourseParser. It has no methods of its own.
 */
package app.dortafen.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.state.Result;

import app.notes.CourseParser;

public final class ProgramViewModel extends ViewModel {
    public MutableLiveData<Result<ExtendErrorResponse>> resultLive;
    public CourseParser repository;
}
