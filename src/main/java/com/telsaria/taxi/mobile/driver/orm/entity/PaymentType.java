/*
 * Describes a payment method offered under an account, stored in PAYMENT_TYPES: its name, code,
 * kind and order, plus Boolean flags and captions that control where driver and client prices are
 * shown and when the method is available. The flags are nullable wrappers, so an unset value stays
 * null rather than false. Helpers derive a display caption that falls back to the name, and
 * classify the method by comparing its code with fixed names held in a private interface.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.HasName;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PaymentKind;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PaymentType.TABLE_NAME)
public class PaymentType extends UuidEntity
    implements HasName
{
  public static final String TABLE_NAME = "PAYMENT_TYPES";

  public static final String ACCOUNT_ID_COLUMN = "ACCOUNT_ID";
  public static final String NAME_COLUMN = "NAME";
  public static final String CODE_COLUMN = "CODE";
  public static final String KIND_COLUMN = "KIND";
  public static final String POSITION_COLUMN = "POSITION";
  public static final String ASK_REFERENCE_COLUMN = "ASK_REFERENCE";
  public static final String POS_TERMINAL_TYPE_COLUMN = "POS_TERMINAL_TYPE";
  public static final String SHOW_DRIVER_PRICE_IN_ACTIVE_JOB_COLUMN = "SHOW_DRIVER_PRICE_IN_ACTIVE_JOB";
  public static final String SHOW_CLIENT_PRICE_IN_ACTIVE_JOB_COLUMN = "SHOW_CLIENT_PRICE_IN_ACTIVE_JOB";
  public static final String SHOW_DRIVER_PRICE_IN_OFFERS_COLUMN = "SHOW_DRIVER_PRICE_IN_OFFERS";
  public static final String SHOW_CLIENT_PRICE_IN_OFFERS_COLUMN = "SHOW_CLIENT_PRICE_IN_OFFERS";
  public static final String REQUIRE_METER_PRICE_COLUMN = "REQUIRE_METER_PRICE";
  public static final String JOB_DETAILS_CAPTION_COLUMN = "JOB_DETAILS_CAPTION";
  public static final String FINISH_CAPTION_COLUMN = "FINISH_CAPTION";
  public static final String PAY_IN_CAR_COLUMN = "PAY_IN_CAR";
  public static final String SHOW_FINAL_PRICE_COLUMN = "SHOW_FINAL_PRICE";
  public static final String AVAILABLE_COLUMN = "AVAILABLE";
  public static final String AVAILABLE_AFTER_POB_COLUMN = "AVAILABLE_AFTER_POB";
  public static final String SHOW_CLIENT_VIRTUAL_METER_PRICE_BEFORE_POB_COLUMN = "SHOW_CLIENT_VIRTUAL_METER_PRICE_BEFORE_POB";
  public static final String SHOW_DRIVER_VIRTUAL_METER_PRICE_BEFORE_POB_COLUMN = "SHOW_DRIVER_VIRTUAL_METER_PRICE_BEFORE_POB";

  /**
   * Required foreign key; a payment type cannot be saved without its account.
   */
  @DatabaseField(columnName = ACCOUNT_ID_COLUMN, foreign = true, canBeNull = false)
  public Account account;

  @DatabaseField(columnName = NAME_COLUMN, canBeNull = true)
  public String name;

  @DatabaseField(columnName = CODE_COLUMN, canBeNull = true)
  public String code;

  @DatabaseField(columnName = KIND_COLUMN)
  public PaymentKind kind;

  @DatabaseField(columnName = POSITION_COLUMN, canBeNull = false)
  public Integer position;

  @DatabaseField(columnName = ASK_REFERENCE_COLUMN)
  public Boolean askReference;

  @DatabaseField(columnName = POS_TERMINAL_TYPE_COLUMN)
  public String terminalType;

  @DatabaseField(columnName = SHOW_DRIVER_PRICE_IN_ACTIVE_JOB_COLUMN)
  public Boolean showDriverPriceInActiveJob;

  @DatabaseField(columnName = SHOW_CLIENT_PRICE_IN_ACTIVE_JOB_COLUMN)
  public Boolean showClientPriceInActiveJob;

  /**
   * Not annotated with DatabaseField, so this and showClientPriceInHistory are never written to or
   * read from the table and live only in memory.
   */
  public Boolean showDriverPriceInHistory;

  public Boolean showClientPriceInHistory;

  @DatabaseField(columnName = SHOW_DRIVER_PRICE_IN_OFFERS_COLUMN)
  public Boolean showDriverPriceInOffers;

  @DatabaseField(columnName = SHOW_CLIENT_PRICE_IN_OFFERS_COLUMN)
  public Boolean showClientPriceInOffers;

  /**
   * Likewise in memory only, as is showClientPriceInBids.
   */
  public Boolean showDriverPriceInBids;

  public Boolean showClientPriceInBids;

  @DatabaseField(columnName = REQUIRE_METER_PRICE_COLUMN)
  public Boolean requireMeterPrice;

  @DatabaseField(columnName = JOB_DETAILS_CAPTION_COLUMN, canBeNull = true)
  public String jobDetailsCaption;

  @DatabaseField(columnName = FINISH_CAPTION_COLUMN, canBeNull = true)
  public String finishCaption;

  @DatabaseField(columnName = PAY_IN_CAR_COLUMN)
  public Boolean payInCar;

  @DatabaseField(columnName = SHOW_FINAL_PRICE_COLUMN)
  public Boolean showFinalPrice;

  @DatabaseField(columnName = SHOW_CLIENT_VIRTUAL_METER_PRICE_BEFORE_POB_COLUMN)
  public Boolean showClientVirtualMeterPriceBeforePOB;

  @DatabaseField(columnName = SHOW_DRIVER_VIRTUAL_METER_PRICE_BEFORE_POB_COLUMN)
  public Boolean showDriverVirtualMeterPriceBeforePOB;

  /**
   * Starts as false on new objects, unlike the other flags, which start null; it maps to the
   * AVAILABLE_AFTER_POB column.
   */
  @DatabaseField(columnName = AVAILABLE_AFTER_POB_COLUMN)
  public Boolean availableOnlyAfterPob = false;

  @DatabaseField(columnName = AVAILABLE_COLUMN)
  public Boolean available;

  @Override
  public String getName()
  {
    return name;
  }

  /**
   * Picks the first non-blank of jobDetailsCaption and the name, else an empty string, so it never
   * returns null. Example: a null caption with name "Card" gives "Card".
   */
  public String getJobDetailsCaption()
  {
    if (StringUtils.isNotBlank(jobDetailsCaption))
    {
      return jobDetailsCaption;
    }
    else if (StringUtils.isNotBlank(getName()))
    {
      return getName();
    }
    else
    {
      return "";
    }
  }

  /**
   * Matches code against INVOICE ignoring case, so "invoice" counts. code is a nullable column but
   * must be non-null here, or the call throws.
   */
  public boolean isInvoice()
  {
    return code.equalsIgnoreCase(Code.INVOICE);
  }

  /**
   * Same case-insensitive test against CASH, with the same non-null requirement on code.
   */
  public boolean isCash()
  {
    return code.equalsIgnoreCase(Code.CASH);
  }

  /**
   * Case-insensitive test against POS; code must again be non-null.
   */
  public boolean isPos()
  {
    return code.equalsIgnoreCase(Code.POS);
  }

  /**
   * Holds the fixed codes compared by isInvoice, isCash and isPos; it is private, so callers
   * classify through those methods.
   */
  private interface Code
  {
    String INVOICE = "INVOICE";
    String POS = "POS";
    String CASH = "CASH";
  }
}
