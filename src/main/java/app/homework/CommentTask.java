/*
 * Runs one of two jobs by kind. Kind 0 sends a homework comment with two multipart parts through
 * UploadCommentViewModel's repository and posts the outcome to its LiveData. Any other kind
 * forwards a load event from a source dispatcher to a listener, adding the dispatcher's index and
 * entry.
 */
package app.homework;

import okhttp3.MultipartBody;
import app.repository.StatisticsNewRepository;
import app.source.LoadData;
import app.source.LoadInfo;
import app.source.SourceListener;
import app.state.Result;

import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.homework.wrappers.HWResult;

import java.util.Objects;

import retrofit2.Response;

public final class CommentTask implements Runnable {
  public final Object target;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        final UploadCommentViewModel sp = (UploadCommentViewModel) this.target;
        final String ti = (String) this.firstArg;
        final MultipartBody.Part ts = (MultipartBody.Part) this.secondArg;
        final MultipartBody.Part tp = (MultipartBody.Part) this.thirdArg;
        final StatisticsNewRepository ntr = sp.repository;
        Objects.requireNonNull(ntr);
        Response<HWResult<HomeworkComment>> response;
        Result<HWResponse<HomeworkComment>> resul;
        try {
          // This is a blocking multipart upload that must run off the main thread, and any thrown
          // error is posted as Result.Error before the body is read.
          response = ntr.service.getWebApi().addComment("HomeworkService.addComment", "", ntr.service.getSavedKey(), 1, ti, ts, tp).execute();
        } catch (Throwable throwable) {
          resul = new Result.Error(throwable);
          sp.liveResult.postValue(resul);
          return;
        }
        HWResult<HomeworkComment> body = response.body();
        HWResponse res;
        if (body != null) {
          res = body.getResult();
        } else {
          res = null;
        }
        // A null body or null result is posted as a Result.Error.
        if (res == null) {
          resul = new Result.Error(new NullPointerException("Empty comment result, HTTP " + response.code()));
          sp.liveResult.postValue(resul);
          return;
        }
        // Only a non-null HWResponse reaches Success, so Success always carries a result object.
        resul = new Result.Success(res);
        sp.liveResult.postValue(resul);
        return;
      }

      default: {
        final SourceListener.Dispatcher dispatcher = (SourceListener.Dispatcher) this.target;
        final SourceListener listener = (SourceListener) this.firstArg;
        final LoadInfo info = (LoadInfo) this.secondArg;
        final LoadData data = (LoadData) this.thirdArg;
        // The listener is called on whatever thread runs this task.
        listener.onLoadEvent(dispatcher.index, dispatcher.entry, info, data);
      }
    }
  }

  /**
   * firstArg to thirdArg feed the branch casts in order, so kind 0 expects a String and then two
   * parts.
   */
  public CommentTask(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
    this.kind = kind;
    this.target = target;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }
}
