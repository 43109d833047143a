/*
 * Shows gesture instructions for the editor in a dialog built from R.layout.instruction_layout.
 * onCreate inflates the layout and looks up each required child view in a fixed order. It then
 * builds a CustomOverlayItemBinding from those views, and throws NullPointerException naming the
 * first ID it cannot find. After binding, it hides one panel for type "emoji", sets a click
 * listener on one text view, loads three animated GIFs with Glide and attaches a dismiss handler.
 * getBinding may only be called once onCreate has assigned the binding.
 */
package app.photoedit.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.clicks2.ActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.util.SquareImageView;

import app.imagecustom.DismissHandler;

import logging.Logger2;

import binding.CustomOverlayItemBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;
import api.ApiClient;

public final class InstructionDialog extends Dialog {
    public static final int $stable = 0;
    /**
     * Stays null until onCreate finishes the view lookups, so reads should go through getBinding.
     */
    public CustomOverlayItemBinding binding;
    /**
     * Compared with "emoji" in onCreate to decide whether panelB is hidden.
     */
    public final String type;

    public InstructionDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    /**
     * Returns the binding, or throws Kotlin's UninitializedPropertyAccessException if onCreate has
     * not run yet. The throw null after it is never reached, because the call before it always
     * throws.
     */
    public final CustomOverlayItemBinding getBinding() {
        CustomOverlayItemBinding mediaPlayerBinding = this.binding;
        if (mediaPlayerBinding != null) {
            return mediaPlayerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        // The view is inflated with no parent and is not attached; it becomes the dialog content
        // only through setContentView below.
        View view = getLayoutInflater().inflate(R.layout.instruction_layout, null, false);
        // id always holds the ID being looked up, so when a lookup returns null the code after the
        // nested checks reports exactly that view. For example, if drag and drag_layout exist but
        // drag_textview is missing, the message names drag_textview.
        int id = R.id.drag;
        SquareImageView squareImageView = (SquareImageView) Logger2.findChildViewById(view, R.id.drag);
        if (squareImageView != null) {
            id = R.id.drag_layout;
            LinearLayout linearLayout = (LinearLayout) Logger2.findChildViewById(view, R.id.drag_layout);
            if (linearLayout != null) {
                id = R.id.drag_textview;
                TextView textView = (TextView) Logger2.findChildViewById(view, R.id.drag_textview);
                if (textView != null) {
                    id = R.id.hold_layout;
                    LinearLayout linearLayout2 = (LinearLayout) Logger2.findChildViewById(view, R.id.hold_layout);
                    if (linearLayout2 != null) {
                        id = R.id.hold_textview;
                        // hold_textview is only checked for presence and is not passed to the
                        // binding.
                        if ((TextView) Logger2.findChildViewById(view, R.id.hold_textview) != null) {
                            id = R.id.ins_title;
                            TextView textView3 = (TextView) Logger2.findChildViewById(view, R.id.ins_title);
                            if (textView3 != null) {
                                id = R.id.linearLayout10;
                                LinearLayout linearLayout3 = (LinearLayout) Logger2.findChildViewById(view, R.id.linearLayout10);
                                if (linearLayout3 != null) {
                                    id = R.id.ok_bt;
                                    TextView textView4 = (TextView) Logger2.findChildViewById(view, R.id.ok_bt);
                                    if (textView4 != null) {
                                        id = R.id.pinch;
                                        SquareImageView squareImageView2 = (SquareImageView) Logger2.findChildViewById(view, R.id.pinch);
                                        if (squareImageView2 != null) {
                                            id = R.id.pinch_layout;
                                            LinearLayout linearLayout4 = (LinearLayout) Logger2.findChildViewById(view, R.id.pinch_layout);
                                            if (linearLayout4 != null) {
                                                id = R.id.pinch_textview;
                                                TextView textView5 = (TextView) Logger2.findChildViewById(view, R.id.pinch_textview);
                                                if (textView5 != null) {
                                                    id = R.id.scroll;
                                                    SquareImageView squareImageView3 = (SquareImageView) Logger2.findChildViewById(view, R.id.scroll);
                                                    if (squareImageView3 != null) {
                                                        // The argument order must match the
                                                        // CustomOverlayItemBinding constructor. Swapping two views
                                                        // of the same type compiles but wires the wrong
                                                        // widgets.
                                                        this.binding = new CustomOverlayItemBinding((ConstraintLayout) view, squareImageView, linearLayout, textView, linearLayout2, textView3, linearLayout3, textView4, squareImageView2, linearLayout4, textView5, squareImageView3);
                                                        // The root is the inflated view cast to
                                                        // ConstraintLayout, so the layout's top-level
                                                        // element must be of that type.
                                                        setContentView(getBinding().root);
                                                        // Only the exact type "emoji" hides panelB; any
                                                        // other type leaves it visible.
                                                        if (Preconditions.areEqual(this.type, "emoji")) {
                                                            ((LinearLayout) getBinding().panelB).setVisibility(8);
                                                        }
                                                        ((TextView) getBinding().preview).setOnClickListener(new ActionClickListener(this, 6));
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with((SquareImageView) getBinding().colorSliderA).load(ApiClient.getBaseUrl() + "animations%2Fdouble_tap_ins1.gif").placeholder(R.drawable.ic_pinch)).centerInside()).into((SquareImageView) getBinding().colorSliderA);
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with((SquareImageView) getBinding().list).load(ApiClient.getBaseUrl() + "animations%2Fscroll_ins.gif").placeholder(R.drawable.ic_drag)).centerInside()).into((SquareImageView) getBinding().list);
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with((SquareImageView) getBinding().container).load(ApiClient.getBaseUrl() + "animations%2Fhold_drag_ins.gif").placeholder(R.drawable.ic_hold)).centerInside()).into((SquareImageView) getBinding().container);
                                                        // The dismiss handler is attached only on the
                                                        // successful path, after the content and images are
                                                        // set.
                                                        setOnDismissListener(new DismissHandler(this, 1));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the numeric ID into its
        // resource name for the error message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
