/*
 * Builds an AlertDialog whose content is a single-line EditText. Each Builder setter writes
 * straight into that EditText or into the wrapped AlertDialog.Builder, and returns the Builder so
 * calls can be chained. Both buttons hand the EditText's text to a ButtonActionListener when
 * pressed. show() creates and displays the dialog.
 */
package net.jallarex.health.widght;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * 带一个输入框的对话框
 */
public class InputDialog {

    public interface ButtonActionListener {
        void onClick(CharSequence inputText);
    }

    public static class Builder {
        private final Activity activity;
        private final EditText input;
        private final AlertDialog.Builder builder;

        public Builder(Activity activity) {
            this.activity = activity;
            this.input = new EditText(activity);
            this.input.setSingleLine(true);
            this.builder = new AlertDialog.Builder(activity).setView(input);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setInputDefaultText(String text) {
            input.setText(text);
            // Places the cursor after the default text.
            input.setSelection(input.getText().length());
            return this;
        }

        public Builder setInputMaxWords(int maxWords) {
            // LengthFilter only limits text entered from now on, so text already present is cut by
            // hand below; a 12-character default with maxWords 10 keeps its first 10 characters.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            if (input.getText().length() > maxWords) {
                input.setText(input.getText().subSequence(0, maxWords));
            }
            return this;
        }

        public Builder setInputHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public Builder setPositiveButton(String text, final ButtonActionListener listener) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The text is read at the moment the button is pressed; a null listener makes
                    // this throw.
                    listener.onClick(input.getText());
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, final ButtonActionListener listener) {
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onClick(input.getText());
                }
            });
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
