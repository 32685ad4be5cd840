/*
 * Feeds a grid with one cell per image file, each showing a thumbnail loaded from a path together
 * with the file's name and path as text. The constructor's path and name arrays are read in
 * parallel by position. The count comes from the path array alone, so the name array must be at
 * least as long.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GalleryImageAdapter extends BaseAdapter {
    /**
     * Holds only the holder of the cell built most recently; each getView call replaces it.
     */
    ViewHolderItem viewHolder;
    private Context context;
    private String filepath[];
    private String filename[];


    public GalleryImageAdapter(
            Context context,
            String filepath[],
            String filename[]) {
        this.context = context;
        this.filepath = filepath;
        this.filename = filename;
    }

    public int getCount() {
        return filepath.length;
    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    public View getView(final int position,
                        View convertView,
                        final ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not used, so every bind pays for
        // inflation and a new image load.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = new ViewHolderItem();
        View view = layoutInflater.inflate(R.layout.art_grid_item,
                null);

        viewHolder.imageView = (ImageView) view.findViewById(R.id.img_theme);
        viewHolder.txt_name = (TextView) view.findViewById(R.id.txt_name);
        viewHolder.txt_path = (TextView) view.findViewById(R.id.txt_path);
        view.setTag(viewHolder);
        // Both Glide caches are skipped, so the file is decoded again on each bind and a file
        // rewritten at the same path shows its new content. Paths are taken as absolute and become
        // file URIs through the prefix.
        Glide.with(context)
                .load("file://" + filepath[position])
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.imageView);
        viewHolder.txt_name.setText(filename[position]);
        viewHolder.txt_path.setText(filepath[position]);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Both sizes are MATCH_PARENT, wrapped in the AbsListView params type that list-style
        // parents take for their children.
        view.setLayoutParams(new AbsListView.LayoutParams(layoutParams));

        return view;
    }

    static class ViewHolderItem {
        ImageView imageView;
        TextView txt_name;
        TextView txt_path;
    }

}
