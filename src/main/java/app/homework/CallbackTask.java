/*
 * Dispatches unrelated callbacks by kind, each casting target and payload to the pair that kind
 * expects. The branches add to an observer set, fetch a homework, wait for a post check, apply a
 * batched player update, forward a request, start a codec once all starts are in, report a
 * connection, apply a new timeline and set a repository. State lives in the objects passed in, and
 * several branches hold those objects' own locks while they work.
 */
package app.homework;

import android.media.MediaCodec;

import app.codec.CodecStarter;
import app.components.ObserverSet;
import app.compose.ComposeListener;
import app.controller.MediaController2;
import app.media.PlaybackUpdates;
import app.media.PlayerEngine;
import app.media.PlaylistTimeline;
import app.media.Timeline;
import app.model2.EduWallPost;
import app.obligations.ObligationsRepository;
import app.providers.ValueFactory;
import app.request.Assertions;
import app.request.RequestConstants;
import app.sequence.Sequencer;
import app.session.LearningDiaryRepository;
import app.session.SessionHolder;
import app.source.PlayerCallbacks;
import app.source.PlayerState;
import app.state.Result;
import app.timeline.TimelineInfo;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.homework.wrappers.HWResult;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.learning_support.eduwall.ResetLoadState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Response;

public final class CallbackTask implements Runnable {
  public final Object target;
  public final Object payload;
  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      default: {
        final ObserverSet os = (ObserverSet) this.target;
        final ValueFactory vf = (ValueFactory) this.payload;
        synchronized (os) {
          Set set;
          Object sdkVal;
          // With no active set, the factory itself goes into the default set and is not invoked;
          // otherwise the value it produces goes into the active set. Holding the lock on os keeps
          // the check and the add together.
          if (os.activeSet == null) {
            set = os.defaultSet;
            sdkVal = vf;
          } else {
            set = os.activeSet;
            sdkVal = vf.get();
          }
          set.add(sdkVal);
          return;
        }
      }

      case 0: {
        final HomeworkViewModel viewModel = (HomeworkViewModel) this.target;
        final String homeworkUid = (String) this.payload;
        final ObligationsRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        Response<HWResult<Homework>> response;
        Result result;
        try {
          // This is a blocking call, and a thrown error becomes Result.Error and ends the branch
          // before any body is read.
          response = repository.service.getWebApi().homework("HomeworkService.getHomework", "", repository.service.getSavedKey(), 1, homeworkUid).execute();
        } catch (Throwable throwable) {
          result = new Result.Error(throwable);
          viewModel.liveResult.postValue(result);
          return;
        }
        HWResult<Homework> body = response.body();
        HWResponse homework = null;
        if (body != null) {
          homework = body.getResult();
        }
        // A null body or null result is posted as a Result.Error.
        if (homework == null) {
          viewModel.liveResult.postValue(new Result.Error(new IllegalStateException("No homework result, HTTP " + response.code())));
          return;
        }
        result = new Result.Success(homework);
        viewModel.liveResult.postValue(result);
        return;
      }

