package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Resource ids written as numbers in the code name the resources their users show (no job test tells
 * another drawable apart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceHoldersTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.henner.R.style.AppTheme);

    @Test
    public void numericIdsWrittenInTheCodeLoadTheDrawablesTheyShow() {
        // fr AuthentActivity's toolbar icon and fr MainActivity's first tab icon, written as numbers
        assertEquals("ic_toolbar_legal_documents", context.getResources().getResourceEntryName(2131230959));
        assertNotNull(ContextCompat.getDrawable(context, 2131230959));
        assertEquals("ic_tab_home_selected", context.getResources().getResourceEntryName(0x7f080152));
        assertNotNull(ContextCompat.getDrawable(context, 0x7f080152));
    }
}
