package com.privator.cookme.other;

public class StringCapitalize {

    /**
     * Upper-cases the first letter of every word, so "tomato soup" gives "Tomato Soup"; null gives
     * null.
     */
    public static String capitaliseAllWordsFirstLetter(String str) {
        if (str == null)
            return null;
        // Only first letters change, so "tOMATO soup" gives "TOMATO Soup". Since only whitespace
        // starts a word, "stir-fry" gives "Stir-fry".
        char[] chars = str.toCharArray();
        boolean wordStart = true;
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                wordStart = true;
            } else if (wordStart) {
                chars[i] = Character.toUpperCase(chars[i]);
                wordStart = false;
            }
        }
        return new String(chars);
    }
}
