/*
 * Holds the permission name string used with the push library's message broadcasts.
 */
package com.ixrodex.imiu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ixrodex.imiu.permission.JPUSH_MESSAGE";
    }
}
