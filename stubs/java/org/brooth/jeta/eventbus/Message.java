// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

/**
 * Event with an id and a topic, which IdsFilter and TopicsFilter check.
 */
public interface Message {

    int getId();

    String topic();
}
