/*
 * Extends Binder and keeps the CheckNewService it was built with in a private field.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3784638.CheckNewService;

/**
 * The binder CheckNewService hands to the clients that bind to it.
 */
public final class ServiceBinder extends Binder {
	private CheckNewService service;

	public ServiceBinder(CheckNewService service) {
		this.service = service;
	}
}
