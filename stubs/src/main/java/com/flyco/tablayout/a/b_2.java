// Stand-in for FlycoTabLayout's tab-select listener (library not served).
package com.flyco.tablayout.a;

public interface b_2 {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
