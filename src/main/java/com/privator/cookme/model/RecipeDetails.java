package com.privator.cookme.model;

/**
 * The server's answer for one recipe: status false means the recipe is unknown.
 */
public class RecipeDetails {
    /**
     * Named after the server's JSON keys; renaming either breaks reading the answer.
     */
    private boolean status;
    private RecipeDetailsItem data;

    public boolean isStatus() {
        return status;
    }

    public RecipeDetailsItem getData() {
        return data;
    }
}
