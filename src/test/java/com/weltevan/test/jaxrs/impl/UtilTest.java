/*
 * Tests Util.getFormParameters by putting a mocked Wink message context into the thread-local
 * runtime context, from which Util reaches a mocked JBI exchange and a mocked servlet request.
 * Each test sets what the exchange's in message holds, then checks either the returned parameters
 * or the HTTP status of the WebApplicationException thrown. setUp must run before each test.
 * tearDown clears the thread-local so that one test's context does not leak into later tests on
 * the same thread.
 */
package com.weltevan.test.jaxrs.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.weltevan.test.jaxrs.model.NameValuePair;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.NormalizedMessage;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.xml.transform.stream.StreamSource;

import org.apache.wink.common.internal.runtime.RuntimeContextTLS;
import org.apache.wink.server.handlers.MessageContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Util's sources of form parameters, with what the host hands in mocked.
 */
public class UtilTest {
    private final MessageContext context = mock(MessageContext.class);
    private final MessageExchange exchange = mock(MessageExchange.class);
    private final NormalizedMessage in = mock(NormalizedMessage.class);
    private final HttpServletRequest request = mock(HttpServletRequest.class);

    @Before
    public void setUp() {
        // The context is held per thread, so Util has to run on the test's own thread to see it.
        RuntimeContextTLS.setRuntimeContext(context);
        when(context.getAttribute(MessageExchange.class)).thenReturn(exchange);
        when(context.getAttribute(HttpServletRequest.class)).thenReturn(request);
        when(exchange.getMessage("in")).thenReturn(in);
    }

    @After
    public void tearDown() {
        RuntimeContextTLS.setRuntimeContext(null);
    }

    /**
     * Sets the in-message body and the content-type property that Util reads to decide whether the
     * body is a form.
     */
    private void exchangeHolds(String contentType, String content) {
        when(in.getContent()).thenReturn(new StreamSource(new StringReader(content)));
        when(in.getProperty("com.soa.message.CONTENT_TYPE")).thenReturn(contentType);
    }

    /**
     * fail() throws an AssertionError, which this catch does not take, so a call that returns
     * normally fails the test.
     */
    private static void assertStatus(int status) {
        try {
            Util.getFormParameters();
            fail();
        } catch (WebApplicationException e) {
            assertEquals(status, e.getResponse().getStatus());
        }
    }

    @Test
    public void readsTheFormFromTheExchange() {
        // A content type with a charset parameter must still count as a form. The name b without
        // '=' must come back with an empty array, not null.
        exchangeHolds("application/x-www-form-urlencoded; charset=UTF-8", "a=1&a=2&b");
        List<NameValuePair> form = Util.getFormParameters();
        assertEquals(2, form.size());
        assertEquals("a", form.get(0).getName());
        assertArrayEquals(new String[] {"1", "2"}, form.get(0).getValues());
        assertEquals("b", form.get(1).getName());
        assertArrayEquals(new String[0], form.get(1).getValues());
        // Shows that the servlet request is not consulted when the exchange already holds a form.
        verifyNoInteractions(request);
    }

    @Test
    public void fallsBackToTheServletRequestWhenTheExchangeHoldsNoForm() {
        // A non-form content type must make Util fall back to the request's parameter map.
        exchangeHolds("text/xml", "<a/>");
        when(request.getParameterMap()).thenReturn(Map.of("b", new String[] {"x"}));
        List<NameValuePair> form = Util.getFormParameters();
        assertEquals(1, form.size());
        assertEquals("b", form.get(0).getName());
        assertArrayEquals(new String[] {"x"}, form.get(0).getValues());
    }

    @Test
    public void answersBadRequestOutsideARequest() {
        // Clearing the context after setUp imitates a call made outside any request, which must
        // answer 400.
        RuntimeContextTLS.setRuntimeContext(null);
        assertStatus(400);
    }

    @Test
    public void answersServerErrorWhenReadingFails() {
        // A runtime failure while reading the exchange must become a 500 response.
        when(exchange.getMessage("in")).thenThrow(new IllegalStateException("unreadable"));
        assertStatus(500);
    }
}
