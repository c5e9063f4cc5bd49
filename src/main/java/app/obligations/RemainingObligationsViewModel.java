/*
 * Holds the repository and executor for loading remaining obligations and exposes the outcome as
 * LiveData of a Result wrapping the list. A factory supplies both dependencies so
 * ViewModelProvider can build it. No method in this class posts a value, so result stays unset
 * until _result is written from outside.
 */
package app.obligations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.state.Result;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class RemainingObligationsViewModel extends ViewModel {
    public final Executor executor;
    public final ObligationsRepository repository;
    public final MutableLiveData<Result<ArrayList<RemainingObligation>>> _result;
    public final LiveData<Result<ArrayList<RemainingObligation>>> result;

    public RemainingObligationsViewModel(ObligationsRepository remainingObligationsRepository, Executor executor) {
        super();
        this.repository = remainingObligationsRepository;
        this.executor = executor;
        this._result = new MutableLiveData<>();
        // result is the same object as _result, typed as read-only LiveData, so observers see
        // every value set on _result.
        this.result = this._result;
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final ObligationsRepository repository;
        public final Executor executor;

        public ViewModelFactory(ObligationsRepository repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Accepts RemainingObligationsViewModel or any supertype such as ViewModel; any other
            // class throws.
            if (!modelClass.isAssignableFrom(RemainingObligationsViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            } else {
                // The unchecked cast holds because the check above passed.
                return (T) new RemainingObligationsViewModel(this.repository, this.executor);
            }
        }
    }
}
