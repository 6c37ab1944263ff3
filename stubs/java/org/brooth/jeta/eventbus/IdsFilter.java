// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

/**
 * Accepts messages whose id is one of the given ids: the id a {@link BaseMessage} was published
 * with, even where its {@code getId()} tells something else (a menu click's item).
 */
public class IdsFilter {

    private final int[] ids;

    public IdsFilter(int... ids) {
        this.ids = ids;
    }

    public boolean accepts(Object master, String methodName, Message msg) {
        int id = msg instanceof BaseMessage ? ((BaseMessage) msg).id : msg.getId();
        for (int i : ids) {
            if (i == id)
                return true;
        }
        return false;
    }
}
