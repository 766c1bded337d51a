// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): ISupportActivity.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    /** getFragmentAnimator */
    FragmentAnimator f();

    /** onCreateFragmentAnimator */
    FragmentAnimator d();

    /** onBackPressedSupport: Back reached the activity because no screen consumed it */
    void g();
}
