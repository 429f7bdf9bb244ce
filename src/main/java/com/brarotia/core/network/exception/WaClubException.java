/*
 * Unchecked exception that keeps the response meta; its message is the meta's msg, so a null meta
 * throws at construction.
 */
package com.brarotia.core.network.exception;

import com.brarotia.core.network.response.ResponseMeta;

public class WaClubException extends RuntimeException {
  private final ResponseMeta meta;

  public WaClubException(final ResponseMeta meta) {
    super(meta.getMsg());
    this.meta = meta;
  }

  public ResponseMeta getMeta() {
    return meta;
  }

}
