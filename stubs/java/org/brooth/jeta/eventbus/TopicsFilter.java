// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

/**
 * Accepts messages whose topic is one of the given topics.
 */
public class TopicsFilter {

    private final String[] topics;

    public TopicsFilter(String... topics) {
        this.topics = topics;
    }

    public boolean accepts(Object master, String methodName, Message msg) {
        String topic = msg.topic();
        for (String t : topics) {
            if (t.equals(topic))
                return true;
        }
        return false;
    }
}
