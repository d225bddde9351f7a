package com.melmetec.www.melmetec;

/**
 * The brands, drugs and diseases the user opened last, newest first.
 */
public class RecentActivity extends FavouritesActivity {
    @Override
    protected String ListType() {
        return "Recent";
    }
}
