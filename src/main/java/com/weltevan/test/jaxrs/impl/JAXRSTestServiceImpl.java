/*
 * Serves the test1 form endpoint by returning the current request's form fields as gathered by
 * Util, or an empty list.
 */
package com.weltevan.test.jaxrs.impl;

import com.weltevan.test.jaxrs.JAXRSTestService;
import com.weltevan.test.jaxrs.model.NameValuePair;

import java.util.List;

public class JAXRSTestServiceImpl implements JAXRSTestService {

    @Override
    public List<NameValuePair> testForm() {
        return Util.getFormParameters();
    }

}
