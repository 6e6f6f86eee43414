// Stands in for RxHttp's cache mode (CacheMode): the one mode the app sets.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /**
     * Asks the network first and answers from the cache only when the request fails.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
