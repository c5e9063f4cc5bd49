package app.instrument;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;
import app.download.DownloadTracker;
import app.model2.Timestamp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;

import com.selmetec.iss.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.events.Subscriber;

import fensatix.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;

import flags.Environment;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import provider.TypeRef;
import provider.TypeRefs;
import provider.VersionProvider;

import encoding.Encoder;
import encoding.EncodingState;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import lookahead.Utf8Support;

import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentManager implements ComponentFactory, Encoder, VersionProvider {
    public static final InstrumentManager INSTANCE = new InstrumentManager();
    public static DownloadNotificationHelper downloadChannel;
    public static Cache downloadCache;
    public static DownloadTracker trackerManager;
    public static DatabaseProvider actionStore;
    public static DownloadManager actionsManager;
    public static File storageDir;
    public static HttpDataSource.Factory httpClient;
    public static boolean initialized;
    public static final int[] colorAttrs;
    public static final int[] fontProviderAttrs;
    public static final int[] fontAttrs;
    public static final int[] gradientAttrs;
    public static final int[] colorOffsetAttrs;
    public static final InstrumentManager defaultHelper;
    public static final InstrumentManager initHelper;
    public static final InstrumentManager fallbackHelper;
    public static final int[] EMPTY_INT_ARRAY;
    public static final long[] EMPTY_LONG_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY;
    public static final int[] coordinatorLayoutAttrs;
    public static final int[] coordinatorChildAttrs;

    public static final Context getLocalizedContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("language_preferences", 0)
                .getString("com.selmetec.iss.settings_language", "en");
        Intrinsics.checkNotNull(string);
        return createLocaleContext(context, string);
    }

    // Packs three C40 values from the front of the buffer into two output characters.
    public static void encodeTriplet(EncodingState state, StringBuilder buffer) {
        char charAt = buffer.charAt(0);
        char charAt2 = buffer.charAt(1);
        char charAt3 = buffer.charAt(2);
        int i = charAt;
        int i2 = charAt2;
        int i3 = ((charAt3 + (i * 1600)) + (i2 * 40)) + 1;
        char[] chars = {(char) (i3 / 256), (char) (i3 % 256)};
        state.output.append(new String(chars));
        buffer.delete(0, 3);
    }

    public static final void loadEventMappings(InstrumentManager instrumentManager) {
        if (ErrorReporter.hasCrashed(InstrumentManager.class)) {
            return;
        }
        try {
            if (ErrorReporter.hasCrashed(instrumentManager)) {
                return;
            }
            try {
                FetchedAppSettings configOrNull = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                if (configOrNull != null) {
                    String str = configOrNull.getRawAamRules();
                    if (str == null) {
                        return;
                    }
                    EventMapping entry = EventMapping.NONE;
                    try {
                        EventMapping.getRegistry().clear();
                        EventMapping.loadFromJson(new JSONObject(str));
                    } catch (JSONException unused) {
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.handleError(th, instrumentManager);
            }
        } catch (Throwable th2) {
            ErrorReporter.handleError(th2, InstrumentManager.class);
        }
    }

    public static long optLongValue(JSONObject jSONObject, String str) {
        try {
            if (!jSONObject.isNull(str)) {
                return jSONObject.getLong(str);
            }
        } catch (JSONException e) {
            Log.e("b", "getLong: ", e);
        }
        return -1L;
    }

    public void finishEncoding(EncodingState encoderContext, StringBuilder sb) {
        int length = sb.length();
        int length2 = sb.length() % 3;
        int offset = (length / 3) << 1;
        int offset2 = encoderContext.getOffset() + offset;
        encoderContext.ensureCapacity(offset2);
        int limit = encoderContext.buffer.limit - offset2;
        if (length2 == 2) {
            sb.append('\u0000');
            while (sb.length() >= 3) {
                encodeTriplet(encoderContext, sb);
            }
            if (encoderContext.hasMore()) {
                encoderContext.output.append('\u00fe');
            }
        } else if (limit == 1 && length2 == 1) {
            while (sb.length() >= 3) {
                encodeTriplet(encoderContext, sb);
            }
            if (encoderContext.hasMore()) {
                encoderContext.output.append('\u00fe');
            }
            encoderContext.position--;
        } else {
            if (length2 != 0) {
                throw new IllegalStateException("Unexpected case. Please report!");
            }
            while (sb.length() >= 3) {
                encodeTriplet(encoderContext, sb);
            }
            if (limit > 0 || encoderContext.hasMore()) {
                encoderContext.output.append('\u00fe');
            }
        }
        encoderContext.mode = 0;
    }

    @Override // provider.VersionProvider
    public Object getVersion() {
        TypeRef<Long> value = TypeRefs.LONG;
        return (int) Environment.provider.get().getLimit();
    }

    // Drops the last encoded character again and steps back one position.
    public int retryChunk(EncodingState encoderContext, StringBuilder sb, StringBuilder workSb, int length) {
        int length2 = sb.length();
        sb.delete(length2 - length, length2);
        encoderContext.position--;
        int encodeChar = encodeChar(encoderContext.nextChar(), workSb);
        encoderContext.buffer = null;
        return encodeChar;
    }

    @Override // encoding.Encoder
    public void encode(EncodingState state) {
        StringBuilder workSb = new StringBuilder();
        while (state.hasMore()) {
            char nextChar = state.nextChar();
            state.position++;
            int encodeChar = encodeChar(nextChar, workSb);
            int offset = (workSb.length() / 3) << 1;
            int offset2 = state.getOffset() + offset;
            state.ensureCapacity(offset2);
            int limit = state.buffer.limit - offset2;
            if (!state.hasMore()) {
                StringBuilder removed = new StringBuilder();
                if (workSb.length() % 3 == 2 && (limit < 2 || limit > 2)) {
                    encodeChar = retryChunk(state, workSb, removed, encodeChar);
                }
                while (workSb.length() % 3 == 1 && ((encodeChar <= 3 && limit != 1) || encodeChar > 3)) {
                    encodeChar = retryChunk(state, workSb, removed, encodeChar);
                }
                break;
            }
            if (workSb.length() % 3 == 0 && Utf8Support.findBoundary(state.src, state.position, getLimit()) != getLimit()) {
                state.mode = 0;
                break;
            }
        }
        finishEncoding(state, workSb);
    }

    public static Timestamp optTimestamp(JSONObject jSONObject, String str) {
        try {
            return jSONObject.isNull(str) ? new Timestamp() : new Timestamp(jSONObject.getLong(str));
        } catch (JSONException e) {
            Log.e("b", "getTimestamp: ", e);
            return new Timestamp();
        }
    }

    // Smallest size of the form 2^n - 12 (n from 4 to 31) that holds i.
    public static int nextBufferSize(int i) {
        int i2 = 4;
        while (true) {
            if (i2 >= 32) {
                return i;
            }
            int i3 = (1 << i2) - 12;
            if (i <= i3) {
                return i3;
            }
            i2++;
        }
    }

    public static int align4(int i) {
        return nextBufferSize(i * 4) / 4;
    }

    public static int align8(int i) {
        return nextBufferSize(i * 8) / 8;
    }

    public static final boolean isCalledFromFacebookSdk(Thread thread) {
        StackTraceElement[] stackTrace = thread.getStackTrace();
        boolean z = false;
        if (stackTrace != null) {
            int length = stackTrace.length;
            for (int i = 0; i < length; i++) {
                StackTraceElement stackTraceElement = stackTrace[i];
                Intrinsics.checkNotNullExpressionValue(stackTraceElement, "element");
                String className = stackTraceElement.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "element.className");
                if (StringsKt.startsWith(className, "com.facebook", false)) {
                    String className2 = stackTraceElement.getClassName();
                    Intrinsics.checkNotNullExpressionValue(className2, "element.className");
                    if (!StringsKt.startsWith(className2, "com.facebook.appevents.codeless", false)) {
                        String className3 = stackTraceElement.getClassName();
                        Intrinsics.checkNotNullExpressionValue(className3, "element.className");
                        if (!StringsKt.startsWith(className3, "com.facebook.appevents.suggestedevents", false)) {
                            return true;
                        }
                    }
                    String methodName = stackTraceElement.getMethodName();
                    Intrinsics.checkNotNullExpressionValue(methodName, "element.methodName");
                    if (StringsKt.startsWith(methodName, "onClick", false)) {
                        continue;
                    } else {
                        String methodName2 = stackTraceElement.getMethodName();
                        Intrinsics.checkNotNullExpressionValue(methodName2, "element.methodName");
                        if (StringsKt.startsWith(methodName2, "onItemClick", false)) {
                            continue;
                        } else {
                            String methodName3 = stackTraceElement.getMethodName();
                            Intrinsics.checkNotNullExpressionValue(methodName3, "element.methodName");
                            if (StringsKt.startsWith(methodName3, "onTouch", false)) {
                                continue;
                            } else {
                                z = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return z;
    }

    public static final JSONObject readJsonFile(String str, boolean z) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir == null || str == null) {
            return null;
        }
        File file = new File(instrumentDir, str);
        try {
            return new JSONObject(Utility.readStreamToString(new FileInputStream(file)));
        } catch (Exception unused) {
            if (z) {
                deleteFile(str);
            }
            return null;
        }
    }

    public static final void postInstruments(String str, JSONArray jSONArray, GraphRequest.Callback responseListener) {
        if (jSONArray.length() == 0) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, jSONArray.toString());
        } catch (JSONException unused) {
            return;
        }
        Object[] objArr = new Object[1];
        objArr[0] = FacebookSdk.getApplicationId();
        String format = String.format("%s/instruments", Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        GraphRequest.newPostRequest(null, format, jSONObject, responseListener).executeAndWait();
    }

    public static final Context createLocaleContext(Context context, String str) {
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "{\n            config.set…Context(config)\n        }");
        return createConfigurationContext;
    }

    public static final void writeFile(String str, String str2) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir == null || str == null || str2 == null) {
            return;
        }
        File file = new File(instrumentDir, str);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] bytes = str2.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            fileOutputStream.write(bytes);
            fileOutputStream.close();
        } catch (Exception unused) {
        }
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Returns the index of the value, or the bitwise complement of its insertion point.
    public static int binarySearchInt(int[] iArr, int i, int i2) {
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else {
                if (i6 <= i2) {
                    return i5;
                }
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    public static int binarySearchLong(long[] jArr, int i, long j) {
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                i3 = i4 + 1;
            } else {
                if (j2 <= j) {
                    return i4;
                }
                i2 = i4 - 1;
            }
        }
        return ~i3;
    }

    public static final boolean deleteFile(String str) {
        File instrumentDir = getInstrumentDir();
        if (instrumentDir == null || str == null) {
            return false;
        }
        return new File(instrumentDir, str).delete();
    }

    public static boolean equalsSafe(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static boolean optBoolean(JSONObject jSONObject, String str) {
        return optBooleanOr(jSONObject, str, false);
    }

    public static boolean optBooleanOr(JSONObject jSONObject, String str, boolean z) {
        try {
            return !jSONObject.isNull(str) ? jSONObject.getBoolean(str) : z;
        } catch (JSONException e) {
            Log.e("b", "getBoolean: ", e);
            return z;
        }
    }

    public static final DownloadTracker getTrackerManager(Context context) {
        initHelper.initialize(context);
        DownloadTracker tracker = trackerManager;
        Intrinsics.checkNotNull(tracker);
        return tracker;
    }

    public static final File getInstrumentDir() {
        File cacheDir = FacebookSdk.getApplicationContext().getCacheDir();
        File file = new File(cacheDir, "instrument");
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    public static int optInt(JSONObject jSONObject, String str) {
        return optIntOr(jSONObject, str, -1);
    }

    public static int optIntOr(JSONObject jSONObject, String str, int i) {
        try {
            return !jSONObject.isNull(str) ? jSONObject.getInt(str) : i;
        } catch (JSONException e) {
            Log.e("b", "getInt: ", e);
            return i;
        }
    }

    public static String optString(JSONObject jSONObject, String str) {
        return optStringOr(jSONObject, str, "");
    }

    public static String optStringOr(JSONObject jSONObject, String str, String str2) {
        try {
            return !jSONObject.isNull(str) ? jSONObject.getString(str) : str2;
        } catch (JSONException e) {
            Log.e("b", "getString: ", e);
            return str2;
        }
    }

    public synchronized void upgradeActionFile(Context context, String str, DefaultDownloadIndex actionStoreHolder, boolean z) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(new File(getStorageDir(context), str), null, actionStoreHolder, true, z);
        } catch (IOException e) {
            Log.e("Exo", "Failed to upgrade action file: " + str, e);
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer containerRef) {
        return AnalyticsConnectorImpl.getInstance(containerRef.get(FirebaseApp.class), containerRef.get(Context.class), containerRef.get(Subscriber.class));
    }

    // Appends the C40 value(s) for one character; returns how many values were written.
    public int encodeChar(char c, StringBuilder sb) {
        char c2;
        int count = 2;
        if (c == ' ') {
            c2 = 3;
            count = 1;
        } else if (c >= '0' && c <= '9') {
            c2 = (char) ((c - '0') + 4);
            count = 1;
        } else if (c >= 'A' && c <= 'Z') {
            c2 = (char) ((c - 'A') + 14);
            count = 1;
        } else if (c >= 0 && c <= 31) {
            sb.append((char) 0);
            c2 = c;
        } else if (c >= '!' && c <= '/') {
            sb.append((char) 1);
            c2 = (char) (c - '!');
        } else if (c >= ':' && c <= '@') {
            sb.append((char) 1);
            c2 = (char) ((c - ':') + 15);
        } else if (c >= '[' && c <= '_') {
            sb.append((char) 1);
            c2 = (char) ((c - '[') + 22);
        } else if (c >= '`' && c <= '\u007f') {
            sb.append((char) 2);
            c2 = (char) (c - '`');
        } else {
            sb.append("\u0001\u001e");
            return encodeChar((char) (c - 128), sb) + 2;
        }
        sb.append(c2);
        return count;
    }

    public synchronized void initialize(Context context) {
        if (actionsManager == null) {
            DefaultDownloadIndex actionStoreHolder = new DefaultDownloadIndex(getActionStore(context));
            upgradeActionFile(context, "actions", actionStoreHolder, false);
            upgradeActionFile(context, "tracked_actions", actionStoreHolder, true);
            actionsManager = new DownloadManager(
                    context, getActionStore(context), getDownloadCache(context),
                    getHttpClient(), Executors.newFixedThreadPool(6));
            HttpDataSource.Factory httpClient2 = getHttpClient();
            DownloadManager dutyListAdapter = actionsManager;
            Intrinsics.checkNotNull(dutyListAdapter);
            trackerManager = new DownloadTracker(context, httpClient2, dutyListAdapter);
        }
    }

    public synchronized DatabaseProvider getActionStore(Context context) {
        if (actionStore == null) {
            actionStore = new ExoDatabaseProvider(context);
        }
        DatabaseProvider actionStore2 = actionStore;
        Intrinsics.checkNotNull(actionStore2);
        return actionStore2;
    }

    public synchronized Cache getDownloadCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (downloadCache == null) {
            File downloadDirectory = new File(getStorageDir(context), "downloads");
            downloadCache = new SimpleCache(downloadDirectory, new NoOpCacheEvictor());
        }
        Cache downloadCache2 = downloadCache;
        Intrinsics.checkNotNull(downloadCache2);
        return downloadCache2;
    }

    public File getStorageDir(Context context) {
        if (storageDir == null && (storageDir = context.getExternalFilesDir(null)) == null) {
            storageDir = context.getFilesDir();
        }
        File file = storageDir;
        Intrinsics.checkNotNull(file);
        return file;
    }

    public synchronized DownloadNotificationHelper getDownloadChannel(Context context) {
        if (downloadChannel == null) {
            downloadChannel = new DownloadNotificationHelper(context, "download_channel");
        }
        DownloadNotificationHelper downloadChannel2 = downloadChannel;
        Intrinsics.checkNotNull(downloadChannel2);
        return downloadChannel2;
    }

    public int getLimit() {
        return 1;
    }

    public synchronized HttpDataSource.Factory getHttpClient() {
        if (httpClient == null) {
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            httpClient = new DefaultHttpDataSource.Factory();
        }
        HttpDataSource.Factory client = httpClient;
        Intrinsics.checkNotNull(client);
        return client;
    }

    static {
        colorAttrs = new int[]{android.R.attr.color, android.R.attr.alpha, 0x0101064b /* android.R.attr.lStar, API 31 */, R.attr.alpha, R.attr.lStar};
        fontProviderAttrs = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        fontAttrs = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        gradientAttrs = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        colorOffsetAttrs = new int[]{android.R.attr.color, android.R.attr.offset};
        defaultHelper = new InstrumentManager();
        initHelper = new InstrumentManager();
        fallbackHelper = new InstrumentManager();
        EMPTY_INT_ARRAY = new int[0];
        EMPTY_LONG_ARRAY = new long[0];
        EMPTY_OBJECT_ARRAY = new Object[0];
        coordinatorLayoutAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        coordinatorChildAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    }
}
