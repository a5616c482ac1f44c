package org.gs.customlist.module.classess;

import java.util.ArrayList;

import org.gs.customlist.module.moreapp.MoreAppItemClass;

/**
 * Body of the more-apps list (adremove_module.json) as Gson reads it:
 * {"data":[{"title":..,"app_id":..,"url_m":..,"coin":..}, ...]}.
 */
public class MoreAppResponse {
    public ArrayList<MoreAppItemClass> data;

    public ArrayList<MoreAppItemClass> getData() {
        return data;
    }
}
