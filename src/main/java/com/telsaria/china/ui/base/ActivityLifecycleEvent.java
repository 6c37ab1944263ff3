package com.telsaria.china.ui.base;

/**
 * Event an activity gives the observers of its lifecycle (not a bus event).
 */
public class ActivityLifecycleEvent {

    public enum Stage {
        ON_DESTROY
    }

    protected final Stage stage;

    public ActivityLifecycleEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }
}
