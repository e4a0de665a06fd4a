/*
 * Answers message lookups by delegating to an injected MessageSource, which must be set through
 * setMessages before the first request.
 */
package com.weltevan.test.jaxrs.impl;

import com.weltevan.test.jaxrs.TestService;
import com.digev.fw.message.MessageSource;

import java.util.Locale;

public class TestServiceImpl implements TestService {

    private MessageSource messages;

    @Override
    public String getMessage(String key, String locale, String[] params) {
        // An underscore locale such as en_US becomes the tag en-US, which forLanguageTag reads as
        // language en, region US; the params array supplies the format arguments.
        return messages.getFormattedMessage(Locale.forLanguageTag(locale.replace('_', '-')), key, (Object[])params);
    }

    public void setMessages(MessageSource messages) {
        this.messages = messages;
    }

}
