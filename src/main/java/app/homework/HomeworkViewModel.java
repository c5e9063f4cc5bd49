/*
 * Holds the homework repository and executor, and exposes the outcome of a homework fetch.
 * Background tasks post into liveResult, while result is the same object typed as read-only
 * LiveData for observers. The nested factory builds each view model from its shared repository and
 * executor.
 */
package app.homework;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.obligations.ObligationsRepository;
import app.state.Result;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;

import java.util.concurrent.Executor;

public final class HomeworkViewModel extends ViewModel {
  public final MutableLiveData<Result<HWResponse<Homework>>> liveResult;
  public final ObligationsRepository repository;
  public final Executor executor;
  public final LiveData<Result<HWResponse<Homework>>> result;

  public HomeworkViewModel(ObligationsRepository homeworkRepository, Executor executor) {
    super();
    this.repository = homeworkRepository;
    this.executor = executor;
    this.liveResult = new MutableLiveData<>();
    this.result = this.liveResult;
  }

  public static final class HomeworkViewModelFactory implements ViewModelProvider.Factory {
    public final ObligationsRepository repository;
    public final Executor executor;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Accepts HomeworkViewModel or any supertype, so a request for ViewModel.class also returns
      // a HomeworkViewModel, while an unrelated class throws.
      if (!modelClass.isAssignableFrom(HomeworkViewModel.class)) {
        throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
        return (T) new HomeworkViewModel(this.repository, this.executor);
      }
    }

    public HomeworkViewModelFactory(ObligationsRepository repository, Executor executor) {
      this.repository = repository;
      this.executor = executor;
    }
  }
}
