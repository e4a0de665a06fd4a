/*
 * Holds one form parameter's name and values for JAXB; with field access the two fields are
 * written directly, and each array entry becomes its own values element.
 */
package com.weltevan.test.jaxrs.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A form parameter: its name and its values, written as XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NameValuePair {

    private String name;
    private String[] values;

    /**
     * JAXB needs a no-argument constructor when unmarshalling; package access keeps other callers
     * on the two-argument one.
     */
    NameValuePair() {
    }

    public NameValuePair(String name, String[] values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

}
