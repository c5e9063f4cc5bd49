/*
 * Holds a target, a payload and an integer kind, and when run casts the two objects to the types
 * that kind selects and performs one piece of work. The work is one of: replaying a query on a
 * local DAO's database, uploading a message's attachments and then sending the message,
 * compressing a bitmap for a profile-photo upload, forwarding a request to a listener or player
 * session, passing decoder counters to a session holder, or swapping a spherical view's surface.
 * The constructor only stores the values, so the caller must pair each kind with objects of the
 * matching types or run() fails with a ClassCastException. Any throwable from a branch leaves
 * run() unchanged through rethrow.
 */
package app.tasks;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.webkit.MimeTypeMap;

import com.selmetec.dls.features.WebApi;
import com.selmetec.dls.features.mailbox.compose.MessageComposeViewModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.notes.CourseParser;
import app.base.ApiResult;
import app.state.ApiError;
import app.state.Result;
import app.remote.tasks.ForumApi;
import kotlin.io.ByteStreamsKt;
import app.personalrecord.ProfilePhotoViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import audio.AudioMessageLab;
import velnotor.MediaItem;
import velnotor.MediaItemIdMapper;
import mediaplayer.AudioRecorderState;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.google.android.exoplayer2.util.Util;
import app.session.SessionHolder;
import app.video.SphericalSurfaceView;
import app.player.PlayerSession;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import app.compose.ComposeListener;

import retrofit2.Response;

import app.tasks.LocalDao;

