/*
 * Handles a tap on a FilterAdapter or SavedFilesAdapter row. Each constructor fixes kind, so a
 * listener built for one adapter always runs that adapter's case. A filter tap reports the row
 * position and the card's link. A saved-file tap reports the path of the SavedFile held in a
 * Ref.ObjectRef and ignores the position.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import app.entities.SavedFile;

import runtime.Preconditions;
import kotlin.jvm.internal.Ref;

public final class OwnerClickListener implements View.OnClickListener {
    // 0 handles a FilterAdapter click, 1 a SavedFilesAdapter click.
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object owner1;
    public final int position;
    @Override
    public final void onClick(View view) {
       switch (kind){
           case 0: {
               FilterAdapter db = (FilterAdapter) owner;
               GreetingCard item1 = (GreetingCard) owner1;
               Preconditions.checkNotNullParameter(db, "this$0");
               Preconditions.checkNotNullParameter(item1, "$item");
               // Throws with a named message if the card's link is null, rather than passing null
               // to onFilterSelected.
               String link = item1.getLink();
               Preconditions.checkNotNullExpressionValue(link, "item.link");
               db.listener.onFilterSelected(position, link);
               break;
           }
           case 1: {
               SavedFilesAdapter sf = (SavedFilesAdapter) owner;
               Ref.ObjectRef item = (Ref.ObjectRef) owner1;
               Preconditions.checkNotNullParameter(sf, "this$0");
               Preconditions.checkNotNullParameter(item, "$item");
               // Reads element at tap time, so the file opened is whatever the holder refers to
               // then.
               String path = ((SavedFile) item.element).path;
               sf.listener.onFileOpened(path);
               break;
           }
       }

    }

    public OwnerClickListener(FilterAdapter owner, GreetingCard item, int position) {
        this.kind = 0;
        this.owner =  owner;
        this.owner1 = item;
        this.position = position;
    }

    /**
     * The position and item arguments come in the opposite order from the FilterAdapter
     * constructor.
     */
    public OwnerClickListener(SavedFilesAdapter owner, int position, Ref.ObjectRef item) {
        this.kind = 1;
        this.owner =  owner;
        this.position = position;
        this.owner1 = item;
    }
}
