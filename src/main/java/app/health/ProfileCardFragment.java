/*
 * Card showing one profile's picture and full name, both read from the fragment arguments "name",
 * "firstname" and "picture". setUpViews fills the views and needs rootView from onCreateView
 * first.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.core.settings.ImageUtils;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ProfileCardFragment extends BaseHealthFragment {

    private View rootView;

    public ProfileCardFragment() {
    }

    @Override
    public void setUpViews() {
        ImageView imageView = rootView.findViewById(ViewIds.f_profile_card_picture);
        CustomFontTextView name = rootView.findViewById(ViewIds.f_profile_card_name);

        // The arguments must be set before setUpViews runs; a missing key gives null, which the
        // concatenation below prints as "null", e.g. "null Smith".
        String lname = getArguments().getString("name");
        String fname = getArguments().getString("firstname");

        String nameString = fname + " " +lname;

        // The gender is always passed as OTHER, whatever the profile is.
        ImageUtils.loadProfilePicture(getContext(), imageView, fname,
                lname, Gender.OTHER,
                getArguments().getString("picture"));
        name.setText(nameString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_profile_card, container, false);

        return rootView;
    }

}
