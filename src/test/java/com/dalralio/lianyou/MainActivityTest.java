package com.dalralio.lianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearByDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegale;
import velvilin.dalralio.com.velvilin.ec.main.personal.feedback.FeedBackDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

public class MainActivityTest extends AppTestBase {

    /**
     * Tab indexes count from 0; idle lets the page switch or the pushed sign-in screen settle
     * before any assertion.
     */
    private void tap(int tab) {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(tab).performClick();
        idle();
    }

    /**
     * Searches only the top screen's child fragments, so this is meaningful only while top() is
     * the main screen; returns false when no child matches.
     */
    private boolean tabShown(Class<?> page) {
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void homeAndNearbyOpenSignedOutWhileFeedbackAndPersonalAskForSignIn() throws Exception {
        launch();
        assertTrue(top() instanceof MainDelegate);
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildCount());
        assertTrue(tabShown(IndexDelegate.class));

        tap(1);
        assertTrue(tabShown(NearByDelegate.class));
        tap(2);
        assertTrue(top() instanceof SignInDelegate);
        // Back pops the sign-in screen, and idling lets that pop finish before the next tap.
        activity.onBackPressed();
        idle();
        tap(3);
        assertTrue(top() instanceof SignInDelegate);
        activity.onBackPressed();
        idle();
        assertTrue(top() instanceof MainDelegate);

        // The personal page is expected right after sign-in with no further tap.
        signIn("13800000001", "abc123");
        assertTrue(tabShown(PersonalDelegale.class));
        tap(2);
        assertTrue(tabShown(FeedBackDelegate.class));
    }

    @Test
    public void backOnceOnHomeAsksToConfirmAndTwiceLeaves() {
        launch();
        // The first back only toasts; the second, with no idle between, finishes the activity.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
