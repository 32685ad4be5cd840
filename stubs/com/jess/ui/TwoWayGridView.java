/* Stand-in for TwoWayGridView (the library is not served): one row holding every view of its
 * adapter, scrolled sideways. */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private final LinearLayout row;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Builds all views once without observing the adapter, unlike the library's grid; changed data
     * needs another setAdapter call.
     */
    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(i, null, row);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(view, position, adapter.getItemId(position));
                }
            });
            row.addView(view);
        }
    }
}
