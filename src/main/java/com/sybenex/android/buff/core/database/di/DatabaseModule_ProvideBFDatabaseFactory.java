/*
 * Supplies BFDatabase to Dagger. get pulls a Context from the injected provider and passes it to
 * the static provideBFDatabase, which delegates to the DatabaseModule singleton.
 */
package com.sybenex.android.buff.core.database.di;

import android.content.Context;

import com.sybenex.android.buff.core.database.BFDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideBFDatabaseFactory implements Factory<BFDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideBFDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BFDatabase get() {
    return provideBFDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideBFDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideBFDatabaseFactory(contextProvider);
  }

  public static BFDatabase provideBFDatabase(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a failed setup stops here
    // instead of passing a null database on.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBFDatabase(context));
  }
}
