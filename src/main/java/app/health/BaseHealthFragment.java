/*
 * Base for the health screens. It initialises UserPrefs before subclasses read stored health data,
 * then triggers each subclass's setUpViews once the view exists. It also offers loadAllergies to
 * parse the stored allergy JSON with LoganSquare, and holds the item-type string subclasses use to
 * label analytics events.
 */
package app.health;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.health.Allergy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.attachment.BaseRefundFragment;
import app.core.settings.UserPrefs;

public abstract class BaseHealthFragment extends BaseRefundFragment {

    private String itemType;

    /**
     * Never returns null: missing stored data, a null parse result or an IOException each yield a
     * new empty ArrayList, and the exception is logged under the subclass's simple name.
     */
    List<Allergy> loadAllergies() {
        // get all allergies
        List<Allergy> allergies;
        try {
            // get current allergies map
            allergies = UserPrefs.getHealthAllergies() == null ? new ArrayList<>() :
                    LoganSquare.parseList(UserPrefs.getHealthAllergies(), Allergy.class);

            if (allergies == null) {
                allergies = new ArrayList<>();
            }
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
            allergies = new ArrayList<>();
        }

        return allergies;
    }

    @Override
    public void onResume() {
        super.onResume();
        // UserPrefs is re-initialised with a null second argument on every resume, not only at
        // view creation. InsuranceCardFragment re-inits it with a beneficiary-keyed second
        // argument, so the state may differ by the time this fragment returns.
        UserPrefs.init(getContext(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // UserPrefs.init must come before setUpViews, because subclasses read stored allergies,
        // treatments or vaccines from UserPrefs while building their lists.
        UserPrefs.init(getContext(), null);
        setUpViews();
    }

    public abstract void setUpViews();

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

}
