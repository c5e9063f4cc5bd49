/*
 * Holds the repository and executor for removing an uploaded homework file. The remove task posts
 * into liveResult, and result exposes that same object as read-only LiveData. The nested factory
 * creates each view model from a shared repository and executor.
 */
package app.homework;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.StatisticsNewRepository;
import app.state.Result;

import java.util.concurrent.Executor;

import retrofit2.Response;

public final class RemoveUploadViewModel extends ViewModel {
  public final MutableLiveData<Result<Response<Object>>> liveResult;
  public final LiveData<Result<Response<Object>>> result;
  public final Executor executor;
  public final StatisticsNewRepository repository;

  public RemoveUploadViewModel(StatisticsNewRepository removeUploadRepository, Executor executor) {
    super();
    this.repository = removeUploadRepository;
    this.executor = executor;
    this.liveResult = new MutableLiveData<>();
    this.result = this.liveResult;
  }

  public static final class RemoveUploadViewModelFactory implements ViewModelProvider.Factory {
    public final StatisticsNewRepository repository;
    public final Executor executor;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // isAssignableFrom passes when the requested class is this view model or one of its
      // supertypes, and anything else throws.
      if (!modelClass.isAssignableFrom(RemoveUploadViewModel.class)) {
        throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
        return (T) new RemoveUploadViewModel(this.repository, this.executor);
      }
    }

    public RemoveUploadViewModelFactory(StatisticsNewRepository repository, Executor executor) {
      this.repository = repository;
      this.executor = executor;
    }
  }
}
