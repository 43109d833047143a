/*
 * Callback interface that hands one chosen GreetingCard to its implementer.
 */
package app.callbacks2;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

public interface GreetingSelectionListener {
    void onGreetingSelected(GreetingCard greetingCard);
}
