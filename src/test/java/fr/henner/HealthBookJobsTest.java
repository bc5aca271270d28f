/*
 * Drives the health tab of a freshly logged-in MainActivity under Robolectric, the way a member
 * would: terms, profile, allergies, treatments, vaccines, news, quizzes and the prevention page.
 * The helpers build on AccountJobsTest's loggedIn, tap, front, layout and texts. healthBook chains
 * tab 3, the terms and saveProfile, so most tests begin with one stored profile and the health
 * book pager in front. Each test checks both the texts on screen and what UserPrefs holds
 * afterwards, often as an exact JSON string. Member.startServer runs once before all tests so that
 * log-in and the fetched pages get answers.
 */
package fr.henner;

import static fr.henner.AccountJobsTest.front;
import static fr.henner.AccountJobsTest.layout;
import static fr.henner.AccountJobsTest.loggedIn;
import static fr.henner.AccountJobsTest.tap;
import static fr.henner.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import app.core.settings.UserPrefs;
import app.health.HealthCguFragment;
import app.health.HealthPagerFragment;
import app.health.HealthProfileEditFragment;
import app.health.HealthProfileFragment;
import app.health.NewsDetailsFragment;
import app.health.QuizzCguFragment;
import app.health.QuizzDetailsFragment;
import app.health.VaccineEditFragment;
import app.health.WebViewFragment;
import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.health.Treatment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import java.util.Arrays;
import java.util.List;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health book jobs (tab 3), run as a member reaches them; the health book is kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class HealthBookJobsTest {

    /**
     * Runs once for the class, before any test, because every test logs in through loggedIn and
     * several tests fetch pages over HTTP.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Member.startServer();
    }

    /**
     * Sets the text directly rather than through key events; the cast covers EditText and
     * AutoCompleteTextView fields, and an id missing from root fails with an exception.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a date field and sets the date in the picker it opens (month 1-12). */
    static void pickDate(MainActivity activity, View field, int year, int month, int day) {
        // The click must open a DatePickerDialog, and layout lets it show so getLatestDialog finds
        // it. DatePicker months are zero-based, so May (5) is passed as 4. The positive button
        // hands the date to the field, and the second layout redraws the form with it.
        field.performClick();
        layout(activity);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout(activity);
    }

    /** Opens the spinner's list and picks the entry at this position. */
    static void pick(MainActivity activity, AutoCompleteTextView spinner, int position) {
        // showDropDown fills the list before setListSelection can point at an entry.
        // performCompletion then puts that entry in the field as if it were tapped, so position 0
        // picks the first entry.
        spinner.showDropDown();
        layout(activity);
        spinner.setListSelection(position);
        spinner.performCompletion();
        layout(activity);
    }

    /** Tab 3, the health book row, the terms accepted, a first profile created: the health book in front. */
    static MainActivity healthBook() throws Exception {
        // The order matters: the row only exists on tab 3, Continuer only works once the switch is
        // on, and saveProfile expects the profile form to be in front after Continuer.
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        tap(activity, "Carnet de santé");
        ((CompoundButton) activity.findViewById(ViewIds.toggle_switch)).setChecked(true);
        tap(activity, "Continuer");
        saveProfile(activity);
        return activity;
    }

    /** The profile form in front filled (Jean MARTIN, 12/05/1980, 180 cm) and saved. */
    static void saveProfile(MainActivity activity) {
        // Works on whatever form is in front and leaves weight empty; the picked date displays as
        // "12/05/1980", which the edit test reads back.
        View form = front(activity).getView();
        type(form, ViewIds.edit_profile_name, "MARTIN");
        type(form, ViewIds.edit_profile_firstname, "Jean");
        pickDate(activity, form.findViewById(ViewIds.edit_profile_birthdate), 1980, 5, 12);
        type(form, ViewIds.edit_profile_height, "180");
        tap(activity, "Enregistrer");
    }

    @Test
    public void healthHubShowsTheHealthBookRowAndOpensTheTermsFirst() throws Exception {
        // Without the switch ticked, tapping the row stops at the terms screen rather than the
        // profile form.
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        layout(activity);
        assertTrue(texts(activity).toString(), texts(activity).contains("Carnet de santé"));
        tap(activity, "Carnet de santé");
        assertTrue(front(activity) instanceof HealthCguFragment);
        assertTrue(texts(activity).contains("Conditions d'utilisation du carnet de santé"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo decoded and drawn as on a device
    public void acceptingTheTermsLeadsToTheProfileCreation() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        tap(activity, "Carnet de santé");
        // The action button stays hidden until the switch is on, so Continuer can only be tapped
        // after accepting.
        assertEquals(View.GONE, activity.findViewById(ViewIds.action_button).getVisibility()); // not until the terms are ticked
        tap(activity, "J'accepte les conditions d'utilisation"); // the switch says what it accepts
        tap(activity, "Continuer");
        // Continuer stores the consent in UserPrefs, and the app then moves on to the profile
        // form.
        assertTrue(UserPrefs.isHealthAuthorized());
        assertTrue(front(activity) instanceof HealthProfileEditFragment);
        assertTrue(texts(activity).contains("Créer un profil"));
        Member.acceptCookies(activity);
        // the profile's photo, in the container that takes its tap, opens the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap goes to the picture's parent container, which holds the click listener; a camera
        // intent is expected at once because the permissions were granted just before.
        Member.reach((View) activity.findViewById(ViewIds.edit_profile_picture).getParent()).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the picture where the app asked, the crop screen keeps it: the form shows it
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is simulated by writing a 36x48 blue JPEG into filesDir/health under the last
        // path segment of the EXTRA_OUTPUT uri, so the app finds it where it asked. RESULT_OK then
        // comes with null data, since the picture is in that file and not in the result.
        try (OutputStream out = new FileOutputStream(new File(new File(activity.getFilesDir(), "health"), shot.getLastPathSegment()))) {
            Bitmap picture = Bitmap.createBitmap(36, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.BLUE);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        layout(activity);
        // The camera result launches a crop screen; answering with its own output uri hands the
        // picture back uncropped.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI,
                (Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        Member.showsPhoto(activity.findViewById(ViewIds.edit_profile_picture), 80, android.graphics.Color.BLUE);
        // the profile saved, its summary shows the photo, and again after a new log-in
        saveProfile(activity);
        // the health book's card and the allergy list's header show it at their own sizes
        Member.showsPhoto(activity.findViewById(ViewIds.f_profile_card_picture), 80, android.graphics.Color.BLUE);
        tap(activity, "Mes allergies");
        Member.showsPhoto(front(activity).getView().findViewById(ViewIds.iconLabelIcon), 40, android.graphics.Color.BLUE);
        activity.onBackPressed();
        tap(activity, "Voir mon carnet de santé");
        Member.showsPhoto(front(activity).getView().findViewById(ViewIds.profile_picture), 80, android.graphics.Color.BLUE);
        // The camera and crop intents are still queued and are dropped so that later checks see no
        // stale activities.
        shadowOf(activity).clearNextStartedActivities(); // the camera and crop screens, answered above
        // Goes back at most three times and stops once no fragment is in front, which leaves the
        // tabs showing and the account tab reachable.
        for (int i = 0; i < 3 && front(activity) != null; i++) { // back to the tabs, to log out from the account tab
            activity.onBackPressed();
            layout(activity);
        }
        // Logging out and back in with a new activity shows that the photo came from storage on
        // the device, not from the old screen.
        SessionSettingsTest.logOut(SessionSettingsTest.settings(activity));
        MainActivity again = loggedIn();
        again.getViewPager().setCurrentItem(3);
        tap(again, "Carnet de santé");
        tap(again, "Voir mon carnet de santé");
        Member.showsPhoto(front(again).getView().findViewById(ViewIds.profile_picture), 80, android.graphics.Color.BLUE);
    }

    @Test
    public void createdProfileIsStoredAndShownThenEdited() throws Exception {
        // After healthBook the pager is in front, headed by the new profile's full name, and the
        // height is stored as the number 180.
        MainActivity activity = healthBook();
        assertTrue(front(activity) instanceof HealthPagerFragment);
        assertTrue(texts(activity).toString(), texts(activity).contains("Jean MARTIN"));
        assertEquals(180, UserPrefs.getHealthHeight());
        // Edit from the summary: the full name opens the form filled with the stored profile.
        tap(activity, "Voir mon carnet de santé");
        tap(activity, "Jean MARTIN");
        View form = front(activity).getView();
        assertEquals("12/05/1980", ((TextView) form.findViewById(ViewIds.edit_profile_birthdate)).getText().toString());
        type(form, ViewIds.edit_profile_weight, "75");
        // The form replaces a value over its maximum as soon as it is typed: 1800 becomes 299 and
        // the form stays in front.
        type(form, ViewIds.edit_profile_height, "1800"); // a height over the maximum shows the maximum, the form stays
        assertEquals("299", ((TextView) form.findViewById(ViewIds.edit_profile_height)).getText().toString());
        // Index 1 of the pressure list is the lowest value, 90; index 0 holds something else.
        assertEquals("90", ((AutoCompleteTextView) form.findViewById(ViewIds.edit_profile_pressure_high)).getAdapter().getItem(1)); // the lowest pressure in its list
        tap(activity, "Enregistrer");
        assertTrue(front(activity) instanceof HealthProfileFragment);
        // Saving returns to the summary and stores the new weight of 75.
        assertEquals(75, UserPrefs.getHealthWeight());
        assertTrue(texts(activity).toString(), texts(activity).contains("75"));
    }

    @Test
    public void aSecondProfileStaysShownAfterItsVaccines() throws Exception {
        MainActivity activity = healthBook();
        // A health book that already has a profile offers this row to create another; the form it
        // opens is filled the same way as saveProfile.
        tap(activity, "Mon profil santé"); // a second profile, created, then swiped to
        View form = front(activity).getView();
        type(form, ViewIds.edit_profile_name, "MARTIN");
        type(form, ViewIds.edit_profile_firstname, "Léa");
        pickDate(activity, form.findViewById(ViewIds.edit_profile_birthdate), 2010, 3, 4);
        type(form, ViewIds.edit_profile_height, "140");
        // The weight is capped the same way: 7000 becomes 725.
        type(form, ViewIds.edit_profile_weight, "7000"); // over the maximum in a new profile too: the maximum shows
        assertEquals("725", ((TextView) form.findViewById(ViewIds.edit_profile_weight)).getText().toString());
        tap(activity, "Enregistrer");
        ((ViewPager) activity.findViewById(ViewIds.f_health_pager_view_pager)).setCurrentItem(1);
        tap(activity, "Mes vaccins");
        assertTrue(texts(activity).toString(), texts(activity).contains("Léa MARTIN"));
        // back on the health book, Léa's page is still the one shown, and her vaccines open again
        activity.onBackPressed();
        layout(activity);
        // Coming back must keep page 1 and not reset to the first profile.
        assertEquals(1, ((ViewPager) activity.findViewById(ViewIds.f_health_pager_view_pager)).getCurrentItem());
        tap(activity, "Mes vaccins");
        assertTrue(texts(activity).toString(), texts(activity).contains("Léa MARTIN"));
    }

    @Test
    public void summaryShowsTheStoredProfile() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Voir mon carnet de santé");
        assertTrue(front(activity) instanceof HealthProfileFragment);
        List<String> shown = texts(activity);
        // The height of 180 cm is shown in metres with a comma, "1,80". The age is worked out with
        // Joda from today, so the test stays right over time, e.g. 45 on 12 May 2025.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Jean MARTIN", "1,80",
                String.valueOf(Years.yearsBetween(new LocalDate(1980, 5, 12), LocalDate.now()).getYears()))));
    }

    @Test
    public void allergyIsRecordedAndListed() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes allergies");
        tap(activity, "Médicamenteuses");
        // R is this package's resource class; the add button must have an icon drawable.
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.btn_add_to_godocto)).getDrawable() != null); // the add button's icon
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        type(front(activity).getView(), ViewIds.allergy_description, "Pénicilline");
        tap(activity, "Enregistrer");
        assertTrue(texts(activity).toString(), texts(activity).contains("Pénicilline"));
        // The category tab chosen earlier becomes the category MEDICATION in the stored JSON
        // array.
        assertEquals("[{\"category\":\"MEDICATION\",\"description\":\"Pénicilline\"}]", UserPrefs.getHealthAllergies());
        activity.onBackPressed();
        layout(activity);
        // The health book row shows the count for one allergy in the singular.
        assertTrue(texts(activity).toString(), texts(activity).contains("1 allergie"));
    }

    @Test
    public void treatmentIsRecordedAndListed() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes traitements de longue durée");
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        View form = front(activity).getView();
        type(form, ViewIds.treatment_name, "Levothyrox");
        // Entry 0 of the type list is the one the list later shows as "Comprimé".
        pick(activity, form.findViewById(ViewIds.treatment_type), 0);
        // From 1 to 31 January 2026 the list shows "30 jours", the difference between the two
        // dates.
        pickDate(activity, form.findViewById(ViewIds.treatment_start_date), 2026, 1, 1);
        pickDate(activity, form.findViewById(ViewIds.treatment_end_date), 2026, 1, 31);
        // The prescription photo: asked, the member allows the camera (Android 13+ refuses storage) and the camera opens.
        tap(activity, "Photo de l'ordonnance");
        // The app asks for permissions first. Only CAMERA is granted, and the results are built
        // from checkSelfPermission, so any storage permission comes back denied, and they are
        // delivered to the activity directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, Arrays.stream(asked.requestedPermissions)
                .mapToInt(p -> activity.checkSelfPermission(p)).toArray());
        Intent camera = shadowOf(activity).peekNextStartedActivity();
        // Peeking first lets a failure print the latest toast text; a missing intent compares null
        // with the camera action and fails.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), MediaStore.ACTION_IMAGE_CAPTURE, camera == null ? null : camera.getAction());
        camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Then the picture written where the app asked, and the crop screen.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Treatment photos go under filesDir/pictures, unlike the profile photo under
        // filesDir/health.
        File picture = new File(new File(activity.getFilesDir(), "pictures"), shot.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        layout(activity);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI,
                (Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        layout(activity);
        // "Voir la photo" appears only once the crop result is in.
        assertTrue(texts(activity).toString(), texts(activity).contains("Voir la photo"));
        tap(activity, "Enregistrer");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("1 traitement", "Levothyrox", "Comprimé", "30 jours")));
        // The stored JSON is parsed back with LoganSquare; the picture id must be the path of the
        // file written above.
        Treatment stored = LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class).get(0);
        assertEquals(picture.getPath(), stored.getPictureId());
    }

    /** Health book > vaccines > add: DTP given on 1 March of the year, expiring 1 March 2040, saved. */
    static MainActivity saveVaccine(int year) throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes vaccins");
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        View form = front(activity).getView();
        type(form, ViewIds.vaccine_name, "DTP");
        pickDate(activity, form.findViewById(ViewIds.vaccine_date), year, 3, 1);
        pickDate(activity, form.findViewById(ViewIds.vaccine_expiration_date), 2040, 3, 1);
        tap(activity, "Enregistrer");
        return activity;
    }

    @Test
    public void vaccineIsRecordedAndListed() throws Exception {
        MainActivity activity = saveVaccine(2020);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("1 vaccin", "DTP")));
        // Dates are stored as local date-times at midnight, with no zone.
        assertEquals("[{\"name\":\"DTP\",\"date\":\"2020-03-01T00:00:00\",\"expirationDate\":\"2040-03-01T00:00:00\"}]",
                UserPrefs.getHealthVaccins());
    }

    @Test
    public void aVaccinationDatedAfterItsExpiryIsRefused() throws Exception {
        MainActivity activity = saveVaccine(2041);
        // A refused save leaves the vaccine form in front and stores nothing, so the preference
        // stays null.
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof VaccineEditFragment);
        assertEquals(null, UserPrefs.getHealthVaccins());
    }

    /** The URL the front screen's web view loaded, and the page the stand-in server gives for it. */
    static String loadedPage(MainActivity activity, int webViewId) throws Exception {
        // Reads the URL the web view loaded, fetches it over HTTP, asserts status 200, and returns
        // the URL, a newline and the body as UTF-8, so callers can match text from either.
        WebView web = front(activity).getView().findViewById(webViewId);
        String url = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return url + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void healthNewsAreFetchedListedAndOpened() throws Exception {
        MainActivity activity = loggedIn();
        Member.navigator(activity).openNews();
        // The news arrive asynchronously, so until re-runs layout and checks the texts until the
        // headline shows.
        AccountJobsTest.until(activity, () -> { layout(activity); return texts(activity).contains("Bien dormir : 5 conseils"); });
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Actualités", "Prévention",
                "Bien-être", "L'hydratation en été", "03/04/2024")));
        // The stored last news date matches the "03/04/2024" shown in the list.
        assertEquals(new LocalDate(2024, 4, 3), UserPrefs.getLastDateNews());
        tap(activity, "Bien dormir : 5 conseils");
        assertTrue(front(activity) instanceof NewsDetailsFragment);
        assertTrue(loadedPage(activity, ViewIds.web_view).contains("Couchez-vous à heure fixe"));
    }

    @Test
    public void quizzesAfterTheirTermsAreFetchedAndOpened() throws Exception {
        MainActivity activity = loggedIn();
        activity.showQuizzByContext(activity);
        layout(activity);
        assertTrue(front(activity) instanceof QuizzCguFragment);
        ((CompoundButton) front(activity).getView().findViewById(ViewIds.toggle_switch)).setChecked(true);
        tap(activity, "Continuer");
        assertTrue(UserPrefs.isQuizzAuthorized());
        // Quizzes are fetched only after consent is stored, so the list is polled the same way as
        // the news.
        AccountJobsTest.until(activity, () -> { layout(activity); return texts(activity).contains("Quiz : la santé du cœur"); });
        tap(activity, "Quiz : la santé du cœur");
        assertTrue(front(activity) instanceof QuizzDetailsFragment);
        assertTrue(loadedPage(activity, ViewIds.web_view).contains("<h1>Quiz : la santé du cœur</h1>"));
    }

    @Test
    public void preventionSpaceOpensItsWebPage() throws Exception {
        MainActivity activity = loggedIn();
        activity.showPreventionSpaceFor(activity);
        layout(activity);
        assertTrue(front(activity) instanceof WebViewFragment);
        // The prevention page must be requested with the header Accept-Language set to fr, shown
        // here as the printed header map.
        assertEquals("{Accept-Language=fr}", String.valueOf(shadowOf((WebView) front(activity).getView()
                .findViewById(ViewIds.webView)).getLastAdditionalHttpHeaders()));
        assertTrue(loadedPage(activity, ViewIds.webView).contains("<h1>Espace prévention</h1>"));
    }
}
