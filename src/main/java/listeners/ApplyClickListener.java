package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zalvovel.greetings.utils.Utils;

/**
 * Click handler of several screens, chosen by kind: 0 a snackbar action (runs the action's
 * listener, then dismisses the snackbar), 1 "rate us" in the exit dialog (dismisses the dialog
 * and opens the store page).
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ApplyClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((View.OnClickListener) argument).onClick(view);
                ((Snackbar) target).dismiss();
                break;
            case 1:
                ((AlertDialog) target).dismiss();
                Utils.openPlayStore(view.getContext());
                break;
            default:
                break;
        }
    }
}
