/*
 * Collects the form fields of the request being handled on the current thread as name/value-array
 * pairs. The no-argument getFormParameters reads the runtime's thread-local message context, tries
 * the message exchange's "in" message first and then the servlet request's parameter map. The two
 * overloads return null to mean "not applicable here", so the caller falls through to the next
 * source and ends with an empty list.
 */
package com.weltevan.test.jaxrs.impl;

import com.weltevan.test.jaxrs.model.NameValuePair;
import com.digev.fw.log.Log;
import com.soa.jbi.component.http.util.FormString;
import com.soa.jbi.component.http.util.NameValues;
import com.soa.jbi.util.SourceManipulator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.NormalizedMessage;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.apache.wink.common.internal.runtime.RuntimeContextTLS;
import org.apache.wink.server.handlers.MessageContext;

public class Util {
    /**
     * Used only to record a failure just before it is rethrown.
     */
    private static final Log log = Log.getLog(Util.class);

    /**
     * Gets form parameters of MessageExchange if it was posted as
     * application/x-www-form-urlencoded, or null if it was not.
     * 
     * @param exchange the message exchange
     * @return the NameValuePairs
     * @throws Exception
     */
    public static List<NameValuePair> getFormParameters(MessageExchange exchange) throws Exception {
        NormalizedMessage request = exchange.getMessage("in"); //$NON-NLS-1$
        Source source = request.getContent();
        // Other Source types are not parsed and fall through to null, letting the caller try the
        // servlet request.
        if (source instanceof StreamSource) {
            String contentType = (String)request.getProperty("com.soa.message.CONTENT_TYPE"); //$NON-NLS-1$
            // isCompatible compares only type and subtype, so a header carrying a charset
            // parameter still matches; a missing content type skips parsing.
            if (contentType != null && MediaType.APPLICATION_FORM_URLENCODED_TYPE.isCompatible(MediaType.valueOf(contentType))) {
                String content = new SourceManipulator().toString(source);
                if (content != null) {
                    List<NameValuePair> result = new ArrayList<>();
                    // Each decoded field becomes one pair, and a null values array is replaced by
                    // an empty one so consumers never see null values.
                    for (NameValues nvp : FormString.fromEncodedString(content)) {
                        String[] values = nvp.getValues() != null ? nvp.getValues() : new String[0];
                        result.add(new NameValuePair(nvp.getName(), values));
                    }
                    return result;
                }
            }
        }
        // Null here differs from an empty form, which yields an empty list.
        return null;
    }

    /**
     * Gets the parameters of the HttpServletRequest, or null if it
     * has no parameter map.
     * 
     * @param request the servlet request
     * @return the NameValuePairs
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static List<NameValuePair> getFormParameters(HttpServletRequest request) throws Exception {
        // The servlet API returns a raw Map, so the assignment assumes String keys and String array
        // values.
        Map<String, String[]> params = request.getParameterMap();
        if (params != null) {
            List<NameValuePair> result = new ArrayList<>();
            // One pair per parameter name, in the map's iteration order, with the values array
            // taken as the map holds it.
            for (String name : params.keySet()) {
                result.add(new NameValuePair(name, params.get(name)));
            }
            return result;
        }
        return null;
    }

    public static List<NameValuePair> getFormParameters() {
        // The context is thread-local, so outside a request thread it is null and the call answers
        // 400.
        MessageContext context = (MessageContext)RuntimeContextTLS.getRuntimeContext();
        if (context == null) {
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }
        try {
            MessageExchange exchange = context.getAttribute(MessageExchange.class);
            if (exchange != null) {
                // Null means the exchange held no form body, so the servlet request is tried next.
                List<NameValuePair> result = getFormParameters(exchange);
                if (result != null) {
                    return result;
                }
            }
            HttpServletRequest request = context.getAttribute(HttpServletRequest.class);
            if (request != null) {
                List<NameValuePair> result = getFormParameters(request);
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            // Any checked failure, such as reading the body, is logged and then wrapped; without
            // an explicit status the exception maps to 500.
            log.error(e);
            throw new WebApplicationException(e);
        }
        // Neither source produced pairs, so callers get an empty list rather than null.
        return Collections.emptyList();
    }
}
