// Stand-in for Robust's hot-fix runtime (com.meituan.robust, not served): the redirect a patch installs.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch takes over the method named by {@code methodKey}. */
    boolean isSupport(String methodKey, Object[] params);

    /** Runs the patched method and returns its result. */
    Object accessDispatch(String methodKey, Object[] params);
}
