package app.imagecustom;

import android.view.View;

import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

/**
 * Every branch only dismisses the dialog, so any type value gives the same result.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.appcompat.app.b_2 dialog;

    public DialogDismissClickListener(androidx.appcompat.app.b_2 dialogBase, int mode) {
        this.type = mode;
        this.dialog = dialogBase;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.type;
        androidx.appcompat.app.b_2 item = this.dialog;
        switch (mode) {
            case 0:
                int homeInit = HomeActivity.NO_ID;
                eg.h_2.f(item, "$exitDialog");
                item.dismiss();
                return;
            case 1:
                eg.h_2.f(item, "$exitDialog");
                item.dismiss();
                return;
            case 2:
                eg.h_2.f(item, "$exitDialog");
                item.dismiss();
                return;
            case 3:
                eg.h_2.f(item, "$exitDialog");
                item.dismiss();
                return;
            default:
                eg.h_2.f(item, "$exitDialog");
                item.dismiss();
                return;
        }
    }
}
