/*
 * Maps a loyalty card row of LOYALTY_CARDS through ORMLite, with number, balance, rate and point
 * values held as nullable wrappers so a missing value can be told apart from zero or false; apply
 * relies on that null to merge a partial update into an existing card.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = LoyaltyCard.TABLE_NAME)
public class LoyaltyCard extends UuidEntity
{
  public static final String TABLE_NAME = "LOYALTY_CARDS";

  public static final String BALANCE_COLUMN = "BALANCE";
  public static final String CARD_NUMBER_COLUMN = "CARD_NUMBER";
  public static final String PAY_POINTS_COLUMN = "PAY_POINTS";
  public static final String RATE_COLUMN = "RATE";
  public static final String PREDEFINED_COLUMN = "PREDEFINED";
  public static final String REFILLED_COLUMN = "REFILLED";
  public static final String PAY_POINTS_VALUE_COLUMN = "PAY_POINTS_VALUE";

  @DatabaseField(columnName = CARD_NUMBER_COLUMN)
  public String cardNumber;

  @DatabaseField(columnName = BALANCE_COLUMN)
  public Double balance;

  @DatabaseField(columnName = RATE_COLUMN)
  public Double rate;

  @DatabaseField(columnName = PAY_POINTS_COLUMN)
  public Double payPoints;

  @DatabaseField(columnName = PREDEFINED_COLUMN)
  public Boolean predefined;

  @DatabaseField(columnName = REFILLED_COLUMN)
  public Boolean refilled;

  @DatabaseField(columnName = PAY_POINTS_VALUE_COLUMN)
  public Double payPointsValue;


  /**
   * Copies each non-null field of other onto this card and keeps the current value where other
   * holds null, so other itself must not be null; the id is not touched. Example: balance 10.0 and
   * rate 2.0 merged with a card holding only balance 15.0 gives balance 15.0, rate 2.0.
   */
  public void apply(LoyaltyCard other)
  {
    if (other.cardNumber != null)
      cardNumber = other.cardNumber;
    if (other.balance != null)
      balance = other.balance;
    if (other.rate != null)
      rate = other.rate;
    if (other.payPoints != null)
      payPoints = other.payPoints;
    if (other.predefined != null)
      predefined = other.predefined;
    if (other.refilled != null)
      refilled = other.refilled;
    if (other.payPointsValue != null)
        payPointsValue = other.payPointsValue;
  }

}
