// Stand-in for Robust's hot-fix runtime (com.meituan.robust, not served). A method asks here first;
// it answers through the redirect when one is set and takes the call, otherwise "unsupported", so the
// method runs its own body. No patch is ever installed in this app, so the redirects stay null.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    static String methodKey(Object current, boolean isStatic, int methodNumber) {
        String owner = current == null ? "static" : current.getClass().getName();
        return owner + (isStatic ? ":static:" : ":") + methodNumber;
    }

    public static boolean isSupport(Object[] params, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(methodKey(current, isStatic, methodNumber), params);
    }

    public static Object accessDispatch(Object[] params, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect.accessDispatch(methodKey(current, isStatic, methodNumber), params);
    }

    public static void accessDispatchVoid(Object[] params, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                          int methodNumber, Class[] paramTypes, Class returnType) {
        accessDispatch(params, current, redirect, isStatic, methodNumber, paramTypes, returnType);
    }

    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult answer = new PatchProxyResult();
        if (isSupport(params, current, redirect, isStatic, methodNumber, paramTypes, returnType)) {
            answer.isSupported = true;
            answer.result = accessDispatch(params, current, redirect, isStatic, methodNumber, paramTypes, returnType);
        }
        return answer;
    }
}
