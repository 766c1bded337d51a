// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): the page click listener, obfuscated as c.b_2.
package com.bigkoo.convenientbanner.c;

public interface b_2 {
    /** Called with the position of the clicked page in the banner's items. */
    void a(int position);
}
