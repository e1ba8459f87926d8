package com.dalmelia.push.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder DalmeliaPushService returns to a bind whose action is the service's class name.
 */
public interface ISocketService extends IInterface {

	int request(Bundle bundle) throws RemoteException;

	void registerCallback(Bundle bundle, ISocketServiceCallback cb) throws RemoteException;

	void unregisterCallback(Bundle bundle, ISocketServiceCallback cb) throws RemoteException;

	public static abstract class Stub extends Binder implements ISocketService {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
