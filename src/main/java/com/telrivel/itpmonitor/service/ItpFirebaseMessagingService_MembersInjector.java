/*
 * Assigns the rxBus and prefs fields of ItpFirebaseMessagingService from two Dagger providers.
 * injectMembers calls get on each provider every time it runs and writes straight to the fields;
 * this works because the fields are protected and this class is in the same package. The static
 * inject methods let a caller set a single field with a value it already holds.
 */
package com.telrivel.itpmonitor.service;

import com.telrivel.common.utils.RxBus;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItpFirebaseMessagingService_MembersInjector implements MembersInjector<ItpFirebaseMessagingService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public ItpFirebaseMessagingService_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ItpFirebaseMessagingService> create(
      Provider<RxBus> rxBusProvider, Provider<SharedPrefersUtils> prefsProvider) {
    return new ItpFirebaseMessagingService_MembersInjector(rxBusProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ItpFirebaseMessagingService instance) {
    // The bus is set before the prefs; if the prefs provider throws, rxBus stays assigned and
    // prefs keeps its earlier value.
    injectRxBus(instance, rxBusProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectRxBus(ItpFirebaseMessagingService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectPrefs(ItpFirebaseMessagingService instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
