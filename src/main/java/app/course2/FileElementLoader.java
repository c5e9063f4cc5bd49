package app.course2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.base.ApiResult;
import app.base.BaseLoader;
import app.model.RemoteFile;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

/**
 * Downloads one repository element: JsonRepozitorijum.download names the file, which is then
 * fetched into the app's downloads folder. A file already there is returned without a request;
 * null means the download failed.
 */
public class FileElementLoader extends BaseLoader<File> {
    public final int elementId;

    public FileElementLoader(Context context, int elementId) {
        super(context);
        this.elementId = elementId;
    }

    @Override
    public File loadInBackground() {
        try {
            Response<ApiResult<RemoteFile>> link = webApi.linkForRepositoryFile("JsonRepozitorijum.download", "",
                    getPreferenceKey(), 1, elementId).execute();
            ApiResult<RemoteFile> body = link.body();
            if (body == null || body.data == null) {
                return null;
            }
            RemoteFile remoteFile = body.data;
            // With hasHttp, fileName is the whole address and its last part names the local file.
            String url = remoteFile.hasHttp ? remoteFile.fileName : remoteFile.getDownloadUrl();
            String name = remoteFile.fileName.substring(remoteFile.fileName.lastIndexOf('/') + 1).toLowerCase();
            File directory = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (directory == null) {
                directory = getContext().getFilesDir();
            }
            File file = new File(directory, name);
            if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                return null;
            }
            if (file.exists()) {
                return file;
            }
            Response<ResponseBody> download = webApi.downloadFile(url).execute();
            if (!download.isSuccessful() || download.body() == null) {
                return null;
            }
            File partial = new File(directory, name + ".part");
            BufferedSink sink = Okio.buffer(Okio.sink(partial));
            try {
                sink.writeAll(download.body().source());
            } finally {
                try {
                    sink.close();
                } finally {
                    download.body().close();
                }
            }
            if (!partial.renameTo(file)) {
                partial.delete();
                return null;
            }
            return file;
        } catch (IOException e) {
            Log.e("FileElementLoader", "loadInBackground: ", e);
            return null;
        }
    }
}
