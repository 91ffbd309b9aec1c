/*
 * One step of a recipe's directions in the details answer.
 */
package com.privator.cookme.model;

public class Direction {
    private String direction;

    public String getDirection() {
        return direction;
    }
}
