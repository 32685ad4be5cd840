/* Stand-in for GalleryFinal's picker screen (the library is not served): a grid of the photos that
 * GalleryFinal found, drawn through the configured ImageLoader. A tap returns that photo; leaving
 * without one reports a failure. */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

public class PhotoSelectActivity extends Activity {
    private List<String> photos;
    private boolean picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a photo");
        // Photos come from the static GalleryFinal.photos list, whereas the library queries the
        // device's media store itself and groups the photos by folder.
        photos = GalleryFinal.photos;
        final CoreConfig config = GalleryFinal.coreConfig;
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        if (config.themeConfig != null && config.themeConfig.previewBg != null) {
            grid.setBackground(config.themeConfig.previewBg);
        }
        if (config.pauseOnScrollListener != null) {
            config.pauseOnScrollListener.setActivity(this);
            grid.setOnScrollListener(config.pauseOnScrollListener);
        }
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return photos.size();
            }

            public Object getItem(int position) {
                return photos.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = new ImageView(PhotoSelectActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                config.imageLoader.displayImage(PhotoSelectActivity.this, photos.get(position), imageView,
                        new ColorDrawable(Color.LTGRAY), size, size);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked = true;
                finish();
                GalleryFinal.picked(photos.get(position));
            }
        });
        setContentView(grid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !picked) {
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "No photo picked");
        }
    }
}
