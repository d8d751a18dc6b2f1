// Stand-in for Fast Android Networking's request priority (not served here).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
