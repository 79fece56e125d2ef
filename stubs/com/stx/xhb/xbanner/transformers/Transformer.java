/* Stand-in for the XBanner library, which no registry serves: only the members this app calls. A ViewPager that inflates one page per model and lets the caller fill it. */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /**
     * Only Default is here; the library's enum has more page effects.
     */
    Default
}
