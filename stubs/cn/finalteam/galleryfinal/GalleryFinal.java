/* Stand-in for GalleryFinal (the library is not served): a single-photo picker over the image
 * files (jpg, jpeg, png) under external storage's Pictures and DCIM folders. The pick, or the
 * reason there is none, goes to the callback with the caller's request code. */
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;
    static List<String> photos;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        photos = findPhotos();
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No photo found");
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.functionConfig = config;
        GalleryFinal.callback = callback;
        coreConfig.context.startActivity(new Intent(coreConfig.context, PhotoSelectActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Walks the two folders on disk instead of querying the media store as GalleryFinal does, so
     * images kept elsewhere are never offered.
     */
    private static List<String> findPhotos() {
        List<String> photos = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        return photos;
    }

    private static void collect(File folder, List<String> photos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, photos);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }

    static void picked(String path) {
        List<PhotoInfo> list = new ArrayList<>();
        list.add(new PhotoInfo(path));
        callback.onHanlderSuccess(requestCode, list);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
