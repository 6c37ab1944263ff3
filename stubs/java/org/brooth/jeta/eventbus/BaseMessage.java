// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

/**
 * Message with a fixed id (0 when not given) and topic (null when not given).
 */
public class BaseMessage implements Message {

    protected final int id;
    protected final String topic;

    public BaseMessage() {
        this(0, null);
    }

    public BaseMessage(int id) {
        this(id, null);
    }

    public BaseMessage(String topic) {
        this(0, topic);
    }

    public BaseMessage(int id, String topic) {
        this.id = id;
        this.topic = topic;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String topic() {
        return topic;
    }
}
