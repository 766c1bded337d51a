// Stand-in for Glide's DiskCacheStrategy constants as obfuscated in the app (com.bumptech.glide.c.b.h): glide 4.9.0's.
package com.bumptech.glide.c.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class h {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
}
