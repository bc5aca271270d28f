package fr.henner;

import static fr.henner.HennerNetApiTest.MEMBER;
import static fr.henner.HennerNetApiTest.PASSWORD;
import static fr.henner.HennerNetApiTest.api;
import static fr.henner.HennerNetApiTest.call;
import static fr.henner.HennerNetApiTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A change stored by the stand-in server and read back through the app's network layer: a password changed
 * with HennerNetApi.changePassword is the one the next log-in needs. Own class: the server reset before and after.
 */
@RunWith(RobolectricTestRunner.class)
public class HennerNetPasswordChangeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Member.resetServer();
    }

    /** The other classes read the data file's password again. */
    @AfterClass
    public static void stopServer() throws Exception {
        Member.resetServer();
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        HennerNetApiTest.screen();
        assertNotNull(login(MEMBER, PASSWORD).result);

        HennerNetApiTest.Outcome<String> refused = call(cb -> api().changePassword("Other-Password-3!", "Not-Mine-1!", cb));
        assertNull(refused.result);
        assertEquals(-110, refused.code);

        String newPassword = "New-Password-2!";
        HennerNetApiTest.Outcome<String> changed = call(cb -> api().changePassword(newPassword, PASSWORD, cb));
        assertNotNull("error " + changed.code + " " + changed.message, changed.result);

        assertEquals(-110, login(MEMBER, PASSWORD).code);
        HennerNetApiTest.Outcome<?> again = login(MEMBER, newPassword);
        assertNotNull("error " + again.code + " " + again.message, again.result);
    }
}
