/*
 * Keeps the session list and the selected stream as LiveData pairs. The mutable sessionsData and
 * streamData are written by SessionListLoader and StreamLoader, while sessions and stream expose
 * the same objects for observing. loadSessions starts list loads, and clearStream resets the
 * stream so observers see null. The nested factory lets ViewModelProvider build the view model
 * with its repository and executor.
 */
package app.tellezo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.concurrent.Executor;

import app.archive.StreamInfo;
import app.archive.VideoSession;
import app.repository.StatisticsNewRepository;
import app.state.Result;

public final class SessionsViewModel extends ViewModel {
   public final Executor executor;
   public final StatisticsNewRepository repository;
   public final LiveData<Result<List<VideoSession>>> sessions;
   public final MutableLiveData<Result<List<VideoSession>>> sessionsData;
   public final LiveData<Result<StreamInfo>> stream;
   public final MutableLiveData<Result<StreamInfo>> streamData;

   public SessionsViewModel(StatisticsNewRepository telleZoRepository, Executor executor) {
      this.repository = telleZoRepository;
      this.executor = executor;
      this.sessionsData = new MutableLiveData<>();
      // sessions is the same object as sessionsData, typed as LiveData so observers only read it.
      this.sessions = this.sessionsData;
      this.streamData = new MutableLiveData<>();
      this.stream = this.streamData;
   }

   public final void clearStream() {
      // setValue requires the main thread. Observers of stream receive null here and must handle
      // it.
      this.streamData.setValue(null);
   }

   public final void loadSessions(int page, int size, String searchQuery) {
      // Loading is handed to sessionsData before the loader is queued, which marks a load as in
      // progress.
      this.sessionsData.setValue(Result.Loading.INSTANCE);
      // Each call queues a new loader. Because results arrive through postValue, a later load's
      // result replaces an earlier one in sessionsData.
      this.executor.execute(new SessionListLoader(this, page, size, searchQuery));
   }

   public static final class SessionsViewModelFactory implements ViewModelProvider.Factory {
      public final Executor executor;
      public final StatisticsNewRepository telleZoRepository;

      public SessionsViewModelFactory(StatisticsNewRepository telleZoRepository, Executor executor) {
         this.telleZoRepository = telleZoRepository;
         this.executor = executor;
      }

      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
         // isAssignableFrom accepts SessionsViewModel or any of its superclasses, such as
         // ViewModel itself. Any other class throws.
         if (modelClass.isAssignableFrom(SessionsViewModel.class)) {
            return (T) new SessionsViewModel(this.telleZoRepository, this.executor);
         } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
         }
      }
   }
}
