/*
 * Base activity for the multi-photo collages; subclasses only fix count through the protected
 * constructor. onCreate builds the grid inside the collage LinearLayout. A tap on a cell opens the
 * single-photo picker with the cell's index as the request code, and the callback loads the picked
 * file into cells[requestCode]. Save renders the collage to a bitmap, writes a timestamped JPEG to
 * external storage, asks the media scanner to index it, then hands the path to ShareActivitySingle
 * and finishes.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.ShareActivitySingle;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A collage of count photos in a plain grid of cells, two to a row. Tapping a cell picks its photo;
 * Save writes the collage as OneCollageFrame.saveimage does and opens the share screen.
 */
public class CollageGrid extends AppCompatActivity {
    /**
     * Android creates activities through a no-argument constructor, and CollageGrid has none, so
     * only its subclasses can be launched.
     */
    private final int count;
    LinearLayout collage;
    /**
     * Looked up by the request code in the picker callback, so a cell's array index and its
     * request code must stay the same number.
     */
    ImageView[] cells;

    protected CollageGrid(int count) {
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_grid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        collage = (LinearLayout) findViewById(R.id.collage);
        cells = new ImageView[count];
        // Stays null until i = 0 creates the first row.
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Each even index opens a new row. For count 5 this gives rows of 2, 2 and 1, and the
            // last cell spans the full width because it is that row's only weight-1 child.
            if (i % 2 == 0) {
                row = new LinearLayout(this);
                // Height 0 with weight 1 shares the collage's height equally among the rows.
                collage.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // A final copy so the anonymous listener can capture this loop's index.
            final int cell = i;
            cells[i] = new ImageView(this);
            cells[i].setBackgroundColor(0xFFBDBDBD);
            cells[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            cells[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cell index travels as the request code.
                    OneCollageGrid.openGallery(CollageGrid.this, cell, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first picked photo is used, and it is loaded into the cell
                            // whose index came back as the request code.
                            Glide.with(CollageGrid.this).load(new File(resultList.get(0).getPhotoPath())).into(cells[reqeustCode]);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // Width 0 with weight 1 splits the row's width evenly among its cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 2, 2, 2);
            row.addView(cells[i], params);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveimage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveimage() {
        try {
            // Uses the collage's laid-out size, so saving only works after the layout pass has
            // given it a non-zero width and height.
            Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the rows and cells as they appear on screen, including the grey cell
            // backgrounds and the margin gaps.
            collage.draw(new Canvas(bitmap));
            // The yyyy-MM-dd_HH-mm-ss pattern makes names unique to the second, so two saves
            // within the same second target the same file.
            String FileName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".jpeg";
            // The app name and the timestamp are joined with no separator, so the file sits in the
            // storage root under a name made of the app name followed by the timestamp.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + FileName;
            FileOutputStream output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // The file is closed before the scan broadcast, so the scanner sees the complete file.
            output.close();
            File file = new File(path);
            // Asks the media scanner to index the new file so that galleries list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(file)));
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // ShareActivitySingle receives only ImagePath; finish() then takes this editor off the
            // back stack.
            startActivity(new Intent(getApplicationContext(), ShareActivitySingle.class).putExtra("ImagePath", path));
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
