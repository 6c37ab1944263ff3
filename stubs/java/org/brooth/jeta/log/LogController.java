// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.log;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Sets the logger fields of a master and of its superclasses.
 */
public class LogController<M> extends MasterController<M, LogMetacode<M>> {

    public LogController(Metasitory metasitory, M master) {
        super(metasitory, master, LogMetacode.class);
    }

    public void createLoggers(NamedLoggerProvider<?> provider) {
        for (LogMetacode<M> metacode : metacodes)
            metacode.applyLogger(master, provider);
    }
}
