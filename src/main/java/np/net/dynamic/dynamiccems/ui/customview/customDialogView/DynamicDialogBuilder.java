/*
 * Builds its whole view in code at construction, with the title, message and both buttons hidden.
 * Each with call fills one part, makes it visible and returns the dialog for chaining, so only the
 * parts set before show appear. The entrance effect is read when the dialog shows; if none is set,
 * the dialog appears without animation.
 */
package np.net.dynamic.dynamiccems.ui.customview.customDialogView;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and up to two buttons, built in a chain and shown with an
 * entrance effect. The negative button dismisses it.
 */
public class DynamicDialogBuilder extends Dialog {

    private final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;
    /**
     * Null until withEffect is called, in which case animate does nothing.
     */
    private Effectstype effect;

    private DynamicDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at density 2.0, for example, the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(18);
        title.setVisibility(View.GONE);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        negative.setVisibility(View.GONE);
        // The default negative action. setNegetiveClick replaces this listener, but its
        // replacement still dismisses after running the given one.
        negative.setOnClickListener(v -> dismiss());
        positive = new Button(context);
        positive.setVisibility(View.GONE);
        // Negative is added first, so it sits before positive in the horizontal button row.
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);

        // The animation starts from the show listener, once the dialog is on screen, using
        // whatever effect has been set by then.
        setOnShowListener(dialog -> animate(root));
    }

    /**
     * Each call creates a new dialog; no instance is shared.
     */
    public static DynamicDialogBuilder getInstance(Context context) {
        return new DynamicDialogBuilder(context);
    }

    public DynamicDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public DynamicDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public DynamicDialogBuilder withEffect(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public DynamicDialogBuilder withButtonPositive(CharSequence text) {
        positive.setText(text);
        positive.setVisibility(View.VISIBLE);
        return this;
    }

    public DynamicDialogBuilder withButtonNegative(CharSequence text) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        return this;
    }

    public DynamicDialogBuilder setPositiveClick(View.OnClickListener listener) {
        // Unlike the negative button, positive has no built-in dismiss, so the listener must call
        // dismiss if the dialog should close.
        positive.setOnClickListener(listener);
        return this;
    }

    public DynamicDialogBuilder setNegetiveClick(View.OnClickListener listener) {
        // A null listener is allowed and leaves only the dismiss.
        negative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    private void animate(View view) {
        if (effect == Effectstype.Sidefill) {
            // Slides in from one full screen width to the left over 300 ms; on a 1080 px wide
            // screen, translationX runs from -1080 to 0.
            ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0).setDuration(300).start();
        } else if (effect == Effectstype.Shake) {
            // Swings 25 px each way, then 15, then 6, and comes to rest at 0 over 500 ms. The
            // offsets are raw pixels, not dp.
            ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
        }
    }
}
