/*
 * Declares a JAX-RS POST endpoint at test1 that accepts URL-encoded form bodies and returns the
 * submitted fields as name/value pairs.
 */
package com.weltevan.test.jaxrs;

import com.weltevan.test.jaxrs.model.NameValuePair;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;

@Path("")
public interface JAXRSTestService {

    @POST
    @Path("test1")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public List<NameValuePair> testForm();

}
