package statusmaker;

import java.util.List;

/**
 * The status-maker collections shown in the home carousel (the "New" collection first).
 */
public class StatusMakerKeys {
    public List keys;

    public void setCollections(List collections) {
        this.keys = collections;
    }
}
