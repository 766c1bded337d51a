// Stand-in for SmartRefreshLayout 1.x (not served), obfuscated name of listener.OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.c;

public interface e extends d, b_2 {
}
