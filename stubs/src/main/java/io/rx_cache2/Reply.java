// Stand-in for RxCache's Reply (library not served): named only in an unused cache interface.
package io.rx_cache2;

/**
 * Empty; RxCache's Reply carries the cached data and its source.
 */
public class Reply<T> {
}
