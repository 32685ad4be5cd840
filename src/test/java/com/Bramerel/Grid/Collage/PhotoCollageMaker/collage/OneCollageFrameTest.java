/*
 * Covers the single-photo editor. open writes a test photo and starts OneCollageFrame with a frame
 * Position and a Path. drawAndIdle then draws the screen repeatedly while running the main looper,
 * so the large-image view and the background loaders finish. Helpers reach into tool strips, the
 * long-press menu and raw touch events. The tests check the working copy at StoredPath, the
 * blurred background, overlays, stickers, the text tool's result, saving and the back dialog.
 * Picasso's static instance is dropped after each test, so every test starts with a new one.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

import static com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.MainMenuActivity;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.ShareActivitySingle;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.TestSupport;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.TextFormatActivity;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.new_sticker.StickerView;
import com.jess.ui.TwoWayGridView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneCollageFrameTest {
    /**
     * Set by open, or directly in a test; every helper acts on it.
     */
    OneCollageFrame editor;

    @After
    public void resetPicasso() throws Exception {
        TestSupport.resetPicasso();
    }

    private void open(int position) throws Exception {
        // The default photo is red and 80 by 60, so later pixel checks can tell it apart from a
        // blue replacement.
        String path = photo("photo.jpg");
        editor = Robolectric.buildActivity(OneCollageFrame.class, new Intent()
                .putExtra("Position", position).putExtra("Path", path)).setup().get();
        drawAndIdle();
    }

    /** SubsamplingScaleImageView loads its image only once it is drawn. */
    private void drawAndIdle() throws Exception {
        View screen = editor.getWindow().getDecorView();
        // The bitmap is only a draw target; its pixels are never read.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // 40 passes of 50 ms looper time plus a 10 ms real sleep give 2 s of simulated time and
        // about 0.4 s of real time for background threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(bitmap));
            Thread.sleep(10);
        }
    }

    @Test
    public void photoIsCopiedShownAndBlurredBehind() throws Exception {
        open(0);
        // The editor works on a copy of the photo at StoredPath, not on the file it was given.
        assertTrue(new File(editor.StoredPath).exists());
        assertEquals(View.VISIBLE, editor.img_main.getVisibility());
        assertTrue(editor.img_main.isImageLoaded());
        // processLout is the loading layer, and it must be hidden once the image is in.
        assertEquals(View.GONE, editor.processLout.getVisibility());
        assertNotNull(((android.widget.ImageView) editor.findViewById(R.id.img_blur)).getDrawable());
    }

    @Test
    public void photoThatCannotBeCopiedEndsTheLoadingAndOffersAPick() throws Exception {
        editor = Robolectric.buildActivity(OneCollageFrame.class, new Intent()
                .putExtra("Position", 0).putExtra("Path", "/missing/photo.jpg")).setup().get();
        drawAndIdle();
        assertEquals(View.GONE, editor.processLout.getVisibility());
        assertEquals(View.VISIBLE, image(R.id.img_main_select).getVisibility());
        // Failure should end the loading layer, show the select button and give this toast.
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
    }

    private ImageView image(int id) {
        return (ImageView) editor.findViewById(id);
    }

    /** Taps entry i of a tool strip. */
    private void tapStrip(int id, int i) {
        ((ViewGroup) ((TwoWayGridView) editor.findViewById(id)).getChildAt(0)).getChildAt(i).performClick();
    }

    private int stripSize(int id) {
        // Follows the same route as tapStrip: the grid's first child holds the entries as its own
        // children.
        return ((ViewGroup) ((TwoWayGridView) editor.findViewById(id)).getChildAt(0)).getChildCount();
    }

    private int resourceOf(ImageView view) {
        // Robolectric records which resource a drawable was created from, so tests can tell which
        // preset was applied.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are relative to whichever view receives the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        if (view == null) {
            // With no view, the event goes through the activity, so x and y are window coordinates
            // and the hierarchy picks the target.
            editor.dispatchTouchEvent(event);
        } else {
            view.dispatchTouchEvent(event);
        }
    }

    /** Long-presses the photo and picks an entry of the menu that comes up; returns the menu's size. */
    private int longPressAndChoose(int item) {
        touch(editor.img_main, MotionEvent.ACTION_DOWN, 10, 10);
        // One second held down is longer than the platform's long-press timeout, so the long click
        // fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(editor.img_main, MotionEvent.ACTION_UP, 10, 10);
        // The long press must have shown an AlertDialog list; the cast fails otherwise.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        int size = menu.getListView().getAdapter().getCount();
        menu.getListView().performItemClick(null, item, item);
        return size;
    }

    private String savedPathIn(Intent share) {
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        return share.getStringExtra("ImagePath");
    }

    @Test
    public void longPressMenuRotatesDeletesAndPicksAgain() throws Exception {
        open(0);
        // A frame with a background gives a menu of 5 entries, and entry 4 rotates the photo by 90
        // degrees.
        assertEquals(5, longPressAndChoose(4));
        assertEquals(90, editor.img_main.getOrientation());
        // Entry 3 removes the photo and brings back the select button.
        longPressAndChoose(3);
        assertEquals(View.GONE, editor.img_main.getVisibility());
        assertEquals(View.VISIBLE, image(R.id.img_main_select).getVisibility());

        // A file that is no photo is refused and the working copy is kept.
        java.nio.file.Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg").toPath(), "no photo".getBytes());
        image(R.id.img_main_select).performClick();
        FrameGridTest.pickFirstPhoto();
        assertEquals("Image not loaded", ShadowToast.getTextOfLatestToast());
        // A red channel above 200 at (20, 20) shows that the red original is still in the working
        // copy after the broken file was refused.
        assertTrue(Color.red(BitmapFactory.decodeFile(editor.StoredPath).getPixel(20, 20)) > 200);

        // A 40 by 40 blue photo, so pixel (20, 20) lies inside it.
        photo("another.jpg", Color.BLUE, 40, 40);
        image(R.id.img_main_select).performClick();
        FrameGridTest.pickFirstPhoto();
        assertEquals(View.VISIBLE, editor.img_main.getVisibility());
        int pixel = BitmapFactory.decodeFile(editor.StoredPath).getPixel(20, 20);
        // JPEG compression shifts colour values, hence thresholds instead of exact colours.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    @Test
    public void frameWithoutBackgroundHasTheShortMenu() throws Exception {
        open(2);
        assertEquals(View.GONE, editor.findViewById(R.id.rlout_background).getVisibility());
        // Frame 2 hides the background layout and has a menu of 4 entries, with rotate at index 3
        // instead of 4.
        assertEquals(4, longPressAndChoose(3));
        assertEquals(90, editor.img_main.getOrientation());
    }

    @Test
    public void setAsBlurBackgroundBlursTheWorkingCopy() throws Exception {
        open(1);
        // Clearing the blur first proves that the drawable found later was set anew by menu entry
        // 2.
        image(R.id.img_blur).setImageDrawable(null);
        longPressAndChoose(2);
        drawAndIdle();
        assertNotNull(image(R.id.img_blur).getDrawable());
    }

    @Test
    public void backgroundToolSetsPresetColourAndGalleryBackgrounds() throws Exception {
        open(0);
        editor.findViewById(R.id.card_view_unselect1).performClick();
        // The background tool shows 4 categories. Category 2 opens an item strip of preset
        // backgrounds.
        assertEquals(4, stripSize(R.id.gridviewForBOSTCatagory));
        tapStrip(R.id.gridviewForBOSTCatagory, 2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gridviewForBOSTItem).getVisibility());
        tapStrip(R.id.gridviewForBOSTItem, 1);
        // Item 1 of that strip puts bg_one_2 on the blur view.
        assertEquals(R.drawable.bg_one_2, resourceOf(image(R.id.img_blur)));
        editor.findViewById(R.id.back).performClick();
        // back leaves the item strip and shows the category strip again.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gridviewForBOSTCatagory).getVisibility());

        tapStrip(R.id.gridviewForBOSTCatagory, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) editor.getFragmentManager().findFragmentByTag("d");
        LinearLayout sliders = (LinearLayout) picker.getView();
        ((SeekBar) sliders.getChildAt(1)).setProgress(255);
        sliders.getChildAt(sliders.getChildCount() - 1).performClick();
        assertEquals(Color.RED, ((ColorDrawable) image(R.id.img_blur).getBackground()).getColor());
        // ColorSelected records that a plain colour is now the background.
        assertTrue(editor.ColorSelected);

        tapStrip(R.id.gridviewForBOSTCatagory, 0);
        FrameGridTest.pickFirstPhoto();
        // Cleared before idling, so the non-null check sees the blur of the newly picked photo.
        image(R.id.img_blur).setImageDrawable(null);
        drawAndIdle();
        assertNotNull(image(R.id.img_blur).getDrawable());
        // Choosing a gallery background clears the colour flag again.
        assertTrue(!editor.ColorSelected);
    }

    @Test
    public void overlayToolSetsNoneOrAPresetOverlay() throws Exception {
        open(0);
        editor.findViewById(R.id.card_view_unselect2).performClick();
        tapStrip(R.id.gridviewForBOSTCatagory, 0);
        // Category 0 of the overlay tool puts the none drawable on the Overlay view.
        assertEquals(R.drawable.none, resourceOf(image(R.id.Overlay)));
        tapStrip(R.id.gridviewForBOSTCatagory, 2);
        tapStrip(R.id.gridviewForBOSTItem, 2);
        // Category 2, item 2 applies overlay_3.
        assertEquals(R.drawable.overlay_3, resourceOf(image(R.id.Overlay)));
    }

    @Test
    public void stickerIsAddedFocusedByTouchAndDeletedByItsHandle() throws Exception {
        open(0);
        editor.findViewById(R.id.card_view_unselect3).performClick();
        // In the sticker tool, category 1, item 0 adds one sticker both to mStickers and to
        // StickerLayout.
        tapStrip(R.id.gridviewForBOSTCatagory, 1);
        tapStrip(R.id.gridviewForBOSTItem, 0);
        drawAndIdle();
        StickerView sticker = editor.mStickers.get(0);
        assertEquals(1, editor.StickerLayout.getChildCount());

        // Tapping the background layer must take focus off the sticker.
        editor.findViewById(R.id.BackgroundBlurLayer).performClick();
        assertTrue(!sticker.isFocusable());
        RectF rect = sticker.getContentRect();
        int[] at = new int[2];
        editor.StickerLayout.getLocationInWindow(at);
        // getContentRect is in the sticker layout's space. Adding the layout's window offset turns
        // it into the window coordinates that activity dispatch expects.
        touch(null, MotionEvent.ACTION_DOWN, at[0] + rect.centerX(), at[1] + rect.centerY());
        touch(null, MotionEvent.ACTION_UP, at[0] + rect.centerX(), at[1] + rect.centerY());
        assertTrue(sticker.isFocusable());

        // One finger drags it; the bottom-right handle scales it.
        touch(sticker, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        // A 10 px move to the right must shift the left edge by exactly 10.
        touch(sticker, MotionEvent.ACTION_MOVE, rect.centerX() + 10, rect.centerY());
        touch(sticker, MotionEvent.ACTION_UP, rect.centerX() + 10, rect.centerY());
        assertEquals(rect.left + 10, sticker.getContentRect().left, 0.01);
        rect = sticker.getContentRect();
        // The bottom-right corner is the scale handle. The touch moves from half the size away
        // from the centre to the full size away, so a centre-based scale of 2 is expected: a
        // sticker 100 wide becomes 200.
        touch(sticker, MotionEvent.ACTION_DOWN, rect.right, rect.bottom);
        touch(sticker, MotionEvent.ACTION_MOVE, rect.right + rect.width() / 2, rect.bottom + rect.height() / 2);
        touch(sticker, MotionEvent.ACTION_UP, rect.right + rect.width() / 2, rect.bottom + rect.height() / 2);
        assertEquals(rect.width() * 2, sticker.getContentRect().width(), 0.5);
        rect = sticker.getContentRect();

        // The top-left corner of the focused sticker is its delete handle. Tapping it must remove
        // both the view and the list entry.
        touch(null, MotionEvent.ACTION_DOWN, at[0] + rect.left, at[1] + rect.top);
        touch(null, MotionEvent.ACTION_UP, at[0] + rect.left, at[1] + rect.top);
        assertEquals(0, editor.StickerLayout.getChildCount());
        assertTrue(editor.mStickers.isEmpty());
    }

    @Test
    public void textToolResultBecomesASticker() throws Exception {
        open(0);
        editor.findViewById(R.id.card_view_unselect4).performClick();
        drawAndIdle();
        // The text tool starts TextFormatActivity for a result.
        Intent text = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Returns a 30 by 10 PNG under the same Bitmap key that TextFormatActivity uses for its
        // result.
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        assertEquals(1, editor.mStickers.size());
        // The sticker built from the text is the same object in the list and in the layout.
        assertEquals(editor.mStickers.get(0), editor.StickerLayout.getChildAt(0));
    }

    @Test
    public void saveWritesTheCollageAndOpensTheShareScreen() throws Exception {
        open(0);
        shadowOf(editor).clickMenuItem(R.id.save);
        File saved = new File(savedPathIn(shadowOf(editor).getNextStartedActivity()));
        assertTrue(saved.getName().startsWith(editor.getString(R.string.app_name)));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG matches rlout_full_img's size, so the whole frame area is what gets written.
        assertEquals(editor.rlout_full_img.getWidth(), jpeg.getWidth());
        assertEquals(editor.rlout_full_img.getHeight(), jpeg.getHeight());
        assertEquals("Image Saved in " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(editor.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backDialogSavesThenShares() throws Exception {
        open(0);
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The first confirm saves and turns the dialog into a success alert.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        // The second confirm opens the share screen with the saved file.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(new File(savedPathIn(shadowOf(editor).getNextStartedActivity())).exists());
    }

    @Test
    public void backDialogSaveThatCannotWriteStaysOnTheDialog() throws Exception {
        open(0);
        // Folders under the names of the next seconds' saves make the output impossible to open.
        for (int s = 0; s < 5; s++) {
            // Save names are the app name, a timestamp to the second and .jpeg, as these folders
            // assume. Covering five seconds ahead keeps the clash even if the clock ticks over
            // before the save.
            String stamp = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new java.util.Date(System.currentTimeMillis() + s * 1000));
            new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name) + stamp + ".jpeg").mkdirs();
        }
        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // A failed save turns the alert into a warning and leaves it open.
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backDialogExitLeavesForTheMenu() throws Exception {
        open(0);
        editor.onBackPressed();
        // Cancel is the exit choice: it must start the main menu and finish the editor.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
