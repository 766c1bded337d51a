// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): SupportFragmentDelegate. Runs the screen
// stack on the support FragmentManager (add + hide + back stack, committed and executed at once), tracks
// support-visibility (lazy init on first show) and hands results back to startForResult callers.
// Transitions are immediate: the FragmentAnimator a screen supplies is kept but no animation is run.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final c_2 support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentManager manager;
    private Bundle savedState;
    private boolean resumed, visible, lazyDone;
    private c_2 resultTarget;
    private int requestCode, resultCode;
    private Bundle resultData;
    /** The manager that popped this screen: Fragmentation queues pops there, so a pop asked by a screen just popped pops the next one. */
    private FragmentManager poppedFrom;

    public SupportFragmentDelegate(c_2 support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    // ---- lifecycle, forwarded by the fragment ----

    /** onAttach */
    public void a(Activity activity) {
        this.activity = (FragmentActivity) activity;
        this.manager = fragment.getFragmentManager();
    }

    /** getActivity */
    public FragmentActivity o() {
        return activity;
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    /** onActivityCreated */
    public void c(Bundle savedInstanceState) {
        if (savedInstanceState != null) savedState = savedInstanceState;
    }

    /** onSaveInstanceState: nothing of the stack lives outside the FragmentManager's own state */
    public void b(Bundle outState) {
    }

    /** onResume */
    public void a() {
        resumed = true;
        updateVisible();
    }

    /** onPause */
    public void b() {
        resumed = false;
        dispatchVisible(false);
    }

    /** onHiddenChanged: a shown screen becomes support-visible after its own onHiddenChanged has run */
    public void a(boolean hidden) {
        if (hidden) updateVisible();
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(this::updateVisible);
    }

    /** setUserVisibleHint */
    public void b(boolean isVisibleToUser) {
        updateVisible();
    }

    // ---- the fragment's hooks hand on here; the stand-in keeps no extra state for them ----

    /** onEnterAnimationEnd */
    public void d(Bundle savedInstanceState) {
    }

    /** onLazyInitView */
    public void e(Bundle savedInstanceState) {
    }

    /** onSupportInvisible */
    public void f() {
    }

    /** onFragmentResult */
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    /** onNewBundle */
    public void f(Bundle args) {
    }

    /** onBackPressedSupport: the screen does not consume Back, so the stack pops */
    public boolean j() {
        return false;
    }

    /** onCreateFragmentAnimator: the host activity's animator */
    public FragmentAnimator h() {
        return activity instanceof ISupportActivity ? ((ISupportActivity) activity).f() : new DefaultHorizontalAnimator();
    }

    /** hideSoftInput */
    public void k() {
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view == null) view = fragment.getView();
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- visibility ----

    public boolean isSupportVisible() {
        return visible;
    }

    private void updateVisible() {
        Fragment parent = fragment.getParentFragment();
        boolean parentVisible = !(parent instanceof c_2) || ((c_2) parent).c().visible;
        dispatchVisible(resumed && !fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible);
    }

    private void dispatchVisible(boolean show) {
        if (show == visible) return;
        visible = show;
        if (show) {
            if (!lazyDone) {
                lazyDone = true;
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (!fragment.isAdded()) return;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof c_2) {
                SupportFragmentDelegate d = ((c_2) child).c();
                if (show) d.updateVisible();
                else d.dispatchVisible(false);
            }
        }
    }

    // ---- navigation from this screen ----

    public void start(c_2 toFragment) {
        start(toFragment, 0);
    }

    /** start(toFragment) */
    public void a(c_2 toFragment) {
        start(toFragment);
    }

    /** start(toFragment), as the fragment's own start hands it on */
    public void b(c_2 toFragment) {
        start(toFragment);
    }

    /** start(toFragment, launchMode) */
    public void a(c_2 toFragment, int launchMode) {
        start(toFragment, launchMode);
    }

    /** A screen that has just popped itself starts the next one on the stack it was on, over its top. */
    public void start(c_2 toFragment, int launchMode) {
        FragmentManager fm = fragment.getFragmentManager();
        start(fm != null ? fm : manager, fm != null ? fragment : top(manager), toFragment, launchMode);
    }

    public void startForResult(c_2 toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.c();
        to.resultTarget = support;
        to.requestCode = requestCode;
        to.resultCode = Activity.RESULT_CANCELED;
        to.resultData = null;
        start(toFragment);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /** Replaces this screen by toFragment: pops it if it was started, else swaps the root. */
    public void startWithPop(c_2 toFragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && top(fm) == fragment) {
            pop(fm);
            start(fm, top(fm), toFragment, 0);
        } else {
            Fragment to = (Fragment) toFragment;
            commit(fm, fm.beginTransaction().remove(fragment).add(fragment.getId(), to, to.getClass().getName()));
        }
    }

    public void pop() {
        pop(fragment.getFragmentManager() != null ? fragment.getFragmentManager() : poppedFrom);
    }

    /** pop */
    public void l() {
        pop();
    }

    // ---- child screens of this one ----

    public void loadRootFragment(int containerId, c_2 root) {
        loadRoot(fragment.getChildFragmentManager(), containerId, root);
    }

    /** loadMultipleRootFragment: adds every page, shows the one at showPosition (bottom tabs) */
    public void a(int containerId, int showPosition, c_2[] fragments) {
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            tx.add(containerId, f, f.getClass().getName() + i);
            if (i != showPosition) tx.hide(f);
        }
        commit(fm, tx);
    }

    /** showHideFragment among this screen's children */
    public void a(c_2 show, c_2 hide) {
        if (show == hide) return;
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction().show((Fragment) show);
        if (hide != null) tx.hide((Fragment) hide);
        commit(fm, tx);
    }

    // ---- FragmentManager work shared with SupportActivityDelegate ----

    /** Commits and runs tx at once; when fm is already running transactions (a screen navigating from a
     *  lifecycle callback) tx runs at the end of that same pass. */
    static void commit(FragmentManager fm, FragmentTransaction tx) {
        tx.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // queued: the running pass picks it up; any other failure (a screen's view not built) is the screen's
            if (!String.valueOf(e.getMessage()).contains("already executing")) throw e;
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, c_2 root) {
        Fragment f = (Fragment) root;
        commit(fm, fm.beginTransaction().add(containerId, f, f.getClass().getName()));
    }

    /** The last added screen still in fm. */
    static Fragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof c_2 && f.isAdded() && !f.isRemoving()) return f;
        }
        return null;
    }

    /** The screen the user sees in fm: the last added one that is not hidden. */
    static Fragment active(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof c_2 && f.isAdded() && !f.isRemoving() && !f.isHidden()) return f;
        }
        return null;
    }

    static void start(FragmentManager fm, Fragment from, c_2 toFragment, int launchMode) {
        Fragment to = (Fragment) toFragment;
        // Fragmentation notes the container in the started screen's arguments: screens started bare read them.
        if (to.getArguments() == null) to.setArguments(new Bundle());
        String tag = to.getClass().getName();
        Fragment same = launchMode == 1 ? top(fm) : launchMode == 2 ? fm.findFragmentByTag(tag) : null;
        if (same != null && same.getClass() == to.getClass()) {
            while (top(fm) != same && fm.getBackStackEntryCount() > 0) pop(fm);
            ((c_2) same).c(to.getArguments());
            return;
        }
        FragmentTransaction tx = fm.beginTransaction().add(from != null ? from.getId() : android.R.id.content, to, tag);
        if (from != null) tx.hide(from);
        commit(fm, tx.addToBackStack(tag));
    }

    /** Pops fm's top screen and hands its result, if it was started for one, to the screen that asked. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) return;
        Fragment popped = top(fm);
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException alreadyExecuting) {
            fm.popBackStack();
        }
        if (popped instanceof c_2) {
            SupportFragmentDelegate d = ((c_2) popped).c();
            d.poppedFrom = fm;
            if (d.resultTarget != null) {
                c_2 target = d.resultTarget;
                d.resultTarget = null;
                target.onFragmentResult(d.requestCode, d.resultCode, d.resultData);
            }
        }
    }

    /** Back: the innermost visible screen first; an unconsumed Back pops a child stack. */
    static boolean dispatchBack(Fragment f) {
        if (f == null) return false;
        if (f.isAdded() && dispatchBack(active(f.getChildFragmentManager()))) return true;
        if (((c_2) f).onBackPressedSupport()) return true;
        FragmentManager fm = f.getFragmentManager();
        if (f.getParentFragment() != null && fm.getBackStackEntryCount() > 0) {
            pop(fm);
            return true;
        }
        return false;
    }
}
