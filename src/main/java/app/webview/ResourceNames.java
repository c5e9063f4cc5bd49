package app.webview;

import app.binding.StringUtils;
import app.binding.UrlBuilder;

import android.content.res.Resources;

public final class ResourceNames {

    /**
     * Returns name to display for a resource id in "@package:type/entry" format,
     * or "#" followed by the hex id when no resources are given.
     * The package is left out for app resources (package id 0x7f).
     */
    public static final String getResourceName(Resources r, int resid) throws Resources.NotFoundException {
        // Without resources only the raw id can be shown. For example, 0x7f0a0012 gives
        // "#7f0a0012".
        if (r == null)
            return StringUtils.newBuilder("#").append(Integer.toHexString(resid)).toString();
        final String packageName;
        final String packageSeparator;
        // The top byte of an id is its package id, and 0x7f marks the app's own package. So
        // 0x7f0a0012 prints as "@type/entry", with no package or colon.
        if ((resid&0xff000000) == 0x7f000000) {
            packageName = "";
            packageSeparator = "";
        } else {
            packageName = r.getResourcePackageName(resid);
            packageSeparator = ":";
        }
        final String typeName = r.getResourceTypeName(resid);
        final String entryName = r.getResourceEntryName(resid);
        // This is the exact final length: "@", package, separator, type, "/" and entry. The
        // builder therefore never has to grow.
        int size = 1 + packageName.length() + packageSeparator.length() +
                typeName.length() + 1 + entryName.length();
        StringBuilder sb = new StringBuilder(size);
        UrlBuilder.appendAll(sb, "@", packageName, packageSeparator, typeName);
        sb.append("/");
        sb.append(entryName);
        return sb.toString();
    }
}
