/*
 * Takes a value delivered to a ValueCallback and stores it, cast to String, in the loader's
 * htmlByKey map under the key of the paired Callback2.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class HtmlCallback<T> implements ValueCallback  {
    public final HtmlLoader loader;
    public final HtmlLoader.Callback2 callback;

    @Override
    public void onReceiveValue(Object html) {
        loader.htmlByKey.put(callback.key, (String) html);
    }

    public HtmlCallback(HtmlLoader loader, HtmlLoader.Callback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
