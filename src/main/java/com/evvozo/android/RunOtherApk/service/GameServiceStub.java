/*
 * Binder-side dispatcher for IGameService. The constructor registers this object under the
 * interface descriptor. asInterface returns that object to callers in the same process, or wraps a
 * remote binder in GameServiceProxy. onTransact turns incoming transactions into calls on the
 * subclass's methods.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GameServiceStub
  extends Binder
  implements IGameService
{
  public GameServiceStub()
  {
    attachInterface(this, "com.evvozo.android.RunOtherApk.service.IGameService");
  }

  public static IGameService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.evvozo.android.RunOtherApk.service.IGameService");
    // A local object is returned directly, so calls within the process skip parceling.
    if ((localInterface != null) && ((localInterface instanceof IGameService)))
      return (IGameService)localInterface;
    return new GameServiceProxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Transaction codes: 1 isConnected, 2 sendCommand, 3 sendState, 4 sendCommandPair. Each checks
    // the interface token the caller wrote before reading arguments; other codes go to Binder.
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);

    case INTERFACE_TRANSACTION:
      reply.writeString("com.evvozo.android.RunOtherApk.service.IGameService");
      return true;

    case 1:
      data.enforceInterface("com.evvozo.android.RunOtherApk.service.IGameService");
      boolean connected = isConnected();
      reply.writeNoException();
      // The boolean is sent as the int 1 or 0.
      reply.writeInt(connected ? 1 : 0);
      return true;

    case 2:
      data.enforceInterface("com.evvozo.android.RunOtherApk.service.IGameService");
      sendCommand(data.readInt());
      reply.writeNoException();
      return true;

    case 3:
      data.enforceInterface("com.evvozo.android.RunOtherApk.service.IGameService");
      sendState(data.readInt());
      reply.writeNoException();
      return true;

    case 4:
      data.enforceInterface("com.evvozo.android.RunOtherApk.service.IGameService");
      // Arguments are read in the order the caller wrote them: command first, then ascii.
      int command = data.readInt();
      int ascii = data.readInt();
      sendCommandPair(command, ascii);
      reply.writeNoException();
    }
    // Reached only from case 4, which has no return of its own.
    return true;
  }
}
