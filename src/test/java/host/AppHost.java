package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base.WebApiManager;
import app.coursedetails.AttachmentParser;
import app.diary.LearningDiaryRepository;
import app.login.LoginRepository;
import app.messaging.FcmPreferences;
import app.messaging.FcmTokenManager;
import app.repository.StatisticsNewRepository;
import app.test.data.TestQuestionParser;
import app.notes.CourseParser;
import app.notes.NotesRepository;
import app.obligations.ObligationsRepository;
import stubs.server.StandInServer;

/**
 * The host's part of running the app under Robolectric: starts the stand-in server, points the
 * app at it, launches the manifest's launcher activity and follows the activities that the app
 * starts and finishes, the way Android would. Steps act as a user: type, click, back, wait.
 */
public final class AppHost {

    public final StandInServer server;
    public final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Each activity that was started for a result: the activity that asked for it, and its request. */
    private final Map<Activity, Map.Entry<Activity, ShadowActivity.IntentForResult>> asked = new HashMap<>();
    /** Every activity started, in order. */
    public final List<Class<?>> started = new ArrayList<>();
    /** Intents the app sent outside itself (browser, calendar, share...). */
    public final List<Intent> outside = new ArrayList<>();
    /** The last of them that asked for a result (the file picker), with the activity that asked. */
    private Map.Entry<Activity, ShadowActivity.IntentForResult> outsideRequest;
    /** The permissions the app asked for and that Android's dialog hasn't answered yet, with the activity that asked. */
    private Map.Entry<Activity, ShadowActivity.PermissionsRequest> asking;
    private final Set<ShadowActivity.PermissionsRequest> seenRequests = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public AppHost() {
        server = StandInServer.start("127.0.0.1", 0, Paths.get("stubs/server/example-data.json"));
        System.setProperty("dls.server", server.getBaseUrl());
        // Retrofit hands its callbacks to the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // Nothing leaves this machine: any other host goes to a closed local port.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        app = RuntimeEnvironment.getApplication();
        // A new process: Robolectric keeps static fields from one test to the next, so the app's
        // process-wide singletons (which hold the previous test's Application) start empty.
        WebApiManager.instance = null;
        LoginRepository.instance = null;
        FcmPreferences.instance = null;
        FcmTokenManager.instance = null;
        // repositories that keep the first WebApiManager (and with it the previous test's login key)
        StatisticsNewRepository.instance = null;
        TestQuestionParser.instance = null;
        // repositories that hold the previous test's WebApiManager (and its server's port)
        NotesRepository.instance = null;
        CourseParser.instance = null;
        ObligationsRepository.instance = null;
        LearningDiaryRepository.instance = null;
        AttachmentParser.instance = null;
        // a new process: the event bus starts without the previous test's screens
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The view models' factory keeps the first Application it was given.
        try {
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            // so does the local broadcast manager, with the receivers of the previous test's screens
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            // and the file provider, with the roots under the previous test's files folder
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        installProviders();
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    private void installProviders() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // the device's own: its calendar, and the documents that its file picker hands back
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
    }

    public void close() {
        server.stop();
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(app, info.activityInfo.name), null, null);
        return settle();
    }

    /** Starts the app and logs in as the example student, as far as the main screen. */
    public Activity login() {
        launch();
        step("type:loginUsernameEditText=student");
        step("type:loginPasswordEditText=student123");
        step("click:loginLoginButton");
        // the first start in a fresh process can outlast one settle
        for (int i = 0; i < 3 && !(current() instanceof com.selmetec.dls.features.main.MainActivity); i++) {
            settle();
        }
        return current();
    }

