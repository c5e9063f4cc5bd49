/*
 * Runs one of five jobs chosen by kind. They rebuild a media session's item list, send a push
 * token after login, load library books, remove a homework upload, and pass an input format and
 * its evaluation to a session holder. The network branches block on the call and report through
 * the target's LiveData with postValue.
 */
package app.homework;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.collections.IndexedItemList;
import app.collections.ItemList;
import app.decoder.FormatEvaluation;
import library.Book;
import app.library.LibraryViewModel;
import app.login.UserProfile;
import app.media.InputFormat;
import app.media.MediaSession;
import app.media.SessionUpdater;
import app.notes.CourseParser;
import app.repository.StatisticsNewRepository;
import app.request.RequestConstants;
import app.session.SessionHolder;
import app.source.Item;
import app.state.Result;
import app.tracking.Session;

import com.selmetec.dls.features.splash.SplashViewModel;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public final class QueryTask implements Runnable {
  public final Object target;
  public final Object payload;
  public final Object extra;
  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      case 3: {
        SessionUpdater sf = (SessionUpdater) this.target;

        final ItemList.Builder b2 = ((ItemList.Builder) this.extra);
        final Item.Entry ne = (Item.Entry) this.payload;

        Session session = sf.session;
        // The list is built once. When it is empty, current and next keep their old values and
        // only items is replaced.
        AbstractCollection np = b2.build();
        Session.State state = session.state;
        MediaSession me = session.mediaSession;
        Objects.requireNonNull(me);
        Objects.requireNonNull(state);

        state.items = ItemList.copyOf(np);
        if (!np.isEmpty()) {
          state.current = (Item.Entry) ((IndexedItemList) np).get(0);
          // ne has to be non-null only when the list has items.
          Objects.requireNonNull(ne);
          state.next = ne;
        }

        // This runs only while cachedValue is null, so later runs keep the first value built even
        // when items change.
        if (state.cachedValue == null) {
          state.cachedValue = Session.State.create(me, state.items, state.current, state.key);
        }

        state.update(me.getId());
        return;
      }

      case 2: {
        final SplashViewModel sp = (SplashViewModel) this.target;
        final Result.Success asc = (Result.Success) this.payload;
        final String tk = (String) this.extra;

        final Result ls = asc;
        // Expects payload to be a Success carrying a UserProfile, whose uid is sent with the
        // token.
        sp.fcmTokenManager.sendTokenIfNeeded(((UserProfile) ((Result.Success) ls).data).getUid(), tk);
        return;
      }

      case 1: {
        final LibraryViewModel viewModel = (LibraryViewModel) this.target;
        final String ti = (String) this.extra;
        final String searchQuery = (String) this.payload;
        final CourseParser del = viewModel.repository;
        Objects.requireNonNull(del);
        Response<ApiResponse<List<Book>>> response;
        Result resul;
        try {
          // The extra and payload strings follow the remote method name in that order, and a
          // thrown error becomes Result.Error.
          response = del.apiClient.getWebApi().libraryBooks("BibliotekaServis.getListaKnjigaPoKategorijama", "", del.apiClient.getSavedKey(), 1, ti, searchQuery).execute();
        } catch (Throwable throwable) {
          resul = new Result.Error(throwable);
          viewModel.mutableBooks.postValue(resul);
          return;
        }
        Object body = response.body();
        // A null body, as with an HTTP error status, becomes a Result.Error.
        if (body == null) {
          resul = new Result.Error(new IllegalStateException("HTTP " + response.code()));
          viewModel.mutableBooks.postValue(resul);
          return;
        }
        final ApiPayload res = ((ApiResponse) body).result;
        resul = new Result.Success(res);
        viewModel.mutableBooks.postValue(resul);
        return;
      }

      case 0: {
        final RemoveUploadViewModel sp = (RemoveUploadViewModel) this.target;
        final String ti = (String) this.extra;
        final String ts = (String) this.payload;
        final StatisticsNewRepository ntr = sp.repository;
        Objects.requireNonNull(ntr);
        Response response;
        Result<Response<Object>> resul;
        try {
          response = ntr.service.getWebApi().removeUpload("HomeworkService.removeUpload", "", ntr.service.getSavedKey(), 1, ti, ts).execute();
        } catch (Throwable throwable) {
          resul = new Result.Error(throwable);
          sp.liveResult.postValue(resul);
          return;
        }
        // Any HTTP response, error statuses included, is posted as Success.
        resul = new Result.Success(response);
        sp.liveResult.postValue(resul);
        return;
      }

      default: {
        final SessionHolder.Listener listener = (SessionHolder.Listener) this.target;
        final InputFormat format = (InputFormat) this.extra;
        final FormatEvaluation evaluation = (FormatEvaluation) this.payload;
        final SessionHolder holder = listener.holder;
        final int ver = RequestConstants.version;
        // The format is reported before its evaluation, so the holder sees the format first.
        holder.onInputFormat(format);
        listener.holder.onInputFormatEvaluated(format, evaluation);
        return;
      }
    }
  }

  /**
   * obj2 becomes extra and obj3 becomes payload, so callers pass the payload third.
   */
  public QueryTask(Object obj1, Object obj2, Object obj3, int kind) {
    this.kind = kind;
    this.target = obj1;
    this.extra = obj2;
    this.payload = obj3;
  }

  /**
   * Fixes kind 2, the post-login token job.
   */
  public QueryTask(SplashViewModel sp, Result loginState, String token) {
    this.kind = 2;
    this.target = sp;
    this.payload = loginState;
    this.extra = token;
  }
}
