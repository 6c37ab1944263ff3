package com.telsaria.china.app;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Published just before the application's process ends (device shutdown, forced close), so that
 * long-running parts can stop cleanly.
 */
public class BeforeKillAppEvent extends BaseMessage {
}
