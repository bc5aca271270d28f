// Stand-in for the device's app start as far as content providers go: a device creates every
// provider the manifest declares when the app starts, before the Application's onCreate goes on;
// Robolectric creates none. This shadow is the framework's Application shadow (extended as is) that
// creates them when the Application's onCreate reaches the platform's, so the start points that
// libraries declare as providers (Airship's, Picasso's) run in every run as on a device.
package fr.henner.stubs.providers;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

@Implements(Application.class)
public class ShadowAppStart extends ShadowApplication {

    @RealObject
    private Application application;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws Exception {
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
