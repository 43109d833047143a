/*
 * Single callback reporting which GreetingCard the user selected.
 */
package greetings.callbacks;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

public interface ModelCallback {

    void onModelSelected(GreetingCard item);

}
