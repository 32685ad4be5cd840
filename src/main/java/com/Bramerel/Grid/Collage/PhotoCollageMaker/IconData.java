package com.Bramerel.Grid.Collage.PhotoCollageMaker;

/**
 * One main menu entry: its title and the drawable shown beside it.
 */
public class IconData {
    String title;
    int drawable;

    public IconData(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }
}
