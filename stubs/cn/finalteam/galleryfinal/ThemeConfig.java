/* Stand-in for GalleryFinal's ThemeConfig (the library is not served). The picker shows its preview
 * background behind the photos; the other values are kept as given. */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable editPhotoBgTexture, previewBg;
    int titleBarTextColor, titleBarBgColor, cropControlColor, iconFolderArrow, checkSelectedColor;

    public static class Builder {
        private final ThemeConfig config = new ThemeConfig();

        public Builder setEditPhotoBgTexture(Drawable texture) {
            config.editPhotoBgTexture = texture;
            return this;
        }

        public Builder setPreviewBg(Drawable background) {
            config.previewBg = background;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            config.titleBarTextColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            config.cropControlColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            config.titleBarBgColor = color;
            return this;
        }

        public Builder setIconFolderArrow(int icon) {
            config.iconFolderArrow = icon;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            config.checkSelectedColor = color;
            return this;
        }

        /**
         * Gives back the builder's single instance, so setters called after build() still change
         * it; GalleryFinal's build() makes a new object.
         */
        public ThemeConfig build() {
            return config;
        }
    }
}
