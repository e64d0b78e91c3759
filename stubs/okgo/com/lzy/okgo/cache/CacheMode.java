/*
 * Stand-in for OkGo's cache modes (com.lzy.net:okgo, not served): the one the code uses.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
