/*
 * Supplies an RxPermissions instance for the reports graph by calling
 * ReportsModule.providesRxPermission, which takes no injected arguments, on each get().
 */
package com.telrivel.itpmonitor.di.reports;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsModule_ProvidesRxPermissionFactory implements
		Factory<RxPermissions> {
	private final ReportsModule module;

	public ReportsModule_ProvidesRxPermissionFactory(ReportsModule module) {
		this.module = module;
	}

	@Override
	public RxPermissions get() {
		return providesRxPermission(module);
	}

	public static ReportsModule_ProvidesRxPermissionFactory create(
			ReportsModule module) {
		return new ReportsModule_ProvidesRxPermissionFactory(module);
	}

	public static RxPermissions providesRxPermission(ReportsModule instance) {
		// A null RxPermissions from the module triggers a NullPointerException with this message
		// rather than being injected.
		return Preconditions.checkNotNull(instance.providesRxPermission(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
