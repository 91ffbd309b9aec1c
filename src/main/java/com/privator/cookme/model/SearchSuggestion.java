package com.privator.cookme.model;

import java.util.List;

/**
 * The recipe titles the server suggests for what the user has typed so far.
 */
public class SearchSuggestion {
    /**
     * Named after the server's JSON key; renaming it breaks reading suggestions.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
