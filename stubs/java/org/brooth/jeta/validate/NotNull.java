// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.validate;

/**
 * Validator that fails on a null field value.
 */
public class NotNull {

    private String failed;

    /**
     * @return false when the value is null; describeError() then names the field
     */
    public boolean validate(Object master, Object fieldValue, String fieldName) {
        if (fieldValue != null)
            return true;
        failed = master.getClass().getSimpleName() + "." + fieldName;
        return false;
    }

    public String describeError() {
        return failed + " is null";
    }
}
