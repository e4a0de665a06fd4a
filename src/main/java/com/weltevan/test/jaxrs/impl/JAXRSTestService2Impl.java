/*
 * Serves the test2 form endpoint by returning the current request's form fields as gathered by
 * Util, or an empty list.
 */
package com.weltevan.test.jaxrs.impl;

import com.weltevan.test.jaxrs.JAXRSTestService2;
import com.weltevan.test.jaxrs.model.NameValuePair;

import java.util.List;

public class JAXRSTestService2Impl implements JAXRSTestService2 {

    @Override
    public List<NameValuePair> testForm2() {
        return Util.getFormParameters();
    }

}
