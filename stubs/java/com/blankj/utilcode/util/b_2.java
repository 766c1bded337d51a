// Stand-in for AndroidUtilCode (com.blankj.utilcode.util, not served): the Utils init, obfuscated as b_2, keeping the application context.
package com.blankj.utilcode.util;

import android.content.Context;

public final class b_2 {
    private static Context appContext;

    private b_2() {
    }

    /** Keeps the application context of the given context. */
    public static void a(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
