package net.jallarex.health.view;

import android.text.InputFilter;
import android.text.Spanned;

import net.jallarex.health.utils.LogUtil;

/**
 * Rejects edits whose resulting number falls outside min and max. The bounds may be given in
 * either order.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the existing text with the edited range replaced by the new characters.
            // Anything that does not parse as an int is rejected by returning "".
            StringBuilder sb = new StringBuilder(dest);
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            int input = Integer.parseInt(sb.toString());
            LogUtil.i("病历", "input: " + input);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) { }
        return "";
    }

    private boolean isInRange(int bound1, int bound2, int value) {
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }
}
