package com.privator.cookme.model;

/**
 * A name and value pair, such as "Calories" and "250 kcal"; the details screen also uses it for
 * its time rows.
 */
public class Nutrition {
    /**
     * nutrition is the label and value is its text, both shown as given without parsing.
     */
    private String nutrition;
    private String value;

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
