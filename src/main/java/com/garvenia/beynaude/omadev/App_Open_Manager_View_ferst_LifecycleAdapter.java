/*
 * Relays only ON_START events to the receiver's onStart, and ignores every other event and any
 * onAny pass.
 */
package com.garvenia.beynaude.omadev;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_Open_Manager_View_ferst_LifecycleAdapter implements GeneratedAdapter {
  final App_Open_Manager_View_ferst mReceiver;

  App_Open_Manager_View_ferst_LifecycleAdapter(App_Open_Manager_View_ferst receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, the call runs only if approveCall accepts this name and type, so
      // the logger can stop a repeat call for one event.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
        return;
      }
    }
  }
}
