package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start (README): `bash build/start.sh [STEP ...]`. Launches the app under Robolectric against
 * the stand-in server, lets it run its own flow, then runs each step; after the start and after
 * each step it prints the screen (activity, visible texts, a field's error, a toast that the step
 * showed, the permissions it asked for, the intents it sent to other apps) and draws it to
 * target/screens/; when the last screen closes it ends, unless a later step launches the app again,
 * and a step that can't be done ends it with the reason.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            show(host, 0, "start", host.launch());
            String steps = System.getProperty("steps", "").trim();
            int n = 0;
            for (String step : steps.isEmpty() ? new String[0] : steps.split("\n")) {
                if (host.current() == null && !step.equals("launch")) {
                    break;
                }
                int toasts = ShadowToast.shownToastCount();
                int outside = host.outside.size();
                String[] asking = host.asking();
                Activity activity;
                try {
                    activity = host.step(step);
                } catch (IllegalArgumentException | IllegalStateException e) {
                    if (!e.getStackTrace()[0].getClassName().equals(AppHost.class.getName())) {
                        throw e;
                    }
                    // the host's answer to a step that the screen doesn't offer: why, and the end
                    System.out.println("== " + step + " -> " + e.getMessage());
                    break;
                }
                if (activity == null) {
                    System.out.println("== " + step + " -> the app closed");
                    continue;
                }
                show(host, ++n, step, activity);
                // what the step answered with a toast, which isn't on the screen's views
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                }
                // what the device shows or opens instead of the app: a permission dialog, another app
                if (host.asking() != null && host.asking() != asking) {
                    for (String permission : host.asking()) {
                        System.out.println("   permission asked: " + permission);
                    }
                }
                for (Intent sent : host.outside.subList(outside, host.outside.size())) {
                    Intent shown = Intent.ACTION_CHOOSER.equals(sent.getAction()) && sent.getParcelableExtra(Intent.EXTRA_INTENT) != null
                            ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
                    System.out.println("   outside: " + shown.getAction() + " " + (shown.getData() != null ? shown.getData() : shown.getType()));
                }
            }
        } finally {
            host.close();
        }
    }

    private static void show(AppHost host, int n, String step, Activity activity) throws Exception {
        File png = new File(String.format("target/screens/%02d-%s.png", n, activity.getClass().getSimpleName()));
        host.draw(png);
        System.out.println("== " + step + " -> " + activity.getClass().getName() + " (" + png + ")");
        for (String text : host.texts()) {
            System.out.println("   " + text);
        }
        printErrors(host.root());
    }

    /** The error that a visible field shows beside it (a popup, not one of the screen's texts). */
    private static void printErrors(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getError() != null && ((TextView) v).getError().length() > 0) {
            System.out.println("   error: " + ((TextView) v).getError());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printErrors(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
