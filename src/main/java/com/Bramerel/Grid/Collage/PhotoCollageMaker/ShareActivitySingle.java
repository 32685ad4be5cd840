package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.os.Bundle;

/**
 * Share screen for one newly saved image, given as "ImagePath". An empty "FilePathStrings" is
 * supplied, so ShareActivity's "ImagePath" branch pages through that image alone.
 */
public class ShareActivitySingle extends ShareActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("FilePathStrings", new String[0]);
        super.onCreate(savedInstanceState);
    }
}
