// Stand-in for Glide's Transition as obfuscated in the app (com.bumptech.glide.f.b.b_2): hands on to glide 4.9.0's.
package com.bumptech.glide.f.b;

import com.bumptech.glide.request.transition.Transition;

public class b_2<R> implements Transition<R> {
    private final Transition<R> transition;

    public b_2(Transition<R> transition) {
        this.transition = transition;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return transition.transition(current, adapter);
    }
}
