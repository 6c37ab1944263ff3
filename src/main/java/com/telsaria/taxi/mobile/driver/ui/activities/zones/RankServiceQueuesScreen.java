/*
 * Screen model for the rank service queues activity. init reads the rank zone id from the
 * launching intent, loads the zone with an action, and builds a workflow presenter for the
 * logged-in driver through an injected factory. It finishes the activity when the zone or driver
 * is missing, and finish releases the presenter only if one was made.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.taxi.mobile.driver.actions.ranks.GetRankZoneAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter;

import java.util.UUID;

public class RankServiceQueuesScreen extends Screen {

  public RankServiceQueuesScreen(ScreenActivity activity) {
    // The screen is identified by a fixed constant and its class name, and it reads its extras
    // from the activity's intent.
    super(C.screens.RANK_SERVICE_QUEUES, RankServiceQueuesScreen.class.getSimpleName(), activity.getIntent());
  }

  Logger logger;

  /**
   * Lets the injector create the presenter once the driver id is known in init.
   */
  interface EntityFactory {
    RankWorkflowPresenter initPresenter(UUID driverId);
  }

  protected SessionManager sessionManager;
  protected ActionExecutor actionExecutor;
  protected EntityFactory factory;

  protected RankWorkflowPresenter rankWorkflowPresenter;
  protected RankZone rankZone;

  @Override
  public void init() {
    UUID driverId = sessionManager.getCurrentDriverId();

    UUID rankZoneId = (UUID) intent.getSerializableExtra("RANK_ZONE_ID");
    // A missing extra is treated as a programming error and throws, unlike the other checks, which
    // only close the screen.
    if (rankZoneId == null) {
      throw new IllegalArgumentException("given intent has no rank zone id extra");
    }

    // The lookup runs before the driver check, so a missing zone is logged even when no driver is
    // logged in.
    rankZone = actionExecutor.execute(new GetRankZoneAction(rankZoneId));
    if (rankZone == null) {
      logger.w("rank zone with id '%s' not exists", rankZoneId.toString());
      activity.finishScreen();
      return;
    }

    if (driverId == null) {
      logger.w("driver is not logged in");
      activity.finishScreen();
      return;
    }

    // Reached only with both a zone and a driver, so rankWorkflowPresenter stays null on any early
    // return.
    rankWorkflowPresenter = factory.initPresenter(driverId);
  }

  @Override
  public void finish() {
    super.finish();
    // Guards against init having closed the screen before the presenter was created.
    if (rankWorkflowPresenter != null) {
      rankWorkflowPresenter.finish();
    }
  }

  public RankZone getRankZone() {
    return rankZone;
  }

}
