// Stand-in for the photo-filter library's FilterPack (com.zomato.photofilters, not served by a registry):
// a pack of named filters built from the stand-in's sub-filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {

    private FilterPack() {
    }

    /**
     * Context is unused and the eight filters are plain brightness, contrast, saturation and
     * overlay mixes, unlike the library's pack of other named filters, many built from tone
     * curves.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(filter("Bright", new BrightnessSubFilter(30)));
        filters.add(filter("Contrast", new ContrastSubFilter(1.3f)));
        filters.add(filter("Vivid", new SaturationSubfilter(1.6f), new ContrastSubFilter(1.1f)));
        filters.add(filter("Mono", new SaturationSubfilter(0f)));
        filters.add(filter("Warm", new ColorOverlaySubFilter(40, 0.8f, 0.4f, 0f)));
        filters.add(filter("Cool", new ColorOverlaySubFilter(40, 0f, 0.3f, 0.9f)));
        filters.add(filter("Fade", new ContrastSubFilter(0.7f), new BrightnessSubFilter(20)));
        filters.add(filter("Dark", new BrightnessSubFilter(-40), new ContrastSubFilter(1.2f)));
        return filters;
    }

    private static Filter filter(String name, com.zomato.photofilters.imageprocessors.SubFilter... subFilters) {
        Filter filter = new Filter(name);
        for (com.zomato.photofilters.imageprocessors.SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }
}
