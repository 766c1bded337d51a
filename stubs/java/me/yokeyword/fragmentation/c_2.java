// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): ISupportFragment (obfuscated `c_2`),
// the hooks the delegates call on a screen.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface c_2 {
    /** getSupportDelegate */
    SupportFragmentDelegate c();

    /** start(toFragment) */
    void a(c_2 toFragment);

    /** onEnterAnimationEnd */
    void a(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** onNewBundle: a singleTop/singleTask start reached this existing instance */
    void c(Bundle args);

    boolean onBackPressedSupport();
}
