package app.materials;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.selmetec.dls.DlsApp;

import app.personalrecord.ProfilePhotoViewModel;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the picked image's bytes from its URI and uploads them as the profile photo. A file that
 * can't be read posts null instead.
 */
public final class ProfilePhotoUploadTask implements Runnable {

	public final Object target;
	public final Object argument;

	public ProfilePhotoUploadTask(ProfilePhotoViewModel target, Uri argument) {
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		ProfilePhotoViewModel profilePhotoViewModel = (ProfilePhotoViewModel) this.target;
		Uri uri = (Uri) this.argument;
		Intrinsics.checkNotNullParameter(profilePhotoViewModel, "this$0");
		Intrinsics.checkNotNullParameter(uri, "$uri");
		ContentResolver contentResolver = ((DlsApp) profilePhotoViewModel.getApplication()).getContentResolver();
		byte[] imageData = null;
		try (InputStream stream = contentResolver.openInputStream(uri)) {
			if (stream != null) {
				imageData = kotlin.io.ByteStreamsKt.readBytes(stream);
			}
		} catch (IOException e) {
			Log.e("UploadProfilePhoto", e.getMessage(), e);
			profilePhotoViewModel.uploadResult.postValue(null);
			return;
		}
		if (imageData == null) {
			profilePhotoViewModel.uploadResult.postValue(null);
			return;
		}
		String mimeType = contentResolver.getType(uri);
		// When the resolver doesn't know the type, it is taken as JPEG. The extension is
		// then derived from that type.
		if (mimeType == null) {
			mimeType = "image/jpeg";
		}
		String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		Intrinsics.checkNotNull(extension);

		profilePhotoViewModel.uploadPhoto((byte[]) imageData, mimeType, extension);
		return;
	}
}
