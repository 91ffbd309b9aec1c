package com.privator.cookme.model;

import java.util.List;

/**
 * One page of the server's answer: status false means there is nothing (more) to show.
 */
public class HomeList {
    /**
     * Named after the server's JSON keys; renaming either breaks reading the answer.
     */
    private boolean status;
    private List<HomeListItem> data;

    public boolean isStatus() {
        return status;
    }

    public List<HomeListItem> getData() {
        return data;
    }
}
