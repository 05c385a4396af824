/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.raltavo.baccaratfree;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.raltavo.baccaratfree.permission.C2D_MESSAGE";
    }
}
