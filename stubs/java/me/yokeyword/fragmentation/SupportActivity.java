// Stand-in for Fragmentation (me.yokeyword.fragmentation, not served): SupportActivity, an AppCompatActivity
// whose Back and screen starts go through its SupportActivityDelegate.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public abstract class SupportActivity extends AppCompatActivity implements ISupportActivity {
    @Override
    public void onBackPressed() {
        getSupportDelegate().e();
    }

    /** start(toFragment) */
    public void a(c_2 toFragment) {
        getSupportDelegate().start(toFragment);
    }

    public void start(c_2 toFragment) {
        a(toFragment);
    }

    public void start(c_2 toFragment, int launchMode) {
        getSupportDelegate().start(toFragment, launchMode);
    }

    public void pop() {
        getSupportDelegate().pop();
    }

    /** pop */
    public void l() {
        pop();
    }
}
