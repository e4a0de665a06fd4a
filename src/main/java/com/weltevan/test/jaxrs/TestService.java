/*
 * Declares a plain-text GET endpoint that returns a message chosen by key and locale, with the
 * repeated param query values as arguments.
 */
package com.weltevan.test.jaxrs;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("")
public interface TestService {

    @GET @Produces(MediaType.TEXT_PLAIN)
    public String getMessage(@QueryParam("key") String key, @QueryParam("locale") @DefaultValue("en_US") String locale,
            @QueryParam("param") String[] params);

}
