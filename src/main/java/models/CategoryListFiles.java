package models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The greeting categories of the home feed, stored as JSON {"categoryData": [...]} in the
 * "mainCategory" preference.
 */
public final class CategoryListFiles {
    @SerializedName("categoryData")
    public List<AppModel> categoryData = new ArrayList<>();

    public final void setList(List<AppModel> list) {
        this.categoryData = list;
    }
}
