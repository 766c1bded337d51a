// Stand-in for Glide's SimpleTarget as obfuscated in the app (com.bumptech.glide.f.a.f): a thin subclass of glide 4.9.0's.
package com.bumptech.glide.f.a;

import com.bumptech.glide.f.b.b_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class f<Z> extends SimpleTarget<Z> {

    /** onResourceReady under its obfuscated name */
    public abstract void a(Z resource, b_2<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, transition == null ? null : new b_2<>(transition));
    }
}
