/*
 * A Runnable that fetches the stream data for one VideoSession with a blocking call, using its id
 * and classId. It posts a Result<StreamInfo> into the view model's streamData. The result is an
 * error when the call throws, when the body or its data is missing, or when there is no stream
 * URL. Otherwise it picks a stream list and wraps it with the URL, the session's name and id, and
 * the autoPlay flag.
 */
package app.tellezo;

import androidx.lifecycle.MutableLiveData;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

import app.archive.StreamInfo;
import app.archive.StreamResponse;
import app.archive.VideoSession;
import app.base.ApiResult;
import kotlin.collections.CollectionsKt;
import app.repository.StatisticsNewRepository;
import app.state.ApiError;
import app.state.Result;

public final class StreamLoader implements Runnable {
   public final SessionsViewModel viewModel;
   public final VideoSession videoSession;
   public final boolean autoPlay;

   public StreamLoader(SessionsViewModel viewModel, VideoSession videoSession, boolean autoPlay) {
      this.viewModel = viewModel;
      this.videoSession = videoSession;
      this.autoPlay = autoPlay;
   }

   @Override
   public final void run() {
      MutableLiveData<Result<StreamInfo>> streamData = viewModel.streamData;
      StatisticsNewRepository repository = viewModel.repository;
      Response<ApiResult<StreamResponse>> response;
      Result result;
      // execute() blocks this thread. A thrown exception becomes an Error result and stops the
      // run.
      try {
         response = repository.service.getWebApi()
                 .getArchiveVideoSessionStream("LiveClassServis.getDataForLiveClassView", "", repository.service.getSavedKey(), 1, videoSession.id, videoSession.classId)
                 .execute();
      } catch (Throwable e) {
         result = new Result.Error(e);
         streamData.postValue(result);
         return;
      }
      ApiResult<StreamResponse> body = response.body();
      StreamResponse streamResponse = body != null ? body.data : null;
      if (streamResponse == null) {
         ApiResult<StreamResponse> errorBody = response.body();
         ApiResult.ApiError error = errorBody != null ? errorBody.error : null;
         result = new Result.Error(new ApiError(error));
      } else if (streamResponse.getStreamUrl() == null) {
         ApiResult<StreamResponse> errorBody = response.body();
         ApiResult.ApiError error = errorBody != null ? errorBody.error : null;
         result = new Result.Error(new ApiError(error));
      } else {
         // Prefer the primary streams, then the fallback ones, then the single stream
         Collection primary = streamResponse.getStreams();
         List streams;
         // For example, an empty streams list with two fallback streams yields those two. If both
         // lists are null or empty, the result is a one-element list holding getStream(), which
         // may itself be null.
         if (primary != null && !primary.isEmpty()) {
            streams = streamResponse.getStreams();
         } else {
            Collection fallback = streamResponse.getFallbackStreams();
            streams = fallback != null && !fallback.isEmpty()
                    ? streamResponse.getFallbackStreams()
                    : CollectionsKt.listOf(streamResponse.getStream());
         }
         String streamUrl = streamResponse.getStreamUrl();
         // The autoPlay value given to the constructor is carried unchanged in the StreamInfo.
         StreamInfo streamInfo = new StreamInfo(streams, streamUrl, videoSession.name, videoSession.id, autoPlay);
         result = new Result.Success<>(streamInfo);
      }
      streamData.postValue(result);
   }
}
