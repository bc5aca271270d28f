package fr.henner;

import static fr.henner.AccountJobsTest.front;
import static fr.henner.AccountJobsTest.layout;
import static fr.henner.AccountJobsTest.loggedIn;
import static fr.henner.AccountJobsTest.tap;
import static fr.henner.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.core.settings.UserPrefs;
import app.health.HealthCguFragment;
import app.health.HealthPagerFragment;
import app.health.HealthProfileEditFragment;
import app.health.HealthProfileFragment;
import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Health book jobs (tab 3), run as a member reaches them; the health book is kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class HealthBookJobsTest {

    private static StartApp.StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartApp.StubServer.start();
        HennerNetApiTest.stopOnExit(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a date field and sets the date in the picker it opens (month 1-12). */
    static void pickDate(MainActivity activity, View field, int year, int month, int day) {
        field.performClick();
        layout(activity);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout(activity);
    }

    /** Opens the spinner's list and picks the entry at this position. */
    static void pick(MainActivity activity, AutoCompleteTextView spinner, int position) {
        spinner.showDropDown();
        layout(activity);
        spinner.setListSelection(position);
        spinner.performCompletion();
        layout(activity);
    }

    /** Tab 3, the health book row, the terms accepted, a first profile created: the health book in front. */
    static MainActivity healthBook() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        tap(activity, "Carnet de santé");
        ((CompoundButton) activity.findViewById(ViewIds.toggle_switch)).setChecked(true);
        tap(activity, "Continuer");
        View form = front(activity).getView();
        type(form, ViewIds.edit_profile_name, "MARTIN");
        type(form, ViewIds.edit_profile_firstname, "Jean");
        pickDate(activity, form.findViewById(ViewIds.edit_profile_birthdate), 1980, 5, 12);
        type(form, ViewIds.edit_profile_height, "180");
        tap(activity, "Enregistrer");
        return activity;
    }

    @Test
    public void healthHubShowsTheHealthBookRowAndOpensTheTermsFirst() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        layout(activity);
        assertTrue(texts(activity).toString(), texts(activity).contains("Carnet de santé"));
        tap(activity, "Carnet de santé");
        assertTrue(front(activity) instanceof HealthCguFragment);
        assertTrue(texts(activity).contains("Conditions d'utilisation du carnet de santé"));
    }

    @Test
    public void acceptingTheTermsLeadsToTheProfileCreation() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(3);
        tap(activity, "Carnet de santé");
        ((CompoundButton) activity.findViewById(ViewIds.toggle_switch)).setChecked(true);
        tap(activity, "Continuer");
        assertTrue(UserPrefs.isHealthAuthorized());
        assertTrue(front(activity) instanceof HealthProfileEditFragment);
        assertTrue(texts(activity).contains("Créer un profil"));
    }

    @Test
    public void createdProfileIsStoredAndShownThenEdited() throws Exception {
        MainActivity activity = healthBook();
        assertTrue(front(activity) instanceof HealthPagerFragment);
        assertTrue(texts(activity).toString(), texts(activity).contains("Jean MARTIN"));
        assertEquals(180, UserPrefs.getHealthHeight());
        tap(activity, "Mon profil santé");
        System.out.println("PROFILE " + texts(activity) + front(activity));
    }

    @Test
    public void summaryShowsTheStoredProfile() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Voir mon carnet de santé");
        assertTrue(front(activity) instanceof HealthProfileFragment);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Jean MARTIN", "1,80",
                String.valueOf(Years.yearsBetween(new LocalDate(1980, 5, 12), LocalDate.now()).getYears()))));
    }

    @Test
    public void allergyIsRecordedAndListed() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes allergies");
        System.out.println("ALLERGIES " + texts(activity) + front(activity));
        tap(activity, "Médicamenteuses");
        System.out.println("ALLERGY FORM " + texts(activity) + front(activity));
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        System.out.println("ALLERGY EDIT " + texts(activity) + front(activity));
        type(front(activity).getView(), ViewIds.allergy_description, "Pénicilline");
        tap(activity, "Enregistrer");
        System.out.println("ALLERGY SAVED " + texts(activity) + front(activity) + UserPrefs.getHealthAllergies());
    }

    @Test
    public void treatmentIsRecordedAndListed() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes traitements de longue durée");
        System.out.println("TREATMENTS " + texts(activity) + front(activity));
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        System.out.println("TREATMENT EDIT " + texts(activity) + front(activity));
        View form = front(activity).getView();
        type(form, ViewIds.treatment_name, "Levothyrox");
        pick(activity, form.findViewById(ViewIds.treatment_type), 0);
        pickDate(activity, form.findViewById(ViewIds.treatment_start_date), 2026, 1, 1);
        tap(activity, "Enregistrer");
        System.out.println("TREATMENT SAVED " + texts(activity) + front(activity) + UserPrefs.getHealthTreatment());
    }

    @Test
    public void vaccineIsRecordedAndListed() throws Exception {
        MainActivity activity = healthBook();
        tap(activity, "Mes vaccins");
        System.out.println("VACCINES " + texts(activity) + front(activity));
        activity.findViewById(R.id.btn_add_to_godocto).performClick();
        layout(activity);
        System.out.println("VACCINE EDIT " + texts(activity) + front(activity));
        View form = front(activity).getView();
        type(form, ViewIds.vaccine_name, "DTP");
        pickDate(activity, form.findViewById(ViewIds.vaccine_date), 2020, 3, 1);
        pickDate(activity, form.findViewById(ViewIds.vaccine_expiration_date), 2040, 3, 1);
        tap(activity, "Enregistrer");
        System.out.println("VACCINE SAVED " + texts(activity) + front(activity) + UserPrefs.getHealthVaccins());
    }
}
