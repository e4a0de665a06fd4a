// Stand-in for the framework's message source, which no registry serves: formats a resource bundle's
// patterns with java.text.MessageFormat.
package com.digev.fw.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageSource {
    private final String bundleName;

    public MessageSource(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFormattedMessage(Locale locale, String key, Object... args) {
        String pattern = ResourceBundle.getBundle(bundleName, locale).getString(key);
        return new MessageFormat(pattern, locale).format(args);
    }
}
