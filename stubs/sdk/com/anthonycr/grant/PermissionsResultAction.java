/*
 * Stand-in for Grant (not served by Maven Central): told once whether all the permissions asked
 * for are held (onGranted) or which one was refused (onDenied).
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
