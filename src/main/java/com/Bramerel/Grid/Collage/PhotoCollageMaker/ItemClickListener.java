/*
 * Callback through which a list adapter reports a tapped row's view and position.
 */
package com.Bramerel.Grid.Collage.PhotoCollageMaker;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
