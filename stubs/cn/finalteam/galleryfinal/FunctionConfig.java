/* Stand-in for GalleryFinal's FunctionConfig (the library is not served). The flags are kept as
 * given; camera, edit, crop and rotate are not rebuilt in this stand-in picker. */
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCamera, enableEdit, enableCrop, enableRotate, enablePreview;
    boolean cropReplaceSource, rotateReplaceSource, forceCrop;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            config.cropReplaceSource = replace;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            config.rotateReplaceSource = replace;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            config.forceCrop = force;
            return this;
        }

        /**
         * Gives back the builder's single instance, so setters called after build() still change
         * it; GalleryFinal's build() makes a new object.
         */
        public FunctionConfig build() {
            return config;
        }
    }
}
