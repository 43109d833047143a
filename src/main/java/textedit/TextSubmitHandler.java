package textedit;

import android.graphics.Typeface;
import android.view.View;

import com.zalvovel.greetings.photoediting.AddTextDialogFragment;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;

import fonts.FontItem;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * Result of the text dialog opened on an existing text view: the view (rootView) gets the new
 * text, colour, typeface and alignment. kind 4 is the frame editor's edit-text case.
 */
public final class TextSubmitHandler implements AddTextDialogFragment.TextSubmitListener {
    public final FrameEditImageActivity activity;
    public final View rootView;
    public final FontItem fontItem;
    public final int kind;

    public TextSubmitHandler(FrameEditImageActivity activity, View rootView, FontItem fontItem, int kind) {
        this.activity = activity;
        this.rootView = rootView;
        this.fontItem = fontItem;
        this.kind = kind;
    }

    @Override
    public void onTextSubmitted(String inputText, int colorCode, Typeface typeface, int gravity) {
        PhotoEditor editor = activity.editPhotoEditor;
        if (editor == null) {
            return;
        }
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(colorCode);
        styleBuilder.withTextFont(typeface != null ? typeface : fontItem != null ? fontItem.typeface : Typeface.DEFAULT);
        styleBuilder.withGravity(gravity);
        editor.editText(rootView, inputText, styleBuilder);
    }
}
