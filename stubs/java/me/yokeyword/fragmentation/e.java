// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): SupportFragment (obfuscated `e`),
// a support Fragment whose navigation and visibility run through its SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class e extends Fragment implements c_2 {
    /** The host activity from onAttach on; `b` is the same under its obfuscated name. */
    public FragmentActivity _mActivity, b;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = b = getActivity();
    }

    public SupportFragmentDelegate getSupportDelegate() {
        return c();
    }

    @Override
    public void a(c_2 toFragment) {
        c().start(toFragment);
    }

    public void start(c_2 toFragment) {
        a(toFragment);
    }

    /** launchMode: 0 standard, 1 singleTop, 2 singleTask */
    public void start(c_2 toFragment, int launchMode) {
        c().start(toFragment, launchMode);
    }

    public void startWithPop(c_2 toFragment) {
        c().startWithPop(toFragment);
    }

    public void startForResult(c_2 toFragment, int requestCode) {
        c().startForResult(toFragment, requestCode);
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        c().setFragmentResult(resultCode, data);
    }

    public void pop() {
        c().pop();
    }

    public void l() {
        pop();
    }

    public boolean isSupportVisible() {
        return c().isSupportVisible();
    }

    /** hideSoftInput; also called as j() and k() */
    public void h() {
        c().k();
    }

    public void hideSoftInput() {
        h();
    }

    public void j() {
        h();
    }

    public void k() {
        h();
    }
}
