package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.utils.Utils;

/**
 * Click handler of several screens, chosen by kind: 1 "rate us" in the exit dialog (dismisses the
 * dialog and opens the store page). The other kinds are the card adapters'.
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
            case 1:
                ((AlertDialog) target).dismiss();
                Utils.openPlayStore(view.getContext());
                break;
            default:
                break;
        }
    }
}
