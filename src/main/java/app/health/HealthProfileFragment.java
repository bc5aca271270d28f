/*
 * Shows a read-only summary of the current health profile, rebuilt from UserPrefs on every
 * onResume so edits appear on return. Tapping the full name opens the edit screen in edit mode.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.user.Gender;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class HealthProfileFragment extends BaseHealthFragment implements View.OnClickListener {
    private View rootView;

    @Override
    public void setUpViews() {
        ImageView photoView = rootView.findViewById(ViewIds.profile_picture);
        TextView fullname = rootView.findViewById(ViewIds.profile_fullname);
        TextView age = rootView.findViewById(ViewIds.profile_age);
        TextView height = rootView.findViewById(ViewIds.profile_height);
        TextView weight = rootView.findViewById(ViewIds.profile_weight);
        TextView pressure = rootView.findViewById(ViewIds.profile_pressure);
        TextView bloodType = rootView.findViewById(ViewIds.profile_blood_type);
        ImageUtils.loadProfilePicture(getContext(), photoView, UserPrefs.getHealthFirstname(), UserPrefs.getHealthName(), Gender.OTHER, UserPrefs.getHealthPicture());

        fullname.setText(UserPrefs.getHealthFullName());
        // Age is the number of whole years between the stored birth date, parsed with the resource
        // date format, and today.
        age.setText(String.valueOf(Years.yearsBetween(
                LocalDate.parse(UserPrefs.getHealthBirthdateText(), DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format))),
                LocalDate.now())
                .getYears())
        );
        // Height is stored in centimetres and shown in metres with two decimals, so 175 becomes
        // "1.75" (with a comma in some locales); -1 shows "--".
        height.setText(UserPrefs.getHealthHeight() >= 0 ? String.format(Locale.getDefault(), "%.2f", ((float) UserPrefs.getHealthHeight())/((float)100)) : "--");
        weight.setText(UserPrefs.getHealthWeight() >= 0 ? String.valueOf(UserPrefs.getHealthWeight()) : "--");

        String bloodPressure = "--";
        // Each part is integer-divided by 10, so "120.80" becomes 120/10=12 and 80/10=8, giving
        // "12.8"; a blank save stored as "." has length 1 and shows "--".
        if(UserPrefs.getHealthBloodPressure() != null && UserPrefs.getHealthBloodPressure().length() > 1) {
            String[] blood = UserPrefs.getHealthBloodPressure().split("\\.");
            bloodPressure = (Integer.parseInt(blood[0])/10) + "." + (Integer.parseInt(blood[1])/10);
        }
        pressure.setText(bloodPressure);
        bloodType.setText(!UserPrefs.getHealthBloodTypeAndRhesus().isEmpty() ? UserPrefs.getHealthBloodTypeAndRhesus() : "--");
        fullname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.profile_fullname) {
            // Passing false opens the edit screen on the existing profile rather than in creation
            // mode.
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(), "Editer profile");
            ((BaseHennerActivity)getActivity()).showHealthProfileEdit(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_health_profile, container, false);
        // UserPrefs is initialised with this context here, before onResume reads values through
        // setUpViews.
        UserPrefs.init(getContext(), null);
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        if(getContext() instanceof BaseHennerActivity){
            ((BaseHennerActivity)getContext()).setToolbarTextRes(ResourceIds2.health_profile_title);
        }
        setUpViews();

        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportDisplayProfile.getLabel());
    }
}
