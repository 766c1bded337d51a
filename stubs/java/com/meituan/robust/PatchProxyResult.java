// Stand-in for Robust's hot-fix runtime (com.meituan.robust, not served): what a proxied call answered.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
