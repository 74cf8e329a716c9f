package com.welvatra.sgs.privacy;

/**
 * View id of the container that hosts the privacy-policy fragments.
 */
public final class ContainerIds {
  /**
   * A literal resource id, not read from R, so it must be kept in step with the host's resources.
   */
  public static final int containerId = 2131296328;
}
