package models;

import java.util.List;

/**
 * The home row of "What's New" keys.
 */
public class NewCategoryList {
    public List keys;

    public void setList(List list) {
        this.keys = list;
    }
}
