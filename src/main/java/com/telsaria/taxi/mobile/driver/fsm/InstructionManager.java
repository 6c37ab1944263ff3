/*
 * Sends each instruction to the InstructionAction classes that declare its type, then publishes a
 * bus event that describes the outcome. At construction it scans for classes annotated with
 * InstructionHandler and InstructionResolver and indexes them once. handleEvent runs the matching
 * handlers in priority order and stops at the first result that is not HANDLED. resolveInstruction
 * runs the first resolver that declares both types, or reports RESOLVED when none does.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import android.os.SystemClock;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Ordering;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.MetaProducer;

public class InstructionManager {
    protected EventBus bus;
    protected ActionExecutor actionExecutor;
    protected Logger logger;

    /**
     * Maps each handler class to every instruction type its annotation lists, so one class can
     * serve several types.
     */
    protected Multimap<Class<? extends InstructionAction>, InstructionTypeEnum> handlers;
    protected Map<Class<? extends ResolverAction>, ResolverMultiMap> resolvers;

    public InstructionManager() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        // Injection has to happen first, because this method only builds maps but handleEvent then
        // uses the injected bus, executor and logger.
        registerFsmActions();
    }

    protected void registerFsmActions() {
        List<Class<?>> handlerList = MetaHelper.collectTypes(getClass(), InstructionHandler.class);
        // Sized by handler count for both keys and values per key, which only affects initial
        // capacity.
        handlers = HashMultimap.create(handlerList.size(), handlerList.size());
        for (Class<?> clazz : handlerList) {
            InstructionHandler annotation = clazz.getAnnotation(InstructionHandler.class);

            handlers.putAll((Class<? extends InstructionAction>) clazz, Arrays.asList(annotation.event()));
        }

        List<Class<?>> resolverList = MetaHelper.collectTypes(getClass(), InstructionResolver.class);
        resolvers = new HashMap<>(resolverList.size());
        for (Class<?> clazz : resolverList) {
            InstructionResolver annotation = clazz.getAnnotation(InstructionResolver.class);

            resolvers.put((Class<? extends ResolverAction>) clazz, new ResolverMultiMap(annotation));
        }
    }

    public InstructionResult handleEvent(final Instruction event) {
        // A filtered view. Its key set holds every handler class with at least one declared type
        // equal to this instruction's type.
        Set<Class<? extends InstructionAction>> eventHandlers =
                Multimaps.filterValues(handlers, new Predicate<InstructionTypeEnum>() {
                    @Override
                    public boolean apply(InstructionTypeEnum input) {
                        return input.equals(event.type);
                    }
                }).keySet();
        if (eventHandlers.isEmpty())
            throw new IllegalArgumentException("no handler for instruction: '" + event + "'");

        // sort actions by priority
        ImmutableSortedSet<Class<? extends InstructionAction>> sortedSet =
                ImmutableSortedSet.orderedBy(Ordering.natural().onResultOf(
                        new Function<Class<? extends InstructionAction>, Integer>() {
                            public Integer apply(Class<? extends InstructionAction> from) {
                                // Negated so the ascending natural order puts higher priorities
                                // first. For example, priorities 5 and 0 become -5 and 0, so the
                                // handler with priority 5 runs first.
                                return from.getAnnotation(InstructionHandler.class).priority() * -1;
                            }
                        }
                ).compound(Ordering.usingToString())) // equal priorities: by class name, so all of them run
                        .addAll(eventHandlers).build();
        Iterator<Class<? extends InstructionAction>> iterator = sortedSet.iterator();

        InstructionResult result = null;
        while (iterator.hasNext()) {
            Class<? extends InstructionAction> handlerClass = iterator.next();

            // extracting injected implementation, if needed
            MetaProducer<?> metaProducer = MetaHelper.appMetaScope().getMetaProducer(handlerClass);
            // If the app scope has a producer for this class, the producer's entity class is built
            // instead, so a registered implementation can replace the declared handler.
            Class actionClass = metaProducer != null ? metaProducer.getEntityClass() : handlerClass;

            InstructionAction action;
            try {
                // Each handler is built fresh for every instruction through its no-argument
                // constructor, so no action state carries over between instructions.
                action = (InstructionAction) actionClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("failed to initiate action '" + actionClass + "', " +
                        "it must contain public/no params constructor");
            }
            action.setEvent(event);

            long ts = SystemClock.uptimeMillis();
            logger.i("handling event: '%s', handler: '%s'", event.type, action.getClass().getSimpleName());
            result = actionExecutor.execute(action);
            logger.i("'%s' handled with result: '%s' in %dms ", event.type, result, SystemClock.uptimeMillis() - ts);

            // Later handlers are skipped once any handler does not return HANDLED, and the
            // matching bus event names the instruction. A result other than the three checked here
            // is returned with nothing published.
            if (result != InstructionResult.HANDLED) { // break on any not handled result
                if (result == InstructionResult.USELESS_BUT_EFFECTS) {
                    bus.publish(new UselessButAffectsInstructionEvent(event));
                }
                if (result == InstructionResult.FAILED) {
                    bus.publish(new FailedInstructionEvent(event));
                }
                if (result == InstructionResult.UNHANDLED) {
                    bus.publish(new UnhandledInstructionEvent(event));
                }

                return result;
            }
        }

        // Reached only when every handler returned HANDLED. The set is non-empty, so result was
        // assigned at least once.
        if (result == InstructionResult.HANDLED) {
            bus.publish(new HandledInstructionEvent(event));
        }

        return result;
    }

    public ResolverResult resolveInstruction(Instruction event, Instruction instruction) {
        // HashMap order is unspecified. If several resolvers match the same pair, which one runs
        // is not fixed.
        for (Class<? extends ResolverAction> resolveClass : resolvers.keySet()) {
            ResolverMultiMap collection = resolvers.get(resolveClass);

            // The resolver must list the first argument's type among its events and the second
            // argument's type among its instructions.
            if (ArrayUtils.isInArray(collection.events, event.type) &&
                    ArrayUtils.isInArray(collection.instructions, instruction.type)) {

                ResolverAction action;
                try {
                    action = resolveClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                action.setEvent(event);
                action.setInstruction(instruction);

                long ts = SystemClock.uptimeMillis();
                logger.i("resolving event: '%s' with: '%s', resolver: '%s'", event.type, instruction.type, action.getClass().getSimpleName());
                ResolverResult result = actionExecutor.execute(action);
                logger.i("resolved with result: '%s' in %dms ", result, SystemClock.uptimeMillis() - ts);

                if (result == ResolverResult.UNRESOLVED) {
                    bus.publish(new UnresolvedInstructionEvent(event, instruction));
                }

                return result;
            }
        }

        // A pair that no resolver declares counts as resolved.
        return ResolverResult.RESOLVED;
    }

    /**
     * Holds the two type arrays from an InstructionResolver annotation, so matching does not read
     * the annotation again.
     */
    public class ResolverMultiMap {
        protected InstructionTypeEnum[] events;
        protected InstructionTypeEnum[] instructions;

        public ResolverMultiMap(InstructionTypeEnum[] events, InstructionTypeEnum[] instructions) {
            this.events = events;
            this.instructions = instructions;
        }

        public ResolverMultiMap(InstructionResolver resolver) {
            events = resolver.event();
            instructions = resolver.instruction();
        }

        public InstructionTypeEnum[] getEvents() {
            return events;
        }

        public InstructionTypeEnum[] getInstructions() {
            return instructions;
        }
    }

    public class UnhandledInstructionEvent extends BaseMessage {
        private final Instruction instruction;

        private UnhandledInstructionEvent(Instruction event) {
            this.instruction = event;
        }

        public Instruction getInstruction() {
            return instruction;
        }

        @Override
        public String toString() {
            return "UnhandledInstructionEvent type: " + instruction.type;
        }
    }

    public class FailedInstructionEvent extends BaseMessage {
        private final Instruction instruction;

        private FailedInstructionEvent(Instruction event) {
            this.instruction = event;
        }

        public Instruction getInstruction() {
            return instruction;
        }

        @Override
        public String toString() {
            return "FailedInstructionEvent type:" + instruction.type;
        }
    }

    public class UselessButAffectsInstructionEvent extends BaseMessage {
        private final Instruction instruction;

        private UselessButAffectsInstructionEvent(Instruction event) {
            this.instruction = event;
        }

        @Override
        public String toString() {
            return "UselessButAffectsInstructionEvent type:" + instruction.type;
        }
    }

    public class UnresolvedInstructionEvent extends BaseMessage {
        private final Instruction event;
        private final Instruction instruction;

        private UnresolvedInstructionEvent(Instruction event, Instruction instruction) {
            this.event = event;
            this.instruction = instruction;
        }

        public Instruction getEvent() {
            return event;
        }

        public Instruction getInstruction() {
            return instruction;
        }

        @Override
        public String toString() {
            return "UnresolvedInstructionEvent event:" + event.type + ", instruction:" + instruction.type;
        }
    }

    public class HandledInstructionEvent extends BaseMessage {
        private final Instruction instruction;

        private HandledInstructionEvent(Instruction instruction) {
            // Passes the instruction type's id to BaseMessage, so id-filtered subscribers such as
            // SessionManager can pick out specific instruction types.
            super(instruction.type.getId());
            this.instruction = instruction;
        }

        public Instruction getInstruction() {
            return instruction;
        }

        @Override
        public String toString() {
            return "HandledInstructionEvent type:" + instruction.type;
        }
    }
}
