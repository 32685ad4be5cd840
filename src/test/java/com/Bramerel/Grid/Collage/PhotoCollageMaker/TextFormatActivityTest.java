/*
 * Exercises the text entry screen: typing a text, choosing a colour through the dialog fragment
 * tagged c, and pressing done. Done should return the text rendered to PNG bytes under the Bitmap
 * extra. An empty text must be refused with a toast. The field initialiser builds a new activity
 * for each test, because JUnit creates one test instance per method.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFormatActivityTest {
    TextFormatActivity activity = Robolectric.buildActivity(TextFormatActivity.class).setup().get();

    @Test
    public void doneReturnsTheTextDrawnInThePickedColour() {
        ((EditText) activity.findViewById(R.id.text)).setText("Hello");
        activity.findViewById(R.id.colour).performClick();
        // The colour picker is a fragment, and idling commits it so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout sliders = (LinearLayout) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("c")).getView();
        ((SeekBar) sliders.getChildAt(2)).setProgress(255);
        // The last child of the slider layout is the confirm control.
        sliders.getChildAt(sliders.getChildCount() - 1).performClick();
        activity.findViewById(R.id.done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] png = shadowOf(activity).getResultIntent().getByteArrayExtra("Bitmap");
        Bitmap text = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The corner stays transparent, so the text is drawn on a clear background, not a filled
        // one.
        assertEquals(Color.TRANSPARENT, text.getPixel(0, 0));
        boolean green = false;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                // Anti-aliased edges are not pure green, so one exact match anywhere in the image
                // is enough.
                green |= text.getPixel(x, y) == Color.GREEN;
            }
        }
        assertTrue(green);
    }

    @Test
    public void emptyTextIsRefused() {
        activity.findViewById(R.id.done).performClick();
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing());
    }
}
