package fr.henner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host here, Robolectric: the Application from the manifest, then the manifest's
 * launcher activity, run until idle while following the activities it starts; prints the texts of the
 * activity in front and saves its window as target/screen.png. The stand-in server (stubs/server) runs
 * meanwhile. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (StubServer ignored = StubServer.start()) {
            Activity front = launch(8);
            System.out.println("Activity in front: " + front.getClass().getName());
            for (String text : texts(front.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File png = new File("target/screen.png");
            save(front.getWindow().getDecorView(), png);
            System.out.println("Screen saved to " + png.getAbsolutePath());
        }
    }

    /** The manifest's launcher intent, resolved as the device's home screen would. */
    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        return intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** Launches the launcher activity and follows up to maxHops started activities; returns the one in front. */
    @SuppressWarnings("unchecked")
    static Activity launch(int maxHops) throws ClassNotFoundException {
        Intent intent = launcherIntent();
        Activity front = null;
        for (int hop = 0; hop <= maxHops && intent != null; hop++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(front).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(front).getNextStartedActivity();
            }
        }
        return front;
    }

    /** Runs the main looper until idle, including delayed work such as a splash delay. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static void save(View root, File png) throws Exception {
        // the window at the screen's size (a phone's: Robolectric's default, or the size the run's qualifiers give)
        int width = root.getResources().getDisplayMetrics().widthPixels, height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The stand-in server of stubs/server, on the port the app's platform strings name. */
    static final class StubServer implements AutoCloseable {
        private final Process process;

        private StubServer(Process process) {
            this.process = process;
        }

        static StubServer start() throws Exception {
            File script = new File("stubs/server/server.py");
            if (!script.exists()) {
                return new StubServer(null);
            }
            Process process = new ProcessBuilder("python3", script.getPath(), "--port", "8765")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = out.readLine();
            if (line == null || !line.contains("listening")) {
                process.destroy();
                throw new IllegalStateException("stub server did not start: " + line);
            }
            return new StubServer(process);
        }

        @Override
        public void close() throws Exception {
            if (process != null) {
                process.destroy();
                process.waitFor();
            }
        }
    }
}
