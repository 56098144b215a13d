/*
 * Event object that only carries its source, handed straight to EventObject.
 */
package com.drametia.event;

import java.util.EventObject;

public class IEvent extends EventObject {
  private static final long serialVersionUID = 1L;
  public IEvent(Object source) {
    super(source);
  }
}
