// Stand-in for the JBI HTTP component's form entry, which no registry serves: a name and its values.
package com.soa.jbi.component.http.util;

public class NameValues {
    private final String name;
    private final String[] values;

    public NameValues(String name, String[] values) {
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
