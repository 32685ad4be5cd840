/*
 * Drives the main menu activity under Robolectric. Each test gets a fresh activity from start,
 * clicks a view or a list entry, and reads the intent that the shadow recorded as the next started
 * activity. tap brings a list position on screen, binds it by idling the main looper, then clicks
 * it. The tests rely on these list positions: 0 opens PIPGrid, 1 to 6 open the collage grids, 7 is
 * the rate link and 8 is the more-apps link. They also rely on the activity's adscounter field.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.FiveCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.FourCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.OneCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.SixCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.ThreeCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.TwoCollageGrid;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.pip.PIPGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Rebuilt before every test, so adscounter and the recorded launches start fresh each time.
     */
    MainMenuActivity menu;

    @Before
    public void start() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private Intent tap(int position) {
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // Without idling, the holder for a position just scrolled to may not be bound yet, and
        // findViewHolderForAdapterPosition would return null, so the click would throw.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so consecutive
        // taps do not see each other's launches.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void policyDialogLoadsThePolicyUrlAndCloses() {
        menu.findViewById(R.id.policy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = (WebView) dialog.findViewById(R.id.wb_webview);
        assertEquals(menu.getString(R.string.policy_url), shadowOf(webView).getLastLoadedUrl());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void entriesZeroToSixOpenTheirScreens() {
        // Index i in this array is the list position expected to open that screen.
        Class<?>[] screens = {PIPGrid.class, OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
                FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), tap(i).getComponent().getClassName());
        }
    }

    @Test
    public void everyThirdLaunchTriesTheAdAndResetsTheCounter() {
        tap(1);
        tap(1);
        // Two launches leave the counter at 3, so it starts at 1 and gains one per launch.
        assertEquals(3, menu.adscounter);
        // No ad loads here: the third launch opens the screen at once and the count restarts.
        assertEquals(OneCollageGrid.class.getName(), tap(1).getComponent().getClassName());
        assertEquals(1, menu.adscounter);
    }

    @Test
    public void rateUsFallsBackToTheWebLink() {
        // The first tap yields the market URI while unresolved starts are still allowed.
        // checkActivities(true) then makes unresolvable intents fail, and only the http link is
        // registered, so the second tap must fall back to it.
        assertEquals("market://details?id=" + menu.getPackageName(), tap(7).getData().toString());
        shadowOf(menu.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        assertEquals(web.getData(), tap(7).getData());
    }

    @Test
    public void moreAppOpensTheSeeMoreAppLink() {
        assertEquals(menu.getString(R.string.see_more_app), tap(8).getData().toString());
    }
}
