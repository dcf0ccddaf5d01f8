/*
 * Holds custom permission names as string constants, so code can refer to them without repeating
 * the literals.
 */
package net.jallarex.health;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "net.jallarex.health.permission.MIPUSH_RECEIVE";
    }
}
