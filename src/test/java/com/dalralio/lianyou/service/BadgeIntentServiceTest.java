/*
 * Checks under Robolectric that the badge service puts the "badgeCount" extra of its start intent
 * into a broadcast as "badge_count". The test registers fake package-manager matches for a home
 * launcher and for the badge-update action, builds and creates the service with the intent, calls
 * onHandleIntent directly and reads the newest broadcast the shadow application recorded.
 */
package com.dalralio.lianyou.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeIntentServiceTest {
    @Test
    public void setsTheBadgeCountItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher that takes the default badge broadcast.
        resolve(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "Launcher");
        // Both fake matches share one package, so the service finds a receiver for its broadcast
        // in the same package as the default home app.
        resolve(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), "BadgeReceiver");
        Intent intent = new Intent(app, BadgeIntentService.class).putExtra("badgeCount", 7);
        // create() runs onCreate first, so the service is set up before it handles the intent.
        BadgeIntentService service = Robolectric.buildService(BadgeIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked, so broadcasts sent earlier cannot make it fail;
        // the -1 default makes a missing extra fail too.
        assertEquals(7, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
    }

    /**
     * Registers a ResolveInfo under the given class name, so the shadow package manager resolves
     * that intent to it.
     */
    private static void resolve(Intent intent, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "fr.neamar.kiss";
        info.activityInfo.name = "fr.neamar.kiss." + name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
