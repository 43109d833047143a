/*
 * On dialog dismissal, clears the runningTask reference of a filter activity chosen by kind. Kind
 * 1 clears a MultiImageFilterActivity's task, and kinds other than 0 and 1 clear a
 * SingleImageFilterActivity's. activityRef is cast to the type that kind names, so the two
 * constructor arguments must agree.
 */
package app.imagecustom;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import ads.manager.AdActivity;

public final class ClearReferenceOnDismissListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final AdActivity activityRef;
    @Override
    public final void onDismiss(DialogInterface dialog) {

        switch (this.kind) {


        // Written first but reached only for kinds other than 0 and 1, since case order does not
        // affect matching.
        default: {
            SingleImageFilterActivity activity = (SingleImageFilterActivity)this.activityRef;
            activity.runningTask = null;
            break;
        }
        case 1: {
            MultiImageFilterActivity activity = (MultiImageFilterActivity)this.activityRef;
            activity.runningTask = null;
            break;
        }
        case 0: {

            ImageCustomizationActivity activity = (ImageCustomizationActivity)this.activityRef;
            Status status = Status.QUEUED;
        }
        }
    }


public ClearReferenceOnDismissListener(AdActivity adActivity, int kind) {


    this.kind = kind;
    this.activityRef = adActivity;

    }
}
