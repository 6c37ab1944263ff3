/*
 * Keeps an in-memory queue of a driver's incoming instructions, runs them one at a time through
 * the instruction state machine, and then reports their handled dates to the server before
 * deleting the local rows. loadUnprocessedInstructions rebuilds the queue from the database and
 * moves rows that already carry a handled date into the pending-sync list. add and addAll append
 * new instructions after removing older queued ones of a replaceable type. execute drains the
 * queue through processInstructions and then sends all pending handled dates in one REST call.
 * Both lists are shared across threads, so copies, bulk removals and iterations lock on the list
 * itself.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.InstructionRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.SyncHandledInstructionRequest;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ProcessInstructionAction extends Action<Boolean> {
    protected Logger logger;

    protected DbManager dbManager;
    protected RestManager rest;
    protected InstructionManager fsm;
    protected TimeProvider timeProvider;

    protected PerformInstructionAction performInstructionAction;

    /**
     * Instructions waiting for the state machine, in arrival order. processInstructions stops at
     * the first one it cannot handle, so the order decides what is left waiting.
     */
    private final List<Instruction> unprocessedInstructions = Collections.synchronizedList(Lists.newArrayList());
    /**
     * Handled instructions, or ones loaded with a handled date, whose date still has to reach the
     * server. execute deletes these rows and clears the list only after a successful sync.
     */
    private final List<Instruction> notSyncedHandleDateInstructions = Collections.synchronizedList(new ArrayList<Instruction>());

    /**
     * The constructor sets no fields; every collaborator is null until the companion inject has
     * run.
     */
    protected ProcessInstructionAction() {
    }

    /**
     * Replaces the queue with this driver's instructions that are not outgoing. Rows with a
     * non-null handledDate were handled before but not yet reported, so they go to the
     * pending-sync list instead of being run again. The rest pass through addAll, which also
     * prunes replaceable duplicates.
     */
    public void loadUnprocessedInstructions(UUID driverId) {
        synchronized (unprocessedInstructions) {
            if (unprocessedInstructions.size() > 0) {
                unprocessedInstructions.clear();
            }
        }

        List<Instruction> unprocessed;
        try {
            unprocessed = dbManager.getDao(Instruction.class).queryBuilder()
                    .where().eq("USER_ID", driverId)
                    .and().eq("OUTCOMMING", false)
                    .query();
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, so the caller sees an exception rather than an
            // empty queue.
            throw new RuntimeException(e);
        }

        // Removing through the iterator keeps the loop valid while taking already-handled rows out
        // of the list that goes to addAll.
        for (Iterator<Instruction> iterator = unprocessed.iterator(); iterator.hasNext(); ) {
            Instruction next = iterator.next();
            if (next.handledDate != null) {
                notSyncedHandleDateInstructions.add(next);
                iterator.remove();
            }
        }
        addAll(unprocessed);
    }

    @Override
    public Boolean execute() {
        try {
            if (!unprocessedInstructions.isEmpty()) {
                ArrayList<Instruction> processedInstructions = Lists.newArrayList();
                boolean stopProcessing = processInstructions(processedInstructions);
                synchronized (unprocessedInstructions) {
                    // Only instructions that were actually handled are removed. The instruction
                    // that stopped the loop and anything other threads added meanwhile stay queued
                    // for the next execute.
                    unprocessedInstructions.removeAll(processedInstructions);
                }
                if (stopProcessing)
                    return false;
            }
            if (!notSyncedHandleDateInstructions.isEmpty()) {
                try {
                    List<SyncHandledInstructionRequest> requests;
                    synchronized (notSyncedHandleDateInstructions) {
                        // Maps each pending instruction to a request carrying its id and handled
                        // date.
                        requests = Lists.transform(notSyncedHandleDateInstructions, new Function<Instruction, SyncHandledInstructionRequest>() {
                            @Override
                            public SyncHandledInstructionRequest apply(Instruction input) {
                                return new SyncHandledInstructionRequest(input.id, input.handledDate);
                            }
                        });
                    }
                    // A RestError jumps to the catch below before any row is deleted, so every
                    // pending date is kept for a retry.
                    rest.getService(InstructionRestService.class).syncHandledDate(requests);
                    synchronized (notSyncedHandleDateInstructions) {
                        for (Instruction notSyncedHandleDateInstruction : notSyncedHandleDateInstructions) {
                            // The server has accepted the dates, so the local rows are deleted.
                            deleteInstruction(notSyncedHandleDateInstruction);
                        }
                        notSyncedHandleDateInstructions.clear();
                    }
                } catch (RestError restError) {
                    return false;
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /**
     * Walks a snapshot of the queue so other threads can keep adding while the state machine runs.
     * It returns true as soon as the state machine answers UNHANDLED. Every other result stamps,
     * saves and queues the instruction for sync and records it in processedInstructions for the
     * caller to remove. Example: with queue [A, B, C] and B unhandled, only A is recorded, the
     * method returns true, and B and C stay queued.
     */
    private boolean processInstructions(List<Instruction> processedInstructions) throws SQLException {
        Dao<Instruction, UUID> dao = dbManager.getDao(Instruction.class);
        List<Instruction> copyUnhandledInstructions;
        synchronized (unprocessedInstructions) {
            copyUnhandledInstructions = new ArrayList<>(unprocessedInstructions);
        }
        for (Instruction nextInstruction : copyUnhandledInstructions) {
            InstructionResult instructionResult = fsm.handleEvent(nextInstruction);
            if (instructionResult == InstructionResult.UNHANDLED) {
                return true;
            } else {
                // The handled date is saved before any sync. A later loadUnprocessedInstructions
                // therefore routes this row to the pending-sync list instead of running it again.
                nextInstruction.handledDate = timeProvider.getDate();
                nextInstruction.handledDateSync = false;
                dao.update(nextInstruction);
                synchronized (notSyncedHandleDateInstructions) {
                    notSyncedHandleDateInstructions.add(nextInstruction);
                }
                processedInstructions.add(nextInstruction);
                // Only a HANDLED result is checked against the instructions held by
                // performInstructionAction. Each one the state machine rates UNRESOLVED or USELESS
                // is collected for deletion. Each one rated RESOLVED_WITH_CONFLICTS is flagged
                // conflicting and saved.
                if (instructionResult == InstructionResult.HANDLED && performInstructionAction.exist()) {
                    List<Instruction> deleteInstructions = null;
                    ResolverResult result;
                    List<Instruction> actionInstructions = performInstructionAction.get();
                    // The lock keeps the list from changing during the for-each loop. Deletions
                    // are collected here and carried out after the loop so the list being iterated
                    // is not modified.
                    synchronized (actionInstructions) {
                        for (Instruction actionInstruction : actionInstructions) {
                            result = fsm.resolveInstruction(nextInstruction, actionInstruction);
                            if (result == ResolverResult.UNRESOLVED || result == ResolverResult.USELESS) {
                                if (deleteInstructions == null) {
                                    deleteInstructions = new ArrayList<>();
                                }
                                deleteInstructions.add(actionInstruction);
                            } else if (result == ResolverResult.RESOLVED_WITH_CONFLICTS) {
                                actionInstruction.conflicting = true;
                                dao.update(actionInstruction);
                            }
                        }
                    }
                    if (deleteInstructions != null) {
                        for (Instruction deleteInstruction : deleteInstructions) {
                            performInstructionAction.delete(deleteInstruction);
                        }
                    }
                }
                if (instructionResult == InstructionResult.HANDLED) {
                    try {
                        // Waits 500 ms after each HANDLED instruction before the next one. An
                        // interrupt only logs a warning, and processing continues.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        logger.w("Error while sleeping after processing instruction", e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Deletes the database row only; the in-memory lists are left for the caller to update.
     */
    protected void deleteInstruction(Instruction instruction) {
        try {
            dbManager.getDao(Instruction.class).delete(instruction);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Queues without inserting, for instructions that are already stored.
     */
    public void add(Instruction instruction) {
        add(instruction, false);
    }

    /**
     * With persist true the row is created first, so a failed insert throws and nothing is queued.
     */
    public void add(Instruction instruction, boolean persist) {
        if (persist) {
            try {
                dbManager.getDao(Instruction.class).create(instruction);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        checkDuplicateInstruction(instruction);
        synchronized (unprocessedInstructions) {
            unprocessedInstructions.add(instruction);
        }
    }

    public void addAll(Collection<Instruction> instructions) {
        checkDuplicateInstruction(instructions);
        synchronized (unprocessedInstructions) {
            unprocessedInstructions.addAll(instructions);
        }
    }

    /**
     * Only UPDATE_DEVICE_INFO and DRIVER_STATUS are replaceable. Any queued instruction of the
     * same type for the same driver is removed from the queue and deleted from the database, so
     * the one added next takes its place; other types return an empty list. Example: if a
     * DRIVER_STATUS for driver D is queued, adding another for D drops the old one, while one for
     * driver E is left alone.
     */
    protected List<Instruction> checkDuplicateInstruction(Instruction instructionToCheck) {
        List<Instruction> repeatingInstructions = Lists.newArrayList();

        if (instructionToCheck.type == InstructionType.UPDATE_DEVICE_INFO || instructionToCheck.type == InstructionType.DRIVER_STATUS) {
            List<Instruction> copyUnhandledInstructions;
            synchronized (unprocessedInstructions) {
                copyUnhandledInstructions = new ArrayList<>(unprocessedInstructions);
            }
            for (Instruction unprocessedInstruction : copyUnhandledInstructions) {
                if (unprocessedInstruction != null && unprocessedInstruction.type == instructionToCheck.type) {
                    if (unprocessedInstruction.driverId.equals(instructionToCheck.driverId)) {
                        logger.w("replace duplicate instruction " + unprocessedInstruction.type);
                        repeatingInstructions.add(unprocessedInstruction);
                    }
                }
            }
            synchronized (unprocessedInstructions) {
                unprocessedInstructions.removeAll(repeatingInstructions);
            }
            try {
                dbManager.getDao(Instruction.class).delete(repeatingInstructions);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return repeatingInstructions;
    }

    /**
     * Checks each incoming instruction against what is already queued and gathers every
     * instruction removed. Instructions within the incoming batch are not compared with each
     * other, because the batch is queued only after this returns.
     */
    protected List<Instruction> checkDuplicateInstruction(Collection<Instruction> instructionsToCheck) {
        List<Instruction> result = Lists.newArrayList();
        for (Instruction nextInstruction : instructionsToCheck) {
            result.addAll(checkDuplicateInstruction(nextInstruction));
        }
        return result;
    }

    public boolean exist() {
        // True while there are instructions to run or handled dates to send.
        return !unprocessedInstructions.isEmpty() || !notSyncedHandleDateInstructions.isEmpty();
    }

}
