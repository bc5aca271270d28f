/*
 * Application base that sets up process-wide state at launch. It initialises the ResultWithData
 * helper, the auth and user preferences and the app language, and creates three shared observables
 * that screens reach through getters. It also registers a lifecycle tracker whose count of started
 * activities answers isAppInBackground. A current-activity reference is kept for callers to set
 * and read themselves, and a boolean manifest meta-data flag marks store builds. The observables
 * and the tracker exist only after onCreate, so the getters return null before then and
 * isAppInBackground would throw.
 */
package com.selvivan.henner.core.activities;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.selvivan.henner.core.models.BeneficiaryObservable;
import com.selvivan.henner.core.models.PelviFenFavoritesObservable;
import com.selvivan.henner.core.models.RefundObservable;

import app.core.settings.AuthPrefs;
import app.core.settings.LocaleUtils;
import app.core.settings.UserPrefs;
import util.ResultWithData;

@Keep
public abstract class HennerApplication extends KodeinApplication {

    private static final String IS_STORE_PROPERTY = "com.selvivan.henner.isStore";

    /**
     * Changed only through setCurrentActivity, and nothing in this class clears it. It holds
     * whichever activity a caller set last.
     */
    private Activity mCurrentActivity = null;

    /**
     * Each observable is created once in onCreate, and the same instance is handed to every caller
     * for the life of the process.
     */
    private BeneficiaryObservable mBeneficiaryObservable;
    private PelviFenFavoritesObservable mPelviFenFavoritesObservable;
    private RefundObservable mRefundObservable;

    private ActivityLifecycleTracker appLifecycleTracker = null;

    /**
     * @return true if the app is published on the store, false otherwise
     */
    public boolean getIsStoreMetadata() {
        // Reads the meta-data bundle declared in the manifest for this package. It returns false
        // when there is no bundle, when the key is absent, or when the package lookup fails.
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData != null && ai.metaData.getBoolean(HennerApplication.IS_STORE_PROPERTY, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // init ResultWithData
        ResultWithData.INSTANCE.init(this);

        // Registered in onCreate so that it counts every activity started afterwards, which covers
        // every screen of the app.
        appLifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(appLifecycleTracker);

        mPelviFenFavoritesObservable = new PelviFenFavoritesObservable();
        mRefundObservable = new RefundObservable();
        mBeneficiaryObservable = new BeneficiaryObservable();

        AuthPrefs.init(this.getApplicationContext());
        // The language the member chose, applied as the app starts (each screen applies it again).
        UserPrefs.init(this.getApplicationContext(), null);
        LocaleUtils.applyLanguage(this);
    }

    public BeneficiaryObservable getBeneficiaryObservable() {
        return mBeneficiaryObservable;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public PelviFenFavoritesObservable getPelviFenFavoritesObservable() {
        return mPelviFenFavoritesObservable;
    }

    public RefundObservable getRefundObservable() {
        return mRefundObservable;
    }

    /**
     * True only when no activity is between onStart and onStop. Example: with A shown the count is
     * 1; opening B starts B (2) before A stops (1), so switching screens never reads as
     * background.
     */
    public boolean isAppInBackground() {
        return appLifecycleTracker.isInBackground();
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /**
     * Counts started activities. Only the start and stop callbacks change the count; the others
     * are left empty.
     */
    private static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Each onActivityStarted adds one and each onActivityStopped removes one, so 0 means no
         * activity is visible.
         */
        private int startedActivityCount = 0;

        boolean isInBackground() {
            return startedActivityCount == 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
        }
    }

}
