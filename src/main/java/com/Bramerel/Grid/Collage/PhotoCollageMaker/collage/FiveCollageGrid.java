package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

/**
 * A collage of 5 photos.
 */
public class FiveCollageGrid extends CollageGrid {
    public FiveCollageGrid() {
        super(5);
    }
}
