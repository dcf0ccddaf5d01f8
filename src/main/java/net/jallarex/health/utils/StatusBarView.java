/*
 * An empty View subclass with the constructors needed to create it from code or XML.
 */
package net.jallarex.health.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
  public StatusBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StatusBarView(Context context) {
    super(context);
  }
}
