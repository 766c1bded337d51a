// Stand-in for Glide's RequestOptions as obfuscated in the app (com.bumptech.glide.f.e): a thin subclass of glide 4.9.0's.
package com.bumptech.glide.f;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class e extends RequestOptions {

    /** fitCenter() */
    public e e() {
        return (e) fitCenter();
    }

    /** placeholder(int) */
    public e a(int resourceId) {
        return (e) placeholder(resourceId);
    }

    /** error(int) */
    public e b(int resourceId) {
        return (e) error(resourceId);
    }

    /** diskCacheStrategy(DiskCacheStrategy); the app's constants are in com.bumptech.glide.c.b.h */
    public e b(DiskCacheStrategy strategy) {
        return (e) diskCacheStrategy(strategy);
    }

    /** skipMemoryCache(boolean) */
    public e b(boolean skip) {
        return (e) skipMemoryCache(skip);
    }

    /** override(int, int) */
    public e a(int width, int height) {
        return (e) override(width, height);
    }

    /** dontAnimate() */
    public e h() {
        return (e) dontAnimate();
    }
}
