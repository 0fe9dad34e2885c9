/*
 * A thin AppCompatEditText whose two setters delegate to the standard listener methods.
 */
package com.selvorio.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box whose focus and text-change listeners are set under its own names.
 */
public class XEditText extends AppCompatEditText {
    public interface OnTextChangeListener extends TextWatcher {
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnXFocusChangeListener(OnFocusChangeListener listener) {
        // Replaces any earlier focus listener, since a view holds just one.
        setOnFocusChangeListener(listener);
    }

    public void setOnXTextChangeListener(OnTextChangeListener listener) {
        // Adds rather than replaces: each call registers another watcher, and earlier ones keep
        // firing.
        addTextChangedListener(listener);
    }
}
