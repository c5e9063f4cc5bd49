package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): `bash build/start.sh [STEP ...]`. Launches the app under Robolectric against
 * the stand-in server, lets it run its own flow, then runs each step; after the start and after
 * each step it prints the screen (activity, visible texts) and draws it to target/screens/.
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
                show(host, ++n, step, host.step(step));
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
    }
}
