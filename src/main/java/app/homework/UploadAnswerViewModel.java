/*
 * Holds the repository and executor used to submit a homework answer, and the answer task posts
 * its Result into liveResult. No read-only LiveData view is exposed, so observers use the mutable
 * field directly.
 */
package app.homework;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.obligations.ObligationsRepository;
import app.state.Result;

import java.util.concurrent.Executor;

import retrofit2.Response;

public final class UploadAnswerViewModel extends ViewModel {
  public final MutableLiveData<Result<Response<Object>>> liveResult;
  public final ObligationsRepository repository;
  public final Executor executor;

  public UploadAnswerViewModel(ObligationsRepository uploadAnswerRepository, Executor executor) {
    super();
    this.repository = uploadAnswerRepository;
    this.executor = executor;
    this.liveResult = new MutableLiveData<>();
  }

  public static final class UploadAnswerViewModelFactory implements ViewModelProvider.Factory {
    public final ObligationsRepository repository;
    public final Executor executor;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Creates the view model for its own class or a supertype such as ViewModel, and any other
      // requested class gets IllegalArgumentException.
      if (!modelClass.isAssignableFrom(UploadAnswerViewModel.class)) {
        throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
        return (T) new UploadAnswerViewModel(this.repository, this.executor);
      }
    }

    public UploadAnswerViewModelFactory(ObligationsRepository repository, Executor executor) {
      this.repository = repository;
      this.executor = executor;
    }
  }
}
