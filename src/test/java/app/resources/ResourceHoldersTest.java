package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The holder classes point at the resources their users inflate and read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceHoldersTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.henner.R.style.AppTheme);

    @Test
    public void authenticationLayoutHoldsTheViewsItsActivityLooksUp() {
        View root = LayoutInflater.from(context).inflate(LayoutIds.activityAuthent, null);
        assertTrue(root.findViewById(ViewIds.toolbarAuthent) instanceof Toolbar);
        for (int id : new int[] {ViewIds.frlOverlayCookie, ViewIds.ctvToolbarTitle, ViewIds.crlQuickAccess,
                ViewIds.ivLanguageFlag, ViewIds.frlProgress, ViewIds.ctvBottom, ViewIds.fragmentContainer}) {
            assertNotNull(context.getResources().getResourceEntryName(id), root.findViewById(id));
        }
    }

    @Test
    public void numericIdsWrittenInTheCodeLoadTheDrawablesTheyShow() {
        // fr AuthentActivity's toolbar icon and fr MainActivity's first tab icon, written as numbers
        assertEquals("ic_toolbar_legal_documents", context.getResources().getResourceEntryName(2131230959));
        assertNotNull(ContextCompat.getDrawable(context, 2131230959));
        assertEquals("ic_tab_home_selected", context.getResources().getResourceEntryName(0x7f080152));
        assertNotNull(ContextCompat.getDrawable(context, 0x7f080152));
    }
}
