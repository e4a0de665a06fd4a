/*
 * Starts an embedded Jetty server with the web application from src/main/webapp at the root
 * context, then sends real HTTP requests to each route and checks the response bodies. One server
 * is shared by all tests: it is started once before the class and stopped after it. The call
 * helper reads the port the server actually bound, so it only works after start has run.
 */
package com.weltevan.test.jaxrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each route over HTTP, through src/main/webapp as a servlet container starts it.
 */
public class WebAppTest {
    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 makes the server bind any free port, so the real port has to be read from the
        // connector after start.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String call(String path, String form, String accept) throws IOException {
        // Server(int) creates a single connector, so index 0 is the one listening on the chosen
        // port.
        int port = ((ServerConnector)server.getConnectors()[0]).getLocalPort();
        HttpURLConnection connection = (HttpURLConnection)new URL("http://localhost:" + port + path).openConnection();
        connection.setRequestProperty("Accept", accept);
        // A body is sent only when a form is given, and asking for the output stream turns the
        // request into a POST; without a form it stays a GET.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Checking the status first gives a clear failure, because getInputStream throws on an
        // error status.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void assertFormAnswered(String path) throws IOException {
        // The repeated name a=1&a=2 must come back as one pair with both values in order, so this
        // checks that duplicate names are grouped.
        String xml = call(path, "a=1&a=2&b=x", "application/xml");
        assertTrue(xml, xml.contains("<name>a</name><values>1</values><values>2</values>"));
        assertTrue(xml, xml.contains("<name>b</name><values>x</values>"));
    }

    @Test
    public void test1AnswersTheForm() throws IOException {
        assertFormAnswered("/test1");
    }

    @Test
    public void test2AnswersTheForm() throws IOException {
        assertFormAnswered("/test2");
    }

    @Test
    public void messageIsFormattedInTheLocale() throws IOException {
        assertEquals("Hallo, World!", call("/?key=greeting&param=World&locale=de", null, "text/plain"));
        // A locale with a country must give the same German text as the bare language.
        assertEquals("Hallo, World!", call("/?key=greeting&param=World&locale=de_DE", null, "text/plain"));
    }

    @Test
    public void messageWithoutLocaleIsTheDefault() throws IOException {
        // Without a locale parameter the default-language text is expected.
        assertEquals("Hello, World!", call("/?key=greeting&param=World", null, "text/plain"));
    }
}
