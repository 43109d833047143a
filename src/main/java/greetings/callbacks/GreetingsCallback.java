/*
 * Callback through which views report card actions (favorite, delete, edit, share) and text and
 * font choices. It also hosts native ad loading and image saves, which report their result through
 * an ActionHandler.
 */
package greetings.callbacks;

import android.view.ViewGroup;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import actions.ActionHandler;

public interface GreetingsCallback {

    void onItemFavorited(GreetingCard item);

    void onItemDeleted(GreetingCard item);

    void onItemEdited(GreetingCard item);

    void onItemShared(GreetingCard item);

    void onTextChanged(String text);

    void loadNativeAd(ViewGroup frameLayout);

    void onTextSelected(String fontPath);

    void onFontSelected(String font);

    void onSaveImage(String from, String file, ActionHandler resultCallback);

}
