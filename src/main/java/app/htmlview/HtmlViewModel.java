/*
 * A view model holding one string of HTML text, which callbacks write through htmlData and
 * observers read through html.
 */
package app.htmlview;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlViewModel extends AndroidViewModel {
    public final LiveData<String> html;
    public final MutableLiveData<String> htmlData = new MutableLiveData<>();

    public HtmlViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // html points to the same object as htmlData, typed as read-only LiveData, so every write
        // to htmlData reaches observers of html.
        this.html = htmlData;
    }
}
