/*
 * Builds one square ImageView per item showing its thumb drawable, with positions as item ids; the
 * full drawable is not read here.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.bost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Item strip of a category: each item's thumb.
 */
public class ImageAdepterForBOSTItem extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayListForCheckBOSTItem> list;

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is created on every call; convertView is not reused.
        ImageView imageView = new ImageView(context);
        // 56 dp converted to pixels, so at density 2.0 each thumb is 112 px square. The padding of
        // 4 below is in raw pixels and is not scaled by density.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageResource(list.get(position).getDrawableThumb());
        return imageView;
    }
}
