package com.telsaria.china.app;

/**
 * Constant holder of the base library; the application's C extends it and each nested holder,
 * so that one C names both the library's and the application's constants.
 */
public class C {

    /**
     * Placeholder object for a value that must be non-null but whose content is irrelevant, e.g.
     * an empty request body.
     */
    public static final Object mock = new Object();

    /**
     * Fragment and dialog tags.
     */
    public static class tags {

        public static class dialogs {
        }
    }

    /**
     * Intent extra keys.
     */
    public static class extras {
    }

    /**
     * Activity request codes.
     */
    public static class requests {
    }

    /**
     * Activity result codes.
     */
    public static class results {
    }

    /**
     * Async task ids.
     */
    public static class tasks {
    }

    /**
     * Thread names.
     */
    public static class threads {
    }

    /**
     * Logger names.
     */
    public static class loggers {
    }

    /**
     * Preference keys.
     */
    public static class prefs {
    }
}
