/*
 * Client side of a Binder interface for IGameService: each method packs the interface token and
 * its ints into a Parcel, sends it with a fixed transaction code (1 isConnected, 2 sendCommand, 3
 * sendState, 4 sendCommandPair) and waits for the reply. The token and codes must match the
 * receiving side for a call to be dispatched. readException rethrows an exception reported by the
 * remote side, and both parcels are recycled in finally whether the call succeeds or fails.
 */
package com.evvozo.android.RunOtherApk.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class GameServiceProxy implements IGameService {
	private IBinder remote;
	
    GameServiceProxy(IBinder remote) {
		this.remote = remote;
	}
    
	@Override
	public final void sendCommand(int command) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.evvozo.android.RunOtherApk.service.IGameService");
            parcel.writeInt(command);
            // Flag 0 makes the call synchronous, so the reply parcel is filled before transact
            // returns.
            this.remote.transact(2, parcel, result, 0);
            result.readException();
        } finally {
        	result.recycle();
        	parcel.recycle();
        }		
	}

	@Override
	public final void sendCommandPair(int command, int param) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.evvozo.android.RunOtherApk.service.IGameService");
            parcel.writeInt(command);
            parcel.writeInt(param);
            this.remote.transact(4, parcel, result, 0);
            result.readException();
        } finally {
        	result.recycle();
        	parcel.recycle();
        }				
	}

	@Override
	public final boolean isConnected() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.evvozo.android.RunOtherApk.service.IGameService");
            this.remote.transact(1, parcel, result, 0);
            result.readException();
            // The remote side answers with an int, and any non-zero value counts as connected.
            return result.readInt() != 0;
        } finally {
        	result.recycle();
        	parcel.recycle();
        }				
	}
	
	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final void sendState(int value) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel result = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.evvozo.android.RunOtherApk.service.IGameService");
            parcel.writeInt(value);
            this.remote.transact(3, parcel, result, 0);
            result.readException();
        } finally {
        	result.recycle();
        	parcel.recycle();
        }		
	}	
}
