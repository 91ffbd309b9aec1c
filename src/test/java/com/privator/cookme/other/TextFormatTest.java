package com.privator.cookme.other;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TextFormatTest {

    @Test
    public void capitalisesTheFirstLetterOfEveryWord() {
        assertEquals("Tomato Soup", StringCapitalize.capitaliseAllWordsFirstLetter("tomato soup"));
        assertEquals("Leek  And Potato", StringCapitalize.capitaliseAllWordsFirstLetter("leek  and Potato"));
        assertNull(StringCapitalize.capitaliseAllWordsFirstLetter(null));
    }

    @Test
    public void convertsDurationsToHoursAndMinutes() {
        assertEquals("1 hr 30 min", TimeDurationToString.convert("PT1H30M"));
        assertEquals("45 min", TimeDurationToString.convert("PT45M"));
        assertEquals("2 hr", TimeDurationToString.convert("PT2H"));
    }
}
