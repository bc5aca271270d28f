/*
 * Shows one care partner read from the fragment arguments. onCreateView takes the Parcelable
 * partner and binds the views only when one is present; each text row hides itself when empty, and
 * the call and map buttons hide without a phone or coordinates. getPhone is shared by the binding
 * and the call, so the number dialled is the one shown. A tap on call asks the base class for
 * CALL_PHONE, whose outcome arrives in onPermissionGranted or onPermissionDenied; the favourite
 * box edits the session's partners and notifies the application's favourites observable.
 */
package pelvifen.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.attachment.BaseRefundFragment;
import app.core.settings.IntentChooser;
import app.resources.R;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

/**
 * One care partner, given as the PelviFen argument "pelviFenDetailsFragment": name, speciality,
 * address, distance and phone, with buttons to call it or get directions, and its favourite box
 * (shown only to a logged-in member, like on the map).
 */
public class PelviFenDetailsFragment extends BaseRefundFragment implements View.OnClickListener {

    private PelviFen pelviFen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pelvi_fen_details, container, false);
        Bundle args = getArguments();
        if (args != null) {
            pelviFen = args.getParcelable("pelviFenDetailsFragment");
        }
        // Without a partner no view gets a listener, so onClick never runs with a null pelviFen.
        if (pelviFen != null) {
            bindViews(rootView);
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        PelviFenCoordinates coordinates = pelviFen.getCoordinates();
        // First non-empty of formatted address, plain address, then the coordinates' address; with
        // no coordinates and both empty the row hides.
        String address = !TextUtils.isEmpty(pelviFen.getFormattedAddress()) ? pelviFen.getFormattedAddress()
                : !TextUtils.isEmpty(pelviFen.getAddress()) ? pelviFen.getAddress()
                : coordinates != null ? coordinates.getAddress() : null;
        String phone = getPhone();

        setText(rootView.findViewById(R.id.pelviFenName), pelviFen.getName());
        // An empty speciality falls back to the category.
        setText(rootView.findViewById(R.id.pelviFenSpeciality), TextUtils.isEmpty(pelviFen.getSpeciality())
                ? pelviFen.getCategory() : pelviFen.getSpeciality());
        setText(rootView.findViewById(R.id.pelviFenAddress), address);
        // A distance of 0 counts as unknown: the text is null and setText hides the row.
        setText(rootView.findViewById(ViewIds.distanceText), coordinates == null || coordinates.getDistance() == 0 ? null
                : String.format(getString(ResourceIds2.distanceFormat), coordinates.getDistance()));
        setText(rootView.findViewById(R.id.pelviFenPhone), phone);

        View callButton = rootView.findViewById(ViewIds.callButton);
        callButton.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        callButton.setOnClickListener(this);

        View mapButton = rootView.findViewById(ViewIds.mapButton);
        // Hidden without coordinates, which keeps the coordinate reads in onClick from meeting
        // null.
        mapButton.setVisibility(coordinates == null ? View.GONE : View.VISIBLE);
        mapButton.setOnClickListener(this);

        CheckBox favoriteBox = rootView.findViewById(ViewIds.favoriteCheckbox);
        // A null primary beneficiary id hides the box and sets no listener, so the session's
        // partners are never edited from here.
        if (AppSession.getInstance().getPrimaryBeneficiaryId() == null) {
            favoriteBox.setVisibility(View.GONE);
        } else {
            favoriteBox.setChecked(AppSession.getInstance().containsPartner(pelviFen));
            favoriteBox.setOnClickListener(this);
        }
    }

    private static void setText(TextView view, String text) {
        // Null and empty text both hide the row; the text is still set first.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private String getPhone() {
        return !TextUtils.isEmpty(pelviFen.getPhone()) ? pelviFen.getPhone()
                : pelviFen.getCoordinates() != null ? pelviFen.getCoordinates().getPhoneNumber() : null;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.callButton) {
            // Logged before the permission check, so the event is counted even when the permission
            // is refused.
            AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Call.getLabel(),
                    "Appeler le professionel");
            checkStoragePermissions(Manifest.permission.CALL_PHONE);
        } else if (viewId == ViewIds.mapButton) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Go.getLabel(),
                    "Aller chez le professionel");
            openMapLocation(pelviFen.getCoordinates().getLatitude(), pelviFen.getCoordinates().getLongitude());
        } else if (viewId == ViewIds.favoriteCheckbox) {
            // The box has already toggled when onClick runs, so isChecked is the new state.
            if (((CheckBox) view).isChecked()) {
                AppSession.getInstance().addPartner(pelviFen);
            } else {
                AppSession.getInstance().removePartner(pelviFen);
            }
            // A detached fragment has no activity; the notification is then skipped while the
            // session change stays.
            Activity activity = getActivity();
            if (activity != null) {
                ((HennerApplication) activity.getApplication()).getPelviFenFavoritesObservable().notifyChange();
            }
        }
    }

    /**
     * CALL_PHONE granted: the partner is called.
     */
    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        try {
            // Any failure, such as no app to handle the call intent, is logged and shown as a
            // toast instead of crashing.
            startActivity(IntentChooser.createCallIntent(getString(ResourceIds2.phone_call_uri, getPhone())));
        } catch (Exception e) {
            Log.e("pelviFenDetailsFragment", e.getMessage(), e);
            Toast.makeText(getContext(), ResourceIds2.call_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (getContext() != null) {
            Toast.makeText(getContext(), ResourceIds2.call_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back to the screen counts again.
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.PelviFenProDetails.getLabel());
    }
}
