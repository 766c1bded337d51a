// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): the holder creator, obfuscated as b.a_2.
package com.bigkoo.convenientbanner.b;

public interface a_2 {
    /** Returns a new {@link b_2} holder for one page. */
    Object a();
}
