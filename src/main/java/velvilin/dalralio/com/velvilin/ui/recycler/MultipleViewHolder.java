/*
 * View holder for the multi-type adapter. Its constructor is private, so instances come only from
 * the static create factory.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MultipleViewHolder extends BaseViewHolder {
    private MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
