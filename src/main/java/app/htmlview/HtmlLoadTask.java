/*
 * An API callback that fills HtmlViewModel.htmlData, which the view model also exposes as html. On
 * success it stores a trimmed copy of the returned text. On error it stores the stored title and
 * body instead.
 */
package app.htmlview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.ApiCallback;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class HtmlLoadTask extends ApiCallback {
    public final String title;
    public final HtmlViewModel viewModel;
    public final String body;

    public HtmlLoadTask(HtmlViewModel htmlViewModel, String str, String str2, Application application) {
        super(application);
        this.viewModel = htmlViewModel;
        this.title = str;
        this.body = str2;
    }

    @Override // app.base.ApiCallback
    public void showError(int i, String str, Throwable th) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        MutableLiveData<String> htmlData = this.viewModel.htmlData;
        Locale locale = Locale.getDefault();
        String format = String.format(locale, "%s\n\n%s", Arrays.copyOf(new Object[]{this.title, this.body}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        htmlData.setValue(format);
    }

    @Override // app.base.ApiCallback
    public void onSuccess(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "data");
        // Keep everything up to and including the first closing list tag, or all of it if there is none
        int end = StringsKt.indexOf(str, "</ul>", 0, false);
        // Adding 5 moves past the five characters of "</ul>", so the tag itself is kept. For
        // "<ul><li>a</li></ul><p>", indexOf returns 14 and the end is 19, which gives
        // "<ul><li>a</li></ul>". The match is case-sensitive.
        end = end < 0 ? str.length() : end + 5;
        String substring = str.substring(0, end);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        // setValue must run on the main thread, like any MutableLiveData setter.
        this.viewModel.htmlData.setValue(substring);
    }
}
