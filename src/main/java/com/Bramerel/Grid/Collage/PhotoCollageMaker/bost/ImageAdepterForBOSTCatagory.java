/*
 * Turns the category list into views for an AdapterView, inflating bost_catagory_item for each
 * position and filling in its thumb and ID text. Positions double as item ids.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Bramerel.Grid.Collage.PhotoCollageMaker.R;

import java.util.ArrayList;

/**
 * Category strip of a tool: each entry's thumb with its ID in the IDText view.
 */
public class ImageAdepterForBOSTCatagory extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayListForCheckBOSTCatagory> list;

    public ImageAdepterForBOSTCatagory(Context context, ArrayList<ArrayListForCheckBOSTCatagory> list) {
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
        // convertView is not reused, so every call inflates a fresh row. Passing parent with false
        // takes layout params from the parent without attaching the view, since the AdapterView
        // attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bost_catagory_item, parent, false);
        ((ImageView) view.findViewById(R.id.img_thumb)).setImageResource(list.get(position).getDrawableThumb());
        ((TextView) view.findViewById(R.id.IDText)).setText(list.get(position).getID());
        return view;
    }
}
