package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void launcherActivityFromTheManifestHandsOnToAuthentication() throws Exception {
        Intent launcher = StartApp.launcherIntent();
        assertEquals("com.selvivan.henner.fr.activities.SplashActivity", launcher.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        StartApp.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.selvivan.henner.fr.activities.AuthentActivity", next.getComponent().getClassName());
    }
}
