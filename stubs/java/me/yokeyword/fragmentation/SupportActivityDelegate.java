// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): SupportActivityDelegate. Loads the root
// screen, starts and pops screens on the activity's support FragmentManager and routes Back to the screens.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** onCreate; onPostCreate (b) and onDestroy (g): the stack lives in the FragmentManager, nothing to keep */
    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public void g() {
    }

    /** dispatchTouchEvent: transitions are immediate, so touches are never held back */
    public boolean a(MotionEvent ev) {
        return false;
    }

    /** loadRootFragment */
    public void a(int containerId, c_2 root) {
        SupportFragmentDelegate.loadRoot(fm(), containerId, root);
    }

    /** onBackPressed: the visible screens first, then the activity's onBackPressedSupport */
    public void e() {
        if (!SupportFragmentDelegate.dispatchBack(SupportFragmentDelegate.active(fm()))) support.g();
    }

    /** onBackPressedSupport: pops a started screen, or finishes when only the root is left */
    public void f() {
        if (fm().getBackStackEntryCount() > 0) pop();
        else ActivityCompat.finishAfterTransition(activity);
    }

    /** getFragmentAnimator */
    public FragmentAnimator b() {
        if (animator == null) animator = support.d();
        return animator;
    }

    /** onCreateFragmentAnimator */
    public FragmentAnimator c() {
        return new DefaultHorizontalAnimator();
    }

    public void start(c_2 toFragment) {
        start(toFragment, 0);
    }

    public void start(c_2 toFragment, int launchMode) {
        SupportFragmentDelegate.start(fm(), SupportFragmentDelegate.top(fm()), toFragment, launchMode);
    }

    public void pop() {
        SupportFragmentDelegate.pop(fm());
    }
}
