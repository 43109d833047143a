/*
 * Carries a type and two objects and, when run, casts them to the pair that type expects and acts
 * on them. Types 1 and 2 pass a Format to a format or input-format listener; type 3 runs a command
 * and settles a future; type 4 shows a short Snackbar; any other type sets a picker's radio button
 * text.
 */
package splash;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Preconditions;
import formatevents.FormatListener;
import futures.FutureBase;
import inputformat.InputFormatListener;

import com.google.android.exoplayer2.Format;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.concurrent.h_2$a;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.greetings.imagePicker.ui.detail.ui.DetailImageActivityImagePicker;
import com.zalvovel.greetings.imagePicker.util.RadioWithTextButton;

public final class DispatchRunnable implements Runnable {
  /**
   * Must match the classes stored in first and second, or the casts in run throw
   * ClassCastException.
   */
  public final int type;
  public final Object first;
  public final Object second;

  @Override
  public final void run() {
    int i = this.type;
    Object obj2 = this.second;
    Object obj = this.first;
    switch (i) {
      case 2:
        InputFormatListener.Dispatcher dispatcher = (InputFormatListener.Dispatcher) obj;
        Format format = (Format) obj2;
        dispatcher.listener.onInputFormat(format);
        return;
      case 1:
        FormatListener.Dispatcher binding = (FormatListener.Dispatcher) obj;
        Format format2 = (Format) obj2;
        binding.listener.onFormat(format2);
        return;
      case 3:
        Runnable command = (Runnable) obj;
        com.google.firebase.concurrent.h_2.b_2 listener2 = (com.google.firebase.concurrent.h_2.b_2) obj2;
        try {
          command.run();
          h_2$a task = (h_2$a) listener2;
          com.google.firebase.concurrent.h_2 it = task.this$0;
          Object nullResult = FutureBase.NULL_RESULT;
          // The future is completed only if it still has no value; if one is already set, the swap
          // fails and nothing more happens.
          if (FutureBase.atomicHelper.compareAndSetValue(it, null, nullResult)) {
            FutureBase.complete(it);
          }
          return;
        } catch (Exception e) {
          h_2$a failedTask = (h_2$a) listener2;
          failedTask.a(e);
          return;
        }
      case 4:
        RecyclerView recyclerView = (RecyclerView) obj;
        String nothingSelectedMessage = (String) obj2;
        // Reading this static field at most triggers the activity class's initialization.
        int i4 = AlbumActivityImagePicker.CLASS_INIT;
        Preconditions.checkNotNullParameter(recyclerView, "$it");
        Preconditions.checkNotNullParameter(nothingSelectedMessage, "$nothingSelectedMessage");
        // Duration -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(recyclerView, nothingSelectedMessage, -1).show();
        return;
      default:
        DetailImageActivityImagePicker picker = (DetailImageActivityImagePicker) obj;
        String text = (String) obj2;
        int i5 = DetailImageActivityImagePicker.CLASS_INIT;
        Preconditions.checkNotNullParameter(picker, "this$0");
        Preconditions.checkNotNullParameter(text, "$text");
        RadioWithTextButton radioWithTextButton = picker.radioButton;
        // A picker that has no radio button yet is left unchanged.
        if (radioWithTextButton != null) {
          radioWithTextButton.setText(text);
          return;
        }
        return;
    }
  }

  public DispatchRunnable(int type, Object first, Object second) {
    this.type = type;
    this.first = first;
    this.second = second;
  }
}
