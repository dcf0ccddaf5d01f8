/*
 * Plain EditText variant of the masked password field: 6 to 18 character text passed to setText is
 * displayed as six asterisks, and getValue returns an MD5-derived digit string of the current
 * text, or an empty string when it is empty.
 */
package net.jallarex.health.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import java.security.MessageDigest;

public class NormalPassEditText extends EditText {
    private Context mContext;

    public NormalPassEditText(Context context) {
        super(context);
        mContext = context;
    }

    public NormalPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NormalPassEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public int getLength() {
        return super.getText().length();
    }


    /**
     * setText(CharSequence) also lands here, so the field then really holds "******" and getValue
     * digests those asterisks; text must be non-null.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text.length() != 0 && text.length() >= 6 && text.length() <= 18) {
            super.setText("******", type);
        } else {
            super.setText(text, type);
        }
    }

    public String getValue() {
        if (super.getText().length() == 0)
            return "";
        return MD5(super.getText().toString());
    }

    /***
     * MD5摘要，每个字节与0x11按位与后以十进制数字拼接
     */
    public static String MD5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder sb = new StringBuilder();
        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);

        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking keeps bits 0 and 4, so each digest byte becomes 0, 1, 16 or 17 (0xF0,
            // sign-extended, gives 16); the 16 bytes yield 16 to 32 digits.
            int val = ((int) md5Bytes[i]) & 0x11;
            sb.append(val);
        }
        return sb.toString();
    }
}
