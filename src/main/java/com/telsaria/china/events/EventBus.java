package com.telsaria.china.events;

import org.brooth.jeta.eventbus.BaseEventBus;

/**
 * The application's event bus: one per app scope (ChinaAppProviders.EventBusProvider), fed to
 * every subscriber metacode. {@code publish} delivers on the calling thread, {@code publishAsync}
 * on the bus thread; observers of a message class run highest priority first.
 */
public class EventBus extends BaseEventBus {
}
