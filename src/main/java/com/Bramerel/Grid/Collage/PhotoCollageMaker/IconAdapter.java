/*
 * Binds an IconData array to a RecyclerView. Each row inflates icon_item and shows its entry's
 * drawable and title. Each ViewHolder is its own click listener and forwards a tap, with the
 * adapter position, to the ItemClickListener set last.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the main menu, one per IconData. A tap reports the row's position to the click listener.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    private IconData[] icons;
    private ItemClickListener clickListener;

    public IconAdapter(IconData[] icons) {
        this.icons = icons;
    }

    /**
     * The listener may be set after the rows exist, because ViewHolder reads this field at tap
     * time; with none set, taps do nothing.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position].drawable);
        holder.title.setText(icons[position].title);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed or rebound, and the listener receives that value unchanged.
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
