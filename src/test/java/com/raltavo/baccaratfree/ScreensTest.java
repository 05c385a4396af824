/*
 * Launches MainActivity from the package's launch intent and checks each window and link it opens:
 * the banner at start, help, exit, upgrade, the store and the group page. Robolectric records
 * started activities rather than showing them, so open() pops the intent main started last, checks
 * its class and builds that activity from it. assertFinishes() then clicks a view and expects the
 * activity to be finishing.
 */
package com.raltavo.baccaratfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start, and the screens and links that the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE = "details?id=com.raltavo.millionbaccarat";
    private MainActivity main;

    @Before
    public void setUp() {
        // Resolving the launch intent through the package manager checks that the manifest makes
        // MainActivity the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raltavo.baccaratfree");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startShowsBothBoardsWithTheBannerOnTopAndItsCloseIconDismissesIt() {
        assertEquals("1", ((TextView) main.findViewById(R.id.Tvi)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.Tvj)).getText().toString());
        assertNotNull(main.findViewById(R.id.sc1_60));
        assertNotNull(main.findViewById(R.id.sc2_60));
        // The banner is the activity main started during setup.
        assertFinishes(open(Banner.class), R.id.close);
    }

    @Test
    public void helpShowsItsStepsAndImagesAndCloses() {
        main.findViewById(R.id.help).performClick();
        HelpAct help = open(HelpAct.class);
        assertEquals(main.getString(R.string.help_step3), ((TextView) help.findViewById(R.id.step3)).getText().toString());
        assertTrue(help.findViewById(R.id.help4) instanceof ImageView);
        assertFinishes(help, R.id.close);
    }

    @Test
    public void exitOpensFromBackKeyAndCloseIconAndEachOfItsButtonsFinishesIt() {
        // Back returns true, consumed by main, and starts the exit window.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFinishes(open(Exit.class), R.id.no);
        // Reopening Exit through main's close icon checks that close and yes each finish it, as no
        // did.
        for (int view : new int[] {R.id.close, R.id.yes}) {
            main.findViewById(R.id.close).performClick();
            assertFinishes(open(Exit.class), view);
        }
    }

    @Test
    public void memberOpensUpgradeWhoseButtonOpensTheStore() {
        main.findViewById(R.id.member).performClick();
        Upgrade upgrade = open(Upgrade.class);
        upgrade.findViewById(R.id.upgrade).performClick();
        // Robolectric by default does not check for a receiving activity, so the store app's
        // market URI is started.
        assertEquals("market://" + STORE, shadowOf(upgrade).getNextStartedActivity().getDataString());
        assertFinishes(upgrade, R.id.close);
    }

    @Test
    public void joinUsOpensTheStoreAppOrElseTheStorePage() {
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.joinus).performClick();
        assertEquals("market://" + STORE, shadow.getNextStartedActivity().getDataString());

        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        // startActivity now throws ActivityNotFoundException when no activity resolves an intent,
        // so the market URI fails and the https page is started, resolved by the browser
        // registered above with the default category and https scheme.
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.joinus).performClick();
        assertEquals("https://play.google.com/store/apps/" + STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void facebookOpensTheGroupPage() {
        main.findViewById(R.id.facebook).performClick();
        assertEquals("https://www.facebook.com/groups/example-group/",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Starts the activity that main started last, which must be of the given class. */
    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call reads the one started
        // before.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertFinishes(Activity activity, int view) {
        activity.findViewById(view).performClick();
        // isFinishing turns true once finish has been called.
        assertTrue(activity.isFinishing());
    }
}
