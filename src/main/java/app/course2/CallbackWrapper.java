/*
 * One object serves several callback interfaces. The constructor stores a kind code and a target
 * object, and each callback casts that target to the type it needs, so the target must match the
 * callback the wrapper is registered for. A mismatched target fails with a ClassCastException at
 * the first call.
 */
package app.course2;

import a8.p_2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.personalrecord.PersonalRecordFragment;

import com.selmetec.iss.R;

import app.html.ClozeItemView;
import app.model2.FormFields;

import t7.b0;
import t7.l0_2;
import t7.y0;

public final class CallbackWrapper implements q9.j_2, ClozeItemView.ClozeListener, PopupMenu.OnMenuItemClickListener, q9.o_2.a_2, a8.a_2.d_2 {
    public final int kind;
    public final Object target;

    public CallbackWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final long a(long j) {
        // Delegates directly to the target's g, passing the argument through unchanged.
        return ((p_2) this.target).g(j);
    }

    @Override
    public final void invoke(Object obj) {
        // The kind code chooses the call. Kind 4 passes the target's B to h0, kind 5 passes the
        // target and the constant 2 to G, and every other kind reads q and r from a z7.f target.
        int i = this.kind;
        if (i == 4) {
            ((y0.c_2) obj).h0(((b0) this.target).B);
        } else if (i != 5) {
            z7.f source = (z7.f) this.target;
            ((y0.c_2) obj).z(source.q, source.r);
        } else {
            ((y0.c_2) obj).G((l0_2) this.target, 2);
        }
    }

    /**
     * The personal record's photo menu (kind 2, target a PersonalRecordFragment): the gallery item
     * picks an image (request 15463), the camera item takes a photo (request 64334); the fragment's
     * onActivityResult receives either.
     */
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
        // Returning false leaves any other menu item unconsumed, so it can be handled elsewhere.
        return false;
    }

    /**
     * Only valid when the target is a FormFields. The call writes i2 into its selectedIndexes at
     * i.
     */
    public void setEntry(int i, int i2) {
        ((FormFields) this.target).selectedIndexes.set(Integer.valueOf(i), Integer.valueOf(i2));
    }
}
