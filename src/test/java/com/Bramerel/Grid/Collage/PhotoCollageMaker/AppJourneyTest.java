/*
 * Robolectric test that walks from the main menu to the share screen. Each screen is started from
 * the intent the previous one recorded, not built directly. It relies on TestSupport helpers to
 * place a photo, let pending work run and reset image-loading state, and on FrameGridTest to
 * answer the photo picker.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.idle;
import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.FrameGridTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From the start to a shared one-photo collage, following each screen's own intents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppJourneyTest {
    @After
    public void resetPicasso() throws Exception {
        TestSupport.resetPicasso();
    }

    private static Activity follow(Intent intent) throws Exception {
        // Resolves the intent's target class by name and builds it with that same intent, so
        // extras such as Position and Path reach it. setup() drives the activity through creation
        // to the resumed state.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void oneFrameFromTheMenuToTheShareScreen() throws Exception {
        photo("holiday.jpg");
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((RecyclerView) menu.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity frames = follow(shadowOf(menu).getNextStartedActivity());
        ((GridView) frames.findViewById(R.id.grid)).performItemClick(null, 4, 4);
        FrameGridTest.pickFirstPhoto();
        Activity editor = follow(shadowOf(frames).getNextStartedActivity());
        // Lets the editor's pending work finish before saving.
        idle();
        shadowOf(editor).clickMenuItem(R.id.save);
        Activity share = follow(shadowOf(editor).getNextStartedActivity());
        assertEquals(ShareActivitySingle.class, share.getClass());
        // A single page shows the share screen paged through only the one saved image, by the
        // route ShareActivitySingle sets up.
        assertEquals(1, ((ViewPager) share.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
