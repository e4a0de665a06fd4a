// Stand-in for the JBI utility, which no registry serves: reads the text of a StreamSource.
package com.soa.jbi.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

public class SourceManipulator {

    public String toString(Source source) throws IOException {
        StreamSource stream = (StreamSource)source;
        Reader reader = stream.getReader() != null ? stream.getReader()
                : new InputStreamReader(stream.getInputStream(), StandardCharsets.UTF_8);
        StringWriter text = new StringWriter();
        reader.transferTo(text);
        return text.toString();
    }
}
