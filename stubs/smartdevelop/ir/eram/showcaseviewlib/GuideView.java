// Stand-in for the showcase library's GuideView (not served from a registry): an overlay on the
// activity's window that shows a title and text by its target view and goes away on a tap.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuideView extends FrameLayout {
    public enum DismissType { outside, anywhere, targetView }

    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View targetView;
    private final DismissType dismissType;
    private final GuideListener guideListener;
    private boolean isShowing;

    private GuideView(Builder builder) {
        super(builder.context);
        targetView = builder.targetView;
        dismissType = builder.dismissType;
        guideListener = builder.guideListener;
        // This is a flat dim with no cut-out, unlike the library, which leaves the target
        // uncovered and highlighted.
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(24, 16, 24, 16);
        box.addView(text(builder.title, builder.titleTextSize));
        box.addView(text(builder.contentText, builder.contentTextSize));
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // Outside acts like anywhere here, so any tap on the overlay dismisses it, even one on
            // the message box, which the library's outside type ignores.
            if (dismissType == DismissType.anywhere || dismissType == DismissType.outside) {
                dismiss();
            }
        });
        if (targetView != null && dismissType == DismissType.targetView) {
            // This replaces the target's own click listener, while the library checks where a tap
            // on its overlay lands.
            targetView.setOnClickListener(v -> dismiss());
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /** Places the text box just below the target, then adds the overlay over the window. */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            View box = getChildAt(0);
            box.setX(location[0]);
            box.setY(location[1] + targetView.getHeight());
        }
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isShowing = true;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        isShowing = false;
        if (guideListener != null) {
            guideListener.onDismiss(targetView);
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private int titleTextSize = 18;
        private int contentTextSize = 14;
        private DismissType dismissType = DismissType.targetView;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
