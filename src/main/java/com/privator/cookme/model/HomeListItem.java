package com.privator.cookme.model;

/**
 * A recipe category on the home feed; also the row cached in table_home.
 */
public class HomeListItem {
    /**
     * Filled from the server's answer by field name, and through the setters when read back from
     * table_home.
     */
    private String id;
    private String title;
    private String image;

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
}
