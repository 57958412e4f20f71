// Stand-in for hjq TitleBar (the library is not served by Maven Central): a row with a back
// button ("返回") on the left and the title; the back button reports to the listener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        left.setText("返回");
        left.setPadding(24, 24, 24, 24);
        left.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        title = new TextView(context);
        title.setTextSize(18);
        addView(left);
        addView(title);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    /**
     * A null icon hides the back button.
     */
    public void setLeftIcon(Drawable icon) {
        left.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
