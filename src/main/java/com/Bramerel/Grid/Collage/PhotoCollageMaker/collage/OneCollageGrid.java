/*
 * Lists frames as "Frame n" labels in a GridView. The tapped frame's index travels through the
 * photo picker as its request code, so the success callback can start OneCollageFrame with that
 * index and the picked photo's path. Subclasses such as PIPGrid narrow the choice by replacing
 * frames in their constructor, which runs before onCreate reads it. openGallery is shared with
 * CollageGrid and reinitialises the picker library each time before opening it.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.gellery_action.GlideImageLoader;
import com.Bramerel.Grid.Collage.PhotoCollageMaker.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

/**
 * Grid of the one-photo frames. Tapping frame i opens the photo picker, and the picked photo
 * opens OneCollageFrame with "Position" i and "Path" of the photo.
 */
public class OneCollageGrid extends AppCompatActivity {
    /** Frame indexes offered, in OneCollageFrame.mLayoutFrame's order. */
    protected int[] frames = {0, 1, 2, 3, 4, 5, 6, 7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_grid);
        ((Toolbar) findViewById(R.id.tool_bar)).setTitle(getTitle());
        // Labels are one-based, so frame index 4 shows as "Frame 5".
        String[] names = new String[frames.length];
        for (int i = 0; i < frames.length; i++) {
            names[i] = "Frame " + (frames[i] + 1);
        }
        GridView grid = (GridView) findViewById(R.id.grid);
        // Label positions line up with frames, so grid position p maps back to frames[p].
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The frame index travels as the request code.
                openGallery(OneCollageGrid.this, frames[position], new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // reqeustCode is the frame index sent when the picker opened. For example,
                        // tapping PIPGrid's third label delivers 4 as Position, not 2.
                        startActivity(new Intent(OneCollageGrid.this, OneCollageFrame.class)
                                .putExtra("Position", reqeustCode)
                                .putExtra("Path", resultList.get(0).getPhotoPath()));
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        // On failure the picker's message is shown as a toast and no editor
                        // starts.
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /** Opens the photo picker with the Glide loader and scroll listener that OneCollageFrame uses. */
    static void openGallery(Context context, int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        // Built once with default options and passed both to init and to the open call, so the two
        // use the same config.
        FunctionConfig functionConfig = new FunctionConfig.Builder().build();
        // The library's config gets the application context rather than the activity.
        GalleryFinal.init(new CoreConfig.Builder(context.getApplicationContext(), new GlideImageLoader(), new ThemeConfig.Builder().build())
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .build());
        // Opens the picker in single-selection mode; both callers read only element 0 of the
        // result list.
        GalleryFinal.openGallerySingle(requestCode, functionConfig, callback);
    }
}
