package com.zalrotix.jyshop.util;

import com.google.gson.Gson;

public class TextUtil {

    /**
     * Turns the server's HTML text, as {@code JsonElement.toString()} gives it (a JSON string
     * literal: in quotes, with \" \n \u003c escapes), back into the plain HTML for a WebView.
     * Text that is not in quotes is returned as it is.
     */
    public static String formatHtml(String text) {
        if (text != null && text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return new Gson().fromJson(text, String.class);
        }
        return text;
    }
}
