/*
 * Exposes the app's custom permission name as a compile-time String constant.
 */
package com.privator.cookme;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.privator.cookme.permission.C2D_MESSAGE";
    }
}
