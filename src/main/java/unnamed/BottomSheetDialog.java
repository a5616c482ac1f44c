/*
 * Dialog whose content sits in a bottom sheet. Every setContentView overload goes through
 * wrapInBottomSheet, which puts the view into the sheet of a lazily inflated container and returns
 * that container as the dialog's real content. ensureContainer creates the container and its
 * BottomSheetBehavior once, registers the state callback and copies cancelable into the behavior's
 * hideable flag. A cancel can start from a tap on the touch_outside view, from the accessibility
 * dismiss action, or from the sheet reaching the hidden state. All of these go through cancel,
 * which may first slide the sheet to hidden before the dialog is cancelled.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDialog extends AppCompatDialog {

    /**
     * Null until ensureContainer runs; getBehavior creates it on demand, so callers outside this
     * class should use getBehavior rather than this field.
     */
    public BottomSheetBehavior<FrameLayout> behavior;

    public FrameLayout container;

    /**
     * Mirrored into the behavior's hideable flag, so a dialog that cannot be cancelled also cannot
     * be swiped away; both the touch-outside handler and the accessibility delegate read it as
     * well.
     */
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;

    /**
     * Once true, cancelOnTouchOutside is final and the theme attribute is no longer consulted; it
     * is set either by an explicit setCanceledOnTouchOutside call or by the first theme lookup.
     */
    public boolean touchOutsideChecked;

    /**
     * When true, cancel slides the sheet to hidden first. The callback below then calls cancel
     * again, and because the state is now hidden, that second call reaches the dialog's own
     * cancel.
     */
    public boolean dismissWithAnimation;

    /**
     * Closes the loop between dragging and cancelling: a sheet that reaches the hidden state,
     * whether swiped away or sent there by cancel, cancels the dialog.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public BottomSheetDialog(@NonNull Context context) {
        // A theme of 0 is resolved from the context's theme in resolveTheme.
        this(context, 0);
    }

    public BottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, resolveTheme(context, theme));
        // Hide the title bar for any style configuration.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Set whether this dialog is cancelable or not.  Default is true.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);

        // The behavior is updated only on a real change. If it does not exist yet, ensureContainer
        // copies the field into it later.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;

            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Set whether this dialog is canceled when touched outside the window's bounds. If setting to
     * true, the dialog is set to be cancelable if not already set.
     *
     * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside the
     *                               window.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Turning on touch-outside cancelling also raises the field, because the touch-outside
        // handler requires cancelable to be true before it cancels.
        if (canceledOnTouchOutside && !cancelable) {
            cancelable = true;
        }
        cancelOnTouchOutside = canceledOnTouchOutside;
        // Marks the value as explicit, so shouldCancelOnTouchOutside no longer reads the theme and
        // overwrites it.
        touchOutsideChecked = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The inflated layout and any view passed in end up inside the sheet, while the dialog's
        // content view is the container.
        super.setContentView(
                wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        // A layout id of 0 means the given view is used as it is.
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    /**
     * wraps content view in the bottom sheet
     */
    public final View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        // Creates the container and behavior on the first call. Later calls reuse the same
        // container and add further views into the same sheet.
        ensureContainer();
        final CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        // Inflated with the coordinator as parent so its layout parameters resolve, but not
        // attached to it; it is added to the sheet below.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        // Params are used only when a caller supplies them; otherwise the sheet's default layout
        // parameters apply.
        final FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        // We treat the CoordinatorLayout as outside the dialog though it is technically inside
        coordinator
                .findViewById(R.id.touch_outside)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // All three conditions must hold: the dialog can be cancelled, it
                                // is on screen, and touch-outside cancelling is enabled either
                                // explicitly or by the theme.
                                if (cancelable && isShowing() && shouldCancelOnTouchOutside()) {
                                    cancel();
                                }
                            }
                        });

        // Apply the AccessibilityDelegateCompat to the bottom sheet itself rather than the coordinator layout.
        ViewCompat.setAccessibilityDelegate(
                bottomSheet,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // The dismiss action is offered only while the dialog can be cancelled,
                        // matching the check in performAccessibilityAction.
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }

                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                            cancel();
                            return true;
                        }
                        return super.performAccessibilityAction(host, action, args);
                    }
                });

        // Returning true marks every touch on the sheet as handled, so taps on the sheet itself
        // never count as outside taps.
        bottomSheet.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Consume the event and prevent it from falling through
                        return true;
                    }
                });
        // The container, not the content view, is returned, so setContentView installs the whole
        // coordinator and sheet hierarchy.
        return container;
    }

    /**
     * A non-zero theme is returned unchanged. For 0, the bottomSheetDialogTheme attribute of the
     * context's theme is used when it resolves, and otherwise the library's light bottom-sheet
     * dialog style is used.
     */
    public static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            // If the provided theme is 0, then retrieve the dialogTheme from our theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                // bottomSheetDialogTheme is not provided; we default to our light theme
                theme = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return theme;
    }

    /**
     * Creates (if necessary) then returns the container view housing the design bottom sheet.
     *
     * @return the design bottom sheet
     */
    public final FrameLayout ensureContainer() {
        // Runs its body only once per dialog. The behavior is taken from the sheet view's layout
        // parameters in the inflated layout, and it gets the current cancelable value as its
        // hideable flag.
        if (container == null) {
            container =
                    (FrameLayout)
                            View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            behavior =
                    BottomSheetBehavior.from((FrameLayout) container.findViewById(R.id.design_bottom_sheet));
            behavior.addBottomSheetCallback(bottomSheetCallback);
            behavior.setHideable(cancelable);
        }
        return container;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        // Lets callers configure the behavior before any content is set.
        if (behavior == null) {
            // The content hasn't been set, so the behavior doesn't exist yet. Let's create it.
            ensureContainer();
        }
        return behavior;
    }

    @Override
    public void cancel() {
        // Goes through getBehavior so that a cancel before any content was set still has a
        // behavior to check.
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();

        // With animation on and the sheet still visible, only the slide starts here; the
        // hidden-state callback finishes the cancel. In any other case the dialog is cancelled at
        // once.
        if (dismissWithAnimation && behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.cancel();
        }
    }

    public boolean shouldCancelOnTouchOutside() {
        // Reads windowCloseOnTouchOutside from the theme once, defaulting to true when the
        // attribute is absent. The typed array is recycled right after use, and the result is
        // cached by setting the flag.
        if (!touchOutsideChecked) {
            TypedArray array =
                    getContext()
                            .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            cancelOnTouchOutside = array.getBoolean(0, true);
            array.recycle();
            touchOutsideChecked = true;
        }
        return cancelOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // From Lollipop on, the window draws its own system bar backgrounds instead of a
            // translucent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // The window fills the screen, so taps beside the sheet still land inside the window,
            // on the coordinator's touch_outside view, rather than outside the window's bounds.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet left hidden, for example by an animated cancel, is brought back collapsed when
        // the dialog is shown again.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
