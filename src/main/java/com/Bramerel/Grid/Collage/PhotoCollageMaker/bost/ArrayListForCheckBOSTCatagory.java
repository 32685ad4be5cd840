/*
 * Plain holder for a category's thumb drawable id, a boolean flag and a string ID that the
 * category adapter shows as text. The flag has a setter but no getter.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.bost;

/**
 * One category entry of a background, overlay or sticker tool.
 */
public class ArrayListForCheckBOSTCatagory {
    private int DrawableThumb;
    private boolean Type;
    private String ID;

    public int getDrawableThumb() {
        return DrawableThumb;
    }

    public void setDrawableThumb(int drawableThumb) {
        DrawableThumb = drawableThumb;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
