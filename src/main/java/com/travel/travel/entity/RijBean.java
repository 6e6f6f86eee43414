package com.travel.travel.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One stored diary entry. ny holds the date ("yyyy-MM-dd "), time the hour and minute; the id
 * comes from LitePalSupport.
 */
public class RijBean extends LitePalSupport {
    private String name;
    private String content;
    private String ny;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNy() {
        return ny;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
