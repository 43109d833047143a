/*
 * When the Resource handed to invoke carries a non-empty list, wraps it in a CategoryListFiles and
 * passes it to the fragment item adapter. It then saves a Gson JSON copy under the "mainCategory"
 * preference key and logs the list size. A null resource, or null or empty data, does nothing.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import com.google.gson.Gson;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.utils.MyApplication;





import models.CategoryListFiles;

import logging.Logger2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

public final class MainCategoryObserver extends Lambda<Unit> implements Function1<Object, Unit> {

    public final HomeFragment homeFragment;

    @Override
    public Unit invoke(Object obj) {

        Resource resource = (Resource) obj;
        // A null resource is tolerated here and leads to the no-op path.
        List listData = resource != null ? (List) resource.data : null;
        // The status is not checked, so a non-empty list is used whatever the resource status is.
        if (listData != null && !((Collection) resource.data).isEmpty()) {
            CategoryListFiles mainCategory = new CategoryListFiles();
            List list = (List) resource.data;
            mainCategory.setList(list);
            homeFragment.getItemAdapter().replaceItem(mainCategory);

            // Both serialization and storage sit inside the try. A failure is only logged, and the
            // adapter update above has already happened and stays.
            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(mainCategory);
                MyApplication.instance2.putPrefString("mainCategory", jsonString);

            } catch (Exception e) {
                Log.e("status", "e:", e);
            }

            // This runs after the try, whether or not saving succeeded.
            Logger2.info("categoryListFilesResponseData :" + list.size());

        }
        return Unit.INSTANCE;
    }

    public MainCategoryObserver(HomeFragment HomeFragment) {
        super(1);
        homeFragment = HomeFragment;
    }
}