    /** Answers a showing confirmation dialog with its positive button. */
    public void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog && d.isShowing()) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        } else if (d instanceof android.app.AlertDialog && d.isShowing()) {
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
    }

    /** The stand-in server's row of table whose key holds id. */
    public com.google.gson.JsonObject row(String table, String key, int id) {
        for (com.google.gson.JsonElement e : server.store.table(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until the text shows (the screen's background load has come back), then asserts it. */
    public void shows(String text) {
        for (int i = 0; i < 60 && !texts().contains(text); i++) {
            step("wait:250");
        }
        org.junit.Assert.assertTrue(text + " in " + texts(), texts().contains(text));
    }

    /** The app's requests run in the background: waits until the server holds the write. */
    public void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            step("wait:250");
        }
    }

    /** Ends every activity, as when the app's task is closed. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause().stop().destroy();
        }
        started.clear();
        asked.clear();
        outsideRequest = null;
        asking = null;
    }

    /** The permissions that the app asks for and that aren't answered yet, or null. */
    public String[] asking() {
        return asking == null ? null : asking.getValue().requestedPermissions;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, ShadowActivity.IntentForResult request) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            started.add(type);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (caller != null && request != null && request.requestCode >= 0) {
                asked.put(current(), new java.util.AbstractMap.SimpleEntry<>(caller, request));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's work (main looper, background threads) and follows started and finished activities until it rests. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 700) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity top = current();
            // Robolectric hands started intents back last first: take them all and start them in
            // the order the app sent them, so the last of a startActivities() ends on top.
            List<Intent> batch = new ArrayList<>();
            List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
            for (Intent next = nextStarted(top); next != null; next = nextStarted(top)) {
                batch.add(0, next);
                // the same start as Robolectric logged it, with the request code it was asked with
                requests.add(0, top == null ? null : shadowOf(top).getNextStartedActivityForResult());
            }
            for (int n = 0; n < batch.size(); n++) {
                Intent next = batch.get(n);
                if (next.getComponent() != null
                        && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    start(next, top, requests.get(n));
                    changed = true;
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // (the permission dialog is Android's own: see asking)
                    outside.add(next);
                    if (top != null && requests.get(n) != null && requests.get(n).requestCode >= 0) {
                        outsideRequest = new java.util.AbstractMap.SimpleEntry<>(top, requests.get(n));
                    }
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (wasTop) {
                        gone.pause().stop();
                    }
                    // as Android does: the result goes back to the activity that asked for it
                    Map.Entry<Activity, ShadowActivity.IntentForResult> request = asked.remove(gone.get());
                    if (request != null && !request.getKey().isFinishing()) {
                        ShadowActivity done = shadowOf(gone.get());
                        shadowOf(request.getKey()).receiveResult(request.getValue().intent, done.getResultCode(), done.getResultIntent());
                    }
                    gone.destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
            }
            if (changed || server.inFlight.get() > 0) {
                quietSince = System.currentTimeMillis();
            } else {
                quietSince = Math.max(quietSince, server.lastActivity);
                sleep(50);
                // the app's clock goes on as the host's does, and the device draws a frame: what
                // animates (a pager's scroll to the page chosen) moves on
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                frame();
            }
        }
        // a permission request shows Android's dialog, which waits for an answer (allow, deny)
        Activity top = current();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request != null && seenRequests.add(request)) {
            asking = new java.util.AbstractMap.SimpleEntry<>(top, request);
        }
        return current();
    }

    private Bitmap frame;

    /** Draws the top activity, as the device does each frame. */
    private void frame() {
        if (current() != null) {
            View decor = current().getWindow().getDecorView();
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
    }

    private Intent nextStarted(Activity top) {
        Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * One user step: "type:ID=TEXT", "click:ID", "tap:TEXT", "back", "wait:MS", "drawer", "nav:ID"
     * (a drawer item), "menu:ID" (a popup's or the options menu's item); the device's part: "allow"
     * or "deny" (the permission dialog), "pick:PATH" (the file picker hands back that file),
     * "launch" (the app's icon).
     */
    public Activity step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "type": {
                int eq = arg.indexOf('=');
                ((EditText) view(arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            case "click":
                view(arg).performClick();
                break;
            case "tap": {
                View v = findText(root(), arg);
                if (v == null) {
                    throw new IllegalArgumentException("no view shows the text \"" + arg + "\"");
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    if (v.getParent() instanceof AdapterView) {
                        // a list row: the list hands the click to its item listener
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                        return settle();
                    }
                    v = (View) v.getParent();
                }
                v.performClick();
                break;
            }
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "wait":
                sleep(Long.parseLong(arg));
                break;
            case "drawer":
                DrawerLayout drawer = findType(current().getWindow().getDecorView(), DrawerLayout.class);
                drawer.openDrawer(GravityCompat.START, false);
                break;
            case "nav":
                findType(current().getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(id(arg), 0);
                break;
            case "menu": {
                // a showing popup menu's item, else the options menu's
                ListView popup = popupList();
                if (popup != null) {
                    for (int i = 0; i < popup.getCount(); i++) {
                        Object item = popup.getItemAtPosition(i);
                        if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == id(arg)) {
                            popup.performItemClick(null, i, popup.getItemIdAtPosition(i));
                            return settle();
                        }
                    }
                }
                shadowOf(current()).clickMenuItem(id(arg));
                break;
            }
            case "allow":
            case "deny": {
                if (asking == null) {
                    throw new IllegalStateException("the app asks for no permission");
                }
                String[] permissions = asking.getValue().requestedPermissions;
                int[] results = new int[permissions.length];
                if (verb.equals("allow")) {
                    shadowOf(app).grantPermissions(permissions);
                } else {
                    shadowOf(app).denyPermissions(permissions);
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                Activity asker = asking.getKey();
                int code = asking.getValue().requestCode;
                asking = null;
                // as Android's dialog does: to the activity, and through it to a fragment that asked
                asker.onRequestPermissionsResult(code, permissions, results);
                break;
            }
            case "pick": {
                if (outsideRequest == null) {
                    throw new IllegalStateException("no outside app was asked for a result");
                }
                Map.Entry<Activity, ShadowActivity.IntentForResult> request = outsideRequest;
                outsideRequest = null;
                shadowOf(request.getKey()).receiveResult(request.getValue().intent, Activity.RESULT_OK,
                        new Intent().setData(PickedFiles.uri(new File(arg))));
                break;
            }
            case "launch":
                return launch();
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        return settle();
    }

    /** The top window: a showing dialog, else the current activity. */
    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The list of a popup menu that shows over the screen in a window of its own, or null. */
    @SuppressWarnings("unchecked")
    private ListView popupList() {
        try {
            java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> windows = (List<View>) views.get(Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null));
            View last = windows.isEmpty() ? null : windows.get(windows.size() - 1);
            return last == null || last == root() || !last.isShown() ? null : findType(last, ListView.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    public View view(String idName) {
        // the first with that id that a person can press: shown, and on the page in view
        int id = id(idName);
        View v = first(root(), t -> t.getId() == id && reachable(t));
        if (v == null) {
            v = first(current().getWindow().getDecorView(), t -> t.getId() == id && reachable(t));
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return v;
    }

    /**
     * Shown, and not on a pager's page beside the one in view (those lie left or right of the
     * window, where isShown() still says true); further down a list or a scrolling screen is in reach.
     */
    private static boolean reachable(View v) {
        if (!v.isShown()) {
            return false;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] < v.getRootView().getWidth() && at[0] + Math.max(v.getWidth(), 1) > 0;
    }

    /** The texts a person sees on the top window, in order. */
    public List<String> texts() {
        Set<String> out = new LinkedHashSet<>();
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return new ArrayList<>(out);
    }

    private static void collect(View v, Set<String> out) {
        if (!reachable(v)) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static View findText(View v, String text) {
        return first(v, t -> t instanceof TextView && reachable(t) && text.equals(String.valueOf(((TextView) t).getText()).trim()));
    }

    public static <T> T findType(View v, Class<T> type) {
        return type.cast(first(v, type::isInstance));
    }

    /** The first view of the tree, in order, that matches. */
    private static View first(View v, java.util.function.Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = first(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity, and a showing dialog over it, into a PNG. */
    public void draw(File png) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x88000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
