// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.validate;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates a master's fields and those of its superclasses.
 */
public class ValidationController<M> extends MasterController<M, ValidatorMetacode<M>> {

    public ValidationController(Metasitory metasitory, M master) {
        super(metasitory, master, ValidatorMetacode.class);
    }

    /**
     * @return the messages of every failed check; empty when valid
     */
    public List<String> validate() {
        List<String> errors = new ArrayList<>();
        for (ValidatorMetacode<M> metacode : metacodes)
            errors.addAll(metacode.applyValidation(master));
        return errors;
    }
}
