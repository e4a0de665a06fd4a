package com.weltevan.test.jaxrs.impl;

import com.digev.fw.message.MessageSource;

import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * Hands the three services to the runtime, the message service over the messages bundle.
 */
public class JAXRSTestApplication extends Application {

    /**
     * Set.of throws on duplicate or null elements, so the three services must stay distinct,
     * non-null instances.
     */
    @Override
    public Set<Object> getSingletons() {
        TestServiceImpl testService = new TestServiceImpl();
        testService.setMessages(new MessageSource("messages"));
        return Set.of(new JAXRSTestServiceImpl(), new JAXRSTestService2Impl(), testService);
    }

}
