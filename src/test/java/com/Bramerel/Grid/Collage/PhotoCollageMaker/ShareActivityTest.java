/*
 * Checks the two share screens and the gallery adapter against real image files written by
 * TestSupport.photo, with native graphics so pixels can be read back. shared clicks a share button
 * and unwraps the chooser to its inner ACTION_SEND intent. pageColour finds the page actually on
 * screen and samples its bitmap. The first test follows one ShareActivity through showing the
 * chosen page, sharing it to four targets, taking an edited image and finishing through Up.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.idle;
import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * Fails the test unless the click started a chooser, then returns the intent wrapped in
     * EXTRA_INTENT.
     */
    private Intent shared(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private int pageColour(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager scrolls by whole page widths, so the visible page is the child whose left
            // edge equals scrollX. With item 1 current on a pager w wide, that is the child at
            // left w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Drawable page = ((ImageView) pager.getChildAt(i)).getDrawable();
                // Pixel (1, 1) lies inside the solid fill of a 20 by 20 test photo. The cast
                // requires Glide to have set the drawable.
                return ((GlideBitmapDrawable) page).getBitmap().getPixel(1, 1);
            }
        }
        // 0 equals Color.TRANSPARENT, so when no page matches, a colour assert fails instead of
        // the method throwing.
        return 0;
    }

    @Test
    public void sharesThePageOnScreenAndTakesAnEditedImage() throws Exception {
        String first = photo("first.png", Color.RED, 20, 20);
        String second = photo("second.png", Color.GREEN, 20, 20);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("FilePathStrings", new String[]{first, second})
                .putExtra("FileNameStrings", new String[]{"first.png", "second.png"})
                .putExtra("current", 1)).setup();
        ShareActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // Glide decodes off the main thread, and idle gives it time before the pixel check.
        idle();
        assertEquals(Color.GREEN, pageColour(pager));

        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more};
        // null for the last button: the generic share is expected to name no package.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            Intent send = shared(activity, buttons[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            // Every target gets the file URI of the page on screen, the second photo, not the
            // first.
            assertEquals(Uri.fromFile(new File(second)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        String edited = photo("edited.png", Color.BLUE, 20, 20);
        // ImageUri carries a file URI as a string. The pause and resume that follow come before
        // the check that the page now shows the blue edited image.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(new File(edited)).toString()));
        controller.pause().resume();
        idle();
        assertEquals(Color.BLUE, pageColour(pager));

        // Up navigation through android.R.id.home should finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleShareShowsAndSharesTheNewImage() throws Exception {
        String image = photo("new.png");
        ShareActivitySingle activity = Robolectric.buildActivity(ShareActivitySingle.class,
                new Intent().putExtra("ImagePath", image)).setup().get();
        // The single-image screen pages over just the one file passed as ImagePath.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        Intent send = shared(activity, R.id.more);
        assertNull(send.getPackage());
        assertEquals(Uri.fromFile(new File(image)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void galleryAdapterShowsEachFileWithItsNameAndPath() throws Exception {
        String path = photo("grid.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(activity);
        activity.setContentView(grid);
        // Name and path arrays are parallel: entry i of one belongs with entry i of the other.
        grid.setAdapter(new GalleryImageAdapter(activity, new String[]{path}, new String[]{"grid.png"}));
        // Lets the grid lay out its one child and the loader set the thumbnail.
        idle();
        assertEquals(1, grid.getChildCount());
        assertEquals("grid.png", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals(path, ((TextView) grid.getChildAt(0).findViewById(R.id.txt_path)).getText().toString());
        assertTrue(((ImageView) grid.getChildAt(0).findViewById(R.id.img_theme)).getDrawable() != null);
    }
}
