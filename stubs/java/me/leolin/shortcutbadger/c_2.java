// Adapter for ShortcutBadger (served 1.1.22) under the obfuscated name c_2: a(Context, int) sets the launcher badge count.
package me.leolin.shortcutbadger;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static boolean a(Context context, int count) {
        return ShortcutBadger.applyCount(context, count);
    }
}
