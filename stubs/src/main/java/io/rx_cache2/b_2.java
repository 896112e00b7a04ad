// Stand-in for an RxCache key type (library not served): the page key in the unused CommonCache interface.
package io.rx_cache2;

public class b_2 {
}
