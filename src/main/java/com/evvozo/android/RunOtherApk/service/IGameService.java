/*
 * The operations a bound client can call: queue a command, a command with an ascii value, or a
 * state, and ask whether a PC is connected. GameServiceStub maps these to codes 2, 4, 3 and 1.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IGameService extends IInterface {
  public abstract void sendCommand(int command) throws RemoteException;

  public abstract void sendCommandPair(int command, int ascii) throws RemoteException;

  public abstract boolean isConnected() throws RemoteException;

  public abstract void sendState(int state) throws RemoteException;
}
