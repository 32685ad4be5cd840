/*
 * Asks the package manager for the launch intent instead of naming a class, so the test follows
 * whatever the manifest marks as launcher. It renders the decor view into a PNG and prints the
 * visible texts before checking the menu list. The screenshot needs native graphics and a target
 * folder in the working directory. collectTexts walks the view tree depth first to build the
 * printout.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity, saves its screen as target/start-screen.png
 * and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void launcherShowsTheNineMenuEntries() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher, which would make the next line throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // After setup the decor view already has its size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Fails if target does not exist in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " (target/start-screen.png):\n" + texts);
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(9, menu.getAdapter().getItemCount());
        // A child count of 9 means all nine rows are laid out at once on the test screen, not
        // merely held by the adapter.
        assertEquals(9, menu.getChildCount());
    }

    static void collectTexts(View view, StringBuilder texts) {
        // A TextView that is not shown falls to the ViewGroup branch, which it never matches, so
        // it adds nothing. isShown also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown()) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
