/*
 * Reports the status of carrying out one instruction, identified by its UUID.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;

import java.util.UUID;

public class PerformInstructionResult {
    public UUID instructionId;
    public PerformInstructionResultStatus status;
}
