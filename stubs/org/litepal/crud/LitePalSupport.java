package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's LitePalSupport, the base of stored rows. The id is 0 until the row is
 * saved or read from the database.
 */
public class LitePalSupport {
    private long id;

    public long getId() {
        return id;
    }

    public boolean save() {
        return LitePal.save(this);
    }
}
