/*
 * Keeps one shared stack of Activity objects. push adds to it and current peeks at the top.
 * getActivityStack hands out the live stack itself, so any removal is done by callers on that
 * object.
 */
package net.jallarex.health.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的 Activity 栈
 */
public class StackUtil {

    private static final StackUtil INS = new StackUtil();
    private final Stack<Activity> activityStack = new Stack<>();

    public static StackUtil getIns() {
        return INS;
    }

    public void push(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 栈顶的 Activity；栈为空时返回 null
     */
    public Activity current() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
