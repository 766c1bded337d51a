// Stand-in for SmartRefreshLayout 1.x (not served), obfuscated name of listener.OnLoadMoreListener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    /** Pulled up at the end of the list: load the next page. */
    void a(j refreshLayout);
}
