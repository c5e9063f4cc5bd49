/*
 * Runs one of several deferred jobs on whichever thread executes it, with the integer kind
 * choosing the branch and the two stored objects cast to the types that branch needs. One branch
 * downloads a course material file into the app's external downloads folder, reuses a file already
 * on disk, and reports each outcome through a LiveData holder with postValue. The other branches
 * pass a SQL string with no bind arguments to a database, pass the argument to a method of the
 * target and rethrow its checked error unchecked, or read a value under a lock and give it to a
 * listener.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.os.Environment;
import android.util.Log;

import com.selmetec.iss.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.base.Resource;
import app.binding.UrlBuilder;
import app.materials.MaterialCategoriesViewModel;

import q9.h0_2;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;

import t7.z0_2;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 4 have their own case, and every other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Target is the object acted on and argument is its extra input; both are cast per kind, so a
     * mismatched pair throws ClassCastException only when run is called.
     */
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object value = this.argument;
        Object receiver = this.target;
        switch (i) {
            // Runs the argument as SQL on the target's database, passing an empty list so the
            // statement gets no bind arguments.
            case 0:
                ((LocalDao) receiver).database.onQuery((String) value, new ArrayList(0));
                return;
            case 1:
                MaterialCategoriesViewModel materialCategoriesViewModel = (MaterialCategoriesViewModel) receiver;
                String fileName = (String) value;
                Intrinsics.checkNotNullParameter(materialCategoriesViewModel, "this$0");
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                File externalFilesDir = materialCategoriesViewModel.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // If getExternalFilesDir returns null, StringBuilder appends the text "null", so
                // the path becomes for example "null/notes.pdf" rather than failing here.
                File file = new File(new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getPath() : null).append(File.separator).append(fileName).toString());
                // A file kept from an earlier successful run is posted at once and no request is
                // made, which is why failed writes below delete the file.
                if (file.exists()) {
                    materialCategoriesViewModel.fileResult.postValue(new Resource(file, "", ""));
                    return;
                }
                // The two operands are different literals, so site is always "iss".
                String site = Intrinsics.areEqual("iss", "la") ? "itaro" : "iss";
                Call<ResponseBody> materialFile = materialCategoriesViewModel.getApi().getWebApi().materialFile("www.course-portal.example", site, fileName);
                Intrinsics.checkNotNullExpressionValue(materialFile, "webApiManager.webApi.mat\u2026ileName\n                )");
                Response<ResponseBody> response;
                try {
                    // execute() blocks the calling thread until the response arrives; a network
                    // failure lands in the catch and is reported with the connection error text.
                    response = materialFile.execute();
                    Intrinsics.checkNotNullExpressionValue(response, "{\n                call.execute()\n            }");
                } catch (IOException unused) {
                    materialCategoriesViewModel.fileResult.postValue(new Resource(null, "", materialCategoriesViewModel.getApplication().getString(R.string.error_message_internet_connection)));
                    return;
                }
                // An HTTP error status such as 404 posts the code as the text "404" together with
                // the response message, with no file.
                if (!response.isSuccessful()) {
                    materialCategoriesViewModel.fileResult.postValue(new Resource(null, String.valueOf(response.code()), response.message()));
                    return;
                }
                try {
                    // Parent folders are created first because createNewFile throws IOException
                    // when the directory is missing.
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    ResponseBody responseBody = response.body();
                    Intrinsics.checkNotNull(responseBody);
                    // The finally block closes both the body and the sink even when writeAll
                    // throws, and the exception then reaches the catches below.
                    try {
                        sink.writeAll(responseBody.source());
                    } finally {
                        responseBody.close();
                        sink.close();
                    }
                } catch (FileNotFoundException notFound) {
                    // Deleting the partly written file keeps the exists check above from later
                    // serving it as complete; FileNotFoundException has to be caught before
                    // IOException because it is a subclass of it.
                    file.delete();
                    Log.e("MaterialCategoriesVM", "loadInBackground: ", notFound);
                    materialCategoriesViewModel.fileResult.postValue(new Resource(null, "File not found.", "Contact support!"));
                    return;
                } catch (IOException ioError) {
                    file.delete();
                    Log.e("MaterialCategoriesVM", "loadInBackground: ", ioError);
                    materialCategoriesViewModel.fileResult.postValue(new Resource(null, "IO", "Should not happen!"));
                    return;
                }
                // Reached only when the whole body was written without an exception.
                materialCategoriesViewModel.fileResult.postValue(new Resource(file, "", ""));
                return;
            case 2:
                t7.d0_2 player = (t7.d0_2) receiver;
                z0_2 message = (z0_2) value;
                Objects.requireNonNull(player);
                try {
                    player.b(message);
                    return;
                } catch (t7.n_2 deliveryError) {
                    // The checked error is logged and then rethrown unchecked, so it escapes run
                    // and reaches the executing thread.
                    q9.p_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryError);
                    throw new RuntimeException(deliveryError);
                }
            case 3:
                UrlBuilder.handle(receiver);
                throw null;
            case 4:
                q9.t_2 observer = (q9.t_2) receiver;
                q9.t_2.b_2 listener = (q9.t_2.b_2) value;
                int state;
                // Only the read is done under the lock; the listener is called after the lock is
                // released, so its callback never runs while the lock is held.
                synchronized (observer.c) {
                    state = observer.d;
                }
                listener.a(state);
                return;
            default:
                // Every kind outside 0 to 4 lands here and passes the argument string to m on the
                // callback's owner.
                r9.q.a_2 callback = (r9.q.a_2) receiver;
                String name = (String) value;
                r9.q owner = callback.b;
                int level = h0_2.a;
                owner.m(name);
                return;
        }
    }
}
