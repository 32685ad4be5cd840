package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

/**
 * A collage of 4 photos.
 */
public class FourCollageGrid extends CollageGrid {
    public FourCollageGrid() {
        super(4);
    }
}
