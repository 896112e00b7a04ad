// Stand-in for youth Banner's banner click listener (library not served).
package com.youth.banner.a;

public interface b_2 {
    /** position: index of the clicked item in the list given to the banner. */
    void OnBannerClick(int position);
}
