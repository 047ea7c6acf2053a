package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * STAND-IN for the SimpleTooltip library, which no registry serves: only the Builder members the app
 * calls. show() shows the text in a popup beside the anchor view (after it for Gravity.END, below it
 * otherwise); a tap on the tooltip closes it. animated() is accepted and ignored.
 */
public class SimpleTooltip {

    private final PopupWindow popup;
    private final View anchorView;
    private final int gravity;

    private SimpleTooltip(Builder builder) {
        TextView content = new TextView(builder.context);
        content.setText(builder.text);
        content.setTextColor(builder.textColor);
        content.setBackgroundColor(Color.DKGRAY);
        content.setPadding(16, 8, 16, 8);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        content.setOnClickListener(v -> popup.dismiss());
        anchorView = builder.anchorView;
        gravity = builder.gravity;
    }

    public void show() {
        if (gravity == Gravity.END) {
            popup.showAsDropDown(anchorView, anchorView.getWidth(), -anchorView.getHeight());
        } else {
            popup.showAsDropDown(anchorView);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private int textColor = Color.WHITE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
