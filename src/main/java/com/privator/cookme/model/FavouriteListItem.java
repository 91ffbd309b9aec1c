/*
 * Mutable holder of one stored favourite, filled field by field through its setters. Every value
 * is kept as text, and none is checked.
 */
package com.privator.cookme.model;

/**
 * A row of table_fav. status is true when the recipe's details (time, serves, difficulty) were
 * stored with it.
 */
public class FavouriteListItem {
    private String id;
    private String title;
    private String image;
    /**
     * Holds the duration as stored; a favourite stored with "PT45M" is listed as "45 min".
     */
    private String time;
    private String serves;
    private String difficulty;
    /**
     * Defaults to false, so an item whose status is never set counts as having no details.
     */
    private boolean status;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
