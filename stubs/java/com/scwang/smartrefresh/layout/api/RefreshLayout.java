// Stand-in for SmartRefreshLayout 1.x (not served): the layout handed to listener.OnRefreshListener/OnLoadMoreListener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
