// Stand-in for SmartRefreshLayout 1.x (not served), obfuscated name of listener.OnRefreshListener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    /** Pulled down (or autoRefresh): reload. */
    void b(j refreshLayout);
}
