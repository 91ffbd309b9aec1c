/*
 * One ingredient line of a recipe in the details answer.
 */
package com.privator.cookme.model;

public class Ingredient {
    private String ingredient;

    public String getIngredient() {
        return ingredient;
    }
}