public final class ComposeTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 5 have their own cases and every other value falls to the
     * surface-swapping default.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, kind, and nothing checks that target and payload fit the
     * chosen kind.
     */
    public ComposeTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0:
                    // Kind 0 runs the SQL string held in payload against the DAO's database with
                    // an empty argument list.
                    LocalDao this$0 = (LocalDao) target;
                    String job = (String) payload;
                    this$0.database.onQuery(job, Collections.emptyList());
                    return;
                case 1:
                    // Kind 1 sends a forum message: attachments and any recording are uploaded
                    // first, their returned ids go into sendMessage, and every outcome is reported
                    // by posting a Result to sendResultMutable.
                    final MessageComposeViewModel this$02 = (MessageComposeViewModel) target;
                    final ForumApi.MessageInfo messageInfo = (ForumApi.MessageInfo) payload;
                    // Stays empty when nothing is uploaded, so the message is then sent without
                    // file ids.
                    String fileIds = "";
                    // Upload runs when cached URIs exist or the recorder is in any state other
                    // than Idle.
                    if (!this$02.uriCache.isEmpty() || !(this$02.recordingStateMutable.getValue() instanceof AudioRecorderState.Idle)) {
                        CourseParser repository = this$02.repository;
                        ContentResolver contentResolver = this$02.contentResolver;
                        Map<String, Uri> files = this$02.uriCache;
                        AudioMessageLab audioLab = this$02.audioLab;
                        File recording = new File((String) audioLab.context);
                        // A missing recording file is treated as no recording, even when the
                        // recorder state alone led into this block.
                        if (!recording.exists()) {
                            recording = null;
                        }

                        // Each attached file becomes a multipart part keyed by its position.
                        HashMap<String, MultipartBody.Part> messageFiles = new HashMap<>();
                        // Map keys are positions counted from 1, so two files give messageFiles1
                        // and messageFiles2, while every part uses the same form field name
                        // messageFiles[].
                        Iterator<String> names = files.keySet().iterator();
                        int index = 0;
                        while (names.hasNext()) {
                            String fileName = names.next();
                            int position = index + 1;
                            // Guards against the position counter wrapping past Integer.MAX_VALUE.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Uri uri = files.get(fileName);
                            // A name mapped to a null URI stops the whole task with a
                            // NullPointerException.
                            Objects.requireNonNull(uri);
                            InputStream input = contentResolver.openInputStream(uri);
                            byte[] bytes;
                            // A null stream from the resolver yields a part with no bytes rather
                            // than an error.
                            if (input != null) {
                                BufferedInputStream buffered;
                                if (input instanceof BufferedInputStream) {
                                    buffered = (BufferedInputStream) input;
                                } else {
                                    buffered = new BufferedInputStream(input, 8192);
                                }
                                // The stream is closed on both paths, and on failure closeFinally
                                // keeps the read exception as the one thrown.
                                try {
                                    bytes = ByteStreamsKt.readBytes(buffered);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(buffered, e);
                                    }
                                }
                                CloseableKt.closeFinally(buffered, null);
                            } else {
                                bytes = new byte[0];
                            }
                            // The MIME type falls back from the resolver, to the file name's
                            // extension, to application/octet-stream; for example photo.png with
                            // no resolver type gives image/png.
                            String type = contentResolver.getType(uri);
                            if (type == null) {
                                type = MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName));
                            }
                            if (type == null) {
                                type = "application/octet-stream";
                            }
                            messageFiles.put("messageFiles" + position,
                                    MultipartBody.Part.createFormData("messageFiles[]", fileName,
                                            RequestBody.create(MediaType.parse(type), bytes)));
                            index = position;
                        }
                        // The recording is keyed after all files, so with two files it becomes
                        // messageFiles3, sent as audio/wav read from the file.
                        if (recording != null) {
                            messageFiles.put("messageFiles" + (files.size() + 1),
                                    MultipartBody.Part.createFormData("messageFiles[]", recording.getName(),
                                            RequestBody.create(MediaType.parse("audio/wav"), recording)));
                        }

                        Result uploadResult;
                        // The labelled block lets a failed call jump straight to the result check
                        // holding an Error.
                        upload:
                        {
                            Response<ApiResult<List<MediaItem>>> uploadResponse;
                            try {
                                WebApi uploadApi = repository.apiClient.getWebApi();
                                String uploadSessionId = repository.apiClient.getSavedKey();
                                Collection<MultipartBody.Part> values = messageFiles.values();
                                // All parts go in one request, in the HashMap's iteration order
                                // rather than by position.
                                uploadResponse = uploadApi.uploadMessageFiles("JsonFileService.upload", "", uploadSessionId, 1,
                                        CollectionsKt.toList(values)).execute();
                            } catch (Throwable e) {
                                uploadResult = new Result.Error(e);
                                break upload;
                            }
                            ApiResult<List<MediaItem>> body = uploadResponse.body();
                            List<MediaItem> uploaded = body != null ? body.data : null;
                            // A missing body or missing data becomes an ApiError wrapping the
                            // body's error object, which is null when there is no body at all.
                            if (uploaded == null) {
                                ApiResult<List<MediaItem>> errorBody = uploadResponse.body();
                                ApiResult.ApiError error = errorBody != null ? errorBody.error : null;
                                uploadResult = new Result.Error(new ApiError(error));
                            } else {
                                StringBuilder builder = new StringBuilder();
                                // Each uploaded item is turned into its id by MediaItemIdMapper
                                // and the ids are joined with a comma and space, for example items
                                // with ids 4 and 7 give "4, 7"; the limit of -1 means no
                                // truncation.
                                CollectionsKt.joinTo(uploaded, builder, ", ", "", "", -1, "...", MediaItemIdMapper.INSTANCE);
                                String ids = builder.toString();
                                uploadResult = new Result.Success<>(ids);
                            }
                        }
                        // An upload failure is posted and the message is not sent.
                        if (uploadResult instanceof Result.Error) {
                            this$02.sendResultMutable.postValue(uploadResult);
                            return;
                        } else if (uploadResult instanceof Result.Success) {
                            fileIds = (String) ((Result.Success) uploadResult).data;
                        }
                    }

                    final CourseParser courseParser = this$02.repository;
                    Response<ResponseBody> callbackResponse;
                    try {
                        WebApi apiInterface = courseParser.apiClient.getWebApi();
                        String sessionId = courseParser.apiClient.getSavedKey();
                        // Sends with the saved session key and the joined upload ids; the empty
                        // strings and the zero are fixed arguments.
                        callbackResponse = apiInterface.sendMessage(
                                "JsonPregledPoruka.sendMessage", "", sessionId, 1,
                                messageInfo.recipients, messageInfo.subject, "", "", messageInfo.body, messageInfo.priority,
                                0, messageInfo.parentId, fileIds
                        ).execute();
                    } catch (Throwable e) {
                        // Any failure of the call is posted as an error and ends the task.
                        this$02.sendResultMutable.postValue(new Result.Error(e));
                        return;
                    }
                    ResponseBody result = callbackResponse.body();
                    // A null body is posted as an API error instead of a result.
                    if (result == null) {
                        // The error posted here wraps a null API error object.
                        this$02.sendResultMutable.postValue(new Result.Error(new ApiError((ApiResult.ApiError) null)));
                        return;
                    }
                    Result<ResponseBody> messageResult = new Result.Success<>(result);
                    this$02.sendResultMutable.postValue(messageResult);
                    return;
                case 2:
                    // In kind 2 the bitmap is the target and the view model the payload, the
                    // reverse of kinds 0 and 1.
                    Bitmap bitmap = (Bitmap) target;
                    ProfilePhotoViewModel this$03 = (ProfilePhotoViewModel) payload;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Compresses at the highest JPEG quality into memory, so the whole image is
                    // held as a byte array before upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] fileBytes = stream.toByteArray();
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType("image/jpeg");
                    // The extension comes from the platform's MIME map, and the task throws if it
                    // has no entry for image/jpeg.
                    Objects.requireNonNull(extension);
                    this$03.uploadPhoto(fileBytes, "image/jpeg", extension);
                    return;
                case 3:
                    // Kinds 3 and 4 unpack a request object and pass its fields to the payload.
                    ComposeListener.TaskRequest request = (ComposeListener.TaskRequest) target;
                    ((ComposeListener) payload).onRequest(request.key, request.value);
                    return;
                case 4:
                    PlayerSession.PlayerRequest request2 = (PlayerSession.PlayerRequest) target;
                    PlayerSession.handle((PlayerSession) payload, request2.details.id);
                    return;
                case 5:
                    // Kind 5 passes the decoder counters to the holder that owns the entry.
                    SessionHolder.SessionEntry entry = (SessionHolder.SessionEntry) target;
                    DecoderCounters sessionInfo = (DecoderCounters) payload;
                    SessionHolder sessionEntry = entry.holder;
                    int i = Util.SDK_INT;
                    sessionEntry.onSessionInfo(sessionInfo);
                    return;
                default:
                    // Any other kind installs a new Surface built on the payload texture, notifies
                    // each listener, then releases the previous texture and surface.
                    SphericalSurfaceView this$04 = (SphericalSurfaceView) target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                    SurfaceTexture oldSurfaceTex = this$04.surfaceTexture;
                    Surface oldSurface = this$04.surface;

                    Surface newSurface = new Surface(surfaceTexture);
                    // The new pair is stored before listeners are told, so a listener reading the
                    // view's fields sees the new surface.
                    this$04.surfaceTexture = surfaceTexture;
                    this$04.surface = newSurface;

                    Iterator<SphericalSurfaceView.SurfaceListener> it = this$04.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onSurfaceAvailable(newSurface);
                    }

                    // Old objects are released only after every listener has the new surface; on
                    // the first call both are null and nothing is released.
                    if (oldSurfaceTex != null) {
                        oldSurfaceTex.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
