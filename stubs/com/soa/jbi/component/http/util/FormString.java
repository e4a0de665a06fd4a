// Stand-in for the JBI HTTP component's form decoder, which no registry serves. Decodes an
// application/x-www-form-urlencoded body; a name without '=' gets null values.
package com.soa.jbi.component.http.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormString {

    public static List<NameValues> fromEncodedString(String content) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (String pair : content.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            form.putIfAbsent(name, null);
            if (equals >= 0) {
                form.computeIfAbsent(name, n -> new ArrayList<>())
                        .add(URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        List<NameValues> result = new ArrayList<>();
        form.forEach((name, values) -> result.add(new NameValues(name, values == null ? null : values.toArray(new String[0]))));
        return result;
    }
}
