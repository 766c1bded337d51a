/*
 * Clears the number badge on the app's launcher icon through ShortcutBadger.
 */
package com.dalralio.lianyou.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeHelper {


    public static ChangeQuickRedirect changeQuickRedirect;

    public static void resetBadge(final Context context) {
        // When a Robust patch in changeQuickRedirect handles this call, the original body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ShortcutBadger.removeCount(context);
    }
}
