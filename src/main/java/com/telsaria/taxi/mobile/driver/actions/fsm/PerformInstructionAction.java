/*
 * Keeps the driver's queue of outgoing instructions, held both in the database and in a
 * synchronized in-memory list, and sends the queue to the server as one batch. addInstruction
 * persists each new instruction, drops an immediately preceding duplicate and announces the
 * addition on the event bus. loadUnperformedInstructions rebuilds the list for a user from the
 * database. execute first syncs modified jobs that are about to be finished or cancelled, then
 * sends a snapshot of the queue. The server's status decides which instructions count as done:
 * those are reported to their callbacks, published and removed. If the send fails, the callbacks
 * receive the error.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.telsaria.china.Callback;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.InstructionRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.PerformInstructionResult;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

public class PerformInstructionAction extends DriverRestAction<PerformInstructionAction.Result> {

  protected Logger logger;

  protected EventBus bus;
  protected TimeProvider timeProvider;
  protected DbManager dbManager;

  protected MetaFactory metaFactory;

  /**
   * Instructions are sent in list order, and the duplicate check reads only the last element;
   * compound steps lock on this list itself.
   */
  protected final List<Instruction> unperformedInstructions = Collections.synchronizedList(new ArrayList<Instruction>());
  /**
   * Keyed by callback, so registering the same callback again keeps only the later instruction,
   * while one instruction may have several callbacks; entries are removed once they fire.
   */
  protected final Map<Callback<Instruction, RestError>, Instruction> performedInstructionCallbacks =
      Collections.synchronizedMap(new HashMap<Callback<Instruction, RestError>, Instruction>());

  /**
   * Instances come from the scope's producer, which keeps one per producer.
   */
  protected PerformInstructionAction() {
  }

  /**
   * Replaces the list with rows whose USER_ID matches and whose OUTCOMMING column is true; a
   * database error is rethrown unchecked and leaves the list cleared.
   */
  public void loadUnperformedInstructions(UUID userId) {
    if (unperformedInstructions.size() > 0) {
      unperformedInstructions.clear();
    }
    List<Instruction> instructionList;
    try {
      instructionList = dbManager.getDao(Instruction.class)
          .queryBuilder()
          .where()
          .eq("USER_ID", userId)
          .and()
          .eq("OUTCOMMING", true)
          .query();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
    unperformedInstructions.addAll(instructionList);
  }

  @Override
  public Result execute(DriverRestManager manager) throws RestError {
    // An empty queue returns OK with no instructions and makes no job sync or network call.
    if (!exist()) {
      return new Result(new Instruction[0], PerformInstructionResultStatus.OK);
    }

    // May throw RestError from a failed job sync, in which case nothing is sent and no callback
    // fires.
    beforePerform();

    Instruction[] instructionsArray;
    // size and toArray run under one lock so the array matches the list at one instant;
    // instructions added after this point wait for the next execute.
    synchronized (unperformedInstructions) {
      instructionsArray = unperformedInstructions.toArray(new Instruction[unperformedInstructions.size()]);
    }

    final PerformInstructionResult performResult;
    try {
      InstructionRestService instructionRestService = manager.getService(InstructionRestService.class);
      performResult = instructionRestService.perform(instructionsArray);
    } catch (RestError rerror) {
      for (Instruction instruction : instructionsArray) {
        synchronized (performedInstructionCallbacks) {
          Iterator<Map.Entry<Callback<Instruction, RestError>, Instruction>> it = performedInstructionCallbacks.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<Callback<Instruction, RestError>, Instruction> entry = it.next();
            if (entry.getValue() == instruction) {
              entry.getKey().onError(rerror);
              it.remove();
            }
          }
        }
      }
      throw rerror;
    }

    // Nothing is removed and no callback fires; the whole batch stays queued.
    if (performResult.status == PerformInstructionResultStatus.OUT_OF_SYNC) {
      logger.w("Can't perform instructions. OUT_OF_SYNC");
      return new Result(instructionsArray, performResult.status);
    }

    // Instructions up to and including the one the server names count as done. For example,
    // sending [A, B, C] with instructionId B gives [A, B], and C stays queued; if no id matches,
    // all three count as done.
    if (performResult.status == PerformInstructionResultStatus.ALREADY_COMMITTED) {
      List<Instruction> instructionsToDelete = new ArrayList<>(instructionsArray.length);
      for (Instruction ins : instructionsArray) {
        logger.w("Can't perform instruction id: '" + ins.id + "'. ALREADY_COMMITTED");
        instructionsToDelete.add(ins);
        if (ins.id.equals(performResult.instructionId)) {
          break;
        }
      }
      instructionsArray = instructionsToDelete.toArray(new Instruction[instructionsToDelete.size()]);
    }

    // Reached for every status except OUT_OF_SYNC. Each instruction that counts as done fires its
    // callbacks, is published, and is then deleted from the database and from the list, in that
    // order.
    for (Instruction instruction : instructionsArray) {
      synchronized (performedInstructionCallbacks) {
        Iterator<Map.Entry<Callback<Instruction, RestError>, Instruction>> it = performedInstructionCallbacks.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<Callback<Instruction, RestError>, Instruction> entry = it.next();
          if (entry.getValue() == instruction) {
            entry.getKey().onComplete(instruction);
            it.remove();
          }
        }
      }
      bus.publish(new SuccessfullyPerformedInstructionEvent(instruction));
      deleteInstruction(instruction);
      unperformedInstructions.remove(instruction);
    }
    // Lists only the instructions counted as done, whereas the OUT_OF_SYNC return lists the whole
    // batch.
    return new Result(instructionsArray, performResult.status);
  }

  /**
   * Removes only the database row, rethrowing SQLException unchecked.
   */
  protected void deleteInstruction(Instruction instruction) {
    try {
      dbManager.getDao(Instruction.class).delete(instruction);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Iterates while holding the list lock, as iteration over a synchronized list requires, so
   * threads adding instructions block until the job reads and syncs below finish.
   */
  protected void beforePerform() throws RestError {
    synchronized (unperformedInstructions) {

      for (Instruction instruction : unperformedInstructions) {
        // Subclasses get this hook for each JOB_FINISHED instruction before the job's modified
        // flag is checked.
        if (instruction.type == InstructionType.JOB_FINISHED) {
          beforeFinishJob(instruction);
        }
        if (instruction.type == InstructionType.JOB_FINISHED
            || instruction.type == InstructionType.JOB_CANCELLED) {
          // Reads only the job's MODIFIED column; when it is true, the job is synced to the server
          // before the finish or cancel is sent.
          Job job = executeAction(new GetEntityColumnsAction<>(Job.class, instruction.jobId, "MODIFIED"));
          if (BooleanUtils.isTrue(job.modified)) {
            RestActionResult<Job> commitResult = commitJobBeforeFinish(instruction.driverId, instruction.jobId);
            if (!commitResult.isSuccessful()) {
              // The network error takes precedence over the server error, and throwing here stops
              // execute before the batch is sent.
              throw commitResult.networkError != null ? commitResult.networkError : commitResult.serverError;
            }
          }
        }
      }
    }
  }

  /**
   * Does nothing by default; an override may throw RestError to stop execute before sending.
   */
  protected void beforeFinishJob(Instruction instruction) throws RestError {}

  /**
   * Runs the scope-provided SyncJobAction with persist and recalculate set to true and calcEstTime
   * set to false.
   */
  protected RestActionResult<Job> commitJobBeforeFinish(UUID driverId, UUID jobId) {
    return executeAction(metaFactory.getSyncJobAction(jobId, true, true, false));
  }

  public boolean exist() {
    return unperformedInstructions.size() > 0;
  }

  /**
   * Returns the live synchronized list, not a copy, so callers must iterate it while synchronized
   * on it.
   */
  public List<Instruction> get() {
    return unperformedInstructions;
  }

  /**
   * Removes the instruction from memory and from the database, but callbacks registered for it
   * stay in the map.
   */
  public void delete(Instruction instruction) {
    unperformedInstructions.remove(instruction);
    deleteInstruction(instruction);
  }

  /**
   * The three shorter overloads pass null for whichever of details and driver status they omit.
   */
  public Instruction addInstruction(UUID driver, UUID jobId, InstructionType event) {
    return addInstruction(driver, jobId, event, null, null);
  }

  public Instruction addInstruction(UUID driver, UUID jobId, InstructionType event, DriverStatus driverStatus) {
    return addInstruction(driver, jobId, event, null, driverStatus);
  }

  public Instruction addInstruction(UUID driver, UUID jobId, InstructionType event, String details) {
    return addInstruction(driver, jobId, event, details, null);
  }

  /**
   * Builds a new outgoing instruction with a random id and the current time, then queues it
   * through addInstruction(Instruction).
   */
  public Instruction addInstruction(UUID driverId, UUID jobId, InstructionType type, String details, DriverStatus driverStatus) {
    Instruction instruction = new Instruction();
    instruction.id = UUID.randomUUID();
    instruction.createTs = timeProvider.getDate();
    instruction.driverId = driverId;
    instruction.jobId = jobId;
    instruction.type = type;
    instruction.details = details;
    instruction.status = driverStatus;
    instruction.outcoming = true;
    return addInstruction(instruction);
  }

  public Instruction addInstruction(Instruction instruction) {
    Instruction lastInstruction = null;
    // Only the read of the last element happens under the lock; the duplicate check runs outside
    // it.
    synchronized (unperformedInstructions) {
      if (unperformedInstructions.size() > 0) {
        lastInstruction = unperformedInstructions.get(unperformedInstructions.size() - 1);
      }
    }

    // A duplicate has the same type and driver as the last instruction, plus either a null job or
    // the same job. For example, JOB_CANCELLED for job J queued right after another JOB_CANCELLED
    // for J deletes the earlier one from memory and database.
    if (lastInstruction != null && lastInstruction.type == instruction.type
        && lastInstruction.driverId.equals(instruction.driverId)
        && (instruction.jobId == null || instruction.jobId.equals(lastInstruction.jobId))) {
      // Someone tries to execute same instruction
      logger.w("replace duplicate instruction " + instruction.type);
      delete(lastInstruction);
    }

    // The id and timestamp are filled only when absent, and the instruction is always marked
    // outgoing.
    if (instruction.id == null) {
      instruction.genarateId();
    }
    if (instruction.createTs == null) {
      instruction.createTs = timeProvider.getDate();
    }
    instruction.outcoming = true;
    try {
      // The row is written before the list changes, so a failed insert propagates and the
      // instruction is neither queued nor announced, though a replaced duplicate is already gone.
      dbManager.getDao(Instruction.class).create(instruction);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
    unperformedInstructions.add(instruction);
    bus.publish(new NewPerformInstructionEvent());
    return instruction;
  }

  /**
   * The callback fires once, on the next execute that fails or counts this exact instruction
   * object as done, and it stays registered through OUT_OF_SYNC.
   */
  public void addInstructionPerformedCallback(Instruction instruction, Callback<Instruction, RestError> callback) {
    performedInstructionCallbacks.put(callback, instruction);
  }

  /**
   * Pairs the instructions handled with the server status; the array is stored as given, not
   * copied.
   */
  public static class Result {
    private final Instruction[] instructions;
    private final PerformInstructionResultStatus status;

    public Result(Instruction[] instructions, PerformInstructionResultStatus status) {
      this.instructions = instructions;
      this.status = status;
    }

    public Instruction[] getInstructions() {
      return instructions;
    }

    public PerformInstructionResultStatus getStatus() {
      return status;
    }
  }

  /**
   * A non-static inner class, so each event holds a reference to its action; the message id and
   * name come from the instruction's type.
   */
  public class SuccessfullyPerformedInstructionEvent extends BaseMessage {
    private final Instruction instruction;

    private SuccessfullyPerformedInstructionEvent(Instruction instruction) {
      super(instruction.type.getId(), instruction.type.toString());
      this.instruction = instruction;
    }

    public Instruction getInstruction() {
      return instruction;
    }
  }

  /**
   * Carries no data and only signals that an instruction was queued.
   */
  public static class NewPerformInstructionEvent extends BaseMessage {
    private NewPerformInstructionEvent() {
    }
  }

  /**
   * Supplies the SyncJobAction used to sync a modified job; it is set when a driver scope is
   * injected.
   */
  interface MetaFactory {
    SyncJobAction getSyncJobAction(UUID jobId, boolean persist, boolean recalculate, boolean calcEstTime);
  }
}
