package fr.henner;

import static fr.henner.EclaimsTest.clickText;
import static fr.henner.EclaimsTest.loggedIn;
import static fr.henner.EclaimsTest.server;
import static fr.henner.EclaimsTest.settle;
import static fr.henner.EclaimsTest.texts;
import static fr.henner.EclaimsTest.top;
import static fr.henner.EclaimsTest.view;
import static fr.henner.EclaimsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "My demands" and the messages with the insurer, as a logged-in member runs them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {

    /** The dashboard's "demands" tile opens My demands. */
    static Fragment myDemands(FragmentActivity activity) throws Exception {
        View tile = (View) view(activity, ViewIds.messagesCountText).getParent();
        System.out.println("TILE " + tile + " " + tile.isClickable() + " " + tile.getParent());
        tile.performClick();
        waitFor("My demands", () -> top(activity) != null);
        System.out.println("TOP " + top(activity));
        settle();
        return top(activity);
    }

    /** Every form file a demand type names is in the assets and loads into the app's form model. */
    @Test
    public void everyDemandFormTheCodeNamesLoads() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        java.util.List<String> broken = new java.util.ArrayList<>();
        for (app.model.demands.DemandType type : app.model.demands.DemandType.values()) {
            String file = type.getFormFile();
            if (file.endsWith(".json") && app.core.settings.JsonAssetReader.read(
                    com.selvivan.henner.core.models.forms.FormRoot.class, "forms/" + file) == null) {
                broken.add(file);
            }
        }
        assertEquals(List.of(), broken);
    }

    @Test
    public void explore() throws Exception {
        MainActivity activity = loggedIn();
        Fragment home = myDemands(activity);
        System.out.println("TEXTS " + texts(activity));
        for (String category : List.of("Gérer mon contrat", "Devis", "Aide à l'hospitalisation", "Autres demandes", "Nouveau message", "1 message non lu")) {
            clickText(activity, category);
            settle();
            System.out.println("TOP " + top(activity) + " TEXTS " + texts(activity));
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
    }
}
