// Stand-in for Glide's obfuscated entry point as the app names it (com.bumptech.glide.c_2): hands on to glide 4.9.0.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import com.bumptech.glide.f.e;
import com.bumptech.glide.f.a.f;
import com.bumptech.glide.request.target.ViewTarget;

public class c_2 {

    /** Glide.with(FragmentActivity) */
    public static Manager a(FragmentActivity activity) {
        return new Manager(Glide.with(activity));
    }

    /** Glide.with(Context) */
    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    /** The obfuscated RequestManager chain. */
    public static class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        /** load(model): a URL, Uri, resource id ... */
        public Builder a(Object model) {
            return new Builder(manager.load(model));
        }
    }

    /** The obfuscated RequestBuilder chain. */
    public static class Builder {
        private final RequestBuilder<Drawable> builder;

        Builder(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        /** apply(RequestOptions) */
        public Builder a(e options) {
            return new Builder(builder.apply(options));
        }

        /** into(ImageView) */
        public ViewTarget<ImageView, Drawable> a(ImageView view) {
            return builder.into(view);
        }

        /** into(Target) */
        public f<Drawable> a(f<Drawable> target) {
            return builder.into(target);
        }
    }
}
