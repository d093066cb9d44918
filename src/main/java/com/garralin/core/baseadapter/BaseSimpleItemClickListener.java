/*
 * Receives the clicked item view, its datum and adapter position.
 */
package com.garralin.core.baseadapter;

import android.view.View;

public interface BaseSimpleItemClickListener<T> {
    void onClick(View view, T data, int position);
}
