package app.course2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.personalrecord.PersonalRecordFragment;

import com.selmetec.iss.R;

/**
 * The personal record's photo menu (target a PersonalRecordFragment): the gallery item picks an
 * image (request 15463), the camera item takes a photo (request 64334); the fragment's
 * onActivityResult receives either.
 */
public final class PhotoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;

    public PhotoMenuClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PersonalRecordFragment fragment = (PersonalRecordFragment) this.target;
        if (item.getItemId() == R.id.menu_personal_record_gallery) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 15463);
            return true;
        }
        if (item.getItemId() == R.id.menu_personal_record_camera) {
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 64334);
            return true;
        }
        return false;
    }
}
