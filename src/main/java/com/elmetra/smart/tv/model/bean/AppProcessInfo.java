package com.elmetra.smart.tv.model.bean;

/**
 * A running process found by the speed-up scan.
 */
public class AppProcessInfo {
    public String processName;
    /** Memory it holds, in bytes. */
    public long memory;
    /** Whether the clean stops it: every process but the system's and this launcher's. */
    public boolean checked;
}
