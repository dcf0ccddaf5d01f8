/*
 * Builds a minus button, a centred amount label and a plus button in one row, and handles both
 * buttons' clicks itself. Every change goes through onClick, which applies the limits, updates the
 * label and then notifies the listener. The amount starts at 1, and so does the storage limit.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A counter: a minus button, the amount and a plus button. The amount stays between 1 and the
 * goods storage; each change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * Starts at 1 and only ever changes by one step inside onClick.
     */
    private int amount = 1;
    private int goodsStorage = 1;
    private OnAmountChangeListener listener;
    private final TextView amountText;
    private final Button decrease;
    private final Button increase;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        decrease = new Button(context);
        decrease.setText("-");
        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setMinEms(2);
        amountText.setText(String.valueOf(amount));
        increase = new Button(context);
        increase.setText("+");
        addView(decrease);
        addView(amountText);
        addView(increase);
        decrease.setOnClickListener(this);
        increase.setOnClickListener(this);
    }

    public void setGoods_storage(int goodsStorage) {
        // Only limits later plus clicks; an amount already above the new storage stays as it is.
        this.goodsStorage = goodsStorage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Minus stops at 1 and plus stops at goodsStorage. With amount 1 and storage 1, both
        // buttons do nothing.
        if (v == decrease && amount > 1) {
            amount--;
        } else if (v == increase && amount < goodsStorage) {
            amount++;
        } else {
            // A click at a limit changes nothing, so the label is not touched and the listener is
            // not called.
            return;
        }
        amountText.setText(String.valueOf(amount));
        if (listener != null) {
            // The listener hears only real changes, after the label already shows the new amount.
            listener.onAmountChange(this, amount);
        }
    }
}
