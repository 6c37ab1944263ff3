// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.validate;

import java.util.List;

/**
 * Validates the fields declared in the master class.
 */
public interface ValidatorMetacode<M> {

    /**
     * @return one message per failed check; empty when valid
     */
    List<String> applyValidation(M master);
}
