package app.homework;

import okhttp3.MultipartBody;
import app.repository.StatisticsNewRepository;
import app.state.Result;

import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.homework.wrappers.HWResult;

import java.util.Objects;

import retrofit2.Response;

/**
 * Posts a homework comment without an attachment: only the comment form field is sent
 * (HomeworkService.addComment). The result goes to the view model's liveResult, as CommentTask's
 * kind 0 does for a comment with an attachment.
 */
public final class CommentTextTask implements Runnable {
  public final UploadCommentViewModel target;
  public final String homeworkUid;
  public final MultipartBody.Part comment;

  public CommentTextTask(UploadCommentViewModel target, String homeworkUid, MultipartBody.Part comment) {
    this.target = target;
    this.homeworkUid = homeworkUid;
    this.comment = comment;
  }

  @Override
  public final void run() {
    final UploadCommentViewModel sp = this.target;
    final StatisticsNewRepository ntr = sp.repository;
    Objects.requireNonNull(ntr);
    Response<HWResult<HomeworkComment>> response;
    try {
      response = ntr.service.getWebApi().addComment("HomeworkService.addComment", "", ntr.service.getSavedKey(), 1, this.homeworkUid, this.comment).execute();
    } catch (Throwable throwable) {
      sp.liveResult.postValue(new Result.Error(throwable));
      return;
    }
    HWResult<HomeworkComment> body = response.body();
    HWResponse<HomeworkComment> res = body != null ? body.getResult() : null;
    if (res == null) {
      sp.liveResult.postValue(new Result.Error(new IllegalStateException("Empty response: HTTP " + response.code())));
      return;
    }
    sp.liveResult.postValue(new Result.Success(res));
  }
}
