package com.welvatra.sgs.privacy;

/**
 * Layout ids used by the privacy-policy UI.
 */
public final class LayoutIds {
  /**
   * Literal resource ids, not read from R; they must match the host's generated layout ids.
   */
  public static final int browserLayout = 2131427356;
  public static final int containerLayout = 2131427357;
  public static final int privacyPolicyLayout = 2131427359;
}
