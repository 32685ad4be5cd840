package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

/**
 * A collage of 6 photos.
 */
public class SixCollageGrid extends CollageGrid {
    public SixCollageGrid() {
        super(6);
    }
}