      case 1: {
        final EduWallThreadListActivity.LoadState plt = (EduWallThreadListActivity.LoadState) this.target;
        final EduWallPost pst = (EduWallPost) this.payload;
        // active is set before blocking, and the finally block resets the state on the UI thread
        // even after an interrupt.
        plt.active = true;
        try {
          synchronized (plt.activity.deleteLock) {
            try {
              plt.activity.new PostModifiableCheckTask().execute(new EduWallPost[]{pst});
              // wait() releases deleteLock and keeps this thread blocked until another thread
              // notifies on that lock, so this must not run on the UI thread.
              plt.activity.deleteLock.wait();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        } finally {
          plt.activity.runOnUiThread(new ResetLoadState(plt));
        }
        return;
      }
      case 2: {
        final PlayerEngine em = (PlayerEngine) this.target;
        final PlaybackUpdates.Update um = (PlaybackUpdates.Update) this.payload;
        int cnt;
        // Updates can arrive in batches: with 3 operations pending, an update of 2 leaves 1 and
        // returns early, while a later update of 1 reaches 0 and is applied. Pending state and
        // mode are recorded before that check, so the latest values survive the early returns.
        cnt = em.pendingOperationCount -= um.operationCount;
        long cpu = -9223372036854775807L;
        boolean ppc = false;
        if (um.hasPendingStateChange) {
          em.pendingPlaybackState = um.pendingState;
          em.hasPendingStateChange = true;
        }

        if (um.hasPendingModeChange) {
          em.pendingMode = um.pendingMode;
        }

        if (cnt != 0) {
          return;
        }

        Timeline id = um.playbackInfo.timeline;
        // Going from a non-empty to an empty timeline resets the current window to -1 at position
        // 0.
        if (!em.playbackInfo.timeline.isEmpty() && id.isEmpty()) {
          em.currentWindowIndex = -1;
          em.currentWindowPositionUs = 0L;
        }

        if (!id.isEmpty()) {
          List ls = Arrays.asList(((PlaylistTimeline) id).windows);
          // The timeline must have exactly one window per media source holder, and each holder
          // receives its window's timeline by index.
          Assertions.checkArgument(ls.size() == em.mediaSourceHolders.size());

          int i;
          for (i = 0; i < ls.size(); ++i) {
            em.mediaSourceHolders.get(i).timeline = (Timeline) ls.get(i);
          }
        }

        if (em.hasPendingStateChange) {
          ppc = false;
          // A discontinuity is flagged when the period changes or the new position differs from
          // the current content position. Only then is a position computed: through
          // resolvePositionUs, or the raw position when the timeline is empty or the period is an
          // ad.
          if (!um.playbackInfo.periodId.equals(em.playbackInfo.periodId) || um.playbackInfo.positionUs != em.playbackInfo.contentPositionUs) {
            ppc = true;
          }

          if (ppc) {
            if (!id.isEmpty() && !um.playbackInfo.periodId.isAd()) {
              cpu = em.resolvePositionUs(id, um.playbackInfo.periodId, um.playbackInfo.positionUs);
            } else {
              cpu = um.playbackInfo.positionUs;
            }
          }
        } else {
          cpu = -9223372036854775807L;
          ppc = false;
        }

        // Cleared before notifying, so the next batch starts with no pending state change.
        em.hasPendingStateChange = false;
        em.updatePlaybackInfo(
            um.playbackInfo,
            1,
            em.pendingMode,
            false,
            ppc,
          em.pendingPlaybackState,
          cpu,
                -1);
        return;
      }
      case 3: {
        final ComposeListener.TaskRequest sdk = (ComposeListener.TaskRequest) this.target;
        final ComposeListener dl = (ComposeListener) this.payload;
        dl.onRequest(sdk.key, sdk.value);
        return;
      }
      case 4: {
        final CodecStarter stl = (CodecStarter) this.target;
        final MediaCodec mc = (MediaCodec) this.payload;
        synchronized (stl.lock) {
          IllegalStateException ise;
          if (!stl.released) {
            // pendingStarts counts outstanding start requests. With 2 pending, the first call
            // leaves 1 and does nothing; the second reaches 0, marks the starter started and
            // starts the codec; a third would reach -1 and fail. A released starter ignores calls.
            long object = --stl.pendingStarts;
            if (object <= 0) {
              if (object < 0) {
                ise = new IllegalStateException();
                stl.fail(ise);
                return;
              }

              stl.markStarted();
              // A null codec still marks the starter started, and only the start call is skipped.
              if (mc == null) {
                return;
              }

              try {
                mc.start();
              } catch (IllegalStateException exception) {
                ise = exception;
                stl.fail(ise);
                return;
              } catch (Exception exception) {
                // Other exceptions are wrapped, so fail() always receives an
                // IllegalStateException.
                ise = new IllegalStateException(exception);
                stl.fail(ise);
                return;
              }
            }
          }
          return;
        }
      }
      case 5: {
        final MediaController2 m2 = (MediaController2) this.target;
        final MediaController2.MediaListener mx = (MediaController2.MediaListener) this.payload;
        final int count = MediaController2.connectionCount;
        Objects.requireNonNull(m2);
        mx.onConnected(m2);
        return;
      }
      case 6: {
        final PlayerState it = (PlayerState) this.target;
        final TimelineInfo tl = (TimelineInfo) this.payload;
        // The given timeline is stored only when there is no media source; otherwise a
        // TimelineInfo.Placeholder is stored, built from the same constant that is compared below
        // and 0.
        if (it.mediaSource == null) {
          it.timeline = tl;
        } else {
          it.timeline = new TimelineInfo.Placeholder(-9223372036854775807L, 0L);
        }

        it.durationUs = tl.getDurationUs();
        // With no pending seek (-1) and a duration equal to that constant, the duration counts as
        // unset and playbackState becomes 7; any other combination gives 1.
        boolean unknownDuration = it.pendingSeekPosition == -1L && tl.getDurationUs() == -9223372036854775807L;
        it.durationUnset = unknownDuration;
        it.playbackState = !unknownDuration ? 1 : 7;

        final PlayerState.Listener listener = it.listener;
        ((PlayerCallbacks) listener).onTimelineChanged(it.durationUs, tl.isLive(), it.durationUnset);

        // Only a player that is not yet prepared recomputes its playback state here.
        if (!it.prepared) {
          it.updatePlaybackState();
        }
      }
      return;

      case 7: {
        Objects.requireNonNull((Sequencer.Step) this.target);
        // Always fails with a NullPointerException.
        throw null;
      }

      case 8: {
        final SessionHolder.Listener h1 = (SessionHolder.Listener) this.target;
        final LearningDiaryRepository ld = (LearningDiaryRepository) this.payload;
        final SessionHolder h2 = h1.holder;
        final int ver = RequestConstants.version;
        h2.setRepository(ld);
      }
      return;
    }
  }

  public CallbackTask(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }
}
