package com.dalmelia.push.service;

import android.os.IInterface;

/**
 * A client's callback, registered through ISocketService.
 */
public interface ISocketServiceCallback extends IInterface {
}
