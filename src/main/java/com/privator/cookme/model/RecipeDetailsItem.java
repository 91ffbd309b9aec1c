/*
 * Holder of one recipe's details with getters only, so its fields are filled by whatever builds it
 * from the answer, not by code here.
 */
package com.privator.cookme.model;

import java.util.List;

/**
 * Times are ISO-8601 durations such as "PT1H30M", and "" where the server does not know them.
 */
public class RecipeDetailsItem {
    private String totalTime;
    private String preTime;
    private String cookTime;
    /**
     * Servings and difficulty are kept as text, with no conversion.
     */
    private String servings;
    private String difficulty;
    /**
     * Any list the answer leaves out stays null, since nothing here gives it a default.
     */
    private List<Nutrition> nutritions;
    private List<Ingredient> ingredients;
    private List<Direction> directions;

    public String getTotalTime() {
        return totalTime;
    }

    public String getPreTime() {
        return preTime;
    }

    public String getCookTime() {
        return cookTime;
    }

    public String getServings() {
        return servings;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public List<Nutrition> getNutritions() {
        return nutritions;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<Direction> getDirections() {
        return directions;
    }
}
