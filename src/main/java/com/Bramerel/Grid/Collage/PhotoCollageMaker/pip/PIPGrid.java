package com.Bramerel.Grid.Collage.PhotoCollageMaker.pip;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.collage.OneCollageGrid;

/**
 * Picture-in-picture frames: the one-photo frames whose OneCollageFrame.WantBackground entry is
 * true, where the photo sits over a blurred copy of itself.
 */
public class PIPGrid extends OneCollageGrid {
    public PIPGrid() {
        frames = new int[]{0, 1, 4, 7};
    }
}
