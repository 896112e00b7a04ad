// Stand-in for TwinklingRefreshLayout's animation-end callback (library not served): a() lets the layout hide the header.
package com.lcodecore.tkrefreshlayout;

public interface d_2 {
    void a();
}
