// Stand-in for SmartRefreshLayout 1.x (not served): the 1.x name and its obfuscated methods, handing on to the served refresh-layout-kernel 2.0.5 layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.c.e;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The listeners are wrapped into 2.x listeners that pass this layout on. */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements j, RefreshLayout {
    static {
        // 1.x gives a layout without a header or footer a default one; the 2.x kernel has none, and without
        // them autoRefresh and a pull-up end without calling the listeners. Plain views stand for both.
        setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableLoadMore */
    public j b(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** setEnableRefresh */
    public j c(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    /** finishRefresh: as in 1.x, ends only a refresh that is running (an auto-refresh still pending goes on). */
    public j g() {
        if (getState() == RefreshState.Refreshing) finishRefresh();
        return this;
    }

    /** finishLoadMore */
    public j h() {
        finishLoadMore();
        return this;
    }

    /** autoRefresh: runs the refresh animation and calls the refresh listener. */
    public boolean i() {
        return autoRefresh();
    }

    /** setOnRefreshListener */
    public j a(final d listener) {
        setOnRefreshListener(layout -> listener.b(this));
        return this;
    }

    /** setOnLoadMoreListener */
    public j a(final b_2 listener) {
        setOnLoadMoreListener(layout -> listener.a(this));
        return this;
    }

    /** setOnRefreshLoadMoreListener */
    public j a(final e listener) {
        setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.b(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.a(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public j a(final OnRefreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public j a(final OnLoadMoreListener listener) {
        setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }
}
