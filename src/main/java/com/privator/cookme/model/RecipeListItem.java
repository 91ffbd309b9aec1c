package com.privator.cookme.model;

/**
 * A recipe in a category's list or in search results.
 */
public class RecipeListItem {
    /**
     * No setters: filled only from the server's answer, by field name.
     */
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
