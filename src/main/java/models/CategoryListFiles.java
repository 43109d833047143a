package models;

import java.util.List;

/**
 * The home row of main categories; Gson reads and writes it as {"categoryData":[...]}.
 */
public class CategoryListFiles {
    public List<AppModel> categoryData;

    public void setList(List<AppModel> list) {
        this.categoryData = list;
    }
}
