/*
 * Tests MainActivity's screen-level behaviour: the starting categories screen and its stores,
 * drawer and options-menu navigation, the interstitial shown between screens, the share, more-apps
 * and rate intents, and how back presses close the drawer, leave a list or exit. Most checks read
 * the started intent through nextStarted or the visible fragment's tag.
 */
package org.velrivio.lalochat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheCategoriesScreen() {
        assertEquals("main", activity.getVisibleFragment().getTag());
        for (int id : new int[] {R.id.Islamic, R.id.Kokteal, R.id.Sport, R.id.Technic,
                R.id.Tradment, R.id.Learning, R.id.news}) {
            // Each category button must be shown and laid out with a height above zero, not merely
            // present in the view tree.
            assertTrue(activity.findViewById(id).isShown());
            assertTrue(activity.findViewById(id).getHeight() > 0);
        }
        for (DbHelper store : new DbHelper[] {activity.islamic, activity.kokteal, activity.sport,
                activity.technic, activity.tradment, activity.learning, activity.news}) {
            assertNotNull(store);
        }
    }

    @Test
    public void drawerMainGoesBackToTheCategories() {
        // addyourgroup is an options-menu item, unlike the drawer's addyourself used by the form
        // tests.
        shadowOf(activity).clickMenuItem(R.id.addyourgroup);
        idle(0);
        assertTrue(activity.getVisibleFragment() instanceof DataEntryFragment);
        pickInDrawer(R.id.main);
        assertEquals("main", activity.getVisibleFragment().getTag());
    }

    @Test
    public void interstitialIsShownOnTheWayToTheFormAndTheCategoriesAndLoadedAgain() {
        // With destroy set, MainActivity's close listener ends the process: that shows the close.
        activity.destroy = true;
        shadowOf(activity).clickMenuItem(R.id.addyourgroup);
        // InterstitialAd.show clears its loaded flag and calls onAdClosed at once, so the kill is
        // recorded during the menu click itself.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.destroy);
        // show left it unloaded, so loaded again means a new loadAd followed the close.
        assertTrue(activity.mInterstitialAd.isLoaded());
        // Clears the recorded kill so the next check reflects only the drawer's main action.
        ShadowProcess.clearKilledProcesses();
        activity.destroy = true;
        pickInDrawer(R.id.main);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void sharesTheApp() {
        pickInDrawer(R.id.nav_add);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=org.velrivio.lalochat"));
    }

    @Test
    public void opensMoreApps() {
        pickInDrawer(R.id.nav_list);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void opensTheAppsPageToRateIt() {
        pickInDrawer(R.id.rateapp);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.velrivio.lalochat",
                view.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Back closes the drawer with an animation that advances as the view is drawn, so each
        // pass draws the window and idles 16 ms, up to 100 frames or 1.6 s, until the drawer
        // reports closed.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(Gravity.START); frame++) {
            activity.getWindow().getDecorView().draw(new Canvas(screen));
            idle(16);
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Closing the drawer must use up the press rather than finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromAListReturnsToTheCategories() {
        activity.sport.addGroup(group("back", "https://chat.whatsapp.com/back"));
        click(R.id.Sport);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("قروبات رياضية", toolbar.getTitle());
        // Back from a list must return to the fragment tagged main and restore the main title.
        activity.onBackPressed();
        assertEquals("main", activity.getVisibleFragment().getTag());
        assertEquals("قروبات واتس اب", toolbar.getTitle());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        pickInDrawer(R.id.main);
        // More than two seconds of real time pass before the first press, so that press only shows
        // the toast.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(" اضغط مرة اخرى للخروج", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The categories were reached through the menu, so this press only goes back.
        activity.onBackPressed();
        assertEquals("main", activity.getVisibleFragment().getTag());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes well within two seconds of the toast press and, with nothing left to go
        // back to, finishes the activity and kills the process.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
