/*
 * Turns hour-and-minute ISO-8601 durations into short readable text.
 */
package com.privator.cookme.other;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeDurationToString {
    /**
     * Accepts only PT followed by optional hours, then optional minutes, so "PT10S" or "P1DT2H"
     * fail the match, while "PT" alone gives "".
     */
    private static final Pattern DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?");

    /**
     * Reads an ISO-8601 duration: "PT1H30M" gives "1 hr 30 min", "PT45M" gives "45 min" and "PT2H"
     * gives "2 hr".
     */
    public static String convert(String duration) {
        Matcher matcher = DURATION.matcher(duration);
        // Text that does not match, such as "" or "PT10S", is returned unchanged; a null input
        // throws.
        if (!matcher.matches())
            return duration;
        StringBuilder text = new StringBuilder();
        if (matcher.group(1) != null)
            text.append(Integer.parseInt(matcher.group(1))).append(" hr");
        if (matcher.group(2) != null)
            text.append(text.length() > 0 ? " " : "").append(Integer.parseInt(matcher.group(2))).append(" min");
        return text.toString();
    }
}
