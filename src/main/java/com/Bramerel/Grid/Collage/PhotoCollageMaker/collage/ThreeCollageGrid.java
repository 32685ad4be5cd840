package com.Bramerel.Grid.Collage.PhotoCollageMaker.collage;

/**
 * A collage of 3 photos.
 */
public class ThreeCollageGrid extends CollageGrid {
    public ThreeCollageGrid() {
        super(3);
    }
}
