/*
 * Sets the launcher icon badge to a count sent in an intent. IntentService queues each started
 * intent and handles them one at a time on a worker thread, where onHandleIntent reads the count
 * and passes it to ShortcutBadger.
 */
package com.dalralio.lianyou.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {


    public static ChangeQuickRedirect changeQuickRedirect;
    private NotificationManager notificationManager;
    /**
     * Holds the last count applied, and is overwritten by each handled intent.
     */
    private int badgeCount = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(startId)}, this, changeQuickRedirect, false, 50, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(intent, startId);
        this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 51, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null intent is ignored, which leaves the badge unchanged.
        if (intent != null) {
            // A missing badgeCount extra yields 0, so the badge is set to zero.
            badgeCount = intent.getIntExtra("badgeCount", 0);
            ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
        }
    }
}
