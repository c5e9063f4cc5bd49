/*
 * Holds the repository and executor for adding a homework comment. That task posts into liveResult
 * either a Success with the comment response or an Error. result exposes the same object as
 * read-only LiveData, and the nested factory passes its repository and executor into each view
 * model it creates.
 */
package app.homework;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.repository.StatisticsNewRepository;
import app.state.Result;

import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;

import java.util.concurrent.Executor;

public final class UploadCommentViewModel extends ViewModel {
  public final StatisticsNewRepository repository;
  public final Executor executor;
  public final MutableLiveData<Result<HWResponse<HomeworkComment>>> liveResult;
  public final LiveData<Result<HWResponse<HomeworkComment>>> result;

  public UploadCommentViewModel(StatisticsNewRepository uploadCommentRepository, Executor executor) {
    super();
    this.repository = uploadCommentRepository;
    this.executor = executor;
    this.liveResult = new MutableLiveData<>();
    this.result = this.liveResult;
  }

  public static final class UploadCommentViewModelFactory implements ViewModelProvider.Factory {
    public final StatisticsNewRepository repository;
    public final Executor executor;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // A request for an unrelated class throws, while this class or a supertype gets a new
      // instance sharing the factory's repository and executor.
      if (!modelClass.isAssignableFrom(UploadCommentViewModel.class)) {
        throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
        return (T) new UploadCommentViewModel(this.repository, this.executor);
      }
    }

    public UploadCommentViewModelFactory(StatisticsNewRepository repository, Executor executor) {
      this.repository = repository;
      this.executor = executor;
    }
  }
}
