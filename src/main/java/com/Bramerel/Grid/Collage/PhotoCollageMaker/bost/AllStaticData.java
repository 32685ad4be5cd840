package com.Bramerel.Grid.Collage.PhotoCollageMaker.bost;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;

/**
 * Drawables of the editor's background, overlay and sticker tools. Background categories are
 * gallery, colour, set one and set two; overlay categories are none, an empty one and the preset
 * set; sticker categories are set one and set two. Thumbs and originals of an item share a drawable.
 */
public class AllStaticData {
    public static int BackgroundImage = R.drawable.background_image;

    public static int[] RBackgtoundCatagoryThumb = {R.drawable.cat_gallery, R.drawable.cat_colour, R.drawable.bg_one_1, R.drawable.bg_two_1};
    public static int[] RBackgtoundOneThumb = {R.drawable.bg_one_1, R.drawable.bg_one_2, R.drawable.bg_one_3};
    public static int[] RBackgtoundOneOrignal = RBackgtoundOneThumb;
    public static int[] RBackgtoundTwoThumb = {R.drawable.bg_two_1, R.drawable.bg_two_2, R.drawable.bg_two_3};
    public static int[] RBackgtoundTwoOrignal = RBackgtoundTwoThumb;

    public static int[] ROverlayCatagoryThumb = {R.drawable.none, R.drawable.overlay_1, R.drawable.overlay_2};
    public static int[] ROverlayTwoThumb = {R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3};
    public static int[] ROverlayTwoOrignal = ROverlayTwoThumb;

    public static int[] RStickerCatagoryThumb = {R.drawable.sticker_one_1, R.drawable.sticker_two_1};
    public static int[] RStickerOneThumb = {R.drawable.sticker_one_1, R.drawable.sticker_one_2, R.drawable.sticker_one_3};
    public static int[] RStickerOneOrignal = RStickerOneThumb;
    public static int[] RStickerTwoThumb = {R.drawable.sticker_two_1, R.drawable.sticker_two_2, R.drawable.sticker_two_3};
    public static int[] RStickerTwoOrignal = RStickerTwoThumb;
}
