/*
 * Colours the status bar and switches its icon shade. setStatusBarTintEnabled(true) must be called
 * before setStatusBarTintColor, which does nothing until tinting is enabled. Below Lollipop,
 * neither method has any effect.
 */
package net.jallarex.health.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：背景颜色和字体颜色 (深色/浅色)
 */
public class SystemBarTintManager {

    private final Window window;
    private boolean tintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintEnabled = enabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && enabled) {
            // Window.setStatusBarColor only takes effect when the window draws system bar
            // backgrounds and the translucent status flag is off, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (tintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * @param darkMode true 时状态栏字体为深色
     */
    public void setStatusBarDarkMode(boolean darkMode, Activity activity) {
        // The light status bar flag exists from M onward; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the flags, changes one bit and writes them back, so other system UI flags stay
            // as they were; it uses the passed activity's window, not the stored one.
            int flags = decor.getSystemUiVisibility();
            if (darkMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
