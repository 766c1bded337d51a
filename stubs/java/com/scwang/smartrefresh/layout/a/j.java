// Stand-in for SmartRefreshLayout 1.x (not served), obfuscated name of api.RefreshLayout: the layout handed to the c.* listeners.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
