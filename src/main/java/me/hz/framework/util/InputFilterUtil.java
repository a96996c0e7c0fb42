package me.hz.framework.util;

import android.text.InputFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtil {
    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]");

    /**
     * Drops emoji from typed or pasted text; other text is kept as it is.
     */
    public static final InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        Matcher matcher = EMOJI.matcher(source.subSequence(start, end));
        return matcher.find() ? matcher.replaceAll("") : null;
    };
}
