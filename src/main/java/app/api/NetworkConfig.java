/*
 * Reads per-build network settings from Android string resources whose keys are prefix, platform
 * and suffix joined, with the platform taken from manifest metadata. The constructor reads the
 * platform first because every later key depends on it; only the API url is required, and the path
 * and credentials become null when missing. Subclasses call initRetrofit to obtain a Retrofit
 * instance by name from the application's dependency container and build services from the
 * retrofit field.
 */
package app.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.util.StringUtils;

import h8.d0_2;
import h8.l_2;

import retrofit2.Retrofit;

public class NetworkConfig {

    private final String platform;
    private final String apiUrl;
    private final String apiPath;
    private final String credentials;
    Retrofit retrofit;
    private Context context;

    NetworkConfig(Context context, String prefix) {
        this.context = context;
        // Must precede the readResource calls, since buildKey uses platform; for prefix "beapi_"
        // and platform "rec" the url key is "beapi_rec_api_url".
        this.platform = readPlatform();
        this.apiUrl = readResource("_api_url", prefix);
        this.apiPath = readResource("_api_path", prefix);
        this.credentials = readResource("_credentials", prefix);
    }

    private String readPlatform() {

        // Default used when metadata is absent, the lookup fails, or the value is the literal
        // string "null".
        String platform = "rec";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                platform = bundle.getString("com.selvivan.henner.platform", platform);
            }
            if (StringUtils.isEqual(platform, "null")) {
                platform = "rec";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing - platform is "rec" already
        }
        return platform;
    }

    private int getResourceId(String key) {

        if (context.getResources() == null) {
            return 0;
        }
        // getIdentifier returns 0 when no string resource has that name, which both callers treat
        // as missing.
        return context.getResources().getIdentifier(key, "string", context.getPackageName());
    }

    private String readResource(String suffix, String prefix) {

        String key = buildKey(suffix, prefix);
        int id = getResourceId(key);
        if (id == 0) {
            // Resource not found ...

            if (suffix.equals("_api_url")) {
                // ... but only the API url is mandatory
                throw new RuntimeException("THE RESOURCE @string/" + key + " IS MANDATORY!");
            } else {
                return null;
            }
        }

        return context.getString(id);
    }

    /**
     * Always uses the "hennernet_" prefix, whatever prefix this instance was built with.
     */
    String getPublicApiPath() {
        return readResource("_public_api_path", "hennernet_");
    }

    String getStringResource(String key) {

        int id = getResourceId(key);
        if (id == 0) {
            return null;
        }

        return context.getString(id);
    }

    void initRetrofit(Context context, String s) {

        if (retrofit != null) {
            retrofit = null;
        }
        // Casts the context to l_2, so a context of another type throws ClassCastException; the
        // Retrofit is looked up by the tag s.
        retrofit = ((l_2) context).getKodein().a(d0_2.a(Retrofit.class), s);
    }

    private String buildKey(String suffix, String prefix) {
        return prefix + platform + suffix;
    }

    String getApiPath() {
        return apiPath;
    }

    /**
     * Path put in front of the routes declared as "{apiPath}/...": the api path itself, so these
     * routes reach the same place as the ones declared relative to the base url.
     */
    String getWeEnvoyerApiPath() {
        return apiPath;
    }

    String getApiUrl() {
        return apiUrl;
    }

    public Context getContext() {
        return context;
    }

    String getCredentials() {
        return credentials;
    }

    String getPlatform() {
        return platform;
    }

    /**
     * Later resource reads use the new context; values read in the constructor keep their old
     * values.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
