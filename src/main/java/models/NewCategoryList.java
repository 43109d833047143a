package models;

import com.zalvovel.greetings.greetingswishes.model.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The "What's new" row of the home feed: the keys of the new status-maker templates.
 */
public final class NewCategoryList {
    public List<TemplateItem> keys = new ArrayList<>();

    public final void setList(List<TemplateItem> list) {
        this.keys = list;
    }
}
