/*
 * Holds the repository and executor for uploading a homework attachment, plus a LiveData pair for
 * the outcome. liveResult is the writable side, and result is the same object typed read-only for
 * observers. The nested factory builds each instance from a shared repository and executor.
 */
package app.homework;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.obligations.ObligationsRepository;
import app.state.Result;

import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;

import java.util.concurrent.Executor;

public final class UploadFileViewModel extends ViewModel {
  public final ObligationsRepository repository;
  public final Executor executor;
  public final MutableLiveData<Result<HWResponse<Attachment>>> liveResult;
  public final LiveData<Result<HWResponse<Attachment>>> result;

  public UploadFileViewModel(ObligationsRepository uploadFileRepository, Executor executor) {
    super();
    this.repository = uploadFileRepository;
    this.executor = executor;
    this.liveResult = new MutableLiveData<>();
    this.result = this.liveResult;
  }

  public static final class UploadFileViewModelFactory implements ViewModelProvider.Factory {
    public final ObligationsRepository repository;
    public final Executor executor;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Each create() call builds a new instance, and requests for unrelated classes fail with
      // IllegalArgumentException.
      if (!modelClass.isAssignableFrom(UploadFileViewModel.class)) {
        throw new IllegalArgumentException("Unknown ViewModel class");
      } else {
        return (T) new UploadFileViewModel(this.repository, this.executor);
      }
    }

    public UploadFileViewModelFactory(ObligationsRepository repository, Executor executor) {
      this.repository = repository;
      this.executor = executor;
    }
  }
}
