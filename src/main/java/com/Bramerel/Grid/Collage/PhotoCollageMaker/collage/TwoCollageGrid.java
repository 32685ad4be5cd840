package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

/**
 * A collage of 2 photos.
 */
public class TwoCollageGrid extends CollageGrid {
    public TwoCollageGrid() {
        super(2);
    }
}
