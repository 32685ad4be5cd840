/*
 * Plain holder for an item's thumb and full drawable ids, a boolean flag and a string ID. The item
 * adapter shows only the thumb. The ID has a setter but no getter, so no shown code reads it back.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.bost;

/**
 * One item of a category: its thumb and the full drawable that a tap applies.
 */
public class ArrayListForCheckBOSTItem {
    private int DrawableThumb;
    private int DrawableOrignal;
    private boolean Type;
    private String ID;

    public int getDrawableThumb() {
        return DrawableThumb;
    }

    public void setDrawableThumb(int drawableThumb) {
        DrawableThumb = drawableThumb;
    }

    public int getDrawableOrignal() {
        return DrawableOrignal;
    }

    public void setDrawableOrignal(int drawableOrignal) {
        DrawableOrignal = drawableOrignal;
    }

    public boolean getType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
