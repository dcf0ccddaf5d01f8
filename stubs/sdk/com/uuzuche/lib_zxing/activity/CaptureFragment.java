/*
 * Stand-in for the lib_zxing QR scanner library (see CodeUtils): the camera screen. There is no camera
 * here: a code is held in front of it with present(code), and the resumed screen reports that code to
 * its callback (a code presented earlier is reported when the screen resumes).
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private static String presented;
    private static CaptureFragment resumed;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** Holds a code in front of the camera. */
    public static void present(String code) {
        presented = code;
        if (resumed != null) {
            resumed.scan();
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = this;
        scan();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumed == this) {
            resumed = null;
        }
    }

    private void scan() {
        String code = presented;
        if (code != null && analyzeCallback != null) {
            presented = null;
            analyzeCallback.onAnalyzeSuccess(null, code);
        }
    }
}
