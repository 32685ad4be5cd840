/*
 * Tests the frame and collage screens. A tap on a frame or cell starts the photo picker.
 * pickFirstPhoto builds that picker from the recorded intent and chooses its first photo, after
 * which the screen either starts an editor or fills the cell. pickForFrame chains these steps for
 * a frame screen and returns the editor intent. The last test saves a three-photo collage, then
 * checks the written JPEG, the media scan broadcast, the share screen launch and that the grid
 * finishes.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.idle;
import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.ShareActivitySingle;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameGridTest {

    /** Picks the first photo in the picker that the last tap opened. */
    public static void pickFirstPhoto() {
        // Read from the application shadow, so the picker is found whichever activity started it.
        // The intent is taken off the queue.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(PhotoSelectActivity.class, picker).setup().get();
        // The picker's photo grid is the first child of its content view.
        GridView photos = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // With a null view, the item listener has to work from the position alone. Position 0 is
        // the picker's first photo.
        photos.performItemClick(null, 0, 0);
    }

    private Intent pickForFrame(Class<? extends OneCollageGrid> screen, int item) {
        OneCollageGrid grid = Robolectric.buildActivity(screen).setup().get();
        GridView frames = (GridView) grid.findViewById(R.id.grid);
        // The frame index is passed as both position and id.
        frames.performItemClick(null, item, item);
        pickFirstPhoto();
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void oneFrameOpensTheEditorWithThePickedPhoto() throws Exception {
        String path = photo("one.jpg");
        // Position carries the frame index and Path carries the picked photo's absolute path to
        // the editor.
        Intent editor = pickForFrame(OneCollageGrid.class, 2);
        assertEquals(OneCollageFrame.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("Position", -1));
        assertEquals(path, editor.getStringExtra("Path"));
    }

    @Test
    public void pipFrameOffersOnlyTheFramesWithABackground() throws Exception {
        photo("pip.jpg");
        PIPGrid grid = Robolectric.buildActivity(PIPGrid.class).setup().get();
        // PIP lists 4 frames, yet picking the fourth, index 3, sends Position 7. The shown list is
        // therefore a subset mapped onto the editor's frame numbers.
        assertEquals(4, ((GridView) grid.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals(7, pickForFrame(PIPGrid.class, 3).getIntExtra("Position", -1));
    }

    @Test
    public void pickerFailureShowsItsMessage() {
        OneCollageGrid grid = Robolectric.buildActivity(OneCollageGrid.class).setup().get();
        ((GridView) grid.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        assertEquals("No photo found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collageScreensNameTheirPhotoCounts() {
        Class<?>[] screens = {TwoCollageGrid.class, ThreeCollageGrid.class, FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        for (int i = 0; i < screens.length; i++) {
            CollageGrid grid = (CollageGrid) Robolectric.buildActivity(screens[i].asSubclass(CollageGrid.class)).setup().get();
            // The screens run from two to six photos in order, so entry i must have i + 2 cells:
            // TwoCollageGrid has 2 and SixCollageGrid has 6.
            assertEquals(i + 2, grid.cells.length);
        }
    }

    @Test
    public void collageCellTakesThePickedPhotoAndSaveWritesTheJpeg() throws Exception {
        photo("cell.jpg");
        CollageGrid grid = Robolectric.buildActivity(ThreeCollageGrid.class).setup().get();
        grid.cells[1].performClick();
        pickFirstPhoto();
        // Image loading runs in the background, and idle lets it set the cell's drawable.
        idle();
        assertNotNull(grid.cells[1].getDrawable());

        shadowOf(grid).clickMenuItem(R.id.save);
        Intent share = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        // The file lands directly in the root of external storage, named with the app name as
        // prefix.
        assertEquals(Environment.getExternalStorageDirectory(), saved.getParentFile());
        assertTrue(saved.getName().startsWith(grid.getString(R.string.app_name)));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG matches the collage view's size, so the view is written at its own resolution.
        assertEquals(grid.collage.getWidth(), jpeg.getWidth());
        assertEquals(grid.collage.getHeight(), jpeg.getHeight());
        // The scan request must be the application's first broadcast.
        Intent scan = shadowOf(grid.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertTrue(grid.isFinishing());
    }
}
