/*
 * Holds one promoted app entry: its title, the package id checked against installed packages,
 * url_m, and the coins it earns. Gson reads and writes lists of it under the saved app-list key,
 * and the activity builds it from the remote response.
 */
package org.gs.customlist.module.moreapp;

public class MoreAppItemClass {
    /**
     * The constructor leaves this unset; it is filled only through setId.
     */
    public String id;
    public String title;
    public String app_id;
    public String url_m;
    /**
     * Credited to the balance once this app_id is found installed.
     */
    public int coin;

    public MoreAppItemClass(String title, String app_id, String url_m, int coin) {
        this.title = title;
        this.app_id = app_id;
        this.url_m = url_m;
        this.coin = coin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getUrl_m() {
        return url_m;
    }

    public void setUrl_m(String url_m) {
        this.url_m = url_m;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

}
