// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): the page holder, obfuscated as b.b_2.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    /** Creates the page view. */
    View a(Context context);

    /** Binds the item at position to the view made by {@link #a(Context)}. */
    void a(Context context, int position, T data);
}
