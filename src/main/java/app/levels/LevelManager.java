/*
 * Lazily created singleton that builds the level list from remote config strings. loadLevels
 * parses the promotions JSON, then a key list, which falls back to the bundled default_list string
 * when the remote value is empty. For each key it parses that key's JSON into level details and
 * concatenates their levels in key order. The result replaces the application's items list and is
 * passed to the registered loader, cast to LevelShowFragment. If preferences is null, the first
 * getString throws into the catch, so nothing loads.
 */
package app.levels;

import com.google.gson.Gson;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.fun.fragment.LevelShowFragment;
import com.zalvovel.greetings.promotions.PromotionInfo;
import com.zalvovel.greetings.utils.MyApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.model.Level2;
import app.levels.model.LevelDetail;
import app.levels.model.LevelKey;
import app.levels.model.LevelKeyList;

import java.util.ArrayList;

public final class LevelManager {
    public Gson gson;
    public FirebaseRemoteConfig preferences;
    public int currentLevel = 1;
    public int clickCount;
    public static LevelManager instance;

    public PromotionInfo promotions;
    public static LevelManager getInstance() {
        if (instance == null) instance = new LevelManager();
        return instance;
    }

    public final void loadLevels() {
        if (gson == null) gson = new Gson();
        try {
            promotions = gson.fromJson(preferences.getString("app_promotions"), PromotionInfo.class);
            String levelKeys = preferences.getString("level_keys");
            // Falls back only on an empty string. A value that fails to parse ends in the catch
            // block instead.
            if (levelKeys.isEmpty()) {
                levelKeys = MyApplication.instance2.getResources().getString(R.string.default_list);
            }

            LevelKeyList levelKeyList = gson.fromJson(levelKeys, LevelKeyList.class);
            if (levelKeyList != null && levelKeyList.getKeys() != null) {
                ArrayList<Level2> loadedLevels = new ArrayList<>();

                for (LevelKey key : levelKeyList.getKeys()) {
                    String keyName = key.getName();
                    if (gson == null) gson = new Gson();
                    LevelDetail detail = null;

                    if (preferences != null) {
                        detail = gson.fromJson(preferences.getString(keyName), LevelDetail.class);
                    }

                    // Keys whose details are missing or have no levels are skipped rather than
                    // ending the load.
                    if (detail != null && detail.levels != null) {
                        loadedLevels.addAll(detail.levels);
                    }
                }

                // Assigned even when empty, so a key list with no usable details clears the
                // previous items.
                MyApplication.instance2.items = loadedLevels;

                if (MyApplication.instance2.loader != null) {
                    LevelShowFragment frag = (LevelShowFragment) MyApplication.instance2.loader;
                    frag.showLevels(loadedLevels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
